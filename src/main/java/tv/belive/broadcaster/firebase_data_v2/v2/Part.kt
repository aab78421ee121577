/*
 * Holds a text value with its type, both nullable and empty by default.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class Part(
    val text: String?="",
    val type: String?=""
)
