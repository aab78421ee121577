/*
 * Pairs a Twilio room with a remote participant in one value.
 */
package tv.belive.broadcaster.ui.broadcast

import com.twilio.video.RemoteParticipant
import com.twilio.video.Room

data class RemoteParticipantState(val room: Room, val participant: RemoteParticipant)
