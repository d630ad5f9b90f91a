// Stand-in for Facebook Audience Network SDK internals (com.facebook.android:audience-network-sdk, not served here):
// a background task that deletes a token (and its events) from the event store.
package com.facebook.ads.internal.util;

import android.os.AsyncTask;

import com.facebook.ads.internal.e.d_2;

public class z extends AsyncTask<String, Void, Void> {

    @Override
    protected Void doInBackground(String... tokenIds) {
        for (String tokenId : tokenIds) {
            d_2.deleteToken(tokenId);
        }
        return null;
    }
}
