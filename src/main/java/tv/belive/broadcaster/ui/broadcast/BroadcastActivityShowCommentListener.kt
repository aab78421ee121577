/*
 * Stateless singleton animator listener whose four callbacks are all empty, so attaching it adds
 * no behaviour at any stage of an animation.
 */
package tv.belive.broadcaster.ui.broadcast

import android.animation.Animator

internal object BroadcastActivityShowCommentListener : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
