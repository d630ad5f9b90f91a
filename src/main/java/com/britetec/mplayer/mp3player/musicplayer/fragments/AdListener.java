package com.britetec.mplayer.mp3player.musicplayer.fragments;

class AdListener extends com.google.android.gms.ads.AdListener {
    final FolderListFragment fragment;

    AdListener(FolderListFragment fragment) {
        this.fragment = fragment;
    }

    public void onAdLoaded() {
        // Does nothing when the fragment has no interstitial; otherwise it is fetched again to
        // call show().
        if (FolderListFragment.getInterstitialAd(fragment) != null) {
            FolderListFragment.getInterstitialAd(fragment).show();
        }
    }
}
