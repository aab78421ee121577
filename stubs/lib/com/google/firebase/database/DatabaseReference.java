// Stand-in for Firebase Realtime Database (com.google.firebase.database), which is not served:
// only the members the app calls. It hands on to the legacy client com.firebase.client, so both
// database versions share its data model and server.
package com.google.firebase.database;

import com.firebase.client.Firebase;

import java.util.Map;

public class DatabaseReference extends Query {
    final Firebase ref;

    DatabaseReference(Firebase ref) {
        super(ref);
        this.ref = ref;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(ref.child(pathString));
    }

    /** A new child with a unique, time-ordered key made here, before anything is written. */
    public DatabaseReference push() {
        return new DatabaseReference(ref.push());
    }

    public String getKey() {
        return ref.getKey();
    }

    public void setValue(Object value) {
        ref.setValue(value);
    }

    public void updateChildren(Map<String, Object> update) {
        ref.updateChildren(update);
    }
}
