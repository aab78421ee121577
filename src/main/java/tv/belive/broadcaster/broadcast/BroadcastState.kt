/*
 * MvRx screen state holding a single string id, which is empty by default.
 */
package tv.belive.broadcaster.broadcast

import com.airbnb.mvrx.MvRxState

data class BroadcastState(
        val id: String = ""
) : MvRxState
