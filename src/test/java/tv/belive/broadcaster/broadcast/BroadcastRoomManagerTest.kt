/*
 * Builds BroadcastRoomManager from the same module providers the graph uses, pointed at a local
 * signalling server, and checks the websocket exchange. That covers the opening new message, the
 * relayed statuses and incoming messages, the stored status, and the kill sent on clear. The
 * socket follows the application's foreground lifecycle, so each test starts an activity before
 * anything is sent. Each test then checks that the name and secret the server hands out are the
 * ones sent back later.
 */
package tv.belive.broadcaster.broadcast

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import com.tinder.scarlet.lifecycle.android.AndroidLifecycle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.SignallingServer
import tv.belive.broadcaster.di.modules.broadcast.BroadcastRoomModule
import tv.belive.broadcaster.di.modules.data.DataConverterModule
import tv.belive.broadcaster.di.modules.network.NetworkModule
import tv.belive.broadcaster.di.modules.network.ScarletModule
import tv.belive.broadcaster.util.AppRxSchedulers
import tv.belive.broadcaster.util.BeliveLogger

/** The application class is not needed by these providers: the plain one keeps its start-up out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BroadcastRoomManagerTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server, which tearDown
     * closes.
     */
    private val server = SignallingServer().start()
    private lateinit var socketPrefs: SharedPreferences
    private lateinit var manager: BroadcastRoomManager

    /** The room manager as the graph builds it, against the signalling server on this machine. */
    @Before
    fun setUp() {
        // Set before the providers run, so that the Scarlet built below points at this server.
        System.setProperty("belive.socket", server.url)
        val app = RuntimeEnvironment.getApplication()
        val network = NetworkModule()
        val scarletModule = ScarletModule()
        val client = network.provideDefaultHttpClient(network.provideDefaultHttpClientBuilder(network.provideHttpLoggingInterceptor()))
        val scarlet = scarletModule.provideScarlet(scarletModule.provideDefaultProtocol(client),
                scarletModule.provideDefaultConfiguration(AndroidLifecycle.ofApplicationForeground(app),
                        scarletModule.provideGsonMessageAdapterFactory(DataConverterModule().provideGson()),
                        scarletModule.provideRxStreamAdapterFactory()))
        val roomModule = BroadcastRoomModule()
        socketPrefs = scarletModule.provideSocketSharedPrefs(app)
        manager = roomModule.provideBroadcastRoomManager(roomModule.provideBroadcastMessageService(scarlet), socketPrefs,
                CompositeDisposable(), AppRxSchedulers(Schedulers.io(), AndroidSchedulers.mainThread()), BeliveLogger())
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun sendsNewOnOpenRelaysStatusAndMessagesKeepsNameAndSecretFromServerAndKillsOnClear() {
        // No name is passed here, so the first new message carries none; the name comes later from
        // the server's nameCollision reply.
        manager.init(42, null, "7", "user-secret")
        val statuses = manager.observeWebSocketStatus().test()
        val incoming = manager.observeIncomeMessage().test()
        // Nothing is sent before this, because the socket opens only while the application is in
        // the foreground.
        Robolectric.buildActivity(Activity::class.java).setup() // the app comes to the foreground

        val new = server.takeMessage()
        assertEquals("new", new["id"].asString)
        assertEquals(42, new["broadcast_id"].asInt)
        assertEquals("user-secret", new["secret"].asString)
        assertFalse(new.has("name"))
        statuses.awaitCount(1)
        statuses.assertValue(WebSocketStatus.OPENED)
        // The latest status is also stored in the socket preferences under the status key, as the
        // enum's name.
        assertEquals("OPENED", socketPrefs.getString("status", null))

        incoming.awaitCount(3)
        val (collision, sdp, state) = incoming.values()
        assertEquals("nameCollision", collision.id)
        assertEquals("sdpResponse", sdp.id)
        assertEquals("state", state.id)
        // The name assigned in the collision reply is the one the state message lists as first
        // active guest.
        assertEquals(collision.name, state.state?.activeGuest1)

        manager.clear()
        val kill = server.takeMessage()
        assertEquals("kill", kill["id"].asString)
        // Kill carries the name from the collision reply and the secret from the sdp response, not
        // what was passed to init.
        assertEquals(collision.name, kill["name"].asString)
        assertEquals(sdp.secret, kill["secret"].asString)
    }

    @Test
    fun everyReopenSendsNewAgainWithTheStoredNameAndSecret() {
        manager.init(42, "Ann", "7", "user-secret")
        val statuses = manager.observeWebSocketStatus().test()
        val incoming = manager.observeIncomeMessage().test()
        Robolectric.buildActivity(Activity::class.java).setup()
        server.takeMessage()
        incoming.awaitCount(1)
        val secret = incoming.values()[0].secret

        // Dropping every connection makes the socket close and reconnect, which gives the statuses
        // OPENED, CLOSING, CLOSED and OPENED again.
        server.dropConnections()

        val again = server.takeMessage()
        assertEquals("new", again["id"].asString)
        assertEquals("Ann", again["name"].asString)
        // The secret sent again is the one from the server's first reply.
        assertEquals(secret, again["secret"].asString)
        statuses.awaitCount(4)
        assertEquals(listOf(WebSocketStatus.OPENED, WebSocketStatus.CLOSING, WebSocketStatus.CLOSED, WebSocketStatus.OPENED), statuses.values())
        manager.clear()
    }
}
