/*
 * Wraps the legacy Firebase client. It sets the Android context, opens a root reference at the
 * injected URL and builds child paths for each broadcast under a fixed prefix. signIn() always
 * signs out first, then reattaches the logging auth-state listener and authenticates with a custom
 * token. The outcome goes to an optional listener.
 */
package tv.belive.broadcaster.firebase_data_v1

import android.content.Context
import com.firebase.client.AuthData
import com.firebase.client.Firebase
import com.firebase.client.FirebaseError
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import tv.belive.broadcaster.util.Logger

@Singleton
class FirebaseDatabaseManagerV1 @Inject constructor(context: Context, private val logger: Logger, @param:Named("fdb-url-v1") url: String) {

    private var authListener = Firebase.AuthStateListener { authData: AuthData? ->
        if (authData != null) {
            logger.d("UserModel is signed in with uid: %s", authData.uid);
        } else {
            logger.d("No user is signed in.");
        }
    }

    /**
     * Initializers run top to bottom, so this block must stay above rootReference.
     */
    init {
        Firebase.setAndroidContext(context)
    }

    // Created only after the Android context has been set
    private val rootReference: Firebase = Firebase(url)

    /**
     * For example, broadcastId 42 gives the path belive/broadcasts/42 below the root URL.
     */
    fun getReference(broadcastId: Int): Firebase {
        return rootReference.child(BROADCASTS_PREFIX).child(broadcastId.toString())
    }

    fun signOut() {
        rootReference.unauth()
        rootReference.removeAuthStateListener(authListener)
    }

    fun signIn(token: String, listener: AuthListener?) {
        // Signing out first ends any earlier session and detaches the listener, so repeated
        // sign-ins do not register it twice.
        signOut()
        rootReference.addAuthStateListener(authListener)
        rootReference.authWithCustomToken(token, object : Firebase.AuthResultHandler {
            override fun onAuthenticated(authData: AuthData) {
                logger.d("Auth: UserModel has been authenticated!")
                listener?.onAuthSuccess(authData)
            }

            override fun onAuthenticationError(firebaseError: FirebaseError) {
                logger.e("Auth: UserModel has NOT been authenticated! Error: %s", firebaseError)
                listener?.onAuthFailed(firebaseError)
            }
        })
    }

    /**
     * Receives the result of signIn, called from the Firebase auth result handler.
     */
    interface AuthListener {
        fun onAuthSuccess(authData: AuthData)
        fun onAuthFailed(firebaseError: FirebaseError)
    }

    /**
     * Path segment names; this class itself uses only BROADCASTS_PREFIX.
     */
    companion object {
        val BROADCASTS_PREFIX = "belive/broadcasts"
        val ATTRIBUTES_PREFIX = "attributes"
        val HEADLINE_PREFIX = "headline"
        val INTERNAL_CHAT_PREFIX = "internal_chat"
        val MESSAGES_PREFIX = "messages"
        val COMMENT_SHOWCASE_PREFIX = "comment_showcase"
        val UPDATES_PREFIX = "updates"
        val VIEWERS_PREFIX = "viewers"
        val IS_LIVE_PREFIX = "is_live"
    }
}
