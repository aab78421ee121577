/*
 * Holds one nullable saved string, empty by default, so construction needs no arguments.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class SavedOverlays(
    val savedValue: String? = ""
)
