// Stands in for org.webrtc.RendererCommon (WebRTC's Android renderer types): scaling types, renderer
// events and the drawer an EglRenderer draws frames with. Without GL here, a drawer draws on a Canvas.
package org.webrtc;

import android.graphics.Canvas;

public class RendererCommon {

    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    public interface GlDrawer {
        /** Draws the frame over the whole canvas, mirrored horizontally when asked. */
        void drawYuv(VideoRenderer.I420Frame frame, boolean mirror, Canvas canvas);

        void release();
    }
}
