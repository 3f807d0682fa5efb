/*
 * Supplies application-level objects: the VideoPlayerApp passed in is exposed as the Context, from
 * which the default SharedPreferences, DateUtils and HelperUtils are built, while PrefsUtils wraps
 * the SharedPreferences.
 */
package com.galrito.videoplayer.di.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galrito.videoplayer.app.VideoPlayerApp;
import com.galrito.videoplayer.utils.DateUtils;
import com.galrito.videoplayer.utils.HelperUtils;
import com.galrito.videoplayer.utils.PrefsUtils;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    /**
     * Set once by the constructor and returned as the Context for every binding below.
     */
    private VideoPlayerApp context;

    public AppModule(VideoPlayerApp context){
        this.context=context;

    }

    @Provides
    @Singleton
    public Context providesApplicationContext() {
        return context;
    }

    /**
     * getDefaultSharedPreferences opens the app's default preferences for the given context.
     */
    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);

    }

    @Provides
    @Singleton
    public DateUtils provideDateUtils(Context context){
        return new DateUtils(context);
    }

    @Provides
    @Singleton
    public HelperUtils provideHelperUtils(Context context){
        return new HelperUtils(context);
    }


    @Provides
    @Singleton
    public PrefsUtils providePrefsUtils(SharedPreferences mPrefs){
        return new PrefsUtils(mPrefs);
    }
}
