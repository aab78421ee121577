/*
 * Groups an id, a name, a CoverPhoto and Photos; the nested objects default to new default-built
 * instances.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class Album(
    val cover_photo: CoverPhoto? = CoverPhoto(),
    val id: String? = "",
    val name: String? = "",
    val photos: Photos? = Photos()
)
