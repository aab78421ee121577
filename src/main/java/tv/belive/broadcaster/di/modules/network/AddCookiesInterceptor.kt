/*
 * Adds a JSON content type, the Basic auth header and, through CookieHelper, the stored session
 * cookie to every outgoing request before passing it down the chain.
 */
package tv.belive.broadcaster.di.modules.network

import javax.inject.Named
import okhttp3.Interceptor
import okhttp3.Response
import tv.belive.broadcaster.util.CookieHelper

class AddCookiesInterceptor(
    private val cookieHelper: CookieHelper,
    @Named("basic-auth-key") private val authKey: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a request that already sets either header
        // ends up with two values.
        val request = chain.request().newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", authKey)
            .build()

        return chain.proceed(cookieHelper.addSessionCookie(request))
    }
}
