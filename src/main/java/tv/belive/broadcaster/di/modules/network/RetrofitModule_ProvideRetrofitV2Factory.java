/*
 * Builds the version-two Retrofit from a URL String, an OkHttpClient and a Retrofit.Builder, each
 * resolved from its own Provider, by calling RetrofitModule.provideRetrofitV2. Inputs are fetched
 * afresh per get(), and a null Retrofit is rejected rather than returned.
 */
package tv.belive.broadcaster.di.modules.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitV2Factory implements Factory<Retrofit> {
  private final RetrofitModule module;

  /**
   * A plain String provider; which URL it yields depends only on what the creator passes, so
   * handing in another String provider would change the address this Retrofit uses.
   */
  private final Provider<String> urlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  public RetrofitModule_ProvideRetrofitV2Factory(RetrofitModule module,
      Provider<String> urlProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    // Resolves URL, client and builder in that order on each call and never caches the resulting
    // Retrofit.
    return provideRetrofitV2(module, urlProvider.get(), okHttpClientProvider.get(), builderProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitV2Factory create(RetrofitModule module,
      Provider<String> urlProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> builderProvider) {
    return new RetrofitModule_ProvideRetrofitV2Factory(module, urlProvider, okHttpClientProvider, builderProvider);
  }

  /**
   * Static path for callers that already hold the three inputs; a null Retrofit from the module
   * raises a NullPointerException.
   */
  public static Retrofit provideRetrofitV2(RetrofitModule instance, String url,
      OkHttpClient okHttpClient, Retrofit.Builder builder) {
    return Preconditions.checkNotNull(
        instance.provideRetrofitV2(url, okHttpClient, builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
