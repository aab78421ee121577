/*
 * Comment record mapped from the Realtime Database; all-default parameters give deserialization
 * its no-argument constructor.
 */
package tv.belive.broadcaster.firebase_data_v2.models

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
data class Comment(
    val active: Boolean? = false,
    val author: String? = "",
    val authorImage: String? = "",
    val comment: String? = "",
    val id: String? = ""
)
