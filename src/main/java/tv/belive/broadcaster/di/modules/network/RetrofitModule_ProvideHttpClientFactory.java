/*
 * Produces an OkHttpClient by passing an OkHttpClient.Builder, a CookieHelper and a basic-auth key
 * String, each from its own Provider, to RetrofitModule.provideHttpClient. Every get() resolves
 * all three afresh and delegates, and a null client is rejected with a NullPointerException.
 */
package tv.belive.broadcaster.di.modules.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import tv.belive.broadcaster.util.CookieHelper;

public final class RetrofitModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<CookieHelper> cookieHelperProvider;

  /**
   * Typed only as String; its value reaches the module as the basicAuthKey argument, so the caller
   * of create must pass the provider meant for that key.
   */
  private final Provider<String> authKeyProvider;

  public RetrofitModule_ProvideHttpClientFactory(RetrofitModule module,
      Provider<OkHttpClient.Builder> builderProvider, Provider<CookieHelper> cookieHelperProvider,
      Provider<String> authKeyProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.cookieHelperProvider = cookieHelperProvider;
    this.authKeyProvider = authKeyProvider;
  }

  @Override
  public OkHttpClient get() {
    // The three Providers are resolved left to right on each call: builder, then cookie helper,
    // then key.
    return provideHttpClient(module, builderProvider.get(), cookieHelperProvider.get(), authKeyProvider.get());
  }

  public static RetrofitModule_ProvideHttpClientFactory create(RetrofitModule module,
      Provider<OkHttpClient.Builder> builderProvider, Provider<CookieHelper> cookieHelperProvider,
      Provider<String> authKeyProvider) {
    return new RetrofitModule_ProvideHttpClientFactory(module, builderProvider, cookieHelperProvider, authKeyProvider);
  }

  /**
   * Static path for callers already holding all three inputs; if the module returns null,
   * Preconditions.checkNotNull throws with the fixed message.
   */
  public static OkHttpClient provideHttpClient(RetrofitModule instance,
      OkHttpClient.Builder builder, CookieHelper cookieHelper, String basicAuthKey) {
    return Preconditions.checkNotNull(
        instance.provideHttpClient(builder, cookieHelper, basicAuthKey), "Cannot return null from a non-@Nullable @Provides method");
  }
}
