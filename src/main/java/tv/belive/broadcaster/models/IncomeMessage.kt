/*
 * Holds one incoming message mapped through Gson, where id is the only non-null field and every
 * other field may be null.
 */
package tv.belive.broadcaster.models

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the JSON keys broadcast_token and room_id onto the camelCase properties
 * broadcastToken and roomId.
 */
data class IncomeMessage(
        val id: String,
        val secret: String? = null,
        @SerializedName("broadcast_token") val broadcastToken: String? = null,
        val token: String? = null,
        @SerializedName("room_id") val roomId: String? = null,
        val name: String? = null,
        val icon: String? = null,
        val message: String? = null,
        val recipient: String? = null,
        val state: BroadcastStateModel? = null
)
