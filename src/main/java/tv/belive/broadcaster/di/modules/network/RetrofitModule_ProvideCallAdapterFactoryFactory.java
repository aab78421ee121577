/*
 * Obtains the RxJava2CallAdapterFactory by handing AppRxSchedulers, fetched from a Provider, to
 * RetrofitModule. The module decides how the schedulers shape the adapter factory; this class only
 * resolves the dependency on each get(), forwards it and rejects a null result.
 */
package tv.belive.broadcaster.di.modules.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import tv.belive.broadcaster.util.AppRxSchedulers;

public final class RetrofitModule_ProvideCallAdapterFactoryFactory implements Factory<RxJava2CallAdapterFactory> {
  private final RetrofitModule module;

  /**
   * Resolved lazily inside get(), so the schedulers need not exist when this factory is
   * constructed.
   */
  private final Provider<AppRxSchedulers> schedulersProvider;

  public RetrofitModule_ProvideCallAdapterFactoryFactory(RetrofitModule module,
      Provider<AppRxSchedulers> schedulersProvider) {
    this.module = module;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    return provideCallAdapterFactory(module, schedulersProvider.get());
  }

  public static RetrofitModule_ProvideCallAdapterFactoryFactory create(RetrofitModule module,
      Provider<AppRxSchedulers> schedulersProvider) {
    return new RetrofitModule_ProvideCallAdapterFactoryFactory(module, schedulersProvider);
  }

  /**
   * Static path taking schedulers already in hand; if the module returns null,
   * Preconditions.checkNotNull throws a NullPointerException with the fixed message.
   */
  public static RxJava2CallAdapterFactory provideCallAdapterFactory(RetrofitModule instance,
      AppRxSchedulers schedulers) {
    return Preconditions.checkNotNull(
        instance.provideCallAdapterFactory(schedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
