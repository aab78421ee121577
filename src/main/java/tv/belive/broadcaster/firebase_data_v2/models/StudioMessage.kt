/*
 * Firebase chat message model: defaults give the no-argument constructor reads need, and toMap
 * builds the write payload.
 */
package tv.belive.broadcaster.firebase_data_v2.models

import com.google.firebase.database.Exclude
import com.google.firebase.database.IgnoreExtraProperties
import com.google.firebase.database.ServerValue

@IgnoreExtraProperties
data class StudioMessage(
    val text: String? = "",
    val userId: Int? = 0,
    val username: String? = "",
    val timestamp: Long? = 0,
) {
    /**
     * Exclude keeps toMap out of Firebase's property mapping.
     */
    @Exclude
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "text" to text,
            "userId" to userId,
            "username" to username,
            "timestamp" to ServerValue.TIMESTAMP
        )
    }
}
