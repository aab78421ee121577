/*
 * Runs a Facebook login and returns its outcome to the caller as the activity result. The button
 * starts the SDK login, whose reply comes back through onActivityResult; that method must forward
 * it to callbackManager so the registered FacebookCallback fires. A successful login triggers an
 * asynchronous token refresh, and only OnTokenRefreshed finishes with RESULT_OK, carrying the
 * token and any incoming broadcast title. Cancel, error and back all finish with RESULT_CANCELED.
 */
package tv.belive.broadcaster.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

import java.util.Arrays

import javax.inject.Inject

import timber.log.Timber

import tv.belive.broadcaster.BeliveApplication
import tv.belive.broadcaster.R
import tv.belive.broadcaster.ui.BaseMvRxViewActivity

class LoginActivity : BaseMvRxViewActivity(), AccessToken.AccessTokenRefreshCallback {

    companion object {
        val LOGIN_REQUEST_CODE = 12
    }

    /**
     * Read from the launching intent and returned unchanged in the result intent on success.
     */
    private var broadcastTitle: String? = null

    private var callbackManager: CallbackManager? = null

    private val viewModel: LoginViewModel by viewModel()

    @Inject
    lateinit var loginViewModelFactory: LoginViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)
        broadcastTitle = intent.getStringExtra("broadcast_title")

        // onDestroy and onActivityResult dereference this with !!, so both rely on onCreate having
        // run first.
        callbackManager = CallbackManager.Factory.create()
        val loginManager = LoginManager.getInstance()
        // "rerequest" makes the SDK ask again for permissions the user declined before.
        loginManager.authType = "rerequest"

        val btnLogin = findViewById<Button>(R.id.login_button)
        btnLogin.setOnClickListener(View.OnClickListener {
            loginManager.logInWithReadPermissions(this@LoginActivity, Arrays.asList("email", "public_profile"))
        })

        loginManager.registerCallback(callbackManager!!,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // The refreshed token arrives in OnTokenRefreshed, or the failure in
                    // OnTokenRefreshFailed, on this activity.
                    AccessToken.refreshCurrentAccessTokenAsync(this@LoginActivity)
                }

                override fun onCancel() {
                    runOnUiThread {
                        setResult(RESULT_CANCELED)
                        finish()
                    }
                }

                override fun onError(exception: FacebookException) {
                    runOnUiThread {
                        setResult(RESULT_CANCELED)
                        finish()
                    }
                }
            })

        // Every state change schedules a call to invalidate.
        viewModel.subscribe(this) {
            postInvalidate()
        }
    }

    override fun onDestroy() {

        // The anonymous callback captures this activity, so it is removed from the LoginManager
        // singleton before destruction.
        LoginManager.getInstance().unregisterCallback(callbackManager!!)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        (application as BeliveApplication).sendScreenView("Login")
    }

    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun OnTokenRefreshed(accessToken: AccessToken?) {
        // With a null token no result is set and the activity stays open.
        accessToken?.let {
            val intent = Intent()
            intent.putExtra("token", it.token)
            if (broadcastTitle != null) {
                intent.putExtra("broadcast_title", broadcastTitle)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun OnTokenRefreshFailed(exception: FacebookException) {
        // Only logged, so the activity stays open without a result.
        Timber.e(exception)
    }

    override fun invalidate() {
        withState(viewModel) { state ->

        }
    }
}
