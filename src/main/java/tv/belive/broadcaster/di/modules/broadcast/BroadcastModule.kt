package tv.belive.broadcaster.di.modules.broadcast

import dagger.Module
import dagger.Provides
import tv.belive.broadcaster.AppNavigator
import tv.belive.broadcaster.BeliveAppActivityNavigator
import tv.belive.broadcaster.ui.broadcast.BroadcastActivity

@Module
class BroadcastModule {
    @Provides
    fun provideAppNavigator(activity: BroadcastActivity): AppNavigator = BeliveAppActivityNavigator(activity)
}
