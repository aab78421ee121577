/*
 * Holds one broadcast comment; its defaults give Firebase a no-argument constructor and unknown
 * keys are ignored.
 */
package tv.belive.broadcaster.firebase_data_v2.models

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
data class BroadcastComment(
        val text: String? = "",
        val name: String? = "",
        val image: String? = ""
)
