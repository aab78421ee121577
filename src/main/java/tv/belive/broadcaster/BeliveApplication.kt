/*
 * Application class that builds the Dagger graph, runs the injected initializers and Facebook
 * tracking over the app's lifetime, and reports screen views and click events to Google Analytics.
 * A single Tracker is created lazily on first use and shared by every send. Each click overload
 * funnels into sendEventClick(action, label), and the sending methods are synchronized on the
 * application.
 */
package tv.belive.broadcaster

import android.content.Context
import androidx.multidex.MultiDex
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import java.util.Locale
import javax.inject.Inject
import tv.belive.broadcaster.di.components.DaggerAppComponent
import tv.belive.broadcaster.facebook.FacebookManager
import tv.belive.broadcaster.initializers.AppInitializers
import tv.belive.broadcaster.models.v1.BroadcastModel

class BeliveApplication : DaggerApplication() {

    @Inject
    lateinit var initializers: AppInitializers

    @Inject
    lateinit var facebookManager: FacebookManager

    private var tracker: Tracker? = null

    /**
     * Creates the tracker once and caches it; if creation throws, the exception is printed and
     * null returned, so callers skip the send and the next call tries again.
     */
    @Synchronized
    private fun getDefaultTracker(): Tracker? {
        try {
            if (tracker == null) {
                val analytics = GoogleAnalytics.getInstance(this)
                tracker = analytics.newTracker("UA-00000000-0")
            }
            return tracker
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // This runs after super.onCreate, where DaggerApplication performs injection, so
        // initializers and facebookManager are set by now.
        initializers.init(this)
        facebookManager.startTracking()
    }

    override fun onTerminate() {
        super.onTerminate()
        facebookManager.stopTracking()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun applicationInjector(): AndroidInjector<BeliveApplication> =
        DaggerAppComponent.builder().create(this)

    @Synchronized
    fun sendScreenView(screenName: String) {
        getDefaultTracker()?.apply {
            // The screen name is prefixed, so Home is sent as Screen~Home.
            setScreenName("Screen~${screenName}")
            send(HitBuilders.ScreenViewBuilder().build())
        }
    }

    @Synchronized
    fun sendEventClick(action: String) {
        sendEventClick(action, null)
    }

    @Synchronized
    fun sendEventClick(action: String, broadcastData: BroadcastModel) {
        sendEventClick(action, broadcastData.title, broadcastData.broadcastId)
    }

    @Synchronized
    fun sendEventClick(action: String, broadcastTitle: String?, broadcastId: Int) {
        // The label is the title followed by the id in parentheses, so title Live and id 7 give
        // Live (7), and a null title prints as null.
        sendEventClick(
            action,
            java.lang.String.format(
                Locale.US, "%1\$s (%2\$d)",
                broadcastTitle,
                broadcastId
            )
        )
    }

    @Synchronized
    fun sendEventClick(action: String, label: String?) {
        val builder = HitBuilders.EventBuilder().setCategory("click").setAction(action)
        // A null or empty label is left unset, so the event carries only the click category and
        // the action.
        if (label != null && label.isNotEmpty()) {
            builder.setLabel(label)
        }
        getDefaultTracker()?.apply { this.send(builder.build()) }
    }
}
