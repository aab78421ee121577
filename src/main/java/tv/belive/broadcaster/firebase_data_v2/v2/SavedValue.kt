/*
 * Pairs nullable background and color strings, each empty when omitted.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class SavedValue(
    val background: String? = "",
    val color: String? = ""
)
