/*
 * Holds a nullable Int id and String title, defaulting to zero and empty.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class Agenda(
    val id: Int? = 0,
    val title: String? = ""
)
