/*
 * Removes a recipient icon's ImageView from the iconHolder frame once its animation set ends, so
 * each icon added by the recipient-icon runnable is dropped after its alpha cycle.
 */
package tv.belive.broadcaster.ui.broadcast

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.FrameLayout
import android.widget.ImageView

import tv.belive.broadcaster.R

internal class BroadcastActivityRecipientIconAnimatorListener(
    private val activity: BroadcastActivity,
    private val iconView: ImageView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        activity.findViewById<FrameLayout>(R.id.iconHolder).removeView(iconView)
    }
}
