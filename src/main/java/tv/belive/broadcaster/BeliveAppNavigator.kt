/*
 * Base AppNavigator built on an injected Context: it supplies the auth-response pending intent and
 * a plain login launch, and leaves home and broadcast navigation as no-ops for subclasses such as
 * BeliveAppActivityNavigator to override.
 */
package tv.belive.broadcaster

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import tv.belive.broadcaster.auth.AuthConstants
import tv.belive.broadcaster.models.v1.BroadcastModel
import tv.belive.broadcaster.ui.home.GuestMode
import tv.belive.broadcaster.ui.login.LoginActivity
import javax.inject.Inject

open class BeliveAppNavigator @Inject constructor(
    private val context: Context
) : AppNavigator {

    override fun provideAuthHandleResponseIntent(requestCode: Int): PendingIntent {
        // The intent names an action and no component, so whichever activity handles
        // AuthConstants.INTENT_ACTION_HANDLE_AUTH_RESPONSE receives the response; distinct request
        // codes give distinct pending intents.
        val intent = Intent(AuthConstants.INTENT_ACTION_HANDLE_AUTH_RESPONSE)
        return PendingIntent.getActivity(context, requestCode, intent, 0)
    }

    override fun startLogin(title: String?) {
        // The title is ignored and no request code is used, so no login result returns to the
        // caller.
        context.startActivity(Intent(context, LoginActivity::class.java))
    }

    override fun startHome() {
        // No-op by default
    }

    override fun startBroadcast(
        studioId: Int,
        broadcastId: Int,
        name: String?,
        id: String?,
        secret: String?,
        streamer: Boolean?,
        guestMode: GuestMode
    ) {
        // No-op by default
    }

    override fun startBroadcastForResult(
        studioId: Int,
        broadcastId: Int,
        name: String?,
        id: String?,
        secret: String?,
        streamer: Boolean?,
        guestMode: GuestMode,
        broadcastModel: BroadcastModel?
    ) {
        // No-op by default
    }
}
