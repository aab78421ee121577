/*
 * Holds nullable after and before strings, both empty by default.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class Cursors(
    val after: String? = "",
    val before: String? = ""
)
