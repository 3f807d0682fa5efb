/*
 * Fills MainActivity's injected fields from one Provider per field, passed to the constructor or
 * to create. injectMembers takes a value from each provider and first assigns the three fields
 * declared on BaseActivity through that class's injector. It then assigns the presenter through
 * injectPresenter. This runs when Init calls the component's inject, which must happen before the
 * presenter is attached.
 */
package com.galrito.videoplayer;

import com.galrito.videoplayer.app.BaseActivity_MembersInjector;
import com.galrito.videoplayer.utils.DateUtils;
import com.galrito.videoplayer.utils.HelperUtils;
import com.galrito.videoplayer.utils.PrefsUtils;
import com.galrito.videoplayer.video_folder.contract.VideoFolderContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DateUtils> dateUtilsProvider;
  private final Provider<PrefsUtils> prefsUtilsProvider;
  private final Provider<HelperUtils> helperUtilsProvider;
  private final Provider<VideoFolderContract.Presenter> presenterProvider;

  public MainActivity_MembersInjector(
      Provider<DateUtils> dateUtilsProvider,
      Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider,
      Provider<VideoFolderContract.Presenter> presenterProvider) {
    this.dateUtilsProvider = dateUtilsProvider;
    this.prefsUtilsProvider = prefsUtilsProvider;
    this.helperUtilsProvider = helperUtilsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DateUtils> dateUtilsProvider,
      Provider<PrefsUtils> prefsUtilsProvider,
      Provider<HelperUtils> helperUtilsProvider,
      Provider<VideoFolderContract.Presenter> presenterProvider) {
    return new MainActivity_MembersInjector(
        dateUtilsProvider, prefsUtilsProvider, helperUtilsProvider, presenterProvider);
  }

  /**
   * The base fields are assigned first and the presenter last; get is called on each provider at
   * every injection.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivity_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
    BaseActivity_MembersInjector.injectPrefsUtils(instance, prefsUtilsProvider.get());
    BaseActivity_MembersInjector.injectHelperUtils(instance, helperUtilsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, which works because presenter is not private and this class is in
   * the same package.
   */
  public static void injectPresenter(
      MainActivity instance, VideoFolderContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
