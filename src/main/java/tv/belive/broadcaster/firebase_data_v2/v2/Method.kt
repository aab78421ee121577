/*
 * Pairs a plan with its plan name, both nullable and empty by default.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class Method(
    val plan: String?="",
    val planName: String?=""
)
