// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// the kind of ad event whose storage failures are not logged.
package com.facebook.ads.internal.g;

import java.util.Map;

public abstract class c_2 extends d_2 {

    protected c_2(String token, double sessionTime, String sessionId, Map<String, String> data) {
        super(token, sessionTime, sessionId, data);
    }
}
