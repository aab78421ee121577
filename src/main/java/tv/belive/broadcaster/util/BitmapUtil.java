package tv.belive.broadcaster.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class BitmapUtil {
    /**
     * Downloads a profile picture; blocks, so call it off the main thread. Without an image URL the
     * picture is taken from the Facebook Graph for the user id. Null when nothing can be read.
     */
    public static Bitmap getFacebookProfilePicture(String userId, String imageUrl) {
        String url = imageUrl != null && !imageUrl.isEmpty()
                ? imageUrl
                : "https://graph.facebook.com/" + userId + "/picture?type=large";
        try (InputStream in = new URL(url).openConnection().getInputStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without a size of their own (e.g. colours) are drawn into one pixel.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
