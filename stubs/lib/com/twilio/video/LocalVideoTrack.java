// Stands in for com.twilio.video.LocalVideoTrack (Twilio Video 2.x-4.x): a video track fed by a
// capturer, which it starts on create and stops on release.
package com.twilio.video;

import android.content.Context;

public class LocalVideoTrack extends VideoTrack {
    private final VideoCapturer videoCapturer;
    LocalParticipant publisher;

    private LocalVideoTrack(String name, boolean enabled, VideoCapturer videoCapturer) {
        super(name, enabled);
        this.videoCapturer = videoCapturer;
    }

    public static LocalVideoTrack create(Context context, boolean enabled, VideoCapturer videoCapturer) {
        return create(context, enabled, videoCapturer, null);
    }

    /**
     * This always returns a track and starts its capturer; Twilio's create returns null when the
     * track cannot be created.
     */
    public static LocalVideoTrack create(Context context, boolean enabled, VideoCapturer videoCapturer, String name) {
        final LocalVideoTrack track = new LocalVideoTrack(name != null ? name : Sids.next("video"), enabled, videoCapturer);
        videoCapturer.startCapture(new VideoCapturer.Listener() {
            @Override
            public void onFrameCaptured(org.webrtc.VideoRenderer.I420Frame frame) {
                track.deliver(frame);
            }
        });
        return track;
    }

    public VideoCapturer getVideoCapturer() {
        return videoCapturer;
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
        videoCapturer.stopCapture();
    }
}
