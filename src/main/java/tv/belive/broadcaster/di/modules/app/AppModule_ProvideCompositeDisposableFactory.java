/*
 * Supplies a CompositeDisposable from AppModule.provideCompositeDisposable, which takes no inputs,
 * so the factory holds only the module. Each get() calls the module anew and nothing is cached
 * here; a null return raises NullPointerException.
 */
package tv.belive.broadcaster.di.modules.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class AppModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final AppModule module;

  public AppModule_ProvideCompositeDisposableFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideCompositeDisposable(module);
  }

  public static AppModule_ProvideCompositeDisposableFactory create(AppModule module) {
    return new AppModule_ProvideCompositeDisposableFactory(module);
  }

  /**
   * Usable without a factory instance; get() simply forwards here.
   */
  public static CompositeDisposable provideCompositeDisposable(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCompositeDisposable(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
