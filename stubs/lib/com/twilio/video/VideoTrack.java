// Stands in for com.twilio.video.VideoTrack (Twilio Video 2.x-4.x): a track that hands each of its
// frames to the renderers added to it (and, in this process, to the remote tracks fed from it).
package com.twilio.video;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class VideoTrack {
    private final List<VideoRenderer> renderers = new CopyOnWriteArrayList<>();
    private final List<VideoTrack> sinks = new CopyOnWriteArrayList<>();
    private final String name;
    volatile boolean enabled;

    VideoTrack(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void addRenderer(VideoRenderer renderer) {
        if (!renderers.contains(renderer)) {
            renderers.add(renderer);
        }
    }

    public void removeRenderer(VideoRenderer renderer) {
        renderers.remove(renderer);
    }

    public List<VideoRenderer> getRenderers() {
        return renderers;
    }

    void addSink(VideoTrack sink) {
        sinks.add(sink);
    }

    void removeSink(VideoTrack sink) {
        sinks.remove(sink);
    }

    void deliver(org.webrtc.VideoRenderer.I420Frame frame) {
        if (!enabled) {
            return;
        }
        for (VideoRenderer renderer : renderers) {
            renderer.renderFrame(new I420Frame(frame));
        }
        for (VideoTrack sink : sinks) {
            sink.deliver(frame);
        }
    }
}
