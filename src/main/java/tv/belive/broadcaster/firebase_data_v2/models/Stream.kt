/*
 * Models one stream's record in Firebase Realtime Database. Every field is nullable and has a
 * default, so the database can build an instance from a snapshot, and keys it does not know are
 * ignored. toMap returns the same fields as a key-value map.
 */
package tv.belive.broadcaster.firebase_data_v2.models

import com.google.firebase.database.Exclude
import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
data class Stream(
    val id: String? = "",
    val name: String? = "",
    val twilioIdentity: String? = "",
    val type: String? = "",
    val userId: Int? = 0,
    val userName: String? = "",
    val imageUrl: String? = "",
    val hasSound: Boolean? = false,
    @JvmField val isAudioOnly: Boolean? = false,
    @JvmField val isGuest: Boolean? = false,
    @JvmField val isMuted: Boolean? = false,
    @JvmField val isMutedByHost: Boolean? = false,
    @JvmField val isNameVisible: Boolean? = false,
    @JvmField val isOnline: Boolean? = false,
    @JvmField val isPublished: Boolean? = false,
    @JvmField val isRemovedByHost: Boolean? = false,
    val audioInputDeviceLabel: String? = "",
    val videoDeviceLabel: String? = "",
) {

    @Exclude
    fun toMap(): Map<String, Any?> {
        // Keys repeat the property names, including the is prefix, so the map lines up with the
        // stored record; null fields stay in the map as null values.
        return mapOf(
            "id" to id,
            "name" to name,
            "twilioIdentity" to twilioIdentity,
            "type" to type,
            "userId" to userId,
            "userName" to userName,
            "imageUrl" to imageUrl,
            "hasSound" to hasSound,
            "isAudioOnly" to isAudioOnly,
            "isGuest" to isGuest,
            "isMuted" to isMuted,
            "isMutedByHost" to isMutedByHost,
            "isNameVisible" to isNameVisible,
            "isOnline" to isOnline,
            "isPublished" to isPublished,
            "isRemovedByHost" to isRemovedByHost,
            "audioInputDeviceLabel" to audioInputDeviceLabel,
            "videoDeviceLabel" to videoDeviceLabel
        )

    }
}
