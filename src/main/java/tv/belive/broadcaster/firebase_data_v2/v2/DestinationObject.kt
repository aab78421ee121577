/*
 * Holds an asset type and id pair, each defaulting to an empty string.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class DestinationObject(
    val assetType: String? = "",
    val id: String? = ""
)
