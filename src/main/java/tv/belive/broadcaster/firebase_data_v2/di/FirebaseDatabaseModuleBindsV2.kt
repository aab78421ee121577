/*
 * Dagger module that binds FirebaseUseCaseV2 as a singleton FirebaseUseCase under the name
 * fdb-usecase-v2, so injection points must request it with that same qualifier.
 */
package tv.belive.broadcaster.firebase_data_v2.di

import dagger.Binds
import dagger.Module
import javax.inject.Named
import javax.inject.Singleton
import tv.belive.broadcaster.firebase_data_v2.FirebaseUseCaseV2
import tv.belive.broadcaster.usecases.FirebaseUseCase

@Module
abstract class FirebaseDatabaseModuleBindsV2 {

    @Singleton
    @Binds
    @Named("fdb-usecase-v2")
    abstract fun provideFirebaseUseCaseV2(bind: FirebaseUseCaseV2) : FirebaseUseCase

}
