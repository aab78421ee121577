/*
 * Supplies SharedPreferences by handing the provided BeliveApplication to
 * AppModule.provideAppPreferences. No value is cached here: every get() fetches the application
 * from its provider and invokes the module method once more. A null result ends in a
 * NullPointerException rather than reaching the injection site.
 */
package tv.belive.broadcaster.di.modules.app;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.belive.broadcaster.BeliveApplication;

public final class AppModule_ProvideAppPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<BeliveApplication> applicationProvider;

  public AppModule_ProvideAppPreferencesFactory(
      AppModule module, Provider<BeliveApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // Java evaluates the provider argument before the static call, so a failure in the provider
    // surfaces before the module method runs.
    return provideAppPreferences(module, applicationProvider.get());
  }

  public static AppModule_ProvideAppPreferencesFactory create(
      AppModule module, Provider<BeliveApplication> applicationProvider) {
    return new AppModule_ProvideAppPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideAppPreferences(
      AppModule instance, BeliveApplication application) {
    return Preconditions.checkNotNull(
        instance.provideAppPreferences(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
