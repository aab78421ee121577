/*
 * Two-state flag for Facebook login: logged in or logged out.
 */
package tv.belive.broadcaster.facebook

enum class FacebookLoginStatus {
    LOGGED_IN, LOGGED_OUT
}
