/*
 * Builds a TimberInitializer for Dagger around a BeliveLogger provider, creating a new initializer
 * per get call; newInstance takes a logger already resolved.
 */
package tv.belive.broadcaster.initializers;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.belive.broadcaster.util.BeliveLogger;

public final class TimberInitializer_Factory implements Factory<TimberInitializer> {
  private final Provider<BeliveLogger> loggerProvider;

  public TimberInitializer_Factory(Provider<BeliveLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public TimberInitializer get() {
    // The logger is resolved only when get runs, so building the factory does not itself require a
    // BeliveLogger.
    return new TimberInitializer(loggerProvider.get());
  }

  public static TimberInitializer_Factory create(Provider<BeliveLogger> loggerProvider) {
    return new TimberInitializer_Factory(loggerProvider);
  }

  public static TimberInitializer newInstance(BeliveLogger logger) {
    return new TimberInitializer(logger);
  }
}
