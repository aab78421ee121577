/*
 * Wraps a single nullable string defaulting to empty, like SavedBackgrounds.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class SavedLogos(
    val savedValue: String? = ""
)
