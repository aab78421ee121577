/*
 * Gives the app's package two signatures through Robolectric's package manager. It then checks
 * that HashUtil.getHashKey returns the SHA-1 digest of the last signature, Base64-encoded with the
 * DEFAULT flag.
 */
package tv.belive.broadcaster.util

import android.app.Application
import android.content.Context
import android.content.pm.Signature
import android.util.Base64
import org.robolectric.RuntimeEnvironment
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HashUtilTest {
    @Test
    fun hashKeyIsBase64Sha1OfTheLastSignature() {
        val context = RuntimeEnvironment.getApplication()
        // Two different signatures, so a key taken from the first one would not match.
        val first = byteArrayOf(1, 2, 3)
        val last = byteArrayOf(4, 5, 6)
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
                .signatures = arrayOf(Signature(first), Signature(last))

        // Base64.DEFAULT wraps lines and ends with a newline, so the value under test must include
        // that trailing newline too.
        val expected = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(last), Base64.DEFAULT)
        assertEquals(expected, HashUtil.getHashKey(context))
    }
}
