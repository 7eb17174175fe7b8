/*
 * Menu screen for the AGA calculation methods. onCreate finds each tile in the layout and gives it
 * a click listener that starts that tile's calculator activity. It also wires the back arrow and
 * creates one Dialog, which the upgrade icon fills through showupgradepopup. The dialog is created
 * before the upgrade icon gets its listener, so showupgradepopup never runs against a null dialog.
 * Each time the popup is shown, its close, cancel and upgrade buttons are bound again. Upgrade
 * opens a store listing and falls back to a web page when no store app can handle the link.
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

public class AllAGAMethods extends AppCompatActivity {
    ImageView agamethodsback;

    LinearLayout agamethodsaga5;
    LinearLayout agamethodsaga7;
    LinearLayout agamethodsaga8;
    LinearLayout agamethodsaga8gerg;
    LinearLayout agamethodsaga817;
    LinearLayout agamethodsaga32;
    LinearLayout agamethodsaganx;
    LinearLayout agamethodsaga9;
    LinearLayout agamethodsaga10;
    ImageView allagaupgrade;

    /**
     * Created once in onCreate and reused for every popup. showupgradepopup replaces its content
     * view each time it runs.
     */
    Dialog upgradedialog;
    ImageView popupclose;
    TextView popupupgrade, popupcancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this activity's window only; the other screens set the same
        // flag themselves.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_all_aga_methods);

        // Each tile is looked up and wired in turn. If an id were absent from
        // activity_all_aga_methods, findViewById would return null and the setOnClickListener call
        // after it would throw.
        agamethodsaga32 = findViewById(R.id.agamethodsaga32);
        agamethodsaga32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AllAGAMethods.this, AGA32OrficeFlowrate.class));

            }
        });

        agamethodsaga10 = findViewById(R.id.agamethodsaga10);
        agamethodsaga10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AllAGAMethods.this, AGA10SOSActivity.class));
            }
        });

        agamethodsaga817 = findViewById(R.id.agamethodsaga817);
        agamethodsaga817.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This 2017 tile and the GERG tile below lead to two different activities.
                startActivity(new Intent(AllAGAMethods.this, AGA82017dc.class));

            }
        });

        agamethodsaga8gerg = findViewById(R.id.agamethodsaga8gerg);
        agamethodsaga8gerg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AllAGAMethods.this, AGA82017GERGActivity.class));

            }
        });

        agamethodsaga7 = findViewById(R.id.agamethodsaga7);
        agamethodsaga7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AllAGAMethods.this, AGA7TurbineVolumeFlowrate.class));
            }
        });

        agamethodsaga8 = findViewById(R.id.agamethodsaga8);
        agamethodsaga8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ISO 12213 tile on the ISO methods screen opens this same AGA8ZFactor
                // activity.
                startActivity(new Intent(AllAGAMethods.this, AGA8ZFactor.class));
            }
        });

        agamethodsaga9 = findViewById(R.id.agamethodsaga9);
        agamethodsaga9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AllAGAMethods.this, AGA9UltraSonicFlowrate.class));
            }
        });

        agamethodsaganx = findViewById(R.id.agamethodsaganx);
        agamethodsaganx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AllAGAMethods.this, AGANX19SuperCompressibility.class));
            }
        });

        agamethodsaga5 = findViewById(R.id.agamethodsaga5);
        agamethodsaga5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AllAGAMethods.this, AGA5HeatingValueActivity.class));
            }
        });

        agamethodsback = findViewById(R.id.agamethodsback);
        agamethodsback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Behaves like the system back key: it finishes this activity and returns to
                // whatever screen launched it.
                onBackPressed();
            }
        });
        // Built before the upgrade icon is wired, so a tap on the icon always finds a dialog to
        // fill.
        upgradedialog = new Dialog(this);
        allagaupgrade = findViewById(R.id.allagaupgrade);
        allagaupgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showupgradepopup();
            }
        });
    }

    public void showupgradepopup() {
        // Inflates the popup layout again on every call. The views looked up below are therefore
        // new objects, and their listeners must be attached afresh each time.
        upgradedialog.setContentView(R.layout.upgrade_pop_up);
        // Swaps the dialog window's default background for a transparent one, so only the inflated
        // layout is drawn.
        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        upgradedialog.show();
        popupclose = upgradedialog.findViewById(R.id.closepopup);
        popupupgrade = upgradedialog.findViewById(R.id.popupupgrade);
        popupcancel = upgradedialog.findViewById(R.id.popupcancel);
        popupclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close and cancel do the same thing. Dismissing keeps the Dialog object, so the
                // next showupgradepopup call can reuse it.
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
                // The market: scheme is handled only by an installed store app. If none is
                // installed, startActivity throws ActivityNotFoundException, and the catch opens
                // the same listing as an http page in a browser instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.IxsaLia.gasadvancedcalculationspro")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.IxsaLia.gasadvancedcalculationspro")));
                }
            }
        });

    }
}
