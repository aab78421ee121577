// Stands in for Scarlet 0.2's com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
// (not served): gives a @Receive method's stream to the caller as an RxJava 2 Flowable.
package com.tinder.scarlet.streamadapter.rxjava2

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class RxJava2StreamAdapterFactory {
    /** [subscribe] registers a listener and returns what unregisters it; one listener per subscriber. */
    fun <T : Any> adapt(subscribe: ((T) -> Unit) -> () -> Unit): Flowable<T> {
        return Flowable.create({ emitter ->
            val unsubscribe = subscribe { emitter.onNext(it) }
            emitter.setCancellable { unsubscribe() }
        }, BackpressureStrategy.BUFFER)
    }
}
