/*
 * Holds destination strings: asset type, id, link, link name, stream destination and title.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class SavedDestination(
    val assetType: String? = "",
    val id: String? = "",
    val link: String? = "",
    val linkName: String? = "",
    val streamDestination: String? = "",
    val streamTitle: String? = ""
)
