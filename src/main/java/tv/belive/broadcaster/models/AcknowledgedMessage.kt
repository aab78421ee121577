/*
 * Models a text message payload for Gson, laid out like the icon payload but with a message field
 * in place of icon.
 */
package tv.belive.broadcaster.models

import com.google.gson.annotations.SerializedName

/**
 * Fields without annotations keep their own names in JSON, and broadcastId and userName map to
 * broadcast_id and name.
 */
data class AcknowledgedMessage(val id: String = "new",
                               @SerializedName("broadcast_id") val broadcastId: Int? = 0,
                               val secret: String? = null,
                               @SerializedName("name") val userName: String? = null,
                               val message: String? = null, val recipient: String? = null)
