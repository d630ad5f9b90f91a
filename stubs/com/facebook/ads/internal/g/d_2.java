// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// the base of all ad events: token, session time and id, event time (now, in seconds) and data.
// The SDK's event-type names are not known here, so the event's class name serves as its type.
package com.facebook.ads.internal.g;

import java.util.Map;

import org.json.JSONObject;

public abstract class d_2 {

    private final String token;
    private final double sessionTime;
    private final String sessionId;
    private final double time;
    private final Map<String, String> data;

    protected d_2(String token, double sessionTime, String sessionId, Map<String, String> data) {
        this.token = token;
        this.sessionTime = sessionTime;
        this.sessionId = sessionId;
        this.time = System.currentTimeMillis() / 1000.0;
        this.data = data;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return getClass().getSimpleName();
    }

    public double getTime() {
        return time;
    }

    public double getSessionTime() {
        return sessionTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The data as JSON text, or null when there is none. */
    public String getData() {
        return data == null ? null : new JSONObject(data).toString();
    }

    /** Whether the event asks for an upload right away: no event does in the stand-in. */
    public boolean i() {
        return false;
    }
}
