/*
 * Pairs a Twilio remote participant with a remote video track in one value.
 */
package tv.belive.broadcaster.ui.broadcast

import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack

data class RemoteParticipantVideoTrackState(val participant: RemoteParticipant, val remoteVideoTrack: RemoteVideoTrack)
