/*
 * Produces the SharedPreferences used for cookies by asking a NetworkModule for them with a
 * Context fetched from a Provider. get() resolves the Context first and passes it to the static
 * helper, which delegates to the module and refuses a null result.
 */
package tv.belive.broadcaster.di.modules.network;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideCookieSharedPrefsFactory implements Factory<SharedPreferences> {
  private final NetworkModule module;

  /**
   * The Context is not read here; it is looked up only when get() runs.
   */
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideCookieSharedPrefsFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached in this factory, so each call fetches a Context and asks the module again.
    return provideCookieSharedPrefs(module, contextProvider.get());
  }

  public static NetworkModule_ProvideCookieSharedPrefsFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideCookieSharedPrefsFactory(module, contextProvider);
  }

  /**
   * Callable directly with a module and Context already in hand; a null from the module raises a
   * NullPointerException.
   */
  public static SharedPreferences provideCookieSharedPrefs(NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideCookieSharedPrefs(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
