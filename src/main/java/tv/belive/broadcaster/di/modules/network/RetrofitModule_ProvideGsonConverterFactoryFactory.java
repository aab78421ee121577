/*
 * Produces a GsonConverterFactory by giving a Gson instance, taken from a Provider, to
 * RetrofitModule.provideGsonConverterFactory. Each get() fetches the Gson and asks the module
 * again, and a null converter factory is rejected with a NullPointerException.
 */
package tv.belive.broadcaster.di.modules.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitModule_ProvideGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final RetrofitModule module;

  /**
   * Read only inside get(), so the Gson is resolved lazily on each call.
   */
  private final Provider<Gson> gsonProvider;

  public RetrofitModule_ProvideGsonConverterFactoryFactory(RetrofitModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    return provideGsonConverterFactory(module, gsonProvider.get());
  }

  public static RetrofitModule_ProvideGsonConverterFactoryFactory create(RetrofitModule module,
      Provider<Gson> gsonProvider) {
    return new RetrofitModule_ProvideGsonConverterFactoryFactory(module, gsonProvider);
  }

  /**
   * Static path for a caller already holding a Gson; the same null check applies.
   */
  public static GsonConverterFactory provideGsonConverterFactory(RetrofitModule instance,
      Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideGsonConverterFactory(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
