package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.app.Application;

import com.britetec.mplayer.mp3player.musicplayer.di.components.AppComponent;
import com.britetec.mplayer.mp3player.musicplayer.di.components.AppComponentImpl;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.AppModule;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.DataSourceModule;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The Application (manifest android:name=".utils.AppState"). It builds the app-wide dependency
 * graph and sets up the image loader once per process.
 */
public class AppState extends Application {

    /**
     * Turns on extra log lines (sleep timer picker).
     */
    public static boolean debug = false;

    private static AppState instance;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        appComponent = AppComponentImpl.builder()
                .appModule(new AppModule(this))
                .dataSourceModule(new DataSourceModule(this))
                .build();

        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    /**
     * The running Application; null before onCreate.
     */
    public static AppState getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
