// The start command (README), not one of the tests: starts the stubs/ servers and points the app at
// them, then does Android's part (creates the application, launches StartActivity and each screen
// it opens) and the outside services' part, and prints every screen that opens: its activity,
// title, visible texts and the extras it was started with.
//   -Dstart.token=TOKEN  Facebook has signed a user in with this access token (the REST server
//                        knows token-ann, Ann's)
//   -Dstart.link=URL     the app is opened with this Branch link (the Branch API knows it), and
//                        the user grants the camera and the microphone when asked
// Ann owns studio 42: -Dstart.link=https://links.streamhost.example/studio/face_guest?id=42
// Broadcast 77 is a channel with a headline in the database:
//   -Dstart.link=https://links.streamhost.example/show_guest?id=77
// On a broadcast screen (after, on a channel's, the producer's update to its headline, which the
// comment waits behind), the host Dan then joins its room, and Bob (who has a profile photo) joins
// the room and the call with his video off; the screen is printed after each.
package stubserver

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.twilio.video.ConnectOptions
import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import tv.belive.broadcaster.AppTestRunner
import tv.belive.broadcaster.ui.broadcast.BroadcastActivity
import tv.belive.broadcaster.ui.start.StartActivity

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartRun {
    @Test
    fun start() {
        val firebase = FirebaseServer().start()
        val signalling = SignallingServer().start()
        val rest = RestServer(firebase).start().setAddressProperties()
        System.setProperty("belive.socket", signalling.url)
        System.setProperty("belive.fdb.v1", firebase.url())
        System.setProperty("belive.fdb.v2", firebase.url() + "/root")
        val ann = rest.addUser("token-ann", "Ann")
        rest.addStudio(42, "Ann's studio", ann, firebase.customToken("user-${ann.id}"))
        firebase.set("belive/broadcasts/77", mapOf("attributes" to mapOf("is_live" to false),
                "headline" to mapOf("viewers" to 7, "comment_showcase" to mapOf("orig_id" to "c9", "name" to "Eve", "text" to "Hello from Oslo", "image" to ""))))
        signalling.setPhoto("Bob", rest.url + "photos/Bob")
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
        var last: Activity? = null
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
            last = activity
        }
        val activity = last
        if (activity is BroadcastActivity && !activity.isFinishing) {
            val room = activity.intent.getIntExtra("broadcast_id", 0)
            if (activity.intent.getIntExtra("studio_id", 0) == 0) {
                println("== the producer adds an update to the headline of broadcast $room")
                firebase.set("belive/broadcasts/$room/headline/updates/u1", mapOf("text" to "Doors open", "timestamp" to 1))
                settle(activity, 8_000)
                print(activity)
            }
            println("== the host Dan joins room $room")
            signalling.hostJoins(room, "Dan")
            settle(activity)
            print(activity)
            println("== Bob joins room $room and its call, video off")
            OkHttpClient().newWebSocket(Request.Builder().url(signalling.url).build(), object : WebSocketListener() {})
                    .send("""{"id":"new","broadcast_id":$room,"name":"Bob"}""")
            val grant = android.util.Base64.encodeToString("""{"identity":"Bob","room":"broadcast-$room"}""".toByteArray(),
                    android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP)
            Video.connect(activity, ConnectOptions.Builder(grant).build(), object : Room.Listener {
                override fun onConnected(room: Room) {}
                override fun onConnectFailure(room: Room, twilioException: TwilioException) {}
                override fun onDisconnected(room: Room, twilioException: TwilioException?) {}
                override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {}
                override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {}
            })
            settle(activity)
            print(activity)
        }
        println("== REST requests: ${rest.requests.joinToString()}")
        rest.close()
        signalling.close()
        firebase.shutdown()
    }

    /** Runs the main thread for a while, its clock as fast as the wall's (the screen loads in the background); the next screen it opens, if any. */
    private fun settle(activity: Activity, millis: Long = 3_000): Intent? {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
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
        if (view is ImageView && view.drawable?.javaClass?.simpleName == "PicassoDrawable") {
            texts += "[picture downloaded into ${view.resources.getResourceEntryName(view.id)}]"
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { collectTexts(view.getChildAt(it), texts) }
    }
}
