// Stand-in for Firebase Authentication (com.google.firebase.auth), which is not served: only the
// members the app calls. Signing in with a custom token signs in to the databases opened through
// the com.google.firebase.database stand-in (the legacy client's auth).
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
