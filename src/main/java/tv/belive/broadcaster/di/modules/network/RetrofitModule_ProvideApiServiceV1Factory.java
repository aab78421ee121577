/*
 * Creates the BeliveApiServiceV1 by passing a Retrofit obtained from a Provider to
 * RetrofitModule.provideApiServiceV1. Each get() looks up the Retrofit and asks the module again,
 * and a null service causes a NullPointerException instead of being returned.
 */
package tv.belive.broadcaster.di.modules.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import tv.belive.broadcaster.api.BeliveApiServiceV1;

public final class RetrofitModule_ProvideApiServiceV1Factory implements Factory<BeliveApiServiceV1> {
  private final RetrofitModule module;

  /**
   * Which Retrofit arrives here is decided entirely by whoever builds this factory through create
   * or the constructor.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideApiServiceV1Factory(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BeliveApiServiceV1 get() {
    return provideApiServiceV1(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvideApiServiceV1Factory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideApiServiceV1Factory(module, retrofitProvider);
  }

  /**
   * Usable without a factory instance when the Retrofit is already at hand; the null check applies
   * the same way.
   */
  public static BeliveApiServiceV1 provideApiServiceV1(RetrofitModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApiServiceV1(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
