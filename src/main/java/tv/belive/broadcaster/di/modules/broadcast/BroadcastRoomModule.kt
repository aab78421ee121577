package tv.belive.broadcaster.di.modules.broadcast

import android.content.SharedPreferences
import com.tinder.scarlet.Scarlet
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Named
import javax.inject.Singleton
import tv.belive.broadcaster.broadcast.BroadcastMessageService
import tv.belive.broadcaster.broadcast.BroadcastRoomManager
import tv.belive.broadcaster.util.AppRxSchedulers
import tv.belive.broadcaster.util.Logger

@Module
class BroadcastRoomModule {
    @Provides
    @Singleton
    fun provideBroadcastMessageService(scarlet: Scarlet): BroadcastMessageService = scarlet.create()

    @Provides
    fun provideBroadcastRoomManager(messageService: BroadcastMessageService,
                                    @Named("socket-prefs") socketPrefs: SharedPreferences,
                                    disposables: CompositeDisposable,
                                    schedulers: AppRxSchedulers,
                                    logger: Logger): BroadcastRoomManager {
        return BroadcastRoomManager(messageService, socketPrefs, disposables, schedulers, logger)
    }
}
