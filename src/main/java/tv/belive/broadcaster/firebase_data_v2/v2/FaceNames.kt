/*
 * Groups four display names, each nullable and defaulting to an empty string.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class FaceNames(
    val guest2_name: String? = "",
    val guest3_name: String? = "",
    val guest_name: String? = "",
    val host_name: String? = ""
)
