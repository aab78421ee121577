/*
 * Supplies a String from AuthModule.provideAuthClientId; the module method takes no arguments, so
 * the factory depends only on the module instance. Every get() calls it again, and a null value
 * raises NullPointerException instead of being injected.
 */
package tv.belive.broadcaster.di.modules.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideAuthClientIdFactory implements Factory<String> {
  private final AuthModule module;

  public AuthModule_ProvideAuthClientIdFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAuthClientId(module);
  }

  public static AuthModule_ProvideAuthClientIdFactory create(AuthModule module) {
    return new AuthModule_ProvideAuthClientIdFactory(module);
  }

  public static String provideAuthClientId(AuthModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAuthClientId(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
