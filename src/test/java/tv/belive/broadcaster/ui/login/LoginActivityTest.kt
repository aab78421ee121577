package tv.belive.broadcaster.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.belive.broadcaster.AppTestRunner
import tv.belive.broadcaster.R
import tv.belive.broadcaster.ui.home.HomeTesting.facebookToken

/**
 * The login screen hands the tap to Facebook's login, and returns the refreshed token (with
 * the broadcast title it was opened with), or cancels with Facebook's cancel.
 */
@RunWith(AppTestRunner::class)
class LoginActivityTest {

    private fun openLogin(): LoginActivity {
        // As the navigator opens it from home's join button.
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra("broadcast_title", "Morning show")
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    @Test
    fun loginReturnsTheTokenOrCancels() {
        val login = openLogin()
        login.findViewById<Button>(R.id.login_button)!!.performClick()
        val facebook = shadowOf(login).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, facebook.intent.component!!.className)

        // Facebook's part: the login went through and the SDK refreshed the token.
        val token = facebookToken("fb-token-ann")
        AccessToken.setCurrentAccessToken(token)
        login.OnTokenRefreshed(token)
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals("fb-token-ann", shadowOf(login).resultIntent.getStringExtra("token"))
        assertEquals("Morning show", shadowOf(login).resultIntent.getStringExtra("broadcast_title"))

        // Cancelled in Facebook's dialog: Facebook's activity returns RESULT_CANCELED.
        val cancelled = openLogin()
        cancelled.findViewById<Button>(R.id.login_button)!!.performClick()
        val request = shadowOf(cancelled).nextStartedActivityForResult
        assertFalse(cancelled.isFinishing)
        shadowOf(cancelled).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cancelled.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
    }
}
