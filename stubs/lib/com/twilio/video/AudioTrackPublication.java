// Stands in for com.twilio.video.AudioTrackPublication (Twilio Video 2.x-4.x): an audio track as
// published in a room.
package com.twilio.video;

public interface AudioTrackPublication {
    String getTrackSid();

    String getTrackName();

    boolean isTrackEnabled();

    AudioTrack getAudioTrack();
}
