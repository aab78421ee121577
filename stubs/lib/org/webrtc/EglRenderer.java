// Stands in for org.webrtc.EglRenderer (WebRTC's frame renderer onto an EGL surface), the members the
// app calls. There is no EGL here: frames are drawn by the drawer on a Canvas of the surface.
package org.webrtc;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.Surface;

public class EglRenderer {
    private final String name;
    private final Object lock = new Object();
    private RendererCommon.GlDrawer drawer;
    private Surface surface;
    private boolean mirror;

    public EglRenderer(String name) {
        this.name = name;
    }

    public void init(EglBase.Context sharedContext, int[] configAttributes, RendererCommon.GlDrawer drawer) {
        Logging.d("EglRenderer", name + "Initializing EglRenderer");
        synchronized (lock) {
            this.drawer = drawer;
        }
    }

    public void createEglSurface(SurfaceTexture surfaceTexture) {
        synchronized (lock) {
            surface = new Surface(surfaceTexture);
        }
    }

    public void releaseEglSurface(Runnable completionCallback) {
        synchronized (lock) {
            if (surface != null) {
                surface.release();
                surface = null;
            }
        }
        completionCallback.run();
    }

    /** Lets go of the drawer and the surface; init may follow again. */
    public void release() {
        synchronized (lock) {
            drawer = null;
            if (surface != null) {
                surface.release();
                surface = null;
            }
        }
    }

    public void setMirror(boolean mirror) {
        synchronized (lock) {
            this.mirror = mirror;
        }
    }

    public void setLayoutAspectRatio(float layoutAspectRatio) {
        // The drawer fills the whole surface, which has the layout's shape already.
    }

    /** Draws the frame at once when there is a surface and a drawer; otherwise it is dropped. */
    public void renderFrame(VideoRenderer.I420Frame frame) {
        synchronized (lock) {
            if (surface == null || drawer == null) {
                return;
            }
            Canvas canvas = surface.lockCanvas(null);
            try {
                drawer.drawYuv(frame, mirror, canvas);
            } finally {
                surface.unlockCanvasAndPost(canvas);
            }
        }
    }
}
