/*
 * Supplies the basic-auth key String held by a NetworkModule each time get() is called, delegating
 * to the module and rejecting a null result.
 */
package tv.belive.broadcaster.di.modules.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideBasicAuthKeyFactory implements Factory<String> {
  private final NetworkModule module;

  public NetworkModule_ProvideBasicAuthKeyFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBasicAuthKey(module);
  }

  public static NetworkModule_ProvideBasicAuthKeyFactory create(NetworkModule module) {
    return new NetworkModule_ProvideBasicAuthKeyFactory(module);
  }

  /**
   * Static path that works without a factory instance; if the module returns null,
   * Preconditions.checkNotNull throws a NullPointerException carrying the fixed message.
   */
  public static String provideBasicAuthKey(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBasicAuthKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
