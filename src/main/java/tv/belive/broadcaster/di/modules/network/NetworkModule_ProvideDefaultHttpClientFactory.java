/*
 * Turns an OkHttpClient.Builder from a Provider into an OkHttpClient by calling
 * NetworkModule.provideDefaultHttpClient. The builder is requested from its Provider on every
 * get(), and the module's client is null-checked before being returned.
 */
package tv.belive.broadcaster.di.modules.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideDefaultHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Source of the builder the module finishes into a client; it is read only inside get(), not at
   * construction.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvideDefaultHttpClientFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideDefaultHttpClient(module, builderProvider.get());
  }

  public static NetworkModule_ProvideDefaultHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvideDefaultHttpClientFactory(module, builderProvider);
  }

  /**
   * Static path for a caller already holding a builder; a null client from the module raises a
   * NullPointerException.
   */
  public static OkHttpClient provideDefaultHttpClient(NetworkModule instance,
      OkHttpClient.Builder builder) {
    return Preconditions.checkNotNull(
        instance.provideDefaultHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
