/*
 * Root Dagger component of the application. It combines the app-wide modules, the activity and
 * fragment builders and the assisted-injection module into one singleton graph, and it injects the
 * BeliveApplication it is built with.
 */
package tv.belive.broadcaster.di.components

import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton
import tv.belive.broadcaster.BeliveApplication
import tv.belive.broadcaster.di.modules.AppAssistedModule
import tv.belive.broadcaster.di.modules.app.AppModule
import tv.belive.broadcaster.di.modules.app.AppModuleBinds
import tv.belive.broadcaster.di.modules.audio.AudioModule
import tv.belive.broadcaster.di.modules.auth.AuthModule
import tv.belive.broadcaster.di.modules.broadcast.BroadcastBuilder
import tv.belive.broadcaster.di.modules.broadcast.BroadcastFragmentBuilder
import tv.belive.broadcaster.di.modules.broadcast.BroadcastRoomModule
import tv.belive.broadcaster.di.modules.data.DataConverterModule
import tv.belive.broadcaster.di.modules.facebook.FacebookBuilder
import tv.belive.broadcaster.di.modules.home.HomeBuilder
import tv.belive.broadcaster.di.modules.network.NetworkModule
import tv.belive.broadcaster.di.modules.network.RetrofitModule
import tv.belive.broadcaster.di.modules.network.ScarletModule
import tv.belive.broadcaster.di.modules.start.StartBuilder
import tv.belive.broadcaster.firebase_data_v1.di.FirebaseDatabaseModuleV1
import tv.belive.broadcaster.firebase_data_v2.di.FirebaseDatabaseModuleV2

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        NetworkModule::class,
        DataConverterModule::class,
        ScarletModule::class,
        RetrofitModule::class,
        AuthModule::class,
        FirebaseDatabaseModuleV1::class,
        FirebaseDatabaseModuleV2::class,
        AudioModule::class,
        BroadcastRoomModule::class,
        StartBuilder::class,
        FacebookBuilder::class,
        HomeBuilder::class,
        BroadcastBuilder::class,
        BroadcastFragmentBuilder::class,
        AppAssistedModule::class,
        AppModuleBinds::class
    ]
)
/**
 * Extending AndroidInjector gives the inject method for BeliveApplication, which fills the
 * application's fields through its members injector.
 */
interface AppComponent : AndroidInjector<BeliveApplication> {
    /**
     * The AndroidInjector.Builder base adds create(application). It seeds the instance so that
     * bindings can depend on BeliveApplication, then builds the component.
     */
    @Component.Builder
    abstract class Builder : AndroidInjector.Builder<BeliveApplication>()
}
