// Stands in for com.twilio.video.LocalAudioTrack (Twilio Video 2.x-4.x): the microphone track; enabling
// or disabling it is seen by the other participants of its room.
package com.twilio.video;

import android.content.Context;

public class LocalAudioTrack extends AudioTrack {
    LocalParticipant publisher;

    private LocalAudioTrack(String name, boolean enabled) {
        super(name, enabled);
    }

    public static LocalAudioTrack create(Context context, boolean enabled) {
        return create(context, enabled, null);
    }

    public static LocalAudioTrack create(Context context, boolean enabled, String name) {
        return new LocalAudioTrack(name != null ? name : Sids.next("audio"), enabled);
    }

    public void enable(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            LocalParticipant participant = publisher;
            if (participant != null) {
                participant.trackEnabledChanged(this, enabled);
            }
        }
    }

    public void release() {
        enable(false);
    }
}
