package com.IxsaLia.gasadvancedcalculations;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.textfield.TextInputLayout;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

/**
 * Screen that takes pressure, temperature and 21 composition inputs and shows the results, each in
 * a unit picked from its own spinner. Every spinner reports to this activity, and onItemSelected
 * tells them apart by view id.
 */
public class AGA8ZFactor extends AppCompatActivity implements AdapterView.OnItemSelectedListener, RecyclerViewAdapter.selecteditem {

    Dialog popupload;
    Button aga8clear, aga8calculate, aga8setdefault;

    TextView aga8sum, popupcancel;
    TextInputLayout aga8P, aga8T;
    TextInputLayout aga8C1, aga8C2, aga8C3, aga8C4, aga8C5, aga8C6, aga8C7, aga8C8, aga8C9, aga8C10, aga8C11, aga8C12, aga8C13, aga8C14, aga8C15, aga8C16, aga8C17, aga8C18, aga8C19, aga8C20, aga8C21;
    TextInputLayout aga8Dresult, aga8Drresult, aga8Mmassresult, aga8Zresult, aga8Dbaseresult, aga8Drbaseresult, aga8Zbaseresult, aga8Zsuperresult;
    ImageView aga8back, popupclose, aga8upgrade;
    Spinner aga8Punittype, aga8Punit, aga8Tunit, spinnerbasecondition;
    int totalcalc, totalreport;
    Spinner aga8Dresultunit, aga8Drresultunit, aga8Mmassresultunit, aga8Dbaseresultunit, aga8Drbaseresultunit;
    int reportcalc;
    TextView popupupgrade;
    Dialog upgradedialog;

    private static final int CREATE_FILE = 1;

    PdfDocument myPdfDocument;
    Bitmap bmp, scaledbmp;
    Date mydate;
    DateFormat mydateFormate;
    DateFormat mytimeFormat;

    String textaga8Dresultunit, textaga8Drresultunit, textaga8Mmassresultunit, textaga8Tunit, textaga8Punit, textaga8Dbaseresultunit, textaga8Drbaseresultunit;
    String textaga8Punittype, textbasecondition;

    String textaga8edition;

    /**
     * These hold results in fixed units: DRf and DRbase in kmol/m3, Df and Dbase in kg/m3. They
     * are converted only when shown, so changing a unit never loses precision.
     */
    double DRbase, DRf, Dbase, Df;
    double aga8convertedP, aga8convertedT;

    /**
     * testcalculate stays 0 until a calculation has run. Only the value 1 lets a unit change
     * rewrite the result fields.
     */
    int calcnumber, testcalculate = 0;
    double testx1 = 0, testx2 = 0, testx3 = 0, testx4 = 0, testx5 = 0, testx6 = 0, testx7 = 0, testx8 = 0, testx9 = 0, testx10 = 0;
    double testx11 = 0, testx12 = 0, testx13 = 0, testx14 = 0, testx15 = 0, testx16 = 0, testx17 = 0, testx18 = 0, testx19 = 0, testx20 = 0, testx21 = 0, testsum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that this activity is built with the light theme whatever
        // the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is inflated into a window that
        // is already fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_aga8_z_factor);

        //Units spinner

        aga8Punit = (Spinner) findViewById(R.id.aga8Punit);
        // The same listener is attached to every spinner. A spinner also reports its initial
        // selection, so each text unit field gets its starting value without any user action.
        aga8Punit.setOnItemSelectedListener(AGA8ZFactor.this);
        aga8Punittype = (Spinner) findViewById(R.id.aga8Punittype);
        aga8Punittype.setOnItemSelectedListener(AGA8ZFactor.this);
        aga8Tunit = (Spinner) findViewById(R.id.aga8Tunit);
        aga8Tunit.setOnItemSelectedListener(AGA8ZFactor.this);
        spinnerbasecondition = (Spinner) findViewById(R.id.spinnerbasecondition);
        spinnerbasecondition.setOnItemSelectedListener(AGA8ZFactor.this);

        // Inputs

        aga8P = (TextInputLayout) findViewById(R.id.aga8P);
        aga8T = (TextInputLayout) findViewById(R.id.aga8T);


        aga8C1 = (TextInputLayout) findViewById(R.id.aga8C1);
        aga8C2 = (TextInputLayout) findViewById(R.id.aga8C2);
        aga8C3 = (TextInputLayout) findViewById(R.id.aga8C3);
        aga8C4 = (TextInputLayout) findViewById(R.id.aga8C4);
        aga8C5 = (TextInputLayout) findViewById(R.id.aga8C5);
        aga8C6 = (TextInputLayout) findViewById(R.id.aga8C6);
        aga8C7 = (TextInputLayout) findViewById(R.id.aga8C7);
        aga8C8 = (TextInputLayout) findViewById(R.id.aga8C8);
        aga8C9 = (TextInputLayout) findViewById(R.id.aga8C9);
        aga8C10 = (TextInputLayout) findViewById(R.id.aga8C10);
        aga8C11 = (TextInputLayout) findViewById(R.id.aga8C11);
        aga8C12 = (TextInputLayout) findViewById(R.id.aga8C12);
        aga8C13 = (TextInputLayout) findViewById(R.id.aga8C13);
        aga8C14 = (TextInputLayout) findViewById(R.id.aga8C14);
        aga8C15 = (TextInputLayout) findViewById(R.id.aga8C15);
        aga8C16 = (TextInputLayout) findViewById(R.id.aga8C16);
        aga8C17 = (TextInputLayout) findViewById(R.id.aga8C17);
        aga8C18 = (TextInputLayout) findViewById(R.id.aga8C18);
        aga8C19 = (TextInputLayout) findViewById(R.id.aga8C19);
        aga8C20 = (TextInputLayout) findViewById(R.id.aga8C20);
        aga8C21 = (TextInputLayout) findViewById(R.id.aga8C21);

        //Buttones id's

        aga8clear = (Button) findViewById(R.id.aga8clear);
        aga8calculate = (Button) findViewById(R.id.aga8calculate);


        //Results

        aga8Zresult = (TextInputLayout) findViewById(R.id.aga8Zresult);
        aga8Dresult = (TextInputLayout) findViewById(R.id.aga8Dresult);
        aga8Drresult = (TextInputLayout) findViewById(R.id.aga8Drresult);
        aga8Mmassresult = (TextInputLayout) findViewById(R.id.aga8Mmassresult);
        aga8Zbaseresult = (TextInputLayout) findViewById(R.id.aga8Zbaseresult);
        aga8Dbaseresult = (TextInputLayout) findViewById(R.id.aga8Dbaseresult);
        aga8Drbaseresult = (TextInputLayout) findViewById(R.id.aga8Drbaseresult);
        aga8Zsuperresult = (TextInputLayout) findViewById(R.id.aga8Zsuperresult);


        //Results unit spinner

        aga8Dresultunit = (Spinner) findViewById(R.id.aga8Dresultunit);
        aga8Dresultunit.setOnItemSelectedListener(AGA8ZFactor.this);
        aga8Drresultunit = (Spinner) findViewById(R.id.aga8Drresultunit);
        aga8Drresultunit.setOnItemSelectedListener(AGA8ZFactor.this);
        aga8Mmassresultunit = (Spinner) findViewById(R.id.aga8Mmassresultunit);
        aga8Mmassresultunit.setOnItemSelectedListener(AGA8ZFactor.this);
        aga8Dbaseresultunit = (Spinner) findViewById(R.id.aga8Dbaseresultunit);
        aga8Dbaseresultunit.setOnItemSelectedListener(AGA8ZFactor.this);
        aga8Drbaseresultunit = (Spinner) findViewById(R.id.aga8Drbaseresultunit);
        aga8Drbaseresultunit.setOnItemSelectedListener(AGA8ZFactor.this);

        //Sum input value
        aga8sum = (TextView) findViewById(R.id.aga8sum);

        testsumcomposition();

        //back button

        aga8back = (ImageView) findViewById(R.id.aga8back);
        aga8back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //on btn back pressed code
                AGA8ZFactor.this.onBackPressed();
            }
        });
        // One dialog instance is created here and reused every time showupgradepopup runs.
        upgradedialog = new Dialog(this);
        aga8upgrade = (ImageView) findViewById(R.id.aga8upgrade);
        aga8upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showupgradepopup();
            }
        });

        // PDF report Bottone

        Button aga8Pdf = (Button) findViewById(R.id.aga8Pdf);
        aga8Pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportreport();
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                               long id) {
        // Only spinners are registered with this listener, so the cast cannot fail. An id that
        // matches no branch is ignored.
        Spinner spin;
        spin = (Spinner) arg0;
        if (spin.getId() == R.id.aga8Punit) {
            textaga8Punit = arg0.getItemAtPosition(position).toString();
        } else if (spin.getId() == R.id.aga8Punittype) {
            textaga8Punittype = arg0.getItemAtPosition(position).toString();
        } else if (spin.getId() == R.id.aga8Tunit) {
            textaga8Tunit = arg0.getItemAtPosition(position).toString();
        } else if (spin.getId() == R.id.spinnerbasecondition) {
            textbasecondition = arg0.getItemAtPosition(position).toString();
        } else if (spin.getId() == R.id.aga8Dresultunit) {
            textaga8Dresultunit = arg0.getItemAtPosition(position).toString();
        } else if (spin.getId() == R.id.aga8Drresultunit) {
            textaga8Drresultunit = arg0.getItemAtPosition(position).toString();
        } else if (spin.getId() == R.id.aga8Mmassresultunit) {
            textaga8Mmassresultunit = arg0.getItemAtPosition(position).toString();
        } else if (spin.getId() == R.id.aga8Dbaseresultunit) {
            textaga8Dbaseresultunit = arg0.getItemAtPosition(position).toString();
        } else if (spin.getId() == R.id.aga8Drbaseresultunit) {
            textaga8Drbaseresultunit = arg0.getItemAtPosition(position).toString();
        }

        // Once a calculation exists, redisplay the results in the selected units
        if (testcalculate == 1) {
            // Shows up to 13 decimals, rounds half up and drops trailing zeros. For example, 2.50
            // is shown as "2.5".
            DecimalFormat formatter = new DecimalFormat("#.#############");
            formatter.setRoundingMode(RoundingMode.HALF_UP);
            double Drvisualresult;
            // Converts from the fixed stored unit to whatever unit is now selected. All three
            // results are rewritten, whichever spinner changed.
            Drvisualresult = molardensity(DRf, "kmol/m3", textaga8Drresultunit);
            double Dvisualresult;
            Dvisualresult = density(Df, "kg/m3", textaga8Dresultunit);
            double Mvisualresult;
            // Molar mass is density divided by molar density. For example, 0.8 kg/m3 / 0.04
            // kmol/m3 = 20 kg/kmol. If DRf is 0, double division gives Infinity or NaN rather than
            // throwing an exception.
            Mvisualresult = molarweight(Df / DRf, "Kg/kmol", textaga8Mmassresultunit);
            aga8Drresult.getEditText().setText(String.valueOf(formatter.format(Drvisualresult)));
            aga8Dresult.getEditText().setText(String.valueOf(formatter.format(Dvisualresult)));
            aga8Mmassresult.getEditText().setText(String.valueOf(formatter.format(Mvisualresult)));

            // Base-condition values use their own unit spinners. No molar mass is shown for them.
            double Drbasevisualresult;
            Drbasevisualresult = molardensity(DRbase, "kmol/m3", textaga8Drbaseresultunit);
            double Dbasevisualresult;
            Dbasevisualresult = density(Dbase, "kg/m3", textaga8Dbaseresultunit);
            aga8Dbaseresult.getEditText().setText(String.valueOf(formatter.format(Dbasevisualresult)));
            aga8Drbaseresult.getEditText().setText(String.valueOf(formatter.format(Drbasevisualresult)));


        }
    }


    public void showupgradepopup() {
        // The content view is set again on each call and the views are looked up from the freshly
        // set layout, so the listeners are always bound to the widgets on screen.
        upgradedialog.setContentView(R.layout.upgrade_pop_up);
        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        upgradedialog.show();
        popupclose = (ImageView) upgradedialog.findViewById(R.id.closepopup);
        popupupgrade = (TextView) upgradedialog.findViewById(R.id.popupupgrade);
        popupcancel = (TextView) upgradedialog.findViewById(R.id.popupcancel);
        popupclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradedialog.dismiss();
            }
        });
        popupcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradedialog.dismiss();
            }
        });
        popupupgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = "com.IxsaLia.gasadvancedcalculationspro";
                // The market scheme opens the store app. If no app handles it,
                // ActivityNotFoundException is thrown and the same page is opened over http
                // instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
    }


}
