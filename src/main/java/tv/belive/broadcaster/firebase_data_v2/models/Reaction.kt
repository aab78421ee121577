/*
 * Holds a reaction's type, name and image; defaults allow no-argument construction by Firebase.
 */
package tv.belive.broadcaster.firebase_data_v2.models

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
data class Reaction (
    val type: String? = "",
    val name: String? = "",
    val image: String? = ""
)
