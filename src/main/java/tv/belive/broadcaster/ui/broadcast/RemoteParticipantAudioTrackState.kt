/*
 * Pairs a Twilio remote participant with a remote audio track publication in one value.
 */
package tv.belive.broadcaster.ui.broadcast

import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteParticipant

data class RemoteParticipantAudioTrackState(val participant: RemoteParticipant, val remoteAudioTrack: RemoteAudioTrackPublication)
