// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// an ad event with an extra value and a callback; the stand-in stores only the data (the extra
// value and the callback are not used here).
package com.facebook.ads.internal.g;

import android.content.Context;

import java.util.Map;

public class l extends d_2 {

    public l(Context context, String token, double sessionTime, String sessionId, Map<String, String> data,
             String extra, h callback) {
        super(token, sessionTime, sessionId, data);
    }
}
