/*
 * Tests FirebaseUseCaseV2 against a local FirebaseServer. Each test seeds a studio or broadcast
 * subtree under "root" and signs in with a custom token. It then either awaits the use case's
 * observables and checks what they emit, or checks what the use case wrote back to the server. The
 * use case is built in @Before through the same generated factories the app uses, and the database
 * URL comes from the "belive.fdb.v2" system property, so that property must be set before the URL
 * factory runs. One server serves all tests through a lazy companion property and is shut down
 * after the class, and each test uses its own studio id (1 to 6) so seeded data never overlaps.
 */
package tv.belive.broadcaster.firebase_data_v2

import android.app.Application
import io.reactivex.disposables.CompositeDisposable
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import stubserver.FirebaseServer
import tv.belive.broadcaster.await
import tv.belive.broadcaster.awaitTrue
import tv.belive.broadcaster.chatList
import tv.belive.broadcaster.data.models.CommentShowcase
import tv.belive.broadcaster.firebase_data_v2.di.FirebaseDatabaseModuleV2
import tv.belive.broadcaster.firebase_data_v2.di.FirebaseDatabaseModuleV2_ProvideFirebaseDatabaseUrlV2Factory
import tv.belive.broadcaster.firebase_data_v2.models.Controls
import tv.belive.broadcaster.firebase_data_v2.models.Reaction
import tv.belive.broadcaster.rowTexts
import tv.belive.broadcaster.testSchedulers
import tv.belive.broadcaster.util.BeliveLogger

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseUseCaseV2Test {

    /**
     * Rebuilt before every test, so no subscription or sign-in state carries from one test to the
     * next.
     */
    private lateinit var useCase: FirebaseUseCaseV2

    @Before
    fun buildAsTheGraphDoes() {
        // Reading server.url() here is also what first starts the lazily created server; the
        // property must exist before the URL factory on the next line reads it.
        System.setProperty("belive.fdb.v2", server.url() + "/root")
        val logger = BeliveLogger()
        val url = FirebaseDatabaseModuleV2_ProvideFirebaseDatabaseUrlV2Factory.create(FirebaseDatabaseModuleV2()).get()
        // Manager and use case come from the generated factories' newInstance with the test
        // schedulers and a fresh CompositeDisposable in place of injected ones.
        val dbManager = FirebaseDatabaseManagerV2_Factory.newInstance(url, logger)
        useCase = FirebaseUseCaseV2_Factory.newInstance(dbManager, RuntimeEnvironment.getApplication(), logger,
            testSchedulers(), CompositeDisposable())
    }

    /**
     * User id and name are set before init, then the call blocks until observeAuth emits true.
     * Tests seed the server before calling it, and the chat test relies on "5" and "Me" being what
     * addPost stamps on a post.
     */
    private fun signIn(studioId: Int) {
        useCase.setUserId("5")
        useCase.setUsername("Me")
        useCase.init(server.customToken("user-5"), studioId, null)
        useCase.observeAuth().await("sign-in") { it }
    }

    @Test
    fun reportsTheStudioControlsLiveStateParticipantsCommentAndSoloMode() {
        // One write seeds the whole studio 1 tree: controls, the comment and solo-mode features,
        // and the live state with one participant.
        server.set("root/studios/1", mapOf(
            "controls" to mapOf("isViewerCountdown" to true, "layout" to "grid"),
            "features" to mapOf(
                "comment" to mapOf("active" to true, "author" to "Ann", "authorImage" to "ann.png", "comment" to "Hello"),
                "soloMode" to mapOf("streamId" to "s1")),
            "state" to mapOf("live" to true, "live_at" to "12:00", "active_broadcast_id" to 77,
                "participants" to mapOf("p1" to mapOf("id" to 3, "name" to "Bob", "studio" to mapOf("id" to 1))))))
        signIn(1)

        // Controls is built from isViewerCountdown and layout, in that order.
        assertEquals(Controls(true, "grid"), useCase.observeControls().await("controls"))
        assertTrue(useCase.observeShowLive().await("show live") { it })
        // The predicate keeps waiting until a non-empty live_at value arrives.
        assertEquals("12:00", useCase.observeStateLiveAt().await("live at") { it != "" })
        assertEquals("Bob", useCase.observeParticipants().await("participants")["p1"]?.name)
        // The participant's nested "studio" map is read into an object with its own id.
        assertEquals(1, useCase.observeParticipants().await("participants")["p1"]?.studio?.id)
        assertEquals("s1", useCase.observeSoloMode().await("solo mode").streamId)
        // CommentShowcase takes author, comment text and image in that order, not in the order of
        // the seeded keys.
        assertEquals(CommentShowcase("Ann", "Hello", "ann.png"), useCase.observeCommentShowcase().await("comment"))
        assertTrue(useCase.observeCommentShowcasePresent().await("comment active") { it })
    }

    @Test
    fun reportsTheActiveBroadcastsAttributesCommentsReactionsAndViewers() {
        // The broadcast lives under broadcasts/88 and is only reachable because studio 2's state
        // names it as active_broadcast_id; the observables must follow that pointer.
        server.set("root/broadcasts/88", mapOf(
            "attributes" to mapOf("is_live" to true, "owner_name" to "Studio owner", "title" to "Show"),
            "comments" to mapOf("c1" to mapOf("name" to "Ann", "text" to "Hi")),
            "reactions" to mapOf("r1" to mapOf("type" to "like", "name" to "Bob")),
            "headline" to mapOf("viewers" to 42)))
        server.set("root/studios/2/state", mapOf("live" to true, "active_broadcast_id" to 88))
        signIn(2)

        val attributes = useCase.observeAttributes().await("attributes")
        assertEquals(true, attributes.isLive)
        assertEquals("Studio owner", attributes.ownerName)
        assertEquals("Hi", useCase.observeComments().await("comments")["c1"]?.text)
        // The seeded reaction has only type and name, so its third property comes back as an empty
        // string.
        assertEquals(Reaction("like", "Bob", ""), useCase.observeReactions().await("reactions")["r1"])
        // Waits specifically for 42 so any earlier value does not end the wait.
        assertEquals(42, useCase.observeViewers().await("viewers") { it == 42 })
    }

    @Test
    fun onlyTheSoloStreamIsOnlineWhileSoloModeIsOn() {
        // Solo mode names s2, while the stored flags say s1 is online and s2 is not.
        server.set("root/studios/3", mapOf(
            "features" to mapOf("soloMode" to mapOf("streamId" to "s2")),
            "streams" to mapOf(
                "s1" to mapOf("id" to "s1", "isOnline" to true, "userName" to "Ann"),
                "s2" to mapOf("id" to "s2", "isOnline" to false, "userName" to "Bob"))))
        // Subscribed before signIn; replay keeps every child-changed event emitted during sign-in
        // so none is lost.
        val changed = useCase.observeStreamsChildChangedState().replay().autoConnect()
        val online = mutableMapOf<String, Boolean?>()
        // Keeps the latest isOnline per stream id; a change without an id would throw here.
        changed.subscribe { online[it.id!!] = it.isOnline }
        signIn(3)

        awaitTrue("both streams") { online.size == 2 }
        // The reported flags are the reverse of the stored ones: only the solo stream s2 counts as
        // online, and s1 is reported offline.
        assertEquals(mapOf("s1" to false, "s2" to true), online)
        assertEquals("Ann", useCase.observeStreams().await("streams")["s1"]?.userName)
    }

    @Test
    fun theTitleWinsOverTheCrawler() {
        // Both the title and the crawler are enabled at once.
        server.set("root/studios/4/features/titleCrawler", mapOf(
            "isTitleEnabled" to true, "titleText" to "Title",
            "isCrawlerEnabled" to true, "crawlerText" to "Crawler"))
        signIn(4)

        // With both enabled, the last update is the title text.
        assertEquals("Title", useCase.observeLastUpdate().await("last update") { it != "" })
        assertTrue(useCase.observeUpdatesPresent().await("updates present") { it })
        // The crawler text is still delivered through the title-crawler observable.
        assertEquals("Crawler", useCase.observeTitleCrawler().await("title crawler").crawlerText)
    }

    @Test
    fun showsAndPostsStudioChat() {
        // One message already exists, posted by user 9.
        server.set("root/studios/5/features/internal_chat/m1",
            mapOf("text" to "Hi all", "userId" to 9, "username" to "Ann", "timestamp" to 0))
        signIn(5)
        val list = chatList()
        // The adapter is attached to the list that rowTexts later reads.
        useCase.attachAdapter(list)

        useCase.addPost("Hello", false)

        // Two messages: the seeded one plus the post.
        assertEquals(2, useCase.observeMessagesDataChangeState().await("chat count") { it == 2 })
        // The server stores the post with a Long timestamp and the user id as Long 5.
        awaitTrue("the post stamped by the server") {
            (server.get("root/studios/5/features/internal_chat") as Map<*, *>).values
                .any { (it as Map<*, *>)["text"] == "Hello" && it["timestamp"] is Long && it["userId"] == 5L }
        }
        val rows = list.rowTexts()
        // Each row ends with "name: text", one for each author.
        assertTrue(rows.toString(), rows.size == 2 && rows.any { it.endsWith("Ann: Hi all") } && rows.any { it.endsWith("Me: Hello") })
    }

    @Test
    fun enableAudioWritesIsMuted() {
        // The stream starts unmuted.
        server.set("root/studios/6/streams/s1", mapOf("id" to "s1", "isMuted" to false))
        signIn(6)

        // Disabling audio is expected to write isMuted = true.
        useCase.enableAudio("s1", false)

        awaitTrue("isMuted on the server") { server.get("root/studios/6/streams/s1/isMuted") == true }
    }

    companion object {
        /**
         * Started on first access, which is the property read in buildAsTheGraphDoes.
         */
        private val server: FirebaseServer by lazy { FirebaseServer().start() }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.shutdown()
    }
}
