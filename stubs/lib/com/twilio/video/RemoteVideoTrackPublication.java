// Stands in for com.twilio.video.RemoteVideoTrackPublication (Twilio Video 2.x-4.x): another
// participant's published video track, with the track once subscribed.
package com.twilio.video;

public class RemoteVideoTrackPublication {
    private final String trackSid = Sids.next("MT");
    final LocalVideoTrack source;
    volatile boolean enabled;
    volatile RemoteVideoTrack track;

    RemoteVideoTrackPublication(LocalVideoTrack source) {
        this.source = source;
        this.enabled = source.isEnabled();
    }

    public String getTrackSid() {
        return trackSid;
    }

    public String getTrackName() {
        return source.getName();
    }

    public boolean isTrackEnabled() {
        return enabled;
    }

    public boolean isTrackSubscribed() {
        return track != null;
    }

    public RemoteVideoTrack getRemoteVideoTrack() {
        return track;
    }
}
