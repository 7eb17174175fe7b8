/*
 * Starts password recovery by checking that a phone number belongs to a registered user. The
 * next-button handler runs three steps in order: an offline check, which shows a dialog and stops;
 * field validation; and then a one-time Firebase query on the Users node, matching the phone child
 * against the full international number. A match hands the number to PhoneValidationActivity and
 * closes this screen. No match, or a cancelled query, shows an error and hides the progress
 * overlay, so the user can try again.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.hbb20.CountryCodePicker;

public class ForgetPasswordActivity extends AppCompatActivity {

    Button forgetpass_next;
    CountryCodePicker forgetpass_countrycodepicker;
    TextInputLayout forgetpass_phonenumber;
    RelativeLayout forgetpass_progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_forget_password);
        forgetpass_next = findViewById(R.id.forgetpass_next);

        forgetpass_countrycodepicker = findViewById(R.id.forgetpass_countrycode);
        forgetpass_phonenumber = findViewById(R.id.forgetpass_phonenumber);
        forgetpass_progressbar = findViewById(R.id.forgetpass_progressbar);
        // The overlay starts hidden. Every callback path below hides it again once the query
        // finishes.
        forgetpass_progressbar.setVisibility(View.GONE);

        forgetpass_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before validation, so an offline user sees the connect
                // dialog even when the field is empty.
                if(!isconnected(ForgetPasswordActivity.this)){
                    showcustomdialog();
                    return;
                }
                if (!validatefields()) {
                    return;
                }
                forgetpass_progressbar.setVisibility(View.VISIBLE);
                // Trimmed only here, after validation has passed. Validation tests the raw text,
                // so whitespace-only input passes and becomes an empty local part.
                final String phone = forgetpass_phonenumber.getEditText().getText().toString().trim();
                // Prefixes "+" and the picker's country code, without its own plus, to the typed
                // digits. For example, code 44 and " 123456 " give "+44123456", the form the
                // database is queried with.
                final String completeNumber = "+" + forgetpass_countrycodepicker.getSelectedCountryCode() + phone;

                // Orders the Users children by their phone field and keeps only exact matches, so
                // a number stored in any other format is not found.
                Query checkUser = FirebaseDatabase.getInstance().getReference("Users")
                        .orderByChild("phone").equalTo(completeNumber);

                // Fires once with the current data and then detaches, so later database changes do
                // not re-run this callback.
                checkUser.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            // Clears any error message left on the field by validatefields or by
                            // an earlier failed lookup.
                            forgetpass_phonenumber.setError(null);
                            forgetpass_phonenumber.setErrorEnabled(false);

                            Intent intent = new Intent(ForgetPasswordActivity.this, PhoneValidationActivity.class);
                            // The full number goes under the "phone" key and the mode string under
                            // "whatToDo", for PhoneValidationActivity to read.
                            intent.putExtra("phone", completeNumber);
                            intent.putExtra("whatToDo", "updataData");
                            startActivity(intent);
                            // Closing this screen means back from the validation screen skips the
                            // number entry.
                            finish();
                            forgetpass_progressbar.setVisibility(View.GONE);
                        }
                        else {
                            forgetpass_progressbar.setVisibility(View.GONE);
                            // Shown both on the field and as a toast; the typed number stays in
                            // place for correction.
                            forgetpass_phonenumber.setError("No such user exist");
                            Toast.makeText(ForgetPasswordActivity.this, "No such user exist", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // Reached when the read is refused or fails. The message comes from
                        // Firebase, and the overlay is hidden so the button can be pressed again.
                        Toast.makeText(ForgetPasswordActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        forgetpass_progressbar.setVisibility(View.GONE);
                    }
                });
            }
        });
    }
    /**
     * Fails only on an empty string. It puts the message on the field and moves focus there; any
     * non-empty text, including spaces, returns true.
     */
    private boolean validatefields() {
        String phoneenterd = forgetpass_phonenumber.getEditText().getText().toString();
        if (phoneenterd.isEmpty()) {
            forgetpass_phonenumber.setError("please enter phone number");
            forgetpass_phonenumber.requestFocus();
            return false;
        }
        return true;

    }
    /**
     * Returns true only when the Wi-Fi or the mobile NetworkInfo reports connected. A null info
     * for either type counts as not connected, and other transports are not checked at all.
     */
    private boolean isconnected(ForgetPasswordActivity forgetPasswordActivity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) forgetPasswordActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiConn = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileConn = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if ((wifiConn != null && wifiConn.isConnected()) || (mobileConn != null && mobileConn.isConnected())) {
            return true;
        } else {
            return false;
        }

    }
    private void showcustomdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so back or an outside tap cannot dismiss it and the user must pick a
        // button. Connect opens the Wi-Fi settings screen and leaves this activity in place for
        // when the user returns.
        builder.setMessage("Please connect to the internet").setCancelable(false).setPositiveButton("Connect", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel leaves the recovery flow, opening HomeActivity and finishing this screen.
                startActivity(new Intent(ForgetPasswordActivity.this, HomeActivity.class));
                finish();
            }
        });
        builder.show();

    }
}
