package tv.belive.broadcaster.ui.broadcast

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.twilio.video.CameraCapturer
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.FirebaseServer
import stubserver.RestServer
import stubserver.SignallingServer
import tv.belive.broadcaster.R
import tv.belive.broadcaster.models.v1.BroadcastModel
import tv.belive.broadcaster.ui.home.GuestMode
import tv.belive.broadcaster.ui.home.HomeActivity
import java.util.Base64

/** The broadcast screen as the app opens it, against the REST, signalling and database servers. */
@RunWith(RobolectricTestRunner::class)
class BroadcastActivityTest {

    private fun open(broadcastId: Int, mode: GuestMode, name: String, model: BroadcastModel? = null): ActivityController<BroadcastActivity> {
        val intent = BroadcastActivity.createIntent(RuntimeEnvironment.getApplication(), 0, broadcastId, name, "7",
                firebase.customToken("user-$broadcastId"), false, mode, model)
        return Robolectric.buildActivity(BroadcastActivity::class.java, intent).setup()
    }

    @Test
    fun callShowsTheRemoteGuestWhoJoinsTheSameRoom() {
        val activity = open(11, GuestMode.FACE, "Ann").get()
        val room = activity.findViewById<FrameLayout>(R.id.holderRemoteView1)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.localView).visibility)

        // Signalled in, alone in the room so far
        waitUntil("host-absent alert") { activity.findViewById<View>(R.id.layoutGuestFramesAlert).isShown }

        // A second participant connects to the same room
        Video.connect(activity, ConnectOptions.Builder(token("Bob", "broadcast-11"))
                .videoTracks(listOf(LocalVideoTrack.create(activity, true, CameraCapturer(activity, CameraCapturer.CameraSource.FRONT_CAMERA))))
                .build(), NoRoomListener)

        waitUntil("remote view added") { room.isShown && room.findViewWithTag<View>("show_remote_connection_1") != null }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutGuestFramesAlert).visibility)
    }

    @Test
    fun chatSendsFromTheBodyFieldAndCountsUnreadMessages() {
        val activity = open(12, GuestMode.FACE, "Ann").get()
        activity.findViewById<View>(R.id.btnChat).performClick()
        val body = activity.findViewById<EditText>(R.id.bodyField)
        waitUntil("chat adapter") { activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.messagesList).adapter != null }

        body.setText("Hello studio")
        body.onEditorAction(EditorInfo.IME_ACTION_SEND)

        waitUntil("the post in the database") { firebase.get("belive/broadcasts/12/internal_chat/messages") != null }
        val post = (firebase.get("belive/broadcasts/12/internal_chat/messages") as Map<*, *>).values.single() as Map<*, *>
        assertEquals("Hello studio", post["text"])
        assertEquals("Ann", post["name"])
        assertEquals("", body.text.toString())

        // Closed panel: a message from someone else shows in the badge
        activity.onBackPressed()
        firebase.set("belive/broadcasts/12/internal_chat/messages/zz", mapOf("name" to "Bob", "text" to "Hi", "timestamp" to 1, "broadcaster" to false))
        waitUntil("badge") { activity.findViewById<View>(R.id.layout_text_chat_badge).isShown }
        assertEquals("1", activity.findViewById<TextView>(R.id.text_chat_badge).text.toString())
    }

    @Test
    fun headlineShowsCommentViewersLiveBadgeAndTheGoingLiveCountdown() {
        firebase.set("belive/broadcasts/13", mapOf("attributes" to mapOf("is_live" to false),
                "headline" to mapOf("viewers" to 42, "comment_showcase" to mapOf("orig_id" to "c1", "name" to "Cid", "text" to "Great show", "image" to ""))))
        val activity = open(13, GuestMode.SHOW, "Ann", BroadcastModel(title = "Evening show", showHostName = "Host")).get()

        assertEquals("Evening show", text(activity, R.id.textTitle))
        waitUntil("viewers") { text(activity, R.id.textViewers) == "42" }
        waitUntil("comment") { activity.findViewById<View>(R.id.layoutComment).isShown }
        assertEquals("Cid", text(activity, R.id.textCommentName))
        assertEquals("Great show", text(activity, R.id.textCommentBody))
        assertTrue(activity.findViewById<View>(R.id.layoutStatusWaiting).isShown)
        // On air in the room: the stop button comes, the wait text goes
        waitUntil("on air") { activity.findViewById<View>(R.id.btnStopBroadcast).isShown }

        firebase.set("belive/broadcasts/13/attributes/is_live", true)

        waitUntil("countdown") { activity.findViewById<View>(R.id.frameGoingToGoLive).isShown }
        waitUntil("live badge") { activity.findViewById<View>(R.id.layoutStatusLive).isShown }
        waitUntil("guestship") { rest.guestships.contains("0") }
    }

    @Test
    fun hostStartsAndStopsTheFaceToFaceBroadcast() {
        val model = BroadcastModel(title = "Face to face", slug = "f2f", productKey = "key-1", broadcastId = 14)
        val controller = open(14, GuestMode.FACE, "Ann", model)
        val activity = controller.get()

        activity.findViewById<View>(R.id.btnStartFaceToFaceBroadcast).performClick()
        activity.findViewById<View>(R.id.btnConfirmStartFaceToFaceBroadcast).performClick()

        waitUntil("started") { activity.findViewById<View>(R.id.btnStopFaceToFaceBroadcast).isShown }
        assertTrue(rest.isLive("f2f"))
        assertTrue(activity.findViewById<View>(R.id.chronometerBroadcastLiveTime).isShown)

        activity.findViewById<View>(R.id.btnStopFaceToFaceBroadcast).performClick()
        activity.findViewById<View>(R.id.btnConfirmStopFaceToFaceBroadcast).performClick()

        waitUntil("left") { activity.isFinishing }
        assertTrue(!rest.isLive("f2f"))
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun token(identity: String, room: String) =
            Base64.getUrlEncoder().encodeToString("""{"identity":"$identity","room":"$room"}""".toByteArray())

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private object NoRoomListener : Room.Listener {
        override fun onConnected(room: Room) {}
        override fun onConnectFailure(room: Room, twilioException: TwilioException) {}
        override fun onDisconnected(room: Room, twilioException: TwilioException?) {}
        override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {}
        override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {}
    }

    companion object {
        private lateinit var rest: RestServer
        private lateinit var signalling: SignallingServer
        private lateinit var firebase: FirebaseServer

        @BeforeClass
        @JvmStatic
        fun startServers() {
            rest = RestServer().start()
            signalling = SignallingServer().start()
            firebase = FirebaseServer().start()
            System.setProperty("belive.api.v1", rest.url)
            System.setProperty("belive.api.v2", rest.url)
            System.setProperty("belive.socket", signalling.url)
            System.setProperty("belive.fdb.v1", firebase.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            rest.close()
            signalling.close()
            firebase.shutdown()
        }
    }
}
