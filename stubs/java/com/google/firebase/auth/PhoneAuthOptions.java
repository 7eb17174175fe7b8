// Stand-in for com.google.firebase.auth.PhoneAuthOptions (Firebase Auth): what verifyPhoneNumber
// needs. Only the members the app calls.
package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

public class PhoneAuthOptions {

    PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

    public static Builder newBuilder(FirebaseAuth auth) {
        return new Builder();
    }

    public static class Builder {

        private final PhoneAuthOptions options = new PhoneAuthOptions();

        /**
         * The phone number is ignored, as are setTimeout's and setActivity's arguments. Firebase
         * uses all three.
         */
        public Builder setPhoneNumber(String phoneNumber) {
            return this;
        }

        public Builder setTimeout(Long timeout, TimeUnit unit) {
            return this;
        }

        public Builder setActivity(Activity activity) {
            return this;
        }

        public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
            options.callbacks = callbacks;
            return this;
        }

        public PhoneAuthOptions build() {
            return options;
        }
    }
}
