package tv.belive.broadcaster.ui

import android.os.Bundle
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.MvRxViewId

/**
 * An activity that renders MvRx state: invalidate() runs after each state change it subscribed to.
 */
abstract class BaseMvRxViewActivity : BaseActivity(), MvRxView {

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
}
