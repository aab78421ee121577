// Stands in for com.twilio.video.RemoteAudioTrack (Twilio Video 2.x-4.x): another participant's audio as
// subscribed here (enabled or not; no sound in this process).
package com.twilio.video;

public class RemoteAudioTrack extends AudioTrack {
    private final String sid;

    RemoteAudioTrack(String sid, String name, boolean enabled) {
        super(name, enabled);
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }
}
