/*
 * Supplies Dagger with the SharedPreferences object that the ScarletModule builds from a Context.
 * get() takes a Context from its provider and passes it, with the module, to the static
 * provideSocketSharedPrefs. That method calls the module and rejects null.
 */
package tv.belive.broadcaster.di.modules.network;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScarletModule_ProvideSocketSharedPrefsFactory
    implements Factory<SharedPreferences> {
  private final ScarletModule module;

  private final Provider<Context> contextProvider;

  public ScarletModule_ProvideSocketSharedPrefsFactory(
      ScarletModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched on each call, and the module decides which preferences file it opens
    // from it.
    return provideSocketSharedPrefs(module, contextProvider.get());
  }

  public static ScarletModule_ProvideSocketSharedPrefsFactory create(
      ScarletModule module, Provider<Context> contextProvider) {
    return new ScarletModule_ProvideSocketSharedPrefsFactory(module, contextProvider);
  }

  public static SharedPreferences provideSocketSharedPrefs(
      ScarletModule instance, Context context) {
    // A null from the module raises a NullPointerException with this message instead of injecting
    // null.
    return Preconditions.checkNotNull(
        instance.provideSocketSharedPrefs(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
