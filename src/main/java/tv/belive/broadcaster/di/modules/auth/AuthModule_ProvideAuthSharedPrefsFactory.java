/*
 * Supplies SharedPreferences from AuthModule.provideAuthSharedPrefs, given a Context drawn from
 * the provider. The Context is looked up on every get() before the module call, and no result is
 * stored. A null return is turned into a NullPointerException.
 */
package tv.belive.broadcaster.di.modules.auth;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideAuthSharedPrefsFactory
    implements Factory<SharedPreferences> {
  private final AuthModule module;

  private final Provider<Context> contextProvider;

  public AuthModule_ProvideAuthSharedPrefsFactory(
      AuthModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideAuthSharedPrefs(module, contextProvider.get());
  }

  public static AuthModule_ProvideAuthSharedPrefsFactory create(
      AuthModule module, Provider<Context> contextProvider) {
    return new AuthModule_ProvideAuthSharedPrefsFactory(module, contextProvider);
  }

  /**
   * Callable directly with a Context already at hand, bypassing the provider; the same non-null
   * rule applies.
   */
  public static SharedPreferences provideAuthSharedPrefs(
      AuthModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAuthSharedPrefs(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
