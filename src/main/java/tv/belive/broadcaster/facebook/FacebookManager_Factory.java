/*
 * Builds FacebookManager instances for Dagger by constructor injection, with no module involved.
 * get() fetches a CookieManager, a CookieHelper and a Logger from three providers and passes them,
 * in that order, to the FacebookManager constructor. newInstance does the same with values the
 * caller already holds.
 */
package tv.belive.broadcaster.facebook;

import dagger.internal.Factory;

import java.net.CookieManager;

import javax.inject.Provider;

import tv.belive.broadcaster.util.CookieHelper;
import tv.belive.broadcaster.util.Logger;

public final class FacebookManager_Factory implements Factory<FacebookManager> {
  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<CookieHelper> cookieHelperProvider;

  private final Provider<Logger> loggerProvider;

  public FacebookManager_Factory(
      Provider<CookieManager> cookieManagerProvider,
      Provider<CookieHelper> cookieHelperProvider,
      Provider<Logger> loggerProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
    this.cookieHelperProvider = cookieHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FacebookManager get() {
    // A new FacebookManager is built on every call, and arguments are fetched left to right:
    // cookie manager, cookie helper, then logger. Any sharing of instances comes from the
    // providers' own bindings.
    return new FacebookManager(cookieManagerProvider.get(), cookieHelperProvider.get(), loggerProvider.get());
  }

  public static FacebookManager_Factory create(
      Provider<CookieManager> cookieManagerProvider,
      Provider<CookieHelper> cookieHelperProvider,
      Provider<Logger> loggerProvider) {
    return new FacebookManager_Factory(cookieManagerProvider, cookieHelperProvider, loggerProvider);
  }

  /**
   * Skips the providers entirely and constructs directly from the given values, with no null
   * checks here.
   */
  public static FacebookManager newInstance(
      CookieManager cookieManager, CookieHelper cookieHelper, Logger logger) {
    return new FacebookManager(cookieManager, cookieHelper, logger);
  }
}
