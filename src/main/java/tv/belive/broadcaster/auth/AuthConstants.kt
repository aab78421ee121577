/*
 * Holds the intent action string used for authorization responses.
 */
package tv.belive.broadcaster.auth

object AuthConstants {
	const val INTENT_ACTION_HANDLE_AUTH_RESPONSE = "tv.belive.broadcaster.HANDLE_AUTHORIZATION_RESPONSE"
}
