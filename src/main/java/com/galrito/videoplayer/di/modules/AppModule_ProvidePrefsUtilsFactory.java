/*
 * Adapts AppModule.providePrefsUtils to Dagger's Factory; the SharedPreferences it needs comes
 * from a provider rather than a fixed value, so it is resolved only when get runs.
 */
package com.galrito.videoplayer.di.modules;

import android.content.SharedPreferences;

import com.galrito.videoplayer.utils.PrefsUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePrefsUtilsFactory implements Factory<PrefsUtils> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvidePrefsUtilsFactory(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Each call fetches SharedPreferences from the provider, which in the component is the cached
   * instance, and asks the module for a new PrefsUtils around it; a null result throws
   * NullPointerException.
   */
  @Override
  public PrefsUtils get() {
    return Preconditions.checkNotNull(
        module.providePrefsUtils(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrefsUtils> create(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvidePrefsUtilsFactory(module, sharedPreferencesProvider);
  }
}
