/*
 * Checks that AuthUtil.getBasicAuth returns "Basic " followed by Base64 of the login and password
 * joined by a colon, and that the decoded text matches exactly.
 */
package tv.belive.broadcaster.util

import android.app.Application
import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthUtilTest {
    @Test
    fun basicAuthIsBase64OfLoginColonPasswordOnOneLine() {
        val header = AuthUtil.getBasicAuth()
        assertEquals("Basic ", header.substring(0, 6))
        assertEquals("<LOGIN>:<PASSWORD>", String(Base64.decode(header.substring(6), Base64.NO_WRAP)))
    }
}
