// Stands in for com.twilio.video.I420Frame (Twilio Video 2.x-4.x): a frame handed to renderers, which
// wraps WebRTC's frame in its private field "webRtcI420Frame" (read by reflection).
package com.twilio.video;

public class I420Frame {
    private final org.webrtc.VideoRenderer.I420Frame webRtcI420Frame;

    I420Frame(org.webrtc.VideoRenderer.I420Frame webRtcI420Frame) {
        this.webRtcI420Frame = webRtcI420Frame;
    }
}
