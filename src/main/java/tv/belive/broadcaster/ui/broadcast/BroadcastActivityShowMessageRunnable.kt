/*
 * Shows a message as large white text centred in the messageHolder frame. If the holder already
 * has a child, the first child's animations are stopped and viewFade is called on it with a last
 * argument of 0. A new TextView is then added invisible and faded in, and its listener schedules
 * the later fade.
 */
package tv.belive.broadcaster.ui.broadcast

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import tv.belive.broadcaster.R

internal class BroadcastActivityShowMessageRunnable(
    private val activity: BroadcastActivity,
    private val message: String
) : Runnable {

    override fun run() {
        // Only child 0 is handled here; the new view is added after it.
        if (activity.findViewById<FrameLayout>(R.id.messageHolder).childCount > 0) {
            val text = activity.findViewById<FrameLayout>(R.id.messageHolder).getChildAt(0)
            text.clearAnimation()
            text.animate().cancel()

            activity.viewFade(text, activity.findViewById(R.id.messageHolder), 0.0f, 150, 0)
        }

        val text = TextView(activity)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        activity.findViewById<FrameLayout>(R.id.messageHolder).addView(text, layoutParams)
        text.setTextColor(activity.resources.getColor(android.R.color.white))
        text.textSize = 36f
        // Starting at alpha 0 while VISIBLE lets the animator fade the text in from transparent.
        text.alpha = 0.0f
        text.visibility = View.VISIBLE
        text.text = message
        // 1000*3/20 gives a 150 ms fade-in with no start delay.
        text.animate().alpha(1.0f).setDuration(1000 * 3 / 20).setStartDelay(0)
            .setListener(BroadcastActivityShowMessageAnimatorListener(activity, text)).start()
    }
}
