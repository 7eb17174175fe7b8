/*
 * Only sets the content view: the activity keeps no state and no listeners, so every choice the
 * user makes is handled inside the layout it hosts.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Login or sign up: its layout hosts LoginSigninFragment, which routes to LoginActivity or
 * SignupActivity.
 */
public class LoginSignupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_signup);
    }
}
