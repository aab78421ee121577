/*
 * Supplies the String from AuthModule.provideTokenEndpoint with no other dependencies. Nothing is
 * cached: each get() asks the module afresh through the static helper. The helper's checkNotNull
 * throws NullPointerException on a null value, so injected Strings are never null.
 */
package tv.belive.broadcaster.di.modules.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideTokenEndpointFactory implements Factory<String> {
  private final AuthModule module;

  public AuthModule_ProvideTokenEndpointFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideTokenEndpoint(module);
  }

  public static AuthModule_ProvideTokenEndpointFactory create(AuthModule module) {
    return new AuthModule_ProvideTokenEndpointFactory(module);
  }

  public static String provideTokenEndpoint(AuthModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTokenEndpoint(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
