/*
 * Produces a Scarlet.Configuration from a Lifecycle, a GsonMessageAdapter.Factory and an
 * RxJava2StreamAdapterFactory by calling ScarletModule.provideDefaultConfiguration. Each input
 * comes from its own Provider and is resolved afresh on every get(), in the order lifecycle,
 * message adapter factory, stream adapter factory. The module's result passes through
 * Preconditions.checkNotNull, so a null configuration fails at once with a NullPointerException
 * instead of being returned to the caller.
 */
package tv.belive.broadcaster.di.modules.network;

import com.tinder.scarlet.Lifecycle;
import com.tinder.scarlet.Scarlet;
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter;
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScarletModule_ProvideDefaultConfigurationFactory implements Factory<Scarlet.Configuration> {
  private final ScarletModule module;

  /**
   * Supplies the Lifecycle passed to the module as its first argument; it is not read until get()
   * runs.
   */
  private final Provider<Lifecycle> lifecycleProvider;

  /**
   * Supplies the Gson-based message adapter factory passed as the second argument.
   */
  private final Provider<GsonMessageAdapter.Factory> messageAdapterFactoryProvider;

  /**
   * Supplies the RxJava2 stream adapter factory passed as the third argument.
   */
  private final Provider<RxJava2StreamAdapterFactory> streamAdapterFactoryProvider;

  public ScarletModule_ProvideDefaultConfigurationFactory(ScarletModule module,
      Provider<Lifecycle> lifecycleProvider,
      Provider<GsonMessageAdapter.Factory> messageAdapterFactoryProvider,
      Provider<RxJava2StreamAdapterFactory> streamAdapterFactoryProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.messageAdapterFactoryProvider = messageAdapterFactoryProvider;
    this.streamAdapterFactoryProvider = streamAdapterFactoryProvider;
  }

  @Override
  public Scarlet.Configuration get() {
    // All three Providers are asked on every call, so nothing resolved here is cached or shared
    // between calls by this class.
    return provideDefaultConfiguration(module, lifecycleProvider.get(), messageAdapterFactoryProvider.get(), streamAdapterFactoryProvider.get());
  }

  public static ScarletModule_ProvideDefaultConfigurationFactory create(ScarletModule module,
      Provider<Lifecycle> lifecycleProvider,
      Provider<GsonMessageAdapter.Factory> messageAdapterFactoryProvider,
      Provider<RxJava2StreamAdapterFactory> streamAdapterFactoryProvider) {
    return new ScarletModule_ProvideDefaultConfigurationFactory(module, lifecycleProvider, messageAdapterFactoryProvider, streamAdapterFactoryProvider);
  }

  /**
   * Static path for callers that already hold the lifecycle and both adapter factories; the
   * module's configuration is null-checked with the fixed message before it is returned.
   */
  public static Scarlet.Configuration provideDefaultConfiguration(ScarletModule instance,
      Lifecycle lifecycle, GsonMessageAdapter.Factory messageAdapterFactory,
      RxJava2StreamAdapterFactory streamAdapterFactory) {
    return Preconditions.checkNotNull(
        instance.provideDefaultConfiguration(lifecycle, messageAdapterFactory, streamAdapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
