/*
 * Creates the BeliveAuthService by passing a Retrofit obtained from a Provider to
 * RetrofitModule.provideAuthService. Each get() looks up the Retrofit and asks the module again,
 * and a null service causes a NullPointerException instead of being returned.
 */
package tv.belive.broadcaster.di.modules.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import tv.belive.broadcaster.api.BeliveAuthService;

public final class RetrofitModule_ProvideAuthServiceFactory implements Factory<BeliveAuthService> {
  private final RetrofitModule module;

  /**
   * Which Retrofit arrives here is decided entirely by whoever builds this factory through create
   * or the constructor.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideAuthServiceFactory(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BeliveAuthService get() {
    return provideAuthService(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvideAuthServiceFactory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideAuthServiceFactory(module, retrofitProvider);
  }

  /**
   * Usable without a factory instance when the Retrofit is already at hand; the null check applies
   * the same way.
   */
  public static BeliveAuthService provideAuthService(RetrofitModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideAuthService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
