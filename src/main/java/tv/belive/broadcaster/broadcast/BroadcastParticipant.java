/*
 * Holds one Twilio video participant with the room name and view renderer given at construction.
 * It also holds an audio track publication that starts null and is filled in later through
 * setAudioTrack.
 */
package tv.belive.broadcaster.broadcast;

import com.twilio.video.AudioTrackPublication;
import com.twilio.video.Participant;

public class BroadcastParticipant {

    private Participant participant;

    private AudioTrackPublication audioTrack;

    private String roomName;

    private ViewRenderer viewRenderer;

    public BroadcastParticipant(Participant participant, String roomName, ViewRenderer viewRenderer) {
        this.participant = participant;
        this.roomName = roomName;
        this.viewRenderer = viewRenderer;
    }

    public Participant getParticipant() {
        return participant;
    }

    public String getRoomName() {
        return roomName;
    }

    /**
     * Delegates to the wrapped participant, so it throws NullPointerException if a null
     * participant was passed to the constructor.
     */
    public String getIdentity() {
        return participant.getIdentity();
    }

    public ViewRenderer getViewRenderer() {
        return viewRenderer;
    }

    public AudioTrackPublication getAudioTrack() {
        return audioTrack;
    }

    public void setAudioTrack(AudioTrackPublication audioTrack) {
        this.audioTrack = audioTrack;
    }
}
