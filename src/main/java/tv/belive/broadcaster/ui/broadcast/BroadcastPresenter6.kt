package tv.belive.broadcaster.ui.broadcast

import tv.belive.broadcaster.util.Logger

/**
 * Error handler that logs the throwable and swallows it.
 */
internal class BroadcastPresenter6(private val logger: Logger) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logger.e(error)
    }
}
