// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// the ad-event store: a tokens table (token_id, token) and an events table (columns in c_2),
// kept in memory for the process and read through cursors.
package com.facebook.ads.internal.e;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class d_2 {

    /** Events older than this (in seconds) are dropped by g(). */
    private static final double MAX_EVENT_AGE_SECONDS = 24 * 60 * 60;
    private static final String[] TOKEN_COLUMNS = {"token_id", "token"};

    private static final Object LOCK = new Object();
    /** token_id -> token. */
    private static final Map<String, String> TOKENS = new LinkedHashMap<>();
    /** Rows in the column order of c_2. */
    private static final List<Object[]> EVENTS = new ArrayList<>();

    public d_2(Context context) {
    }

    /** One row, one column: the number of stored events. */
    public Cursor d() {
        synchronized (LOCK) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"count"});
            cursor.addRow(new Object[]{EVENTS.size()});
            return cursor;
        }
    }

    /**
     * The oldest limit events, each joined with its token: token_id, token, then the event columns.
     */
    public Cursor a(int limit) {
        synchronized (LOCK) {
            String[] names = new String[TOKEN_COLUMNS.length + c_2.COLUMNS.length];
            System.arraycopy(TOKEN_COLUMNS, 0, names, 0, TOKEN_COLUMNS.length);
            for (b_2 column : c_2.COLUMNS) {
                names[TOKEN_COLUMNS.length + column.a] = column.name;
            }
            MatrixCursor cursor = new MatrixCursor(names);
            int count = 0;
            for (Object[] event : EVENTS) {
                if (count >= limit) {
                    break;
                }
                String tokenId = (String) event[c_2.b.a];
                String token = TOKENS.get(tokenId);
                if (token == null) {
                    continue;
                }
                Object[] row = new Object[names.length];
                row[0] = tokenId;
                row[1] = token;
                System.arraycopy(event, 0, row, TOKEN_COLUMNS.length, event.length);
                cursor.addRow(row);
                count++;
            }
            return cursor;
        }
    }

    /** All tokens: token_id, token. */
    public Cursor f() {
        synchronized (LOCK) {
            MatrixCursor cursor = new MatrixCursor(TOKEN_COLUMNS);
            for (Map.Entry<String, String> token : TOKENS.entrySet()) {
                cursor.addRow(new Object[]{token.getKey(), token.getValue()});
            }
            return cursor;
        }
    }

    /** All events, columns as in c_2. */
    public Cursor e() {
        synchronized (LOCK) {
            String[] names = new String[c_2.COLUMNS.length];
            for (b_2 column : c_2.COLUMNS) {
                names[column.a] = column.name;
            }
            MatrixCursor cursor = new MatrixCursor(names);
            for (Object[] event : EVENTS) {
                cursor.addRow(event);
            }
            return cursor;
        }
    }

    /** Deletes one event; true if it was stored. */
    public boolean a(String eventId) {
        synchronized (LOCK) {
            for (Iterator<Object[]> it = EVENTS.iterator(); it.hasNext(); ) {
                if (it.next()[c_2.a.a].equals(eventId)) {
                    it.remove();
                    return true;
                }
            }
            return false;
        }
    }

    /** Deletes events older than a day; returns how many. */
    public int g() {
        synchronized (LOCK) {
            double oldest = System.currentTimeMillis() / 1000.0 - MAX_EVENT_AGE_SECONDS;
            int removed = 0;
            for (Iterator<Object[]> it = EVENTS.iterator(); it.hasNext(); ) {
                if ((Double) it.next()[c_2.e.a] < oldest) {
                    it.remove();
                    removed++;
                }
            }
            return removed;
        }
    }

    /** Deletes tokens no event refers to; returns how many. */
    public int b() {
        synchronized (LOCK) {
            int removed = 0;
            for (Iterator<String> it = TOKENS.keySet().iterator(); it.hasNext(); ) {
                String tokenId = it.next();
                boolean used = false;
                for (Object[] event : EVENTS) {
                    if (tokenId.equals(event[c_2.b.a])) {
                        used = true;
                        break;
                    }
                }
                if (!used) {
                    it.remove();
                    removed++;
                }
            }
            return removed;
        }
    }

    /** Stores the event (and its token, if new), then passes the new event id to the callback. */
    public void a(com.facebook.ads.internal.g.d_2 event, a_2<String> callback) {
        String eventId = UUID.randomUUID().toString();
        synchronized (LOCK) {
            String tokenId = null;
            for (Map.Entry<String, String> token : TOKENS.entrySet()) {
                if (token.getValue().equals(event.getToken())) {
                    tokenId = token.getKey();
                    break;
                }
            }
            if (tokenId == null) {
                tokenId = UUID.randomUUID().toString();
                TOKENS.put(tokenId, event.getToken());
            }
            Object[] row = new Object[c_2.COLUMNS.length];
            row[c_2.a.a] = eventId;
            row[c_2.b.a] = tokenId;
            row[c_2.d.a] = event.getType();
            row[c_2.e.a] = event.getTime();
            row[c_2.f.a] = event.getSessionTime();
            row[c_2.g.a] = event.getSessionId();
            row[c_2.h.a] = event.getData();
            EVENTS.add(row);
        }
        if (callback != null) {
            callback.a(eventId);
        }
    }

    /** Deletes a token and its events (used by internal.util.z). */
    public static void deleteToken(String tokenId) {
        synchronized (LOCK) {
            TOKENS.remove(tokenId);
            for (Iterator<Object[]> it = EVENTS.iterator(); it.hasNext(); ) {
                if (it.next()[c_2.b.a].equals(tokenId)) {
                    it.remove();
                }
            }
        }
    }
}
