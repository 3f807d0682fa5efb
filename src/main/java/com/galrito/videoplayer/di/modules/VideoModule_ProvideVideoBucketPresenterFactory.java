/*
 * Adapts VideoModule.provideVideoBucketPresenter to Dagger's Factory, with no dependency beyond
 * the module itself.
 */
package com.galrito.videoplayer.di.modules;

import com.galrito.videoplayer.video_of_bucket.contract.VideosOfBucketContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoModule_ProvideVideoBucketPresenterFactory
    implements Factory<VideosOfBucketContract.Presenter> {
  private final VideoModule module;

  public VideoModule_ProvideVideoBucketPresenterFactory(VideoModule module) {
    this.module = module;
  }

  /**
   * Returns a new VideosOfBucketPresenter per call, or throws NullPointerException with this
   * message if the module returns null.
   */
  @Override
  public VideosOfBucketContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideVideoBucketPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideosOfBucketContract.Presenter> create(VideoModule module) {
    return new VideoModule_ProvideVideoBucketPresenterFactory(module);
  }
}
