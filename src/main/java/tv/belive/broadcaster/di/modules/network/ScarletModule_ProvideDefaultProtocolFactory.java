/*
 * Supplies Dagger with the OkHttpWebSocket protocol. get() takes an OkHttpClient from its provider
 * and passes it, with the held ScarletModule, to the static provideDefaultProtocol. That method
 * calls the module's method of the same name and refuses a null result. create() and the
 * constructor only store their two arguments.
 */
package tv.belive.broadcaster.di.modules.network;

import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ScarletModule_ProvideDefaultProtocolFactory implements Factory<OkHttpWebSocket> {
  private final ScarletModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ScarletModule_ProvideDefaultProtocolFactory(
      ScarletModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OkHttpWebSocket get() {
    // The provider is asked for a client on every call, and nothing is cached here, so reuse
    // depends on how that provider is bound.
    return provideDefaultProtocol(module, okHttpClientProvider.get());
  }

  public static ScarletModule_ProvideDefaultProtocolFactory create(
      ScarletModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ScarletModule_ProvideDefaultProtocolFactory(module, okHttpClientProvider);
  }

  public static OkHttpWebSocket provideDefaultProtocol(
      ScarletModule instance, OkHttpClient okHttpClient) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null,
    // so injection fails at once instead of passing null on.
    return Preconditions.checkNotNull(
        instance.provideDefaultProtocol(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
