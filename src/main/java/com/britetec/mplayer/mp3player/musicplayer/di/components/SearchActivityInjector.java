/*
 * Declares one method that fills the injected fields of an already-created SearchActivity.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import com.britetec.mplayer.mp3player.musicplayer.activities.SearchActivity;

public interface SearchActivityInjector {
    void inject(SearchActivity searchActivity);
}
