/*
 * Publishes the current Facebook access token as an Observable string, where an empty string means
 * no token. As an AccessTokenTracker it receives SDK token changes, and init() seeds it from a
 * cached, unexpired token. Logging out clears the token and wipes cookies in both the helper and
 * the shared CookieManager.
 */
package tv.belive.broadcaster.facebook

import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.net.CookieManager
import javax.inject.Inject
import javax.inject.Singleton
import tv.belive.broadcaster.util.CookieHelper
import tv.belive.broadcaster.util.Logger

@Singleton
class FacebookManager @Inject constructor(
        private val cookieManager: CookieManager,
        private val cookieHelper: CookieHelper,
        private val logger: Logger) : AccessTokenTracker() {

    /**
     * Starts empty so new subscribers get a value at once and always see the latest token.
     */
    private val _token = BehaviorSubject.createDefault<String>("")
    val token: Observable<String> get() = _token

    override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
        // Only the no-token-to-token and token-to-no-token transitions emit; a refresh where both
        // tokens are non-null emits nothing.
        if (oldAccessToken == null) {
            currentAccessToken?.let {
                _token.onNext(currentAccessToken.token)
            }
        } else {
            if (currentAccessToken == null) {
                _token.onNext("")
                cookieHelper.clearCookie()
                cookieManager.cookieStore.removeAll()
            }
        }
    }

    fun init() {
        val cachedAccessToken = AccessToken.getCurrentAccessToken()
        if (cachedAccessToken != null && !cachedAccessToken.isExpired) {
            _token.onNext(cachedAccessToken.token)
        }
    }
}
