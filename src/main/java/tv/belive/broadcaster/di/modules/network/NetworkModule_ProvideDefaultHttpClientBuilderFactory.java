/*
 * Builds an OkHttpClient.Builder by handing a logging interceptor, obtained from a Provider, to
 * NetworkModule. Each get() fetches the interceptor and calls the module anew, so callers receive
 * whatever the module returns for that call, and a null builder is rejected.
 */
package tv.belive.broadcaster.di.modules.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideDefaultHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  /**
   * Only read inside get(), so the interceptor is resolved lazily rather than at construction.
   */
  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  public NetworkModule_ProvideDefaultHttpClientBuilderFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideDefaultHttpClientBuilder(module, interceptorProvider.get());
  }

  public static NetworkModule_ProvideDefaultHttpClientBuilderFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    return new NetworkModule_ProvideDefaultHttpClientBuilderFactory(module, interceptorProvider);
  }

  /**
   * Static path usable without a factory instance; the module's result goes through
   * Preconditions.checkNotNull, so a null builder fails with a NullPointerException instead of
   * being returned.
   */
  public static OkHttpClient.Builder provideDefaultHttpClientBuilder(NetworkModule instance,
      HttpLoggingInterceptor interceptor) {
    return Preconditions.checkNotNull(
        instance.provideDefaultHttpClientBuilder(interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
