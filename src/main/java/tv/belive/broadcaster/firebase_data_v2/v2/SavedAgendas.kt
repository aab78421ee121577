/*
 * Bundles agendas, nested lists of agenda items and a selected agenda id.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class SavedAgendas(
    val agendaItems: List<List<AgendaItem>>? = emptyList(),
    val agendas: List<Agenda>? = emptyList(),
    val selectedAgendaId: Int? = 0
)
