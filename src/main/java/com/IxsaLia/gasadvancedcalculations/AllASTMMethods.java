/*
 * Inflates the ASTM methods layout and nothing more; no view on it gets a click listener here.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AllASTMMethods extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_astm_methods);
    }
}
