/*
 * Holds the login screen's MvRx state, a single flag defaulting to false.
 */
package tv.belive.broadcaster.ui.login

import com.airbnb.mvrx.MvRxState

data class LoginState(
    val prop: Boolean = false,
) : MvRxState
