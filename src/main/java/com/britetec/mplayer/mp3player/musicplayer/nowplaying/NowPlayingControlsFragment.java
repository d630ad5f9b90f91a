/*
 * Inflates a controls layout with a blurred album-art background and draws its shuffle and repeat
 * buttons as 30 dp Material icons whose colour follows the controller's current modes. Each
 * refresh reattaches a listener that cycles the mode and calls both refresh methods again, so one
 * tap redraws both icons.
 */
package com.britetec.mplayer.mp3player.musicplayer.nowplaying;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.britetec.mplayer.mp3player.musicplayer.AudioPlayBackService;
import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.ColorUtils;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

public class NowPlayingControlsFragment extends NowPlayingBaseFragment {

    private ImageView blurredArt;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View finalRootView = inflater.inflate(R.layout.beats_now_playing_1, container, false);

        // A clickable container consumes touches, so taps on empty parts of this layout do not
        // reach views underneath it.
        finalRootView.findViewById(R.id.container).setClickable(true);
        setupViews();

        // The blur task receives the whole inflated root view, not only the art image bound on the
        // next lines.
        applyBlurEffect(finalRootView);
        blurredArt = (ImageView) finalRootView.findViewById(R.id.album_art_blurred);
        bindBlurredArt(blurredArt);


        return finalRootView;
    }

    @Override
    public void refreshShuffleButton() {
        // Skipped when the button is not bound or the fragment is detached, because the drawable
        // builder needs the activity as its context.
        if(shuffleButton != null && getActivity() != null) {
            final MaterialDrawableBuilder drawable = MaterialDrawableBuilder.with(getActivity())
                    .setIcon(MaterialDrawableBuilder.IconValue.SHUFFLE)
                    .setSizeDp(30);

            // SHUFFLE_NONE gives plain white at 0.7 alpha; every other shuffle mode gets the
            // tinted white colour.
            if (PlaybackController.getShuffleMode() == AudioPlayBackService.SHUFFLE_NONE) {
                drawable.setColor(ColorUtils.adjustAlpha(Color.WHITE, 0.7f));
            } else {
                drawable.setColor(ColorUtils.tint(Color.WHITE));
            }

            shuffleButton.setImageDrawable(drawable.build());
            // A fresh listener replaces the previous one on each refresh; when tapped, it cycles
            // shuffle and redraws both buttons.
            shuffleButton.setOnClickListener(new ShuffleButtonClickListener(this));
        }
    }

    @Override
    public void refreshRepeatButton() {
        if(repeatButton != null && getActivity() != null){
            final MaterialDrawableBuilder ib = MaterialDrawableBuilder.with(getActivity()).setSizeDp(30);

            // REPEAT_ALL gives a tinted REPEAT, REPEAT_CURRENT a tinted REPEAT_ONCE, and any other
            // value a REPEAT dimmed to 0.7.
            if(PlaybackController.getRepeatMode() == AudioPlayBackService.REPEAT_ALL) {
                ib.setIcon(MaterialDrawableBuilder.IconValue.REPEAT);
                ib.setColor(ColorUtils.tint(Color.WHITE));
            }
            else if(PlaybackController.getRepeatMode() == AudioPlayBackService.REPEAT_CURRENT) {
                ib.setIcon(MaterialDrawableBuilder.IconValue.REPEAT_ONCE);
                ib.setColor(ColorUtils.tint(Color.WHITE));
            }
            else{
                ib.setIcon(MaterialDrawableBuilder.IconValue.REPEAT);
                ib.setColor(ColorUtils.tint(Color.WHITE, 0.7f));
            }

            repeatButton.setImageDrawable(ib.build());
            // As with shuffle, the listener is re-created on every refresh, and a tap redraws
            // repeat before shuffle.
            repeatButton.setOnClickListener(new RepeatButtonClickListener(this));
        }
    }
}
