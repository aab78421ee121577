/*
 * Dagger module that supplies the named database URL and pulls in the use-case binding module.
 */
package tv.belive.broadcaster.firebase_data_v2.di

import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module(includes = [FirebaseDatabaseModuleBindsV2::class])
class FirebaseDatabaseModuleV2 {

    @Provides
    @Named("fdb-url-v2")
    fun provideFirebaseDatabaseUrlV2() : String{
        // Setting the belive.fdb.v2 JVM system property overrides the default URL.
        return System.getProperty("belive.fdb.v2", "https://project-db.example/root")
    }

}
