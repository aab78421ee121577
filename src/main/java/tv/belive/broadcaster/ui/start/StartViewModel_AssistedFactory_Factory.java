/*
 * Supplies StartViewModel_AssistedFactory objects to the dependency graph. It keeps eight
 * providers and passes the providers themselves, not their values, into each new assisted factory.
 * No scheduler, service, logger or preferences object is created when the factory is obtained;
 * they are resolved later, once per StartViewModel, inside StartViewModel_AssistedFactory.create.
 * An instance is obtained through create, and get then yields an assisted factory.
 */
package tv.belive.broadcaster.ui.start;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import tv.belive.broadcaster.api.BeliveApiServiceV1;
import tv.belive.broadcaster.api.BeliveAuthService;
import tv.belive.broadcaster.facebook.FacebookManager;
import tv.belive.broadcaster.util.AppRxSchedulers;
import tv.belive.broadcaster.util.Logger;
import tv.belive.broadcaster.util.PermissionsManager;

public final class StartViewModel_AssistedFactory_Factory implements Factory<StartViewModel_AssistedFactory> {
  private final Provider<AppRxSchedulers> schedulersProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<FacebookManager> facebookManagerProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<BeliveApiServiceV1> apiServiceV1Provider;

  private final Provider<BeliveAuthService> authServiceProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SharedPreferences> appPrefsProvider;

  public StartViewModel_AssistedFactory_Factory(Provider<AppRxSchedulers> schedulersProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<FacebookManager> facebookManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<BeliveApiServiceV1> apiServiceV1Provider,
      Provider<BeliveAuthService> authServiceProvider, Provider<Logger> loggerProvider,
      Provider<SharedPreferences> appPrefsProvider) {
    this.schedulersProvider = schedulersProvider;
    this.disposablesProvider = disposablesProvider;
    this.facebookManagerProvider = facebookManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.apiServiceV1Provider = apiServiceV1Provider;
    this.authServiceProvider = authServiceProvider;
    this.loggerProvider = loggerProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  @Override
  public StartViewModel_AssistedFactory get() {
    // Every call builds a fresh assisted factory, but the eight providers it receives are the same
    // objects each time, so all those factories draw from identical bindings.
    return newInstance(schedulersProvider, disposablesProvider, facebookManagerProvider, permissionsManagerProvider, apiServiceV1Provider, authServiceProvider, loggerProvider, appPrefsProvider);
  }

  /**
   * This is the static entry point; it only wraps the providers and resolves none of them.
   */
  public static StartViewModel_AssistedFactory_Factory create(
      Provider<AppRxSchedulers> schedulersProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<FacebookManager> facebookManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<BeliveApiServiceV1> apiServiceV1Provider,
      Provider<BeliveAuthService> authServiceProvider, Provider<Logger> loggerProvider,
      Provider<SharedPreferences> appPrefsProvider) {
    return new StartViewModel_AssistedFactory_Factory(schedulersProvider, disposablesProvider, facebookManagerProvider, permissionsManagerProvider, apiServiceV1Provider, authServiceProvider, loggerProvider, appPrefsProvider);
  }

  /**
   * Builds an assisted factory from providers the caller already holds, without first creating
   * this wrapper; parameter order matches the assisted factory's constructor.
   */
  public static StartViewModel_AssistedFactory newInstance(
      Provider<AppRxSchedulers> schedulersProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<FacebookManager> facebookManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<BeliveApiServiceV1> apiServiceV1Provider,
      Provider<BeliveAuthService> authServiceProvider, Provider<Logger> loggerProvider,
      Provider<SharedPreferences> appPrefsProvider) {
    return new StartViewModel_AssistedFactory(schedulersProvider, disposablesProvider, facebookManagerProvider, permissionsManagerProvider, apiServiceV1Provider, authServiceProvider, loggerProvider, appPrefsProvider);
  }
}
