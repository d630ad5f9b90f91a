// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// the store of debug logs sent with events. The stand-in records none.
package com.facebook.ads.internal.util;

import android.content.Context;

import org.json.JSONArray;

public final class o {

    private o() {
    }

    /** The stored debug logs: always none. */
    public static JSONArray a(Context context) {
        return new JSONArray();
    }

    /** Clears the stored debug logs (there are none). */
    public static void b(Context context) {
    }
}
