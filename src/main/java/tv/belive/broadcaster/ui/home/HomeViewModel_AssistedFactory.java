/*
 * Builds a HomeViewModel from three values given at call time (state, activity and navigator
 * Provider) plus eleven dependencies held as Providers. Each create call resolves every Provider
 * afresh. Whether view models share a CompositeDisposable, SharedPreferences or service instance
 * therefore depends on how those Providers are scoped in the binding graph, not on this class.
 */
package tv.belive.broadcaster.ui.home;

import android.app.Activity;
import android.content.SharedPreferences;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import tv.belive.broadcaster.AppNavigator;
import tv.belive.broadcaster.api.BeliveApiServiceV1;
import tv.belive.broadcaster.api.BeliveApiServiceV2;
import tv.belive.broadcaster.api.BeliveAuthService;
import tv.belive.broadcaster.facebook.FacebookManager;
import tv.belive.broadcaster.util.AppRxSchedulers;
import tv.belive.broadcaster.util.CookieHelper;
import tv.belive.broadcaster.util.Logger;
import tv.belive.broadcaster.util.PermissionsManager;

public final class HomeViewModel_AssistedFactory implements HomeViewModel.Factory {
  private final Provider<AppRxSchedulers> schedulers;

  private final Provider<CompositeDisposable> disposables;

  private final Provider<FacebookManager> facebookManager;

  private final Provider<PermissionsManager> permissionsManager;

  private final Provider<BeliveApiServiceV1> apiServiceV1;

  private final Provider<BeliveApiServiceV2> apiServiceV2;

  private final Provider<BeliveAuthService> authService;

  private final Provider<Logger> logger;

  /**
   * Resolved only inside create, so the key is read for each view model rather than fixed when the
   * factory is constructed.
   */
  private final Provider<String> authKey;

  private final Provider<SharedPreferences> appPrefs;

  private final Provider<CookieHelper> cookieHelper;

  @Inject
  public HomeViewModel_AssistedFactory(Provider<AppRxSchedulers> schedulers,
      Provider<CompositeDisposable> disposables, Provider<FacebookManager> facebookManager,
      Provider<PermissionsManager> permissionsManager,
      Provider<BeliveApiServiceV1> apiServiceV1, Provider<BeliveApiServiceV2> apiServiceV2,
      Provider<BeliveAuthService> authService, Provider<Logger> logger,
      @Named("basic-auth-key") Provider<String> authKey,
      @Named("app") Provider<SharedPreferences> appPrefs, Provider<CookieHelper> cookieHelper) {
    this.schedulers = schedulers;
    this.disposables = disposables;
    this.facebookManager = facebookManager;
    this.permissionsManager = permissionsManager;
    this.apiServiceV1 = apiServiceV1;
    this.apiServiceV2 = apiServiceV2;
    this.authService = authService;
    this.logger = logger;
    this.authKey = authKey;
    this.appPrefs = appPrefs;
    this.cookieHelper = cookieHelper;
  }

  @Override
  public HomeViewModel create(HomeState state, Activity activity,
      Provider<AppNavigator> appNavigatorProvider) {
    // Argument order must match HomeViewModel's constructor: the three call-time values first,
    // then the resolved dependencies in field order. The navigator stays a Provider, and every
    // other dependency is a fresh get() result.
    return new HomeViewModel(state, activity, appNavigatorProvider, schedulers.get(), disposables.get(), facebookManager.get(), permissionsManager.get(), apiServiceV1.get(), apiServiceV2.get(), authService.get(), logger.get(), authKey.get(), appPrefs.get(), cookieHelper.get());
  }
}
