package tv.belive.broadcaster.di.modules.broadcast

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.belive.broadcaster.ui.broadcast.BroadcastActivity

@Module
abstract class BroadcastBuilder {
    /**
     * Generates a BroadcastActivity subcomponent whose injections see BroadcastPresenterBuilder and
     * BroadcastModule bindings.
     */
    @ContributesAndroidInjector(modules = [BroadcastPresenterBuilder::class, BroadcastModule::class])
    internal abstract fun broadcastActivity(): BroadcastActivity
}
