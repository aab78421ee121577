package tv.belive.broadcaster.initializers

import android.app.Application
import android.util.Log
import javax.inject.Inject
import timber.log.Timber
import tv.belive.broadcaster.util.BeliveLogger

/**
 * Plants a Timber tree that hands every line to the app's logger.
 */
class TimberInitializer @Inject constructor(private val logger: BeliveLogger) : AppInitializer {
    override fun init(application: Application) {
        Timber.plant(object : Timber.Tree() {
            // Timber has already appended the throwable's stack trace to the message.
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                when (priority) {
                    Log.ERROR, Log.ASSERT -> logger.e("%s", message)
                    Log.WARN -> logger.w(message)
                    Log.INFO -> logger.i(tag ?: "Timber", message)
                    else -> logger.d(message)
                }
            }
        })
    }
}
