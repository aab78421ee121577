/*
 * Wraps one nullable SavedValue, defaulting to SavedValue() called without arguments.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class SavedColors(
    val savedValue: SavedValue? = SavedValue()
)
