/*
 * Wraps a single stream id, defaulted so Firebase can build it without arguments.
 */
package tv.belive.broadcaster.firebase_data_v2.models

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
data class SoloMode (
    val streamId: String? = ""
)
