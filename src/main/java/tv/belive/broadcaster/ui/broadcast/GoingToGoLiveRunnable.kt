/*
 * Shows the going-live frame for three seconds with a countdown, then hides it and the
 * waiting-state frame and reveals the stop-broadcast button. The last number shown is kept in the
 * activity's goingToGoLiveCountdownSecondsLeft, so the label is rewritten only when the rounded
 * second changes.
 */
package tv.belive.broadcaster.ui.broadcast

import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import tv.belive.broadcaster.R

class GoingToGoLiveRunnable(val activity: BroadcastActivity) : Runnable {
  override fun run() {
    activity.findViewById<FrameLayout>(R.id.frameGoingToGoLive).visibility = View.VISIBLE
    activity.goingToGoLiveCountdownSecondsLeft = 0

    object: CountDownTimer(3000.toLong(), 100.toLong()) {
      override fun onTick(timeUntilFinished: Long) {
        // Milliseconds left are rounded up to whole seconds: 2950 gives 3, 2000 gives 2, 950 gives
        // 1.
        val currentSecond = Math.ceil((timeUntilFinished/1000.0f).toDouble()).toInt()
        if (currentSecond != activity.goingToGoLiveCountdownSecondsLeft) {
          activity.goingToGoLiveCountdownSecondsLeft = currentSecond
          if (activity.goingToGoLiveCountdownSecondsLeft != 0)
            activity.findViewById<TextView>(R.id.textGoingToGoLiveCountdown).text = activity.goingToGoLiveCountdownSecondsLeft.toString()
        }
      }

      override fun onFinish() {
        activity.findViewById<FrameLayout>(R.id.frameGoingToGoLive).visibility = View.GONE
        activity.findViewById<ImageButton>(R.id.btnStopBroadcast).visibility = View.VISIBLE
        activity.findViewById<FrameLayout>(R.id.frameShowStateWait).visibility = View.GONE
      }
    }.start()
  }
}
