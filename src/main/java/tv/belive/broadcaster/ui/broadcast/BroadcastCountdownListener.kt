/*
 * When an animation ends, shows the face-to-face confirmation label and runs a three-second
 * CountDownTimer that writes a shrinking number into it, then hides the label and its frame. The
 * last number shown is kept in the activity's broadcastCountdownSecondsLeft, and each tick
 * compares against it.
 */
package tv.belive.broadcaster.ui.broadcast

import android.animation.Animator
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import tv.belive.broadcaster.R

class BroadcastCountdownListener(val activity: BroadcastActivity) : Animator.AnimatorListener {
      override fun onAnimationEnd(animator: Animator) {
        activity.findViewById<TextView>(R.id.textConfirmFaceToFaceBroadcast).visibility = View.VISIBLE
        // Starting at 0 lets the first positive value computed on a tick differ from it, so that
        // value gets written.
        activity.broadcastCountdownSecondsLeft = 0

        object: CountDownTimer(3000.toLong(), 100.toLong()) {
          override fun onTick(timeUntilFinished: Long) {
            // Milliseconds left are divided into 600 ms steps and rounded up: 3000 gives 5, 2950
            // gives 5, 1150 gives 2.
            val currentSecond = Math.ceil((timeUntilFinished/600.0f).toDouble()).toInt()
            if (currentSecond != activity.broadcastCountdownSecondsLeft) {
              activity.broadcastCountdownSecondsLeft = currentSecond
              // A zero is stored but not shown, so the previous number stays until onFinish hides
              // the label.
              if (activity.broadcastCountdownSecondsLeft != 0)
                activity.findViewById<TextView>(R.id.textConfirmFaceToFaceBroadcast).text = activity.broadcastCountdownSecondsLeft.toString()
            }
          }

          override fun onFinish() {
            activity.findViewById<TextView>(R.id.textConfirmFaceToFaceBroadcast).visibility = View.GONE
            activity.findViewById<FrameLayout>(R.id.frameConfirmFaceToFaceBroadcast).visibility = View.GONE
          }
        }.start()
      }

      override fun onAnimationCancel(animator: Animator) {
      }

      override fun onAnimationStart(animator: Animator) {
      }

      override fun onAnimationRepeat(animator: Animator) {
      }

    }
