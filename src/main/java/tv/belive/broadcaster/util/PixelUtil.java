package tv.belive.broadcaster.util;

import android.content.Context;
import android.util.TypedValue;

public class PixelUtil {
    /** Density-independent pixels to whole pixels, rounded to the nearest pixel. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Density-independent pixels to pixels, as the framework converts a "dp" dimension. */
    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
