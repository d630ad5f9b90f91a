// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// one kind of ad event (logged by g.a(value, properties)).
package com.facebook.ads.internal.g;

import android.content.Context;

import java.util.Map;

public class i extends d_2 {

    public i(Context context, String token, double sessionTime, String sessionId, Map<String, String> data) {
        super(token, sessionTime, sessionId, data);
    }
}
