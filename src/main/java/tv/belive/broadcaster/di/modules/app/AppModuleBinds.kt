package tv.belive.broadcaster.di.modules.app

import android.app.Application
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import tv.belive.broadcaster.BeliveApplication
import tv.belive.broadcaster.initializers.AppInitializer
import tv.belive.broadcaster.initializers.BranchInitializer
import tv.belive.broadcaster.initializers.FabricInitializer
import tv.belive.broadcaster.initializers.FacebookInitializer
import tv.belive.broadcaster.initializers.PrefsInitializer
import tv.belive.broadcaster.initializers.RxAndroidInitializer
import tv.belive.broadcaster.initializers.TimberInitializer
import tv.belive.broadcaster.util.BeliveLogger
import tv.belive.broadcaster.util.Logger

@Module
abstract class AppModuleBinds {
    @Binds
    @Singleton
    abstract fun bindLogger(logger: BeliveLogger): Logger

    @Binds
    abstract fun bindApplication(application: BeliveApplication): Application

    // The initializers BeliveApplication runs on create
    @Binds
    @IntoSet
    abstract fun bindRxAndroidInitializer(initializer: RxAndroidInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun bindTimberInitializer(initializer: TimberInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun bindPrefsInitializer(initializer: PrefsInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun bindBranchInitializer(initializer: BranchInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun bindFacebookInitializer(initializer: FacebookInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun bindFabricInitializer(initializer: FabricInitializer): AppInitializer
}
