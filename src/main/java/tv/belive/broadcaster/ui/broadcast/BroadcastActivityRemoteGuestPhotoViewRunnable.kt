/*
 * Posted by the remote-guest photo runnable; when run, it forwards its stored view and URL to the
 * activity's setRemoteGuestPhoto.
 */
package tv.belive.broadcaster.ui.broadcast

import android.widget.ImageView

internal class BroadcastActivityRemoteGuestPhotoViewRunnable(
    private val activity: BroadcastActivity,
    private val url: String,
    private val view: ImageView
) : Runnable {

    override fun run() {
        activity.setRemoteGuestPhoto(view, url)
    }
}
