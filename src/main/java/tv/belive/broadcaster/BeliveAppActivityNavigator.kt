/*
 * Drives screen changes from a held Activity, overriding the context-based defaults of
 * BeliveAppNavigator while inheriting provideAuthHandleResponseIntent. Login and
 * broadcast-for-result start with request codes so their results come back to this activity, while
 * home and plain broadcast replace the current activity by finishing it.
 */
package tv.belive.broadcaster

import android.app.Activity
import android.content.Intent
import tv.belive.broadcaster.models.v1.BroadcastModel
import tv.belive.broadcaster.ui.broadcast.BroadcastActivity
import tv.belive.broadcaster.ui.home.GuestMode
import tv.belive.broadcaster.ui.home.HomeActivity
import tv.belive.broadcaster.ui.login.LoginActivity

class BeliveAppActivityNavigator constructor(
    private val activity: Activity
) : BeliveAppNavigator(activity) {

    override fun startLogin(title: String?) {
        val intent = Intent(activity, LoginActivity::class.java)
        // The title extra is added only when title is non-null, so a null title leaves the intent
        // without it.
        title?.apply { intent.putExtra("broadcast_title", title) }
        activity.startActivityForResult(intent, LoginActivity.LOGIN_REQUEST_CODE)
    }

    override fun startHome() {
        activity.startActivity(Intent(activity, HomeActivity::class.java))
        // Finishing after the start removes the current screen from the back stack, so Back does
        // not return to it.
        activity.finish()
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
        // The final argument is null because this path carries no BroadcastModel, and the current
        // activity is finished right after.
        activity.startActivity(
            BroadcastActivity.createIntent(
                activity,
                studioId,
                broadcastId,
                name,
                id,
                secret,
                streamer,
                guestMode,
                null
            )
        )
        activity.finish()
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
        // Unlike startBroadcast, the activity is not finished here, so it stays alive to receive
        // the result under BROADCAST_REQUEST_CODE.
        activity.startActivityForResult(
            BroadcastActivity.createIntent(
                activity,
                studioId,
                broadcastId,
                name,
                id,
                secret,
                streamer,
                guestMode,
                broadcastModel
            ),
            BroadcastActivity.BROADCAST_REQUEST_CODE
        )
    }
}
