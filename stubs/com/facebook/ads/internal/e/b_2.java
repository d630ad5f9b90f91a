// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// a column of the events table: its index (a) and name.
package com.facebook.ads.internal.e;

public final class b_2 {

    public final int a;
    final String name;

    b_2(int index, String name) {
        this.a = index;
        this.name = name;
    }
}
