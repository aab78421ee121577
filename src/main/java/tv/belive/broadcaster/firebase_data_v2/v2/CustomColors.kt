/*
 * Holds five colour values as plain nullable strings; nothing here checks their format.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class CustomColors(
    val bg: String? = "",
    val bg_dark: String? = "",
    val bg_light: String? = "",
    val bga: String? = "",
    val fg: String? = ""
)
