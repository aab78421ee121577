/*
 * Supplies Dagger with the RxJava2 stream adapter factory, which needs no inputs besides the
 * ScarletModule. get() forwards to the static method, which calls the module and fails on null.
 */
package tv.belive.broadcaster.di.modules.network;

import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScarletModule_ProvideRxStreamAdapterFactoryFactory
    implements Factory<RxJava2StreamAdapterFactory> {
  private final ScarletModule module;

  public ScarletModule_ProvideRxStreamAdapterFactoryFactory(ScarletModule module) {
    this.module = module;
  }

  @Override
  public RxJava2StreamAdapterFactory get() {
    // No cached value is kept, so each get() calls the module method again.
    return provideRxStreamAdapterFactory(module);
  }

  public static ScarletModule_ProvideRxStreamAdapterFactoryFactory create(ScarletModule module) {
    return new ScarletModule_ProvideRxStreamAdapterFactoryFactory(module);
  }

  public static RxJava2StreamAdapterFactory provideRxStreamAdapterFactory(ScarletModule instance) {
    // Throws a NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(
        instance.provideRxStreamAdapterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
