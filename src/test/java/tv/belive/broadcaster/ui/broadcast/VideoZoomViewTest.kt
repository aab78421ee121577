/*
 * Checks how VideoZoomView turns touches into zoom values on a 60×300 view with a range of 0 to
 * 30. zoomer sets the range and starting value, registers a listener that records change and stop
 * values into the test's lists, then measures, lays out and draws once. Without that draw the
 * bar's geometry would not exist. touch sends single events at the horizontal centre, and the
 * tests compare the recorded lists with the expected values.
 */
package tv.belive.broadcaster.ui.broadcast

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoZoomViewTest {

    /**
     * Values reported when a drag stops.
     */
    private val stops = mutableListOf<Int>()
    /**
     * Values reported by onZoomChanged.
     */
    private val jumps = mutableListOf<Int>()

    private fun zoomer(value: Int): VideoZoomView {
        val view = VideoZoomView(RuntimeEnvironment.getApplication())
        view.setRangeValues(0, 30, value)
        view.setListener(object : VideoZoomView.VideoZoomListener {
            override fun onZoomChanged(value: Int) { jumps.add(value) }
            override fun onZoomStartDragging(value: Int) {}
            override fun onZoomStopDragging(value: Int) { stops.add(value) }
        })
        view.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 60, 300)
        // The bar's geometry is worked out while drawing.
        view.draw(Canvas(Bitmap.createBitmap(60, 300, Bitmap.Config.ARGB_8888)))
        return view
    }

    private fun touch(view: VideoZoomView, action: Int, y: Float) {
        // Down time and event time are 0, x = 30 is the view's centre, and the meta state is 0.
        val event = MotionEvent.obtain(0, 0, action, 30f, y, 0)
        view.onTouchEvent(event)
        event.recycle()
    }

    @Test
    fun pressingAndReleasingTheThumbInPlaceKeepsTheZoom() {
        val view = zoomer(15)

        // y = 150 is halfway down the 300-pixel view, where the thumb sits for a value of 15.
        touch(view, MotionEvent.ACTION_DOWN, 150f)
        touch(view, MotionEvent.ACTION_UP, 150f)

        // Pressing and releasing in place reports one stop at 15 and leaves the value unchanged.
        assertEquals(listOf(15), stops)
        assertEquals(15, view.selectedProgressValue)
    }

    @Test
    fun touchesBeyondTheBarEndsJumpToTheRangeEnds() {
        val view = zoomer(15)

        // y = 299 near the bottom jumps to the maximum 30, and y = 1 near the top jumps to 0; the
        // release in between adds no change.
        touch(view, MotionEvent.ACTION_DOWN, 299f)
        touch(view, MotionEvent.ACTION_UP, 299f)
        touch(view, MotionEvent.ACTION_DOWN, 1f)

        assertEquals(listOf(30, 0), jumps)
    }
}
