/*
 * Supplies an Android Context by passing the BeliveApplication from its provider to
 * AppModule.provideContext. The module and provider are fixed at construction and no result is
 * stored. Each get() therefore repeats the provider lookup and the module call. A null Context is
 * turned into a NullPointerException carrying a fixed message.
 */
package tv.belive.broadcaster.di.modules.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.belive.broadcaster.BeliveApplication;

public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<BeliveApplication> applicationProvider;

  public AppModule_ProvideContextFactory(
      AppModule module, Provider<BeliveApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  public static AppModule_ProvideContextFactory create(
      AppModule module, Provider<BeliveApplication> applicationProvider) {
    return new AppModule_ProvideContextFactory(module, applicationProvider);
  }

  public static Context provideContext(AppModule instance, BeliveApplication application) {
    return Preconditions.checkNotNull(
        instance.provideContext(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
