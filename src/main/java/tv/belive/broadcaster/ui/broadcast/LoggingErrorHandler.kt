/*
 * Sends every throwable it is invoked with to the given Logger's e method.
 */
package tv.belive.broadcaster.ui.broadcast

import tv.belive.broadcaster.util.Logger

internal class LoggingErrorHandler(private val logger: Logger) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) = logger.e(throwable)
}
