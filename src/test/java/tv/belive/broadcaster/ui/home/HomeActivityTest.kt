/*
 * Opens HomeActivity through the HomeTesting helpers against a RestServer that each test instance
 * starts in its field initialisers. The application is created lazily on first access, after the
 * server has set its address properties. Each test registers Ann as a streamer who owns studio 7
 * and stores 7 as the app's last studio. It then checks which HomeNavigationItem screen shows, the
 * drawer's pages and logout, and the join flow, using the requests the server recorded and the
 * intents the activity started. After each test the Facebook access token is cleared and the
 * server closed.
 */
package tv.belive.broadcaster.ui.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.facebook.AccessToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import stubserver.RestServer
import tv.belive.broadcaster.AppTestRunner
import tv.belive.broadcaster.R
import tv.belive.broadcaster.UserType
import tv.belive.broadcaster.models.v1.BroadcastModel
import tv.belive.broadcaster.ui.broadcast.BroadcastActivity
import tv.belive.broadcaster.ui.home.HomeTesting.facebookToken
import tv.belive.broadcaster.ui.home.HomeTesting.openHome
import tv.belive.broadcaster.ui.home.HomeTesting.startedIntent
import tv.belive.broadcaster.ui.home.HomeTesting.tap
import tv.belive.broadcaster.ui.home.HomeTesting.toolbarTitle
import tv.belive.broadcaster.ui.home.HomeTesting.waitFor
import tv.belive.broadcaster.ui.home.HomeTesting.waitForScreen
import tv.belive.broadcaster.ui.login.LoginActivity

/** Lobby, drawer and join: home as the start screen opens it, against the stubs/ backend. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeActivityTest {

    /**
     * Declared before context so the server's address properties are set before the lazily loaded
     * application starts.
     */
    private val server = RestServer().start().setAddressProperties()
    private val context: Context = RuntimeEnvironment.getApplication() // starts after the server

    /**
     * streamer = true is what gives Ann the logged-in lobby; Bob, a non-streamer, gets NO_STREAMS.
     */
    private val ann = server.addUser("fb-token-ann", "Ann", streamer = true)

    /** The studio the app was last opened for (a studio link stores it). */
    private val studioId = 7

    @Before
    fun storeStudio() {
        server.addStudio(studioId, "Ann's studio", ann)
        // commit writes synchronously, so the studio is stored before home opens.
        context.getSharedPreferences("belive_app", Context.MODE_PRIVATE).edit().putInt("studioId", studioId).commit()
    }

    @After
    fun stopServer() {
        // Clears the token so the next test starts logged out.
        AccessToken.setCurrentAccessToken(null)
        server.close()
    }

    /**
     * Broadcast 21, live in studio 7 with Ann as host; the picture is served by this server unless
     * image is null.
     */
    private fun liveShow(mode: String = "face_to_face", image: String? = "${server.url}images/ann.png") = server.addBroadcast(RestServer.Broadcast(
        21, "morning-show", "Morning show", mode, studioId, live = true,
        hostName = "Ann", image = image
    ))

    @Test
    fun lobbyFollowsTheStudiosLiveBroadcast() {
        // Another studio's live broadcast doesn't count; Ann streams: the logged-in lobby.
        server.addBroadcast(RestServer.Broadcast(5, "elsewhere", "Elsewhere", "show", studioId = 3, live = true))
        // Only a live broadcast in studio 7 counts, so the lobby stays the no-streams one.
        val controller = openHome(context, "fb-token-ann")
        val home = controller.get()
        waitForScreen(home, HomeNavigationItem.NO_STREAMS_LOGGED)
        assertEquals("Lobby", toolbarTitle(home))

        // Ann's studio goes live: back on the screen, the in-app lobby shows the broadcast.
        liveShow()
        // Pause and resume make the screen load again and pick up the newly live broadcast.
        controller.pause().resume()
        val lobby = waitForScreen(home, HomeNavigationItem.IN_APP).view!!
        assertEquals("Ann", lobby.findViewById<TextView>(R.id.text_user_name)!!.text.toString())
        assertEquals("Morning show", lobby.findViewById<TextView>(R.id.title_desc)!!.text.toString())
        assertEquals("Live now", toolbarTitle(home))
        // waitFor stops once the block returns non-null, here the recorded picture request.
        waitFor("the host's picture to be fetched") { server.requests.firstOrNull { it == "GET /images/ann.png" } }
    }

    @Test
    fun theInAppLobbyShowsABroadcastWithoutPicture() {
        // A broadcast without a picture must still show in the in-app lobby.
        liveShow(image = null)
        val lobby = waitForScreen(openHome(context, "fb-token-ann").get(), HomeNavigationItem.IN_APP).view!!
        assertEquals("Morning show", lobby.findViewById<TextView>(R.id.title_desc)!!.text.toString())
    }

    @Test
    fun drawerShowsPagesAndLogsOut() {
        server.addUser("fb-token-bob", "Bob", streamer = false)
        val home = openHome(context, "fb-token-bob").get()
        // Bob is not a streamer, so he gets NO_STREAMS rather than the logged-in lobby.
        waitForScreen(home, HomeNavigationItem.NO_STREAMS)
        val drawer = drawerOf(home)

        drawer.openDrawer(GravityCompat.START, false)
        tap(drawer, "Privacy Policy")
        val privacy = waitForScreen(home, HomeNavigationItem.PRIVACY)
        assertTrue(privacy.view!!.findViewById<TextView>(R.id.text_html_page)!!.text.startsWith("Privacy Policy"))
        assertEquals("Privacy Policy", toolbarTitle(home))

        drawer.openDrawer(GravityCompat.START, false)
        tap(drawer, "Terms of Service")
        waitForScreen(home, HomeNavigationItem.TERMS)
        assertEquals(1, home.supportFragmentManager.backStackEntryCount) // terms replaced privacy
        drawer.closeDrawer(GravityCompat.START, false) // as its animation would
        home.onBackPressed()
        waitForScreen(home, HomeNavigationItem.NO_STREAMS)

        // No browser here: the website item tells so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        drawer.openDrawer(GravityCompat.START, false)
        tap(drawer, "Website")
        // With activity checking on, the browser intent finds no handler and the app shows this
        // toast.
        assertEquals("No application can handle this request. Please install a webbrowser", ShadowToast.getTextOfLatestToast())

        // Log out: Facebook's permissions are revoked (the Graph call may fail here; the app logs
        // out either way), the user is cleared and login is offered again.
        drawer.openDrawer(GravityCompat.START, false)
        // The sticky footer is visible while logged in and gone after logout.
        assertEquals(View.VISIBLE, stickyFooter(home).visibility)
        tap(drawer, "Log out")
        // true.takeIf turns the condition into the non-null value waitFor needs.
        waitFor("log out") { true.takeIf { AccessToken.getCurrentAccessToken() == null } }
        waitFor("the login screen") { startedIntent(home, LoginActivity::class.java) }
        drawer.closeDrawer(GravityCompat.START, false)
        drawer.openDrawer(GravityCompat.START, false)
        assertEquals(View.GONE, stickyFooter(home).visibility)
    }

    @Test
    fun joinGetsTheGuestshipThenOpensTheBroadcast() {
        liveShow()
        // Granted up front so joining does not stop to request permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val home = openHome(context, "fb-token-ann").get()
        val lobby = waitForScreen(home, HomeNavigationItem.IN_APP).view!!

        // User and broadcast known: permissions (granted before), auth login (no access token
        // yet), guestship.
        tap(lobby, "Join the broadcast")
        val broadcast = waitFor("the broadcast screen") { startedBroadcast(home) }
        // The auth login request must come before the guestship request.
        assertTrue(server.requests.indexOf("GET /auth/login") < server.requests.indexOf("POST /api/studios/$studioId/guestship"))
        // Guestship records Ann as the studio's only guest.
        assertEquals(setOf(ann.id), server.studio(studioId)!!.guests)
        assertEquals(studioId, broadcast.getIntExtra("studio_id", 0))
        assertEquals(21, broadcast.getIntExtra("broadcast_id", 0))
        assertEquals("Ann", broadcast.getStringExtra("broadcast_name"))
        assertEquals(ann.id.toString(), broadcast.getStringExtra("broadcast_user_id"))
        assertEquals(ann.secret, broadcast.getStringExtra("broadcast_secret"))
        assertTrue(broadcast.getBooleanExtra("broadcast_streamer", false))
        assertEquals(UserType.FACE_GUEST, broadcast.getSerializableExtra("broadcast_user_type"))
        assertEquals(21, Parcels.unwrap<BroadcastModel>(broadcast.getParcelableExtra("broadcast_data")).broadcastId)

        // Logged out, a join opens login with the title; its token is exchanged for the user,
        // and the join goes on to the broadcast.
        val drawer = drawerOf(home)
        drawer.openDrawer(GravityCompat.START, false)
        tap(drawer, "Log out")
        waitFor("log out") { startedIntent(home, LoginActivity::class.java) }
        tap(lobby, "Join the broadcast")
        // The matches filter picks the login opened for this join, which carries the broadcast
        // title.
        val login = waitFor("login with the title") { startedForResult(home, LoginActivity::class.java) { it.hasExtra("broadcast_title") } }
        assertEquals(LoginActivity.LOGIN_REQUEST_CODE, login.requestCode)
        assertEquals("Morning show", login.intent.getStringExtra("broadcast_title"))
        // Sets the token the login screen would leave, then delivers its result to home.
        AccessToken.setCurrentAccessToken(facebookToken("fb-token-ann"))
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK,
            Intent().putExtra("token", "fb-token-ann").putExtra("broadcast_title", "Morning show"))
        waitFor("the broadcast screen again") { startedBroadcast(home) }
        // The exchange carries the token and the broadcast title as origin.
        assertTrue(server.requests.any { it.startsWith("GET /auth/facebook_access_token/callback?format=json&access_token=fb-token-ann&origin=Morning") })
    }

    /** The broadcast screen, opened for its result. */
    private fun startedBroadcast(home: HomeActivity): Intent? =
        startedForResult(home, BroadcastActivity::class.java)
            ?.takeIf { it.requestCode == BroadcastActivity.BROADCAST_REQUEST_CODE }?.intent

    /**
     * Each call to nextStartedActivityForResult removes one entry, so non-matching entries are
     * discarded. It returns null once none are left, and waitFor then polls again.
     */
    private fun startedForResult(home: HomeActivity, target: Class<*>, matches: (Intent) -> Boolean = { true }): ShadowActivity.IntentForResult? {
        while (true) {
            val started = shadowOf(home).nextStartedActivityForResult ?: return null
            if (started.intent.component?.className == target.name && matches(started.intent)) return started
        }
    }

    private fun drawerOf(home: HomeActivity): DrawerLayout = findDrawer(home.window.decorView)!!

    /**
     * Depth-first search of the view tree for the first DrawerLayout.
     */
    private fun findDrawer(view: View): DrawerLayout? = when (view) {
        is DrawerLayout -> view
        is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findDrawer(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /**
     * The footer view comes from the material drawer library's layout.
     */
    private fun stickyFooter(home: HomeActivity): View =
        home.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_sticky_footer)!!
}
