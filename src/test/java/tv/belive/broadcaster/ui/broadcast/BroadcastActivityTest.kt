/*
 * Drives BroadcastActivity through Robolectric against three local servers started once for the
 * class: REST, a signalling websocket and a Firebase database. Their addresses reach the app
 * through system properties set in startServers before any screen is built. Each test opens the
 * screen with open, which builds the intent for the user Ann the REST server registered and
 * records the controller so close can tear it down. Tests then change server state (database
 * writes, signalling messages, video-room connections) and poll the views with waitUntil, which
 * advances the main looper in 50 ms steps until the condition holds or 10 seconds pass. Every test
 * uses its own broadcast id, so database paths and rooms never overlap.
 */
package tv.belive.broadcaster.ui.broadcast

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import com.twilio.video.CameraCapturer
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import stubserver.FirebaseServer
import stubserver.RestServer
import stubserver.SignallingServer
import kotlinx.android.synthetic.main.activity_new_broadcast.*
import tv.belive.broadcaster.AppTestRunner
import tv.belive.broadcaster.R
import tv.belive.broadcaster.models.v1.BroadcastModel
import tv.belive.broadcaster.ui.home.GuestMode
import tv.belive.broadcaster.ui.home.HomeActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import tv.belive.broadcaster.util.CookieHelper
import java.util.Base64

/** The broadcast screen as the app opens it, against the REST, signalling and database servers. */
@RunWith(AppTestRunner::class)
class BroadcastActivityTest {

    /**
     * Every controller still alive, so close can shut each one down; a test that destroys a
     * controller itself must remove it here first.
     */
    private val opened = ArrayList<ActivityController<BroadcastActivity>>()

    /** Opens the screen as start and home do: with the user's id and the secret the REST server handed to Ann. */
    private fun open(broadcastId: Int, mode: GuestMode, model: BroadcastModel? = null): ActivityController<BroadcastActivity> {
        // The 0 passed after the context is the one that appears as the studio in the guestship
        // request the headline test waits for.
        val intent = BroadcastActivity.createIntent(RuntimeEnvironment.getApplication(), 0, broadcastId, ann.name,
                ann.id.toString(), ann.secret, false, mode, model)
        // setup() takes the activity through create, start and resume before the test sees it.
        return Robolectric.buildActivity(BroadcastActivity::class.java, intent).setup().also { opened += it }
    }

    /** The screen is left as Android would leave it: the call ends and the socket closes. */
    @After
    fun close() {
        // The calls follow Android's lifecycle order, pause then stop then destroy, for every
        // screen a test opened.
        opened.forEach { it.pause().stop().destroy() }
    }

    @Test
    fun callShowsTheRemoteGuestWhoJoinsTheSameRoom() {
        val activity = open(11, GuestMode.FACE).get()
        // The first remote-video holder, which the tests watch for joins and departures.
        val room = activity.holderRemoteView1
        assertEquals(View.VISIBLE, activity.localView.visibility)

        // Signalled in, alone in the room so far
        waitUntil("host-absent alert") { activity.layoutGuestFramesAlert.isShown }

        // A second participant connects to the same room
        Video.connect(activity, ConnectOptions.Builder(token("Bob", "broadcast-11"))
                .videoTracks(listOf(LocalVideoTrack.create(activity, true, CameraCapturer(activity, CameraCapturer.CameraSource.FRONT_CAMERA))))
                .build(), NoRoomListener)

        // The remote view counts as added once the holder is shown and contains a view tagged for
        // remote connection 1.
        waitUntil("remote view added") { room.isShown && room.findViewWithTag<View?>("show_remote_connection_1") != null }
        // A remote participant's arrival hides the host-absent alert.
        assertEquals(View.GONE, activity.layoutGuestFramesAlert.visibility)
    }

    @Test
    fun theRoomStateShowsTheHostsPresenceAndAGuestsPhoto() {
        val activity = open(16, GuestMode.FACE).get()
        waitUntil("host-absent alert") { activity.layoutGuestFramesAlert.isShown }

        // The host's presence is announced by signalling alone, with no video yet, and the alert
        // must still go.
        signalling.hostJoins(16, "Dan")
        waitUntil("host present before any video") { !activity.layoutGuestFramesAlert.isShown }

        // Bob, who has a profile photo, joins the room and the call with his video off
        signalling.setPhoto("Bob", rest.url + "photos/Bob")
        // Bob gets a plain websocket with a listener that ignores everything; the "new" message
        // registers him in broadcast 16 so his photo applies.
        val bob = OkHttpClient().newWebSocket(Request.Builder().url(signalling.url).build(), object : WebSocketListener() {})
        bob.send("""{"id":"new","broadcast_id":16,"name":"Bob"}""")
        // The connect options carry no video track, so the screen shows Bob's photo instead of a
        // video.
        val call = Video.connect(activity, ConnectOptions.Builder(token("Bob", "broadcast-16")).build(), NoRoomListener)
        waitUntil("Bob's photo") { activity.imageRemoteView1.drawable != null }
        assertTrue(activity.imageRemoteView1.isShown)
        // The photo is fetched from the REST server at the address given to setPhoto.
        assertTrue(rest.requests.contains("GET /photos/Bob"))

        // Leaving the call hides the holder; the host leaving afterwards brings the alert back.
        call.disconnect()
        waitUntil("Bob left the call") { !activity.holderRemoteView1.isShown }
        signalling.hostLeaves(16)
        waitUntil("host-absent alert again") { activity.layoutGuestFramesAlert.isShown }
        // Code 1000 is a normal websocket closure.
        bob.close(1000, null)
    }

    @Test
    fun chatSendsFromTheBodyFieldAndCountsUnreadMessages() {
        val activity = open(12, GuestMode.FACE).get()
        // The chat panel opens first; its adapter is attached asynchronously, hence the wait.
        activity.btnChat.performClick()
        val body = activity.bodyField
        waitUntil("chat adapter") { activity.messagesList.adapter != null }

        body.setText("Hello studio")
        // The send editor action posts the field's text, with no button press needed.
        body.onEditorAction(EditorInfo.IME_ACTION_SEND)

        waitUntil("the post in the database") { firebase.get("belive/broadcasts/12/internal_chat/messages") != null }
        // single() fails if more than one message was written for this send.
        val post = (firebase.get("belive/broadcasts/12/internal_chat/messages") as Map<*, *>).values.single() as Map<*, *>
        assertEquals("Hello studio", post["text"])
        assertEquals("Ann", post["name"])
        // The field is cleared once the post is sent.
        assertEquals("", body.text.toString())

        // Closed panel: a message from someone else shows in the badge
        waitUntil("the post in the list") { activity.messagesList.adapter!!.itemCount == 1 }
        // The main looper is drained so pending list updates are done before the back press closes
        // the chat panel.
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressed()
        // A message marked broadcaster = false from another name; the badge reads 1 because the
        // user's own post is not counted as unread.
        firebase.set("belive/broadcasts/12/internal_chat/messages/zz", mapOf("name" to "Bob", "text" to "Hi", "timestamp" to 1, "broadcaster" to false))
        waitUntil("badge") { activity.layout_text_chat_badge.isShown }
        assertEquals("1", activity.text_chat_badge.text.toString())
    }

    @Test
    fun headlineShowsCommentViewersLiveBadgeAndTheGoingLiveCountdown() {
        // Seeds a show that is not live yet, with 42 viewers and a showcased comment.
        firebase.set("belive/broadcasts/13", mapOf("attributes" to mapOf("is_live" to false),
                "headline" to mapOf("viewers" to 42, "comment_showcase" to mapOf("orig_id" to "c1", "name" to "Cid", "text" to "Great show", "image" to ""))))
        // SHOW mode with a model that supplies the title shown in the header.
        val activity = open(13, GuestMode.SHOW, BroadcastModel(title = "Evening show", showHostName = "Host")).get()

        assertEquals("Evening show", text(activity.textTitle))
        waitUntil("viewers") { text(activity.textViewers) == "42" }
        // The headline's update panel stands over the comment until a new update has played
        waitUntil("comment text") { text(activity.textCommentName) == "Cid" }
        // Writing an update makes the update panel play, after which the comment takes its place.
        firebase.set("belive/broadcasts/13/headline/updates/u1", mapOf("text" to "Doors open", "timestamp" to 1))
        waitUntil("update") { text(activity.textUpdateBody) == "Doors open" }
        waitUntil("comment") { activity.layoutComment.isShown }
        assertEquals("Cid", text(activity.textCommentName))
        assertEquals("Great show", text(activity.textCommentBody))
        // The waiting status stays visible while is_live is false.
        assertTrue(activity.layoutStatusWaiting.isShown)
        // On air in the room: the stop button comes, the wait text goes
        waitUntil("on air") { activity.btnStopBroadcast.isShown }

        // Flipping is_live starts the countdown, shows the live badge and makes the app request
        // guestship.
        firebase.set("belive/broadcasts/13/attributes/is_live", true)

        waitUntil("countdown") { activity.frameGoingToGoLive.isShown }
        waitUntil("live badge") { activity.layoutStatusLive.isShown }
        waitUntil("guestship") { rest.requests.contains("POST /api/studios/0/guestship") }

        // The show ends while this guest never started it: the finished screen, learn-more for a non-streamer
        firebase.set("belive/broadcasts/13/attributes/is_live", false)

        // Turning is_live off again, before this guest started anything, shows the finished alert.
        waitUntil("finished") { activity.layoutFinishBroadcastAlert.isShown }
        assertTrue(activity.btnLearnMore.isShown)
        // The rest of the screen is hidden behind the finished alert.
        assertEquals(View.GONE, activity.layoutParent.visibility)
    }

    @Test
    fun hostSendsAnIconAndMessagesThenRemovesTheGuest() {
        // With the choreographer paused, frames move only as waitUntil advances the looper clock,
        // so fades last long enough to be observed.
        ShadowChoreographer.setPaused(true) // animations take their time, frame by frame
        val activity = open(15, GuestMode.FACE).get()
        // sendToMember returns false until Ann has joined the signalling room, so the send is
        // retried until it is delivered.
        waitUntil("Ann in the room") { signalling.sendToMember(15, "Ann", "icon", "heart") }

        waitUntil("icon") { activity.iconHolder.childCount == 1 }
        // The shown icon must come from the heart drawable resource.
        assertEquals(R.drawable.icon_heart, shadowOf((activity.iconHolder.getChildAt(0) as ImageView).drawable).createdFromResId)
        // The app must acknowledge the icon back through signalling with the same value.
        assertEquals("heart", acknowledgement(15, "icon"))

        signalling.sendToMember(15, "Ann", "message", "Look left")
        waitUntil("message") { shownMessage(activity) == "Look left" }
        assertEquals("Look left", acknowledgement(15, "message"))
        // The first message fades out and leaves the holder; the next one shows in it
        waitUntil("first message faded") { shownMessage(activity) == null }
        signalling.sendToMember(15, "Ann", "message", "Smile")
        waitUntil("second message") { shownMessage(activity) == "Smile" }

        // "remove" with no value finishes the screen and shows the removed-by-host toast.
        signalling.sendToMember(15, "Ann", "remove")
        waitUntil("removed") { activity.isFinishing }
        assertEquals(activity.getString(R.string.guest_removed_by_host_alert), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRecreatedScreenGetsTheStateAgainButNotThePastEvents() {
        ShadowChoreographer.setPaused(true) // animations take their time, frame by frame
        // Builds up state and one-time events on broadcast 18: viewer count, a host message, an
        // unread chat message, the countdown and a failed start dialog.
        firebase.set("belive/broadcasts/18", mapOf("attributes" to mapOf("is_live" to false), "headline" to mapOf("viewers" to 42)))
        val controller = open(18, GuestMode.SHOW, BroadcastModel(title = "Night show", showHostName = "Host"))
        val activity = controller.get()
        waitUntil("viewers") { text(activity.textViewers) == "42" }
        waitUntil("Ann in the room") { signalling.sendToMember(18, "Ann", "message", "Look left") }
        waitUntil("message") { shownMessage(activity) == "Look left" }
        firebase.set("belive/broadcasts/18/internal_chat/messages/m1", mapOf("name" to "Bob", "text" to "Hi", "timestamp" to 1, "broadcaster" to false))
        waitUntil("badge") { activity.layout_text_chat_badge.isShown }
        waitUntil("on air") { activity.btnStopBroadcast.isShown }
        firebase.set("belive/broadcasts/18/attributes/is_live", true)
        waitUntil("countdown") { activity.frameGoingToGoLive.isShown }
        // Confirming a start here fails and raises a dialog, which is dismissed so the recreated
        // screen can be checked for not showing it again.
        activity.btnConfirmStartFaceToFaceBroadcast.performClick()
        waitUntil("start failed") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()

        // As Android recreates it, e.g. for a new locale: the presenter and its view state stay
        val state = Bundle()
        // The state is saved between stop and destroy, as Android does. The destroyed controller
        // leaves opened and the new one joins it, so close does not destroy it twice.
        controller.pause().stop().saveInstanceState(state).destroy()
        opened -= controller
        // Same intent and saved bundle, as a system recreation would use.
        val again = Robolectric.buildActivity(BroadcastActivity::class.java, controller.intent).setup(state).also { opened += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // State carries over (viewer count, live status), but one-time events (countdown, host
        // message, dialog) are not replayed.
        assertEquals("42", text(again.textViewers))
        assertTrue(again.layoutStatusLive.isShown)
        assertFalse(again.frameGoingToGoLive.isShown)
        assertEquals(0, again.messageHolder.childCount)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The unread count goes on from the one message, not from a replayed one
        firebase.set("belive/broadcasts/18/internal_chat/messages/m2", mapOf("name" to "Bob", "text" to "Again", "timestamp" to 2, "broadcaster" to false))
        // Two items: the earlier message restored plus the new one.
        waitUntil("the second message") { again.messagesList.adapter?.itemCount == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        // The badge counts on from the one earlier unread message to 2; a replayed message would
        // make it 3.
        assertEquals("2", again.text_chat_badge.text.toString())
    }

    @Test
    fun aCommentWhosePictureCannotBeFetchedShowsWithoutIt() {
        // The comment's image points at a REST path the test never registers.
        firebase.set("belive/broadcasts/19/headline", mapOf("viewers" to 1, "comment_showcase" to
                mapOf("orig_id" to "c1", "name" to "Cid", "text" to "Great show", "image" to rest.url + "images/gone.png")))
        val activity = open(19, GuestMode.FACE).get()
        waitUntil("picture asked for") { rest.requests.contains("GET /images/gone.png") }

        // After an update plays, the comment shows with its text even though the picture failed.
        firebase.set("belive/broadcasts/19/headline/updates/u1", mapOf("text" to "Doors open", "timestamp" to 1))
        waitUntil("comment") { activity.layoutComment.isShown }
        assertEquals("Great show", text(activity.textCommentBody))
    }

    /**
     * The text of the first message in the holder, or null when the holder is empty or its child
     * is hidden.
     */
    private fun shownMessage(activity: BroadcastActivity) =
            (activity.messageHolder.getChildAt(0) as TextView?)?.takeIf { it.isShown }?.text?.toString()

    /** The [key] of the acknowledgement the app sent back for the broadcast. */
    private fun acknowledgement(broadcastId: Int, key: String): String =
            generateSequence { signalling.takeMessage() }
                    .first { it.get("broadcast_id")?.asInt == broadcastId && it.has("recipient") && it.has(key) }
                    .get(key).asString

    @Test
    fun hostStartsAndStopsTheFaceToFaceBroadcast() {
        // The returned broadcast's live flag is read back to see what the app told the REST
        // server.
        val broadcast = rest.addBroadcast(RestServer.Broadcast(14, "f2f", "Face to face", "face_to_face"))
        // The session cookie must exist before the screen opens, since starting the broadcast goes
        // through the REST API.
        signIn()
        val model = BroadcastModel(title = "Face to face", slug = "f2f", productKey = broadcast.productKey, broadcastId = 14)
        val activity = open(14, GuestMode.FACE, model).get()

        // Each action is a button followed by its confirmation.
        activity.btnStartFaceToFaceBroadcast.performClick()
        activity.btnConfirmStartFaceToFaceBroadcast.performClick()

        waitUntil("started") { activity.btnStopFaceToFaceBroadcast.isShown }
        // Starting marks the broadcast live on the REST server.
        assertTrue(broadcast.live)
        assertTrue(activity.chronometerBroadcastLiveTime.isShown)

        activity.btnStopFaceToFaceBroadcast.performClick()
        activity.btnConfirmStopFaceToFaceBroadcast.performClick()

        waitUntil("left") { activity.isFinishing }
        assertEquals(false, broadcast.live)
        // Stopping finishes the screen and sends the user to home.
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** The session the Facebook sign-in leaves in the app's cookie store. */
    private fun signIn() {
        // Calls the REST server's Facebook callback directly. CookieHelper then stores the
        // returned session cookie in the same "belive_auth" preferences the app reads.
        val response = OkHttpClient().newCall(Request.Builder()
                .url(rest.url + "auth/facebook_access_token/callback?access_token=fb-token-ann").build()).execute()
        CookieHelper(RuntimeEnvironment.getApplication().getSharedPreferences("belive_auth", Context.MODE_PRIVATE))
                .receiveSessionCookie(response)
        response.close()
    }

    private fun text(view: TextView) = view.text.toString()

    /**
     * A URL-safe Base64 JSON token naming the identity and the room ("broadcast-<id>") for
     * Video.connect.
     */
    private fun token(identity: String, room: String) =
            Base64.getUrlEncoder().encodeToString("""{"identity":"$identity","room":"$room"}""".toByteArray())

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // Gives each wait 10 seconds; the assertion fails with the waited-for description once the
        // deadline passes.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            // Advances the looper clock by 50 ms to run due UI work, then sleeps briefly so server
            // threads can make progress.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Room callbacks are ignored; the tests observe the activity's views instead.
     */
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
        private lateinit var ann: RestServer.User

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // The database starts first because the REST server is built on it; every address
            // property is set before any activity is built.
            firebase = FirebaseServer().start()
            rest = RestServer(firebase).start()
            signalling = SignallingServer().start()
            // Ann is registered with her Facebook token; her id, name and secret feed every open
            // call.
            ann = rest.addUser("fb-token-ann", "Ann")
            rest.setAddressProperties()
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
