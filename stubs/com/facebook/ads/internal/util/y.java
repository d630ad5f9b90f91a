// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// the factory of the HTTP client used for event uploads.
package com.facebook.ads.internal.util;

import android.content.Context;

import com.facebook.ads.internal.i.a.a_2;

public final class y {

    private y() {
    }

    public static a_2 b(Context context) {
        return new a_2();
    }
}
