/*
 * Lets Dagger build BroadcastPresenter_AssistedFactory by holding the twelve providers that
 * factory needs and passing them through unchanged. Because it forwards Provider objects instead
 * of calling get on them, building the assisted factory resolves no service; services are resolved
 * only when BroadcastPresenter_AssistedFactory.create later builds a presenter. The static create
 * method builds this wrapper, while newInstance builds the product directly from providers, so the
 * product can be made without going through this class.
 */
package tv.belive.broadcaster.ui.broadcast;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import tv.belive.broadcaster.api.BeliveApiServiceV1;
import tv.belive.broadcaster.api.BeliveApiServiceV2;
import tv.belive.broadcaster.audio.AudioManager;
import tv.belive.broadcaster.broadcast.BroadcastRoomManager;
import tv.belive.broadcaster.firebase_data_v1.FirebaseDatabaseManagerV1;
import tv.belive.broadcaster.firebase_data_v2.FirebaseDatabaseManagerV2;
import tv.belive.broadcaster.util.AppRxSchedulers;
import tv.belive.broadcaster.util.Logger;

/**
 * get has no caching, so each call returns a new BroadcastPresenter_AssistedFactory even though
 * all of them share the same provider objects.
 */
public final class BroadcastPresenter_AssistedFactory_Factory implements Factory<BroadcastPresenter_AssistedFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<BeliveApiServiceV1> apiServiceV1Provider;

  private final Provider<BeliveApiServiceV2> apiServiceV2Provider;

  private final Provider<BroadcastRoomManager> roomManagerProvider;

  private final Provider<FirebaseDatabaseManagerV1> dbManagerV1Provider;

  private final Provider<FirebaseDatabaseManagerV2> dbManagerV2Provider;
  
  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<AppRxSchedulers> schedulersProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * This parameter carries no qualifier, so the caller must supply the provider bound under the
   * socket-prefs name. The provider is forwarded as given, and the assisted factory later reads
   * its preferences from it.
   */
  private final Provider<SharedPreferences> socketPrefsProvider;

  /**
   * Only stores references; no provider is asked for a value here, so building this factory
   * creates no service objects.
   */
  public BroadcastPresenter_AssistedFactory_Factory(Provider<Context> contextProvider,
      Provider<Application> applicationProvider,
      Provider<BeliveApiServiceV1> apiServiceV1Provider,
      Provider<BeliveApiServiceV2> apiServiceV2Provider,
      Provider<BroadcastRoomManager> roomManagerProvider,
      Provider<FirebaseDatabaseManagerV1> dbManagerV1Provider,
      Provider<FirebaseDatabaseManagerV2> dbManagerV2Provider,
      Provider<AudioManager> audioManagerProvider,
      Provider<CompositeDisposable> disposablesProvider, Provider<AppRxSchedulers> schedulersProvider,
      Provider<Logger> loggerProvider,
      Provider<SharedPreferences> socketPrefsProvider) {
    this.contextProvider = contextProvider;
    this.applicationProvider = applicationProvider;
    this.apiServiceV1Provider = apiServiceV1Provider;
    this.apiServiceV2Provider = apiServiceV2Provider;
    this.roomManagerProvider = roomManagerProvider;
    this.dbManagerV1Provider = dbManagerV1Provider;
    this.dbManagerV2Provider = dbManagerV2Provider;
    this.audioManagerProvider = audioManagerProvider;
    this.disposablesProvider = disposablesProvider;
    this.schedulersProvider = schedulersProvider;
    this.loggerProvider = loggerProvider;
    this.socketPrefsProvider = socketPrefsProvider;
  }

  @Override
  public BroadcastPresenter_AssistedFactory get() {
    // Passes the provider fields themselves, not their values, which keeps the assisted factory's
    // dependencies lazy until a presenter is actually created.
    return newInstance(contextProvider, applicationProvider, apiServiceV1Provider, apiServiceV2Provider, roomManagerProvider, dbManagerV1Provider, dbManagerV2Provider, audioManagerProvider, disposablesProvider, schedulersProvider, loggerProvider, socketPrefsProvider);
  }

  /**
   * Static entry point for wiring this factory; it does nothing beyond calling the constructor
   * with the same arguments in the same order.
   */
  public static BroadcastPresenter_AssistedFactory_Factory create(
      Provider<Context> contextProvider, Provider<Application> applicationProvider,
      Provider<BeliveApiServiceV1> apiServiceV1Provider,
      Provider<BeliveApiServiceV2> apiServiceV2Provider,
      Provider<BroadcastRoomManager> roomManagerProvider,
      Provider<FirebaseDatabaseManagerV1> dbManagerV1Provider,
      Provider<FirebaseDatabaseManagerV2> dbManagerV2Provider,
      Provider<AudioManager> audioManagerProvider,
      Provider<CompositeDisposable> disposablesProvider, Provider<AppRxSchedulers> schedulersProvider,
      Provider<Logger> loggerProvider,
      Provider<SharedPreferences> socketPrefsProvider) {
    return new BroadcastPresenter_AssistedFactory_Factory(contextProvider, applicationProvider, apiServiceV1Provider, apiServiceV2Provider, roomManagerProvider, dbManagerV1Provider, dbManagerV2Provider, audioManagerProvider, disposablesProvider, schedulersProvider, loggerProvider, socketPrefsProvider);
  }

  /**
   * Each of the twelve parameters has a distinct generic type, so a misordered call fails to
   * compile rather than silently wiring the wrong service into the assisted factory.
   */
  public static BroadcastPresenter_AssistedFactory newInstance(Provider<Context> contextProvider,
      Provider<Application> applicationProvider,
      Provider<BeliveApiServiceV1> apiServiceV1Provider,
      Provider<BeliveApiServiceV2> apiServiceV2Provider,
      Provider<BroadcastRoomManager> roomManagerProvider,
      Provider<FirebaseDatabaseManagerV1> dbManagerV1Provider,
      Provider<FirebaseDatabaseManagerV2> dbManagerV2Provider,
      Provider<AudioManager> audioManagerProvider,
      Provider<CompositeDisposable> disposablesProvider, Provider<AppRxSchedulers> schedulersProvider,
      Provider<Logger> loggerProvider,
      Provider<SharedPreferences> socketPrefsProvider) {
    // The order mirrors the assisted factory's constructor; the result holds these same provider
    // objects, so any scoping they carry applies unchanged to every presenter it builds.
    return new BroadcastPresenter_AssistedFactory(contextProvider, applicationProvider, apiServiceV1Provider, apiServiceV2Provider, roomManagerProvider, dbManagerV1Provider, dbManagerV2Provider, audioManagerProvider, disposablesProvider, schedulersProvider, loggerProvider, socketPrefsProvider);
  }
}
