/*
 * Singleton Runnable that can be posted to a view or handler; its run body is empty.
 */
package tv.belive.broadcaster.ui.broadcast

internal object BroadcastActivityHideZoomerRunnable : Runnable {

    override fun run() {
    }
}
