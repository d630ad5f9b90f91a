// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// a start-up hook that the ad-event manager runs once (a()). The stand-in does nothing there.
package com.facebook.ads.internal.d;

import android.content.Context;

public final class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 a(Context context) {
        return INSTANCE;
    }

    public void a() {
    }
}
