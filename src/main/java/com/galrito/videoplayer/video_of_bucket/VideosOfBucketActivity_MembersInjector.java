/*
 * Fills a VideosOfBucketActivity's injectable fields from four providers. The three shared utility
 * objects are set through the base activity's injector helpers, and the screen's presenter is set
 * directly. create and the constructor only store the providers. Each call to injectMembers asks
 * every provider for a value at that moment, so whether the same instance comes back each time
 * depends on how those providers were built.
 */
package com.galrito.videoplayer.video_of_bucket;

import com.galrito.videoplayer.app.BaseActivity_MembersInjector;
import com.galrito.videoplayer.utils.DateUtils;
import com.galrito.videoplayer.utils.HelperUtils;
import com.galrito.videoplayer.utils.PrefsUtils;
import com.galrito.videoplayer.video_of_bucket.contract.VideosOfBucketContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideosOfBucketActivity_MembersInjector
    implements MembersInjector<VideosOfBucketActivity> {
  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<PrefsUtils> prefsUtilsProvider;

  private final Provider<HelperUtils> helperUtilsProvider;

  private final Provider<VideosOfBucketContract.Presenter> presenterProvider;

  public VideosOfBucketActivity_MembersInjector(
      Provider<DateUtils> dateUtilsProvider,
      Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider,
      Provider<VideosOfBucketContract.Presenter> presenterProvider) {
    this.dateUtilsProvider = dateUtilsProvider;
    this.prefsUtilsProvider = prefsUtilsProvider;
    this.helperUtilsProvider = helperUtilsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideosOfBucketActivity> create(
      Provider<DateUtils> dateUtilsProvider,
      Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider,
      Provider<VideosOfBucketContract.Presenter> presenterProvider) {
    return new VideosOfBucketActivity_MembersInjector(
        dateUtilsProvider, prefsUtilsProvider, helperUtilsProvider, presenterProvider);
  }

  /**
   * The three utility fields are set before the presenter. injectPresenter is public and static,
   * so it can also be called on its own without an injector instance.
   */
  @Override
  public void injectMembers(VideosOfBucketActivity instance) {
    BaseActivity_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
    BaseActivity_MembersInjector.injectPrefsUtils(instance, prefsUtilsProvider.get());
    BaseActivity_MembersInjector.injectHelperUtils(instance, helperUtilsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      VideosOfBucketActivity instance, VideosOfBucketContract.Presenter presenter) {
    // Plain field write, so the presenter field must be visible to this package. There is no null
    // check, so a null from the provider is stored as is.
    instance.presenter = presenter;
  }
}
