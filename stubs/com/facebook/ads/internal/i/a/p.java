// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// the form parameters of an HTTP request.
package com.facebook.ads.internal.i.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class p {

    final Map<String, String> values = new LinkedHashMap<>();

    public p() {
    }

    public p a(String key, String value) {
        values.put(key, value);
        return this;
    }
}
