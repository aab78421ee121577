/*
 * Chat message record read from the Realtime Database, with toMap letting the server set the time.
 */
package tv.belive.broadcaster.firebase_data_v2.models

import com.google.firebase.database.Exclude
import com.google.firebase.database.IgnoreExtraProperties
import com.google.firebase.database.ServerValue

@IgnoreExtraProperties
data class Message(
    val name: String? = "",
    val text: String? = "",
    val timestamp: Long? = 0,
    val broadcaster: Boolean? = false
) {
    /**
     * Ignores the timestamp property and sends ServerValue.TIMESTAMP, which the server replaces
     * with its own epoch milliseconds.
     */
    @Exclude
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "name" to name,
            "text" to text,
            "timestamp" to ServerValue.TIMESTAMP,
            "broadcaster" to broadcaster
        )
    }
}
