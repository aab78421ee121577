/*
 * Participant record with a nested Studio object; defaults allow no-argument construction, and
 * unknown keys are skipped.
 */
package tv.belive.broadcaster.firebase_data_v2.models

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
data class Participant(
    val email: String? = "",
    val id: Int? = 0,
    val image: String? = "",
    val name: String? = "",
    val studio: Studio? = Studio(),
    val type: String? = "",
    val uid: Int? = 0,
    val v2Flag: Boolean? = false
)
