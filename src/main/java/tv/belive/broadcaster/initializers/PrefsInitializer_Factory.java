/*
 * Builds a PrefsInitializer for Dagger around a SharedPreferences provider, constructing a new
 * initializer on every get; newInstance accepts preferences already resolved.
 */
package tv.belive.broadcaster.initializers;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefsInitializer_Factory implements Factory<PrefsInitializer> {
  private final Provider<SharedPreferences> prefsProvider;

  public PrefsInitializer_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PrefsInitializer get() {
    // The preferences are read from the provider at call time rather than at factory construction.
    return new PrefsInitializer(prefsProvider.get());
  }

  public static PrefsInitializer_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new PrefsInitializer_Factory(prefsProvider);
  }

  public static PrefsInitializer newInstance(SharedPreferences prefs) {
    return new PrefsInitializer(prefs);
  }
}
