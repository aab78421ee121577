/*
 * Describes an image by source string and integer size, with sizes defaulting to zero.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class Image(
    val height: Int? = 0,
    val source: String? = "",
    val width: Int? = 0
)
