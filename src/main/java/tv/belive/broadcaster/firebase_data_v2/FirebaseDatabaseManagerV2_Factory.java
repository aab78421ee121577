/*
 * Builds a database manager for Dagger from two providers, a URL string and a logger. It pulls a
 * fresh value from each on every get call. create only stores the providers, while newInstance
 * takes already-resolved arguments.
 */
package tv.belive.broadcaster.firebase_data_v2;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.belive.broadcaster.util.Logger;

public final class FirebaseDatabaseManagerV2_Factory implements Factory<FirebaseDatabaseManagerV2> {
  private final Provider<String> firebaseDatabaseUrlProvider;

  private final Provider<Logger> loggerProvider;

  public FirebaseDatabaseManagerV2_Factory(Provider<String> firebaseDatabaseUrlProvider,
      Provider<Logger> loggerProvider) {
    this.firebaseDatabaseUrlProvider = firebaseDatabaseUrlProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FirebaseDatabaseManagerV2 get() {
    // Arguments follow the manager constructor's order, URL then logger; each call constructs a
    // new manager, so any sharing must come from how this factory is bound.
    return new FirebaseDatabaseManagerV2(
        firebaseDatabaseUrlProvider.get(),
        loggerProvider.get());
  }

  public static FirebaseDatabaseManagerV2_Factory create(
      Provider<String> firebaseDatabaseUrlProvider, Provider<Logger> loggerProvider) {
    return new FirebaseDatabaseManagerV2_Factory(firebaseDatabaseUrlProvider, loggerProvider);
  }

  public static FirebaseDatabaseManagerV2 newInstance(
      String firebaseDatabaseUrl, Logger logger) {
    return new FirebaseDatabaseManagerV2(firebaseDatabaseUrl, logger);
  }
}
