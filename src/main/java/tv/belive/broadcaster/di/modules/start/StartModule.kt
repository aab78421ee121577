package tv.belive.broadcaster.di.modules.start

import dagger.Module
import dagger.Provides
import tv.belive.broadcaster.AppNavigator
import tv.belive.broadcaster.BeliveAppActivityNavigator
import tv.belive.broadcaster.ui.start.StartActivity

@Module
class StartModule {
    /**
     * Unscoped, so each get() gets a new navigator wrapping the start activity.
     */
    @Provides
    fun provideAppNavigator(activity: StartActivity): AppNavigator = BeliveAppActivityNavigator(activity)
}
