/*
 * Shows the signed-in user's profile from the default SharedPreferences and lets the user edit and
 * save it. The fields start read-only. Update makes every field except phone editable and swaps in
 * the Save button. Save checks connectivity and validates email and username. It then writes five
 * fields under Users/<phone> in Firebase Realtime Database, mirrors them into the same preference
 * keys and restores the read-only state. Logout and reset password each leave this screen for
 * another activity.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class ProfileActivity extends AppCompatActivity {
    TextInputLayout profile_fullname, profile_email, profile_username, profile_jobtitle, profile_company, profile_phone;
    Button profile_save, profile_update, profile_resetpassword, profile_logout;
    /**
     * Overlay shown while a save is being issued, hidden again once the writes and preference
     * updates are queued.
     */
    RelativeLayout profile_progressbar;
    /**
     * Key of the user's node in the "Users" tree. It is read once from preferences in onCreate and
     * is never editable on this screen.
     */
    String _phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // full screen, hiding the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_profile);

        // Hooks
        profile_fullname = findViewById(R.id.profile_fullname);
        profile_email = findViewById(R.id.profile_email);
        profile_username = findViewById(R.id.profile_username);
        profile_jobtitle = findViewById(R.id.profile_jobtitle);
        profile_company = findViewById(R.id.profile_company);
        profile_phone = findViewById(R.id.profile_phone);
        profile_save = findViewById(R.id.profile_save);
        profile_update = findViewById(R.id.profile_update);
        profile_resetpassword = findViewById(R.id.profile_resetpassword);
        profile_logout = findViewById(R.id.profile_logout);
        profile_progressbar = findViewById(R.id.profile_progressbar);

        // Save stays hidden until Update switches the form into edit mode.
        profile_progressbar.setVisibility(View.GONE);
        profile_save.setVisibility(View.GONE);

        // These are the same keys the Save handler writes, so a reopened screen shows the last
        // saved values. A missing key shows an empty field.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ProfileActivity.this);

        profile_fullname.getEditText().setText(sharedPreferences.getString("fullname", ""));
        profile_email.getEditText().setText(sharedPreferences.getString("email", ""));
        profile_username.getEditText().setText(sharedPreferences.getString("username", ""));
        profile_jobtitle.getEditText().setText(sharedPreferences.getString("jobtitle", ""));
        profile_company.getEditText().setText(sharedPreferences.getString("company", ""));
        profile_phone.getEditText().setText(sharedPreferences.getString("phone", ""));
        _phone = sharedPreferences.getString("phone",  "");

        // Non-focusable EditTexts take no input, which keeps the form read-only until Update is
        // pressed.
        profile_fullname.getEditText().setFocusable(false);
        profile_email.getEditText().setFocusable(false);
        profile_username.getEditText().setFocusable(false);
        profile_jobtitle.getEditText().setFocusable(false);
        profile_company.getEditText().setFocusable(false);
        profile_phone.getEditText().setFocusable(false);

        profile_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setFocusableInTouchMode(true) also makes each view focusable again, so these
                // five become editable. Phone is left out so the node key cannot be changed here.
                profile_fullname.getEditText().setFocusableInTouchMode(true);
                profile_username.getEditText().setFocusableInTouchMode(true);
                profile_jobtitle.getEditText().setFocusableInTouchMode(true);
                profile_company.getEditText().setFocusableInTouchMode(true);
                profile_email.getEditText().setFocusableInTouchMode(true);
                // Update and reset password are hidden while editing, so Save is the only way out
                // of edit mode on this screen.
                profile_update.setVisibility(View.GONE);
                profile_resetpassword.setVisibility(View.GONE);
                profile_save.setVisibility(View.VISIBLE);
            }
        });

        profile_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, nothing is saved and the fields stay editable behind the dialog.
                if (!isconnected(ProfileActivity.this)) {
                    showcustomdialog();
                } else {

                    // The single | evaluates both validators, so email and username errors are
                    // shown together rather than stopping at the first failure.
                    if (!validemail() | !validusername()) {
                        return;
                    }  // Validate form data

                    profile_progressbar.setVisibility(View.VISIBLE);

                    // Save the values to the database
                    FirebaseDatabase rootnode = FirebaseDatabase.getInstance();
                    DatabaseReference reference = rootnode.getReference("Users");
                    // Each setValue writes one trimmed child under the user's node. Full name,
                    // company and job title are not validated and can be saved empty.
                    reference.child(_phone).child("fullname").setValue(profile_fullname.getEditText().getText().toString().trim());
                    reference.child(_phone).child("username").setValue(profile_username.getEditText().getText().toString().trim());
                    reference.child(_phone).child("company").setValue(profile_company.getEditText().getText().toString().trim());
                    reference.child(_phone).child("jobtitle").setValue(profile_jobtitle.getEditText().getText().toString().trim());
                    reference.child(_phone).child("email").setValue(profile_email.getEditText().getText().toString().trim());

                    // The toast appears as soon as the writes are issued; no completion listener
                    // is attached to them.
                    Toast.makeText(ProfileActivity.this, "Profile Updated Successfully !", Toast.LENGTH_LONG).show();

                    // Returns every field, phone included, to the read-only state.
                    profile_fullname.getEditText().setFocusable(false);
                    profile_email.getEditText().setFocusable(false);
                    profile_username.getEditText().setFocusable(false);
                    profile_jobtitle.getEditText().setFocusable(false);
                    profile_company.getEditText().setFocusable(false);
                    profile_phone.getEditText().setFocusable(false);

                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ProfileActivity.this);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    // add the data in the SharedPreferences
                    editor.putString("username", profile_username.getEditText().getText().toString().trim());
                    editor.putString("email", profile_email.getEditText().getText().toString().trim());
                    editor.putString("fullname", profile_fullname.getEditText().getText().toString().trim());
                    editor.putString("jobtitle", profile_jobtitle.getEditText().getText().toString().trim());
                    editor.putString("company", profile_company.getEditText().getText().toString().trim());
                    // apply() commits to memory at once and writes to disk in the background.
                    editor.apply();

                    // Restores the view-mode buttons that Update hid.
                    profile_progressbar.setVisibility(View.GONE);
                    profile_save.setVisibility(View.GONE);
                    profile_update.setVisibility(View.VISIBLE);
                    profile_resetpassword.setVisibility(View.VISIBLE);
                }
            }
        });

        profile_resetpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after the start keeps back from returning to this profile screen.
                startActivity(new Intent(getApplicationContext(), ForgetPasswordActivity.class));
                finish();
            }
        });

        profile_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Update the status of the validprofile to No
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ProfileActivity.this);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // Only the "validprofile" flag is changed, to the string "no". The other stored
                // profile values stay in preferences.
                editor.putString("validprofile", "no");
                editor.apply();

                // Navigate to the HomeActivity after Logout
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                finish();
            }
        });
    }

    /**
     * Same check as in PricesActivity: only Wi-Fi or mobile info that exists and reports connected
     * counts as online.
     */
    private boolean isconnected(ProfileActivity profileActivity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) profileActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiinfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileinfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if ((wifiinfo != null && wifiinfo.isConnected()) || (mobileinfo != null && mobileinfo.isConnected())) {
            return true;
        } else
            return false;
    }

    private void showcustomdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the user must choose. Connect leaves this activity underneath with
        // its edits intact, while Cancel goes home and finishes.
        builder.setMessage("Please connect to the internet").setCancelable(false).setPositiveButton("Connect", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(ProfileActivity.this, HomeActivity.class));
                finish();
            }
        });
        builder.show();
    }

    /**
     * Trims the input first. An empty value gets the empty-field message, and anything
     * Patterns.EMAIL_ADDRESS rejects gets "Invalid Email!". On success the error is cleared and
     * the error area is disabled so the layout does not reserve space for it.
     */
    private boolean validemail() {
        String emailinput = profile_email.getEditText().getText().toString().trim();
        if (emailinput.isEmpty()) {
            profile_email.setError("field can't be empty");
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailinput).matches()) {
            profile_email.setError("Invalid Email!");
            return false;
        } else {
            profile_email.setError(null);
            profile_email.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * The checks run in order on the trimmed text: empty, longer than 20, then the anchored
     * \w{1,20} pattern. For example, a 21-character name gets "too large". "ab cd" (5 chars)
     * passes the length check but fails the pattern. "a.b" also fails the pattern and gets the
     * whitespace message, because \w excludes '.'.
     */
    private boolean validusername() {
        String userinput = profile_username.getEditText().getText().toString().trim();
        if (userinput.isEmpty()) {
            profile_username.setError("field can't be empty");
            return false;
        } else if (userinput.length() > 20) {
            profile_username.setError("Username is too large!");
            return false;
        } else if (!userinput.matches("\\A\\w{1,20}\\z")) {
            profile_username.setError("White spaces aren't allowed!");
            return false;
        } else {
            profile_username.setError(null);
            profile_username.setErrorEnabled(false);
            return true;
        }
    }
}
