// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// formats an event time (seconds) for the upload payload.
package com.facebook.ads.internal.util;

import java.util.Locale;

public final class g {

    private g() {
    }

    public static String a(double seconds) {
        return String.format(Locale.US, "%.3f", seconds);
    }
}
