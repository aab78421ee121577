package tv.belive.broadcaster.broadcast

import android.os.Looper
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.belive.broadcaster.AppTestRunner
import tv.belive.broadcaster.R

/**
 * The host screen, launched as Android would, injects BroadcastFragment, binds the view
 * model's state id into textView4 and switches the root's constraint state with the orientation.
 */
@RunWith(AppTestRunner::class)
class BroadcastHostActivityTest {

    @Test
    fun showsTheStateIdAndSwitchesConstraintStateOnRotation() {
        val controller = Robolectric.buildActivity(BroadcastHostActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        val text = activity.findViewById<TextView>(R.id.textView4)!!
        assertEquals("Test Layout", text.text.toString())

        // Portrait state: the id centred at the top.
        var params = text.layoutParams as ConstraintLayout.LayoutParams
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, params.endToEnd)
        assertEquals(ConstraintLayout.LayoutParams.UNSET, params.bottomToBottom)

        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange()
        shadowOf(Looper.getMainLooper()).idle()

        // Landscape state: at the start, centred vertically; the same activity (it handles rotation).
        assertEquals(activity, controller.get())
        params = text.layoutParams as ConstraintLayout.LayoutParams
        assertEquals(ConstraintLayout.LayoutParams.UNSET, params.endToEnd)
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, params.bottomToBottom)
        assertEquals("Test Layout", text.text.toString())
    }
}
