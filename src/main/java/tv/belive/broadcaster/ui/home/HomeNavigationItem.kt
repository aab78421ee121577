/*
 * Enumerates home screen destinations; HomeState defaults to UNKNOWN.
 */
package tv.belive.broadcaster.ui.home

enum class HomeNavigationItem {
    NO_STREAMS,
    NO_STREAMS_LOGGED,
    IN_APP,
    PAST_STREAMS,
    TERMS,
    PRIVACY,
    CREATE_BROADCAST,
    UNKNOWN
}
