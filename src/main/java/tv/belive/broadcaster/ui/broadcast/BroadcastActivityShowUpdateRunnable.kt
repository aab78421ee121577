/*
 * First stage of the update banner. It hides the comment, then fades layoutUpdate from transparent
 * to opaque over 300 ms after a 300 ms delay, and leaves the follow-up to the animator listener.
 */
package tv.belive.broadcaster.ui.broadcast

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import tv.belive.broadcaster.R

internal class BroadcastActivityShowUpdateRunnable(
    private val activity: BroadcastActivity
) : Runnable {

    override fun run() {
        // Read before hideComment() so it reflects the comment layout's visibility before that
        // call.
        val commentHasHid = activity.findViewById<FrameLayout>(R.id.layoutComment).visibility != View.GONE

        activity.hideComment()
        activity.findViewById<RelativeLayout>(R.id.layoutUpdate).alpha = 0.0f
        activity.findViewById<RelativeLayout>(R.id.layoutUpdate).visibility = View.VISIBLE
        activity.findViewById<RelativeLayout>(R.id.layoutUpdate).animate().alpha(1.0f).setDuration(300)
            .setStartDelay(300)
            .setListener(BroadcastActivityShowUpdateAnimatorListener(activity, commentHasHid)).start()
        // Runs right away, before the banner's delayed fade-in starts.
        activity.updateGuestsGrid()
    }
}
