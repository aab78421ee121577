/*
 * Wraps a single nullable string value that defaults to empty.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class SavedBackgrounds(
    val savedValue: String? = ""
)
