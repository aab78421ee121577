/*
 * Gson shape of a v1 user: name, string id, secret and streamer flag, each nullable.
 */
package tv.belive.broadcaster.models.v1

import com.google.gson.annotations.SerializedName

data class UserModel(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("secret")
    val secret: String? = null,
    @SerializedName("streamer")
    val streamer: Boolean? = null
)
