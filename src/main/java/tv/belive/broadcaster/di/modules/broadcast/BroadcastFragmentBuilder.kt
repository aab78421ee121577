package tv.belive.broadcaster.di.modules.broadcast

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.belive.broadcaster.broadcast.BroadcastFragment
import tv.belive.broadcaster.broadcast.BroadcastHostActivity

@Module
abstract class BroadcastFragmentBuilder {
    /**
     * The host screen of BroadcastFragment; its injector gives the fragment its own.
     */
    @ContributesAndroidInjector
    internal abstract fun broadcastHostActivity(): BroadcastHostActivity

    /**
     * The fragment's injections see the application's bindings only.
     */
    @ContributesAndroidInjector
    internal abstract fun broadcastFragment(): BroadcastFragment
}
