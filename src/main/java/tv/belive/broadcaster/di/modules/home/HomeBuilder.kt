/*
 * Has Dagger generate a per-activity subcomponent that injects HomeActivity, combining the shared
 * view-model bindings with the home module's navigator and context bindings.
 */
package tv.belive.broadcaster.di.modules.home

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.belive.broadcaster.di.PerActivity
import tv.belive.broadcaster.di.ViewModelBuilder
import tv.belive.broadcaster.ui.home.HomeActivity

@Module
abstract class HomeBuilder {
    @PerActivity
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class, HomeModule::class])
    internal abstract fun homeActivity() : HomeActivity
}
