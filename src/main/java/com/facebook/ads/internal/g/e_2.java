/*
 * Schedules and runs uploads, with retries, of a JSON payload supplied by an a_2 callback. Timers
 * post the Runnable j on the main looper, and j hands each attempt to a one-thread executor
 * through an AsyncTask. That task sleeps the current backoff and then runs d, which builds the
 * request, sends it through the client from y.b and passes the response back to the callback. The
 * attempt count l and backoff m are shared across these steps, and e resets them when a cycle
 * ends.
 */
package com.facebook.ads.internal.g;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.facebook.ads.internal.i_2;
import com.facebook.ads.internal.util.y;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class e_2 {

    private static final String a = e_2.class.getSimpleName();
    /**
     * Target passed with every upload request.
     */
    private final static String b = com.facebook.ads.internal.server.b_2.b();

    /**
     * Contract for the payload source: a() builds the payload or returns null, and a(JSONArray)
     * reports whether the results were accepted. b() runs after a cycle ends with nothing queued,
     * and c() reports that more remains to send.
     */
    interface a_2 {
        JSONObject a();

        boolean a(JSONArray jsonArray);

        void b();

        boolean c();
    }

    /**
     * Delay in milliseconds used by a(), read from i_2.f.
     */
    private final long h;
    /**
     * Delay in milliseconds used by b() and while there is no network, read from i_2.g.
     */
    private final long i;

    private final Handler g;
    private final ThreadPoolExecutor d;

    private final a_2 c;
    private final com.facebook.ads.internal.i.a.a_2 f;
    private final ConnectivityManager e;

    /**
     * Backoff slept before the next attempt; 0 means no sleep.
     */
    private long m;
    /**
     * Attempts in the current cycle, incremented before each run of d.
     */
    private int l;
    /**
     * True while j is posted, so b() doesn't repost it; j clears it when it fires.
     */
    private volatile boolean k;

    e_2(Context context, a_2 callback) {
        this.c = callback;
        // One thread and an unbounded queue, so attempts run one at a time, in order.
        this.d = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

        this.e = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.f = y.b(context);

        this.g = new Handler(Looper.getMainLooper());
        this.h = i_2.f(context);
        this.i = i_2.g(context);
    }

    private void a(long milliseconds) {
        this.g.postDelayed(this.j, milliseconds);
    }

    // Doubles the wait on each attempt; after five attempts falls back to the long delay.
    private void c() {
        if (this.l >= 5) {
            this.e();
            this.b();
        } else {
            // Trace: attempt 1 fails and sets m to 2000. Attempt 2 sleeps 2000 and on failure sets
            // 4000, and so on through 8000 and 16000. When attempt 5 fails, the counters are
            // reset.
            if (this.l == 1) {
                this.m = 2000;
            } else {
                this.m = 2 * this.m;
            }
            this.a();
        }
    }

    /**
     * Runs one attempt on the executor. Every outcome either schedules another run or ends the
     * cycle.
     */
    @WorkerThread
    private void d() {
        try {
            final NetworkInfo networkInfo = this.e.getActiveNetworkInfo();
            // With no network, m is left as it is and j is reposted after i without going through
            // c.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                JSONObject payload = this.c.a();
                if (payload != null) {
                    JSONObject data = new JSONObject();
                    // The attempt number travels inside the payload's data object.
                    data.put("attempt", String.valueOf(this.l));
                    payload.put("data", data);

                    com.facebook.ads.internal.i.a.p request = new com.facebook.ads.internal.i.a.p();
                    request.a("payload", payload.toString());

                    com.facebook.ads.internal.i.a.n response = this.f.b(b, request);

                    final String responseBody = response == null ? null : response.e();
                    // An empty body, or a status other than 200, is treated as a failure and goes
                    // to the backoff.
                    if (TextUtils.isEmpty(responseBody)) {
                        this.c();
                    } else if (response.a() != 200) {
                        this.c();
                    } else {
                        final boolean handled = this.c.a(new JSONArray(responseBody));
                        if (!handled) {
                            this.c();
                        } else if (this.c.c()) {
                            this.c();
                        } else {
                            this.e();
                        }
                    }
                } else {
                    this.e();
                }
            } else {
                this.a(this.i);
            }
        } catch (Exception ignored) {
            // Any exception, including one from parsing the body as JSON, counts as a failed
            // attempt.
            this.c();
        }
    }

    /**
     * Ends a cycle. The callback's b() runs only if no further attempt is already queued on the
     * executor.
     */
    private void e() {
        this.l = 0;
        this.m = 0;
        if (this.d.getQueue().size() == 0) {
            this.c.b();
        }
    }

    /**
     * Replaces any pending post with one after h, even if a post is already pending.
     */
    void a() {
        this.k = true;
        this.g.removeCallbacks(this.j);
        this.a(this.h);
    }

    /**
     * Schedules only when nothing is pending, so repeated calls keep the first timer.
     */
    void b() {
        if (!this.k) {
            this.k = true;
            this.g.removeCallbacks(this.j);
            this.a(this.i);
        }
    }

    /**
     * Clears the pending flag first so b() can schedule again, and starts no attempt while one is
     * still queued.
     */
    private final Runnable j = new Runnable() {
        @Override
        public void run() {
            e_2.this.k = false;
            if (e_2.this.d.getQueue().isEmpty()) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        e_2.this.l++;

                        if (e_2.this.m > 0) {
                            try {
                                Thread.sleep(e_2.this.m);
                            } catch (InterruptedException ignored) {
                            }
                        }

                        e_2.this.d();
                        return null;
                    }
                }.executeOnExecutor(e_2.this.d);
            }
        }
    };

}
