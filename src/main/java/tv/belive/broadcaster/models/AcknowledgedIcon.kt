/*
 * Models an icon payload that Gson can turn into JSON and back, with an id and optional text
 * fields.
 */
package tv.belive.broadcaster.models

import com.google.gson.annotations.SerializedName

/**
 * Built in Kotlin, it defaults id to "new" and broadcastId to 0, and userName uses the JSON key
 * name.
 */
data class AcknowledgedIcon(val id: String = "new",
                            @SerializedName("broadcast_id") val broadcastId: Int? = 0,
                            val secret: String? = null,
                            @SerializedName("name") val userName: String? = null,
                            val icon: String? = null, val recipient: String? = null)
