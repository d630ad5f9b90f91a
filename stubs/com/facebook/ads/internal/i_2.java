// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// the SDK settings read by the ad-event pipeline (internal.g.e_2/g), as fixed values.
package com.facebook.ads.internal;

import android.content.Context;

public final class i_2 {

    private i_2() {
    }

    /** Delay in ms before an upload that an event asked to happen now. */
    public static long f(Context context) {
        return 1000L;
    }

    /** Delay in ms before a normal upload, and between attempts while offline. */
    public static long g(Context context) {
        return 60000L;
    }

    /** Whether debug logs are uploaded with the events: never. */
    public static boolean e(Context context) {
        return false;
    }

    /** Most events per upload batch (0 or less would mean no limit). */
    public static int h(Context context) {
        return 100;
    }
}
