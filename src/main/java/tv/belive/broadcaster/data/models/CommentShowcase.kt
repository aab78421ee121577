package tv.belive.broadcaster.data.models

/**
 * The comment shown on the broadcast, whichever database it came from.
 */
data class CommentShowcase(
    val name: String?,
    val text: String?,
    val image: String?
)
