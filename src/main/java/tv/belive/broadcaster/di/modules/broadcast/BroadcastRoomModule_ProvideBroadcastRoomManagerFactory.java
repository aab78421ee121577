/*
 * Builds the BroadcastRoomManager from five dependencies. These are the message service produced
 * by the Scarlet-based factory, a SharedPreferences instance, a CompositeDisposable, the app's Rx
 * schedulers and a logger, all passed to BroadcastRoomModule.provideBroadcastRoomManager. The
 * constructor only stores providers, and nothing is resolved until get() runs. The manager
 * therefore sits at the end of a chain in which the message service must be obtainable before the
 * manager can be built.
 */
package tv.belive.broadcaster.di.modules.broadcast;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import tv.belive.broadcaster.broadcast.BroadcastMessageService;
import tv.belive.broadcaster.broadcast.BroadcastRoomManager;
import tv.belive.broadcaster.util.AppRxSchedulers;
import tv.belive.broadcaster.util.Logger;

public final class BroadcastRoomModule_ProvideBroadcastRoomManagerFactory implements Factory<BroadcastRoomManager> {
  private final BroadcastRoomModule module;

  private final Provider<BroadcastMessageService> messageServiceProvider;

  /**
   * The SharedPreferences supplied here becomes the manager's socketPrefs argument. Which
   * preferences file it is depends on how SharedPreferences is bound in the graph.
   */
  private final Provider<SharedPreferences> socketPrefsProvider;

  /**
   * The CompositeDisposable handed to the manager. Whether it is shared with other objects depends
   * on the scope of its own binding.
   */
  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<AppRxSchedulers> schedulersProvider;

  private final Provider<Logger> loggerProvider;

  public BroadcastRoomModule_ProvideBroadcastRoomManagerFactory(
      BroadcastRoomModule module, Provider<BroadcastMessageService> messageServiceProvider,
      Provider<SharedPreferences> socketPrefsProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<AppRxSchedulers> schedulersProvider, Provider<Logger> loggerProvider) {
    this.module = module;
    this.messageServiceProvider = messageServiceProvider;
    this.socketPrefsProvider = socketPrefsProvider;
    this.disposablesProvider = disposablesProvider;
    this.schedulersProvider = schedulersProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BroadcastRoomManager get() {
    // Each call asks all five providers for a value, in parameter order, before the module method
    // runs. Whether repeated calls receive the same or new instances is decided by each
    // dependency's own binding, not by this factory.
    return provideBroadcastRoomManager(module, messageServiceProvider.get(), socketPrefsProvider.get(), disposablesProvider.get(), schedulersProvider.get(), loggerProvider.get());
  }

  public static BroadcastRoomModule_ProvideBroadcastRoomManagerFactory create(
      BroadcastRoomModule module, Provider<BroadcastMessageService> messageServiceProvider,
      Provider<SharedPreferences> socketPrefsProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<AppRxSchedulers> schedulersProvider, Provider<Logger> loggerProvider) {
    return new BroadcastRoomModule_ProvideBroadcastRoomManagerFactory(module, messageServiceProvider, socketPrefsProvider, disposablesProvider, schedulersProvider, loggerProvider);
  }

  public static BroadcastRoomManager provideBroadcastRoomManager(BroadcastRoomModule instance,
      BroadcastMessageService messageService, SharedPreferences socketPrefs,
      CompositeDisposable disposables, AppRxSchedulers schedulers, Logger logger) {
    // A null manager from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideBroadcastRoomManager(messageService, socketPrefs, disposables, schedulers, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
