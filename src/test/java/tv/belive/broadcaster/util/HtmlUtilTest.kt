/*
 * Loads an HTML file from assets into a TextView with HtmlUtil.loadAssetInto. It checks the
 * rendered text, that its one link is a clickable URLSpan, and that a missing asset leaves the
 * view as it was.
 */
package tv.belive.broadcaster.util

import android.app.Application
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HtmlUtilTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun assetHtmlIsShownWithClickableLinks() {
        val view = TextView(context)
        HtmlUtil.loadAssetInto(context, "terms.html", view)

        assertTrue(view.text.startsWith("Terms of Service"))
        val links = (view.text as Spanned).getSpans(0, view.text.length, URLSpan::class.java)
        // Exactly one URLSpan, and it points at the full https address.
        assertEquals(listOf("https://streaming-app.example/terms"), links.map { it.url })
        // The span covers text without the scheme, so the text shown differs from the link's
        // target.
        assertEquals("streaming-app.example/terms", view.text.substring((view.text as Spanned).getSpanStart(links[0]),
                (view.text as Spanned).getSpanEnd(links[0])))
        assertTrue(view.linksClickable)
        // Without LinkMovementMethod the URLSpan would be shown but would not react to taps.
        assertTrue(view.movementMethod is LinkMovementMethod)
    }

    @Test
    fun missingAssetLeavesTheViewUnchanged() {
        val view = TextView(context)
        view.text = "before"
        // A missing asset neither throws out of the call nor clears the existing text.
        HtmlUtil.loadAssetInto(context, "no_such_asset.html", view)
        assertEquals("before", view.text.toString())
    }
}
