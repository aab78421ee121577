/*
 * Describes a new-broadcast request for Gson, where id defaults to "new" and broadcastId to 0.
 */
package tv.belive.broadcaster.models

import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes userName under the JSON key name.
 */
data class NewBroadcast(
        val id: String = "new",
        @SerializedName("broadcast_id") val broadcastId: Int? = 0,
        val secret: String? = null,
        @SerializedName("name") val userName: String? = null
)
