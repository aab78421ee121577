/*
 * Starts the real application through AppTestRunner and checks what start-up leaves behind: the
 * injected Facebook manager tracking, the initializers, an initialized Facebook SDK and Branch
 * instance, and a planted Timber tree.
 */
package tv.belive.broadcaster

import com.facebook.FacebookSdk
import io.branch.referral.Branch
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

/** App start: Android creates the application, whose graph injects it and whose initializers run. */
@RunWith(AppTestRunner::class)
class BeliveApplicationTest {
    @Test
    fun startBuildsTheGraphAndRunsTheInitializers() {
        val app = RuntimeEnvironment.getApplication() as BeliveApplication

        assertTrue(app.facebookManager.isTracking)
        assertNotNull(app.initializers)
        assertTrue(FacebookSdk.isInitialized())
        assertNotNull(Branch.getInstance())
        // ShadowLog collects what reaches android.util.Log, so this line appearing under the
        // Timber tag shows the tree forwards logs.
        Timber.i("started")
        assertTrue(ShadowLog.getLogsForTag("Timber").any { it.msg == "started" })
    }
}
