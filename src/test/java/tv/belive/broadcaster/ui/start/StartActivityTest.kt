/*
 * Runs StartActivity under Robolectric against a local test backend and checks which screen it
 * opens next: login, home or the broadcast screen. Each test first sets what the backend and the
 * Facebook SDK hold, then launches the start screen with a plain or a VIEW intent. It then pumps
 * the main looper until the application records the next started activity. Because the application
 * is created lazily, any setup that must exist when the application starts, such as the backend
 * address, has to come before the first RuntimeEnvironment.getApplication() call.
 */
package tv.belive.broadcaster.ui.start

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Robolectric
import tv.belive.broadcaster.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubserver.RestServer
import tv.belive.broadcaster.UserType
import tv.belive.broadcaster.ui.broadcast.BroadcastActivity
import tv.belive.broadcaster.ui.home.HomeActivity
import tv.belive.broadcaster.ui.login.LoginActivity

/** The start screen routes as the backend and the Branch session say (the application starts after the server). */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartActivityTest {
    /**
     * Created fresh for each test in startServer and closed in stopServer.
     */
    private lateinit var server: RestServer

    @Before
    fun startServer() {
        // With LazyApplication ON, Robolectric creates the application only at the first
        // RuntimeEnvironment.getApplication() call, so the server and its address properties are
        // in place before the application reads them.
        server = RestServer().start().setAddressProperties()
    }

    @After
    fun stopServer() {
        // The current Facebook token is process state, so it is cleared here; otherwise a token
        // signed in by one test would reach the next one and break the no-token case.
        AccessToken.setCurrentAccessToken(null)
        server.close()
    }

    @Test
    fun withoutFacebookTokenStartGoesToLogin() {
        // No signInToFacebook call, so the SDK holds no token and the start screen opens login
        // without a user lookup.
        assertEquals(LoginActivity::class.java.name, launch(Intent()).component?.className)
    }

    @Test
    fun withTheTokenOfAKnownUserStartGoesHome() {
        server.addUser("token-ann", "Ann")
        signInToFacebook("token-ann")
        assertEquals(HomeActivity::class.java.name, launch(Intent()).component?.className)
        // The recorded request shows that the route home came from the backend finding the user,
        // not from the token alone.
        assertTrue("GET /me.json" in server.requests)
    }

    @Test
    fun aClickedStudioLinkStartsTheBroadcastAsFaceGuest() {
        val link = "https://links.streamhost.example/studio/face_guest?id=42"
        server.addBranchLink(link)
        server.addUser("token-bob", "Bob")
        signInToFacebook("token-bob")
        // Granted before the launch, so whether BroadcastActivity opens depends only on the link
        // and the signed-in user.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

        val started = launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

        assertEquals(BroadcastActivity::class.java.name, started.component?.className)
        // The link's query id=42 arrives as the int extra 42; the default 0 would show that no id
        // was parsed.
        assertEquals(42, started.getIntExtra("studio_id", 0))
        assertEquals(UserType.FACE_GUEST, started.getSerializableExtra("broadcast_user_type"))
        assertEquals("Bob", started.getStringExtra("broadcast_name"))
        assertTrue("GET /auth/login" in server.requests)
    }

    @Test
    fun aLinkWhoseIdIsNoNumberIsSkipped() {
        // Same link shape as above, but "next" is not a number, so the link is dropped and the
        // known user goes home as usual.
        val link = "https://links.streamhost.example/studio/face_guest?id=next"
        server.addBranchLink(link)
        server.addUser("token-cy", "Cy")
        signInToFacebook("token-cy")
        assertEquals(HomeActivity::class.java.name, launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))).component?.className)
    }

    @Test
    fun aTokenTheBackendFindsNoUserForIsSentOnceThenLoginOpens() {
        // A separate backend whose every answer is {"user":null}, so the token maps to no user.
        val backend = MockWebServer()
        backend.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"user":null}""")
        })
        // Set before signInToFacebook, because that call creates the application, which must see
        // this address instead of RestServer's.
        System.setProperty("belive.api.v1", backend.url("/").toString())
        signInToFacebook("token-zoe")

        assertEquals(LoginActivity::class.java.name, launch(Intent()).component?.className)
        // requestCount counts every request the backend received, so this drains all of them in
        // order.
        val paths = (1..backend.requestCount).map { backend.takeRequest().path }
        // Exactly one callback call: the unknown token is sent once and is not retried before
        // login opens.
        assertEquals(1, paths.count { it.startsWith("/auth/facebook_access_token/callback") })
        backend.shutdown()
    }

    /** Facebook's part: the SDK now holds an access token for the user. */
    private fun signInToFacebook(token: String) {
        RuntimeEnvironment.getApplication() // Android starts the application (and the SDK) first
        AccessToken.setCurrentAccessToken(AccessToken(token, FacebookSdk.getApplicationId(), "fb-$token",
                null, null, null, null, null, null, null))
    }

    /** Starts the start screen and returns the intent of the next screen it opens. */
    private fun launch(intent: Intent): Intent {
        // The application's shadow records activity starts from any of its contexts, including
        // those made by StartActivity.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(StartActivity::class.java, intent).setup()
        val deadline = System.currentTimeMillis() + 30_000
        // The backend calls run on other threads, so the looper is idled every 20 ms for up to 30
        // s, about 1500 rounds, until a start shows up.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            app.nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("the start screen opened no other screen")
    }
}
