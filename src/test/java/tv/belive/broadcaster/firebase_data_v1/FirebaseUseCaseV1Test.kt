/*
 * Builds FirebaseUseCaseV1 with the Dagger factories the graph uses, against a local stub of the
 * realtime database, and signs in with a custom token before each check. Each test writes under
 * its own broadcast id, so the shared server needs no reset between tests. Schedulers are
 * trampolines, and the waits idle the main looper, where the database client delivers its answers.
 */
package tv.belive.broadcaster.firebase_data_v1

import android.app.Application
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.FirebaseServer
import tv.belive.broadcaster.await
import tv.belive.broadcaster.awaitTrue
import tv.belive.broadcaster.chatList
import tv.belive.broadcaster.data.models.CommentShowcase
import tv.belive.broadcaster.firebase_data_v1.di.FirebaseDatabaseModuleV1
import tv.belive.broadcaster.firebase_data_v1.di.FirebaseDatabaseModuleV1_ProvideFirebaseDatabaseUrlV1Factory
import tv.belive.broadcaster.rowTexts
import tv.belive.broadcaster.testSchedulers
import tv.belive.broadcaster.util.BeliveLogger

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseUseCaseV1Test {

    private lateinit var useCase: FirebaseUseCaseV1

    @Before
    fun buildAsTheGraphDoes() {
        // The lazy server starts on its first use here, and the URL below is taken while the
        // property points at it.
        System.setProperty("belive.fdb.v1", server.url())
        val context = RuntimeEnvironment.getApplication()
        val logger = BeliveLogger()
        val url = FirebaseDatabaseModuleV1_ProvideFirebaseDatabaseUrlV1Factory.create(FirebaseDatabaseModuleV1()).get()
        val dbManager = FirebaseDatabaseManagerV1_Factory.newInstance(context, logger, url)
        useCase = FirebaseUseCaseV1_Factory.newInstance(dbManager, context, logger, testSchedulers())
    }

    private fun signIn(broadcastId: Int) {
        // The token names one user per broadcast and init gets no studio id; the wait holds until
        // auth reports true.
        useCase.init(server.customToken("user-$broadcastId"), null, broadcastId)
        useCase.observeAuth().await("sign-in") { it }
    }

    @Test
    fun reportsLiveStateCommentShowcaseAndViewers() {
        // Live state sits under attributes, and viewers and showcase sit under headline; the
        // showcase's orig_id plays no part in the CommentShowcase compared below.
        server.set("belive/broadcasts/1", mapOf(
            "attributes" to mapOf("is_live" to true),
            "headline" to mapOf("viewers" to 12,
                "comment_showcase" to mapOf("orig_id" to "c1", "name" to "Ann", "text" to "Great show", "image" to "ann.png"))))
        signIn(1)

        assertTrue(useCase.observeShowLive().await("is_live") { it })
        assertEquals(12, useCase.observeViewers().await("viewers") { it == 12 })
        assertEquals(CommentShowcase("Ann", "Great show", "ann.png"), useCase.observeCommentShowcase().await("showcase"))
        assertTrue(useCase.observeCommentShowcasePresent().await("showcase present") { it })
    }

    @Test
    fun onlyUpdatesAddedLaterAreShownTheNewestFirst() {
        server.set("belive/broadcasts/2/headline/updates/u1", mapOf("text" to "already there", "timestamp" to 100))
        signIn(2)
        useCase.observeUpdatesPresent().await("updates present") { it }
        // An update already there at sign-in counts as present but is not shown, so the last
        // update stays empty.
        assertEquals("", useCase.observeLastUpdate().test().values().last())

        // Rewriting the node adds u2 and u3, and the one with the larger timestamp, 300, is the
        // one shown.
        server.set("belive/broadcasts/2/headline/updates", mapOf(
            "u1" to mapOf("text" to "already there", "timestamp" to 100),
            "u2" to mapOf("text" to "newest", "timestamp" to 300),
            "u3" to mapOf("text" to "older", "timestamp" to 200)))

        assertEquals("newest", useCase.observeLastUpdate().await("last update") { it != "" })
    }

    @Test
    fun theFirstUpdateOfABroadcastWithoutHeadlineIsShown() {
        server.set("belive/broadcasts/5/internal_chat/messages/m1", mapOf("name" to "Guest", "text" to "Hi", "timestamp" to 0, "broadcaster" to false))
        signIn(5)
        // The chat is heard after the headline, which is not there yet
        useCase.observeMessagesDataChangeState().await("chat count") { it == 1 }

        // No update existed at sign-in here, so the first one written counts as added later and is
        // shown.
        server.set("belive/broadcasts/5/headline/updates/u1", mapOf("text" to "first", "timestamp" to 100))

        assertEquals("first", useCase.observeLastUpdate().await("last update") { it != "" })
    }

    @Test
    fun showsTheLast100MessagesThroughTheAdapter() {
        // Zero-padded keys m001 to m101 sort in number order; keeping the last 100 drops message
        // 1.
        server.set("belive/broadcasts/3/internal_chat/messages", (1..101).associate { i ->
            "m%03d".format(i) to mapOf("name" to "Guest", "text" to "message $i", "timestamp" to 0, "broadcaster" to false)
        })
        signIn(3)

        assertEquals(100, useCase.observeMessagesDataChangeState().await("chat count") { it == 100 })
        val list = chatList()
        useCase.attachAdapter(list)
        val rows = list.rowTexts()
        // Rows are matched by their ending, so only name and text are checked: the first kept is
        // message 2 and the last is message 101.
        assertTrue(rows.first(), rows.first().endsWith("Guest: message 2"))
        assertTrue(rows.last(), rows.last().endsWith("Guest: message 101"))
    }

    @Test
    fun addPostPushesAMessageStampedByTheServer() {
        signIn(4)
        useCase.setUsername("Host")
        val before = System.currentTimeMillis()

        // The post takes the username set above and a server timestamp, hence the check against
        // the time taken before sending.
        useCase.addPost("Welcome", true)

        awaitTrue("the post on the server") { server.get("belive/broadcasts/4/internal_chat/messages") != null }
        val post = (server.get("belive/broadcasts/4/internal_chat/messages") as Map<*, *>).values.single() as Map<*, *>
        assertEquals("Host", post["name"])
        assertEquals("Welcome", post["text"])
        assertEquals(true, post["broadcaster"])
        assertTrue(post["timestamp"] as Long >= before)
    }

    companion object {
        /**
         * One server serves the whole class: it starts on first use and shuts down after the last
         * test.
         */
        private val server: FirebaseServer by lazy { FirebaseServer().start() }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.shutdown()
    }
}
