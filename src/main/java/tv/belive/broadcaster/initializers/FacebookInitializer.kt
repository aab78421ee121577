package tv.belive.broadcaster.initializers

import android.app.Application
import com.facebook.FacebookSdk
import javax.inject.Inject
import tv.belive.broadcaster.facebook.FacebookManager

/**
 * Initializes the Facebook SDK (a no-op when its init provider already did) and publishes the
 * cached access token through FacebookManager.
 */
class FacebookInitializer @Inject constructor(
    private val facebookManager: FacebookManager
) : AppInitializer {
    @Suppress("DEPRECATION")
    override fun init(application: Application) {
        FacebookSdk.sdkInitialize(application)
        facebookManager.init()
    }
}
