/*
 * Shows broadcast state from an MvRx view model through data binding and switches the root
 * constraint layout between portrait and landscape states. onCreateView inflates the binding,
 * invalidate pushes each new state into it, and orientation is applied once in onViewCreated and
 * again on each configuration change that alters it.
 */
package tv.belive.broadcaster.broadcast

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import javax.inject.Inject
import tv.belive.broadcaster.R
import tv.belive.broadcaster.databinding.FragmentBroadcastBinding
import tv.belive.broadcaster.ui.BaseMvRxViewFragment

class BroadcastFragment : BaseMvRxViewFragment() {
  private lateinit var binding: FragmentBroadcastBinding
  @Inject
  lateinit var broadcastViewModelFactory: BroadcastViewModel.Factory
  /**
   * Starts at 0 and is not set in onViewCreated, so the first configuration change reapplies the
   * orientation unless it also reports 0.
   */
  private var currentScreenOrientation = 0

  private val viewModel: BroadcastViewModel by fragmentViewModel()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = FragmentBroadcastBinding.inflate(inflater, container, false).apply {
      // Ties the binding's observers to the view lifecycle rather than the fragment's.
      lifecycleOwner = viewLifecycleOwner
    }
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    applyOrientationState(resources.configuration.orientation)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    if (currentScreenOrientation != newConfig.orientation) {
      applyOrientationState(newConfig.orientation)
    }
    currentScreenOrientation = newConfig.orientation
  }

  override fun invalidate() {
    withState(viewModel) { state ->
      // First state delivered: the view is ready to run postponed transitions
      if (binding.state == null) {
        scheduleStartPostponedTransitions()
      }
      // Assigned after the null check, so the transitions are scheduled only on the first
      // delivery.
      binding.state = state
    }
  }

  private fun applyOrientationState(orientation: Int) {
    // Any other orientation value leaves the layout unchanged.
    when (orientation) {
      Configuration.ORIENTATION_PORTRAIT -> {
        val statusLayout = view!!.findViewById<ConstraintLayout>(R.id.rootBroadcast)
        statusLayout?.setState(R.id.portrait, 0, 0)
      }
      Configuration.ORIENTATION_LANDSCAPE -> {
        val statusLayout = view!!.findViewById<ConstraintLayout>(R.id.rootBroadcast)
        statusLayout?.setState(R.id.landscape, 0, 0)
      }
    }
  }
}
