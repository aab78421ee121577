/*
 * Returns the String from AuthModule.provideRedirectUri, depending only on the module passed at
 * construction. get() forwards to the static helper, which calls the module on every request and
 * throws NullPointerException if it returns null.
 */
package tv.belive.broadcaster.di.modules.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideRedirectUriFactory implements Factory<String> {
  private final AuthModule module;

  public AuthModule_ProvideRedirectUriFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideRedirectUri(module);
  }

  public static AuthModule_ProvideRedirectUriFactory create(AuthModule module) {
    return new AuthModule_ProvideRedirectUriFactory(module);
  }

  public static String provideRedirectUri(AuthModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRedirectUri(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
