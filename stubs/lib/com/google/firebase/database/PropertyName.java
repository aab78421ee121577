// Stand-in for Firebase Realtime Database (com.google.firebase.database), which is not served:
// only the members the app calls. It hands on to the legacy client com.firebase.client, so both
// database versions share its data model and server.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The key under which a field is stored in the database. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface PropertyName {
    String value();
}
