/*
 * Pairs a nullable Belive, a fresh Belive() by default, with an exists flag defaulting to false.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class V2(
    val belive: Belive? = Belive(),
    val exists: Boolean? = false
)
