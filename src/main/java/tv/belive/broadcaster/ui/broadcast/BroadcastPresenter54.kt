package tv.belive.broadcaster.ui.broadcast

import tv.belive.broadcaster.util.Logger

/**
 * Error callback that only logs the throwable; nothing is rethrown or retried.
 */
internal class BroadcastPresenter54(private val logger: Logger) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        logger.e(e)
    }
}
