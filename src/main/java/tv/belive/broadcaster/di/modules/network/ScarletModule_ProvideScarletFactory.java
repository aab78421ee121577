/*
 * Builds a Scarlet instance for Dagger from two inputs: the OkHttpWebSocket protocol and a
 * Scarlet.Configuration. get() pulls both from their providers and passes them, with the
 * ScarletModule, to the static provideScarlet. That method delegates to the module and rejects
 * null. The protocol provider is typically the factory for OkHttpWebSocket.
 */
package tv.belive.broadcaster.di.modules.network;

import com.tinder.scarlet.Scarlet;
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScarletModule_ProvideScarletFactory implements Factory<Scarlet> {
  private final ScarletModule module;

  /**
   * Source of the web socket protocol, passed as the first argument to the module's
   * provideScarlet.
   */
  private final Provider<OkHttpWebSocket> protocolProvider;

  /**
   * Source of the Scarlet configuration, passed as the second argument.
   */
  private final Provider<Scarlet.Configuration> configurationProvider;

  public ScarletModule_ProvideScarletFactory(
      ScarletModule module,
      Provider<OkHttpWebSocket> protocolProvider,
      Provider<Scarlet.Configuration> configurationProvider) {
    this.module = module;
    this.protocolProvider = protocolProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public Scarlet get() {
    // The protocol is fetched before the configuration, as Java evaluates arguments left to right,
    // and neither is cached by this factory.
    return provideScarlet(module, protocolProvider.get(), configurationProvider.get());
  }

  public static ScarletModule_ProvideScarletFactory create(
      ScarletModule module,
      Provider<OkHttpWebSocket> protocolProvider,
      Provider<Scarlet.Configuration> configurationProvider) {
    return new ScarletModule_ProvideScarletFactory(module, protocolProvider, configurationProvider);
  }

  public static Scarlet provideScarlet(
      ScarletModule instance, OkHttpWebSocket protocol, Scarlet.Configuration configuration) {
    // If the module returns null, a NullPointerException with this message stops injection.
    return Preconditions.checkNotNull(
        instance.provideScarlet(protocol, configuration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
