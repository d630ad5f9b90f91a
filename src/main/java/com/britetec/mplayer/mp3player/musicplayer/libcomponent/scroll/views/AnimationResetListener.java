/*
 * Clears the FastScroller's animating flag whenever the animator it listens to stops, whether it
 * was cancelled or ran to the end.
 */
package com.britetec.mplayer.mp3player.musicplayer.libcomponent.scroll.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationResetListener extends AnimatorListenerAdapter {

    final FastScroller mScroller;

    AnimationResetListener(FastScroller scroller) {
        mScroller = scroller;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Reset on cancel as well as end, so an interrupted animation never leaves the flag stuck
        // at true.
        mScroller.animating = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        mScroller.animating = false;
    }
}
