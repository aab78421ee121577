/*
 * Pairs nullable local and remote Long values, each zero when omitted.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class TimeDiff(
    val local: Long? = 0,
    val remote: Long? = 0
)
