/*
 * Holds the state of one stream participant as read from or written to JSON with Gson, each
 * property bound to the JSON key of the same name; the flags marked @JvmField are read from Java
 * as plain public fields rather than through getters.
 */
package tv.belive.broadcaster.models.v2

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * Every property except type has a default, so Kotlin callers must pass type; with no no-arg
 * constructor, Gson's default path builds instances without running this constructor, so keys
 * missing from the JSON stay null instead of taking these defaults.
 */
data class StreamModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("twilioIdentity")
    val twilioIdentity: String? = "",
    @SerializedName("type")
    val type: String?,
    @SerializedName("userId")
    val userId: Int? = 0,
    @SerializedName("userName")
    val userName: String? = "",
    @SerializedName("imageUrl")
    val imageUrl: String? = "",
    @SerializedName("hasSound")
    val hasSound: Boolean? = false,
    @SerializedName("isAudioOnly")
    @JvmField
    val isAudioOnly: Boolean? = false,
    @SerializedName("isGuest")
    @JvmField
    val isGuest: Boolean? = false,
    @SerializedName("isMuted")
    @JvmField
    val isMuted: Boolean? = false,
    @SerializedName("isMutedByHost")
    @JvmField
    val isMutedByHost: Boolean? = false,
    @SerializedName("isNameVisible")
    @JvmField
    val isNameVisible: Boolean? = false,
    @SerializedName("isOnline")
    @JvmField
    val isOnline: Boolean? = false,
    @SerializedName("isPublished")
    @JvmField
    val isPublished: Boolean? = false,
    @SerializedName("isRemovedByHost")
    @JvmField
    val isRemovedByHost: Boolean? = false,
    @SerializedName("audioInputDeviceLabel")
    val audioInputDeviceLabel: String? = "",
    @SerializedName("videoDeviceLabel")
    val videoDeviceLabel: String? = ""
)
