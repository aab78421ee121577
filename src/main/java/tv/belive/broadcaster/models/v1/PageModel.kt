/*
 * Holds a page's id, name and photo, each nullable and defaulting to null.
 */
package tv.belive.broadcaster.models.v1

data class PageModel(
        val id: String? = null,
        val name: String? = null,
        val photo: String? = null
)
