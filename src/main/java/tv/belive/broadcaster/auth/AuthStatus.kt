/*
 * Enumerates the two authentication states: logged in or out.
 */
package tv.belive.broadcaster.auth

enum class AuthStatus {
  LOGGED_IN, LOGGED_OUT
}
