/*
 * Shows the current song in a small bar and sends play/pause, next and open-player taps to
 * PlaybackController or the host activity. onCreateView finds the views, wires the clicks and
 * registers the fragment with PlaybackActivity as a PlaybackListener. It then calls
 * notifyMetaChanged once so the bar is filled before any playback event arrives. notifyMetaChanged
 * reads track name, artist, playing state, album id and duration from PlaybackController and
 * restarts progressUpdater. progressUpdater re-posts itself on the progress bar every 500 ms until
 * the fragment loses its activity.
 */
package com.britetec.mplayer.mp3player.musicplayer.controls;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.activities.PlaybackActivity;
import com.britetec.mplayer.mp3player.musicplayer.interfaces.MainNavigationActivity;
import com.britetec.mplayer.mp3player.musicplayer.listeners.PlaybackListener;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The mini player at the head of the sliding panel: title, artist and art of the current song,
 * play/pause, next and the playing position. A tap on it opens the player. PlaybackActivity's
 * panel listener fades miniPlayerFade and moves miniPlayerClickListener on and off
 * miniPlayerTouchTarget as the panel opens and closes.
 */
public class QuickControlsFragment extends Fragment implements PlaybackListener, View.OnClickListener {

    /**
     * Public so the host activity can reach these views; all three stay null until onCreateView
     * runs.
     */
    public View miniPlayer;
    public View miniPlayerFade;
    public View miniPlayerTouchTarget;
    /**
     * Defaults to this fragment, so a tap on the touch target reaches the last branch of onClick
     * and opens the player; onCreateView binds whatever value the field holds at that moment.
     */
    public View.OnClickListener miniPlayerClickListener = this;

    private TextView title;
    private TextView artist;
    private ImageView albumArt;
    private ImageView playPause;
    private ImageView next;
    private ProgressBar progress;

    /**
     * Shows the playing position every 500 ms while the fragment is attached.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // A detached fragment has no activity, so the loop ends here with no further post.
            if (getActivity() != null) {
                // Both the position and the maximum (set from duration in notifyMetaChanged) are
                // narrowed to int.
                progress.setProgress((int) PlaybackController.position());
                progress.postDelayed(this, 500L);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        miniPlayer = inflater.inflate(R.layout.fragment_quick_controls, container, false);
        miniPlayerFade = miniPlayer.findViewById(R.id.mini_player_fade);
        miniPlayerTouchTarget = miniPlayer.findViewById(R.id.mini_player_touch_target);
        title = (TextView) miniPlayer.findViewById(R.id.mini_title);
        artist = (TextView) miniPlayer.findViewById(R.id.mini_artist);
        albumArt = (ImageView) miniPlayer.findViewById(R.id.mini_art);
        playPause = (ImageView) miniPlayer.findViewById(R.id.mini_play_pause);
        next = (ImageView) miniPlayer.findViewById(R.id.mini_next);
        progress = (ProgressBar) miniPlayer.findViewById(R.id.mini_progress);

        // The panel starts collapsed, where a tap on the mini player opens the player.
        miniPlayerTouchTarget.setOnClickListener(miniPlayerClickListener);
        playPause.setOnClickListener(this);
        next.setOnClickListener(this);

        ((PlaybackActivity) getActivity()).addPlaybackListener(this);
        notifyMetaChanged();
        return miniPlayer;
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons are compared by identity; any other clicked view, such as the touch
        // target, opens the player through MainNavigationActivity.
        if (v == playPause) {
            PlaybackController.playOrPause();
        } else if (v == next) {
            PlaybackController.next();
        } else {
            ((MainNavigationActivity) getActivity()).openPlayer();
        }
    }

    @Override
    public void notifyMetaChanged() {
        title.setText(PlaybackController.getTrackName());
        artist.setText(PlaybackController.getArtistName());
        playPause.setImageResource(PlaybackController.isPlaying()
                ? R.drawable.svg_pause_circular : R.drawable.svg_play_circular);
        // Universal Image Loader shows the default artwork while the album art URI loads and also
        // if it fails, and caches the decoded image in memory.
        ImageLoader.getInstance().displayImage(MusicUtils.getAlbumArtUri(PlaybackController.getAlbumId()).toString(),
                albumArt, new DisplayImageOptions.Builder().cacheInMemory(true)
                        .showImageOnLoading(ArtworkUtils.getDefaultArtwork())
                        .showImageOnFail(ArtworkUtils.getDefaultArtwork()).build());
        progress.setMax((int) PlaybackController.duration());
        // Removing the pending post first keeps a single update chain; without it every metadata
        // change would start another 500 ms loop.
        progress.removeCallbacks(progressUpdater);
        progressUpdater.run();
    }

    @Override
    public void notifyRefresh() {
    }

    @Override
    public void notifyPlaylistChanged() {
    }
}
