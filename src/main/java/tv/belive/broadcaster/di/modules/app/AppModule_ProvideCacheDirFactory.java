/*
 * Supplies a File from AppModule.provideCacheDir for the application the provider yields. get()
 * and the static helper form a two-step path. The instance method resolves the provider, and the
 * static method calls the module and enforces non-null. The static method can therefore also be
 * used directly with an application already in hand.
 */
package tv.belive.broadcaster.di.modules.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import tv.belive.broadcaster.BeliveApplication;

public final class AppModule_ProvideCacheDirFactory implements Factory<File> {
  private final AppModule module;

  private final Provider<BeliveApplication> applicationProvider;

  public AppModule_ProvideCacheDirFactory(
      AppModule module, Provider<BeliveApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    return provideCacheDir(module, applicationProvider.get());
  }

  public static AppModule_ProvideCacheDirFactory create(
      AppModule module, Provider<BeliveApplication> applicationProvider) {
    return new AppModule_ProvideCacheDirFactory(module, applicationProvider);
  }

  /**
   * A null directory from the module becomes a NullPointerException here instead of being
   * injected.
   */
  public static File provideCacheDir(AppModule instance, BeliveApplication application) {
    return Preconditions.checkNotNull(
        instance.provideCacheDir(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
