// Stands in for com.twilio.video.AudioTrack (Twilio Video 2.x-4.x): a named audio track that is
// enabled or not. No sound is carried in this process.
package com.twilio.video;

public abstract class AudioTrack {
    private final String name;
    volatile boolean enabled;

    AudioTrack(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
