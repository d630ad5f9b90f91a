// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// the callback of an event-store operation: a(code, reason) on failure, a(result) on success.
package com.facebook.ads.internal.e;

public abstract class a_2<T> {

    public void a(int code, String reason) {
    }

    public void a(T result) {
    }
}
