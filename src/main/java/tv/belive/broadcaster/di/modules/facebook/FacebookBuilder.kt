/*
 * Has Dagger generate a per-activity subcomponent that injects LoginActivity, combining the shared
 * view-model bindings with the login module's navigator and context bindings.
 */
package tv.belive.broadcaster.di.modules.facebook

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.belive.broadcaster.di.PerActivity
import tv.belive.broadcaster.di.ViewModelBuilder
import tv.belive.broadcaster.ui.login.LoginActivity

@Module
abstract class FacebookBuilder {
    @PerActivity
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class, FacebookModule::class])
    internal abstract fun loginActivity() : LoginActivity
}
