package tv.belive.broadcaster.ui.broadcast

import tv.belive.broadcaster.util.Logger

/**
 * Only logs errors; there is no retry or view update.
 */
internal class BroadcastPresenter8(private val logger: Logger) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        logger.e(throwable)
    }
}
