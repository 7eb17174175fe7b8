/*
 * Menu screen for the ISO methods, built the same way as the AGA menu. onCreate binds four tiles
 * to their calculator activities, wires the back arrow and creates the single upgrade Dialog
 * before the upgrade icon can open it. showupgradepopup inflates the popup layout anew on each
 * call. It then binds close and cancel to dismiss the dialog, and binds upgrade to open the store
 * listing, with a web fallback.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AllISOMethods extends AppCompatActivity {
    LinearLayout isomethodsiso5167;
    LinearLayout isomethodsiso6976;
    LinearLayout isomethodsiso122132;
    LinearLayout isomethodsiso13443;
    ImageView isomethodsback;

    ImageView allisoupgrade;

    Dialog upgradedialog;
    ImageView popupclose;
    TextView popupupgrade, popupcancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_all_iso_methods);

        // Each tile is looked up and then wired. A missing id in activity_all_iso_methods would
        // give null, and the next line would throw.
        isomethodsiso5167 = findViewById(R.id.isomethodsiso5167);
        isomethodsiso5167.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AllISOMethods.this, ISO5167OrficeFlowrate.class));
            }
        });

        isomethodsiso6976 = findViewById(R.id.isomethodsiso6976);
        isomethodsiso6976.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AllISOMethods.this, ISO69762016calorificvalue.class));
            }
        });

        isomethodsiso122132 = findViewById(R.id.isomethodsiso122132);
        isomethodsiso122132.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ISO 12213 tile opens AGA8ZFactor, the same activity the AGA 8 tile on the
                // AGA menu starts.
                startActivity(new Intent(AllISOMethods.this, AGA8ZFactor.class));
            }
        });

        isomethodsiso13443 = findViewById(R.id.isomethodsiso13443);
        isomethodsiso13443.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AllISOMethods.this, IsoBaseConditionsActivity.class));
            }
        });

        isomethodsback = findViewById(R.id.isomethodsback);
        isomethodsback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this activity as the system back key would, returning to the screen
                // that opened it.
                onBackPressed();
            }
        });
        // Created once and reused. It must exist before allisoupgrade can be tapped, so it is
        // built ahead of that listener.
        upgradedialog = new Dialog(this);
        allisoupgrade = findViewById(R.id.allisoupgrade);
        allisoupgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showupgradepopup();
            }
        });
    }
    public void showupgradepopup() {
        // Setting the content view on every call inflates fresh views, which is why the lookups
        // and listeners below are repeated each time.
        upgradedialog.setContentView(R.layout.upgrade_pop_up);
        // A transparent window background leaves only the popup layout visible, without the
        // dialog's default frame color.
        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        upgradedialog.show();
        popupclose = upgradedialog.findViewById(R.id.closepopup);
        popupupgrade = upgradedialog.findViewById(R.id.popupupgrade);
        popupcancel=upgradedialog.findViewById(R.id.popupcancel);
        popupclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upgradedialog.dismiss();
            }
        });
        popupcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upgradedialog.dismiss();
            }
        });
        popupupgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store app handles the market: link. When no app claims it,
                // ActivityNotFoundException is caught and the http form of the same listing is
                // opened instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.IxsaLia.gasadvancedcalculationspro")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.IxsaLia.gasadvancedcalculationspro")));
                }
            }
        });

    }
}
