package tv.belive.broadcaster.initializers

import android.app.Application

/**
 * One part of the application's set-up, run once from BeliveApplication.onCreate.
 */
interface AppInitializer {
    fun init(application: Application)
}
