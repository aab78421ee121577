/*
 * Mutable pairing of a Twilio video Room with the ViewRenderer that shows it; both start as null.
 */
package tv.belive.broadcaster.broadcast

import com.twilio.video.Room

class LockedRoom(
        var room: Room? = null,
        var vewRenderer: ViewRenderer? = null
)
