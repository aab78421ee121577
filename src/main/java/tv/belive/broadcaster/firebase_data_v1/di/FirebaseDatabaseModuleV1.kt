/*
 * Supplies the v1 database URL from the system property belive.fdb.v1, falling back to a fixed
 * default, and includes the v1 use-case binding.
 */
package tv.belive.broadcaster.firebase_data_v1.di

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module(includes = [FirebaseDatabaseModuleBindsV1::class])
class FirebaseDatabaseModuleV1 {

    @Provides
    @Named("fdb-url-v1")
    fun provideFirebaseDatabaseUrlV1() = System.getProperty("belive.fdb.v1", "https://chat-database.example")
}
