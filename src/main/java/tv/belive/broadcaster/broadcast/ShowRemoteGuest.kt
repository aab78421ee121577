/*
 * Mutable record of a remote guest slot keyed by connection id, with invite, active and mute flags
 * plus profile and Twilio room details. reset clears everything except connectionId, so the same
 * object can be reused for another guest.
 */
package tv.belive.broadcaster.broadcast

class ShowRemoteGuest(var connectionId: String) {
    var invited: Boolean = false
    var active: Boolean = false
    var muted: Boolean = false

    var name: String? = null
    var randId: String? = null
    var photo: String? = null
    var twilioToken: String? = null
    var roomId: String? = null

    init {
        reset()
    }

    fun reset() {
        invited = false
        active = false
        muted = false

        name = null
        randId = null
        photo = null
        twilioToken = null
        roomId = null
    }
}
