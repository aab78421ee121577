// Stands in for com.twilio.video.RemoteParticipant (Twilio Video 2.x-4.x): another member of the room,
// seen from here, with its publications. Its listener hears of them on the room's thread; in this
// process every publication is subscribed to.
package com.twilio.video;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteParticipant implements Participant {

    /**
     * This listener has no subscription-failure or data-track callbacks, which Twilio's
     * RemoteParticipant.Listener declares.
     */
    public interface Listener {
        default void onAudioTrackPublished(RemoteParticipant participant, RemoteAudioTrackPublication publication) {}

        default void onAudioTrackUnpublished(RemoteParticipant participant, RemoteAudioTrackPublication publication) {}

        default void onAudioTrackSubscribed(RemoteParticipant participant, RemoteAudioTrackPublication publication, RemoteAudioTrack track) {}

        default void onAudioTrackUnsubscribed(RemoteParticipant participant, RemoteAudioTrackPublication publication, RemoteAudioTrack track) {}

        default void onAudioTrackEnabled(RemoteParticipant participant, RemoteAudioTrackPublication publication) {}

        default void onAudioTrackDisabled(RemoteParticipant participant, RemoteAudioTrackPublication publication) {}

        default void onVideoTrackPublished(RemoteParticipant participant, RemoteVideoTrackPublication publication) {}

        default void onVideoTrackUnpublished(RemoteParticipant participant, RemoteVideoTrackPublication publication) {}

        default void onVideoTrackSubscribed(RemoteParticipant participant, RemoteVideoTrackPublication publication, RemoteVideoTrack track) {}

        default void onVideoTrackUnsubscribed(RemoteParticipant participant, RemoteVideoTrackPublication publication, RemoteVideoTrack track) {}

        default void onVideoTrackEnabled(RemoteParticipant participant, RemoteVideoTrackPublication publication) {}

        default void onVideoTrackDisabled(RemoteParticipant participant, RemoteVideoTrackPublication publication) {}
    }

    private static final Listener NONE = new Listener() {
    };

    private final LocalParticipant source;
    private final List<RemoteAudioTrackPublication> audioPublications = new CopyOnWriteArrayList<>();
    private final List<RemoteVideoTrackPublication> videoPublications = new CopyOnWriteArrayList<>();
    private volatile Listener listener = NONE;
    private volatile boolean connected = true;

    /** Lists what the member has published so far; subscribeAll() then subscribes to it. */
    RemoteParticipant(LocalParticipant source) {
        this.source = source;
        for (LocalAudioTrack track : source.audioTracks) {
            audioPublications.add(new RemoteAudioTrackPublication(track));
        }
        for (LocalVideoTrack track : source.videoTracks) {
            videoPublications.add(new RemoteVideoTrackPublication(track));
        }
    }

    @Override
    public String getIdentity() {
        return source.getIdentity();
    }

    @Override
    public String getSid() {
        return source.getSid();
    }

    public boolean isConnected() {
        return connected;
    }

    public List<RemoteAudioTrackPublication> getRemoteAudioTracks() {
        return audioPublications;
    }

    public List<RemoteVideoTrackPublication> getRemoteVideoTracks() {
        return videoPublications;
    }

    public void setListener(Listener listener) {
        this.listener = listener != null ? listener : NONE;
    }

    void subscribeAll() {
        for (RemoteAudioTrackPublication publication : audioPublications) {
            subscribe(publication);
        }
        for (RemoteVideoTrackPublication publication : videoPublications) {
            subscribe(publication);
        }
    }

    /** The member left: everything it published goes, as if unpublished. */
    void disconnected() {
        for (RemoteAudioTrackPublication publication : audioPublications) {
            audioUnpublished(publication.source);
        }
        for (RemoteVideoTrackPublication publication : videoPublications) {
            videoUnpublished(publication.source);
        }
        connected = false;
    }

    /** This side left: frames stop coming, without telling the listener. */
    void detach() {
        for (RemoteVideoTrackPublication publication : videoPublications) {
            if (publication.track != null) {
                publication.source.removeSink(publication.track);
            }
        }
        connected = false;
    }

    void audioPublished(LocalAudioTrack track) {
        if (find(audioPublications, track) == null) {
            RemoteAudioTrackPublication publication = new RemoteAudioTrackPublication(track);
            audioPublications.add(publication);
            listener.onAudioTrackPublished(this, publication);
            subscribe(publication);
        }
    }

    void videoPublished(LocalVideoTrack track) {
        if (find(videoPublications, track) == null) {
            RemoteVideoTrackPublication publication = new RemoteVideoTrackPublication(track);
            videoPublications.add(publication);
            listener.onVideoTrackPublished(this, publication);
            subscribe(publication);
        }
    }

    void audioUnpublished(LocalAudioTrack track) {
        RemoteAudioTrackPublication publication = (RemoteAudioTrackPublication) find(audioPublications, track);
        if (publication != null) {
            RemoteAudioTrack remoteTrack = publication.track;
            if (remoteTrack != null) {
                publication.track = null;
                listener.onAudioTrackUnsubscribed(this, publication, remoteTrack);
            }
            audioPublications.remove(publication);
            listener.onAudioTrackUnpublished(this, publication);
        }
    }

    void videoUnpublished(LocalVideoTrack track) {
        RemoteVideoTrackPublication publication = (RemoteVideoTrackPublication) find(videoPublications, track);
        if (publication != null) {
            RemoteVideoTrack remoteTrack = publication.track;
            if (remoteTrack != null) {
                track.removeSink(remoteTrack);
                publication.track = null;
                listener.onVideoTrackUnsubscribed(this, publication, remoteTrack);
            }
            videoPublications.remove(publication);
            listener.onVideoTrackUnpublished(this, publication);
        }
    }

    void enabledChanged(Object track, boolean enabled) {
        Object found = track instanceof LocalAudioTrack ? find(audioPublications, track) : find(videoPublications, track);
        if (found instanceof RemoteAudioTrackPublication) {
            RemoteAudioTrackPublication publication = (RemoteAudioTrackPublication) found;
            publication.enabled = enabled;
            if (publication.track != null) {
                publication.track.enabled = enabled;
            }
            if (enabled) {
                listener.onAudioTrackEnabled(this, publication);
            } else {
                listener.onAudioTrackDisabled(this, publication);
            }
        } else if (found instanceof RemoteVideoTrackPublication) {
            RemoteVideoTrackPublication publication = (RemoteVideoTrackPublication) found;
            publication.enabled = enabled;
            if (publication.track != null) {
                publication.track.enabled = enabled;
            }
            if (enabled) {
                listener.onVideoTrackEnabled(this, publication);
            } else {
                listener.onVideoTrackDisabled(this, publication);
            }
        }
    }

    /**
     * The remote track is built here from the publication and onAudioTrackSubscribed follows at
     * once, so subscribing cannot fail; in Twilio the server subscribes, later or with a failure
     * callback.
     */
    private void subscribe(RemoteAudioTrackPublication publication) {
        if (publication.track == null) {
            RemoteAudioTrack track = new RemoteAudioTrack(publication.getTrackSid(), publication.getTrackName(), publication.enabled);
            publication.track = track;
            listener.onAudioTrackSubscribed(this, publication, track);
        }
    }

    /**
     * Frames reach the remote track because it is added as a sink on the sender's LocalVideoTrack,
     * so one capturer feeds every subscriber directly rather than over the network as in Twilio.
     */
    private void subscribe(RemoteVideoTrackPublication publication) {
        if (publication.track == null) {
            RemoteVideoTrack track = new RemoteVideoTrack(publication.getTrackSid(), publication.getTrackName(), publication.enabled);
            publication.track = track;
            publication.source.addSink(track);
            listener.onVideoTrackSubscribed(this, publication, track);
        }
    }

    private static Object find(List<?> publications, Object track) {
        for (Object publication : publications) {
            Object source = publication instanceof RemoteAudioTrackPublication
                    ? ((RemoteAudioTrackPublication) publication).source
                    : ((RemoteVideoTrackPublication) publication).source;
            if (source == track) {
                return publication;
            }
        }
        return null;
    }
}
