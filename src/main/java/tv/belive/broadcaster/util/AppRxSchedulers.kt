package tv.belive.broadcaster.util

import io.reactivex.Scheduler

/**
 * The schedulers the app subscribes and observes on; AppModule provides the Rx defaults.
 */
class AppRxSchedulers(
    val io: Scheduler,
    val main: Scheduler
)
