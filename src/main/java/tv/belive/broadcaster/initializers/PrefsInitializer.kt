package tv.belive.broadcaster.initializers

import android.app.Application
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named

/**
 * Forgets the socket state saved by a previous run: no socket is open when the app starts.
 */
class PrefsInitializer @Inject constructor(
    @Named("socket-prefs") private val prefs: SharedPreferences
) : AppInitializer {
    override fun init(application: Application) {
        prefs.edit().clear().apply()
    }
}
