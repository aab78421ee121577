/*
 * Pairs an album list with a string stamp, both defaulting to empty.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class FbPhotos(
    val albums: List<Album>? = listOf(),
    val albums_updated_at: String? = ""
)
