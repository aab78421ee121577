/*
 * Shows a short-lived icon centred in the activity's iconHolder. A string key selects a drawable,
 * a fresh ImageView is added, and an AnimatorSet pulses its alpha before a listener removes the
 * view. Each run creates its own view and set, so several icons can overlap in the holder.
 */
package tv.belive.broadcaster.ui.broadcast

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import tv.belive.broadcaster.R

internal class BroadcastActivityRecipientIconRunnable(
    private val activity: BroadcastActivity,
    private val icon: String
) : Runnable {

    override fun run() {
        var image = 0

        // Unknown keys leave image at 0, so setImageResource loads no drawable, but the view is
        // still added, animated and removed.
        when (icon) {
            "arrow-left" -> image = R.drawable.icon_arrow_left
            "arrow-right" -> image = R.drawable.icon_arrow_right
            "arrow-up" -> image = R.drawable.icon_arrow_top
            "arrow-down" -> image = R.drawable.icon_arrow_down
            "zoom-in" -> image = R.drawable.icon_magnifier_plus
            "zoom-out" -> image = R.drawable.icon_magnifier_minus
            "heart" -> image = R.drawable.icon_heart
            "star-empty" -> image = R.drawable.icon_cup
            "thumbs-up" -> image = R.drawable.icon_thumbs_up
        }

        val iconView = ImageView(activity)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        activity.findViewById<FrameLayout>(R.id.iconHolder).addView(iconView, layoutParams)
        // Alpha starts at 0 so the view stays invisible until the fade-in begins.
        iconView.alpha = 0.0f
        iconView.setImageResource(image)
        val fadeIn = ObjectAnimator.ofFloat(iconView, "alpha", 0.0f, 1.0f)
        // The timeline is a 150 ms fade-in (1000*3/20), two 1000 ms dim-to-0.3 and brighten pairs,
        // then an 850 ms fade-out (1000*17/20). That is 5000 ms in total.
        fadeIn.duration = (1000 * 3 / 20).toLong()
        val firstDim = ObjectAnimator.ofFloat(iconView, "alpha", 1.0f, 0.3f)
        firstDim.duration = 1000
        val firstBrighten = ObjectAnimator.ofFloat(iconView, "alpha", 0.3f, 1.0f)
        firstBrighten.duration = 1000
        val secondDim = ObjectAnimator.ofFloat(iconView, "alpha", 1.0f, 0.3f)
        secondDim.duration = 1000
        val secondBrighten = ObjectAnimator.ofFloat(iconView, "alpha", 0.3f, 1.0f)
        secondBrighten.duration = 1000
        val fadeOut = ObjectAnimator.ofFloat(iconView, "alpha", 1.0f, 0.0f)
        fadeOut.duration = 1000 * 17 / 20
        val set = AnimatorSet()
        // Each after() chains to the previous step, so the six animators run strictly in sequence.
        set.play(fadeIn)
        set.play(firstDim).after(fadeIn)
        set.play(firstBrighten).after(firstDim)
        set.play(secondDim).after(firstBrighten)
        set.play(secondBrighten).after(secondDim)
        set.play(fadeOut).after(secondBrighten)
        // The listener removes iconView when the whole set ends, keeping finished icons from
        // piling up in the holder.
        set.addListener(BroadcastActivityRecipientIconAnimatorListener(activity, iconView))
        set.start()
    }
}
