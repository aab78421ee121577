/*
 * Runs the launch screen. It binds StartViewModel and starts a Branch session on every onStart,
 * then forwards what it finds to the view model. The Branch callback uses at most one link key,
 * asks the view model to extract from it, and then always reports the launch. Login results come
 * back through onActivityResult: a successful login passes its token on, and a cancelled one
 * closes the screen.
 */
package tv.belive.broadcaster.ui.start

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import io.branch.referral.Branch
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber
import tv.belive.broadcaster.AppNavigator
import tv.belive.broadcaster.R
import tv.belive.broadcaster.ui.BaseMvRxViewActivity
import tv.belive.broadcaster.ui.login.LoginActivity

class StartActivity : BaseMvRxViewActivity() {

    //region MvRx
    @Inject
    lateinit var startViewModelFactory: StartViewModel.Factory

    /**
     * Created on first use and keyed by the class name, with any arguments taken from the intent's
     * "mvrx:arg" extra.
     */
    private val viewModel: StartViewModel by lifecycleAwareLazy(this) {
        MvRxViewModelProvider.get(
            StartViewModel::class.java,
            StartState::class.java,
            ActivityViewModelContext(this, intent.extras?.get("mvrx:arg")),
            StartViewModel::class.java.name
        )
    }

    override fun invalidate() {

    }
    //endregion

    //region INJECTED SERVICES
    @Inject
    lateinit var appNavigatorProvider: Provider<AppNavigator>
    //endregion

    //region ACTIVITY LIFECYCLE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)

        // Each state change schedules a redraw through postInvalidate, but invalidate draws
        // nothing.
        viewModel.subscribe(this) { postInvalidate() }
    }

    override fun onStart() {
        super.onStart()

        // initializing branch session
        Branch.getInstance().initSession(Branch.BranchReferralInitListener { referringParams, error ->
            if (error == null) {
                Timber.d("BRANCH SDK [referringParams] %s", referringParams.toString())
                try {
                    // If this key is missing or referringParams is null, the exception is caught
                    // below, nothing is extracted, and the launch is still reported.
                    val clickedBranchLink =
                        referringParams!!.getBoolean("+clicked_branch_link")
                    // Keys are checked in this order and only the first one present is used. The
                    // first three also need a clicked Branch link, and each passes its own
                    // separator, for example "=" for studio and "/" for the deep link path.
                    if (clickedBranchLink && referringParams.has("studio")) {
                        viewModel.extractReferringParams(
                            referringParams,
                            "studio",
                            "="
                        )
                    } else if (clickedBranchLink && referringParams.has("\$deeplink_path")) {
                        viewModel.extractReferringParams(
                            referringParams,
                            "\$deeplink_path",
                            "/"
                        )
                    } else if (clickedBranchLink && referringParams.has("~referring_link")) {
                        viewModel.extractReferringParams(
                            referringParams,
                            "~referring_link",
                            "="
                        )
                    } else if (referringParams.has("+non_branch_link")) {
                        // Reached even when no Branch link was clicked, and splits on "/".
                        viewModel.extractReferringParams(
                            referringParams,
                            "+non_branch_link",
                            "/"
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else Timber.d("BRANCH SDK [error] %s", error.message)

            // Runs after both the success path and the error path, so the view model learns of the
            // launch even when Branch fails.
            viewModel.onActivityLaunched()
        }, intent.data, this)
    }

    override fun onStop() {
        super.onStop()
    }
    //endregion

    //region ACTIVITY RESULT
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == LoginActivity.LOGIN_REQUEST_CODE) {
                // Needs a result intent with a "token" string extra; a missing intent or extra
                // throws here.
                viewModel.onLoginResponseCode(data!!.getStringExtra("token") as String)
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == LoginActivity.LOGIN_REQUEST_CODE) {
                // Login was cancelled, so close this screen.
                finish()
            }
        }
    }
    //endregion
}
