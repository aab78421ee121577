/*
 * Firebase model of a text update with its timestamp.
 */
package tv.belive.broadcaster.firebase_data_v2.models

import com.google.firebase.database.Exclude
import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
data class Update(
    val text: String? = "",
    val timestamp: Long? = 0
) {
    /**
     * Excluded from mapping; unlike StudioMessage, it writes the caller-supplied timestamp
     * unchanged.
     */
    @Exclude
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "text" to text,
            "timestamp" to timestamp
        )
    }
}
