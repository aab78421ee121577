/*
 * Returns the String produced by AuthModule.provideAuthClientSecret, needing nothing besides the
 * module it was built with. No caching happens here, so the module is asked on each get(). A null
 * answer throws NullPointerException carrying the provides-method message.
 */
package tv.belive.broadcaster.di.modules.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideAuthClientSecretFactory implements Factory<String> {
  private final AuthModule module;

  public AuthModule_ProvideAuthClientSecretFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAuthClientSecret(module);
  }

  public static AuthModule_ProvideAuthClientSecretFactory create(AuthModule module) {
    return new AuthModule_ProvideAuthClientSecretFactory(module);
  }

  public static String provideAuthClientSecret(AuthModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAuthClientSecret(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
