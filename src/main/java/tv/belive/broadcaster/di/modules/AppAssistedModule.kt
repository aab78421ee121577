package tv.belive.broadcaster.di.modules

import com.squareup.inject.assisted.dagger2.AssistedModule
import dagger.Module

/**
 * Brings in the generated bindings of every assisted factory (view models, broadcast presenter).
 */
@AssistedModule
@Module(includes = [AssistedInject_AppAssistedModule::class])
abstract class AppAssistedModule
