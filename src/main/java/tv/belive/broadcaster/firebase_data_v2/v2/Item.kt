/*
 * Holds an agenda entry's four text fields, each nullable and empty by default.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class Item(
    val agenda_id: String?="",
    val description: String?="",
    val title: String?="",
    val type: String?=""
)
