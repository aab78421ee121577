/*
 * Builds a CookieHelper by handing AuthModule.provideCookieHelper the SharedPreferences drawn from
 * authPrefsProvider. Each get() repeats the provider lookup and the module call, keeping nothing
 * between calls, and a null return throws NullPointerException.
 */
package tv.belive.broadcaster.di.modules.auth;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.belive.broadcaster.util.CookieHelper;

public final class AuthModule_ProvideCookieHelperFactory implements Factory<CookieHelper> {
  private final AuthModule module;

  /**
   * Yields the preferences passed to the module; it is read on every get(), not once at
   * construction, so the instance the helper receives is whatever this provider returns at that
   * moment.
   */
  private final Provider<SharedPreferences> authPrefsProvider;

  public AuthModule_ProvideCookieHelperFactory(
      AuthModule module, Provider<SharedPreferences> authPrefsProvider) {
    this.module = module;
    this.authPrefsProvider = authPrefsProvider;
  }

  @Override
  public CookieHelper get() {
    return provideCookieHelper(module, authPrefsProvider.get());
  }

  public static AuthModule_ProvideCookieHelperFactory create(
      AuthModule module, Provider<SharedPreferences> authPrefsProvider) {
    return new AuthModule_ProvideCookieHelperFactory(module, authPrefsProvider);
  }

  public static CookieHelper provideCookieHelper(
      AuthModule instance, SharedPreferences authPrefs) {
    return Preconditions.checkNotNull(
        instance.provideCookieHelper(authPrefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
