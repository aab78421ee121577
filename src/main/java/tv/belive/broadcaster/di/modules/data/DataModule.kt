/*
 * Declares an empty Dagger module that includes nothing and provides no bindings.
 */
package tv.belive.broadcaster.di.modules.data

import dagger.Module

@Module(includes = [])
abstract class DataModule {
}
