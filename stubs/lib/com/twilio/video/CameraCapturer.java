// Stands in for com.twilio.video.CameraCapturer (Twilio Video 2.x-4.x): a capturer over a camera1
// session, kept in its private field "camera1Session" (read by reflection), making small I420 frames
// on its own thread every FRAME_INTERVAL_MS. Its listener is called on the thread that created it.
package com.twilio.video;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import org.webrtc.Camera1Session;

public class CameraCapturer implements VideoCapturer {
    /**
     * Frames here always have this fixed 128 by 96 size and come every 66 ms, about 15 a second;
     * Twilio's capturer delivers the camera's own frames in the capture format it negotiates.
     */
    static final int FRAME_WIDTH = 128;
    static final int FRAME_HEIGHT = 96;
    static final long FRAME_INTERVAL_MS = 66;

    public enum CameraSource { FRONT_CAMERA, BACK_CAMERA }

    /**
     * This listener has no onError callback, which Twilio's CameraCapturer.Listener declares for
     * camera failures.
     */
    public interface Listener {
        void onFirstFrameAvailable();

        void onCameraSwitched();
    }

    private final Listener listener;
    private final Handler listenerHandler;
    private volatile CameraSource cameraSource;
    private volatile Camera1Session camera1Session;
    private HandlerThread captureThread;
    private Handler captureHandler;
    private VideoCapturer.Listener frameListener;
    private int frameIndex;

    public CameraCapturer(Context context, CameraSource cameraSource) {
        this(context, cameraSource, null);
    }

    public CameraCapturer(Context context, CameraSource cameraSource, Listener listener) {
        this.cameraSource = cameraSource;
        this.listener = listener;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.listenerHandler = new Handler(looper);
    }

    public CameraSource getCameraSource() {
        return cameraSource;
    }

    @Override
    public synchronized void startCapture(VideoCapturer.Listener frameListener) {
        if (captureThread != null) {
            return;
        }
        this.frameListener = frameListener;
        captureThread = new HandlerThread("CameraCapturer");
        captureThread.start();
        captureHandler = new Handler(captureThread.getLooper());
        captureHandler.post(new Runnable() {
            @Override
            public void run() {
                frameIndex = 0;
                camera1Session = Camera1Session.open(cameraSource == CameraSource.FRONT_CAMERA);
            }
        });
        captureHandler.post(captureFrame);
    }

    @Override
    public synchronized void stopCapture() {
        if (captureThread == null) {
            return;
        }
        captureHandler.removeCallbacks(captureFrame);
        captureHandler.post(new Runnable() {
            @Override
            public void run() {
                closeSession();
            }
        });
        captureThread.quitSafely();
        captureThread = null;
        captureHandler = null;
    }

    /** Turns to the other camera at once; while capturing, the session is reopened on it. */
    public synchronized boolean switchCamera() {
        final CameraSource source = other(cameraSource);
        cameraSource = source;
        if (captureHandler == null) {
            notifySwitched();
            return true;
        }
        captureHandler.post(new Runnable() {
            @Override
            public void run() {
                closeSession();
                camera1Session = Camera1Session.open(source == CameraSource.FRONT_CAMERA);
                notifySwitched();
            }
        });
        return true;
    }

    private final Runnable captureFrame = new Runnable() {
        @Override
        public void run() {
            Camera1Session session = camera1Session;
            if (session != null) {
                frameListener.onFrameCaptured(session.captureFrame(FRAME_WIDTH, FRAME_HEIGHT, frameIndex++));
                if (frameIndex == 1 && listener != null) {
                    listenerHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFirstFrameAvailable();
                        }
                    });
                }
            }
            synchronized (CameraCapturer.this) {
                if (captureHandler != null) {
                    captureHandler.postDelayed(this, FRAME_INTERVAL_MS);
                }
            }
        }
    };

    private void closeSession() {
        if (camera1Session != null) {
            camera1Session.stop();
            camera1Session = null;
        }
    }

    private void notifySwitched() {
        if (listener != null) {
            listenerHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCameraSwitched();
                }
            });
        }
    }

    private static CameraSource other(CameraSource source) {
        return source == CameraSource.FRONT_CAMERA ? CameraSource.BACK_CAMERA : CameraSource.FRONT_CAMERA;
    }
}
