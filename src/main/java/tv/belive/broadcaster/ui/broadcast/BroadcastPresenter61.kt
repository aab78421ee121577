package tv.belive.broadcaster.ui.broadcast

import tv.belive.broadcaster.util.Logger

/**
 * Logs the throwable; no retry or state change happens.
 */
internal class BroadcastPresenter61(private val logger: Logger) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        logger.e(e)
    }
}
