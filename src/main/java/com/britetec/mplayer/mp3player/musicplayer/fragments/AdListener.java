package com.britetec.mplayer.mp3player.musicplayer.fragments;

class AdListener extends com.google.android.gms.ads.a_2 {
    final FolderListFragment fragment;

    AdListener(FolderListFragment fragment) {
        this.fragment = fragment;
    }

    public void b() {
        // Does nothing when the fragment has no interstitial; otherwise it is fetched again to
        // call b().
        if (FolderListFragment.getInterstitialAd(fragment) != null) {
            FolderListFragment.getInterstitialAd(fragment).b();
        }
    }
}
