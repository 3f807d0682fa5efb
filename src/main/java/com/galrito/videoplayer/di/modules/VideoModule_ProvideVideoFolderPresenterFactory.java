/*
 * Adapts VideoModule.provideVideoFolderPresenter to Dagger's Factory; create is the static entry
 * point the component uses instead of the constructor.
 */
package com.galrito.videoplayer.di.modules;

import com.galrito.videoplayer.video_folder.contract.VideoFolderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoModule_ProvideVideoFolderPresenterFactory
    implements Factory<VideoFolderContract.Presenter> {
  private final VideoModule module;

  public VideoModule_ProvideVideoFolderPresenterFactory(VideoModule module) {
    this.module = module;
  }

  /**
   * Every call asks the module again, so it yields a new VideoFolderPresenter each time; a null
   * from the module becomes a NullPointerException.
   */
  @Override
  public VideoFolderContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideVideoFolderPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoFolderContract.Presenter> create(VideoModule module) {
    return new VideoModule_ProvideVideoFolderPresenterFactory(module);
  }
}
