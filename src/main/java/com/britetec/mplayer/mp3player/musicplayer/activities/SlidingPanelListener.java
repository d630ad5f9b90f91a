/*
 * Keeps the mini player, reached through the activity's sleepTimer object, in step with the
 * sliding panel. While the panel slides, the mini player fades against the offset and stays
 * visible. Fully collapsed gives full opacity and a tap handler; fully expanded gives zero opacity
 * and no handler. Each callback does nothing while sleepTimer is null, and the anchored and hidden
 * states are ignored.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class SlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {

    final PlaybackActivity activity;

    SlidingPanelListener(PlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        if (activity.sleepTimer != null) {
            if (activity.sleepTimer.miniPlayerFade != null)
                activity.sleepTimer.miniPlayerFade.setAlpha(1 - slideOffset);
            activity.sleepTimer.miniPlayer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPanelCollapsed(View panel) {
        if (activity.sleepTimer != null) {
            activity.sleepTimer.miniPlayerFade.setAlpha(1.0f);
            // When collapsed a tap on the touch target opens the player. onPanelExpanded takes
            // miniPlayerClickListener off again.
            activity.sleepTimer.miniPlayerTouchTarget.setOnClickListener(activity.sleepTimer.miniPlayerClickListener);
        }
    }

    @Override
    public void onPanelExpanded(View panel) {
        if (activity.sleepTimer != null) {
            if (activity.sleepTimer.miniPlayerFade != null)
                activity.sleepTimer.miniPlayerFade.setAlpha(0.0f);
            activity.sleepTimer.miniPlayerTouchTarget.setOnClickListener(null);
        }
    }

    @Override
    public void onPanelAnchored(View panel) {
        // Do nothing
    }

    @Override
    public void onPanelHidden(View panel) {
        // Do nothing
    }
}
