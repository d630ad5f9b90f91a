/*
 * Feeds two response bodies to VersionCallback and records which LibraryListener callback each one
 * triggers: a number with a trailing newline counts as success, while an HTML body counts as
 * failure.
 */
package com.britetec.mplayer.mp3player.musicplayer.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The version server's answer, as the app's check reads it. */
public class VersionCallbackTest {

    @Test
    public void aPaddedNumberIsReadAndABodyThatIsNoNumberIsAFailure() {
        final List<String> outcomes = new ArrayList<>();
        // The listener appends outcomes in call order, so the list shows each body's result in
        // turn.
        VersionCallback callback = new VersionCallback(null, new LibraryListener() {
            @Override
            public void onSuccess() {
                outcomes.add("success");
            }

            @Override
            public void onFailure() {
                outcomes.add("failure");
            }
        });
        callback.success("275\n", null);
        callback.success("<html>Not found</html>", null);
        assertEquals(Arrays.asList("success", "failure"), outcomes);
    }
}
