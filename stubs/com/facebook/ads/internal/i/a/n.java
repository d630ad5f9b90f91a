// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// an HTTP response: status code and body.
package com.facebook.ads.internal.i.a;

public class n {

    private final int status;
    private final String body;

    n(int status, String body) {
        this.status = status;
        this.body = body;
    }

    /** The status code. */
    public int a() {
        return status;
    }

    /** The body text. */
    public String e() {
        return body;
    }
}
