// Stand-in for Firebase Authentication (com.google.firebase.auth), which is not served: only the
// members the app calls. Signing in with a custom token signs in to the databases opened through
// the com.google.firebase.database stand-in (the legacy client's auth).
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
