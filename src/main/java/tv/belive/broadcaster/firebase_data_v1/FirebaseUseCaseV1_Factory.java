/*
 * Builds FirebaseUseCaseV1 instances for Dagger by constructor injection. get() fetches four
 * dependencies from their providers: the FirebaseDatabaseManagerV1, a Context, a Logger and the
 * AppRxSchedulers. It passes them to the constructor in that order. newInstance builds the same
 * object from values the caller already has.
 */
package tv.belive.broadcaster.firebase_data_v1;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.belive.broadcaster.util.AppRxSchedulers;
import tv.belive.broadcaster.util.Logger;

public final class FirebaseUseCaseV1_Factory implements Factory<FirebaseUseCaseV1> {
  /**
   * The database manager comes through a Provider, so which instance the use case gets is decided
   * by that provider's binding, often FirebaseDatabaseManagerV1_Factory.
   */
  private final Provider<FirebaseDatabaseManagerV1> dbManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<AppRxSchedulers> schedulersProvider;

  public FirebaseUseCaseV1_Factory(
      Provider<FirebaseDatabaseManagerV1> dbManagerProvider,
      Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<AppRxSchedulers> schedulersProvider) {
    this.dbManagerProvider = dbManagerProvider;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public FirebaseUseCaseV1 get() {
    // Every call creates a new FirebaseUseCaseV1. Its arguments are fetched left to right, so the
    // database manager is resolved first and the schedulers last.
    return new FirebaseUseCaseV1(dbManagerProvider.get(), contextProvider.get(), loggerProvider.get(), schedulersProvider.get());
  }

  public static FirebaseUseCaseV1_Factory create(
      Provider<FirebaseDatabaseManagerV1> dbManagerProvider,
      Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<AppRxSchedulers> schedulersProvider) {
    return new FirebaseUseCaseV1_Factory(dbManagerProvider, contextProvider, loggerProvider, schedulersProvider);
  }

  /**
   * Calls the constructor directly with the supplied objects, bypassing the providers; the
   * argument order must match the constructor: manager, context, logger, schedulers.
   */
  public static FirebaseUseCaseV1 newInstance(
      FirebaseDatabaseManagerV1 dbManager,
      Context context,
      Logger logger,
      AppRxSchedulers schedulers) {
    return new FirebaseUseCaseV1(dbManager, context, logger, schedulers);
  }
}
