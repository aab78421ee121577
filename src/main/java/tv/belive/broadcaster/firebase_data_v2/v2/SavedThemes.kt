/*
 * Holds one nullable saved string, empty by default; data-class equality compares only that value.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class SavedThemes(
    val savedValue: String? = ""
)
