// Stand-in for com.google.firebase.auth.PhoneAuthProvider (Firebase Auth): no SMS is sent;
// verifyPhoneNumber makes up a 6-digit code, reports the verification id through onCodeSent and
// then, as SMS auto-retrieval does, the code through onVerificationCompleted, both on the main
// thread. Only the members the app calls.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {

    static final Map<String, String> sentCodes = new HashMap<>();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        final String verificationId = UUID.randomUUID().toString();
        final String code = String.format("%06d", new SecureRandom().nextInt(1000000));
        sentCodes.put(verificationId, code);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
        main.post(() -> options.callbacks.onVerificationCompleted(new PhoneAuthCredential(verificationId, code)));
    }

    // As the real one, a credential needs the verification id that onCodeSent gave.
    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        if (verificationId == null) {
            throw new IllegalArgumentException("Cannot create PhoneAuthCredential without a verification id");
        }
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /**
     * Lacks onCodeAutoRetrievalTimeOut, which Firebase's callbacks declare. This stub also never
     * calls onVerificationFailed, unlike Firebase for a rejected number.
     */
    public abstract static class OnVerificationStateChangedCallbacks {

        public void onCodeSent(@NonNull String verificationId, @NonNull ForceResendingToken forceResendingToken) {
        }

        public abstract void onVerificationCompleted(@NonNull PhoneAuthCredential credential);

        public abstract void onVerificationFailed(@NonNull FirebaseException e);
    }

    public static class ForceResendingToken {
    }
}
