package tv.belive.broadcaster.di

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module

/**
 * Installed in each activity subcomponent: view models are created by BeliveViewModelFactory.
 */
@Module
abstract class ViewModelBuilder {
    @Binds
    abstract fun bindViewModelFactory(factory: BeliveViewModelFactory): ViewModelProvider.Factory
}
