// Stands in for com.twilio.video.VideoCapturer (Twilio Video 2.x-4.x): the source a local video track
// starts and stops, which hands it WebRTC frames.
package com.twilio.video;

public interface VideoCapturer {
    void startCapture(Listener listener);

    void stopCapture();

    interface Listener {
        void onFrameCaptured(org.webrtc.VideoRenderer.I420Frame frame);
    }
}
