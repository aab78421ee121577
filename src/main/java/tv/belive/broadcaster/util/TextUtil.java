package tv.belive.broadcaster.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

public class TextUtil {
    /**
     * Returns a copy of the text with its spans set in reverse order, so that the spans
     * Html.fromHtml adds for inner tags are applied after the outer ones.
     */
    public static Spanned revertSpanned(Spanned text) {
        Object[] spans = text.getSpans(0, text.length(), Object.class);
        Spannable result = new SpannableString(text.toString());
        for (int i = spans.length - 1; i >= 0; i--) {
            Object span = spans[i];
            result.setSpan(span, text.getSpanStart(span), text.getSpanEnd(span), text.getSpanFlags(span));
        }
        return result;
    }
}
