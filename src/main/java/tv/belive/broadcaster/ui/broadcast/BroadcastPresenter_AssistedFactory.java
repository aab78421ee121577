/*
 * Implements BroadcastPresenter.Factory by combining values known only at call time (two ids, an
 * auth token, a device id, a Firebase key, a host flag, a user type and a model) with services
 * taken from the injection graph. The constructor only stores twelve Providers; nothing is
 * resolved until create runs, and then each provider is asked once per presenter. Whether two
 * presenters share a service, such as the CompositeDisposable, depends on how that binding is
 * scoped in the graph, not on this class.
 */
package tv.belive.broadcaster.ui.broadcast;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import tv.belive.broadcaster.UserType;
import tv.belive.broadcaster.api.BeliveApiServiceV1;
import tv.belive.broadcaster.api.BeliveApiServiceV2;
import tv.belive.broadcaster.audio.AudioManager;
import tv.belive.broadcaster.broadcast.BroadcastRoomManager;
import tv.belive.broadcaster.firebase_data_v1.FirebaseDatabaseManagerV1;
import tv.belive.broadcaster.firebase_data_v2.FirebaseDatabaseManagerV2;
import tv.belive.broadcaster.models.v1.BroadcastModel;
import tv.belive.broadcaster.util.AppRxSchedulers;
import tv.belive.broadcaster.util.Logger;

public final class BroadcastPresenter_AssistedFactory implements BroadcastPresenter.Factory {
  /**
   * Providers delay resolution until create, so unscoped bindings yield a fresh object for each
   * presenter built.
   */
  private final Provider<Context> context;

  private final Provider<Application> application;

  private final Provider<BeliveApiServiceV1> apiServiceV1;

  private final Provider<BeliveApiServiceV2> apiServiceV2;

  private final Provider<BroadcastRoomManager> roomManager;

  private final Provider<FirebaseDatabaseManagerV1> dbManagerV1;

  private final Provider<FirebaseDatabaseManagerV2> dbManagerV2;

  private final Provider<AudioManager> audioManager;

  private final Provider<CompositeDisposable> disposables;

  private final Provider<AppRxSchedulers> schedulers;

  private final Provider<Logger> logger;

  /**
   * The socket-prefs qualifier selects that particular SharedPreferences binding rather than any
   * other the graph offers.
   */
  private final Provider<SharedPreferences> socketPrefs;

  @Inject
  public BroadcastPresenter_AssistedFactory(Provider<Context> context,
      Provider<Application> application, Provider<BeliveApiServiceV1> apiServiceV1,
      Provider<BeliveApiServiceV2> apiServiceV2, Provider<BroadcastRoomManager> roomManager,
      Provider<FirebaseDatabaseManagerV1> dbManagerV1,
      Provider<FirebaseDatabaseManagerV2> dbManagerV2, Provider<AudioManager> audioManager,
      Provider<CompositeDisposable> disposables, Provider<AppRxSchedulers> schedulers,
      Provider<Logger> logger, @Named("socket-prefs") Provider<SharedPreferences> socketPrefs) {
    this.context = context;
    this.application = application;
    this.apiServiceV1 = apiServiceV1;
    this.apiServiceV2 = apiServiceV2;
    this.roomManager = roomManager;
    this.dbManagerV1 = dbManagerV1;
    this.dbManagerV2 = dbManagerV2;
    this.audioManager = audioManager;
    this.disposables = disposables;
    this.schedulers = schedulers;
    this.logger = logger;
    this.socketPrefs = socketPrefs;
  }

  @Override
  public BroadcastPresenter create(int broadcastId, int userId, String authToken,
      String deviceId, String firebaseBroadcastKey, boolean hostMe,
      UserType userType, BroadcastModel broadcastModel) {
    // Argument order must match BroadcastPresenter's constructor exactly. Runtime values come
    // first, then the services in field order. The two int ids and the three adjacent Strings
    // (authToken, deviceId, firebaseBroadcastKey) share types, so swapping any of them would still
    // compile.
    return new BroadcastPresenter(broadcastId, userId, authToken, deviceId, firebaseBroadcastKey, hostMe,
         userType,  broadcastModel, context.get(), application.get(), apiServiceV1.get(), apiServiceV2.get(), roomManager.get(), dbManagerV1.get(), dbManagerV2.get(), audioManager.get(), disposables.get(), schedulers.get(), logger.get(), socketPrefs.get());
  }
}
