// Stands in for org.webrtc.Camera1Session (WebRTC's session over an android.hardware.Camera): it opens
// the camera in its private field "camera" (read by reflection) and makes the session's frames. The
// frames are a drawn test picture, not the camera's preview; a camera that reports no zoom is given a
// digital zoom range, which the frames show.
package org.webrtc;

import android.hardware.Camera;

import java.nio.ByteBuffer;
import java.util.List;

public class Camera1Session {
    static final int MAX_ZOOM = 30;

    private final Camera camera;
    private final boolean front;

    private Camera1Session(Camera camera, boolean front) {
        this.camera = camera;
        this.front = front;
    }

    /** Opens the first camera facing that way (the numbering of a two-camera device when none is listed). */
    public static Camera1Session open(boolean front) {
        int wanted = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int cameraId = front ? 1 : 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = Camera.getNumberOfCameras() - 1; i >= 0; i--) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                cameraId = i;
            }
        }
        Camera camera = Camera.open(cameraId);
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            StringBuilder ratios = new StringBuilder("100");
            for (int i = 1; i <= MAX_ZOOM; i++) {
                ratios.append(',').append(100 + i * 10);
            }
            parameters.set("zoom-supported", "true");
            parameters.set("max-zoom", MAX_ZOOM);
            parameters.set("zoom-ratios", ratios.toString());
            parameters.set("zoom", 0);
            camera.setParameters(parameters);
        }
        return new Camera1Session(camera, front);
    }

    public void stop() {
        camera.release();
    }

    /**
     * A moving diagonal pattern, magnified about the centre by the camera's zoom ratio; the front and
     * the back camera differ in colour.
     */
    public VideoRenderer.I420Frame captureFrame(int width, int height, int index) {
        Camera.Parameters parameters = camera.getParameters();
        List<Integer> ratios = parameters.getZoomRatios();
        int ratio = ratios == null ? 100 : ratios.get(parameters.getZoom());
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        ByteBuffer y = ByteBuffer.allocateDirect(width * height);
        ByteBuffer u = ByteBuffer.allocateDirect(chromaWidth * chromaHeight);
        ByteBuffer v = ByteBuffer.allocateDirect(chromaWidth * chromaHeight);
        for (int row = 0; row < height; row++) {
            int sourceRow = height / 2 + (row - height / 2) * 100 / ratio;
            for (int col = 0; col < width; col++) {
                int sourceCol = width / 2 + (col - width / 2) * 100 / ratio;
                y.put((byte) (16 + ((sourceRow + sourceCol + index * 2) & 0x7F)));
            }
        }
        for (int i = 0; i < chromaWidth * chromaHeight; i++) {
            u.put((byte) (front ? 160 : 100));
            v.put((byte) (front ? 100 : 160));
        }
        y.rewind();
        u.rewind();
        v.rewind();
        return new VideoRenderer.I420Frame(width, height, 0,
                new int[]{width, chromaWidth, chromaWidth}, new ByteBuffer[]{y, u, v});
    }
}
