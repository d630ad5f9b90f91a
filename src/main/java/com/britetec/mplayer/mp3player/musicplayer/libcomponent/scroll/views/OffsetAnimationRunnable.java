/*
 * Shifts the FastScroller's handle sideways by its own width over 200 ms, cancelling any earlier
 * offset animation first, and does nothing while the user is dragging.
 */
package com.britetec.mplayer.mp3player.musicplayer.libcomponent.scroll.views;

import android.animation.ObjectAnimator;

import com.britetec.mplayer.mp3player.musicplayer.libcomponent.scroll.utils.LayoutDirectionUtil;

class OffsetAnimationRunnable
        implements Runnable {

    final FastScroller mScroller;

    OffsetAnimationRunnable(FastScroller scroller) {
        mScroller = scroller;
    }

    @Override
    public void run() {
        if (!mScroller.dragging) {
            // Cancelled first so two animators never write offsetX at the same time.
            if (mScroller.offsetAnimator != null) {
                mScroller.offsetAnimator.cancel();
            }
            // The target is positive in left-to-right layouts and negative in right-to-left ones;
            // a handleWidth of 24 gives +24 or -24. With only an end value given, ObjectAnimator
            // reads the start value from FastScroller's getOffsetX and writes through setOffsetX.
            mScroller.offsetAnimator = ObjectAnimator.ofInt(mScroller, "offsetX",
                    (LayoutDirectionUtil
                            .isRtl(mScroller.view.getResources()) ? -1 : 1)
                            * mScroller.handleWidth);
            mScroller.offsetAnimator.setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator());
            mScroller.offsetAnimator.setDuration(200);
            mScroller.offsetAnimator.start();
        }
    }
}
