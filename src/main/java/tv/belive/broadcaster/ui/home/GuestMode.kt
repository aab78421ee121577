/*
 * Enumerates three guest modes: UNKNOWN, FACE and SHOW.
 */
package tv.belive.broadcaster.ui.home

enum class GuestMode {
    UNKNOWN,
    FACE,
    SHOW
}
