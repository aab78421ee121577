package tv.belive.broadcaster.initializers

import android.app.Application
import io.branch.referral.Branch
import javax.inject.Inject

/**
 * Sets Branch up with the key from the manifest; StartActivity opens its session. The system
 * property belive.branch.api points the SDK at another API server (tests, local runs).
 */
class BranchInitializer @Inject constructor() : AppInitializer {
    override fun init(application: Application) {
        System.getProperty("belive.branch.api")?.let { Branch.setAPIUrl(it) }
        Branch.getAutoInstance(application)
    }
}
