// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database). The
// in-process replacement never fails a read, so nothing makes one. Only the members the app calls.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    /**
     * Firebase's DatabaseError also offers getCode and toException, which this stub lacks.
     */
    public String getMessage() {
        return message;
    }
}
