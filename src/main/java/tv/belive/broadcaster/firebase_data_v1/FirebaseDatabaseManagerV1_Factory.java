/*
 * Builds FirebaseDatabaseManagerV1 instances for Dagger through its constructor. get() draws a
 * Context, a Logger and a String url from three providers and passes them, in that order, to the
 * constructor. newInstance offers the same construction from values the caller already holds.
 */
package tv.belive.broadcaster.firebase_data_v1;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.belive.broadcaster.util.Logger;

public final class FirebaseDatabaseManagerV1_Factory implements Factory<FirebaseDatabaseManagerV1> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * The url is supplied through its own String provider and passed on unchanged as the third
   * constructor argument.
   */
  private final Provider<String> urlProvider;

  public FirebaseDatabaseManagerV1_Factory(
      Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<String> urlProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public FirebaseDatabaseManagerV1 get() {
    // A new manager is built on each call, and its dependencies are fetched left to right; this
    // factory caches nothing.
    return new FirebaseDatabaseManagerV1(contextProvider.get(), loggerProvider.get(), urlProvider.get());
  }

  public static FirebaseDatabaseManagerV1_Factory create(
      Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<String> urlProvider) {
    return new FirebaseDatabaseManagerV1_Factory(contextProvider, loggerProvider, urlProvider);
  }

  /**
   * Constructs directly from the given arguments, with no provider lookups and no null checks.
   */
  public static FirebaseDatabaseManagerV1 newInstance(Context context, Logger logger, String url) {
    return new FirebaseDatabaseManagerV1(context, logger, url);
  }
}
