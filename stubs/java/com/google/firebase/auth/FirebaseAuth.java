// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth, a sign-in service not served
// here): signing in with a phone credential succeeds when its code is the one PhoneAuthProvider
// made up for that verification, and fails with FirebaseAuthInvalidCredentialsException otherwise.
// Only the members the app calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    /**
     * Needs no initialised FirebaseApp, unlike Firebase, where getInstance throws without one.
     */
    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String sent = PhoneAuthProvider.sentCodes.get(credential.verificationId);
        if (sent != null && sent.equals(credential.getSmsCode())) {
            return Tasks.forResult(new AuthResult() { });
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                "ERROR_INVALID_VERIFICATION_CODE", "The sms verification code is invalid."));
    }
}
