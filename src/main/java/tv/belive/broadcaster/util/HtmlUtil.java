/*
 * Loads an HTML file from the app's assets, turns it into styled text and shows it in a TextView
 * with tappable links.
 */
package tv.belive.broadcaster.util;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class HtmlUtil {
    public static void loadAssetInto(Context context, String path, TextView target){
        try {
            InputStream is = context.getAssets().open(path);
            // The buffer is sized by available() and filled by one read, then decoded with the
            // platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            Spanned spanned = Html.fromHtml(new String(buffer));
            spanned = TextUtil.revertSpanned(spanned);
            target.setLinksClickable(true);
            target.setMovementMethod(new LinkMovementMethod());
            target.setText(spanned);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
