/*
 * Models an in_room payload for Gson, holding an id, a broadcast number, a secret and a name.
 */
package tv.belive.broadcaster.models

import com.google.gson.annotations.SerializedName

/**
 * Only broadcastId is renamed in JSON, to broadcast_id.
 */
data class InRoom(val id: String = "in_room",
                  @SerializedName("broadcast_id") val broadcastId: Int? = 0,
                  val secret: String? = null,
                  @SerializedName("name") val name: String? = null)
