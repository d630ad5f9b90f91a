// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// one kind of ad event (logged by g.d(..)).
package com.facebook.ads.internal.g;

import java.util.Map;

public class m extends d_2 {

    public m(String token, double sessionTime, String sessionId, Map<String, String> data) {
        super(token, sessionTime, sessionId, data);
    }
}
