package tv.belive.broadcaster.ui.broadcast

import tv.belive.broadcaster.util.Logger

/**
 * Logs the error and ignores it otherwise.
 */
internal class BroadcastPresenterEndCall2(private val logger: Logger) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        logger.e(t)
    }
}
