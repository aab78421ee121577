// Stand-in for Firebase Realtime Database (com.google.firebase.database), which is not served:
// only the members the app calls. It hands on to the legacy client com.firebase.client, so both
// database versions share its data model and server.
package com.google.firebase.database;

import com.firebase.client.FirebaseError;

public class DatabaseError {
    private final FirebaseError error;

    DatabaseError(FirebaseError error) {
        this.error = error;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + error.getMessage());
    }

    @Override
    public String toString() {
        return "DatabaseError: " + error.getMessage();
    }
}
