/*
 * Places both create-broadcast spinners in a plain activity and drives their inner Spinner
 * widgets. It reads the selected view's text and each drop-down row, selects positions, and
 * records what each listener reports. Position 0 of each adapter is the prompt row, so real items
 * start at position 1.
 */
package tv.belive.broadcaster.control

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.belive.broadcaster.R
import tv.belive.broadcaster.models.v1.PageModel

/**
 * The create-broadcast pickers show their prompt, list their items, report a selection and
 * reset to the prompt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateBroadcastSpinnersTest {

    @Test
    fun pickersShowPromptItemsSelectionAndReset() {
        // With the plain Application, Robolectric creates no manifest providers, so Picasso's
        // provider is set up by hand before the views are built.
        Robolectric.setupContentProvider(PicassoProvider::class.java) // Android creates it at start
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pageSpinner = CreateBroadcastPageSpinner(activity)
        val selectorSpinner = CreateBroadcastSelectorSpinner(activity)
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(pageSpinner)
            addView(selectorSpinner)
        })
        val pages = mutableListOf<CreateBroadcastPageSpinner.Type>()
        val picked = mutableListOf<PageModel>()
        pageSpinner.setListener { pages += it }
        selectorSpinner.setListener { picked += it }
        // Idling runs the layout and selection callbacks queued on the main looper.
        idle()

        // Where: the prompt row, then the four destinations.
        val page = pageSpinner.findViewById<Spinner>(R.id.spinner_cb_page)!!
        assertEquals("Where do you want to broadcast?", shownText(page))
        assertEquals(listOf("On your own timeline", "On a page you manage", "On a group you manage", "On an event"),
                (1 until page.adapter.count).map { rowText(page, it, R.id.text_cb_page) })
        // Position 2 is the second destination after the prompt, the page one, hence PAGE.
        page.setSelection(2)
        idle()
        // (Robolectric's setSelection reports at once and again on layout: same item)
        assertEquals(setOf(CreateBroadcastPageSpinner.Type.PAGE), pages.toSet())

        // Which page: the prompt follows the destination type; a pick reports its model.
        val selector = selectorSpinner.findViewById<Spinner>(R.id.spinner_cb_selector)!!
        selectorSpinner.setData(arrayOf(PageModel("11", "Morning show"), PageModel("12", "Evening show")))
        // reset takes the destination type to choose the prompt text; the data set just before
        // stays as the items.
        selectorSpinner.reset(CreateBroadcastPageSpinner.Type.PAGE)
        idle()
        assertEquals("Choose a page", shownText(selector))
        assertEquals(listOf("Morning show", "Evening show"),
                (1 until selector.adapter.count).map { rowText(selector, it, R.id.text_cb_selector) })
        // Position 2 skips the prompt and the first page, so the evening show with id 12 is
        // reported.
        selector.setSelection(2)
        idle()
        assertEquals(setOf("12"), picked.map { it.id }.toSet())

        // Resetting to another type moves the selection back to the prompt and changes its text
        // without reporting anything.
        selectorSpinner.reset(CreateBroadcastPageSpinner.Type.GROUP)
        idle()
        assertEquals(0, selector.selectedItemPosition)
        assertEquals("Choose a group", shownText(selector))
        assertEquals(setOf("12"), picked.map { it.id }.toSet()) // the prompt row is never reported
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The selected view shows its text in android.R.id.text1, while drop-down rows use each
     * spinner's own text id.
     */
    private fun shownText(spinner: Spinner) =
            spinner.selectedView.findViewById<TextView>(android.R.id.text1)!!.text.toString()

    private fun rowText(spinner: Spinner, position: Int, textId: Int) =
            spinner.adapter.getDropDownView(position, null, spinner).findViewById<TextView>(textId)!!.text.toString()
}
