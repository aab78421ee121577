package tv.belive.broadcaster.initializers

import android.app.Application
import com.crashlytics.android.Crashlytics
import io.fabric.sdk.android.Fabric
import javax.inject.Inject

/**
 * Starts crash reporting.
 */
class FabricInitializer @Inject constructor() : AppInitializer {
    override fun init(application: Application) {
        Fabric.with(application, Crashlytics())
    }
}
