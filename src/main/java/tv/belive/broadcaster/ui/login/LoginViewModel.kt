/*
 * Creates the login screen's MvRx view model through assisted injection. MvRx calls the companion
 * object, which takes the injected factory from the hosting activity and hands it the initial
 * state. The view model class adds no behaviour of its own.
 */
package tv.belive.broadcaster.ui.login

import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import tv.belive.broadcaster.mvvm.mvrx.MvRxViewModel

class LoginViewModel @AssistedInject constructor(
    @Assisted initialState: LoginState,
) : MvRxViewModel<LoginState>(initialState) {
    //region FACTORY
    @AssistedInject.Factory
    interface Factory {
        fun create(initialState: LoginState): LoginViewModel
    }

    companion object : MvRxViewModelFactory<LoginViewModel, LoginState> {
        override fun initialState(viewModelContext: ViewModelContext): LoginState? {
            return super.initialState(viewModelContext)
        }

        override fun create(viewModelContext: ViewModelContext, state: LoginState): LoginViewModel? {
            // Works only when the hosting activity is a LoginActivity; any other host fails this
            // cast.
            return (viewModelContext.activity() as LoginActivity).loginViewModelFactory
                .create(state)
        }
    }
    //endregion


}
