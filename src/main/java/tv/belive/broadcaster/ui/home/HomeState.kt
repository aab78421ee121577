/*
 * Holds the home screen's MvRx state, keeping v1 and v2 user and broadcast models side by side.
 */
package tv.belive.broadcaster.ui.home

import com.airbnb.mvrx.MvRxState
import tv.belive.broadcaster.models.v1.BroadcastModel
import tv.belive.broadcaster.models.v1.SettingsModel
import tv.belive.broadcaster.models.v1.UserModel

/**
 * Every field has a default, so HomeState() starts at UNKNOWN with an empty token and all models
 * null.
 */
data class HomeState(
    val homeNavigationItem: HomeNavigationItem = HomeNavigationItem.UNKNOWN,
    val facebookToken: String = "",
    val settings: SettingsModel? = null,
    val userV1: UserModel? = null,
    val broadcastV1: BroadcastModel? = null,
    val userV2: tv.belive.broadcaster.models.v2.UserModel? = null,
    val broadcastV2: tv.belive.broadcaster.models.v2.BroadcastModel? = null
) : MvRxState
