/*
 * Holds a nullable name that is empty when constructed without arguments.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class User(
    val name: String? = ""
)
