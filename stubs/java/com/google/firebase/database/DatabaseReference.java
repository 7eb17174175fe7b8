// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database): a path
// into the tree kept by the FirebaseDatabase stand-in. Only the members the app calls.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path, null, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(db, path + "/" + pathString);
    }

    /**
     * Stores at once and returns nothing, unlike Firebase, whose setValue returns a Task<Void>.
     */
    public void setValue(Object value) {
        db.set(path, value);
    }
}
