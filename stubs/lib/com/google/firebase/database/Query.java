// Stand-in for Firebase Realtime Database (com.google.firebase.database), which is not served:
// only the members the app calls. It hands on to the legacy client com.firebase.client, so both
// database versions share its data model and server.
package com.google.firebase.database;

import com.firebase.client.FirebaseError;

import java.util.IdentityHashMap;
import java.util.Map;

public class Query {
    /** One legacy listener per listener of the app, so that removing it finds the same one. */
    private static final Map<Object, Object> LEGACY_LISTENERS = new IdentityHashMap<>();

    final com.firebase.client.Query query;

    Query(com.firebase.client.Query query) {
        this.query = query;
    }

    public Query limitToLast(int limit) {
        return new Query(query.limitToLast(limit));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        query.addValueEventListener(legacy(listener));
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        query.addChildEventListener(legacy(listener));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        query.removeEventListener(legacy(listener));
    }

    public void removeEventListener(ChildEventListener listener) {
        query.removeEventListener(legacy(listener));
    }

    private static com.firebase.client.ValueEventListener legacy(final ValueEventListener listener) {
        synchronized (LEGACY_LISTENERS) {
            Object legacy = LEGACY_LISTENERS.get(listener);
            if (legacy == null) {
                legacy = new com.firebase.client.ValueEventListener() {
                    @Override
                    public void onDataChange(com.firebase.client.DataSnapshot snapshot) {
                        listener.onDataChange(new DataSnapshot(snapshot));
                    }

                    @Override
                    public void onCancelled(FirebaseError error) {
                        listener.onCancelled(new DatabaseError(error));
                    }
                };
                LEGACY_LISTENERS.put(listener, legacy);
            }
            return (com.firebase.client.ValueEventListener) legacy;
        }
    }

    private static com.firebase.client.ChildEventListener legacy(final ChildEventListener listener) {
        synchronized (LEGACY_LISTENERS) {
            Object legacy = LEGACY_LISTENERS.get(listener);
            if (legacy == null) {
                legacy = new com.firebase.client.ChildEventListener() {
                    @Override
                    public void onChildAdded(com.firebase.client.DataSnapshot snapshot, String previousChildName) {
                        listener.onChildAdded(new DataSnapshot(snapshot), previousChildName);
                    }

                    @Override
                    public void onChildChanged(com.firebase.client.DataSnapshot snapshot, String previousChildName) {
                        listener.onChildChanged(new DataSnapshot(snapshot), previousChildName);
                    }

                    @Override
                    public void onChildRemoved(com.firebase.client.DataSnapshot snapshot) {
                        listener.onChildRemoved(new DataSnapshot(snapshot));
                    }

                    @Override
                    public void onChildMoved(com.firebase.client.DataSnapshot snapshot, String previousChildName) {
                        listener.onChildMoved(new DataSnapshot(snapshot), previousChildName);
                    }

                    @Override
                    public void onCancelled(FirebaseError error) {
                        listener.onCancelled(new DatabaseError(error));
                    }
                };
                LEGACY_LISTENERS.put(listener, legacy);
            }
            return (com.firebase.client.ChildEventListener) legacy;
        }
    }
}
