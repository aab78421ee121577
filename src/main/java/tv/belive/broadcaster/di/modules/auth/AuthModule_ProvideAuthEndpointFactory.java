/*
 * Exposes AuthModule.provideAuthEndpoint as a Factory of String with no further dependencies.
 * get() delegates to the static helper, which calls the module each time. The helper throws
 * NullPointerException when the module gives back null, so consumers always see a non-null String.
 */
package tv.belive.broadcaster.di.modules.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideAuthEndpointFactory implements Factory<String> {
  private final AuthModule module;

  public AuthModule_ProvideAuthEndpointFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAuthEndpoint(module);
  }

  public static AuthModule_ProvideAuthEndpointFactory create(AuthModule module) {
    return new AuthModule_ProvideAuthEndpointFactory(module);
  }

  public static String provideAuthEndpoint(AuthModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAuthEndpoint(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
