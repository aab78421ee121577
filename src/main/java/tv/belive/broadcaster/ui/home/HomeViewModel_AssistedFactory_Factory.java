/*
 * Supplies HomeViewModel_AssistedFactory instances to the dependency graph by holding the same
 * eleven Providers the assisted factory needs and passing them through unchanged. No Provider is
 * resolved here. get() only wraps them in a new assisted factory, so resolving the dependencies
 * waits until HomeViewModel_AssistedFactory.create runs. The static create builds this Factory
 * from Providers, and the static newInstance builds the assisted factory directly; get() delegates
 * to newInstance.
 */
package tv.belive.broadcaster.ui.home;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import tv.belive.broadcaster.api.BeliveApiServiceV1;
import tv.belive.broadcaster.api.BeliveApiServiceV2;
import tv.belive.broadcaster.api.BeliveAuthService;
import tv.belive.broadcaster.facebook.FacebookManager;
import tv.belive.broadcaster.util.AppRxSchedulers;
import tv.belive.broadcaster.util.CookieHelper;
import tv.belive.broadcaster.util.Logger;
import tv.belive.broadcaster.util.PermissionsManager;

public final class HomeViewModel_AssistedFactory_Factory implements Factory<HomeViewModel_AssistedFactory> {
  private final Provider<AppRxSchedulers> schedulersProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<FacebookManager> facebookManagerProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<BeliveApiServiceV1> apiServiceV1Provider;

  private final Provider<BeliveApiServiceV2> apiServiceV2Provider;

  private final Provider<BeliveAuthService> authServiceProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Carries no qualifier in this class, so any Provider<String> is accepted. The caller must pass
   * the one bound as basic-auth-key, because the type alone cannot tell it apart from other String
   * bindings.
   */
  private final Provider<String> authKeyProvider;

  /**
   * Likewise unqualified here; the caller must pass the SharedPreferences Provider bound under the
   * app name.
   */
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<CookieHelper> cookieHelperProvider;

  public HomeViewModel_AssistedFactory_Factory(Provider<AppRxSchedulers> schedulersProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<FacebookManager> facebookManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<BeliveApiServiceV1> apiServiceV1Provider,
      Provider<BeliveApiServiceV2> apiServiceV2Provider,
      Provider<BeliveAuthService> authServiceProvider, Provider<Logger> loggerProvider,
      Provider<String> authKeyProvider, Provider<SharedPreferences> appPrefsProvider,
      Provider<CookieHelper> cookieHelperProvider) {
    this.schedulersProvider = schedulersProvider;
    this.disposablesProvider = disposablesProvider;
    this.facebookManagerProvider = facebookManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.apiServiceV1Provider = apiServiceV1Provider;
    this.apiServiceV2Provider = apiServiceV2Provider;
    this.authServiceProvider = authServiceProvider;
    this.loggerProvider = loggerProvider;
    this.authKeyProvider = authKeyProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.cookieHelperProvider = cookieHelperProvider;
  }

  /**
   * Returns a new assisted factory on every call and caches nothing, so any reuse of one assisted
   * factory has to come from scoping around this Factory.
   */
  @Override
  public HomeViewModel_AssistedFactory get() {
    return newInstance(schedulersProvider, disposablesProvider, facebookManagerProvider, permissionsManagerProvider, apiServiceV1Provider, apiServiceV2Provider, authServiceProvider, loggerProvider, authKeyProvider, appPrefsProvider, cookieHelperProvider);
  }

  /**
   * Static shorthand for the constructor, with the same parameter order, so callers need not use
   * new directly.
   */
  public static HomeViewModel_AssistedFactory_Factory create(
      Provider<AppRxSchedulers> schedulersProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<FacebookManager> facebookManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<BeliveApiServiceV1> apiServiceV1Provider,
      Provider<BeliveApiServiceV2> apiServiceV2Provider,
      Provider<BeliveAuthService> authServiceProvider, Provider<Logger> loggerProvider,
      Provider<String> authKeyProvider, Provider<SharedPreferences> appPrefsProvider,
      Provider<CookieHelper> cookieHelperProvider) {
    return new HomeViewModel_AssistedFactory_Factory(schedulersProvider, disposablesProvider, facebookManagerProvider, permissionsManagerProvider, apiServiceV1Provider, apiServiceV2Provider, authServiceProvider, loggerProvider, authKeyProvider, appPrefsProvider, cookieHelperProvider);
  }

  /**
   * Public and static, so the assisted factory can be built from Providers without an instance of
   * this class. The Providers are forwarded as they are, not resolved.
   */
  public static HomeViewModel_AssistedFactory newInstance(
      Provider<AppRxSchedulers> schedulersProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<FacebookManager> facebookManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<BeliveApiServiceV1> apiServiceV1Provider,
      Provider<BeliveApiServiceV2> apiServiceV2Provider,
      Provider<BeliveAuthService> authServiceProvider, Provider<Logger> loggerProvider,
      Provider<String> authKeyProvider, Provider<SharedPreferences> appPrefsProvider,
      Provider<CookieHelper> cookieHelperProvider) {
    return new HomeViewModel_AssistedFactory(schedulersProvider, disposablesProvider, facebookManagerProvider, permissionsManagerProvider, apiServiceV1Provider, apiServiceV2Provider, authServiceProvider, loggerProvider, authKeyProvider, appPrefsProvider, cookieHelperProvider);
  }
}
