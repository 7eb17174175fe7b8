/*
 * Validates four fields on each Next tap. When all pass, it starts PhoneValidationActivity with
 * the phone built from country code and number, the raw password, the trimmed username and email,
 * and whatToDo set to newUser. Nothing is stored here, and this screen stays on the back stack, so
 * coming back from validation shows the typed values again.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

/**
 * Sign up: collects username, email, phone and password, then hands them to
 * PhoneValidationActivity, which stores the user once the number is verified.
 */
public class SignupActivity extends AppCompatActivity {
    TextInputLayout signup_username, signup_email, signup_phonenumber, signup_password;
    CountryCodePicker signup_countrycode;
    Button signup_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_signup);

        signup_username = findViewById(R.id.signup_username);
        signup_email = findViewById(R.id.signup_email);
        signup_countrycode = findViewById(R.id.signup_countrycode);
        signup_phonenumber = findViewById(R.id.signup_phonenumber);
        signup_password = findViewById(R.id.signup_password);
        signup_next = findViewById(R.id.signup_next);

        signup_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single | rather than || runs every validator, so all bad fields show their
                // errors in one tap instead of only the first.
                if (!validusername() | !validemail() | !notempty(signup_phonenumber) | !notempty(signup_password)) {
                    return;
                }
                Intent intent = new Intent(SignupActivity.this, PhoneValidationActivity.class);
                // The phone key is "+", then the picker's digits, then the trimmed number; e.g.
                // code 1 and number 5550100 give +15550100.
                intent.putExtra("phone", "+" + signup_countrycode.getSelectedCountryCode() + signup_phonenumber.getEditText().getText().toString().trim());
                // The password is sent untrimmed, although notempty judged it trimmed, so spaces
                // around it stay part of it.
                intent.putExtra("password", signup_password.getEditText().getText().toString());
                intent.putExtra("username", signup_username.getEditText().getText().toString().trim());
                intent.putExtra("email", signup_email.getEditText().getText().toString().trim());
                intent.putExtra("whatToDo", "newUser");
                startActivity(intent);
            }
        });
    }

    private boolean notempty(TextInputLayout field) {
        if (field.getEditText().getText().toString().trim().isEmpty()) {
            field.setError("field can't be empty");
            return false;
        }
        // Clearing the error and then disabling it also drops the space the error line took under
        // the field.
        field.setError(null);
        field.setErrorEnabled(false);
        return true;
    }

    // The same checks as ProfileActivity, so a new user can later save the profile.
    private boolean validemail() {
        String emailinput = signup_email.getEditText().getText().toString().trim();
        // The input is trimmed, and the empty case gets its own message before the address pattern
        // is tried.
        if (emailinput.isEmpty()) {
            signup_email.setError("field can't be empty");
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailinput).matches()) {
            signup_email.setError("Invalid Email!");
            return false;
        } else {
            signup_email.setError(null);
            signup_email.setErrorEnabled(false);
            return true;
        }
    }

    private boolean validusername() {
        String userinput = signup_username.getEditText().getText().toString().trim();
        if (userinput.isEmpty()) {
            signup_username.setError("field can't be empty");
            return false;
        } else if (userinput.length() > 20) {
            signup_username.setError("Username is too large!");
            return false;
        } else if (!userinput.matches("\\A\\w{1,20}\\z")) {
            signup_username.setError("White spaces aren't allowed!");
            return false;
        } else {
            signup_username.setError(null);
            signup_username.setErrorEnabled(false);
            return true;
        }
    }
}
