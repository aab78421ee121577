/*
 * Renders I420 video frames onto a Canvas on the CPU. Each frame is converted pixel by pixel to
 * ARGB and copied into a bitmap. The bitmap is then scaled to cover the canvas, centred and
 * optionally mirrored, over a black fill. The bitmap and the pixel array are reused while the
 * frame size stays the same, and release recycles the bitmap. setDrawBorder toggles a stroke drawn
 * just inside the canvas edges.
 */
package tv.belive.broadcaster.broadcast;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import org.webrtc.RendererCommon;
import org.webrtc.VideoRenderer;

/**
 * Draws a frame over the whole view, cropping what overflows, with an optional border in the colour
 * given as red, green and blue from 0 to 1.
 */
public class LocalVideoDrawer implements RendererCommon.GlDrawer {
    private static final float BORDER_WIDTH = 6f;

    private final Paint borderPaint = new Paint();
    private final Matrix matrix = new Matrix();
    private boolean drawBorder;
    private Bitmap bitmap;
    private int[] argb;

    public LocalVideoDrawer(float red, float green, float blue) {
        borderPaint.setColor(Color.rgb(Math.round(red * 255), Math.round(green * 255), Math.round(blue * 255)));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(BORDER_WIDTH);
    }

    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
    }

    @Override
    public void drawYuv(VideoRenderer.I420Frame frame, boolean mirror, Canvas canvas) {
        int width = frame.width;
        int height = frame.height;
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            argb = new int[width * height];
        }
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int y = frame.yuvPlanes[0].get(row * frame.yuvStrides[0] + col) & 0xFF;
                // U and V have one sample for each 2x2 block of pixels, hence row / 2 and col / 2,
                // and each plane is read with its own stride.
                int u = frame.yuvPlanes[1].get((row / 2) * frame.yuvStrides[1] + col / 2) & 0xFF;
                int v = frame.yuvPlanes[2].get((row / 2) * frame.yuvStrides[2] + col / 2) & 0xFF;
                argb[row * width + col] = yuvToArgb(y, u, v);
            }
        }
        bitmap.setPixels(argb, 0, width, 0, 0, width, height);

        // Taking the larger ratio makes the frame cover the whole canvas. For example, a 640x480
        // frame on a 1080x1920 canvas gets scale max(1.6875, 4.0) = 4.0 and becomes 2560x1920, so
        // it loses (2560 - 1080) / 2 = 740 pixels on each side.
        float scale = Math.max(canvas.getWidth() / (float) width, canvas.getHeight() / (float) height);
        matrix.setScale(mirror ? -scale : scale, scale);
        matrix.postTranslate((canvas.getWidth() + (mirror ? width : -width) * scale) / 2f,
                (canvas.getHeight() - height * scale) / 2f);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(bitmap, matrix, null);
        if (drawBorder) {
            // A stroke is centred on its path, so insetting by half its width keeps all 6 pixels
            // on the canvas.
            float inset = BORDER_WIDTH / 2f;
            canvas.drawRect(inset, inset, canvas.getWidth() - inset, canvas.getHeight() - inset, borderPaint);
        }
    }

    @Override
    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /** BT.601 studio-swing YUV to ARGB. */
    private static int yuvToArgb(int y, int u, int v) {
        // Fixed-point arithmetic with 8 fractional bits. For y 16 and u, v 128, c is 0, so r = (0
        // + 128) >> 8 = 0, which is black. For y 235, c is 65262 and r = 65390 >> 8 = 255.
        int c = 298 * (y - 16);
        int d = u - 128;
        int e = v - 128;
        int r = clamp((c + 409 * e + 128) >> 8);
        int g = clamp((c - 100 * d - 208 * e + 128) >> 8);
        int b = clamp((c + 516 * d + 128) >> 8);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
