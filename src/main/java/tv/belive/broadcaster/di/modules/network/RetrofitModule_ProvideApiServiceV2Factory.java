/*
 * Creates the BeliveApiServiceV2 by passing a Retrofit obtained from a Provider to
 * RetrofitModule.provideApiServiceV2. Each get() looks up the Retrofit and asks the module again,
 * and a null service causes a NullPointerException instead of being returned.
 */
package tv.belive.broadcaster.di.modules.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import tv.belive.broadcaster.api.BeliveApiServiceV2;

public final class RetrofitModule_ProvideApiServiceV2Factory implements Factory<BeliveApiServiceV2> {
  private final RetrofitModule module;

  /**
   * Which Retrofit arrives here is decided entirely by whoever builds this factory through create
   * or the constructor.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideApiServiceV2Factory(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BeliveApiServiceV2 get() {
    return provideApiServiceV2(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvideApiServiceV2Factory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideApiServiceV2Factory(module, retrofitProvider);
  }

  /**
   * Usable without a factory instance when the Retrofit is already at hand; the null check applies
   * the same way.
   */
  public static BeliveApiServiceV2 provideApiServiceV2(RetrofitModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApiServiceV2(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
