// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here):
// the AdListener callback base class. No ad is ever loaded or shown, so nothing calls these.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
