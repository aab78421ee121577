/*
 * A v2 broadcast as Gson reads it: integer id and title, both nullable.
 */
package tv.belive.broadcaster.models.v2

import com.google.gson.annotations.SerializedName

data class BroadcastModel(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null
)
