/*
 * Drives the full now-playing screen. It binds the layout's controls, registers itself with the
 * host activity as a playback listener, and redraws title, artist and album, artwork, progress,
 * duration and favourite state when track metadata changes. Clicks go to one shared listener that
 * reads the package-visible view fields and flags. A seek-bar listener and a progress Runnable
 * keep the bar in step with playback. Lyrics for the current track load in the background and land
 * in lyricsFragment for the lyrics button.
 */
package com.britetec.mplayer.mp3player.musicplayer.nowplaying;

import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.AudioPlayBackService;
import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.activities.PlaybackActivity;
import com.britetec.mplayer.mp3player.musicplayer.blacklist.FavouriteLoader;
import com.britetec.mplayer.mp3player.musicplayer.listeners.PlaybackListener;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.LyricsDialogFragment;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class NowPlayingFragment  extends Fragment implements PlaybackListener {
    ImageView blurredArt;
    private ImageView albumArt;
    ImageView previousButton;
    ImageView nextButton;
    ImageView playPauseButton;
    private TextView songTitle;
    private TextView albumName;
    SeekBar progressBar;
    TextView elapsedText;
    private TextView totalDurationText;
    ImageView shuffleButton;
    ImageView repeatButton;
    FrameLayout volumeButton;
    FrameLayout shareButton;
    FrameLayout equalizerButton;
    ImageView playQueueButton;
    ImageView backButton;
    FrameLayout searchButton;
    ImageView searchIcon;
    private LinearLayout toolbar;

    private AsyncTask loadTask;

    /**
     * When true, the next updateSongInfo call reloads only lyrics and the play/pause icon and then
     * clears the flag; the delayed skip tasks also reset it to false.
     */
    boolean ignoreNextUpdate = false;

    /**
     * Built at construction, so it already exists when bindViews attaches it to the eleven
     * clickable views.
     */
    View.OnClickListener clickListener = new NowPlayingClickListener(this);

    /**
     * Null until the background lyrics load finishes; while it is null, the lyrics button shows a
     * toast instead.
     */
    LyricsDialogFragment.LyricInfo lyricsFragment;

    /**
     * REPEAT_ALL and REPEAT_CURRENT each get their own drawable and any other mode gets the off
     * icon; repeatButton must already be bound.
     */
    final void updateRepeatIcon() {
        if(PlaybackController.getRepeatMode() == AudioPlayBackService.REPEAT_ALL)
            repeatButton.setImageResource(R.drawable.beats_png_repeat_18);
        else if(PlaybackController.getRepeatMode() == AudioPlayBackService.REPEAT_CURRENT)
            repeatButton.setImageResource(R.drawable.beats_png_repeat_once_18);
        else
            repeatButton.setImageResource(R.drawable.beats_png_repeat_off_18);
    }

    final void updateShuffleIcon() {
        if(PlaybackController.getShuffleMode() == AudioPlayBackService.SHUFFLE_NONE)
            shuffleButton.setImageResource(R.drawable.beats_png_shuffle_off_18);
        else
            shuffleButton.setImageResource(R.drawable.beats_png_shuffle_18);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // bindViews must run before setupViews, which dereferences progressBar, blurredArt and
        // toolbar found there.
        View finalRootView = inflater.inflate(R.layout.beats_now_playing_2, container, false);

        bindViews(finalRootView);
        setupViews();

        updateSongInfo();

        return finalRootView;
    }

    void bindViews(View root){
        songTitle = (TextView) root.findViewById(R.id.song_title);
        albumName = (TextView) root.findViewById(R.id.song_album);
        blurredArt = (ImageView) root.findViewById(R.id.album_art_blurred);
        albumArt = (ImageView) root.findViewById(R.id.album_art);
        nextButton = (ImageView) root.findViewById(R.id.action_next);
        previousButton = (ImageView) root.findViewById(R.id.action_previous);
        toolbar = (LinearLayout) root.findViewById(R.id.custom_toolbar);

        playPauseButton = (ImageView) root.findViewById(R.id.action_play_pause);

        progressBar = (SeekBar) root.findViewById(R.id.song_progress);
        elapsedText = (TextView) root.findViewById(R.id.song_elapsed_duration);
        totalDurationText = (TextView) root.findViewById(R.id.song_total_duration);

        shuffleButton = (ImageView) root.findViewById(R.id.action_shuffle);
        repeatButton = (ImageView) root.findViewById(R.id.action_repeat);
        volumeButton = (FrameLayout) root.findViewById(R.id.base_action_volume);
        shareButton = (FrameLayout) root.findViewById(R.id.base_action_share_track);
        equalizerButton = (FrameLayout) root.findViewById(R.id.base_action_equalizer);
        playQueueButton = (ImageView) root.findViewById(R.id.action_top_side_play_queue);
        backButton = (ImageView) root.findViewById(R.id.action_back_chevron);

        searchButton = (FrameLayout) root.findViewById(R.id.search_action);
        searchIcon = (ImageView) root.findViewById(R.id.action_search_icon);

        nextButton.setOnClickListener(clickListener);
        previousButton.setOnClickListener(clickListener);
        playPauseButton.setOnClickListener(clickListener);
        shuffleButton.setOnClickListener(clickListener);
        repeatButton.setOnClickListener(clickListener);
        volumeButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        equalizerButton.setOnClickListener(clickListener);
        playQueueButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);


        // A TextView must be selected before its marquee ellipsize scrolls, so long titles move
        // instead of being cut off.
        songTitle.setSelected(true);
        songTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);

    }

    private void setupViews(){

        applyBlurEffect(blurredArt);

        // Seek-bar drags go to SeekBarListener; the next line casts the host to PlaybackActivity,
        // so any other host activity throws ClassCastException.
        progressBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        ((PlaybackActivity) getActivity()).addPlaybackListener(this);

        ArtworkUtils.setupToolbar(getActivity(), toolbar);

        // Only the thumb is tinted, and SRC_IN keeps the thumb's shape while filling it with one
        // solid colour.
        progressBar.getThumb().setColorFilter(Color.parseColor("#b43435"), PorterDuff.Mode.SRC_IN);
    }

    private void updateSongInfo(){
        // Lyrics and the play/pause icon refresh on every call, even when ignoreNextUpdate
        // suppresses the rest.
        reloadSongTask();
        updatePlayPauseIcon();

        if(ignoreNextUpdate)
            ignoreNextUpdate = false;
        else {

            if (songTitle != null) {
                final String nm = PlaybackController.getTrackName();
                songTitle.setText(nm);
            }

            final String artist = PlaybackController.getArtistName();
            final String album = PlaybackController.getAlbumName();

            final StringBuilder sb = new StringBuilder();

            // Joins artist and album with a comma only when both are present: artist A with album
            // B gives "A, B", only A gives "A", and neither gives an empty line.
            if(!TextUtils.isEmpty(artist)){
                sb.append(artist);

                if(!TextUtils.isEmpty(album))
                    sb.append(", ");
            }

            if(!TextUtils.isEmpty(album))
                sb.append(album);

            if (albumName != null) {
                albumName.setText(sb);
                albumName.setSelected(true);
            }

            final ImageLoader imgLoader = ImageLoader.getInstance();
            // Artwork is cached in memory and the default artwork shows while it loads; a
            // completed load with no bitmap falls back to the empty-music drawable.
            imgLoader.displayImage(MusicUtils.getAlbumArtUri(PlaybackController.getAlbumId()).toString(), albumArt,
                    new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnLoading(ArtworkUtils.getDefaultArtwork()).build(),
                    new SimpleImageLoadingListener() {

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if(loadedImage == null) {
                                albumArt.setImageResource(R.drawable.ic_empty_music2);
                            }
                        }
                    });




            if (progressBar != null) {
                // The max is the controller's duration cast to int, so progress positions must use
                // the same unit.
                progressBar.setMax((int) PlaybackController.duration());

                // Removing any pending copy first means repeated metadata changes do not queue
                // extra runs of the same updater; it restarts after 10 ms.
                if(progressUpdater != null)
                    progressBar.removeCallbacks(progressUpdater);

                progressBar.postDelayed(progressUpdater, 10L);
            }

            // duration() is divided by 1000 before formatting, so a duration of 215000 is passed
            // as 215.
            if(totalDurationText != null && getActivity() != null)
                totalDurationText.setText(MusicUtils.makeTimeString(getActivity(),
                        PlaybackController.duration() / 1000));

            try {
                // On SQLException the error is only logged, so isFavorite and the icon colour keep
                // their previous values.
                isFavorite = FavouriteLoader.getInstance(getContext()).isFavorite(PlaybackController.getCurrentAudioId());

                if(isFavorite)
                    searchIcon.setColorFilter(Color.RED);
                else
                    searchIcon.setColorFilter(Color.BLACK);
            }
            catch(final SQLException ex){
                AppLog.logException(ex);
            }
        }
    }

    /**
     * Holds the favourite state of the current track. It is set here on metadata changes and
     * flipped by the favourite click when the database reports success.
     */
    boolean isFavorite;

    /**
     * Chosen from isPlaying alone, so the icon shows the controller's state at the moment of the
     * call.
     */
    public void updatePlayPauseIcon() {
        if(PlaybackController.isPlaying())
            playPauseButton.setImageResource(R.drawable.svg_pause_circular);
        else
            playPauseButton.setImageResource(R.drawable.svg_play_circular);
    }

    @Override
    public void notifyMetaChanged() {
        // Song info is redrawn before the blur task starts on the background art.
        updateSongInfo();
        applyBlurEffect(blurredArt);
    }

    @Override
    public void notifyRefresh() {
    }

    @Override
    public void notifyPlaylistChanged() {

    }

    /**
     * Does nothing unless the blur preference is enabled; the task's pre and post hooks are empty,
     * so nothing extra happens around it.
     */
    protected void applyBlurEffect(View view){
        // Check preference for blur effect
        if(AppSettings.getInstance(view.getContext()).isBlurEnabled()) {
            new ApplyBlurEffectTask() {
                @Override
                protected void onPreExecute() {

                }

                @Override
                protected void onPostExecute(Bitmap result) {

                }
            }.apply(view);
        }
    }

    private void reloadSongTask(){
        // cancel(false) lets a running load finish its background work, but AsyncTask then skips
        // onPostExecute, so lyrics from a previous track cannot overwrite the new result.
        if(loadTask != null)
            loadTask.cancel(false);

        // The id is captured at call time, so the task loads lyrics for the track that was current
        // when this update began.
        final long currentlyPlayingId = PlaybackController.getCurrentAudioId();
        loadTask = new LoadSongAsyncTask(currentlyPlayingId){

            @Override
            protected void onPostExecute(LyricsDialogFragment.LyricInfo result) {

                lyricsFragment = result;
            }
        }.execute();
    }

    /**
     * Posted on the progress bar by updateSongInfo, which removes any pending copy before each
     * repost.
     */
    public Runnable progressUpdater = new ProgressUpdateTask(this);
}
