/*
 * Pairs an id and a name with a list of Image entries; each has a default, so the class can be
 * built with no arguments.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class Data(
    val id: String? = "",
    val images: List<Image>? = emptyList(),
    val name: String? = ""
)
