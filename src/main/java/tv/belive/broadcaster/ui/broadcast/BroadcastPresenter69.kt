package tv.belive.broadcaster.ui.broadcast

import tv.belive.broadcaster.util.Logger

/**
 * Error handler that just records the throwable in the log.
 */
internal class BroadcastPresenter69(private val logger: Logger) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        logger.e(e)
    }
}
