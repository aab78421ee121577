package tv.belive.broadcaster

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.belive.broadcaster.util.AppRxSchedulers

/** The database client answers on the main thread: run it until the condition holds. */
fun awaitTrue(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}

/** The latest value the observable gives that matches. */
fun <T> Observable<T>.await(what: String, matches: (T) -> Boolean = { true }): T {
    val observer = test()
    awaitTrue(what) { observer.values().lastOrNull()?.let(matches) ?: false }
    return observer.values().last()
}

fun testSchedulers() = AppRxSchedulers(Schedulers.trampoline(), Schedulers.trampoline())

/** A laid-out list, so that the adapter binds its rows. */
fun chatList(): RecyclerView = RecyclerView(RuntimeEnvironment.getApplication()).apply {
    layoutManager = LinearLayoutManager(context)
}

/** The texts of the rows the list shows. */
fun RecyclerView.rowTexts(): List<String> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(50_000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 50_000)
    return (0 until childCount).map { getChildAt(it).findViewById<TextView>(tv.belive.broadcaster.ui.R.id.post_body)!!.text.toString() }
}
