/*
 * Assembles the use case for Dagger from five providers: database manager, Android context,
 * logger, Rx schedulers and a disposable container. All five are resolved afresh on each get call
 * and passed positionally to the constructor. create only stores the providers and newInstance
 * takes resolved values, so both paths reach the same constructor.
 */
package tv.belive.broadcaster.firebase_data_v2;

import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import tv.belive.broadcaster.util.AppRxSchedulers;
import tv.belive.broadcaster.util.Logger;

public final class FirebaseUseCaseV2_Factory implements Factory<FirebaseUseCaseV2> {
  private final Provider<FirebaseDatabaseManagerV2> firebaseDatabaseManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<AppRxSchedulers> schedulersProvider;

  /**
   * The CompositeDisposable this provider yields goes straight to the use case; whether successive
   * use cases share one container depends on the provider's binding, not on this factory.
   */
  private final Provider<CompositeDisposable> disposableProvider;

  public FirebaseUseCaseV2_Factory(
      Provider<FirebaseDatabaseManagerV2> firebaseDatabaseManagerProvider,
      Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<AppRxSchedulers> schedulersProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.firebaseDatabaseManagerProvider = firebaseDatabaseManagerProvider;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.schedulersProvider = schedulersProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public FirebaseUseCaseV2 get() {
    // Argument order is fixed as manager, context, logger, schedulers, disposable, and it must
    // stay in step with the use case constructor's parameters.
    return new FirebaseUseCaseV2(
        firebaseDatabaseManagerProvider.get(),
        contextProvider.get(),
        loggerProvider.get(),
        schedulersProvider.get(),
        disposableProvider.get());
  }

  public static FirebaseUseCaseV2_Factory create(
      Provider<FirebaseDatabaseManagerV2> firebaseDatabaseManagerProvider,
      Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<AppRxSchedulers> schedulersProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new FirebaseUseCaseV2_Factory(firebaseDatabaseManagerProvider, contextProvider,
        loggerProvider, schedulersProvider, disposableProvider);
  }

  public static FirebaseUseCaseV2 newInstance(
      FirebaseDatabaseManagerV2 firebaseDatabaseManager, Context context, Logger logger,
      AppRxSchedulers schedulers, CompositeDisposable disposable) {
    return new FirebaseUseCaseV2(firebaseDatabaseManager, context, logger, schedulers, disposable);
  }
}
