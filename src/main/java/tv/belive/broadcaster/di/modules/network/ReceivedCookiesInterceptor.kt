/*
 * Passes each request through unchanged and hands the response to CookieHelper before returning
 * it, so session cookies sent by the server reach the helper.
 */
package tv.belive.broadcaster.di.modules.network

import okhttp3.Interceptor
import okhttp3.Response
import tv.belive.broadcaster.util.CookieHelper

class ReceivedCookiesInterceptor(private val cookieHelper: CookieHelper) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        cookieHelper.receiveSessionCookie(originalResponse)
        return originalResponse
    }
}
