/*
 * Listens to a message's fade-in and, when it ends, calls the activity's viewFade with the text,
 * the messageHolder frame, alpha 0.0f and the numbers 150 and 4850.
 */
package tv.belive.broadcaster.ui.broadcast

import android.animation.Animator
import android.widget.TextView

import tv.belive.broadcaster.R

internal class BroadcastActivityShowMessageAnimatorListener(
    private val activity: BroadcastActivity,
    private val text: TextView
) : Animator.AnimatorListener {

    /**
     * Android's Animator delivers onAnimationEnd after a cancel as well, so this also runs when
     * the fade-in is cancelled.
     */
    override fun onAnimationEnd(animator: Animator) {
        activity.viewFade(text, activity.findViewById(R.id.messageHolder), 0.0f, 150, 4850)
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
