/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer, discarding its result.
 */
package tv.belive.broadcaster.ui.broadcast

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: Function1<Any?, Any>) : Consumer<Any?> {
    override fun accept(o: Any?) {
        function.invoke(o)
    }
}
