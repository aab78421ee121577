/*
 * Maps a studio record from JSON and carries its nested owner plus the tokens and identity issued
 * for it; the user id and timestamps use snake_case keys.
 */
package tv.belive.broadcaster.models.v2

import com.google.gson.annotations.SerializedName

/**
 * Timestamps stay raw strings, and no property has a default, so Kotlin callers must pass every
 * argument.
 */
data class StudioModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("owner")
    val owner: StudioOwnerModel?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("firebaseToken")
    val firebaseToken: String?,
    @SerializedName("twilioToken")
    val twilioToken: String?,
    @SerializedName("twilioIdentity")
    val twilioIdentity: String?
)
