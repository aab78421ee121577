/*
 * View model for the broadcast screen; on creation it sets the state id to "Test Layout". MvRx
 * builds it through the companion factory. That factory casts the context to a fragment context
 * and takes the AssistedInject Factory from the hosting BroadcastFragment, so creating it outside
 * a BroadcastFragment fails at the cast.
 */
package tv.belive.broadcaster.broadcast

import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject

import tv.belive.broadcaster.mvvm.mvrx.MvRxViewModel

class BroadcastViewModel @AssistedInject constructor(@Assisted initialState: BroadcastState)
    : MvRxViewModel<BroadcastState>(initialState) {

    init {
        setState {
            copy(id = "Test Layout")
        }

        refresh()
    }

    /**
     * Runs once from init, after the first state change.
     */
    private fun refresh() {
    }

    @AssistedInject.Factory
    interface Factory {
        fun create(initialState: BroadcastState): BroadcastViewModel
    }

    companion object : MvRxViewModelFactory<BroadcastViewModel, BroadcastState> {
        override fun create(viewModelContext: ViewModelContext, state: BroadcastState): BroadcastViewModel? {
            val fragment: BroadcastFragment = (viewModelContext as FragmentViewModelContext).fragment()
            return fragment.broadcastViewModelFactory.create(state)
        }
    }
}
