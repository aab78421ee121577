package tv.belive.broadcaster.ui.broadcast

import tv.belive.broadcaster.util.Logger

/**
 * Logs any throwable passed in; nothing is rethrown.
 */
internal class BroadcastPresenter75(private val logger: Logger) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        logger.e(throwable)
    }
}
