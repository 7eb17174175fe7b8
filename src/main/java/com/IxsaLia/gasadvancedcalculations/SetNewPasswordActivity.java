/*
 * Reads the user key from the phone extra and checks both password fields on each save tap. Only
 * when both pass does it write a fresh salted hash to Users/<phone>/password; the user's other
 * children are left untouched. The success toast and the jump to LoginActivity follow straight
 * after setValue and do not wait for the write to finish. finish() removes this screen, so back
 * does not return to it.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Last step of a password reset: the verified "phone" gets a new password, then the user logs in.
 */
public class SetNewPasswordActivity extends AppCompatActivity {
    TextInputLayout setnewpass_password, setnewpass_confirm;
    Button setnewpass_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_set_new_password);

        final String _phone = getIntent().getStringExtra("phone");
        setnewpass_password = findViewById(R.id.setnewpass_password);
        setnewpass_confirm = findViewById(R.id.setnewpass_confirm);
        setnewpass_save = findViewById(R.id.setnewpass_save);

        setnewpass_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = setnewpass_password.getEditText().getText().toString();
                // The save stops here, so the confirm field is checked only once a password has
                // been typed.
                if (password.isEmpty()) {
                    setnewpass_password.setError("field can't be empty");
                    return;
                }
                if (!password.equals(setnewpass_confirm.getEditText().getText().toString())) {
                    setnewpass_confirm.setError("Passwords do not match!");
                    return;
                }
                // hashpassword draws a new salt on each call, so the same password stored twice
                // gives different strings; checkpassword is what compares a typed password with
                // the stored one.
                FirebaseDatabase.getInstance().getReference("Users").child(_phone).child("password").setValue(UserHelperClass.hashpassword(password));
                Toast.makeText(SetNewPasswordActivity.this, "Password changed", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
            }
        });
    }
}
