/*
 * Exposes the LoginActivity instance as the Context of its per-activity subcomponent through a
 * Dagger binding instead of a factory method.
 */
package tv.belive.broadcaster.di.modules.facebook

import android.content.Context
import dagger.Binds
import dagger.Module
import tv.belive.broadcaster.di.PerActivity
import tv.belive.broadcaster.ui.login.LoginActivity

@Module
abstract class FacebookModuleBinds {
    @Binds
    @PerActivity
    abstract fun bindContext(activity: LoginActivity) : Context
}
