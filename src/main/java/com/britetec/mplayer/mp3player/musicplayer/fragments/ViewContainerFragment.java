package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

/**
 * A fragment that keeps its root view across onCreateView calls, so a page of the pager does not
 * rebuild its list each time it comes back.
 */
public abstract class ViewContainerFragment extends Fragment {

    protected ViewGroup container;

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The kept view still sits in the old parent; it must leave it before it is returned
        // again.
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
