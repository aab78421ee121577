/*
 * Supplies Dagger with the Gson message adapter factory. get() fetches a Gson from its provider
 * and hands it, with the stored ScarletModule, to the static provideGsonMessageAdapterFactory.
 * That method delegates to the module and rejects a null return. The static method can also be
 * called directly when a Gson is already at hand.
 */
package tv.belive.broadcaster.di.modules.network;

import com.google.gson.Gson;
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScarletModule_ProvideGsonMessageAdapterFactoryFactory
    implements Factory<GsonMessageAdapter.Factory> {
  private final ScarletModule module;

  private final Provider<Gson> gsonProvider;

  public ScarletModule_ProvideGsonMessageAdapterFactoryFactory(
      ScarletModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonMessageAdapter.Factory get() {
    // A Gson is fetched on each call, and the module method runs again each time, so this factory
    // itself keeps no single adapter factory.
    return provideGsonMessageAdapterFactory(module, gsonProvider.get());
  }

  public static ScarletModule_ProvideGsonMessageAdapterFactoryFactory create(
      ScarletModule module, Provider<Gson> gsonProvider) {
    return new ScarletModule_ProvideGsonMessageAdapterFactoryFactory(module, gsonProvider);
  }

  public static GsonMessageAdapter.Factory provideGsonMessageAdapterFactory(
      ScarletModule instance, Gson gson) {
    // A null from the module causes a NullPointerException with this message rather than a null
    // binding.
    return Preconditions.checkNotNull(
        instance.provideGsonMessageAdapterFactory(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
