// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// a callback type handed to one kind of ad event (l). Nothing calls it here.
package com.facebook.ads.internal.g;

public interface h {
}
