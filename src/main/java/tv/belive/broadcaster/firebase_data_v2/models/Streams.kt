/*
 * Firebase database model holding Stream entries keyed by string.
 */
package tv.belive.broadcaster.firebase_data_v2.models

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
data class Streams(
    val streams: Map<String, Stream>? = hashMapOf()
)
