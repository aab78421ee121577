// Stands in for Scarlet 0.2's com.tinder.scarlet.lifecycle.android.AndroidLifecycle (not served):
// a Lifecycle that is started while any activity of the application is started (in foreground).
package com.tinder.scarlet.lifecycle.android

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.tinder.scarlet.Lifecycle
import java.util.concurrent.CopyOnWriteArrayList

object AndroidLifecycle {
    @JvmStatic
    fun ofApplicationForeground(application: Application): Lifecycle = ApplicationForegroundLifecycle(application)

    /**
     * Started and Stopped here follow only the count of started activities and change at once;
     * Scarlet's own ofApplicationForeground also needs network connectivity and throttles state
     * changes.
     */
    private class ApplicationForegroundLifecycle(application: Application) : Lifecycle, Application.ActivityLifecycleCallbacks {
        private val observers = CopyOnWriteArrayList<(Lifecycle.State) -> Unit>()

        @Volatile
        private var startedActivities = 0

        init {
            application.registerActivityLifecycleCallbacks(this)
        }

        private fun state() = if (startedActivities > 0) Lifecycle.State.Started else Lifecycle.State.Stopped

        override fun subscribe(observer: (Lifecycle.State) -> Unit) {
            observers += observer
            observer(state())
        }

        override fun onActivityStarted(activity: Activity) {
            if (++startedActivities == 1) observers.forEach { it(Lifecycle.State.Started) }
        }

        override fun onActivityStopped(activity: Activity) {
            if (--startedActivities == 0) observers.forEach { it(Lifecycle.State.Stopped) }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
