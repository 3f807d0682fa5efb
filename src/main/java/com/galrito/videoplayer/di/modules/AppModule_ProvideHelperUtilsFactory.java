/*
 * Adapts AppModule.provideHelperUtils to Dagger's Factory, resolving the Context through the
 * supplied provider each time get is called.
 */
package com.galrito.videoplayer.di.modules;

import android.content.Context;

import com.galrito.videoplayer.utils.HelperUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHelperUtilsFactory implements Factory<HelperUtils> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideHelperUtilsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * No caching here: every call invokes the module and builds another HelperUtils, and
   * checkNotNull turns a null from the module into a NullPointerException. The single instance
   * comes from the DoubleCheck wrapper in the component.
   */
  @Override
  public HelperUtils get() {
    return Preconditions.checkNotNull(
        module.provideHelperUtils(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HelperUtils> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideHelperUtilsFactory(module, contextProvider);
  }
}
