/*
 * Backs AppNavigator with a navigator bound to LoginActivity, so navigation in the login
 * subcomponent starts from that screen. The provider is unscoped, so each injection gets a new
 * navigator.
 */
package tv.belive.broadcaster.di.modules.facebook

import dagger.Module
import dagger.Provides
import tv.belive.broadcaster.AppNavigator
import tv.belive.broadcaster.BeliveAppActivityNavigator
import tv.belive.broadcaster.ui.login.LoginActivity

@Module(includes = [FacebookModuleBinds::class])
class FacebookModule {
    @Provides
    fun provideAppNavigator(activity: LoginActivity): AppNavigator = BeliveAppActivityNavigator(activity)
}
