/*
 * Produces the BroadcastMessageService by handing a Scarlet instance to
 * BroadcastRoomModule.provideBroadcastMessageService. get() draws the Scarlet from its provider at
 * call time. The static method performs the same step for callers that already hold the module and
 * a Scarlet.
 */
package tv.belive.broadcaster.di.modules.broadcast;

import com.tinder.scarlet.Scarlet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.belive.broadcaster.broadcast.BroadcastMessageService;

public final class BroadcastRoomModule_ProvideBroadcastMessageServiceFactory implements Factory<BroadcastMessageService> {
  private final BroadcastRoomModule module;

  private final Provider<Scarlet> scarletProvider;

  public BroadcastRoomModule_ProvideBroadcastMessageServiceFactory(
      BroadcastRoomModule module, Provider<Scarlet> scarletProvider) {
    this.module = module;
    this.scarletProvider = scarletProvider;
  }

  @Override
  public BroadcastMessageService get() {
    // Scarlet is resolved lazily here, so constructing this factory does not build a Scarlet.
    return provideBroadcastMessageService(module, scarletProvider.get());
  }

  public static BroadcastRoomModule_ProvideBroadcastMessageServiceFactory create(
      BroadcastRoomModule module, Provider<Scarlet> scarletProvider) {
    return new BroadcastRoomModule_ProvideBroadcastMessageServiceFactory(module, scarletProvider);
  }

  public static BroadcastMessageService provideBroadcastMessageService(
      BroadcastRoomModule instance, Scarlet scarlet) {
    // The call fails fast with a NullPointerException when the module yields null, because the
    // binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        instance.provideBroadcastMessageService(scarlet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
