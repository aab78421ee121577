// Stand-in for Firebase Realtime Database (com.google.firebase.database), which is not served:
// only the members the app calls. It hands on to the legacy client com.firebase.client, so both
// database versions share its data model and server.
package com.google.firebase.database;

import java.util.Map;

public class ServerValue {
    /** Written in place of a value, the server stores its own time (milliseconds). */
    public static final Map<String, String> TIMESTAMP = com.firebase.client.ServerValue.TIMESTAMP;
}
