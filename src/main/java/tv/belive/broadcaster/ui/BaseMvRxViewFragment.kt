package tv.belive.broadcaster.ui

import android.os.Bundle
import android.view.ViewTreeObserver
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.MvRxViewId
import dagger.android.support.DaggerFragment

/**
 * A fragment injected on attach that renders MvRx state: invalidate() runs on start and after each
 * state change it subscribed to.
 */
abstract class BaseMvRxViewFragment : DaggerFragment(), MvRxView {

    private val mvrxViewIdProperty = MvRxViewId()

    final override val mvrxViewId: String by mvrxViewIdProperty

    override fun onCreate(savedInstanceState: Bundle?) {
        mvrxViewIdProperty.restoreFrom(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mvrxViewIdProperty.saveTo(outState)
    }

    override fun onStart() {
        super.onStart()
        postInvalidate()
    }

    /**
     * Lets the activity's postponed enter transition run once this fragment's view is about to draw.
     */
    protected fun scheduleStartPostponedTransitions() {
        val view = view ?: return
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                activity?.supportStartPostponedEnterTransition()
                return true
            }
        })
    }
}
