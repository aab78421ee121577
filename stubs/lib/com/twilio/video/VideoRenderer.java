// Stands in for com.twilio.video.VideoRenderer (Twilio Video 2.x-4.x): what a video track hands its frames to.
package com.twilio.video;

public interface VideoRenderer {
    void renderFrame(I420Frame frame);
}
