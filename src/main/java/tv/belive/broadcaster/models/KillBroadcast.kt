/*
 * Describes a kill request for Gson, where id defaults to "kill" and broadcastId to 0.
 */
package tv.belive.broadcaster.models

import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes userName under the JSON key name.
 */
data class KillBroadcast(
        val id: String = "kill",
        @SerializedName("broadcast_id") val broadcastId: Int? = 0,
        val secret: String? = null,
        @SerializedName("name") val userName: String? = null
)
