/*
 * Collects ad events into a local store and acts as the payload source for the e_2 uploader. Each
 * event method wraps its value and properties, together with the session values c and d, in a
 * request object and passes it to a(d_2). That method stores the request and then asks the
 * uploader to schedule a send. When the uploader runs, a() turns stored rows into a payload of
 * tokens, events and optional debug logs, and a(JSONArray) reads the result code for each event.
 */
package com.facebook.ads.internal.g;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.internal.i_2;
import com.facebook.ads.internal.util.z;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class g implements e_2.a_2, f {

    private final static String a = g.class.getSimpleName();
    /**
     * Session id, set only in a(Context) and passed to every event request.
     */
    private static String d;
    private final e_2 e;
    private static g b;
    private final com.facebook.ads.internal.e.d_2 f;
    private final Context g_3;
    /**
     * Value from f.g.b(), set alongside d and passed to every event request.
     */
    private static double c;

    protected g(final Context context) {
        this.f = new com.facebook.ads.internal.e.d_2(context);
        this.e = new e_2(context, this);

        // Schedule a delayed upload of stored events on start.
        this.e.b();

        this.g_3 = context;

        com.facebook.ads.internal.d.a_2.a(context).a();
    }

    /**
     * Double-checked creation, locked on the application context. The instance keeps the
     * application context rather than the caller's.
     */
    public static g a(final Context context) {
        if (g.b == null) {
            synchronized (context.getApplicationContext()) {
                if (g.b == null) {
                    g.b = new g(context.getApplicationContext());
                    // Set session id & time.
                    com.facebook.ads.internal.f.g.a();
                    // c and d are read after the constructor has already scheduled an upload.
                    c = com.facebook.ads.internal.f.g.b();
                    d = com.facebook.ads.internal.f.g.c();
                }
            }
        }

        return g.b;
    }

    /**
     * Builds a payload from at most eventLimit stored events. Returns null when there are no
     * events and no debug logs, or on a JSONException; the uploader then ends the cycle.
     */
    private JSONObject a(int eventLimit) {
        Cursor cursor = null;
        Cursor eventCursor = null;
        try {
            cursor = this.f.d();
            eventCursor = this.f.a(eventLimit);

            JSONObject payload = null;
            if (eventCursor.getCount() > 0) {
                payload = new JSONObject();
                // a(Cursor) walks the event cursor to its end, keying column 0, the token id, to
                // column 1. c rewinds the cursor before reading events.
                payload.put("tokens", this.a(eventCursor));
                payload.put("events", this.c(eventCursor));
            }

            // Debug logs are attached only in debug mode and can form a payload on their own.
            if (i_2.e(this.g_3)) {
                JSONArray logs = com.facebook.ads.internal.util.o.a(this.g_3);
                if (null != logs && logs.length() > 0) {
                    if (payload == null) {
                        payload = new JSONObject();
                    }

                    payload.put("debug", logs);
                }
            }

            return payload;
        } catch (JSONException ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (eventCursor != null) {
                eventCursor.close();
            }
        }

        return null;
    }

    /**
     * Maps column 0 to column 1 for each row from the cursor's current position; a repeated key
     * keeps its last value.
     */
    private JSONObject a(Cursor cursor) throws JSONException {
        JSONObject payload = new JSONObject();
        while (cursor.moveToNext()) {
            payload.put(cursor.getString(0), cursor.getString(1));
        }
        return payload;
    }

    /**
     * Stores the request and, on success, asks the uploader to schedule a send. If the request's
     * i() is true it calls a(), which replaces any pending timer with delay h; otherwise it calls
     * b(), which keeps a timer that is already pending.
     */
    private void a(final d_2 request) {
        this.f.a(request, new com.facebook.ads.internal.e.a_2<String>() {
            @Override
            public void a(int code, String reason) {
                super.a(code, reason);
                // Failures from c_2 requests are not logged.
                if (!(request instanceof c_2)) {
                    g.this.b(reason);
                }
            }

            @Override
            public void a(String value) {
                super.a(value);
                if (request.i()) {
                    g.this.e.a();
                } else {
                    g.this.e.b();
                }
            }
        });
    }

    /**
     * Builds the same event shape as c(Cursor), but takes column positions from the c_2 constants;
     * used for the unlimited payload.
     */
    private JSONArray b(Cursor cursor) throws JSONException {
        JSONArray events = new JSONArray();
        // Rewinds so the cursor is read from its first row whatever its current position.
        cursor.moveToPosition(-1);
        String data;
        while (cursor.moveToNext()) {
            JSONObject event = new JSONObject();
            event.put("id", cursor.getString(com.facebook.ads.internal.e.c_2.a.a));
            event.put("token_id", cursor.getString(com.facebook.ads.internal.e.c_2.b.a));
            event.put("type", cursor.getString(com.facebook.ads.internal.e.c_2.d.a));
            event.put("time", com.facebook.ads.internal.util.g.a(cursor.getDouble(com.facebook.ads.internal.e.c_2.e.a)));
            event.put("session_time", com.facebook.ads.internal.util.g.a(cursor.getDouble(com.facebook.ads.internal.e.c_2.f.a)));
            event.put("session_id", cursor.getString(com.facebook.ads.internal.e.c_2.g.a));
            data = cursor.getString(com.facebook.ads.internal.e.c_2.h.a);
            // Stored data is a JSON string. Null becomes an empty object, while an unparsable
            // string throws and drops the whole payload.
            event.put("data", data != null ? new JSONObject(data) : new JSONObject());
            events.put(event);
        }
        return events;
    }

    /**
     * Reads events by fixed column positions: 0 token id, 2 id, 4 type, 5 and 6 times, 7 session
     * id, 8 data.
     */
    private JSONArray c(Cursor cursor) throws JSONException {
        JSONArray events = new JSONArray();
        cursor.moveToPosition(-1);
        String data;
        while (cursor.moveToNext()) {
            JSONObject event = new JSONObject();
            event.put("id", cursor.getString(2));
            event.put("token_id", cursor.getString(0));
            event.put("type", cursor.getString(4));
            event.put("time", com.facebook.ads.internal.util.g.a(cursor.getDouble(5)));
            event.put("session_time", com.facebook.ads.internal.util.g.a(cursor.getDouble(6)));
            event.put("session_id", cursor.getString(7));
            data = cursor.getString(8);
            event.put("data", data != null ? new JSONObject(data) : new JSONObject());
            events.put(event);
        }
        return events;
    }

    /**
     * Unlimited payload. Tokens and events come from separate cursors, and both must have rows for
     * any events to be sent.
     */
    private JSONObject d() {
        Cursor cursor = null;
        Cursor eventCursor = null;
        try {
            cursor = this.f.f();
            eventCursor = this.f.e();

            JSONObject payload = null;
            if (cursor.getCount() > 0 && eventCursor.getCount() > 0) {
                payload = new JSONObject();
                payload.put("tokens", this.a(cursor));
                payload.put("events", this.b(eventCursor));
            }

            if (i_2.e(this.g_3)) {
                JSONArray logs = com.facebook.ads.internal.util.o.a(this.g_3);
                if (null != logs && logs.length() > 0) {
                    if (payload == null) {
                        payload = new JSONObject();
                    }

                    payload.put("debug", logs);
                }
            }

            return payload;
        } catch (JSONException ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (eventCursor != null) {
                eventCursor.close();
            }
        }

        return null;
    }

    /**
     * A positive limit from i_2.h selects the batched payload; zero or less sends every stored
     * event.
     */
    @Override
    public JSONObject a() {
        int eventLimit = i_2.h(this.g_3);
        if (eventLimit > 0) {
            return a(eventLimit);
        }
        return d();
    }

    @Override
    public void a(String tokenId) {
        final z deleteTask = new z();
        deleteTask.execute(tokenId);
    }

    /**
     * Unlike the other event methods here, this one and the four-argument a don't drop an empty
     * value.
     */
    public void a(String value, com.facebook.ads.internal.util.l listener) {
        this.a(new a_2(value, c, d, listener));
    }

    @Override
    public void a(String value, Map<String, String> properties) {
        // Empty or null values are dropped without storing anything.
        if (!TextUtils.isEmpty(value)) {
            this.a(new i(this.g_3, value, c, d, properties));
        }
    }

    public void a(String value, Map<String, String> properties, String extra, h callback) {
        this.a(new l(this.g_3, value, c, d, properties, extra, callback));
    }

    /**
     * Handles each result. Code 1 or 2000–2999 passes the id to the store's a(String), except that
     * debug entries (dbtype 1 in debug mode) only flag the debug log. Code 1000–1999 fails the
     * batch. Other codes and malformed entries are skipped.
     */
    @Override
    public boolean a(JSONArray jsonArray) {
        boolean isDebug = i_2.e(this.g_3);
        boolean success = true;
        boolean debugHandled = false;
        // Example: [{id:"7",code:1},{id:"8",code:1500}] passes id 7 to the store and returns
        // false, so the uploader backs off and retries.
        for (int index = 0; index < jsonArray.length(); index++) {
            try {
                JSONObject result = jsonArray.getJSONObject(index);
                String id = result.getString("id");
                int code = result.getInt("code");
                if (code == 1) {
                    if (isDebug && result.optInt("dbtype", 0) == 1) {
                        debugHandled = true;
                    } else {
                        this.f.a(id);
                    }
                } else if (code >= 1000 && code < 2000) {
                    success = false;
                } else if (code >= 2000 && code < 3000) {
                    if (isDebug && result.optInt("dbtype", 0) == 1) {
                        debugHandled = true;
                    } else {
                        this.f.a(id);
                    }
                }
            } catch (JSONException ignored) {
            }
        }
        if (debugHandled) {
            // The debug log is handled once after the loop, however many entries flagged it.
            com.facebook.ads.internal.util.o.b(this.g_3);
        }
        return success;
    }

    /**
     * Called by the uploader when a cycle ends with nothing queued.
     */
    @Override
    public void b() {
        this.f.g();
        this.f.b();
    }

    public void b(String message) {
        Log.e(a, "AdEventManager error: " + message);
    }

    @Override
    public void b(String value, Map<String, String> properties) {
        if (!TextUtils.isEmpty(value)) {
            this.a(new k(this.g_3, value, c, d, properties));
        }
    }

    @Override
    public void c(String value, Map<String, String> properties) {
        if (!TextUtils.isEmpty(value)) {
            this.a(new o(this.g_3, value, c, d, properties));
        }
    }

    /**
     * Reports more to send when the count in the first row of f.d() exceeds the batch limit. With
     * no positive limit it returns false.
     */
    @Override
    public boolean c() {
        boolean hasMore = false;
        int eventLimit = i_2.h(this.g_3);
        if (eventLimit >= 1) {
            Cursor cursor = null;
            try {
                cursor = this.f.d();
                // With a limit of 50 and a count of 120 this returns true, so the uploader sends
                // another batch.
                if (cursor.moveToFirst() && cursor.getInt(0) > eventLimit) {
                    hasMore = true;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return hasMore;
    }

    @Override
    public void d(String value, Map<String, String> properties) {
        if (!TextUtils.isEmpty(value)) {
            this.a(new m(value, c, d, properties));
        }
    }

    @Override
    public void e(String value, Map<String, String> properties) {
        if (!TextUtils.isEmpty(value)) {
            this.a(new b_2(this.g_3, value, c, d, properties));
        }
    }

    public void f(String value, Map<String, String> properties) {
        if (!TextUtils.isEmpty(value)) {
            this.a(new j(this.g_3, value, c, d, properties));
        }
    }

    public void g(String value, Map<String, String> properties) {
        if (!TextUtils.isEmpty(value)) {
            this.a(new n(this.g_3, value, c, d, properties));
        }
    }
}
