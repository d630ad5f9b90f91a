// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// a listener type handed to one kind of ad event (internal.g.a_2). Nothing calls it here.
package com.facebook.ads.internal.util;

public interface l {
}
