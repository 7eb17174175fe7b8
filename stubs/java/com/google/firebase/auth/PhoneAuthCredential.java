// Stand-in for com.google.firebase.auth.PhoneAuthCredential (Firebase Auth): a verification id with
// the code entered or retrieved for it. Only the members the app calls.
package com.google.firebase.auth;

public class PhoneAuthCredential {

    final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
