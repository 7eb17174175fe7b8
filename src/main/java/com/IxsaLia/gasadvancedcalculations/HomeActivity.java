/*
 * Hosts the tab fragments in homecontainer: every bottom-bar selection builds a fresh fragment and
 * replaces the current one. The profile tab shows ProfileFragment only when the "validprofile"
 * preference is "yes", as LoginActivity stores after a good login, and the login/sign-in fragment
 * otherwise.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.IxsaLia.gasadvancedcalculations.fragments.HomeFragment;
import com.IxsaLia.gasadvancedcalculations.fragments.LoginSigninFragment;
import com.IxsaLia.gasadvancedcalculations.fragments.PriceFragment;
import com.IxsaLia.gasadvancedcalculations.fragments.ProfileFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Launcher: shows the home fragment above a bottom bar that switches between the app's tabs.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        BottomNavigationView bottomnavigation = findViewById(R.id.bottomnavigation);
        bottomnavigation.setOnNavigationItemSelectedListener(item -> {
            // Any item that is neither price nor profile falls back to the home fragment.
            Fragment fragment = new HomeFragment();
            if (item.getItemId() == R.id.bottomprice) fragment = new PriceFragment();
            if (item.getItemId() == R.id.bottomprofile) {
                fragment = PreferenceManager.getDefaultSharedPreferences(this).getString("validprofile", "").equals("yes")
                        ? new ProfileFragment() : new LoginSigninFragment();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.homecontainer, fragment).commit();
            return true;
        });
        // Selecting home runs the listener and shows the first fragment; on recreation the
        // fragment manager restores the fragment already shown, so this is skipped.
        if (savedInstanceState == null) {
            bottomnavigation.setSelectedItemId(R.id.bottomhome);
        }
    }
}
