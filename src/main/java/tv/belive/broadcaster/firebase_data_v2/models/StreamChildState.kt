/*
 * Pairs a possibly null stream with a ChildOperation; operation has no default, so every caller
 * must supply it.
 */
package tv.belive.broadcaster.firebase_data_v2.models

import com.google.firebase.database.IgnoreExtraProperties
import tv.belive.broadcaster.firebase_data_v2.ChildOperation

@IgnoreExtraProperties
data class StreamChildState(
    val stream: Stream? = null,
    val operation: ChildOperation
)
