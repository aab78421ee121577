package tv.belive.broadcaster.firebase_data_v2.models

import com.google.firebase.database.IgnoreExtraProperties
import com.google.gson.annotations.SerializedName

@IgnoreExtraProperties
data class Attributes(
        val broadcast_ready: Boolean? = false,
        val comment_as: String? = "",
        val description: String? = "",
        @SerializedName("end_time")
        val endTime: String? = "",
        val image: String? = "",
        @SerializedName("image_blur")
        val imageBlur: String? = "",
        @SerializedName("image_original")
        val imageOriginal: String? = "",
        @SerializedName("is_live")
        @JvmField
        val isLive: Boolean? = false,
        val mode: String? = "",
        val owner: Int? = 0,
        @SerializedName("owner_name")
        val ownerName: String? = "",
        @SerializedName("page_id")
        val pageId: String? = "",
        @SerializedName("page_name")
        val pageName: String? = "",
        val permalink: String? = "",
        val slug: String? = "",
        @SerializedName("start_time")
        val startTime: String? = "",
        val test: Boolean? = false,
        val theme: String? = "",
        val title: String? = "",
        val unbranded: Boolean? = false
)
