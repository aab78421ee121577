/*
 * Dagger module that binds FirebaseUseCaseV1 as the FirebaseUseCase qualified "fdb-usecase-v1",
 * with one instance per Singleton component.
 */
package tv.belive.broadcaster.firebase_data_v1.di

import dagger.Binds
import dagger.Module

import javax.inject.Named
import javax.inject.Singleton

import tv.belive.broadcaster.firebase_data_v1.FirebaseUseCaseV1
import tv.belive.broadcaster.usecases.FirebaseUseCase

@Module
abstract class FirebaseDatabaseModuleBindsV1 {

    @Singleton
    @Named("fdb-usecase-v1")
    @Binds
    abstract fun provideFirebaseUseCaseV1(bind: FirebaseUseCaseV1): FirebaseUseCase
}
