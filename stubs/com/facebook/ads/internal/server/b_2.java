// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// the server addresses. The event-upload address is only a label, since the stand-in HTTP client
// (internal.i.a.a_2) never connects anywhere.
package com.facebook.ads.internal.server;

public final class b_2 {

    private b_2() {
    }

    /** The event-upload address. */
    public static String b() {
        return "local://ad-events";
    }
}
