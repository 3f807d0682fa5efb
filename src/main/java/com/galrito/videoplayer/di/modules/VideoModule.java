/*
 * Supplies the presenters for the folder and bucket screens; it holds no state, so the component's
 * Builder can create one with the no-argument constructor when none is given.
 */
package com.galrito.videoplayer.di.modules;

import com.galrito.videoplayer.video_folder.contract.VideoFolderContract;
import com.galrito.videoplayer.video_folder.presenter.VideoFolderPresenter;
import com.galrito.videoplayer.video_of_bucket.contract.VideosOfBucketContract;
import com.galrito.videoplayer.video_of_bucket.presenter.VideosOfBucketPresenter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class VideoModule {

    /**
     * Each call makes a fresh presenter; sharing one instance relies on the component's caching.
     */
    @Provides
    @Singleton
    public VideoFolderContract.Presenter provideVideoFolderPresenter(){
        return new VideoFolderPresenter();
    }
    @Provides
    @Singleton
    public VideosOfBucketContract.Presenter provideVideoBucketPresenter(){
        return new VideosOfBucketPresenter();
    }
}
