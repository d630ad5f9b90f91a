// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// an ad event with a listener and no data (the listener is not called here).
package com.facebook.ads.internal.g;

import com.facebook.ads.internal.util.l;

public class a_2 extends d_2 {

    public a_2(String token, double sessionTime, String sessionId, l listener) {
        super(token, sessionTime, sessionId, null);
    }
}
