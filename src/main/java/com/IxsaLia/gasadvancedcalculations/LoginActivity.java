/*
 * Validates the phone and password fields, queries the Users node once for a record whose phone
 * matches, and checks the password with UserHelperClass.checkpassword. On success it copies the
 * user's fields into the default SharedPreferences and sets "validprofile" to "yes", which
 * HomeActivity reads to choose the profile tab. It then replaces itself with ProfileActivity.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.hbb20.CountryCodePicker;

/**
 * Log in with phone and password: finds the user under Users by phone, checks the password against
 * its stored hash, then keeps the same session preferences sign-up keeps and opens the profile.
 */
public class LoginActivity extends AppCompatActivity {
    CountryCodePicker login_countrycode;
    TextInputLayout login_phonenumber, login_password;
    Button login_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);

        login_countrycode = findViewById(R.id.login_countrycode);
        login_phonenumber = findViewById(R.id.login_phonenumber);
        login_password = findViewById(R.id.login_password);
        login_button = findViewById(R.id.login_button);

        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone searched for is "+", then the picker's country code, then the typed
                // number trimmed at both ends; spaces inside the number are kept.
                final String phone = "+" + login_countrycode.getSelectedCountryCode() + login_phonenumber.getEditText().getText().toString().trim();
                final String password = login_password.getEditText().getText().toString();
                // The empty check uses the trimmed number, so a field holding only spaces counts
                // as empty and no query runs.
                if (login_phonenumber.getEditText().getText().toString().trim().isEmpty() || password.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Enter phone number and password", Toast.LENGTH_SHORT).show();
                    return;
                }
                // addListenerForSingleValueEvent reads once and then drops the listener, so later
                // changes under Users do not call it again.
                FirebaseDatabase.getInstance().getReference("Users").orderByChild("phone").equalTo(phone)
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (!dataSnapshot.exists()) {
                            login_phonenumber.setError("No such user exist");
                            return;
                        }
                        login_phonenumber.setError(null);
                        // The matched record is read with the phone string as its child key.
                        DataSnapshot user = dataSnapshot.child(phone);
                        if (!UserHelperClass.checkpassword(password, user.child("password").getValue(String.class))) {
                            login_password.setError("Wrong password!");
                            return;
                        }
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).edit();
                        // The keys are copied as strings; a missing child gives null, which the
                        // editor treats as removing that key.
                        for (String key : new String[]{"username", "email", "phone", "password", "fullname", "jobtitle", "company"}) {
                            editor.putString(key, user.child(key).getValue(String.class));
                        }
                        editor.putString("validprofile", "yes");
                        // apply updates the in-memory values at once and writes to disk later, so
                        // ProfileActivity, started next, already sees them.
                        editor.apply();

                        startActivity(new Intent(getApplicationContext(), ProfileActivity.class));
                        // finish removes the login screen, so Back from the profile does not
                        // return here.
                        finish();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // A failed or refused read shows the database's own message.
                        Toast.makeText(LoginActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
