// Stands in for com.twilio.video.RemoteVideoTrack (Twilio Video 2.x-4.x): another participant's video as
// subscribed here; in this process it is fed the frames of that participant's local track.
package com.twilio.video;

public class RemoteVideoTrack extends VideoTrack {
    private final String sid;

    RemoteVideoTrack(String sid, String name, boolean enabled) {
        super(name, enabled);
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }
}
