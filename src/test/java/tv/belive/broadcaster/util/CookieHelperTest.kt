/*
 * Checks CookieHelper together with the two OkHttp interceptors against a MockWebServer. A
 * Set-Cookie header on one response comes back as a Cookie header on the next request, alongside
 * the Authorization value given to AddCookiesInterceptor. It also checks that cookies live in
 * SharedPreferences, so separate helpers share them, that a cookie with the same name replaces the
 * old one, and that clearing removes every cookie.
 */
package tv.belive.broadcaster.util

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.belive.broadcaster.di.modules.network.AddCookiesInterceptor
import tv.belive.broadcaster.di.modules.network.ReceivedCookiesInterceptor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CookieHelperTest {
    /**
     * Every helper in a test reads and writes this one preferences file, which is how the checks
     * below see another helper's cookies.
     */
    private val prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("auth-test", Context.MODE_PRIVATE)
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun cookieFromOneResponseIsSentWithTheNextRequest() {
        val helper = CookieHelper(prefs)
        // AddCookiesInterceptor sets the outgoing headers and ReceivedCookiesInterceptor stores
        // the Set-Cookie headers of the answer; one client carries both through the two calls.
        val client = OkHttpClient.Builder()
                .addInterceptor(AddCookiesInterceptor(helper, "Basic a2V5"))
                .addInterceptor(ReceivedCookiesInterceptor(helper))
                .build()
        // Only the first answer sets a cookie, and it carries attributes as well as its value.
        server.enqueue(MockResponse().addHeader("Set-Cookie", "session=abc; Path=/; HttpOnly"))
        server.enqueue(MockResponse())

        client.newCall(Request.Builder().url(server.url("/auth/login")).build()).execute().close()
        client.newCall(Request.Builder().url(server.url("/me.json")).build()).execute().close()

        assertNull(server.takeRequest().getHeader("Cookie"))
        val second = server.takeRequest()
        // Only name=value is sent back; Path and HttpOnly are dropped.
        assertEquals("session=abc", second.getHeader("Cookie"))
        assertEquals("Basic a2V5", second.getHeader("Authorization"))
    }

    @Test
    fun cookiesAreKeptReplacedByNameAndCleared() {
        val helper = CookieHelper(prefs)
        assertNull(helper.getAccessToken())

        helper.receiveSessionCookie(response("session=abc; Path=/", "access_token=t1"))
        // The second "session" replaces the first by name, while access_token from the earlier
        // response stays.
        helper.receiveSessionCookie(response("session=def"))

        // Kept in the preferences: a new helper on them sees the same cookies.
        val again = CookieHelper(prefs)
        assertEquals("t1", again.getAccessToken())
        // The expected string also fixes the order and the "; " separator the helper uses to join
        // stored cookies.
        assertEquals("access_token=t1; session=def", again.addSessionCookie(request()).header("Cookie"))

        // Cleared through one helper, yet the other sees nothing, because both read the same
        // preferences.
        again.clearCookie()
        assertNull(helper.getAccessToken())
        assertNull(helper.addSessionCookie(request()).header("Cookie"))
    }

    private fun request() = Request.Builder().url("https://web.streamhost.example/").build()

    /**
     * OkHttp's Response.Builder.build() needs a request, a protocol, a code and a message, so all
     * four are set even though only the headers are read.
     */
    private fun response(vararg cookies: String): Response {
        val builder = Response.Builder().request(request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
        cookies.forEach { builder.addHeader("Set-Cookie", it) }
        return builder.build()
    }
}
