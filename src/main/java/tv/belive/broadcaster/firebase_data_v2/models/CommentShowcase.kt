/*
 * Showcased comment record that is read from the Realtime Database and can be written back as a
 * map.
 */
package tv.belive.broadcaster.firebase_data_v2.models

import com.google.firebase.database.Exclude
import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
data class CommentShowcase (
    val orig_id: String? = "",
    val name: String? = "",
    val text: String? = "",
    val image: String? = ""
) {
    /**
     * Excluded from mapping; returns the four fields under keys identical to the property names,
     * snake_case orig_id included.
     */
    @Exclude
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "orig_id" to orig_id,
            "name" to name,
            "text" to text,
            "image" to image
        )
    }
}
