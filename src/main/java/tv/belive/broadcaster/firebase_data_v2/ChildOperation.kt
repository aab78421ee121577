/*
 * Names four kinds of change that a database child can undergo.
 */
package tv.belive.broadcaster.firebase_data_v2

enum class ChildOperation {
    ADDED,
    CHANGED,
    REMOVED,
    MOVED
}
