// Stand-in for com.google.firebase.FirebaseException (Firebase, not served here). Only the members
// the app calls.
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String detailMessage) {
        super(detailMessage);
    }
}
