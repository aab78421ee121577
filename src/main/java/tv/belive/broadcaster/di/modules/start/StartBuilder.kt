package tv.belive.broadcaster.di.modules.start

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.belive.broadcaster.di.ViewModelBuilder
import tv.belive.broadcaster.ui.start.StartActivity

@Module
abstract class StartBuilder {
    /**
     * Generates a StartActivity subcomponent whose injections see StartModule and ViewModelBuilder
     * bindings.
     */
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class, StartModule::class])
    internal abstract fun startActivity(): StartActivity
}
