// Stand-in for com.build.gate.Regex (an injected per-screen ad hook with no Maven artifact,
// not served here). Loads and shows nothing.
package com.build.gate;

import android.app.Activity;

public final class Regex {

    private Regex() {
    }

    public static void loadAndShow(String placement, Activity activity) {
    }
}
