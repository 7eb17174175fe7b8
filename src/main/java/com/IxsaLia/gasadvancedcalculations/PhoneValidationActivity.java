/*
 * Confirms a phone number with a one-time SMS code through Firebase Phone Auth, then either
 * registers a new user or passes the phone on to set a new password. onCreate reads the account
 * details from the intent and at once asks Firebase to send the code. The callbacks keep the
 * verification id, or on automatic retrieval fill the pin view and verify straight away. The
 * Verify button needs a network, the typed code and that id. Both paths build a credential and
 * sign in, and success branches on the "whatToDo" extra.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.concurrent.TimeUnit;

public class PhoneValidationActivity extends AppCompatActivity {

    /**
     * Set inside sendverifycodetouser before the request is built; sign-in later fetches its own
     * FirebaseAuth instance.
     */
    private FirebaseAuth mAuth;
    /**
     * Stays null until onCodeSent runs; a credential is only ever built from this id.
     */
    String verificationid;
    PinView phonevalid_pinview;
    Button phonevalid_verify;
    RelativeLayout phonevalid_progressbar;
    /**
     * Exactly "updataData" selects the password path; any other value registers a new user.
     */
    String whatToDo;

    //values passed in through the intent
    String _username, _email, _phone, _password, _fullname, _jobtitle, _company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_phone_validation);

        //get values from the intent
        _phone = getIntent().getStringExtra("phone");
        _password = getIntent().getStringExtra("password");
        _username = getIntent().getStringExtra("username");
        _email = getIntent().getStringExtra("email");
        // These profile fields are not collected on this screen, so a new user starts with them
        // empty in both the database and the session.
        _fullname = "";
        _jobtitle = "";
        _company = "";
        whatToDo = getIntent().getStringExtra("whatToDo");

        //assigne variable
        phonevalid_pinview = findViewById(R.id.phonevalid_pinview);
        phonevalid_progressbar = findViewById(R.id.phonevalid_progressbar);
        // Hidden until Verify is pressed; every failure branch below hides it again.
        phonevalid_progressbar.setVisibility(View.GONE);
        phonevalid_verify = findViewById(R.id.phonevalid_verify);

        //press verify
        phonevalid_verify.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!isconnected(PhoneValidationActivity.this))
                    showcustomdialog();
                else {
                    phonevalid_progressbar.setVisibility(View.VISIBLE);
                    onclickverify();
                }
            }
        });

        // The code request starts as soon as the screen is created, after the Verify listener is
        // in place.
        sendverifycodetouser(_phone);
    }

    private void sendverifycodetouser(String phone) {
        mAuth = FirebaseAuth.getInstance();

        // The 60-second timeout bounds automatic retrieval; setActivity binds the callbacks to
        // this activity.
        PhoneAuthProvider.verifyPhoneNumber(
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(phone)       // Phone number to verify
                        .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                        .setActivity(this)                 // Activity (for callback binding)
                        .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
                        .build());
    }


    /**
     * A field initializer, so it exists before onCreate calls sendverifycodetouser and passes it
     * in.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        @Override
        public void onCodeSent(@NonNull String s, @NonNull PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);

            // Without this id, onclickverify refuses any typed code.
            verificationid =s;
        }

        @Override
        public void onVerificationCompleted(@NonNull PhoneAuthCredential phoneAuthCredential) {

            //this can automaticly retrive the otp code sent to the phone

            String code  = phoneAuthCredential.getSmsCode();

            // Only a non-null SMS code is used; a completion that carries no code leaves the
            // screen waiting for a manual entry.
            if(code !=null)
            {
               phonevalid_pinview.setText(code);
               // Shows the code in the pin view first, then verifies it without the button being
               // pressed.
               verifycode(code);

            }

        }

        @Override
        public void onVerificationFailed(@NonNull FirebaseException e) {

            // Only Firebase's message is shown; the user stays on this screen.
            Toast.makeText(PhoneValidationActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }

    };

    private void verifycode(String code)
    {

       // Pairs the id from onCodeSent with the entered or auto-read code.
       PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationid,code);
       signinusingcredential(credential);
    }

    private void signinusingcredential(PhoneAuthCredential credential) {

        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Passing the activity scopes the completion listener to this activity's lifecycle.
        auth.signInWithCredential(credential).addOnCompleteListener(PhoneValidationActivity.this,new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {

                if (task.isSuccessful()) {


                    //criossponding to updata data or edit data
                    if(whatToDo.equals("updataData")) {
                        updateOldUsersData();
                    }else
                    {
                        //new user

                        //add new user inside database
                      storeuserdata();
                    }

                } else{
                    //verif not corect
                    if(task.getException() instanceof FirebaseAuthInvalidCredentialsException){
                        // A credentials error means the code did not match; the user can correct
                        // the pin and press Verify again.
                        Toast.makeText(PhoneValidationActivity.this,"Verification Not  Completed! Try again",Toast.LENGTH_SHORT).show();
                        phonevalid_progressbar.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(PhoneValidationActivity.this,task.getException().getMessage(),Toast.LENGTH_SHORT).show();
                        phonevalid_progressbar.setVisibility(View.GONE);
                    }
                }
            }

        });
    }

    public void onclickverify() {
        // Example: a typed code with no onCodeSent yet fails the check below and shows the same
        // message as a wrong code.
        String verifycode = phonevalid_pinview.getText().toString();
        // No credential can be built before onCodeSent has given the verification id.
        if(!verifycode.isEmpty() && verificationid != null)
        {
            verifycode(verifycode);
        } else {
            Toast.makeText(this,"Verification Not  Completed! Try again",Toast.LENGTH_SHORT).show();
            phonevalid_progressbar.setVisibility(View.GONE);
        }
    }

    private void storeuserdata() {
        FirebaseDatabase rootnode = FirebaseDatabase.getInstance();
        DatabaseReference reference = rootnode.getReference("Users");

        //create user helper class; the password is kept only as its salted hash
        String hashedpassword = UserHelperClass.hashpassword(_password);
        // The hash is computed once and reused, so the database record and the session hold the
        // same value.
        UserHelperClass addnewuser = new UserHelperClass(_username, _email, _phone, hashedpassword, _fullname, _jobtitle, _company);
        //store user data
        reference.child(_phone).setValue(addnewuser);
        // Shown right after setValue is called, without waiting for the write to complete.
        Toast.makeText(this, "added successfully", Toast.LENGTH_SHORT).show();

        //store as session current user
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // The session copy lets later screens read the current user from default shared
        // preferences.
        editor.putString("username", _username);
        editor.putString("email", _email);
        editor.putString("phone", _phone);
        editor.putString("password", hashedpassword);
        editor.putString("fullname", _fullname);
        editor.putString("jobtitle", _jobtitle);
        editor.putString("company", _company);
        // Marks that a registered profile exists in this session.
        editor.putString("validprofile", "yes");
        // apply writes asynchronously, so the profile screen starts without waiting for disk.
        editor.apply();

        //move to profile
        Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
        startActivity(intent);

        finish();
    }

    private void updateOldUsersData() {
        //pass data to setnewpassword activity
        Intent intent = new Intent(getApplicationContext(), SetNewPasswordActivity.class);
        // Only the phone is passed; the other intent values are not needed for setting a new
        // password.
        intent.putExtra("phone", _phone);
        startActivity(intent);
        finish();
    }

    private boolean isconnected(PhoneValidationActivity phoneValidationActivity) {

        // Wi-Fi and mobile are checked separately.
        ConnectivityManager connectivityManager=(ConnectivityManager) phoneValidationActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiConn = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileConn =connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Either network being connected is enough; for example, Wi-Fi off but mobile data
        // connected returns true.
        if((wifiConn!=null && wifiConn.isConnected()) || (mobileConn!=null && mobileConn.isConnected())){
            return true;

        }else {
            return false;
        }

    }


    private void showcustomdialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the user must choose Connect or Cancel.
        builder.setMessage("Please connect to the internet").setCancelable(false).setPositiveButton("Connect", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Opens Wi-Fi settings and keeps this screen, so the user can return and press
                // Verify again.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
               // to Main Home Activity when press cancel
                startActivity(new Intent(PhoneValidationActivity.this, HomeActivity.class));
                // Cancel abandons verification, returning to HomeActivity and closing this screen.
                finish();

            }
        });
        builder.show();
    }
}
