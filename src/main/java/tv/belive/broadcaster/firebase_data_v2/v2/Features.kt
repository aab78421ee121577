/*
 * Holds five nullable flags, all false by default, so an unset flag reads as off.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class Features(
    val show_name: Boolean? = false,
    val add_photo: Boolean? = false,
    val change_layout_three: Boolean? = false,
    val switch_photo_back: Boolean? = false,
    val switch_photo_forward: Boolean? = false
)
