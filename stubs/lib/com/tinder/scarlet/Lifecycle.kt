// Stands in for Scarlet 0.2's com.tinder.scarlet.Lifecycle (not served): tells Scarlet when the
// connection may be held (Started) and when it must be closed (Stopped).
package com.tinder.scarlet

interface Lifecycle {
    /** [observer] gets the current state at once, then every change. */
    fun subscribe(observer: (State) -> Unit)

    sealed class State {
        object Started : State()
        object Stopped : State()
    }
}
