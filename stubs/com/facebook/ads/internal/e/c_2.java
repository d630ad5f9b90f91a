// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// the columns of the events table, in order (the code reads no descriptor c).
package com.facebook.ads.internal.e;

public final class c_2 {

    public static final b_2 a = new b_2(0, "event_id");
    public static final b_2 b = new b_2(1, "token_id");
    public static final b_2 d = new b_2(2, "type");
    public static final b_2 e = new b_2(3, "time");
    public static final b_2 f = new b_2(4, "session_time");
    public static final b_2 g = new b_2(5, "session_id");
    public static final b_2 h = new b_2(6, "data");

    static final b_2[] COLUMNS = {a, b, d, e, f, g, h};

    private c_2() {
    }
}
