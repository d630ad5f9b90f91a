// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// the HTTP client. The stand-in opens no connection: it answers a POST of an event payload
// itself, as if the server had accepted every event (code 1 per event id), so the local event
// store drains and nothing leaves the device.
package com.facebook.ads.internal.i.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {

    /** POST of params to url, answered locally. */
    public n b(String url, p params) {
        try {
            JSONArray results = new JSONArray();
            String payload = params.values.get("payload");
            JSONArray events = payload == null ? null : new JSONObject(payload).optJSONArray("events");
            for (int index = 0; events != null && index < events.length(); index++) {
                JSONObject result = new JSONObject();
                result.put("id", events.getJSONObject(index).getString("id"));
                result.put("code", 1);
                results.put(result);
            }
            return new n(200, results.toString());
        } catch (JSONException e) {
            return new n(400, "");
        }
    }
}
