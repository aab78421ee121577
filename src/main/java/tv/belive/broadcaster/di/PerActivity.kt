package tv.belive.broadcaster.di

import javax.inject.Scope

/**
 * Scope of the bindings that live as long as one activity's subcomponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity
