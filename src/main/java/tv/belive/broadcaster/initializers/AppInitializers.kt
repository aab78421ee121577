package tv.belive.broadcaster.initializers

import android.app.Application
import javax.inject.Inject

/**
 * Runs every initializer bound into the set.
 */
class AppInitializers @Inject constructor(
    private val initializers: Set<@JvmSuppressWildcards AppInitializer>
) {
    fun init(application: Application) {
        initializers.forEach { it.init(application) }
    }
}
