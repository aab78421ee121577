/*
 * An RxJava Predicate that passes only messages whose id is neither "belive" nor "version".
 */
package tv.belive.broadcaster.ui.broadcast

import io.reactivex.functions.Predicate
import tv.belive.broadcaster.models.IncomeMessage

internal object InitRoomManagerFilter : Predicate<IncomeMessage> {
    override fun test(it: IncomeMessage) = it.id != "belive" && it.id != "version"
}
