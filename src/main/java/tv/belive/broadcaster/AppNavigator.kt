/*
 * Declares the navigation contract for opening login, home and broadcast screens and for building
 * the auth-response pending intent; BeliveAppNavigator implements it with defaults and
 * BeliveAppActivityNavigator overrides them.
 */
package tv.belive.broadcaster

import android.app.PendingIntent
import tv.belive.broadcaster.models.v1.BroadcastModel
import tv.belive.broadcaster.ui.home.GuestMode

interface AppNavigator {

    fun provideAuthHandleResponseIntent(requestCode: Int): PendingIntent

    fun startLogin(title: String? = null)

    fun startHome()

    fun startBroadcast(
        studioId: Int,
        broadcastId: Int,
        name: String?,
        id: String?,
        secret: String?,
        streamer: Boolean?,
        guestMode: GuestMode
    )

    /**
     * Takes the same arguments as startBroadcast plus an optional BroadcastModel, which defaults
     * to null so callers may leave it out.
     */
    fun startBroadcastForResult(
        studioId: Int,
        broadcastId: Int,
        name: String?,
        id: String?,
        secret: String?,
        streamer: Boolean?,
        guestMode: GuestMode,
        broadcastModel: BroadcastModel? = null
    )
}
