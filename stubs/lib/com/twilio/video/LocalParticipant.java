// Stands in for com.twilio.video.LocalParticipant (Twilio Video 2.x-4.x): this process's member of a room
// and the tracks it publishes there.
package com.twilio.video;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This stub has no setListener, so publishing brings no publish callbacks as Twilio's
 * LocalParticipant.Listener does. Each publish, unpublish or enable change is handed straight to
 * the room's other RemoteParticipant objects through Room.tellOthers, and while room is null no
 * one is told.
 */
public class LocalParticipant implements Participant {
    private final String identity;
    private final String sid = Sids.next("PA");
    final List<LocalAudioTrack> audioTracks = new CopyOnWriteArrayList<>();
    final List<LocalVideoTrack> videoTracks = new CopyOnWriteArrayList<>();
    volatile Room room;

    LocalParticipant(String identity, List<LocalAudioTrack> audioTracks, List<LocalVideoTrack> videoTracks) {
        this.identity = identity;
        for (LocalAudioTrack track : audioTracks) {
            publishTrack(track);
        }
        for (LocalVideoTrack track : videoTracks) {
            publishTrack(track);
        }
    }

    @Override
    public String getIdentity() {
        return identity;
    }

    @Override
    public String getSid() {
        return sid;
    }

    public boolean publishTrack(final LocalVideoTrack track) {
        if (videoTracks.contains(track)) {
            return false;
        }
        videoTracks.add(track);
        track.publisher = this;
        tellOthers(new Room.RemoteEvent() {
            @Override
            public void apply(RemoteParticipant participant) {
                participant.videoPublished(track);
            }
        });
        return true;
    }

    public boolean publishTrack(final LocalAudioTrack track) {
        if (audioTracks.contains(track)) {
            return false;
        }
        audioTracks.add(track);
        track.publisher = this;
        tellOthers(new Room.RemoteEvent() {
            @Override
            public void apply(RemoteParticipant participant) {
                participant.audioPublished(track);
            }
        });
        return true;
    }

    public boolean unpublishTrack(final LocalVideoTrack track) {
        if (!videoTracks.remove(track)) {
            return false;
        }
        track.publisher = null;
        tellOthers(new Room.RemoteEvent() {
            @Override
            public void apply(RemoteParticipant participant) {
                participant.videoUnpublished(track);
            }
        });
        return true;
    }

    public boolean unpublishTrack(final LocalAudioTrack track) {
        if (!audioTracks.remove(track)) {
            return false;
        }
        track.publisher = null;
        tellOthers(new Room.RemoteEvent() {
            @Override
            public void apply(RemoteParticipant participant) {
                participant.audioUnpublished(track);
            }
        });
        return true;
    }

    void trackEnabledChanged(final Object track, final boolean enabled) {
        tellOthers(new Room.RemoteEvent() {
            @Override
            public void apply(RemoteParticipant participant) {
                participant.enabledChanged(track, enabled);
            }
        });
    }

    private void tellOthers(Room.RemoteEvent event) {
        Room current = room;
        if (current != null) {
            current.tellOthers(this, event);
        }
    }
}
