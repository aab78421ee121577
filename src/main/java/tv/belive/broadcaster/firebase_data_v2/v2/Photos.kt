/*
 * Pairs a list of Data with Paging, defaulting to emptyList() and Paging().
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class Photos(
    val data: List<Data>?=emptyList(),
    val paging: Paging?=Paging()
)
