/*
 * Implements AppComponent: the Builder takes a required AppModule and an optional VideoModule,
 * initialize wraps each module factory in a DoubleCheck provider, and the inject methods pull from
 * those providers into an activity. Because every provider is wrapped, each binding is built once
 * on first use and then shared by all injections through this component instance, so two
 * activities of one type get the same presenter. A component from another Builder holds its own
 * separate instances.
 */
package com.galrito.videoplayer.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrito.videoplayer.MainActivity;
import com.galrito.videoplayer.MainActivity_MembersInjector;
import com.galrito.videoplayer.app.BaseActivity_MembersInjector;
import com.galrito.videoplayer.di.modules.AppModule;
import com.galrito.videoplayer.di.modules.AppModule_ProvideDateUtilsFactory;
import com.galrito.videoplayer.di.modules.AppModule_ProvideHelperUtilsFactory;
import com.galrito.videoplayer.di.modules.AppModule_ProvidePrefsUtilsFactory;
import com.galrito.videoplayer.di.modules.AppModule_ProvideSharedPreferencesFactory;
import com.galrito.videoplayer.di.modules.AppModule_ProvidesApplicationContextFactory;
import com.galrito.videoplayer.di.modules.VideoModule;
import com.galrito.videoplayer.di.modules.VideoModule_ProvideVideoBucketPresenterFactory;
import com.galrito.videoplayer.di.modules.VideoModule_ProvideVideoFolderPresenterFactory;
import com.galrito.videoplayer.utils.DateUtils;
import com.galrito.videoplayer.utils.HelperUtils;
import com.galrito.videoplayer.utils.PrefsUtils;
import com.galrito.videoplayer.video_folder.contract.VideoFolderContract;
import com.galrito.videoplayer.video_of_bucket.VideosOfBucketActivity;
import com.galrito.videoplayer.video_of_bucket.VideosOfBucketActivity_MembersInjector;
import com.galrito.videoplayer.video_of_bucket.contract.VideosOfBucketContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field is assigned once in initialize and read only by the inject helpers.
   */
  private Provider<Context> providesApplicationContextProvider;

  private Provider<DateUtils> provideDateUtilsProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<PrefsUtils> providePrefsUtilsProvider;

  private Provider<HelperUtils> provideHelperUtilsProvider;

  private Provider<VideoFolderContract.Presenter> provideVideoFolderPresenterProvider;

  private Provider<VideosOfBucketContract.Presenter> provideVideoBucketPresenterProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a factory captures the provider field's current value when create is called, so
   * the context provider must be assigned before the date, preferences and helper providers, and
   * the preferences provider before the PrefsUtils one; otherwise those factories would hold null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck.provider caches the first get() result, so the context, and everything built on
    // it below, is created once per component.
    this.providesApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvidesApplicationContextFactory.create(builder.appModule));
    this.provideDateUtilsProvider =
        DoubleCheck.provider(
            AppModule_ProvideDateUtilsFactory.create(
                builder.appModule, providesApplicationContextProvider));
    // PrefsUtils is built from this provider, so it uses this one SharedPreferences instance.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvideSharedPreferencesFactory.create(
                builder.appModule, providesApplicationContextProvider));
    this.providePrefsUtilsProvider =
        DoubleCheck.provider(
            AppModule_ProvidePrefsUtilsFactory.create(
                builder.appModule, provideSharedPreferencesProvider));
    this.provideHelperUtilsProvider =
        DoubleCheck.provider(
            AppModule_ProvideHelperUtilsFactory.create(
                builder.appModule, providesApplicationContextProvider));
    // The presenters depend on no other provider, so their place in this sequence is free; cached
    // like the rest, one presenter serves every injection of its activity type.
    this.provideVideoFolderPresenterProvider =
        DoubleCheck.provider(VideoModule_ProvideVideoFolderPresenterFactory.create(builder.videoModule));
    this.provideVideoBucketPresenterProvider =
            DoubleCheck.provider(VideoModule_ProvideVideoBucketPresenterFactory.create(builder.videoModule));

  }

  @Override
  public void inject(MainActivity home) {
    injectMainActivity(home);
  }

  @Override
  public void inject(VideosOfBucketActivity videosOfBucketActivity) {
    injectVideosOfBucketActivity(videosOfBucketActivity);
  }

  /**
   * Hands the cached DateUtils, PrefsUtils and HelperUtils to BaseActivity_MembersInjector, then
   * the folder presenter to MainActivity_MembersInjector; the first call creates each instance,
   * later calls reuse them.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    BaseActivity_MembersInjector.injectPrefsUtils(instance, providePrefsUtilsProvider.get());
    BaseActivity_MembersInjector.injectHelperUtils(instance, provideHelperUtilsProvider.get());
    MainActivity_MembersInjector.injectPresenter(instance, provideVideoFolderPresenterProvider.get());
    return instance;
  }

  /**
   * Same three utility objects as for MainActivity, since they come from the same providers, but
   * with the bucket presenter instead.
   */
  private VideosOfBucketActivity injectVideosOfBucketActivity(VideosOfBucketActivity instance) {
    BaseActivity_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    BaseActivity_MembersInjector.injectPrefsUtils(instance, providePrefsUtilsProvider.get());
    BaseActivity_MembersInjector.injectHelperUtils(instance, provideHelperUtilsProvider.get());
    VideosOfBucketActivity_MembersInjector.injectPresenter(instance, provideVideoBucketPresenterProvider.get());

    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private VideoModule videoModule;

    private Builder() {}

    /**
     * Fails with IllegalStateException if appModule was never set, since the context comes from
     * it; VideoModule takes no constructor arguments, so one is created when none was given.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (videoModule == null) {
        this.videoModule = new VideoModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module is rejected
     * here rather than at build.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder videoModule(VideoModule videoModule) {
      this.videoModule = Preconditions.checkNotNull(videoModule);
      return this;
    }
  }
}
