/*
 * Nullable update fields, each defaulting to an empty string, false or zero, so no-argument
 * construction works.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class Update(
    val agenda_id: String? = "",
    val from_input: Boolean? = false,
    val locked: Boolean? = false,
    val text: String? = "",
    val timestamp: Long? = 0,
    val type: String? = "",
    val unlocked: Boolean? = false
)
