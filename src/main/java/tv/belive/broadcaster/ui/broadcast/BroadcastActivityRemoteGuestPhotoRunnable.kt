/*
 * Picks one of four remote-guest image views by index. After a 100 ms delay on that view's message
 * queue, it hands the view and URL to the activity's setRemoteGuestPhoto.
 */
package tv.belive.broadcaster.ui.broadcast

import android.widget.ImageView

import tv.belive.broadcaster.R

internal class BroadcastActivityRemoteGuestPhotoRunnable(
    private val activity: BroadcastActivity,
    private val index: Int,
    private val url: String
) : Runnable {

    override fun run() {
        var view: ImageView? = null

        when (index) {
            0 -> view = activity.findViewById(R.id.imageRemoteView1)
            1 -> view = activity.findViewById(R.id.imageRemoteView2)
            2 -> view = activity.findViewById(R.id.imageRemoteView3)
            3 -> view = activity.findViewById(R.id.imageRemoteView4)
        }

        // An index outside 0..3, or a layout lacking the view, leaves view null, and then nothing
        // is scheduled.
        if (view == null) {
            return
        }

        view.postDelayed(
            BroadcastActivityRemoteGuestPhotoViewRunnable(
                activity,
                url,
                view
            ), 100
        )
    }
}
