/*
 * Gson wrapper whose "user" key holds a v1 UserModel, null when absent.
 */
package tv.belive.broadcaster.models.v1

import com.google.gson.annotations.SerializedName

data class UserScopeModel(
    @SerializedName("user")
    val user: UserModel? = null
)
