/*
 * Backs AppNavigator with a navigator bound to HomeActivity for the home subcomponent. The
 * provider is unscoped, so each injection creates a new navigator.
 */
package tv.belive.broadcaster.di.modules.home

import dagger.Module
import dagger.Provides
import tv.belive.broadcaster.AppNavigator
import tv.belive.broadcaster.BeliveAppActivityNavigator
import tv.belive.broadcaster.ui.home.HomeActivity

@Module(includes = [HomeModuleBinds::class])
class HomeModule {
    @Provides
    fun provideAppNavigator(activity: HomeActivity): AppNavigator = BeliveAppActivityNavigator(activity)
}
