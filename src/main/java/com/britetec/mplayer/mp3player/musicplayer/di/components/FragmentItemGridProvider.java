package com.britetec.mplayer.mp3player.musicplayer.di.components;

import a.a.b_2;
import a.a.c_2;

import com.britetec.mplayer.mp3player.musicplayer.mvp.data.source.DataSource;

/**
 * Supplies the item-grid DataSource from the AppComponent captured from the builder.
 */
class FragmentItemGridProvider implements b_2 {
    private final AppComponent appComponent;
    final FragmentItemGridComponent component;
    final FragmentItemGridComponent.Builder builder;

    FragmentItemGridProvider(FragmentItemGridComponent component, FragmentItemGridComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        // This is captured once, so later changes to builder.component are not seen.
        this.appComponent = builder.component;
    }

    @Override
    public Object b() {
        return getPresenter();
    }

    public DataSource getPresenter() {
        return c_2.a(
                appComponent.getPresenter(),
                "Cannot return null from a non-@Nullable component method");
    }
}
