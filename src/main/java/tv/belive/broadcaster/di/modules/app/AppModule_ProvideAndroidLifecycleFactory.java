/*
 * Supplies a scarlet Lifecycle by passing the BeliveApplication from an injected provider to
 * AppModule.provideAndroidLifecycle. Each get() resolves the provider and calls the module again,
 * keeping no result between calls. The static helper rejects a null return by throwing
 * NullPointerException, so callers never receive null.
 */
package tv.belive.broadcaster.di.modules.app;

import com.tinder.scarlet.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.belive.broadcaster.BeliveApplication;

public final class AppModule_ProvideAndroidLifecycleFactory implements Factory<Lifecycle> {
  private final AppModule module;

  private final Provider<BeliveApplication> applicationProvider;

  public AppModule_ProvideAndroidLifecycleFactory(
      AppModule module, Provider<BeliveApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Lifecycle get() {
    return provideAndroidLifecycle(module, applicationProvider.get());
  }

  public static AppModule_ProvideAndroidLifecycleFactory create(
      AppModule module, Provider<BeliveApplication> applicationProvider) {
    return new AppModule_ProvideAndroidLifecycleFactory(module, applicationProvider);
  }

  public static Lifecycle provideAndroidLifecycle(
      AppModule instance, BeliveApplication application) {
    // checkNotNull throws NullPointerException with the given message when the module returns
    // null; otherwise the value passes through unchanged.
    return Preconditions.checkNotNull(
        instance.provideAndroidLifecycle(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
