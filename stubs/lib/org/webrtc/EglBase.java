// Stands in for org.webrtc.EglBase (WebRTC's EGL wrapper): the context renderers share and the RGBA
// configuration. There is no EGL here: a context only says which base renderers share.
package org.webrtc;

import javax.microedition.khronos.egl.EGL10;

public class EglBase {
    public static final int[] CONFIG_RGBA = {
            EGL10.EGL_RED_SIZE, 8,
            EGL10.EGL_GREEN_SIZE, 8,
            EGL10.EGL_BLUE_SIZE, 8,
            EGL10.EGL_ALPHA_SIZE, 8,
            EGL10.EGL_NONE
    };

    public interface Context {
    }

    private Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        if (context == null) {
            throw new IllegalStateException("EglBase released");
        }
        return context;
    }

    public void release() {
        context = null;
    }
}
