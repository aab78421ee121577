package tv.belive.broadcaster.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tv.belive.broadcaster.R
import tv.belive.broadcaster.ui.start.StartActivity

/** What the home tests share: Facebook's and Android's part, and waiting for the app. */
object HomeTesting {

    /** A Facebook access token as the SDK keeps it after a login. */
    fun facebookToken(token: String): AccessToken = AccessToken(
        token, FacebookSdk.getApplicationId(), "fb-$token", listOf("email", "public_profile"),
        null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null
    )

    /** Runs the main looper until [probe] gives a value (the app's requests run on other threads). */
    fun <T> waitFor(what: String, timeoutMs: Long = 15_000, probe: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The next activity [from] started (for result or not) whose class is [target]. */
    fun startedIntent(from: Activity, target: Class<*>): Intent? {
        val shadow = shadowOf(from)
        while (true) {
            val intent = shadow.nextStartedActivity ?: return null
            if (intent.component?.className == target.name) return intent
        }
    }

    /**
     * The user signed in to Facebook with [token] opens the app: the start screen signs in to the
     * backend and opens home, which Android then creates and resumes.
     */
    fun openHome(context: Context, token: String): ActivityController<HomeActivity> {
        AccessToken.setCurrentAccessToken(facebookToken(token))
        val start = Robolectric.buildActivity(StartActivity::class.java, Intent(context, StartActivity::class.java)).setup().get()
        val home = waitFor("the start screen to open home") { startedIntent(start, HomeActivity::class.java) }
        return Robolectric.buildActivity(HomeActivity::class.java, home).setup()
    }

    /** The screen in home's content area once its view is up and its tag is [item]. */
    fun waitForScreen(home: HomeActivity, item: HomeNavigationItem): Fragment = waitFor("the $item screen") {
        home.supportFragmentManager.findFragmentById(R.id.main_screen_content)
            ?.takeIf { it.tag == item.toString() && it.view != null }
    }

    fun toolbarTitle(home: HomeActivity): String = home.findViewById<TextView>(R.id.toolbar_title)!!.text.toString()

    /** The first visible view in [root] showing [text] (drawer items, buttons). */
    fun View.withText(text: String): View? {
        if (this is TextView && this.text.toString() == text && isShown) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
        return null
    }

    /** Clicks the list item (or button) showing [text], as a tap would. */
    fun tap(root: View, text: String) {
        var view: View? = root.withText(text) ?: throw AssertionError("no view shows \"$text\"")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }
}
