/*
 * Contact screen that shows its layout and offers the same upgrade popup as the method menus.
 * onCreate creates the Dialog before binding the upgrade icon. Each call to showupgradepopup
 * inflates the popup, binds close and cancel to dismiss it, and binds upgrade to open the store
 * listing, falling back to a web page.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ContactDevoloperActivity extends AppCompatActivity {

    ImageView contactupgrade;
    Dialog upgradedialog;
    ImageView popupclose;
    TextView popupupgrade, popupcancel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_contact_devoloper);

        // One Dialog per activity, reused across popups; it has to exist before contactupgrade can
        // be clicked.
        upgradedialog = new Dialog(this);
        contactupgrade=findViewById(R.id.contactupgrade);
        contactupgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showupgradepopup();
            }
        });
    }


    public void showupgradepopup() {
        // Re-inflating on each call produces new views, so the three lookups and listeners that
        // follow must run after this line every time.
        upgradedialog.setContentView(R.layout.upgrade_pop_up);
        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content view is already set at this point, so the findViewById calls after show()
        // resolve against the popup layout.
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
                // If no installed app handles the market: scheme, ActivityNotFoundException is
                // caught and the listing opens over http instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.IxsaLia.gasadvancedcalculationspro")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.IxsaLia.gasadvancedcalculationspro")));
                }
            }
        });

    }
}
