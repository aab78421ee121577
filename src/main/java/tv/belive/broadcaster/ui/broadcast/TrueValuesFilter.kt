/*
 * Predicate that passes only true values and drops false ones.
 */
package tv.belive.broadcaster.ui.broadcast

import io.reactivex.functions.Predicate

internal object TrueValuesFilter : Predicate<Boolean> {
    override fun test(value: Boolean) = value
}
