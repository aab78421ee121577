package tv.belive.broadcaster.util

import android.content.SharedPreferences
import okhttp3.Request
import okhttp3.Response

/**
 * Keeps the backend's session cookies (name=value pairs, latest value per name) in the given
 * preferences and sends them back on every request.
 */
class CookieHelper(private val prefs: SharedPreferences) {

    fun addSessionCookie(request: Request): Request {
        val cookies = storedCookies()
        if (cookies.isEmpty()) return request
        return request.newBuilder()
            .addHeader("Cookie", cookies.entries.joinToString("; ") { "${it.key}=${it.value}" })
            .build()
    }

    fun receiveSessionCookie(response: Response) {
        val received = response.headers("Set-Cookie")
        if (received.isEmpty()) return
        val cookies = storedCookies()
        for (header in received) {
            val pair = header.substringBefore(';').trim()
            if (!pair.contains('=')) continue
            cookies[pair.substringBefore('=').trim()] = pair.substringAfter('=').trim()
        }
        prefs.edit().putStringSet(KEY_COOKIES, cookies.map { "${it.key}=${it.value}" }.toSet()).apply()
    }

    /** The value of the access_token cookie, or null before the auth login has set it. */
    fun getAccessToken(): String? = storedCookies()[ACCESS_TOKEN]?.takeIf { it.isNotEmpty() }

    fun clearCookie() {
        prefs.edit().remove(KEY_COOKIES).apply()
    }

    private fun storedCookies(): MutableMap<String, String> {
        val cookies = LinkedHashMap<String, String>()
        prefs.getStringSet(KEY_COOKIES, null)?.sorted()?.forEach {
            cookies[it.substringBefore('=')] = it.substringAfter('=')
        }
        return cookies
    }

    companion object {
        private const val KEY_COOKIES = "session_cookies"
        private const val ACCESS_TOKEN = "access_token"
    }
}
