/*
 * Holds one database root reference for the v2 URL and wraps Firebase custom-token sign-in.
 * Construction gets the default auth and database instances, resolves the root from the injected
 * URL, and registers a listener that only logs sign-in state changes. signIn sends the task's
 * outcome to one of three callbacks, and signOut ends the session.
 */
package tv.belive.broadcaster.firebase_data_v2

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import tv.belive.broadcaster.util.Logger

/**
 * Firebase database manager manages connection to the Firebase database.
 */
@Singleton
class FirebaseDatabaseManagerV2 @Inject constructor(@Named("fdb-url-v2") url: String,
                                                    private val logger: Logger) {

    /**
     * Assigned once during construction, so callers can use it as soon as the manager is injected.
     */
    val rootRef: DatabaseReference

    private val auth: FirebaseAuth

    init {
        auth = FirebaseAuth.getInstance()

        // Get a reference to the database root
        rootRef = FirebaseDatabase.getInstance().getReferenceFromUrl(url)

        // Firebase also calls this listener once when it is registered, passing the current state.
        auth.addAuthStateListener { firebaseAuth ->
            val user = firebaseAuth.currentUser
            if (user != null) {
                // User is signed in
                logger.i("AuthStateChanged", "User is signed in with uid: ${user.uid}")
            } else {
                // User is signed out
                logger.i("AuthStateChanged", "No user is signed in.")
            }
        }
    }

    /**
     * Exactly one of success, canceled or failure runs per attempt, and the complete listener logs
     * in every case; without an executor, the listeners run on the main thread.
     */
    fun signIn(token: String,
               success: (AuthResult) -> Unit,
               canceled: () -> Unit,
               failure: (Exception) -> Unit) {
        auth.signInWithCustomToken(token)
                .addOnCompleteListener {
                    logger.d("Firebase auth complete")
                }
                .addOnSuccessListener { authResult ->
                    logger.d("Firebase auth success")
                    success.invoke(authResult)
                }
                .addOnCanceledListener {
                    logger.d("Firebase auth canceled")
                    canceled.invoke()
                }
                .addOnFailureListener { exception ->
                    logger.e("Firebase auth failure", exception)
                    failure.invoke(exception)
                }
    }

    fun signOut() {
        auth.signOut()
    }
}
