/*
 * Holds an entry's id, index, status, title and isFirst flag; each is nullable with a default.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class AgendaItem(
    val id: Int? = 0,
    val index: Int? = 0,
    val status: String? = "",
    val title: String? = "",
    val isFirst: Boolean? = false
)
