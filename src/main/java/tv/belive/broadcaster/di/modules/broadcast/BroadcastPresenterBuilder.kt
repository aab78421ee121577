package tv.belive.broadcaster.di.modules.broadcast

import dagger.Module

/**
 * Declares no bindings of its own: the presenter's assisted factory comes from AppAssistedModule.
 */
@Module
abstract class BroadcastPresenterBuilder
