package tv.belive.broadcaster.broadcast;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

import com.twilio.video.I420Frame;
import com.twilio.video.VideoRenderer;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import org.webrtc.EglBase;
import org.webrtc.EglRenderer;
import org.webrtc.Logging;
import org.webrtc.RendererCommon;
import org.webrtc.ThreadUtils;

import tv.belive.broadcaster.render.EglBaseProviderReflectionUtils;

/**
 * Display the video stream.
 * Render the frames through an EglRenderer on a TextureView.
 * Set the mirror effect.
 *
 */
public class TextureViewRenderer extends TextureView
        implements VideoRenderer, TextureView.SurfaceTextureListener {
    private static final String TAG = "TextureViewRenderer";

    /**
     * Notified at the end of this view's own attach and detach handling, so on attach the EGL
     * setup has already been attempted.
     */
    public interface TextureViewRendererEvents {
        void onAttachedToWindow();
        void onDetachedFromWindow();
    }

    // Cached resource name.
    private final String resourceName;
    /**
     * Guards surfaceTexture and isSurfaceCreated as they are written from the surface callback.
     */
    private final Object layoutLock = new Object();

    // If true, mirrors the video stream horizontally.
    private boolean mirror;
    // Set once the surface texture has become available.
    private boolean isSurfaceCreated;

    private final EglRenderer eglRenderer;
    private RendererCommon.RendererEvents rendererEvents;
    /**
     * Guards framesRendered so the first-frame callback fires only once.
     */
    private final Object statisticsLock = new Object();
    // Render thread and its handler.
    private HandlerThread renderThread;
    private Handler renderThreadHandler;

    /**
     * Obtained on each attach and handed back on detach; init() reads the root EGL context from
     * it.
     */
    private Object eglBaseProvider;

    private RendererCommon.ScalingType scalingType;
    private RendererCommon.GlDrawer drawer;

    // Number of frames rendered, used to report the first rendered frame.
    private int framesRendered;

    private boolean isAttachedToWindow = false;
    private TextureViewRendererEvents textureViewRendererEvents;

    // Reflected field for reaching the WebRTC frame inside a Twilio frame.
    private Field webRtcI420FrameField;
    /**
     * Last WebRTC frame taken out of a Twilio frame, overwritten on every renderFrame call.
     */
    private org.webrtc.VideoRenderer.I420Frame  webRtcI420Frame;

    private SurfaceTexture surfaceTexture;

    public TextureViewRenderer(Context context) {
        super(context);
        this.scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
        // Built from code there is no id yet, so the log prefix falls back to empty.
        this.resourceName = getResourceName();
        eglRenderer = new EglRenderer(resourceName);
        setSurfaceTextureListener(this);
        // Not opaque, so whatever lies behind the view shows through transparent pixels.
        setOpaque(false);
    }

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
        // Views inflated from XML already carry their id here, so the prefix names that id.
        this.resourceName = getResourceName();
        eglRenderer = new EglRenderer(resourceName);
        setSurfaceTextureListener(this);
        setOpaque(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout editor has no EGL, so setup runs only on a device.
        if (!isInEditMode()) {
            // Must come before init(), which reads the root context from this provider.
            eglBaseProvider = EglBaseProviderReflectionUtils.getEglBaseProvider(this);
            init();
        }
        isAttachedToWindow = true;

        if (textureViewRendererEvents != null) {
            textureViewRendererEvents.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the init() on attach, so a later attach can initialize the renderer again.
        eglRenderer.release();
        EglBaseProviderReflectionUtils.releaseEglBaseProvider(eglBaseProvider, this);
        super.onDetachedFromWindow();

        if (textureViewRendererEvents != null) {
            textureViewRendererEvents.onDetachedFromWindow();
        }
    }

    /**
     * Initialize the EglRenderer with the root EGL context of the shared EglBase provider.
     */
    public void init() {
        final EglBase.Context rootEglContext =
                EglBaseProviderReflectionUtils.getRootEglBaseContext(eglBaseProvider);
        // The drawer field as it stands now is passed, so init(rendererEvents, ...) must run
        // before attach for its drawer to be used.
        try {
            eglRenderer.init(rootEglContext, EglBase.CONFIG_RGBA, drawer);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set the event listeners and the custom |drawer| used for drawing frames on the EGLSurface.
     * This class is responsible for calling release() on |drawer|.
     */
    public void init(RendererCommon.RendererEvents rendererEvents,
                     TextureViewRendererEvents textureViewRendererEvents,
                     RendererCommon.GlDrawer drawer) {
        // If the Twilio frame has no such field, the field stays null and renderFrame counts
        // frames without drawing them.
        try {
            this.webRtcI420FrameField = I420Frame.class.getDeclaredField("webRtcI420Frame");
            this.webRtcI420FrameField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (renderThreadHandler != null) {
            throw new IllegalStateException(getResourceName() + "Already initialized");
        }
        Logging.d(TAG, getResourceName() + "Initializing.");
        renderThread = new HandlerThread(TAG);
        renderThread.start();
        renderThreadHandler = new Handler(renderThread.getLooper());
        this.rendererEvents = rendererEvents;
        this.textureViewRendererEvents = textureViewRendererEvents;
        this.drawer = drawer;
    }

    public void setDrawBorder(boolean drawBorder) {
        if (this.drawer instanceof LocalVideoDrawer) {
            ((LocalVideoDrawer) this.drawer).setDrawBorder(drawBorder);
        }
    }

    /**
     * Release all resources, ahead of any messages already posted to the render thread.
     */
    public void release() {
        // Blocks the caller until the render thread has released the drawer and the surface
        // texture.
        final CountDownLatch eglCleanupBarrier = new CountDownLatch(1);
        final Handler handler = renderThreadHandler;
        // Returns early before init and after the first release, so repeated calls do nothing.
        if (handler == null) {
            Logging.d("SurfaceViewExtRenderer", getResourceName() + "Already released");
            return;
        }

        // Posted at the front so cleanup runs before any frame already queued, and the drawer is
        // not used afterwards.
        handler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                drawer.release();
                drawer = null;

                // A view whose surface never became available has no texture to release.
                if (surfaceTexture != null) {
                    Log.i(TAG, "Releasing SurfaceTexture in renderer thread");
                    surfaceTexture.release();
                }

                eglCleanupBarrier.countDown();
            }
        });
        // Don't accept any more frames or messages to the render thread.
        renderThreadHandler = null;
        // Interrupts do not end this wait; it returns only after the cleanup above has run.
        ThreadUtils.awaitUninterruptibly(eglCleanupBarrier);
        if (renderThread != null) {
            renderThread.quit();
        }
        // Make sure the render thread is done with the instance.
        if (renderThread != null) {
            // The join must follow quit(); a looping HandlerThread never ends, so joining it first
            // would block forever.
            ThreadUtils.joinUninterruptibly(renderThread);
            renderThread = null;
        }
        rendererEvents = null;
        resetStatistics();
    }

    public void resetStatistics() {}

    /**
     * Set if the video stream should be mirrored or not.
     */
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        if (eglRenderer != null) {
            eglRenderer.setMirror(mirror);
        }
    }

    /**
     * Set how the video will fill the allowed layout area.
     */
    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    @Override
    public void renderFrame(I420Frame frame) {
        // Frames that arrive before the first attach are dropped and not counted.
        if (!this.isAttachedToWindow) {
            return;
        }

        webRtcI420Frame = getWebRtcI420Frame(frame);
        // A null frame is not drawn but is still counted below, so onFirstFrameRendered can fire
        // with nothing on screen.
        if (webRtcI420Frame != null) {
            eglRenderer.renderFrame(webRtcI420Frame);
        }

        synchronized (statisticsLock) {
            if (framesRendered == 0 && rendererEvents != null) {
                rendererEvents.onFirstFrameRendered();
            }
            framesRendered ++;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (eglRenderer != null) {
            // Width over height of the new bounds, e.g. 1080x1920 gives 0.5625.
            eglRenderer.setLayoutAspectRatio((right - left) / (float) (bottom - top));
        }
    }

    private String getResourceName() {
        try {
            // A view without an id makes this throw, which falls back to an empty prefix.
            return getResources().getResourceEntryName(getId()) + ": ";
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    private org.webrtc.VideoRenderer.I420Frame getWebRtcI420Frame(I420Frame frame) {
        // Null when the field lookup in init found nothing or init has not been called.
        if (webRtcI420FrameField == null) {
            return null;
        }

        org.webrtc.VideoRenderer.I420Frame webRtcI420Frame = null;
        try {
            webRtcI420Frame = (org.webrtc.VideoRenderer.I420Frame) webRtcI420FrameField.get(frame);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return webRtcI420Frame;
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
        Log.d(TAG, "onSurfaceTextureAvailable(" + width + "x" + height + ")");
        synchronized (layoutLock) {
            surfaceTexture = surface;
            isSurfaceCreated = true;
        }
        eglRenderer.createEglSurface(surfaceTexture);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Waits until the EGL surface is released, so nothing is drawn into the texture after
        // TextureView frees it.
        final CountDownLatch completionLatch = new CountDownLatch(1);
        eglRenderer.releaseEglSurface(new Runnable() {
            @Override
            public void run() {
                completionLatch.countDown();
            }
        });
        ThreadUtils.awaitUninterruptibly(completionLatch);
        // Returning true lets TextureView release the SurfaceTexture after this callback.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
