/*
 * Render slot tied to a fixed connection id. occupy sets the identity and id, and when called with
 * one argument it resets id to null. release clears both, which frees the slot.
 */
package tv.belive.broadcaster.broadcast

class ViewRenderer(val connectionId: String) {
    var identity: String? = null
    var id: String? = null
    fun occupy(identity: String?, id: String? = null) {
        this.identity = identity
        this.id = id
    }

    fun release() {
        identity = null
        id = null
    }
}
