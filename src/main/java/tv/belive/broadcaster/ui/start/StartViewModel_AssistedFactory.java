/*
 * Builds StartViewModel instances by pairing three values known only at call time with eight
 * dependencies supplied through injected providers. The call-time values are the state, the
 * activity and a navigator provider. The constructor only stores the providers, and nothing is
 * resolved until create runs.
 */
package tv.belive.broadcaster.ui.start;

import android.app.Activity;
import android.content.SharedPreferences;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import tv.belive.broadcaster.AppNavigator;
import tv.belive.broadcaster.api.BeliveApiServiceV1;
import tv.belive.broadcaster.api.BeliveAuthService;
import tv.belive.broadcaster.facebook.FacebookManager;
import tv.belive.broadcaster.util.AppRxSchedulers;
import tv.belive.broadcaster.util.Logger;
import tv.belive.broadcaster.util.PermissionsManager;

public final class StartViewModel_AssistedFactory implements StartViewModel.Factory {
  private final Provider<AppRxSchedulers> schedulers;

  private final Provider<CompositeDisposable> disposables;

  private final Provider<FacebookManager> facebookManager;

  private final Provider<PermissionsManager> permissionsManager;

  private final Provider<BeliveApiServiceV1> apiServiceV1;

  private final Provider<BeliveAuthService> authService;

  private final Provider<Logger> logger;

  private final Provider<SharedPreferences> appPrefs;

  @Inject
  public StartViewModel_AssistedFactory(Provider<AppRxSchedulers> schedulers,
      Provider<CompositeDisposable> disposables, Provider<FacebookManager> facebookManager,
      Provider<PermissionsManager> permissionsManager, Provider<BeliveApiServiceV1> apiServiceV1,
      Provider<BeliveAuthService> authService, Provider<Logger> logger,
      @Named("app") Provider<SharedPreferences> appPrefs) {
    this.schedulers = schedulers;
    this.disposables = disposables;
    this.facebookManager = facebookManager;
    this.permissionsManager = permissionsManager;
    this.apiServiceV1 = apiServiceV1;
    this.authService = authService;
    this.logger = logger;
    this.appPrefs = appPrefs;
  }

  @Override
  public StartViewModel create(StartState state, Activity activity,
      Provider<AppNavigator> appNavigatorProvider) {
    // Each call fetches a value from every one of the eight providers, so whether two view models
    // share a scheduler, disposable container or service depends on how those bindings are scoped.
    // Argument order must match the StartViewModel constructor exactly.
    return new StartViewModel(state, activity, appNavigatorProvider, schedulers.get(), disposables.get(), facebookManager.get(), permissionsManager.get(), apiServiceV1.get(), authService.get(), logger.get(), appPrefs.get());
  }
}
