/*
 * Writes a debug "guestship" line through the parent's presenter logger each time the guestship
 * call emits.
 */
package tv.belive.broadcaster.ui.broadcast

import io.reactivex.functions.Consumer

import kotlin.Unit

internal class GuestshipLogConsumer(private val parent: GoLiveCountdownConsumer): 
    Consumer<Unit> {
    override fun accept(t: Unit) {
        parent.presenter.logger.d("guestship")
    }
}
