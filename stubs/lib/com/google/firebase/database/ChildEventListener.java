// Stand-in for Firebase Realtime Database (com.google.firebase.database), which is not served:
// only the members the app calls. It hands on to the legacy client com.firebase.client, so both
// database versions share its data model and server.
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot dataSnapshot, String previousChildName);

    void onChildChanged(DataSnapshot dataSnapshot, String previousChildName);

    void onChildRemoved(DataSnapshot dataSnapshot);

    void onChildMoved(DataSnapshot dataSnapshot, String previousChildName);

    void onCancelled(DatabaseError databaseError);
}
