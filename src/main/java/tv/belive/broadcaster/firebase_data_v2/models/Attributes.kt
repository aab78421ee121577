/*
 * Holds one broadcast's attribute record as Firebase Realtime Database maps it. Every property is
 * nullable with a default, which gives the class the no-argument constructor the mapper needs.
 * PropertyName maps the snake_case keys onto camelCase properties. JvmField exposes isLive as a
 * public field instead of a getter.
 */
package tv.belive.broadcaster.firebase_data_v2.models

import com.google.firebase.database.IgnoreExtraProperties
import com.google.firebase.database.PropertyName

/**
 * With IgnoreExtraProperties, stored keys that match no property are skipped instead of reported.
 */
@IgnoreExtraProperties
data class Attributes(
        val broadcast_ready: Boolean? = false,
        val comment_as: String? = "",
        val description: String? = "",
        @PropertyName("end_time")
        val endTime: String? = "",
        val image: String? = "",
        @PropertyName("image_blur")
        val imageBlur: String? = "",
        @PropertyName("image_original")
        val imageOriginal: String? = "",
        @PropertyName("is_live")
        @JvmField
        val isLive: Boolean? = false,
        val mode: String? = "",
        val owner: Int? = 0,
        @PropertyName("owner_name")
        val ownerName: String? = "",
        @PropertyName("page_id")
        val pageId: String? = "",
        @PropertyName("page_name")
        val pageName: String? = "",
        val permalink: String? = "",
        val slug: String? = "",
        @PropertyName("start_time")
        val startTime: String? = "",
        val test: Boolean? = false,
        val theme: String? = "",
        val title: String? = "",
        val unbranded: Boolean? = false
)
