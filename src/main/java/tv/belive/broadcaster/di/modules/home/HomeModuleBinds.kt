/*
 * Exposes the HomeActivity instance as the Context of its per-activity subcomponent through a
 * Dagger binding instead of a factory method.
 */
package tv.belive.broadcaster.di.modules.home

import android.content.Context
import dagger.Binds
import dagger.Module
import tv.belive.broadcaster.di.PerActivity
import tv.belive.broadcaster.ui.home.HomeActivity

@Module
abstract class HomeModuleBinds {
    @Binds
    @PerActivity
    abstract fun bindContext(activity: HomeActivity) : Context
}
