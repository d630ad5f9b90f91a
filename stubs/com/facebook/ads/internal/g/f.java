// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// the ad-event logging interface that the event manager (internal.g.g) implements.
package com.facebook.ads.internal.g;

import java.util.Map;

public interface f {
    void a(String tokenId);

    void a(String value, Map<String, String> properties);

    void b(String value, Map<String, String> properties);

    void c(String value, Map<String, String> properties);

    void d(String value, Map<String, String> properties);

    void e(String value, Map<String, String> properties);
}
