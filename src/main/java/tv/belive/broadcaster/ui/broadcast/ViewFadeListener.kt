/*
 * Removes the given child view from its FrameLayout holder once an animation ends.
 */
package tv.belive.broadcaster.ui.broadcast

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout

class ViewFadeListener(val holder: FrameLayout, val view: View) : Animator.AnimatorListener {

  /**
   * Detaching here keeps the view in the layout for the whole animation.
   */
  override fun onAnimationEnd(animator: Animator) {
    holder.removeView(view)
  }

  override fun onAnimationCancel(animator: Animator) {
  }

  override fun onAnimationStart(animator: Animator) {
  }

  override fun onAnimationRepeat(animator: Animator) {
  }
}
