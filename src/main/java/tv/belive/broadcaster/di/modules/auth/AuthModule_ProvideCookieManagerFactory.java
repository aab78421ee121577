/*
 * Supplies a java.net.CookieManager from AuthModule.provideCookieManager, which takes no inputs.
 * Each get() calls the module again without caching. A null result throws NullPointerException
 * with the provides-method message rather than being handed to the caller.
 */
package tv.belive.broadcaster.di.modules.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

public final class AuthModule_ProvideCookieManagerFactory implements Factory<CookieManager> {
  private final AuthModule module;

  public AuthModule_ProvideCookieManagerFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public CookieManager get() {
    return provideCookieManager(module);
  }

  public static AuthModule_ProvideCookieManagerFactory create(AuthModule module) {
    return new AuthModule_ProvideCookieManagerFactory(module);
  }

  public static CookieManager provideCookieManager(AuthModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCookieManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
