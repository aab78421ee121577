// Stands in for org.webrtc.VideoRenderer (WebRTC's Android video frame types): its I420Frame, the
// frame Twilio's I420Frame wraps and EglRenderer draws.
package org.webrtc;

import java.nio.ByteBuffer;

public class VideoRenderer {

    /** A Y, U and V plane picture; U and V are subsampled by two in both directions. */
    public static class I420Frame {
        public final int width;
        public final int height;
        public final int[] yuvStrides;
        public final ByteBuffer[] yuvPlanes;
        public final int rotationDegree;

        public I420Frame(int width, int height, int rotationDegree, int[] yuvStrides, ByteBuffer[] yuvPlanes) {
            this.width = width;
            this.height = height;
            this.rotationDegree = rotationDegree;
            this.yuvStrides = yuvStrides;
            this.yuvPlanes = yuvPlanes;
        }
    }
}
