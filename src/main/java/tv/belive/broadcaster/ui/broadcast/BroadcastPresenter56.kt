package tv.belive.broadcaster.ui.broadcast

import tv.belive.broadcaster.util.Logger

/**
 * Logs any error it receives; the stream does not recover here.
 */
internal class BroadcastPresenter56(private val logger: Logger) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        logger.e(e)
    }
}
