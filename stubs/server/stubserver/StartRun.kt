// The start command (README), not one of the tests: starts the stubs/ servers and points the app at
// them, then does Android's part (creates the application, launches StartActivity and each screen
// it opens) and the outside services' part, and prints every screen that opens: its activity,
// title, visible texts and the extras it was started with.
//   -Dstart.token=TOKEN  Facebook has signed a user in with this access token (the REST server
//                        knows token-ann, Ann's)
//   -Dstart.link=URL     the app is opened with this Branch link (the Branch API knows it), and
//                        the user grants the camera and the microphone when asked
// Ann owns studio 42: -Dstart.link=https://links.streamhost.example/studio/face_guest?id=42
package stubserver

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import tv.belive.broadcaster.AppTestRunner
import tv.belive.broadcaster.ui.start.StartActivity

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartRun {
    @Test
    fun start() {
        val firebase = FirebaseServer().start()
        val signalling = SignallingServer().start()
        val rest = RestServer().start().setAddressProperties()
        System.setProperty("belive.socket", signalling.url)
        System.setProperty("belive.fdb.v1", firebase.url())
        System.setProperty("belive.fdb.v2", firebase.url() + "/root")
        val ann = rest.addUser("token-ann", "Ann")
        rest.addStudio(42, "Ann's studio", ann, firebase.customToken("user-${ann.id}"))
        val link = System.getProperty("start.link")
        link?.let { rest.addBranchLink(it) }

        val app = RuntimeEnvironment.getApplication()
        System.getProperty("start.token")?.let { token ->
            AccessToken.setCurrentAccessToken(AccessToken(token, FacebookSdk.getApplicationId(), "facebook-user",
                    null, null, null, null, null, null, null))
        }
        if (link != null) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        }

        var intent: Intent? = Intent(app, StartActivity::class.java).apply {
            if (link != null) {
                action = Intent.ACTION_VIEW
                data = Uri.parse(link)
            }
        }
        var screens = 0
        while (intent != null && screens++ < 6) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = try {
                Robolectric.buildActivity(screen, intent).setup().get()
            } catch (e: Exception) {
                println("== ${screen.simpleName} failed to open: $e")
                break
            }
            intent = settle(activity)
            print(activity)
        }
        println("== REST requests: ${rest.requests.joinToString()}")
        rest.close()
        signalling.close()
        firebase.shutdown()
    }

    /** Runs the main thread for a while (the screen loads in the background); the next screen it opens, if any. */
    private fun settle(activity: Activity): Intent? {
        val deadline = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity.application).nextStartedActivity?.let {
                shadowOf(Looper.getMainLooper()).idle()
                return it
            }
            Thread.sleep(50)
        }
        return null
    }

    private fun print(activity: Activity) {
        println("== ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finished)" else ""}")
        println("   title: ${activity.title}")
        activity.intent.extras?.let { extras ->
            println("   extras: " + extras.keySet().sorted().joinToString { "$it=${extras.get(it)}" })
        }
        val texts = ArrayList<String>()
        collectTexts(activity.window.decorView, texts)
        texts.forEach { println("   | $it") }
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString().replace('\n', ' ')
        if (view is ViewGroup) (0 until view.childCount).forEach { collectTexts(view.getChildAt(it), texts) }
    }
}
