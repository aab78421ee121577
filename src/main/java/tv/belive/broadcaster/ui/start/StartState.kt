/*
 * Holds the launch screen's MvRx state: the launch and Branch-link flags, a link id, the guest
 * mode, a Facebook token, and the settings and user, which are both null by default.
 */
package tv.belive.broadcaster.ui.start

import com.airbnb.mvrx.MvRxState
import tv.belive.broadcaster.models.v1.SettingsModel
import tv.belive.broadcaster.models.v1.UserModel
import tv.belive.broadcaster.ui.home.GuestMode

data class StartState(
    val launched: Boolean = false,
    val clickedBranchLink: Boolean = false,
    val studio: Boolean = false,
    val linkId: Int = 0,
    val guestMode: GuestMode = GuestMode.UNKNOWN,
    val facebookToken: String = "",
    val settings: SettingsModel? = null,
    val user: UserModel? = null
) : MvRxState
