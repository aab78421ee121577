/*
 * Holds one broadcast's data, read from snake_case JSON keys through Gson's @SerializedName and
 * made Parcelable so it can travel inside Android Intents or Bundles. Because every constructor
 * parameter has a default, Kotlin generates a no-argument constructor, so keys missing from the
 * JSON leave null, false or 0. Times stay as raw strings and are not parsed here.
 */
package tv.belive.broadcaster.models.v1

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BroadcastModel(

    @SerializedName("title")
    val title: String? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("start_time")
    val startTime: String? = null,
    @SerializedName("end_time")
    val endTime: String? = null,
    @SerializedName("is_live")
    val live: Boolean = false,
    @SerializedName("id")
    val broadcastId: Int = 0,
    @SerializedName("firebase_id")
    val firebaseId: Int = 0,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("image_retina")
    val imageRetina: String? = null,
    @SerializedName("image_blur")
    val imageBlur: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("video_server")
    val videoServer: String? = null,
    @SerializedName("prod_key")
    val productKey: String? = null,
    @SerializedName("broadcaster_count")
    val broadcasterCount: Int = 0,
    @SerializedName("mode")
    val mode: String? = null,
    @SerializedName("profile_photo")
    val profilePhoto: String? = null,
    @SerializedName("show_host_name")
    val showHostName: String? = null,
    @SerializedName("studio_id")
    val studioId: Int = 0

) : Parcelable
