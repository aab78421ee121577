/*
 * Second stage of the update banner. Once layoutUpdate has faded in, it waits 5000 ms, fades the
 * banner out over 300 ms and sets it GONE. It then either restores the comment or refreshes the
 * guests grid. commentHasHid carries over from the runnable whether the comment layout was not
 * GONE when the banner appeared.
 */
package tv.belive.broadcaster.ui.broadcast

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import tv.belive.broadcaster.R

internal class BroadcastActivityShowUpdateAnimatorListener(
    private val activity: BroadcastActivity,
    private val commentHasHid: Boolean
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        // Skips the fade-out if the banner is no longer visible or never reached full alpha, for
        // example when the fade-in was cancelled partway.
        if (activity.findViewById<RelativeLayout>(R.id.layoutUpdate).visibility != View.VISIBLE) {
            return
        }
        if (activity.findViewById<RelativeLayout>(R.id.layoutUpdate).alpha != 1.0f) {
            return
        }

        activity.findViewById<RelativeLayout>(R.id.layoutUpdate).animate().alpha(0.0f).setDuration(300)
            .setStartDelay((1000 * 5).toLong())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    activity.findViewById<RelativeLayout>(R.id.layoutUpdate).visibility = View.GONE
                    // && binds tighter than ||. The grid is refreshed when no comment needs
                    // restoring or the comment layout is already not GONE. For example,
                    // commentHasHid true with layoutComment GONE goes to showCommentImpl.
                    if (!commentHasHid && !activity.needToShowComment || activity.findViewById<FrameLayout>(
                            R.id.layoutComment
                        ).visibility != View.GONE
                    ) {
                        activity.updateGuestsGrid()
                    } else {
                        activity.showCommentImpl()
                    }
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            }).start()
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
