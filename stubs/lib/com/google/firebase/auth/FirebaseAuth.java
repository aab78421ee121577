// Stand-in for Firebase Authentication (com.google.firebase.auth), which is not served: only the
// members the app calls. Signing in with a custom token signs in to the databases opened through
// the com.google.firebase.database stand-in (the legacy client's auth).
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.firebase.client.AuthData;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Called on the main thread with the current state now, and after each sign-in or sign-out. */
    public void addAuthStateListener(final AuthStateListener listener) {
        listeners.add(listener);
        main.post(() -> listener.onAuthStateChanged(this));
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        final Task<AuthResult> task = new Task<>();
        final List<Firebase> roots = FirebaseDatabase.getInstance().roots();
        if (roots.isEmpty()) {
            task.complete(null, new FirebaseAuthException("No database to sign in to"));
            return task;
        }
        // Every database gets the token; the first answer decides the sign-in
        for (Firebase root : roots) {
            root.authWithCustomToken(token, new Firebase.AuthResultHandler() {
                @Override
                public void onAuthenticated(AuthData authData) {
                    FirebaseUser user = new FirebaseUser(authData.getUid());
                    if (task.complete(new AuthResult(user), null)) {
                        currentUser = user;
                        changed();
                    }
                }

                @Override
                public void onAuthenticationError(FirebaseError error) {
                    task.complete(null, new FirebaseAuthException(error.getMessage()));
                }
            });
        }
        return task;
    }

    public void signOut() {
        for (Firebase root : FirebaseDatabase.getInstance().roots()) {
            root.unauth();
        }
        currentUser = null;
        changed();
    }

    private void changed() {
        for (AuthStateListener listener : listeners) {
            main.post(() -> listener.onAuthStateChanged(this));
        }
    }
}
