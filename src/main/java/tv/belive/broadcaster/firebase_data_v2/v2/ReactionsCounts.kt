/*
 * Holds one count per reaction kind; each is nullable and defaults to zero.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class ReactionsCounts(
    val ANGRY: Int? = 0,
    val HAHA: Int? = 0,
    val LIKE: Int? = 0,
    val LOVE: Int? = 0,
    val SAD: Int? = 0,
    val THANKFUL: Int? = 0,
    val WOW: Int? = 0
)
