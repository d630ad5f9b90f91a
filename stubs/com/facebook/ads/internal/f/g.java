// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// the ad session: a() starts a new one, b() is its start time in seconds, c() its id.
package com.facebook.ads.internal.f;

import java.util.UUID;

public final class g {

    private static double time;
    private static String id;

    private g() {
    }

    public static synchronized void a() {
        time = System.currentTimeMillis() / 1000.0;
        id = UUID.randomUUID().toString();
    }

    public static synchronized double b() {
        return time;
    }

    public static synchronized String c() {
        return id;
    }
}
