/*
 * Models a token request payload for Gson, whose id defaults to "get_token" unless the caller
 * gives another.
 */
package tv.belive.broadcaster.models

import com.google.gson.annotations.SerializedName

/**
 * The annotations map broadcastId, userName and userId to the JSON keys broadcast_id, name and
 * user_id.
 */
data class GetToken(val id: String = "get_token",
                    @SerializedName("broadcast_id") val broadcastId: Int? = 0,
                    val secret: String? = null,
                    @SerializedName("name") val userName: String? = null,
                    val platform: String? = null,
                    @SerializedName("user_id") val userId: String? = null)
