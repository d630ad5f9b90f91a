/*
 * Checks playlist loading and deletion against the media store registered by MediaStoreFixture.
 * Three songs are inserted, and a playlist named Mix gets two of them as members, with play orders
 * that run opposite to insertion order. The loaders must return the members by play order and list
 * the playlist with its member count. Deleting it must send one playlist_refresh_intent through
 * LocalBroadcastManager and leave no playlists when listed with the false flag.
 */
package com.britetec.mplayer.mp3player.musicplayer.loaders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;

import com.britetec.mplayer.mp3player.musicplayer.blacklist.BlacklistStore;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.testutil.MediaStoreFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaylistLoaderTest {

    @Test
    public void playlistSongsFollowPlayOrderAndDeletingRefreshesTheLists() {
        Context context = RuntimeEnvironment.getApplication();
        MediaStoreFixture.register();
        // The blacklist lives in the app's singleton database and survives earlier tests, so it is
        // cleared to keep every inserted song visible.
        BlacklistStore.getInstance(context).clearBlacklist();
        long first = MediaStoreFixture.insertSong(context, "First", "A", "X", 200000, 1, "/m/1.mp3");
        // This song is never added to the playlist, so its absence from the result shows that only
        // members are loaded.
        MediaStoreFixture.insertSong(context, "Unlisted", "A", "X", 200000, 2, "/m/2.mp3");
        long third = MediaStoreFixture.insertSong(context, "Third", "A", "X", 200000, 3, "/m/3.mp3");
        ContentValues name = new ContentValues();
        name.put(MediaStore.Audio.Playlists.NAME, "Mix");
        long playlistId = ContentUris.parseId(context.getContentResolver().insert(
                MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, name));
        Uri members = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        // Third is inserted with play order 1 before first with order 0. Getting [first, third]
        // back proves the members are ordered by PLAY_ORDER, not by insert order.
        long[][] rows = {{third, 1}, {first, 0}};
        for (long[] row : rows) {
            ContentValues member = new ContentValues();
            member.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, row[0]);
            member.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, row[1]);
            context.getContentResolver().insert(members, member);
        }

        List<Long> ids = new ArrayList<>();
        for (SongDetails song : PlaylistSongLoader.getSongsInPlaylist(context, playlistId).toBlocking().single()) {
            ids.add(song.id);
        }
        assertEquals(Arrays.asList(first, third), ids);
        List<Playlist> playlists = PlaylistLoader.getPlaylists(context, true);
        // With the true flag the test expects five entries, with the new playlist last at index 4
        // reporting its two members.
        assertEquals(5, playlists.size());
        assertEquals(Arrays.<Object>asList(playlistId, "Mix", 2),
                Arrays.<Object>asList(playlists.get(4).id, playlists.get(4).name, playlists.get(4).songCount));

        final List<String> received = new ArrayList<>();
        // The receiver is registered before the delete so the refresh broadcast is not missed.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter("playlist_refresh_intent"));
        PlaylistLoader.deletePlaylist(context, playlistId, "Mix");
        // LocalBroadcastManager hands broadcasts to receivers from a main-thread handler, so the
        // looper is idled before checking what arrived.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("playlist_refresh_intent"), received);
        assertEquals(0, PlaylistLoader.getPlaylists(context, false).size());
    }
}
