/*
 * Drives home-screen music player widgets. It renders the track title, artist, album line, album
 * art and a play or pause icon into RemoteViews, and wires up the skip, play and container taps.
 * Playback broadcasts carry the values; a plain onUpdate renders placeholders instead. Subclasses
 * choose the layout through getLayoutId and the widget instances through getComponentName, so
 * every size and theme shares this rendering path.
 */
package com.britetec.mplayer.mp3player.musicplayer.widgetprovider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.britetec.mplayer.mp3player.musicplayer.AudioPlayBackService;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseWidgetProvider extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.log("BASE_WIDGET", "broadcast onRecieve() started");

        // A prefix match, so any action that begins with either constant counts as a playback
        // update. Every other action goes to AppWidgetProvider's own dispatch, which is what calls
        // onUpdate.
        if (intent.getAction().startsWith(AudioPlayBackService.META_CHANGED) ||
                intent.getAction().startsWith(AudioPlayBackService.PLAYSTATE_CHANGED)) {

            String track = intent.getStringExtra("track"); // track title
            String album = intent.getStringExtra("album"); // album name
            String artist = intent.getStringExtra("artist"); // artist name
            Boolean isPlaying = intent.getBooleanExtra("playing", false);
            // -1 marks an unknown album; loadAlbumArt falls back to the default artwork if nothing
            // loads for it.
            long albumId = intent.getLongExtra("album_id", -1);

            AppWidgetManager gm = AppWidgetManager.getInstance(context);
            // Only instances registered under the subclass's own component are refreshed, so each
            // provider class updates just its own widgets.
            int[] appWidgetIds = gm.getAppWidgetIds(getComponentName(context));

            updateWidgets(context, gm, appWidgetIds, track, album, artist, isPlaying, albumId);

        } else {
            super.onReceive(context, intent);
        }

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        AppLog.log("BASE_WIDGET", "Inside onUpdate()");
        // Empty strings and -1 make the render show the fixed title, the tap-to-start text,
        // default artwork and the play icon.
        updateWidgets(context, appWidgetManager, appWidgetIds, "", "", "", false, -1);
    }

    /**
     * Builds a fresh RemoteViews for each widget id and pushes it to that id. Empty fields fall
     * back to fixed text. The album line is written only when an album name is present; otherwise
     * that view keeps whatever text the layout gives it.
     */
    private void updateWidgets(Context context, AppWidgetManager gm, int[] appWidgetIds, String track, String album, String artist, Boolean isPlaying, long albumId) {
        AppLog.log("BASE_WIDGET", "AsyncWidgetUpdate doInBackground() started");
        for (int appWidgetId : appWidgetIds) {
            AppLog.log("BASE_WIDGET", "onCustomUpdate() started - forLoop()");
            String trackName;
            RemoteViews remoteviews = new RemoteViews(context.getPackageName(), getLayoutId());

            if (!TextUtils.isEmpty(track)) {
                trackName = track;
                remoteviews.setTextViewText(R.id.notification_title, trackName + "");
            } else {
                trackName = "Audio Beats";
                remoteviews.setTextViewText(R.id.notification_title, trackName);
            }
            if (!TextUtils.isEmpty(artist)) {
                remoteviews.setTextViewText(R.id.notification_artist_name, artist + "");
            } else {
                remoteviews.setTextViewText(R.id.notification_artist_name, context.getString(R.string.tap_to_start));
            }
            if (!TextUtils.isEmpty(album)) {
                // For artist "A" and album "B" this line reads "A, B".
                String artistAlbum = artist + ", " + album;
                remoteviews.setTextViewText(R.id.notification_album_name, artistAlbum);
            }
            remoteviews.setImageViewBitmap(R.id.notification_image, loadAlbumArt(albumId));
            // The pause icon shows while playing and the play icon otherwise, so one button reads
            // as a toggle.
            remoteviews.setImageViewResource(R.id.notification_play, isPlaying ? R.drawable.ic_pause_white_36dp : R.drawable.ic_play_white_36dp);

            // Set the buttons up
            remoteviews.setOnClickPendingIntent(R.id.notification_skip_next, createPendingIntent(context, AudioPlayBackService.NEXT_ACTION));
            remoteviews.setOnClickPendingIntent(R.id.notification_skip_previous, createPendingIntent(context, AudioPlayBackService.PREVIOUS_ACTION));
            // Whichever icon is showing, this view always sends the toggle action to
            // AudioPlayBackService.
            remoteviews.setOnClickPendingIntent(R.id.notification_play, createPendingIntent(context, AudioPlayBackService.TOGGLEPAUSE_ACTION));

            // A tap anywhere on the container opens the now-playing screen.
            remoteviews.setOnClickPendingIntent(R.id.container, PendingIntent.getActivity(context, 0, NavigationHelper.nowPlayingIntent(context), PendingIntent.FLAG_UPDATE_CURRENT));
            // Tell the widget manager
            try {
                // If the update fails for one widget id, the failure is logged and the loop goes
                // on to the remaining ids.
                gm.updateAppWidget(appWidgetId, remoteviews);
            } catch (Exception e) {
                AppLog.logException(e);
                AppLog.log("BASE_WIDGET", "AsyncWidgetUpdate doInBackground() - foorLoop() update crashed");
            }
        }
        AppLog.log("BASE_WIDGET", "AsyncWidgetUpdate doInBackground() ended");
    }


    /**
     * All three buttons share request code 100 with FLAG_UPDATE_CURRENT. They still get separate
     * PendingIntents, because intent matching compares the action, which differs for each button.
     */
    private PendingIntent createPendingIntent(Context c, String which) {
        Intent intent = new Intent(which).setClass(c, AudioPlayBackService.class);
        return PendingIntent.getService(c.getApplicationContext(),
                100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Loads synchronously, so the caller waits for decoding. A failed or empty lookup for the
     * album falls back to the app's default artwork drawable.
     */
    private Bitmap loadAlbumArt(long albumId) {
        Bitmap albumArt = null;
        try {
            albumArt = ImageLoader.getInstance().loadImageSync(MusicUtils.getAlbumArtUri(albumId).toString());
        } catch (Exception e) {
            albumArt = null;
        }
        if (albumArt == null) {
            albumArt = ImageLoader.getInstance().loadImageSync("drawable://" + ArtworkUtils.getDefaultArtworkName(true));
        }
        return albumArt;
    }

    /**
     * Layout inflated for every widget instance of the subclass.
     */
    public abstract int getLayoutId();

    /**
     * Must name the subclass itself, because onReceive uses it to find which widget ids to
     * refresh.
     */
    public abstract ComponentName getComponentName(Context context);

}
