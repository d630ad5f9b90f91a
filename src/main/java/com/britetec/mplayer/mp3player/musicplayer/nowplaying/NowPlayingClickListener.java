/*
 * Routes every tap on the now-playing screen to its action by comparing the clicked view with the
 * fragment's button fields. Track skips and play/pause are deferred through delayed Runnables that
 * hold this listener to reach the fragment. Shuffle, repeat, lyrics, volume, queue, back and
 * favourite actions run at once. The listener reads and writes the fragment's package-visible
 * state (ignoreNextUpdate, isFavorite and lyricsFragment), which the fragment's own update code
 * also uses.
 */
package com.britetec.mplayer.mp3player.musicplayer.nowplaying;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.blacklist.FavouriteLoader;
import com.britetec.mplayer.mp3player.musicplayer.interfaces.MainNavigationActivity;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.LyricsDialogFragment;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;

class NowPlayingClickListener implements View.OnClickListener {

    final NowPlayingFragment fragment;

    NowPlayingClickListener(NowPlayingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.nextButton) {
            // Each tap builds a Handler on the calling thread's looper and defers the skip by 200
            // ms; the task later animates the button and clears ignoreNextUpdate.
            new Handler().postDelayed(new NextTrackDelayedTask(this), 200L);
        } else if (v == fragment.previousButton) {
            new Handler().postDelayed(new PreviousTrackDelayedTask(this), 200L);
        } else if (v == fragment.playPauseButton) {
            // Set before the 250 ms delay so the next song-info refresh updates only lyrics and
            // the play/pause icon, and skips the title, art, progress and favourite redraw once.
            fragment.ignoreNextUpdate = true;
            new Handler().postDelayed(new PlayPauseDelayedTask(this), 250L);
        } else if (v == fragment.shuffleButton) {
            ArtworkUtils.animateButton(fragment.shuffleButton);
            PlaybackController.cycleShuffle();
            fragment.updateShuffleIcon();
            fragment.updateRepeatIcon();
        } else if (v == fragment.repeatButton) {
            ArtworkUtils.animateButton(fragment.repeatButton);
            PlaybackController.cycleRepeat();
            fragment.updateRepeatIcon();
            fragment.updateShuffleIcon();
        } else if (v == fragment.equalizerButton) {
            NavigationHelper.openEqualizer(fragment.getActivity());
        }  else if (v == fragment.shareButton) {
            // lyricsFragment stays null until the fragment's background load delivers a result, so
            // early taps fall back to a short toast.
            if (fragment.lyricsFragment != null)
                LyricsDialogFragment.newInstance(fragment.lyricsFragment).show(fragment.getFragmentManager(), "LYRICS");
            else {
                final String msg1 = fragment.getString(R.string.lyrics) + " " + fragment.getString(R.string.empty);
                Toast.makeText(fragment.getActivity(), msg1, Toast.LENGTH_SHORT).show();
            }
        }
        else if(v == fragment.volumeButton){
            MusicUtils.showVolumeControl(fragment.getContext());
        }
        else if(v == fragment.playQueueButton){
            ArtworkUtils.animateButton(fragment.playQueueButton);
            ((MainNavigationActivity) fragment.getActivity()).showPlayQueue();
        }
        else if(v == fragment.backButton){
            ((MainNavigationActivity)fragment.getActivity()).navigateBack();
        }
        else if(v == fragment.searchButton){
            final FavouriteLoader db = FavouriteLoader.getInstance(fragment.getContext());

            if(fragment.isFavorite){
                // A status of 1 counts as success; any other value leaves both the icon colour and
                // isFavorite unchanged, so the next tap tries the removal again.
                final int status = db.removeFromFavorites(new long[]{PlaybackController.getCurrentAudioId()});

                if(status == 1){
                    fragment.searchIcon.setColorFilter(Color.BLACK);
                    fragment.isFavorite = false;
                }
            }
            else {
                // Adding mirrors removal: the red colour and the true flag are set only when the
                // database returns 1.
                final int status = db.addToFavorites(new long[]{PlaybackController.getCurrentAudioId()});

                if(status == 1)
                    fragment.searchIcon.setColorFilter(Color.RED);
                if (status == 1) fragment.isFavorite = true;

            }
        }
    }


}
