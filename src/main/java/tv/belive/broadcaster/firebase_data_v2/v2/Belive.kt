/*
 * Holds three nullable, untyped lists (broadcasts, studios, users), each empty by default.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class Belive(
    val broadcasts: List<Any?>? = emptyList(),
    val studios: List<Any?>? = emptyList(),
    val users: List<Any?>? = emptyList()
)
