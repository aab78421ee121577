/*
 * A v2 user as Gson reads it, with an integer id where v1 has a string.
 */
package tv.belive.broadcaster.models.v2

import com.google.gson.annotations.SerializedName

data class UserModel(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null
)
