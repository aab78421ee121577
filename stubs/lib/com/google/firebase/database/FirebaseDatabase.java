// Stand-in for Firebase Realtime Database (com.google.firebase.database), which is not served:
// only the members the app calls. It hands on to the legacy client com.firebase.client, so both
// database versions share its data model and server.
package com.google.firebase.database;

import android.content.Context;

import com.firebase.client.Firebase;

import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** The roots handed out, one a host: signing in signs in to each. */
    private final List<Firebase> roots = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            // The library starts with the application's context, as its own start-up does
            Firebase.setAndroidContext(application());
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReferenceFromUrl(String url) {
        Firebase ref = new Firebase(url);
        synchronized (roots) {
            boolean known = false;
            for (Firebase root : roots) {
                known |= root.getRepo() == ref.getRepo();
            }
            if (!known) {
                roots.add(ref.getRoot());
            }
        }
        return new DatabaseReference(ref);
    }

    /** The legacy roots of the databases opened so far (for FirebaseAuth). */
    public List<Firebase> roots() {
        synchronized (roots) {
            return new ArrayList<>(roots);
        }
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to start the database with", e);
        }
    }
}
