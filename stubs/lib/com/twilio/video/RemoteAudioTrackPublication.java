// Stands in for com.twilio.video.RemoteAudioTrackPublication (Twilio Video 2.x-4.x): another
// participant's published audio track, with the track once subscribed.
package com.twilio.video;

public class RemoteAudioTrackPublication implements AudioTrackPublication {
    /**
     * Drawn per publication object; in Twilio a published track has one sid seen by every
     * participant.
     */
    private final String trackSid = Sids.next("MT");
    final LocalAudioTrack source;
    volatile boolean enabled;
    volatile RemoteAudioTrack track;

    RemoteAudioTrackPublication(LocalAudioTrack source) {
        this.source = source;
        this.enabled = source.isEnabled();
    }

    @Override
    public String getTrackSid() {
        return trackSid;
    }

    @Override
    public String getTrackName() {
        return source.getName();
    }

    @Override
    public boolean isTrackEnabled() {
        return enabled;
    }

    public boolean isTrackSubscribed() {
        return track != null;
    }

    @Override
    public AudioTrack getAudioTrack() {
        return track;
    }

    public RemoteAudioTrack getRemoteAudioTrack() {
        return track;
    }
}
