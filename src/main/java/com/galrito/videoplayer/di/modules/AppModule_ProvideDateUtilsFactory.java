/*
 * Adapts AppModule.provideDateUtils to Dagger's Factory: get() reads the context provider and
 * passes its value to the module.
 */
package com.galrito.videoplayer.di.modules;

import android.content.Context;

import com.galrito.videoplayer.utils.DateUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDateUtilsFactory implements Factory<DateUtils> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideDateUtilsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Creates a new DateUtils on each call; a null result from the module raises
   * NullPointerException with this message. The component wraps this factory in DoubleCheck, so
   * there get runs only once.
   */
  @Override
  public DateUtils get() {
    return Preconditions.checkNotNull(
        module.provideDateUtils(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateUtils> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideDateUtilsFactory(module, contextProvider);
  }
}
