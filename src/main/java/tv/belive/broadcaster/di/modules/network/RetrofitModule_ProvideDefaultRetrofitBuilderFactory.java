/*
 * Assembles a Retrofit.Builder from a GsonConverterFactory and an RxJava2CallAdapterFactory, each
 * fetched from its own Provider, by calling RetrofitModule.provideDefaultRetrofitBuilder. get()
 * resolves the converter first and the call adapter second, matching argument order, before
 * delegating, and the module's builder is null-checked before it is returned.
 */
package tv.belive.broadcaster.di.modules.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitModule_ProvideDefaultRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final RetrofitModule module;

  /**
   * Supplies the JSON converter factory handed to the module as its first argument.
   */
  private final Provider<GsonConverterFactory> converterFactoryProvider;

  /**
   * Supplies the call adapter factory handed to the module as its second argument.
   */
  private final Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider;

  public RetrofitModule_ProvideDefaultRetrofitBuilderFactory(RetrofitModule module,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider) {
    this.module = module;
    this.converterFactoryProvider = converterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Both Providers are asked on every call, so any cost of building them recurs unless those
    // Providers cache their values.
    return provideDefaultRetrofitBuilder(module, converterFactoryProvider.get(), callAdapterFactoryProvider.get());
  }

  public static RetrofitModule_ProvideDefaultRetrofitBuilderFactory create(RetrofitModule module,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider) {
    return new RetrofitModule_ProvideDefaultRetrofitBuilderFactory(module, converterFactoryProvider, callAdapterFactoryProvider);
  }

  /**
   * Static path taking already resolved converter and adapter factories; a null builder from the
   * module raises a NullPointerException with the fixed message.
   */
  public static Retrofit.Builder provideDefaultRetrofitBuilder(RetrofitModule instance,
      GsonConverterFactory converterFactory, RxJava2CallAdapterFactory callAdapterFactory) {
    return Preconditions.checkNotNull(
        instance.provideDefaultRetrofitBuilder(converterFactory, callAdapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
