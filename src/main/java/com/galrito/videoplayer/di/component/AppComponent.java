/*
 * Declares the app-wide Dagger component built from AppModule and VideoModule, whose two inject
 * methods fill MainActivity and VideosOfBucketActivity from @Singleton-scoped bindings.
 */
package com.galrito.videoplayer.di.component;

import com.galrito.videoplayer.MainActivity;
import com.galrito.videoplayer.di.modules.AppModule;
import com.galrito.videoplayer.di.modules.VideoModule;
import com.galrito.videoplayer.video_of_bucket.VideosOfBucketActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, VideoModule.class})
public interface AppComponent {

    void inject(MainActivity home);

    void inject(VideosOfBucketActivity videosOfBucketActivity);
}
