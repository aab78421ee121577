package tv.belive.broadcaster.ui.broadcast

import tv.belive.broadcaster.util.Logger

/**
 * Error callback: logs the throwable and performs no recovery.
 */
internal class BroadcastPresenter73(private val logger: Logger) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        logger.e(t)
    }
}
