/*
 * Wraps one Cursors value, which defaults to a newly built Cursors() when omitted.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class Paging(
    val cursors: Cursors?=Cursors()
)
