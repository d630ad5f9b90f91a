// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here):
// a full-screen ad. No ad is ever loaded, so the listener never hears onAdLoaded and show()
// shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void show() {
    }
}
