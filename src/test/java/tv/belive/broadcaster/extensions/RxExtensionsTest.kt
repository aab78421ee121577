/*
 * Checks the project's Rx extensions: toFlowable keeps only the latest item for a subscriber that
 * has requested none, and emptyFlowableList emits one empty list and completes.
 */
package tv.belive.broadcaster.extensions

import io.reactivex.subjects.PublishSubject
import org.junit.Test

class RxExtensionsTest {
    @Test
    fun slowSubscriberGetsOnlyTheLatestItem() {
        val subject = PublishSubject.create<Int>()
        val subscriber = subject.toFlowable().test(0)
        subject.onNext(1)
        subject.onNext(2)
        subject.onNext(3)
        subscriber.requestMore(1)
        subscriber.assertValues(3)
    }

    @Test
    fun emptyFlowableListEmitsOneEmptyListAndCompletes() {
        emptyFlowableList<String>().test().assertResult(emptyList())
    }
}
