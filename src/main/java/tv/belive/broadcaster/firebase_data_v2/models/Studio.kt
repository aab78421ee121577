/*
 * Firebase database model carrying only a studio id, defaulting to zero.
 */
package tv.belive.broadcaster.firebase_data_v2.models

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
data class Studio(
    val id: Int? = 0,
)
