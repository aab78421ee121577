/*
 * Adapts Observables to Flowables that keep only the latest item under backpressure, and provides
 * a one-shot empty list.
 */
package tv.belive.broadcaster.extensions

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

fun <T> Observable<T>.toFlowable(): Flowable<T> = toFlowable(BackpressureStrategy.LATEST)
fun <T> emptyFlowableList(): Flowable<List<T>> = Flowable.just(emptyList())
