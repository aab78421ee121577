/*
 * Pairs a string id with a list of Image entries, empty by default.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class CoverPhoto(
    val id: String? = "",
    val images: List<Image>? = emptyList()
)
