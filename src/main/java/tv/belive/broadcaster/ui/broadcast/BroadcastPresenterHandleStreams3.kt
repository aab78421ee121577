package tv.belive.broadcaster.ui.broadcast

import tv.belive.broadcaster.util.Logger

/**
 * Error handler that logs the throwable and does nothing more.
 */
internal class BroadcastPresenterHandleStreams3(private val logger: Logger) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        logger.e(t)
    }
}
