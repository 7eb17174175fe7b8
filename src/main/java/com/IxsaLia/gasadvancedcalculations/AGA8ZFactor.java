/*
 * Computes the compressibility factor, molar and mass density and molar mass of a 21-component gas
 * at a flowing condition and at a base condition. It shows them on an Android screen that can also
 * save and load compositions and export a one-page PDF. aga8calculatefunction validates the input,
 * converts to absolute MPa and K, then calls zfactor and dmethod first for the flowing and then
 * for the base condition, and keeps the raw kmol/m3 and kg/m3 results in fields. onItemSelected
 * reconverts those results when a unit changes, once testcalculate is 1. TextWatchers keep
 * testx1..testx21 and testsum current for the live sum and the PDF.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as the listener for every spinner, through onItemSelected, and as the row callback of the
 * load dialog's RecyclerViewAdapter, through selecteditem. The public methods that take a single
 * View (calculate, clear, set default, save and load) are not registered as listeners anywhere in
 * this class, so they must be wired to their buttons from outside it.
 */
public class AGA8ZFactor extends AppCompatActivity implements AdapterView.OnItemSelectedListener, RecyclerViewAdapter.selecteditem {

    /**
     * Load dialog, kept as a field so that selecteditem, which the adapter calls later, can
     * dismiss it once a row is picked.
     */
    Dialog popupload;
    Button aga8clear, aga8calculate, aga8setdefault;

    TextView aga8sum, popupcancel;
    /**
     * Pressure and temperature inputs. Their text is parsed in aga8calculatefunction and printed
     * unchanged in the PDF next to the unit labels selected at export time.
     */
    TextInputLayout aga8P, aga8T;
    TextInputLayout aga8C1, aga8C2, aga8C3, aga8C4, aga8C5, aga8C6, aga8C7, aga8C8, aga8C9, aga8C10, aga8C11, aga8C12, aga8C13, aga8C14, aga8C15, aga8C16, aga8C17, aga8C18, aga8C19, aga8C20, aga8C21;
    /**
     * Result boxes. aga8calculatefunction and onItemSelected write them, and pdffunc reads their
     * text back, so the report shows whatever rounding and units the screen currently displays.
     */
    TextInputLayout aga8Dresult, aga8Drresult, aga8Mmassresult, aga8Zresult, aga8Dbaseresult, aga8Drbaseresult, aga8Zbaseresult, aga8Zsuperresult;
    ImageView aga8back, popupclose, aga8upgrade;
    /**
     * Input-side spinners: pressure unit, pressure mode (only "gauge" changes the conversion),
     * temperature unit and base condition. Their labels are stored in the text* strings by
     * onItemSelected.
     */
    Spinner aga8Punittype, aga8Punit, aga8Tunit, spinnerbasecondition;
    int totalcalc, totalreport;
    Spinner aga8Dresultunit, aga8Drresultunit, aga8Mmassresultunit, aga8Dbaseresultunit, aga8Drbaseresultunit;
    int reportcalc;
    TextView popupupgrade;
    Dialog upgradedialog;

    /**
     * Request code passed to startActivityForResult in createFile and matched in onActivityResult,
     * so that the file picker's answer triggers the PDF write.
     */
    private static final int CREATE_FILE = 1;

    /**
     * The document is built in pdffunc and written in alterDocument only after the file picker
     * returns, so it has to outlive the click handler that created it.
     */
    PdfDocument myPdfDocument;
    Bitmap bmp, scaledbmp;
    /**
     * Timestamp and formatters of the last report. pdffunc draws with them and then reuses them to
     * build the file name.
     */
    Date mydate;
    DateFormat mydateFormate;
    DateFormat mytimeFormat;

    /**
     * Unit and mode labels as each spinner last reported them. The conversion methods switch on
     * these exact strings, so they must match a case label there. A switch on a null String throws
     * NullPointerException, so each spinner must have reported a selection before a calculation or
     * a redisplay runs.
     */
    String textaga8Dresultunit, textaga8Drresultunit, textaga8Mmassresultunit, textaga8Tunit, textaga8Punit, textaga8Dbaseresultunit, textaga8Drbaseresultunit;
    String textaga8Punittype, textbasecondition;

    String textaga8edition;

    /**
     * Raw results of the last successful calculation: DRf and DRbase in kmol/m3, Df and Dbase in
     * kg/m3. Because they are kept unconverted, onItemSelected can redo the unit conversion
     * without running the equation of state again.
     */
    double DRbase, DRf, Dbase, Df;
    /**
     * Flowing pressure in absolute MPa and temperature in K, as handed to zfactor.
     */
    double aga8convertedP, aga8convertedT;
    // The equation of state's gas constant in MPa·m3/(kmol·K) and the report's title and file
    // name; AGA82017GERGActivity sets GERG-2008's.
    double gasconstant = 0.00831451;
    String reporttitle = "AGA 8 1994 D.C: Calculation of Compressibility Factor Using Detailed Characterization method ";
    String reportname = "AGA8_1994_DC_";

    /**
     * testcalculate becomes 1 only after aga8calculatefunction finishes, and returns to 0 on
     * invalid input or clear. It gates both unit redisplay and PDF export. calcnumber holds the
     * running calculation count read from preferences.
     */
    int calcnumber, testcalculate = 0;
    /**
     * Live numeric copies of the 21 composition fields and their total, maintained by the
     * TextWatchers that testsumcomposition installs. An empty field or a lone "." counts as 0. The
     * PDF prints these values, so they reflect what the fields show at export time.
     */
    double testx1 = 0, testx2 = 0, testx3 = 0, testx4 = 0, testx5 = 0, testx6 = 0, testx7 = 0, testx8 = 0, testx9 = 0, testx10 = 0;
    double testx11 = 0, testx12 = 0, testx13 = 0, testx14 = 0, testx15 = 0, testx16 = 0, testx17 = 0, testx18 = 0, testx19 = 0, testx20 = 0, testx21 = 0, testsum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Forces the light theme for this screen. It is set before super.onCreate so the activity
        // is created with it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        // Requests a fullscreen window before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_aga8_z_factor);

        //Units spinner

        aga8Punit = findViewById(R.id.aga8Punit);
        // Every spinner here, including the result-unit ones below, shares this activity as its
        // listener, and onItemSelected tells them apart by view id. A spinner's first selection
        // also arrives through that callback, which is how the text* unit strings get their
        // initial values.
        aga8Punit.setOnItemSelectedListener(AGA8ZFactor.this);
        aga8Punittype = findViewById(R.id.aga8Punittype);
        aga8Punittype.setOnItemSelectedListener(AGA8ZFactor.this);
        aga8Tunit = findViewById(R.id.aga8Tunit);
        aga8Tunit.setOnItemSelectedListener(AGA8ZFactor.this);
        spinnerbasecondition = findViewById(R.id.spinnerbasecondition);
        spinnerbasecondition.setOnItemSelectedListener(AGA8ZFactor.this);

        // Inputs

        aga8P = findViewById(R.id.aga8P);
        aga8T = findViewById(R.id.aga8T);


        // The field order C1..C21 is the component order everywhere. It is the order of zfactor's
        // and dmethod's x1..x21 arguments, of aga8dmethod's parameters (C1, N2, CO2, C2, C3, H2O,
        // H2S, H2, CO, O2, iC4, nC4, iC5, nC5, C6..C10, He, Ar), of the saved columns and of the
        // PDF labels. Reordering one of them without the others assigns values to the wrong
        // components.
        aga8C1 = findViewById(R.id.aga8C1);
        aga8C2 = findViewById(R.id.aga8C2);
        aga8C3 = findViewById(R.id.aga8C3);
        aga8C4 = findViewById(R.id.aga8C4);
        aga8C5 = findViewById(R.id.aga8C5);
        aga8C6 = findViewById(R.id.aga8C6);
        aga8C7 = findViewById(R.id.aga8C7);
        aga8C8 = findViewById(R.id.aga8C8);
        aga8C9 = findViewById(R.id.aga8C9);
        aga8C10 = findViewById(R.id.aga8C10);
        aga8C11 = findViewById(R.id.aga8C11);
        aga8C12 = findViewById(R.id.aga8C12);
        aga8C13 = findViewById(R.id.aga8C13);
        aga8C14 = findViewById(R.id.aga8C14);
        aga8C15 = findViewById(R.id.aga8C15);
        aga8C16 = findViewById(R.id.aga8C16);
        aga8C17 = findViewById(R.id.aga8C17);
        aga8C18 = findViewById(R.id.aga8C18);
        aga8C19 = findViewById(R.id.aga8C19);
        aga8C20 = findViewById(R.id.aga8C20);
        aga8C21 = findViewById(R.id.aga8C21);

        //Buttones id's

        aga8clear = findViewById(R.id.aga8clear);
        aga8calculate = findViewById(R.id.aga8calculate);


        //Results

        aga8Zresult = findViewById(R.id.aga8Zresult);
        aga8Dresult = findViewById(R.id.aga8Dresult);
        aga8Drresult = findViewById(R.id.aga8Drresult);
        aga8Mmassresult = findViewById(R.id.aga8Mmassresult);
        aga8Zbaseresult = findViewById(R.id.aga8Zbaseresult);
        aga8Dbaseresult = findViewById(R.id.aga8Dbaseresult);
        aga8Drbaseresult = findViewById(R.id.aga8Drbaseresult);
        aga8Zsuperresult = findViewById(R.id.aga8Zsuperresult);


        //Results unit spinner

        aga8Dresultunit = findViewById(R.id.aga8Dresultunit);
        // Changing any of these five unit spinners after a calculation makes onItemSelected
        // reconvert the stored raw results into the new unit; nothing is recalculated.
        aga8Dresultunit.setOnItemSelectedListener(AGA8ZFactor.this);
        aga8Drresultunit = findViewById(R.id.aga8Drresultunit);
        aga8Drresultunit.setOnItemSelectedListener(AGA8ZFactor.this);
        aga8Mmassresultunit = findViewById(R.id.aga8Mmassresultunit);
        aga8Mmassresultunit.setOnItemSelectedListener(AGA8ZFactor.this);
        aga8Dbaseresultunit = findViewById(R.id.aga8Dbaseresultunit);
        aga8Dbaseresultunit.setOnItemSelectedListener(AGA8ZFactor.this);
        aga8Drbaseresultunit = findViewById(R.id.aga8Drbaseresultunit);
        aga8Drbaseresultunit.setOnItemSelectedListener(AGA8ZFactor.this);

        //Sum input value
        aga8sum = findViewById(R.id.aga8sum);

        // This call must come after all 21 composition fields and aga8sum are looked up, because
        // the watchers it installs use them. From then on, every setText on a composition field,
        // as done by clear, default and load, also updates the live sum.
        testsumcomposition();

        //back button

        aga8back = findViewById(R.id.aga8back);
        // The on-screen back arrow behaves like the system back action.
        aga8back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //on btn back pressed code
                AGA8ZFactor.this.onBackPressed();
            }
        });
        // One upgrade dialog is created here and reused; showupgradepopup sets its content again
        // on each opening.
        upgradedialog = new Dialog(this);
        aga8upgrade = findViewById(R.id.aga8upgrade);
        aga8upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showupgradepopup();
            }
        });

        // PDF report Bottone

        Button aga8Pdf = findViewById(R.id.aga8Pdf);
        // The PDF button goes through exportreport, which checks that a calculation exists and
        // whether the user is registered before pdffunc draws anything.
        aga8Pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportreport();
            }
        });
    }

    /**
     * Stores the selected label of whichever spinner fired into its text* field. If a calculation
     * has completed, it then reconverts the stored raw results into the newly selected units. The
     * compressibility factors and super compressibility have no unit and are left as they are.
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                               long id) {
        Spinner spin;
        // The cast holds because only Spinner views are registered with this listener.
        spin = (Spinner) arg0;
        if (spin.getId() == R.id.aga8Punit) {
            // Labels are kept as the displayed strings. pressure(), temperature(), density(),
            // molardensity() and molarweight() match them literally, so a label that matches no
            // case there makes the conversion lose the input value.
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
            // Display formatting: up to 13 decimals, half-up rounding, trailing zeros dropped,
            // with the device locale's decimal separator.
            DecimalFormat formatter = new DecimalFormat("#.#############");
            formatter.setRoundingMode(RoundingMode.HALF_UP);
            double Drvisualresult;
            // Converts the stored kmol/m3 value into the selected molar-density unit. For example,
            // 0.04229 kmol/m3 shown in mol/m3 becomes 42.29.
            Drvisualresult = molardensity(DRf, "kmol/m3", textaga8Drresultunit);
            double Dvisualresult;
            // Converts the stored kg/m3 value into the selected mass-density unit. For example,
            // 0.6785 kg/m3 in g/m3 becomes 678.5.
            Dvisualresult = density(Df, "kg/m3", textaga8Dresultunit);
            double Mvisualresult;
            // Df / DRf recovers the mixture molar mass, because Df was computed as DRf times that
            // molar mass. For instance, 0.6785 / 0.04229 gives about 16.04 Kg/kmol before
            // conversion.
            Mvisualresult = molarweight(Df / DRf, "Kg/kmol", textaga8Mmassresultunit);
            aga8Drresult.getEditText().setText(String.valueOf(formatter.format(Drvisualresult)));
            aga8Dresult.getEditText().setText(String.valueOf(formatter.format(Dvisualresult)));
            aga8Mmassresult.getEditText().setText(String.valueOf(formatter.format(Mvisualresult)));

            double Drbasevisualresult;
            // Base values are reconverted the same way from DRbase and Dbase. No base molar mass
            // is shown because the composition, and so the molar mass, is the same as at flowing
            // conditions.
            Drbasevisualresult = molardensity(DRbase, "kmol/m3", textaga8Drbaseresultunit);
            double Dbasevisualresult;
            Dbasevisualresult = density(Dbase, "kg/m3", textaga8Dbaseresultunit);
            aga8Dbaseresult.getEditText().setText(String.valueOf(formatter.format(Dbasevisualresult)));
            aga8Drbaseresult.getEditText().setText(String.valueOf(formatter.format(Drbasevisualresult)));


        }
    }


    /**
     * Shows the upgrade dialog. The content view, view lookups and click listeners are set on
     * every call, so popupclose, popupupgrade and popupcancel always refer to the views of the
     * content currently shown.
     */
    public void showupgradepopup() {
        upgradedialog.setContentView(R.layout.upgrade_pop_up);
        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        upgradedialog.show();
        // The views are looked up on the dialog after setContentView, because the dialog has no
        // such views before its content is set.
        popupclose = upgradedialog.findViewById(R.id.closepopup);
        popupupgrade = upgradedialog.findViewById(R.id.popupupgrade);
        popupcancel = upgradedialog.findViewById(R.id.popupcancel);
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
                // First asks for the store app's page for that package id. If no activity handles
                // the market scheme, ActivityNotFoundException is caught and the same page is
                // requested over http in a browser.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
    }


    /**
     * Runs a full calculation. The validators are joined with the non-short-circuit | operator, so
     * every one of them runs and every invalid field gets its error mark, not only the first. On
     * success the method fills all result boxes, sets testcalculate to 1 and counts the
     * calculation. On failure nothing is recomputed.
     */
    public void aga8calculatefunction(View view)
    {
        //Check if input is valid
        if ((!aga8Pvalid() | !aga8Tvalid()) | (!aga8C1valid() | !aga8C2valid() | !aga8C3valid() |!aga8C4valid() |!aga8C5valid() | !aga8C6valid()
                | !aga8C7valid() | !aga8C8valid() | !aga8C9valid() | !aga8C10valid() | !aga8C11valid() | !aga8C12valid() | !aga8C13valid() | !aga8C14valid() | !aga8C15valid() | !aga8C16valid() | !aga8C17valid() | !aga8C18valid() | !aga8C19valid() | !aga8C20valid() | !aga8C21valid()))
        {
            // Clearing the flag makes unit changes and export ignore the previous results,
            // although their old text stays in the result boxes.
            testcalculate = 0;
            return;
        }

        //Temperature and pressure conversion
        aga8convertedT = temperature(Double.parseDouble(aga8T.getEditText().getText().toString()),textaga8Tunit,"K");
        // Pressure goes to absolute MPa and temperature to K, so that P/(T*Z*gasconstant) gives
        // kmol/m3 with R in MPa·m3/(kmol·K). For example, 0.101325 MPa, 288.15 K and Z=1 give
        // about 0.04229 kmol/m3.
        aga8convertedP = pressure(Double.parseDouble(aga8P.getEditText().getText().toString()),textaga8Punit,textaga8Punittype,"MPa","absolute");

        // The same texts were already passed to Double.parseDouble in the validators, so reaching
        // this point means every one of these parses succeeds.
        double x1 = Double.parseDouble(aga8C1.getEditText().getText().toString());
        double x2 = Double.parseDouble(aga8C2.getEditText().getText().toString());
        double x3 = Double.parseDouble(aga8C3.getEditText().getText().toString());
        double x4= Double.parseDouble(aga8C4.getEditText().getText().toString());
        double x5 = Double.parseDouble(aga8C5.getEditText().getText().toString());
        double x6 = Double.parseDouble(aga8C6.getEditText().getText().toString());
        double x7 = Double.parseDouble(aga8C7.getEditText().getText().toString());
        double x8 = Double.parseDouble(aga8C8.getEditText().getText().toString());
        double x9 = Double.parseDouble(aga8C9.getEditText().getText().toString());
        double x10 = Double.parseDouble(aga8C10.getEditText().getText().toString());
        double x11 = Double.parseDouble(aga8C11.getEditText().getText().toString());
        double x12 = Double.parseDouble(aga8C12.getEditText().getText().toString());
        double x13 = Double.parseDouble(aga8C13.getEditText().getText().toString());
        double x14 = Double.parseDouble(aga8C14.getEditText().getText().toString());
        double x15 = Double.parseDouble(aga8C15.getEditText().getText().toString());
        double x16 = Double.parseDouble(aga8C16.getEditText().getText().toString());
        double x17 = Double.parseDouble(aga8C17.getEditText().getText().toString());
        double x18 = Double.parseDouble(aga8C18.getEditText().getText().toString());
        double x19 = Double.parseDouble(aga8C19.getEditText().getText().toString());
        double x20 = Double.parseDouble(aga8C20.getEditText().getText().toString());
        double x21 = Double.parseDouble(aga8C21.getEditText().getText().toString());

        //Check if sum of all composition is 1 (or 100) and warn otherwise.
        double sumofallcomposition = x1 + x2 + x3 + x4 + x5 + x6 + x7 + x8 + x9 + x10 + x11 + x12 + x13 + x14 + x15 + x16 + x17
                + x18 + x19 +x20 + x21;
        // Locale.US guarantees a dot as decimal separator, so Double.parseDouble can read the
        // formatted string back even on devices whose locale writes a comma.
        DecimalFormat check = new DecimalFormat("#.#############", DecimalFormatSymbols.getInstance(Locale.US));

        check.setRoundingMode(RoundingMode.HALF_UP);
        // Rounding the sum to 13 decimals before the comparison hides floating-point residue. Ten
        // fractions meant to total 1 may add up to 0.9999999999999999, which formats as "1" and
        // then passes the equality test.
        double verifying = Double.parseDouble(check.format(sumofallcomposition));
        // Both fraction totals (1) and percentage totals (100) pass. Any other total only produces
        // a toast and the calculation still goes on, because zfactor and dmethod normalise the
        // composition themselves.
        if (verifying ==1 || verifying == 100){}
        else
        {
            Toast.makeText(this,"composition sum is " + check.format(sumofallcomposition) + " not equal 1 !!",Toast.LENGTH_LONG).show();
        }
        DecimalFormat df = new DecimalFormat("#.#############");
        df.setRoundingMode(RoundingMode.HALF_UP);


        //Calling z method
        double zfactorfromaga8 = zfactor(aga8convertedP,aga8convertedT,
                x1,x2,x3,x4,x5,x6,x7,x8,x9,x10, x11, x12, x13, x14, x15, x16, x17,
                x18, x19, x20, x21);


        //Getting rho and molar density
        DRf = aga8convertedP/(aga8convertedT*zfactorfromaga8*gasconstant);
        // Mass density in kg/m3 is the molar density times the normalised mixture molar mass that
        // aga8dmethod computes.
        Df = dmethod(DRf,
                x1,x2,x3,x4,x5,x6,x7,x8,x9,x10, x11, x12, x13, x14, x15, x16, x17,
                x18, x19, x20, x21);

        //Result Conversion
        double aga8Drresultconverted = molardensity(DRf,"kmol/m3",textaga8Drresultunit);
        // Converts from kmol/m3, kg/m3 and Kg/kmol into the units chosen in the result spinners.
        double aga8Dresultconverted = density(Df,"kg/m3",textaga8Dresultunit);
        double aga8mmassconverted = molarweight(Df/DRf,"Kg/kmol",textaga8Mmassresultunit);

        // The compressibility factor has no unit and is displayed directly.
        aga8Zresult.getEditText().setText(String.valueOf(df.format(zfactorfromaga8)));
        aga8Drresult.getEditText().setText(String.valueOf(df.format(aga8Drresultconverted)));
        aga8Dresult.getEditText().setText(String.valueOf(df.format(aga8Dresultconverted)));
        aga8Mmassresult.getEditText().setText(String.valueOf(df.format(aga8mmassconverted)));

        // The base condition is chosen by comparing the spinner text with three exact labels. A
        // label matching none of them leaves pressure and temperature at 0.
        double zfactorofbase = 0;
        double pressureatbasecondition = 0;
        double temperatureatbasecondition = 0;

        //Pick temperature and pressure of the selected base condition
        //1.01325 bar/15 C
        if (textbasecondition.equals("1.01325 bar/15 C"))
        {
            // 15 °C is 288.15 K and 1.01325 bar is 0.101325 MPa.
            temperatureatbasecondition = 288.15;
            pressureatbasecondition = 0.101325;
        }
        //14.696 psi/60 F
        else if (textbasecondition.equals("14.696 psi/60 F"))
        {
            // 60 °F is (60 + 459.67) / 1.8 = 288.7056 K. 14.696 psi times 6894.757293168361 Pa/psi
            // is about 101325.35 Pa, which is 0.10132535 MPa.
            temperatureatbasecondition = 288.7055555555556;
            pressureatbasecondition  = 0.1013253531338400000;
        }
        //14.7 psi/60 F
        else if (textbasecondition.equals("14.7 psi/60 F"))
        {
            // Same temperature as above. 14.7 psi times 6894.757293168361 Pa/psi is about
            // 101352.93 Pa, which is 0.10135293 MPa.
            temperatureatbasecondition = 288.7055555555556;
            pressureatbasecondition  = 0.1013529321630000000;
        }


        //Calling Z factor at specific base condition
        zfactorofbase = zfactor(pressureatbasecondition,temperatureatbasecondition,
                x1,x2,x3,x4,x5,x6,x7,x8,x9,x10, x11, x12, x13, x14, x15, x16, x17,
                x18, x19, x20,x21);


        //Base condition
        DRbase = pressureatbasecondition/(temperatureatbasecondition*zfactorofbase*gasconstant);
        // Base mass density comes from the base molar density and the same molar mass as at
        // flowing conditions.
        Dbase = dmethod(DRbase,
                x1,x2,x3,x4,x5,x6,x7,x8,x9,x10, x11, x12, x13, x14, x15, x16, x17,
                x18, x19, x20, x21);

        //Base Result Conversion
        double aga8base_Drresultconverted = molardensity(DRbase,"kmol/m3",textaga8Drbaseresultunit);
        // Base results are converted into the units of the base-result spinners, which are
        // separate from the flowing ones.
        double aga8base_Dresultconverted = density(Dbase,"kg/m3",textaga8Dbaseresultunit);
        aga8Zbaseresult.getEditText().setText(String.valueOf(df.format(zfactorofbase)));
        aga8Dbaseresult.getEditText().setText(String.valueOf(df.format(aga8base_Dresultconverted)));
        aga8Drbaseresult.getEditText().setText(String.valueOf(df.format(aga8base_Drresultconverted)));
        // Super compressibility is sqrt(Zbase / Zflowing). For Zbase 0.998 and Zflowing 0.9 it is
        // sqrt(1.10889) = 1.0530.
        aga8Zsuperresult.getEditText().setText(String.valueOf(df.format(Math.sqrt(zfactorofbase/zfactorfromaga8))));

        //App status is calculated .
        testcalculate = 1;
        //Store all the value .
        storecalcdata();
    }
    /**
     * Blanks the 21 composition fields only; pressure, temperature and the result boxes keep their
     * text. Each setText fires that field's TextWatcher, which sets its testx value to 0, so the
     * live sum falls to 0.
     */
    public void aga8clearfunction(View view)
    {
        aga8C1.getEditText().setText("");
        aga8C2.getEditText().setText("");
        aga8C3.getEditText().setText("");
        aga8C4.getEditText().setText("");
        aga8C5.getEditText().setText("");
        aga8C6.getEditText().setText("");
        aga8C7.getEditText().setText("");
        aga8C8.getEditText().setText("");
        aga8C9.getEditText().setText("");
        aga8C10.getEditText().setText("");
        aga8C11.getEditText().setText("");
        aga8C12.getEditText().setText("");
        aga8C13.getEditText().setText("");
        aga8C14.getEditText().setText("");
        aga8C15.getEditText().setText("");
        aga8C16.getEditText().setText("");
        aga8C17.getEditText().setText("");
        aga8C18.getEditText().setText("");
        aga8C19.getEditText().setText("");
        aga8C20.getEditText().setText("");
        aga8C21.getEditText().setText("");
        // After clearing, the previous results are no longer treated as current by unit changes or
        // export.
        testcalculate = 0;
    }
    /**
     * Fills a built-in composition whose values total exactly 1 (0.965 + 0.003 + 0.006 + 0.018 +
     * 0.0045 + 0.001 + 0.001 + 0.0005 + 0.0003 + 0.0007), so the watchers turn the live sum green.
     * It leaves testcalculate unchanged.
     */
    public void aga8setdefaultfunction(View view)
    {
        aga8C1.getEditText().setText("0.9650");
        aga8C2.getEditText().setText("0.0030");
        aga8C3.getEditText().setText("0.0060");
        aga8C4.getEditText().setText("0.0180");
        aga8C5.getEditText().setText("0.0045");
        aga8C6.getEditText().setText("0");
        aga8C7.getEditText().setText("0");
        aga8C8.getEditText().setText("0");
        aga8C9.getEditText().setText("0");
        aga8C10.getEditText().setText("0");
        aga8C11.getEditText().setText("0.0010");
        aga8C12.getEditText().setText("0.0010");
        aga8C13.getEditText().setText("0.0005");
        aga8C14.getEditText().setText("0.0003");
        aga8C15.getEditText().setText("0.0007");
        aga8C16.getEditText().setText("0");
        aga8C17.getEditText().setText("0");
        aga8C18.getEditText().setText("0");
        aga8C19.getEditText().setText("0");
        aga8C20.getEditText().setText("0");
        aga8C21.getEditText().setText("0");
    }

    /**
     * Per-term tables shared by every call. Each has 58 entries indexed like krNAdder. krK[n] is
     * the power of the reduced density in the density-dependent terms, applied as
     * Math.pow(reducedDensity, krK[n]).
     */
    static final int[] krK = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 6, 6, 7, 7, 8, 8, 8, 9, 9};
    /**
     * mN[n] is 0 or 1. With 0, the exponential factor is exp(0) = 1 and the bracket (krK -
     * mN*dAdder*D^dAdder) collapses to krK[n], so the term is a plain power of the reduced
     * density.
     */
    static final int[] mN = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 0, 1, 0, 1, 1, 1, 1, 1, 1};
    /**
     * dAdder[n] is the power of the reduced density inside the exponential and its bracket. It is
     * 0 exactly where mN[n] is 0, so it only matters for the exponential terms.
     */
    static final int[] dAdder = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 2, 2, 2, 4, 4, 0, 0, 2, 2, 2, 4, 4, 4, 4, 0, 1, 1, 2, 2, 3, 3, 4, 4, 4, 0, 0, 2, 2, 2, 4, 4, 0, 2, 2, 4, 4, 0, 2, 0, 2, 1, 2, 2, 2, 2};
    /**
     * temperatureExponent[n] is the power of temperature that each term is divided by. It is also
     * the power to which the pair energy (in v) or the mixture energy (in dx) is raised.
     */
    static final double[] temperatureExponent = new double[]{0.0, 0.5, 1.0, 3.5, -0.5, 4.5, 0.5, 7.5, 9.5, 6.0, 12.0, 12.5, -6.0, 2.0, 3.0, 2.0, 2.0, 11.0,
            -0.5, 0.5, 0.0, 4.0, 6.0, 21.0, 23.0, 22.0, -1.0, -0.5, 7.0, -1.0, 6.0, 4.0, 1.0, 9.0, -13.0, 21.0, 8.0,
            -0.5, 0.0, 2.0, 7.0, 9.0, 22.0, 23.0, 1.0, 9.0, 3.0, 8.0, 23.0, 1.5, 5.0, -0.5, 4.0, 7.0, 3.0, 0.0, 1.0,
            0.0};
    // The last call's temperature-free terms and K^3 (mixtureSize cubed), read by AGA10SOSActivity
    static double[] aga10v, aga10dx;
    /**
     * Overwritten by every aga8zmethod call. aga8calculatefunction calls it for the flowing
     * condition first and the base condition second, so afterwards these fields hold the
     * base-condition values.
     */
    static double aga10K3;

    // Computes the compressibility factor for the given pressure, temperature and 21-component
    // gas composition (the composition is normalised before use).
    static double aga8zmethod(final double pressure,
                               final double temperature,
                               final double inputZC1,
                               final double inputZC2,
                               final double inputZC3,
                               final double inputZC4,
                               final double inputZC5,
                               final double inputZC6,
                               final double inputZC7,
                               final double inputZC8,
                               final double inputZC9,
                               final double inputZC10,
                               final double inputZC11,
                               final double inputZC12,
                               final double inputZC13,
                               final double inputZC14,
                               final double inputZC15,
                               final double inputZC16,
                               final double inputZC17,
                               final double inputZC18,
                               final double inputZC19,
                               final double inputZC20,
                               final double inputZC21) {

        // 58 term coefficients. Entries 0..17 build the second virial sums in v, and entries
        // 12..57 build the density-dependent coefficients in dx, so 12..17 contribute to both.
        // This table and the ones below are rebuilt on every call.
        final double[] krNAdder = new double[]{0.1538326, 1.341953, -2.998583, -0.04831228, 0.3757965,
                -1.589575, -0.05358847, 0.88659463, -0.71023704, -1.471722, 1.32185035, -0.78665925,
                2.29129E-09, 0.1576724, -0.4363864, -0.04408159, -0.003433888, 0.03205905,
                0.02487355, 0.07332279, -0.001600573, 0.6424706, -0.4162601, -0.06689957,
                0.2791795, -0.6966051, -0.002860589, -0.008098836, 3.150547, 0.007224479,
                -0.7057529, 0.5349792, -0.07931491, -1.418465, -5.99905E-17, 0.1058402,
                0.03431729, -0.007022847, 0.02495587, 0.04296818, 0.7465453,
                -0.2919613, 7.294616, -9.936757, -0.005399808, -0.2432567, 0.04987016,
                0.003733797, 1.874951, 0.002168144, -0.6587164, 0.000205518, 0.009776195,
                -0.02048708, 0.01557322, 0.006862415, -0.001226752, 0.002850908};
        // tAdder through qAdder are 0/1 switches per term, applied as Math.pow(value + 1 - flag,
        // flag). A flag of 0 gives value^0 = 1, and a flag of 1 gives value + 1 - 1 = value. With
        // a pair orientation of 0.1, a term with tAdder 1 is multiplied by 0.1 and a term with
        // tAdder 0 by 1.
        final int[] tAdder = new int[]{0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 1, 0, 0};
        // lAdder switches the quadrupole factor: the pair product in v, and the squared mixture
        // sum in dx.
        final int[] lAdder = new int[]{0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1};
        // oAdder switches the high-temperature factor: the square root of the pair product in v,
        // and the squared-fraction mixture sum in dx.
        final int[] oAdder = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // pAdder is 1 only at indices 7 and 8 and qAdder only at 9..11, all below 18. Q_fi and
        // Ef_i therefore reach only the second-virial sums in v, and the dx loop never reads these
        // two tables.
        final int[] pAdder = new int[]{0, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        final int[] qAdder = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // 21 per-component values in field order C1..C21. They enter as energy^2.5 in the mixture
        // energy sum and as sqrt(energy_i * energy_j) in each pair energy.
        final double[] energy = new double[]{151.3183, 99.73778, 241.9606, 244.1667, 298.1183, 514.0156, 296.355, 26.95794, 105.5348,
                122.7667, 324.0689, 337.6389, 365.5999, 370.6823, 402.636293, 427.72263, 450.325022, 470.840891,
                489.558373, 2.610111, 119.6299};
        // Per-component values that enter as size^2.5 in the mixture size sum and as (size_i *
        // size_j)^1.5 in v.
        final double[] size = new double[]{0.4619255, 0.4479153, 0.4557489, 0.5279209, 0.583749, 0.3825868, 0.4618263, 0.3514916,
                0.4533894, 0.4186954, 0.6406937, 0.6341423, 0.6738577, 0.6798307, 0.7175118, 0.7525189, 0.784955,
                0.8152731, 0.8437826, 0.3589888, 0.4216551};
        // Per-component values, averaged per pair for gij and summed with the mole fractions for
        // the mixture orientation.
        final double[] orientation = new double[]{0.0, 0.027815, 0.189065, 0.0793, 0.141239, 0.3325, 0.0885, 0.034369, 0.038953, 0.021, 0.256692,
                0.281835, 0.332267, 0.366911, 0.289731, 0.337542, 0.383381, 0.427354, 0.469659, 0.0, 0.0};
        // Nonzero for three components only (indices 2, 5 and 6). Pair products feed v, and the
        // mole-fraction sum, squared, feeds dx.
        final double[] quadrupole = new double[]{0.0, 0.0, 0.69, 0.0, 0.0, 1.06775, 0.633276, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                0.0, 0.0, 0.0, 0.0};
        // Nonzero only at index 7. The mixture sum weights it by the square of that component's
        // fraction.
        final double[] highTemperature = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                0.0, 0.0};
        // Q_fi is nonzero at indices 5 and 6, and Ef_i only at index 5. Through pAdder and qAdder
        // they act only on terms 7..11 of v, and only for pairs in which both components are
        // nonzero, so terms 9..11 can be nonzero only for the 5-5 pair.
        final double[] Q_fi = new double[]{0, 0, 0, 0, 0, 1.5822, 0.39, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        final double[] Ef_i = new double[]{0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        // 21x21 pair factors, built row by row. Only entries with i2 >= i1 are read, in the v
        // loop, and the diagonal entries are 1. Each factor scales the pair energy: for pair (0,
        // 1), eij = 0.97164 * sqrt(151.3183 * 99.73778), about 119.4.
        final double[][] If1 = new double[21][];
        final double[] If1_0 = new double[21];
        If1[0] = If1_0;
        If1_0[0] = 1;
        If1_0[1] = 0.97164;
        If1_0[2] = 0.960644;
        If1_0[3] = 1;
        If1_0[4] = 0.994635;
        If1_0[5] = 0.708218;
        If1_0[6] = 0.931484;
        If1_0[7] = 1.17052;
        If1_0[8] = 0.990126;
        If1_0[9] = 1;
        If1_0[10] = 1.01953;
        If1_0[11] = 0.989844;
        If1_0[12] = 1.00235;
        If1_0[13] = 0.999268;
        If1_0[14] = 1.107274;
        If1_0[15] = 0.88088;
        If1_0[16] = 0.880973;
        If1_0[17] = 0.881067;
        If1_0[18] = 0.881161;
        If1_0[19] = 1;
        If1_0[20] = 1;
        final double[] If1_1 = new double[21];
        If1[1] = If1_1;
        If1_1[0] = 1;
        If1_1[1] = 1;
        If1_1[2] = 1.02274;
        If1_1[3] = 0.97012;
        If1_1[4] = 0.945939;
        If1_1[5] = 0.746954;
        If1_1[6] = 0.902271;
        If1_1[7] = 1.08632;
        If1_1[8] = 1.00571;
        If1_1[9] = 1.021;
        If1_1[10] = 0.946914;
        If1_1[11] = 0.973384;
        If1_1[12] = 0.95934;
        If1_1[13] = 0.94552;
        If1_1[14] = 1;
        If1_1[15] = 1;
        If1_1[16] = 1;
        If1_1[17] = 1;
        If1_1[18] = 1;
        If1_1[19] = 1;
        If1_1[20] = 1;
        final double[] If1_2 = new double[21];
        If1[2] = If1_2;
        If1_2[0] = 1;
        If1_2[1] = 1;
        If1_2[2] = 1;
        If1_2[3] = 0.925053;
        If1_2[4] = 0.960237;
        If1_2[5] = 0.849408;
        If1_2[6] = 0.955052;
        If1_2[7] = 1.28179;
        If1_2[8] = 1.5;
        If1_2[9] = 1;
        If1_2[10] = 0.906849;
        If1_2[11] = 0.897362;
        If1_2[12] = 0.726255;
        If1_2[13] = 0.859764;
        If1_2[14] = 0.855134;
        If1_2[15] = 0.831229;
        If1_2[16] = 0.80831;
        If1_2[17] = 0.786323;
        If1_2[18] = 0.765171;
        If1_2[19] = 1;
        If1_2[20] = 1;
        final double[] If1_3 = new double[21];
        If1[3] = If1_3;
        If1_3[0] = 1;
        If1_3[1] = 1;
        If1_3[2] = 1;
        If1_3[3] = 1;
        If1_3[4] = 1.02256;
        If1_3[5] = 0.693168;
        If1_3[6] = 0.946871;
        If1_3[7] = 1.16446;
        If1_3[8] = 1;
        If1_3[9] = 1;
        If1_3[10] = 1;
        If1_3[11] = 1.01306;
        If1_3[12] = 1;
        If1_3[13] = 1.00532;
        If1_3[14] = 1;
        If1_3[15] = 1;
        If1_3[16] = 1;
        If1_3[17] = 1;
        If1_3[18] = 1;
        If1_3[19] = 1;
        If1_3[20] = 1;
        final double[] If1_4 = new double[21];
        If1[4] = If1_4;
        If1_4[0] = 1;
        If1_4[1] = 1;
        If1_4[2] = 1;
        If1_4[3] = 1;
        If1_4[4] = 1;
        If1_4[5] = 1;
        If1_4[6] = 1;
        If1_4[7] = 1.034787;
        If1_4[8] = 1;
        If1_4[9] = 1;
        If1_4[10] = 1;
        If1_4[11] = 1.0049;
        If1_4[12] = 1;
        If1_4[13] = 1;
        If1_4[14] = 1;
        If1_4[15] = 1;
        If1_4[16] = 1;
        If1_4[17] = 1;
        If1_4[18] = 1;
        If1_4[19] = 1;
        If1_4[20] = 1;
        final double[] If1_5 = new double[21];
        If1[5] = If1_5;
        If1_5[0] = 1;
        If1_5[1] = 1;
        If1_5[2] = 1;
        If1_5[3] = 1;
        If1_5[4] = 1;
        If1_5[5] = 1;
        If1_5[6] = 1;
        If1_5[7] = 1;
        If1_5[8] = 1;
        If1_5[9] = 1;
        If1_5[10] = 1;
        If1_5[11] = 1;
        If1_5[12] = 1;
        If1_5[13] = 1;
        If1_5[14] = 1;
        If1_5[15] = 1;
        If1_5[16] = 1;
        If1_5[17] = 1;
        If1_5[18] = 1;
        If1_5[19] = 1;
        If1_5[20] = 1;
        final double[] If1_6 = new double[21];
        If1[6] = If1_6;
        If1_6[0] = 1;
        If1_6[1] = 1;
        If1_6[2] = 1;
        If1_6[3] = 1;
        If1_6[4] = 1;
        If1_6[5] = 1;
        If1_6[6] = 1;
        If1_6[7] = 1;
        If1_6[8] = 1;
        If1_6[9] = 1;
        If1_6[10] = 1;
        If1_6[11] = 1;
        If1_6[12] = 1;
        If1_6[13] = 1;
        If1_6[14] = 1.008692;
        If1_6[15] = 1.010126;
        If1_6[16] = 1.011501;
        If1_6[17] = 1.012821;
        If1_6[18] = 1.014089;
        If1_6[19] = 1;
        If1_6[20] = 1;
        final double[] If1_7 = new double[21];
        If1[7] = If1_7;
        If1_7[0] = 1;
        If1_7[1] = 1;
        If1_7[2] = 1;
        If1_7[3] = 1;
        If1_7[4] = 1;
        If1_7[5] = 1;
        If1_7[6] = 1;
        If1_7[7] = 1;
        If1_7[8] = 1.1;
        If1_7[9] = 1;
        If1_7[10] = 1.3;
        If1_7[11] = 1.3;
        If1_7[12] = 1;
        If1_7[13] = 1;
        If1_7[14] = 1;
        If1_7[15] = 1;
        If1_7[16] = 1;
        If1_7[17] = 1;
        If1_7[18] = 1;
        If1_7[19] = 1;
        If1_7[20] = 1;
        final double[] If1_8 = new double[21];
        If1[8] = If1_8;
        If1_8[0] = 1;
        If1_8[1] = 1;
        If1_8[2] = 1;
        If1_8[3] = 1;
        If1_8[4] = 1;
        If1_8[5] = 1;
        If1_8[6] = 1;
        If1_8[7] = 1;
        If1_8[8] = 1;
        If1_8[9] = 1;
        If1_8[10] = 1;
        If1_8[11] = 1;
        If1_8[12] = 1;
        If1_8[13] = 1;
        If1_8[14] = 1;
        If1_8[15] = 1;
        If1_8[16] = 1;
        If1_8[17] = 1;
        If1_8[18] = 1;
        If1_8[19] = 1;
        If1_8[20] = 1;
        final double[] If1_9 = new double[21];
        If1[9] = If1_9;
        If1_9[0] = 1;
        If1_9[1] = 1;
        If1_9[2] = 1;
        If1_9[3] = 1;
        If1_9[4] = 1;
        If1_9[5] = 1;
        If1_9[6] = 1;
        If1_9[7] = 1;
        If1_9[8] = 1;
        If1_9[9] = 1;
        If1_9[10] = 1;
        If1_9[11] = 1;
        If1_9[12] = 1;
        If1_9[13] = 1;
        If1_9[14] = 1;
        If1_9[15] = 1;
        If1_9[16] = 1;
        If1_9[17] = 1;
        If1_9[18] = 1;
        If1_9[19] = 1;
        If1_9[20] = 1;
        final double[] If1_10 = new double[21];
        If1[10] = If1_10;
        If1_10[0] = 1;
        If1_10[1] = 1;
        If1_10[2] = 1;
        If1_10[3] = 1;
        If1_10[4] = 1;
        If1_10[5] = 1;
        If1_10[6] = 1;
        If1_10[7] = 1;
        If1_10[8] = 1;
        If1_10[9] = 1;
        If1_10[10] = 1;
        If1_10[11] = 1;
        If1_10[12] = 1;
        If1_10[13] = 1;
        If1_10[14] = 1;
        If1_10[15] = 1;
        If1_10[16] = 1;
        If1_10[17] = 1;
        If1_10[18] = 1;
        If1_10[19] = 1;
        If1_10[20] = 1;
        final double[] If1_11 = new double[21];
        If1[11] = If1_11;
        If1_11[0] = 1;
        If1_11[1] = 1;
        If1_11[2] = 1;
        If1_11[3] = 1;
        If1_11[4] = 1;
        If1_11[5] = 1;
        If1_11[6] = 1;
        If1_11[7] = 1;
        If1_11[8] = 1;
        If1_11[9] = 1;
        If1_11[10] = 1;
        If1_11[11] = 1;
        If1_11[12] = 1;
        If1_11[13] = 1;
        If1_11[14] = 1;
        If1_11[15] = 1;
        If1_11[16] = 1;
        If1_11[17] = 1;
        If1_11[18] = 1;
        If1_11[19] = 1;
        If1_11[20] = 1;
        final double[] If1_12 = new double[21];
        If1[12] = If1_12;
        If1_12[0] = 1;
        If1_12[1] = 1;
        If1_12[2] = 1;
        If1_12[3] = 1;
        If1_12[4] = 1;
        If1_12[5] = 1;
        If1_12[6] = 1;
        If1_12[7] = 1;
        If1_12[8] = 1;
        If1_12[9] = 1;
        If1_12[10] = 1;
        If1_12[11] = 1;
        If1_12[12] = 1;
        If1_12[13] = 1;
        If1_12[14] = 1;
        If1_12[15] = 1;
        If1_12[16] = 1;
        If1_12[17] = 1;
        If1_12[18] = 1;
        If1_12[19] = 1;
        If1_12[20] = 1;
        final double[] If1_13 = new double[21];
        If1[13] = If1_13;
        If1_13[0] = 1;
        If1_13[1] = 1;
        If1_13[2] = 1;
        If1_13[3] = 1;
        If1_13[4] = 1;
        If1_13[5] = 1;
        If1_13[6] = 1;
        If1_13[7] = 1;
        If1_13[8] = 1;
        If1_13[9] = 1;
        If1_13[10] = 1;
        If1_13[11] = 1;
        If1_13[12] = 1;
        If1_13[13] = 1;
        If1_13[14] = 1;
        If1_13[15] = 1;
        If1_13[16] = 1;
        If1_13[17] = 1;
        If1_13[18] = 1;
        If1_13[19] = 1;
        If1_13[20] = 1;
        final double[] If1_14 = new double[21];
        If1[14] = If1_14;
        If1_14[0] = 1;
        If1_14[1] = 1;
        If1_14[2] = 1;
        If1_14[3] = 1;
        If1_14[4] = 1;
        If1_14[5] = 1;
        If1_14[6] = 1;
        If1_14[7] = 1;
        If1_14[8] = 1;
        If1_14[9] = 1;
        If1_14[10] = 1;
        If1_14[11] = 1;
        If1_14[12] = 1;
        If1_14[13] = 1;
        If1_14[14] = 1;
        If1_14[15] = 1;
        If1_14[16] = 1;
        If1_14[17] = 1;
        If1_14[18] = 1;
        If1_14[19] = 1;
        If1_14[20] = 1;
        final double[] If1_15 = new double[21];
        If1[15] = If1_15;
        If1_15[0] = 1;
        If1_15[1] = 1;
        If1_15[2] = 1;
        If1_15[3] = 1;
        If1_15[4] = 1;
        If1_15[5] = 1;
        If1_15[6] = 1;
        If1_15[7] = 1;
        If1_15[8] = 1;
        If1_15[9] = 1;
        If1_15[10] = 1;
        If1_15[11] = 1;
        If1_15[12] = 1;
        If1_15[13] = 1;
        If1_15[14] = 1;
        If1_15[15] = 1;
        If1_15[16] = 1;
        If1_15[17] = 1;
        If1_15[18] = 1;
        If1_15[19] = 1;
        If1_15[20] = 1;
        final double[] If1_16 = new double[21];
        If1[16] = If1_16;
        If1_16[0] = 1;
        If1_16[1] = 1;
        If1_16[2] = 1;
        If1_16[3] = 1;
        If1_16[4] = 1;
        If1_16[5] = 1;
        If1_16[6] = 1;
        If1_16[7] = 1;
        If1_16[8] = 1;
        If1_16[9] = 1;
        If1_16[10] = 1;
        If1_16[11] = 1;
        If1_16[12] = 1;
        If1_16[13] = 1;
        If1_16[14] = 1;
        If1_16[15] = 1;
        If1_16[16] = 1;
        If1_16[17] = 1;
        If1_16[18] = 1;
        If1_16[19] = 1;
        If1_16[20] = 1;
        final double[] If1_17 = new double[21];
        If1[17] = If1_17;
        If1_17[0] = 1;
        If1_17[1] = 1;
        If1_17[2] = 1;
        If1_17[3] = 1;
        If1_17[4] = 1;
        If1_17[5] = 1;
        If1_17[6] = 1;
        If1_17[7] = 1;
        If1_17[8] = 1;
        If1_17[9] = 1;
        If1_17[10] = 1;
        If1_17[11] = 1;
        If1_17[12] = 1;
        If1_17[13] = 1;
        If1_17[14] = 1;
        If1_17[15] = 1;
        If1_17[16] = 1;
        If1_17[17] = 1;
        If1_17[18] = 1;
        If1_17[19] = 1;
        If1_17[20] = 1;
        final double[] If1_18 = new double[21];
        If1[18] = If1_18;
        If1_18[0] = 1;
        If1_18[1] = 1;
        If1_18[2] = 1;
        If1_18[3] = 1;
        If1_18[4] = 1;
        If1_18[5] = 1;
        If1_18[6] = 1;
        If1_18[7] = 1;
        If1_18[8] = 1;
        If1_18[9] = 1;
        If1_18[10] = 1;
        If1_18[11] = 1;
        If1_18[12] = 1;
        If1_18[13] = 1;
        If1_18[14] = 1;
        If1_18[15] = 1;
        If1_18[16] = 1;
        If1_18[17] = 1;
        If1_18[18] = 1;
        If1_18[19] = 1;
        If1_18[20] = 1;
        final double[] If1_19 = new double[21];
        If1[19] = If1_19;
        If1_19[0] = 1;
        If1_19[1] = 1;
        If1_19[2] = 1;
        If1_19[3] = 1;
        If1_19[4] = 1;
        If1_19[5] = 1;
        If1_19[6] = 1;
        If1_19[7] = 1;
        If1_19[8] = 1;
        If1_19[9] = 1;
        If1_19[10] = 1;
        If1_19[11] = 1;
        If1_19[12] = 1;
        If1_19[13] = 1;
        If1_19[14] = 1;
        If1_19[15] = 1;
        If1_19[16] = 1;
        If1_19[17] = 1;
        If1_19[18] = 1;
        If1_19[19] = 1;
        If1_19[20] = 1;
        final double[] If1_20 = new double[21];
        If1[20] = If1_20;
        If1_20[0] = 1;
        If1_20[1] = 1;
        If1_20[2] = 1;
        If1_20[3] = 1;
        If1_20[4] = 1;
        If1_20[5] = 1;
        If1_20[6] = 1;
        If1_20[7] = 1;
        If1_20[8] = 1;
        If1_20[9] = 1;
        If1_20[10] = 1;
        If1_20[11] = 1;
        If1_20[12] = 1;
        If1_20[13] = 1;
        If1_20[14] = 1;
        If1_20[15] = 1;
        If1_20[16] = 1;
        If1_20[17] = 1;
        If1_20[18] = 1;
        If1_20[19] = 1;
        If1_20[20] = 1;

        // Second pair table, read only above the diagonal, in the energy correction as If2^5 - 1.
        // An entry of 1 adds nothing, so rows made entirely of ones leave those pairs uncorrected.
        final double[][] If2 = new double[21][];
        final double[] If2_0 = new double[21];
        If2[0] = If2_0;
        If2_0[0] = 1;
        If2_0[1] = 0.886106;
        If2_0[2] = 0.963827;
        If2_0[3] = 1;
        If2_0[4] = 0.990877;
        If2_0[5] = 1;
        If2_0[6] = 0.736833;
        If2_0[7] = 1.15639;
        If2_0[8] = 1;
        If2_0[9] = 1;
        If2_0[10] = 1;
        If2_0[11] = 0.992291;
        If2_0[12] = 1;
        If2_0[13] = 1.00367;
        If2_0[14] = 1.302576;
        If2_0[15] = 1.191904;
        If2_0[16] = 1.205769;
        If2_0[17] = 1.219634;
        If2_0[18] = 1.233498;
        If2_0[19] = 1;
        If2_0[20] = 1;
        final double[] If2_1 = new double[21];
        If2[1] = If2_1;
        If2_1[0] = 1;
        If2_1[1] = 1;
        If2_1[2] = 0.835058;
        If2_1[3] = 0.816431;
        If2_1[4] = 0.915502;
        If2_1[5] = 1;
        If2_1[6] = 0.993476;
        If2_1[7] = 0.408838;
        If2_1[8] = 1;
        If2_1[9] = 1;
        If2_1[10] = 1;
        If2_1[11] = 0.993556;
        If2_1[12] = 1;
        If2_1[13] = 1;
        If2_1[14] = 1;
        If2_1[15] = 1;
        If2_1[16] = 1;
        If2_1[17] = 1;
        If2_1[18] = 1;
        If2_1[19] = 1;
        If2_1[20] = 1;
        final double[] If2_2 = new double[21];
        If2[2] = If2_2;
        If2_2[0] = 1;
        If2_2[1] = 1;
        If2_2[2] = 1;
        If2_2[3] = 0.96987;
        If2_2[4] = 1;
        If2_2[5] = 1;
        If2_2[6] = 1.04529;
        If2_2[7] = 1;
        If2_2[8] = 0.9;
        If2_2[9] = 1;
        If2_2[10] = 1;
        If2_2[11] = 1;
        If2_2[12] = 1;
        If2_2[13] = 1;
        If2_2[14] = 1.066638;
        If2_2[15] = 1.077634;
        If2_2[16] = 1.088178;
        If2_2[17] = 1.098291;
        If2_2[18] = 1.108021;
        If2_2[19] = 1;
        If2_2[20] = 1;
        final double[] If2_3 = new double[21];
        If2[3] = If2_3;
        If2_3[0] = 1;
        If2_3[1] = 1;
        If2_3[2] = 1;
        If2_3[3] = 1;
        If2_3[4] = 1.065173;
        If2_3[5] = 1;
        If2_3[6] = 0.971926;
        If2_3[7] = 1.61666;
        If2_3[8] = 1;
        If2_3[9] = 1;
        If2_3[10] = 1.25;
        If2_3[11] = 1.25;
        If2_3[12] = 1.25;
        If2_3[13] = 1.25;
        If2_3[14] = 1;
        If2_3[15] = 1;
        If2_3[16] = 1;
        If2_3[17] = 1;
        If2_3[18] = 1;
        If2_3[19] = 1;
        If2_3[20] = 1;
        final double[] If2_4 = new double[21];
        If2[4] = If2_4;
        If2_4[0] = 1;
        If2_4[1] = 1;
        If2_4[2] = 1;
        If2_4[3] = 1;
        If2_4[4] = 1;
        If2_4[5] = 1;
        If2_4[6] = 1;
        If2_4[7] = 1;
        If2_4[8] = 1;
        If2_4[9] = 1;
        If2_4[10] = 1;
        If2_4[11] = 1;
        If2_4[12] = 1;
        If2_4[13] = 1;
        If2_4[14] = 1;
        If2_4[15] = 1;
        If2_4[16] = 1;
        If2_4[17] = 1;
        If2_4[18] = 1;
        If2_4[19] = 1;
        If2_4[20] = 1;
        final double[] If2_5 = new double[21];
        If2[5] = If2_5;
        If2_5[0] = 1;
        If2_5[1] = 1;
        If2_5[2] = 1;
        If2_5[3] = 1;
        If2_5[4] = 1;
        If2_5[5] = 1;
        If2_5[6] = 1;
        If2_5[7] = 1;
        If2_5[8] = 1;
        If2_5[9] = 1;
        If2_5[10] = 1;
        If2_5[11] = 1;
        If2_5[12] = 1;
        If2_5[13] = 1;
        If2_5[14] = 1;
        If2_5[15] = 1;
        If2_5[16] = 1;
        If2_5[17] = 1;
        If2_5[18] = 1;
        If2_5[19] = 1;
        If2_5[20] = 1;
        final double[] If2_6 = new double[21];
        If2[6] = If2_6;
        If2_6[0] = 1;
        If2_6[1] = 1;
        If2_6[2] = 1;
        If2_6[3] = 1;
        If2_6[4] = 1;
        If2_6[5] = 1;
        If2_6[6] = 1;
        If2_6[7] = 1;
        If2_6[8] = 1;
        If2_6[9] = 1;
        If2_6[10] = 1;
        If2_6[11] = 1;
        If2_6[12] = 1;
        If2_6[13] = 1;
        If2_6[14] = 1.028973;
        If2_6[15] = 1.033754;
        If2_6[16] = 1.038338;
        If2_6[17] = 1.042735;
        If2_6[18] = 1.046966;
        If2_6[19] = 1;
        If2_6[20] = 1;
        final double[] If2_7 = new double[21];
        If2[7] = If2_7;
        If2_7[0] = 1;
        If2_7[1] = 1;
        If2_7[2] = 1;
        If2_7[3] = 1;
        If2_7[4] = 1;
        If2_7[5] = 1;
        If2_7[6] = 1;
        If2_7[7] = 1;
        If2_7[8] = 1;
        If2_7[9] = 1;
        If2_7[10] = 1;
        If2_7[11] = 1;
        If2_7[12] = 1;
        If2_7[13] = 1;
        If2_7[14] = 1;
        If2_7[15] = 1;
        If2_7[16] = 1;
        If2_7[17] = 1;
        If2_7[18] = 1;
        If2_7[19] = 1;
        If2_7[20] = 1;
        final double[] If2_8 = new double[21];
        If2[8] = If2_8;
        If2_8[0] = 1;
        If2_8[1] = 1;
        If2_8[2] = 1;
        If2_8[3] = 1;
        If2_8[4] = 1;
        If2_8[5] = 1;
        If2_8[6] = 1;
        If2_8[7] = 1;
        If2_8[8] = 1;
        If2_8[9] = 1;
        If2_8[10] = 1;
        If2_8[11] = 1;
        If2_8[12] = 1;
        If2_8[13] = 1;
        If2_8[14] = 1;
        If2_8[15] = 1;
        If2_8[16] = 1;
        If2_8[17] = 1;
        If2_8[18] = 1;
        If2_8[19] = 1;
        If2_8[20] = 1;
        final double[] If2_9 = new double[21];
        If2[9] = If2_9;
        If2_9[0] = 1;
        If2_9[1] = 1;
        If2_9[2] = 1;
        If2_9[3] = 1;
        If2_9[4] = 1;
        If2_9[5] = 1;
        If2_9[6] = 1;
        If2_9[7] = 1;
        If2_9[8] = 1;
        If2_9[9] = 1;
        If2_9[10] = 1;
        If2_9[11] = 1;
        If2_9[12] = 1;
        If2_9[13] = 1;
        If2_9[14] = 1;
        If2_9[15] = 1;
        If2_9[16] = 1;
        If2_9[17] = 1;
        If2_9[18] = 1;
        If2_9[19] = 1;
        If2_9[20] = 1;
        final double[] If2_10 = new double[21];
        If2[10] = If2_10;
        If2_10[0] = 1;
        If2_10[1] = 1;
        If2_10[2] = 1;
        If2_10[3] = 1;
        If2_10[4] = 1;
        If2_10[5] = 1;
        If2_10[6] = 1;
        If2_10[7] = 1;
        If2_10[8] = 1;
        If2_10[9] = 1;
        If2_10[10] = 1;
        If2_10[11] = 1;
        If2_10[12] = 1;
        If2_10[13] = 1;
        If2_10[14] = 1;
        If2_10[15] = 1;
        If2_10[16] = 1;
        If2_10[17] = 1;
        If2_10[18] = 1;
        If2_10[19] = 1;
        If2_10[20] = 1;
        final double[] If2_11 = new double[21];
        If2[11] = If2_11;
        If2_11[0] = 1;
        If2_11[1] = 1;
        If2_11[2] = 1;
        If2_11[3] = 1;
        If2_11[4] = 1;
        If2_11[5] = 1;
        If2_11[6] = 1;
        If2_11[7] = 1;
        If2_11[8] = 1;
        If2_11[9] = 1;
        If2_11[10] = 1;
        If2_11[11] = 1;
        If2_11[12] = 1;
        If2_11[13] = 1;
        If2_11[14] = 1;
        If2_11[15] = 1;
        If2_11[16] = 1;
        If2_11[17] = 1;
        If2_11[18] = 1;
        If2_11[19] = 1;
        If2_11[20] = 1;
        final double[] If2_12 = new double[21];
        If2[12] = If2_12;
        If2_12[0] = 1;
        If2_12[1] = 1;
        If2_12[2] = 1;
        If2_12[3] = 1;
        If2_12[4] = 1;
        If2_12[5] = 1;
        If2_12[6] = 1;
        If2_12[7] = 1;
        If2_12[8] = 1;
        If2_12[9] = 1;
        If2_12[10] = 1;
        If2_12[11] = 1;
        If2_12[12] = 1;
        If2_12[13] = 1;
        If2_12[14] = 1;
        If2_12[15] = 1;
        If2_12[16] = 1;
        If2_12[17] = 1;
        If2_12[18] = 1;
        If2_12[19] = 1;
        If2_12[20] = 1;
        final double[] If2_13 = new double[21];
        If2[13] = If2_13;
        If2_13[0] = 1;
        If2_13[1] = 1;
        If2_13[2] = 1;
        If2_13[3] = 1;
        If2_13[4] = 1;
        If2_13[5] = 1;
        If2_13[6] = 1;
        If2_13[7] = 1;
        If2_13[8] = 1;
        If2_13[9] = 1;
        If2_13[10] = 1;
        If2_13[11] = 1;
        If2_13[12] = 1;
        If2_13[13] = 1;
        If2_13[14] = 1;
        If2_13[15] = 1;
        If2_13[16] = 1;
        If2_13[17] = 1;
        If2_13[18] = 1;
        If2_13[19] = 1;
        If2_13[20] = 1;
        final double[] If2_14 = new double[21];
        If2[14] = If2_14;
        If2_14[0] = 1;
        If2_14[1] = 1;
        If2_14[2] = 1;
        If2_14[3] = 1;
        If2_14[4] = 1;
        If2_14[5] = 1;
        If2_14[6] = 1;
        If2_14[7] = 1;
        If2_14[8] = 1;
        If2_14[9] = 1;
        If2_14[10] = 1;
        If2_14[11] = 1;
        If2_14[12] = 1;
        If2_14[13] = 1;
        If2_14[14] = 1;
        If2_14[15] = 1;
        If2_14[16] = 1;
        If2_14[17] = 1;
        If2_14[18] = 1;
        If2_14[19] = 1;
        If2_14[20] = 1;
        final double[] If2_15 = new double[21];
        If2[15] = If2_15;
        If2_15[0] = 1;
        If2_15[1] = 1;
        If2_15[2] = 1;
        If2_15[3] = 1;
        If2_15[4] = 1;
        If2_15[5] = 1;
        If2_15[6] = 1;
        If2_15[7] = 1;
        If2_15[8] = 1;
        If2_15[9] = 1;
        If2_15[10] = 1;
        If2_15[11] = 1;
        If2_15[12] = 1;
        If2_15[13] = 1;
        If2_15[14] = 1;
        If2_15[15] = 1;
        If2_15[16] = 1;
        If2_15[17] = 1;
        If2_15[18] = 1;
        If2_15[19] = 1;
        If2_15[20] = 1;
        final double[] If2_16 = new double[21];
        If2[16] = If2_16;
        If2_16[0] = 1;
        If2_16[1] = 1;
        If2_16[2] = 1;
        If2_16[3] = 1;
        If2_16[4] = 1;
        If2_16[5] = 1;
        If2_16[6] = 1;
        If2_16[7] = 1;
        If2_16[8] = 1;
        If2_16[9] = 1;
        If2_16[10] = 1;
        If2_16[11] = 1;
        If2_16[12] = 1;
        If2_16[13] = 1;
        If2_16[14] = 1;
        If2_16[15] = 1;
        If2_16[16] = 1;
        If2_16[17] = 1;
        If2_16[18] = 1;
        If2_16[19] = 1;
        If2_16[20] = 1;
        final double[] If2_17 = new double[21];
        If2[17] = If2_17;
        If2_17[0] = 1;
        If2_17[1] = 1;
        If2_17[2] = 1;
        If2_17[3] = 1;
        If2_17[4] = 1;
        If2_17[5] = 1;
        If2_17[6] = 1;
        If2_17[7] = 1;
        If2_17[8] = 1;
        If2_17[9] = 1;
        If2_17[10] = 1;
        If2_17[11] = 1;
        If2_17[12] = 1;
        If2_17[13] = 1;
        If2_17[14] = 1;
        If2_17[15] = 1;
        If2_17[16] = 1;
        If2_17[17] = 1;
        If2_17[18] = 1;
        If2_17[19] = 1;
        If2_17[20] = 1;
        final double[] If2_18 = new double[21];
        If2[18] = If2_18;
        If2_18[0] = 1;
        If2_18[1] = 1;
        If2_18[2] = 1;
        If2_18[3] = 1;
        If2_18[4] = 1;
        If2_18[5] = 1;
        If2_18[6] = 1;
        If2_18[7] = 1;
        If2_18[8] = 1;
        If2_18[9] = 1;
        If2_18[10] = 1;
        If2_18[11] = 1;
        If2_18[12] = 1;
        If2_18[13] = 1;
        If2_18[14] = 1;
        If2_18[15] = 1;
        If2_18[16] = 1;
        If2_18[17] = 1;
        If2_18[18] = 1;
        If2_18[19] = 1;
        If2_18[20] = 1;
        final double[] If2_19 = new double[21];
        If2[19] = If2_19;
        If2_19[0] = 1;
        If2_19[1] = 1;
        If2_19[2] = 1;
        If2_19[3] = 1;
        If2_19[4] = 1;
        If2_19[5] = 1;
        If2_19[6] = 1;
        If2_19[7] = 1;
        If2_19[8] = 1;
        If2_19[9] = 1;
        If2_19[10] = 1;
        If2_19[11] = 1;
        If2_19[12] = 1;
        If2_19[13] = 1;
        If2_19[14] = 1;
        If2_19[15] = 1;
        If2_19[16] = 1;
        If2_19[17] = 1;
        If2_19[18] = 1;
        If2_19[19] = 1;
        If2_19[20] = 1;
        final double[] If2_20 = new double[21];
        If2[20] = If2_20;
        If2_20[0] = 1;
        If2_20[1] = 1;
        If2_20[2] = 1;
        If2_20[3] = 1;
        If2_20[4] = 1;
        If2_20[5] = 1;
        If2_20[6] = 1;
        If2_20[7] = 1;
        If2_20[8] = 1;
        If2_20[9] = 1;
        If2_20[10] = 1;
        If2_20[11] = 1;
        If2_20[12] = 1;
        If2_20[13] = 1;
        If2_20[14] = 1;
        If2_20[15] = 1;
        If2_20[16] = 1;
        If2_20[17] = 1;
        If2_20[18] = 1;
        If2_20[19] = 1;
        If2_20[20] = 1;

        // Third pair table, used the same way for the size correction. For each pair above the
        // diagonal, sizeSquared gains 2*xi*xj*(If3^5 - 1)*(si*sj)^2.5.
        final double[][] If3 = new double[21][];
        final double[] If3_0 = new double[21];
        If3[0] = If3_0;
        If3_0[0] = 1;
        If3_0[1] = 1.00363;
        If3_0[2] = 0.995933;
        If3_0[3] = 1;
        If3_0[4] = 1.007619;
        If3_0[5] = 1;
        If3_0[6] = 1.00008;
        If3_0[7] = 1.02326;
        If3_0[8] = 1;
        If3_0[9] = 1;
        If3_0[10] = 1;
        If3_0[11] = 0.997596;
        If3_0[12] = 1;
        If3_0[13] = 1.002529;
        If3_0[14] = 0.982962;
        If3_0[15] = 0.983565;
        If3_0[16] = 0.982707;
        If3_0[17] = 0.981849;
        If3_0[18] = 0.980991;
        If3_0[19] = 1;
        If3_0[20] = 1;
        final double[] If3_1 = new double[21];
        If3[1] = If3_1;
        If3_1[0] = 1;
        If3_1[1] = 1;
        If3_1[2] = 0.982361;
        If3_1[3] = 1.00796;
        If3_1[4] = 1;
        If3_1[5] = 1;
        If3_1[6] = 0.942596;
        If3_1[7] = 1.03227;
        If3_1[8] = 1;
        If3_1[9] = 1;
        If3_1[10] = 1;
        If3_1[11] = 1;
        If3_1[12] = 1;
        If3_1[13] = 1;
        If3_1[14] = 1;
        If3_1[15] = 1;
        If3_1[16] = 1;
        If3_1[17] = 1;
        If3_1[18] = 1;
        If3_1[19] = 1;
        If3_1[20] = 1;
        final double[] If3_2 = new double[21];
        If3[2] = If3_2;
        If3_2[0] = 1;
        If3_2[1] = 1;
        If3_2[2] = 1;
        If3_2[3] = 1.00851;
        If3_2[4] = 1;
        If3_2[5] = 1;
        If3_2[6] = 1.00779;
        If3_2[7] = 1;
        If3_2[8] = 1;
        If3_2[9] = 1;
        If3_2[10] = 1;
        If3_2[11] = 1;
        If3_2[12] = 1;
        If3_2[13] = 1;
        If3_2[14] = 0.910183;
        If3_2[15] = 0.895362;
        If3_2[16] = 0.881152;
        If3_2[17] = 0.86752;
        If3_2[18] = 0.854406;
        If3_2[19] = 1;
        If3_2[20] = 1;
        final double[] If3_3 = new double[21];
        If3[3] = If3_3;
        If3_3[0] = 1;
        If3_3[1] = 1;
        If3_3[2] = 1;
        If3_3[3] = 1;
        If3_3[4] = 0.986893;
        If3_3[5] = 1;
        If3_3[6] = 0.999969;
        If3_3[7] = 1.02034;
        If3_3[8] = 1;
        If3_3[9] = 1;
        If3_3[10] = 1;
        If3_3[11] = 1;
        If3_3[12] = 1;
        If3_3[13] = 1;
        If3_3[14] = 1;
        If3_3[15] = 1;
        If3_3[16] = 1;
        If3_3[17] = 1;
        If3_3[18] = 1;
        If3_3[19] = 1;
        If3_3[20] = 1;
        final double[] If3_4 = new double[21];
        If3[4] = If3_4;
        If3_4[0] = 1;
        If3_4[1] = 1;
        If3_4[2] = 1;
        If3_4[3] = 1;
        If3_4[4] = 1;
        If3_4[5] = 1;
        If3_4[6] = 1;
        If3_4[7] = 1;
        If3_4[8] = 1;
        If3_4[9] = 1;
        If3_4[10] = 1;
        If3_4[11] = 1;
        If3_4[12] = 1;
        If3_4[13] = 1;
        If3_4[14] = 1;
        If3_4[15] = 1;
        If3_4[16] = 1;
        If3_4[17] = 1;
        If3_4[18] = 1;
        If3_4[19] = 1;
        If3_4[20] = 1;
        final double[] If3_5 = new double[21];
        If3[5] = If3_5;
        If3_5[0] = 1;
        If3_5[1] = 1;
        If3_5[2] = 1;
        If3_5[3] = 1;
        If3_5[4] = 1;
        If3_5[5] = 1;
        If3_5[6] = 1;
        If3_5[7] = 1;
        If3_5[8] = 1;
        If3_5[9] = 1;
        If3_5[10] = 1;
        If3_5[11] = 1;
        If3_5[12] = 1;
        If3_5[13] = 1;
        If3_5[14] = 1;
        If3_5[15] = 1;
        If3_5[16] = 1;
        If3_5[17] = 1;
        If3_5[18] = 1;
        If3_5[19] = 1;
        If3_5[20] = 1;
        final double[] If3_6 = new double[21];
        If3[6] = If3_6;
        If3_6[0] = 1;
        If3_6[1] = 1;
        If3_6[2] = 1;
        If3_6[3] = 1;
        If3_6[4] = 1;
        If3_6[5] = 1;
        If3_6[6] = 1;
        If3_6[7] = 1;
        If3_6[8] = 1;
        If3_6[9] = 1;
        If3_6[10] = 1;
        If3_6[11] = 1;
        If3_6[12] = 1;
        If3_6[13] = 1;
        If3_6[14] = 0.96813;
        If3_6[15] = 0.96287;
        If3_6[16] = 0.957828;
        If3_6[17] = 0.952441;
        If3_6[18] = 0.948338;
        If3_6[19] = 1;
        If3_6[20] = 1;
        final double[] If3_7 = new double[21];
        If3[7] = If3_7;
        If3_7[0] = 1;
        If3_7[1] = 1;
        If3_7[2] = 1;
        If3_7[3] = 1;
        If3_7[4] = 1;
        If3_7[5] = 1;
        If3_7[6] = 1;
        If3_7[7] = 1;
        If3_7[8] = 1;
        If3_7[9] = 1;
        If3_7[10] = 1;
        If3_7[11] = 1;
        If3_7[12] = 1;
        If3_7[13] = 1;
        If3_7[14] = 1;
        If3_7[15] = 1;
        If3_7[16] = 1;
        If3_7[17] = 1;
        If3_7[18] = 1;
        If3_7[19] = 1;
        If3_7[20] = 1;
        final double[] If3_8 = new double[21];
        If3[8] = If3_8;
        If3_8[0] = 1;
        If3_8[1] = 1;
        If3_8[2] = 1;
        If3_8[3] = 1;
        If3_8[4] = 1;
        If3_8[5] = 1;
        If3_8[6] = 1;
        If3_8[7] = 1;
        If3_8[8] = 1;
        If3_8[9] = 1;
        If3_8[10] = 1;
        If3_8[11] = 1;
        If3_8[12] = 1;
        If3_8[13] = 1;
        If3_8[14] = 1;
        If3_8[15] = 1;
        If3_8[16] = 1;
        If3_8[17] = 1;
        If3_8[18] = 1;
        If3_8[19] = 1;
        If3_8[20] = 1;
        final double[] If3_9 = new double[21];
        If3[9] = If3_9;
        If3_9[0] = 1;
        If3_9[1] = 1;
        If3_9[2] = 1;
        If3_9[3] = 1;
        If3_9[4] = 1;
        If3_9[5] = 1;
        If3_9[6] = 1;
        If3_9[7] = 1;
        If3_9[8] = 1;
        If3_9[9] = 1;
        If3_9[10] = 1;
        If3_9[11] = 1;
        If3_9[12] = 1;
        If3_9[13] = 1;
        If3_9[14] = 1;
        If3_9[15] = 1;
        If3_9[16] = 1;
        If3_9[17] = 1;
        If3_9[18] = 1;
        If3_9[19] = 1;
        If3_9[20] = 1;
        final double[] If3_10 = new double[21];
        If3[10] = If3_10;
        If3_10[0] = 1;
        If3_10[1] = 1;
        If3_10[2] = 1;
        If3_10[3] = 1;
        If3_10[4] = 1;
        If3_10[5] = 1;
        If3_10[6] = 1;
        If3_10[7] = 1;
        If3_10[8] = 1;
        If3_10[9] = 1;
        If3_10[10] = 1;
        If3_10[11] = 1;
        If3_10[12] = 1;
        If3_10[13] = 1;
        If3_10[14] = 1;
        If3_10[15] = 1;
        If3_10[16] = 1;
        If3_10[17] = 1;
        If3_10[18] = 1;
        If3_10[19] = 1;
        If3_10[20] = 1;
        final double[] If3_11 = new double[21];
        If3[11] = If3_11;
        If3_11[0] = 1;
        If3_11[1] = 1;
        If3_11[2] = 1;
        If3_11[3] = 1;
        If3_11[4] = 1;
        If3_11[5] = 1;
        If3_11[6] = 1;
        If3_11[7] = 1;
        If3_11[8] = 1;
        If3_11[9] = 1;
        If3_11[10] = 1;
        If3_11[11] = 1;
        If3_11[12] = 1;
        If3_11[13] = 1;
        If3_11[14] = 1;
        If3_11[15] = 1;
        If3_11[16] = 1;
        If3_11[17] = 1;
        If3_11[18] = 1;
        If3_11[19] = 1;
        If3_11[20] = 1;
        final double[] If3_12 = new double[21];
        If3[12] = If3_12;
        If3_12[0] = 1;
        If3_12[1] = 1;
        If3_12[2] = 1;
        If3_12[3] = 1;
        If3_12[4] = 1;
        If3_12[5] = 1;
        If3_12[6] = 1;
        If3_12[7] = 1;
        If3_12[8] = 1;
        If3_12[9] = 1;
        If3_12[10] = 1;
        If3_12[11] = 1;
        If3_12[12] = 1;
        If3_12[13] = 1;
        If3_12[14] = 1;
        If3_12[15] = 1;
        If3_12[16] = 1;
        If3_12[17] = 1;
        If3_12[18] = 1;
        If3_12[19] = 1;
        If3_12[20] = 1;
        final double[] If3_13 = new double[21];
        If3[13] = If3_13;
        If3_13[0] = 1;
        If3_13[1] = 1;
        If3_13[2] = 1;
        If3_13[3] = 1;
        If3_13[4] = 1;
        If3_13[5] = 1;
        If3_13[6] = 1;
        If3_13[7] = 1;
        If3_13[8] = 1;
        If3_13[9] = 1;
        If3_13[10] = 1;
        If3_13[11] = 1;
        If3_13[12] = 1;
        If3_13[13] = 1;
        If3_13[14] = 1;
        If3_13[15] = 1;
        If3_13[16] = 1;
        If3_13[17] = 1;
        If3_13[18] = 1;
        If3_13[19] = 1;
        If3_13[20] = 1;
        final double[] If3_14 = new double[21];
        If3[14] = If3_14;
        If3_14[0] = 1;
        If3_14[1] = 1;
        If3_14[2] = 1;
        If3_14[3] = 1;
        If3_14[4] = 1;
        If3_14[5] = 1;
        If3_14[6] = 1;
        If3_14[7] = 1;
        If3_14[8] = 1;
        If3_14[9] = 1;
        If3_14[10] = 1;
        If3_14[11] = 1;
        If3_14[12] = 1;
        If3_14[13] = 1;
        If3_14[14] = 1;
        If3_14[15] = 1;
        If3_14[16] = 1;
        If3_14[17] = 1;
        If3_14[18] = 1;
        If3_14[19] = 1;
        If3_14[20] = 1;
        final double[] If3_15 = new double[21];
        If3[15] = If3_15;
        If3_15[0] = 1;
        If3_15[1] = 1;
        If3_15[2] = 1;
        If3_15[3] = 1;
        If3_15[4] = 1;
        If3_15[5] = 1;
        If3_15[6] = 1;
        If3_15[7] = 1;
        If3_15[8] = 1;
        If3_15[9] = 1;
        If3_15[10] = 1;
        If3_15[11] = 1;
        If3_15[12] = 1;
        If3_15[13] = 1;
        If3_15[14] = 1;
        If3_15[15] = 1;
        If3_15[16] = 1;
        If3_15[17] = 1;
        If3_15[18] = 1;
        If3_15[19] = 1;
        If3_15[20] = 1;
        final double[] If3_16 = new double[21];
        If3[16] = If3_16;
        If3_16[0] = 1;
        If3_16[1] = 1;
        If3_16[2] = 1;
        If3_16[3] = 1;
        If3_16[4] = 1;
        If3_16[5] = 1;
        If3_16[6] = 1;
        If3_16[7] = 1;
        If3_16[8] = 1;
        If3_16[9] = 1;
        If3_16[10] = 1;
        If3_16[11] = 1;
        If3_16[12] = 1;
        If3_16[13] = 1;
        If3_16[14] = 1;
        If3_16[15] = 1;
        If3_16[16] = 1;
        If3_16[17] = 1;
        If3_16[18] = 1;
        If3_16[19] = 1;
        If3_16[20] = 1;
        final double[] If3_17 = new double[21];
        If3[17] = If3_17;
        If3_17[0] = 1;
        If3_17[1] = 1;
        If3_17[2] = 1;
        If3_17[3] = 1;
        If3_17[4] = 1;
        If3_17[5] = 1;
        If3_17[6] = 1;
        If3_17[7] = 1;
        If3_17[8] = 1;
        If3_17[9] = 1;
        If3_17[10] = 1;
        If3_17[11] = 1;
        If3_17[12] = 1;
        If3_17[13] = 1;
        If3_17[14] = 1;
        If3_17[15] = 1;
        If3_17[16] = 1;
        If3_17[17] = 1;
        If3_17[18] = 1;
        If3_17[19] = 1;
        If3_17[20] = 1;
        final double[] If3_18 = new double[21];
        If3[18] = If3_18;
        If3_18[0] = 1;
        If3_18[1] = 1;
        If3_18[2] = 1;
        If3_18[3] = 1;
        If3_18[4] = 1;
        If3_18[5] = 1;
        If3_18[6] = 1;
        If3_18[7] = 1;
        If3_18[8] = 1;
        If3_18[9] = 1;
        If3_18[10] = 1;
        If3_18[11] = 1;
        If3_18[12] = 1;
        If3_18[13] = 1;
        If3_18[14] = 1;
        If3_18[15] = 1;
        If3_18[16] = 1;
        If3_18[17] = 1;
        If3_18[18] = 1;
        If3_18[19] = 1;
        If3_18[20] = 1;
        final double[] If3_19 = new double[21];
        If3[19] = If3_19;
        If3_19[0] = 1;
        If3_19[1] = 1;
        If3_19[2] = 1;
        If3_19[3] = 1;
        If3_19[4] = 1;
        If3_19[5] = 1;
        If3_19[6] = 1;
        If3_19[7] = 1;
        If3_19[8] = 1;
        If3_19[9] = 1;
        If3_19[10] = 1;
        If3_19[11] = 1;
        If3_19[12] = 1;
        If3_19[13] = 1;
        If3_19[14] = 1;
        If3_19[15] = 1;
        If3_19[16] = 1;
        If3_19[17] = 1;
        If3_19[18] = 1;
        If3_19[19] = 1;
        If3_19[20] = 1;
        final double[] If3_20 = new double[21];
        If3[20] = If3_20;
        If3_20[0] = 1;
        If3_20[1] = 1;
        If3_20[2] = 1;
        If3_20[3] = 1;
        If3_20[4] = 1;
        If3_20[5] = 1;
        If3_20[6] = 1;
        If3_20[7] = 1;
        If3_20[8] = 1;
        If3_20[9] = 1;
        If3_20[10] = 1;
        If3_20[11] = 1;
        If3_20[12] = 1;
        If3_20[13] = 1;
        If3_20[14] = 1;
        If3_20[15] = 1;
        If3_20[16] = 1;
        If3_20[17] = 1;
        If3_20[18] = 1;
        If3_20[19] = 1;
        If3_20[20] = 1;

        // Fourth pair table. It enters the mixture orientation correction as If4 - 1 and
        // multiplies the averaged pair orientation gij in v.
        final double[][] If4 = new double[21][];
        final double[] If4_0 = new double[21];
        If4[0] = If4_0;
        If4_0[0] = 1;
        If4_0[1] = 1;
        If4_0[2] = 0.807653;
        If4_0[3] = 1;
        If4_0[4] = 1;
        If4_0[5] = 1;
        If4_0[6] = 1;
        If4_0[7] = 1.95731;
        If4_0[8] = 1;
        If4_0[9] = 1;
        If4_0[10] = 1;
        If4_0[11] = 1;
        If4_0[12] = 1;
        If4_0[13] = 1;
        If4_0[14] = 1;
        If4_0[15] = 1;
        If4_0[16] = 1;
        If4_0[17] = 1;
        If4_0[18] = 1;
        If4_0[19] = 1;
        If4_0[20] = 1;
        final double[] If4_1 = new double[21];
        If4[1] = If4_1;
        If4_1[0] = 1;
        If4_1[1] = 1;
        If4_1[2] = 0.982746;
        If4_1[3] = 1;
        If4_1[4] = 1;
        If4_1[5] = 1;
        If4_1[6] = 1;
        If4_1[7] = 1;
        If4_1[8] = 1;
        If4_1[9] = 1;
        If4_1[10] = 1;
        If4_1[11] = 1;
        If4_1[12] = 1;
        If4_1[13] = 1;
        If4_1[14] = 1;
        If4_1[15] = 1;
        If4_1[16] = 1;
        If4_1[17] = 1;
        If4_1[18] = 1;
        If4_1[19] = 1;
        If4_1[20] = 1;
        final double[] If4_2 = new double[21];
        If4[2] = If4_2;
        If4_2[0] = 1;
        If4_2[1] = 1;
        If4_2[2] = 1;
        If4_2[3] = 0.370296;
        If4_2[4] = 1;
        If4_2[5] = 1.67309;
        If4_2[6] = 1;
        If4_2[7] = 1;
        If4_2[8] = 1;
        If4_2[9] = 1;
        If4_2[10] = 1;
        If4_2[11] = 1;
        If4_2[12] = 1;
        If4_2[13] = 1;
        If4_2[14] = 1;
        If4_2[15] = 1;
        If4_2[16] = 1;
        If4_2[17] = 1;
        If4_2[18] = 1;
        If4_2[19] = 1;
        If4_2[20] = 1;
        final double[] If4_3 = new double[21];
        If4[3] = If4_3;
        If4_3[0] = 1;
        If4_3[1] = 1;
        If4_3[2] = 1;
        If4_3[3] = 1;
        If4_3[4] = 1;
        If4_3[5] = 1;
        If4_3[6] = 1;
        If4_3[7] = 1;
        If4_3[8] = 1;
        If4_3[9] = 1;
        If4_3[10] = 1;
        If4_3[11] = 1;
        If4_3[12] = 1;
        If4_3[13] = 1;
        If4_3[14] = 1;
        If4_3[15] = 1;
        If4_3[16] = 1;
        If4_3[17] = 1;
        If4_3[18] = 1;
        If4_3[19] = 1;
        If4_3[20] = 1;
        final double[] If4_4 = new double[21];
        If4[4] = If4_4;
        If4_4[0] = 1;
        If4_4[1] = 1;
        If4_4[2] = 1;
        If4_4[3] = 1;
        If4_4[4] = 1;
        If4_4[5] = 1;
        If4_4[6] = 1;
        If4_4[7] = 1;
        If4_4[8] = 1;
        If4_4[9] = 1;
        If4_4[10] = 1;
        If4_4[11] = 1;
        If4_4[12] = 1;
        If4_4[13] = 1;
        If4_4[14] = 1;
        If4_4[15] = 1;
        If4_4[16] = 1;
        If4_4[17] = 1;
        If4_4[18] = 1;
        If4_4[19] = 1;
        If4_4[20] = 1;
        final double[] If4_5 = new double[21];
        If4[5] = If4_5;
        If4_5[0] = 1;
        If4_5[1] = 1;
        If4_5[2] = 1;
        If4_5[3] = 1;
        If4_5[4] = 1;
        If4_5[5] = 1;
        If4_5[6] = 1;
        If4_5[7] = 1;
        If4_5[8] = 1;
        If4_5[9] = 1;
        If4_5[10] = 1;
        If4_5[11] = 1;
        If4_5[12] = 1;
        If4_5[13] = 1;
        If4_5[14] = 1;
        If4_5[15] = 1;
        If4_5[16] = 1;
        If4_5[17] = 1;
        If4_5[18] = 1;
        If4_5[19] = 1;
        If4_5[20] = 1;
        final double[] If4_6 = new double[21];
        If4[6] = If4_6;
        If4_6[0] = 1;
        If4_6[1] = 1;
        If4_6[2] = 1;
        If4_6[3] = 1;
        If4_6[4] = 1;
        If4_6[5] = 1;
        If4_6[6] = 1;
        If4_6[7] = 1;
        If4_6[8] = 1;
        If4_6[9] = 1;
        If4_6[10] = 1;
        If4_6[11] = 1;
        If4_6[12] = 1;
        If4_6[13] = 1;
        If4_6[14] = 1;
        If4_6[15] = 1;
        If4_6[16] = 1;
        If4_6[17] = 1;
        If4_6[18] = 1;
        If4_6[19] = 1;
        If4_6[20] = 1;
        final double[] If4_7 = new double[21];
        If4[7] = If4_7;
        If4_7[0] = 1;
        If4_7[1] = 1;
        If4_7[2] = 1;
        If4_7[3] = 1;
        If4_7[4] = 1;
        If4_7[5] = 1;
        If4_7[6] = 1;
        If4_7[7] = 1;
        If4_7[8] = 1;
        If4_7[9] = 1;
        If4_7[10] = 1;
        If4_7[11] = 1;
        If4_7[12] = 1;
        If4_7[13] = 1;
        If4_7[14] = 1;
        If4_7[15] = 1;
        If4_7[16] = 1;
        If4_7[17] = 1;
        If4_7[18] = 1;
        If4_7[19] = 1;
        If4_7[20] = 1;
        final double[] If4_8 = new double[21];
        If4[8] = If4_8;
        If4_8[0] = 1;
        If4_8[1] = 1;
        If4_8[2] = 1;
        If4_8[3] = 1;
        If4_8[4] = 1;
        If4_8[5] = 1;
        If4_8[6] = 1;
        If4_8[7] = 1;
        If4_8[8] = 1;
        If4_8[9] = 1;
        If4_8[10] = 1;
        If4_8[11] = 1;
        If4_8[12] = 1;
        If4_8[13] = 1;
        If4_8[14] = 1;
        If4_8[15] = 1;
        If4_8[16] = 1;
        If4_8[17] = 1;
        If4_8[18] = 1;
        If4_8[19] = 1;
        If4_8[20] = 1;
        final double[] If4_9 = new double[21];
        If4[9] = If4_9;
        If4_9[0] = 1;
        If4_9[1] = 1;
        If4_9[2] = 1;
        If4_9[3] = 1;
        If4_9[4] = 1;
        If4_9[5] = 1;
        If4_9[6] = 1;
        If4_9[7] = 1;
        If4_9[8] = 1;
        If4_9[9] = 1;
        If4_9[10] = 1;
        If4_9[11] = 1;
        If4_9[12] = 1;
        If4_9[13] = 1;
        If4_9[14] = 1;
        If4_9[15] = 1;
        If4_9[16] = 1;
        If4_9[17] = 1;
        If4_9[18] = 1;
        If4_9[19] = 1;
        If4_9[20] = 1;
        final double[] If4_10 = new double[21];
        If4[10] = If4_10;
        If4_10[0] = 1;
        If4_10[1] = 1;
        If4_10[2] = 1;
        If4_10[3] = 1;
        If4_10[4] = 1;
        If4_10[5] = 1;
        If4_10[6] = 1;
        If4_10[7] = 1;
        If4_10[8] = 1;
        If4_10[9] = 1;
        If4_10[10] = 1;
        If4_10[11] = 1;
        If4_10[12] = 1;
        If4_10[13] = 1;
        If4_10[14] = 1;
        If4_10[15] = 1;
        If4_10[16] = 1;
        If4_10[17] = 1;
        If4_10[18] = 1;
        If4_10[19] = 1;
        If4_10[20] = 1;
        final double[] If4_11 = new double[21];
        If4[11] = If4_11;
        If4_11[0] = 1;
        If4_11[1] = 1;
        If4_11[2] = 1;
        If4_11[3] = 1;
        If4_11[4] = 1;
        If4_11[5] = 1;
        If4_11[6] = 1;
        If4_11[7] = 1;
        If4_11[8] = 1;
        If4_11[9] = 1;
        If4_11[10] = 1;
        If4_11[11] = 1;
        If4_11[12] = 1;
        If4_11[13] = 1;
        If4_11[14] = 1;
        If4_11[15] = 1;
        If4_11[16] = 1;
        If4_11[17] = 1;
        If4_11[18] = 1;
        If4_11[19] = 1;
        If4_11[20] = 1;
        final double[] If4_12 = new double[21];
        If4[12] = If4_12;
        If4_12[0] = 1;
        If4_12[1] = 1;
        If4_12[2] = 1;
        If4_12[3] = 1;
        If4_12[4] = 1;
        If4_12[5] = 1;
        If4_12[6] = 1;
        If4_12[7] = 1;
        If4_12[8] = 1;
        If4_12[9] = 1;
        If4_12[10] = 1;
        If4_12[11] = 1;
        If4_12[12] = 1;
        If4_12[13] = 1;
        If4_12[14] = 1;
        If4_12[15] = 1;
        If4_12[16] = 1;
        If4_12[17] = 1;
        If4_12[18] = 1;
        If4_12[19] = 1;
        If4_12[20] = 1;
        final double[] If4_13 = new double[21];
        If4[13] = If4_13;
        If4_13[0] = 1;
        If4_13[1] = 1;
        If4_13[2] = 1;
        If4_13[3] = 1;
        If4_13[4] = 1;
        If4_13[5] = 1;
        If4_13[6] = 1;
        If4_13[7] = 1;
        If4_13[8] = 1;
        If4_13[9] = 1;
        If4_13[10] = 1;
        If4_13[11] = 1;
        If4_13[12] = 1;
        If4_13[13] = 1;
        If4_13[14] = 1;
        If4_13[15] = 1;
        If4_13[16] = 1;
        If4_13[17] = 1;
        If4_13[18] = 1;
        If4_13[19] = 1;
        If4_13[20] = 1;
        final double[] If4_14 = new double[21];
        If4[14] = If4_14;
        If4_14[0] = 1;
        If4_14[1] = 1;
        If4_14[2] = 1;
        If4_14[3] = 1;
        If4_14[4] = 1;
        If4_14[5] = 1;
        If4_14[6] = 1;
        If4_14[7] = 1;
        If4_14[8] = 1;
        If4_14[9] = 1;
        If4_14[10] = 1;
        If4_14[11] = 1;
        If4_14[12] = 1;
        If4_14[13] = 1;
        If4_14[14] = 1;
        If4_14[15] = 1;
        If4_14[16] = 1;
        If4_14[17] = 1;
        If4_14[18] = 1;
        If4_14[19] = 1;
        If4_14[20] = 1;
        final double[] If4_15 = new double[21];
        If4[15] = If4_15;
        If4_15[0] = 1;
        If4_15[1] = 1;
        If4_15[2] = 1;
        If4_15[3] = 1;
        If4_15[4] = 1;
        If4_15[5] = 1;
        If4_15[6] = 1;
        If4_15[7] = 1;
        If4_15[8] = 1;
        If4_15[9] = 1;
        If4_15[10] = 1;
        If4_15[11] = 1;
        If4_15[12] = 1;
        If4_15[13] = 1;
        If4_15[14] = 1;
        If4_15[15] = 1;
        If4_15[16] = 1;
        If4_15[17] = 1;
        If4_15[18] = 1;
        If4_15[19] = 1;
        If4_15[20] = 1;
        final double[] If4_16 = new double[21];
        If4[16] = If4_16;
        If4_16[0] = 1;
        If4_16[1] = 1;
        If4_16[2] = 1;
        If4_16[3] = 1;
        If4_16[4] = 1;
        If4_16[5] = 1;
        If4_16[6] = 1;
        If4_16[7] = 1;
        If4_16[8] = 1;
        If4_16[9] = 1;
        If4_16[10] = 1;
        If4_16[11] = 1;
        If4_16[12] = 1;
        If4_16[13] = 1;
        If4_16[14] = 1;
        If4_16[15] = 1;
        If4_16[16] = 1;
        If4_16[17] = 1;
        If4_16[18] = 1;
        If4_16[19] = 1;
        If4_16[20] = 1;
        final double[] If4_17 = new double[21];
        If4[17] = If4_17;
        If4_17[0] = 1;
        If4_17[1] = 1;
        If4_17[2] = 1;
        If4_17[3] = 1;
        If4_17[4] = 1;
        If4_17[5] = 1;
        If4_17[6] = 1;
        If4_17[7] = 1;
        If4_17[8] = 1;
        If4_17[9] = 1;
        If4_17[10] = 1;
        If4_17[11] = 1;
        If4_17[12] = 1;
        If4_17[13] = 1;
        If4_17[14] = 1;
        If4_17[15] = 1;
        If4_17[16] = 1;
        If4_17[17] = 1;
        If4_17[18] = 1;
        If4_17[19] = 1;
        If4_17[20] = 1;
        final double[] If4_18 = new double[21];
        If4[18] = If4_18;
        If4_18[0] = 1;
        If4_18[1] = 1;
        If4_18[2] = 1;
        If4_18[3] = 1;
        If4_18[4] = 1;
        If4_18[5] = 1;
        If4_18[6] = 1;
        If4_18[7] = 1;
        If4_18[8] = 1;
        If4_18[9] = 1;
        If4_18[10] = 1;
        If4_18[11] = 1;
        If4_18[12] = 1;
        If4_18[13] = 1;
        If4_18[14] = 1;
        If4_18[15] = 1;
        If4_18[16] = 1;
        If4_18[17] = 1;
        If4_18[18] = 1;
        If4_18[19] = 1;
        If4_18[20] = 1;
        final double[] If4_19 = new double[21];
        If4[19] = If4_19;
        If4_19[0] = 1;
        If4_19[1] = 1;
        If4_19[2] = 1;
        If4_19[3] = 1;
        If4_19[4] = 1;
        If4_19[5] = 1;
        If4_19[6] = 1;
        If4_19[7] = 1;
        If4_19[8] = 1;
        If4_19[9] = 1;
        If4_19[10] = 1;
        If4_19[11] = 1;
        If4_19[12] = 1;
        If4_19[13] = 1;
        If4_19[14] = 1;
        If4_19[15] = 1;
        If4_19[16] = 1;
        If4_19[17] = 1;
        If4_19[18] = 1;
        If4_19[19] = 1;
        If4_19[20] = 1;
        final double[] If4_20 = new double[21];
        If4[20] = If4_20;
        If4_20[0] = 1;
        If4_20[1] = 1;
        If4_20[2] = 1;
        If4_20[3] = 1;
        If4_20[4] = 1;
        If4_20[5] = 1;
        If4_20[6] = 1;
        If4_20[7] = 1;
        If4_20[8] = 1;
        If4_20[9] = 1;
        If4_20[10] = 1;
        If4_20[11] = 1;
        If4_20[12] = 1;
        If4_20[13] = 1;
        If4_20[14] = 1;
        If4_20[15] = 1;
        If4_20[16] = 1;
        If4_20[17] = 1;
        If4_20[18] = 1;
        If4_20[19] = 1;
        If4_20[20] = 1;

        // v collects the 18 second-virial sums without temperature, and dx the density-term
        // coefficients without temperature. Entries 0..11 of dx stay 0 and are not read by any
        // loop. X will hold the normalised fractions.
        final double[] v = new double[18];
        final double[] dx = new double[58];
        final double[] X = new double[21];
        // The arguments are gathered into an array so the loops below can index components 0..20
        // in field order.
        final double[] x = new double[]{inputZC1, inputZC2, inputZC3, inputZC4, inputZC5, inputZC6, inputZC7, inputZC8, inputZC9, inputZC10,
                inputZC11, inputZC12, inputZC13, inputZC14, inputZC15, inputZC16, inputZC17, inputZC18,
                inputZC19, inputZC20, inputZC21};
        for (int iii = 0; iii <= 20; iii++) {
            X[iii] = x[iii];
        }
        // Total of the raw inputs: near 100 for percentages and near 1 for fractions.
        double sumxunnorm = 0;
        for (int ii2 = 0; ii2 <= 20; ii2++) {
            sumxunnorm = sumxunnorm + X[ii2];
        }
        // Divides each entry by the total in place, since KfcalcTempX1 is the same array as X. For
        // example, 96.5 out of a total of 100 becomes 0.965.
        for (int i4 = 0; i4 <= 20; i4++) {
            final double[] KfcalcTempX1 = X;
            KfcalcTempX1[i4] = KfcalcTempX1[i4] / sumxunnorm;
        }
        // Every entry of v starts at 0 before the pair loop adds to it.
        for (int l = 0; l <= 17; l++) {
            v[l] = 0;
        }

        // Mixture sums over the pure components
        double sizeSum = 0.0;
        double energySum = 0.0;
        double orientationSum = 0.0;
        double quadrupoleSum = 0.0;
        double highTemperatureSum = 0.0;
        for (int i = 0; i < 21; i++) {
            // Mixture size and energy start as sum(x_i * value_i^2.5). After squaring and the pair
            // corrections below, a fifth root turns them into the mixture values.
            sizeSum += X[i] * Math.pow(size[i], 2.5);
            energySum += X[i] * Math.pow(energy[i], 2.5);
            double fraction = X[i];
            orientationSum += orientation[i] * fraction;
            quadrupoleSum += quadrupole[i] * fraction;
            // This sum uses the square of each fraction, so a component at fraction 0.1
            // contributes 0.01 times its value.
            highTemperatureSum += fraction * fraction * highTemperature[i];
        }
        // Squared now, before the pair loop adds its corrections to the squares.
        double sizeSquared = sizeSum * sizeSum;
        double energySquared = energySum * energySum;

        // Binary corrections to the mixture sums
        for (int i1 = 0; i1 < 20; i1++) {
            // Visits each unordered pair once (i1 < i2); xij2 doubles the product so that both
            // orders of the pair are counted.
            for (int i2 = i1 + 1; i2 < 21; i2++) {
                double xij = X[i1] * X[i2];
                // Pairs that include an absent component contribute nothing, so they are skipped.
                if (xij != 0.0) {
                    double xij2 = xij * 2.0;
                    // An If3 entry of 1 makes the bracket 0 and leaves sizeSquared unchanged; the
                    // same holds for If2 in the next line.
                    sizeSquared += (Math.pow(If3[i1][i2], 5.0) - 1.0) * xij2 * Math.pow(size[i1] * size[i2], 2.5);
                    energySquared += xij2 * (Math.pow(If2[i1][i2], 5.0) - 1.0) * Math.pow(energy[i1] * energy[i2], 2.5);
                    // orientationSum gains xi*xj*(If4 - 1)*(Gi + Gj), which is zero wherever If4
                    // is 1.
                    orientationSum += xij * (If4[i1][i2] - 1.0) * (orientation[i1] + orientation[i2]);
                }
            }
        }

        // Temperature-independent second virial coefficient terms
        for (int i1 = 0; i1 < 21; i1++) {
            // Starts at i2 = i1 so that each component also pairs with itself. Off-diagonal pairs
            // are doubled below, since each stands for both (i, j) and (j, i).
            for (int i2 = i1; i2 < 21; i2++) {
                double xij = X[i1] * X[i2];
                if (xij != 0.0) {
                    if (i1 != i2) {
                        xij *= 2.0;
                    }
                    // Pair energy is If1 times the geometric mean of the two component energies.
                    double eij = If1[i1][i2] * Math.sqrt(energy[i1] * energy[i2]);
                    // Pair orientation is If4 times the arithmetic mean of the two component
                    // values.
                    double gij = If4[i1][i2] * (orientation[i1] + orientation[i2]) / 2.0;
                    for (int n = 0; n <= 17; n++) {
                        // Each factor is 1 unless its flag is 1 for this term, through the power
                        // trick described at tAdder.
                        double term = Math.pow(gij + 1.0 - tAdder[n], tAdder[n]);
                        term = term * Math.pow(quadrupole[i1] * quadrupole[i2] + 1.0 - lAdder[n], lAdder[n]);
                        term = term * Math.pow(Math.sqrt(highTemperature[i1] * highTemperature[i2]) + 1.0 - oAdder[n], oAdder[n]);
                        term = term * Math.pow(Q_fi[i1] * Q_fi[i2] + 1.0 - pAdder[n], pAdder[n]);
                        term = term * Math.pow(Ef_i[i1] * Ef_i[i2] + 1.0 - qAdder[n], qAdder[n]);
                        // Temperature is left out here and applied later as a division by
                        // T^temperatureExponent, so v depends only on the composition.
                        v[n] += krNAdder[n] * xij * Math.pow(eij, temperatureExponent[n]) * Math.pow(size[i1] * size[i2], 1.5)
                                * term;
                    }
                }
            }
        }

        // The fifth root undoes the squared 2.5 power. For a pure component, sizeSquared is (1 *
        // s^2.5)^2 = s^5, so mixtureSize is s itself, for example 0.4619255 for index 0.
        double mixtureSize = Math.pow(sizeSquared, 0.2);
        double mixtureEnergy = Math.pow(energySquared, 0.2);
        // Coefficients for terms 12..57 use the mixture orientation, quadrupole and
        // high-temperature sums. The high-temperature factor takes the sum of squared fractions
        // directly, with no square root.
        for (int n = 12; n < 58; n++) {
            double term = Math.pow(orientationSum + 1.0 - tAdder[n], tAdder[n]);
            term = term * Math.pow(quadrupoleSum * quadrupoleSum + 1.0 - lAdder[n], lAdder[n]);
            dx[n] = term * Math.pow(highTemperatureSum + 1.0 - oAdder[n], oAdder[n]) * krNAdder[n]
                    * Math.pow(mixtureEnergy, temperatureExponent[n]);
        }
        // B(T) is the sum over n < 18 of v[n] / T^temperatureExponent[n].
        double secondVirial = 0.0;
        for (int n = 0; n < 18; n++) {
            secondVirial += v[n] / Math.pow(temperature, temperatureExponent[n]);
        }

        aga10v = v;
        aga10dx = dx;
        aga10K3 = mixtureSize * mixtureSize * mixtureSize;
        // Solve for the density whose pressure matches the given pressure, between a low and a high bound
        double low = 1e-06;
        // The bracket is in kmol/m3. The residual below is d*R*T*Z - P in MPa, with R in
        // MPa·m3/(kmol·K), so low and high are molar densities.
        double high = 40.0;
        // Each pass recomputes the residuals at the current bounds. When 50 iterations end without
        // meeting the tolerance, the loop starts another pass from the narrowed bracket. The
        // method leaves only through one of its two return statements.
        while (true) {
            // Reduced density D = d * K^3, where K is mixtureSize.
            double reducedLow = low * mixtureSize * mixtureSize * mixtureSize;
            // Z(d) = 1 + B*d, minus the terms 12..17 that are linear in D, plus the sum over terms
            // 12..57.
            double zLow = secondVirial * low + 1.0;
            // These six terms are subtracted once here and added back in their density-dependent
            // form by the next loop.
            for (int n = 12; n < 18; n++) {
                zLow -= dx[n] * reducedLow / Math.pow(temperature, temperatureExponent[n]);
            }
            // For a term with mN 0 the summand is C*krK*D^krK. With mN 1 it is C*(krK -
            // dAdder*D^dAdder)*D^krK*exp(-D^dAdder).
            for (int n = 12; n < 58; n++) {
                double coefficient = dx[n] / Math.pow(temperature, temperatureExponent[n]);
                zLow += coefficient * (krK[n] - mN[n] * dAdder[n] * Math.pow(reducedLow, dAdder[n])) * Math.pow(reducedLow, krK[n])
                        * Math.exp(-mN[n] * Math.pow(reducedLow, dAdder[n]));
            }
            // 0.00831451 equals the default gasconstant field. At d = 1e-6 and 288.15 K with Z
            // near 1, the computed pressure is about 2.4e-6 MPa, so lowResidual is negative for
            // any input pressure above that.
            double lowResidual = low * 0.00831451 * temperature * zLow - pressure;

            double reducedHigh = high * mixtureSize * mixtureSize * mixtureSize;
            // Z at the high bound uses the same expression as at the low bound.
            double zHigh = secondVirial * high + 1.0;
            for (int n = 12; n < 18; n++) {
                zHigh -= dx[n] * reducedHigh / Math.pow(temperature, temperatureExponent[n]);
            }
            for (int n = 12; n < 58; n++) {
                double coefficient = dx[n] / Math.pow(temperature, temperatureExponent[n]);
                zHigh += coefficient * (krK[n] - mN[n] * dAdder[n] * Math.pow(reducedHigh, dAdder[n])) * Math.pow(reducedHigh, krK[n])
                        * Math.exp(-mN[n] * Math.pow(reducedHigh, dAdder[n]));
            }
            double highResidual = high * 0.00831451 * temperature * zHigh - pressure;
            // Residuals of the same sign give no sign change to bracket. The method then returns Z
            // at the high bound (density 40) without solving. A product of exactly 0 also lands
            // here, and so does NaN (all-zero composition or 0 K), which is returned as it is.
            if (!(lowResidual * highResidual < 0.0)) {
                return zHigh;
            }

            // One round of at most 50 iterations. Each iteration builds a secant point and then an
            // inverse-quadratic trial point, and shrinks the bracket.
            for (int iteration = 1; iteration <= 50; iteration++) {
                double residualSpan = highResidual - lowResidual;
                // Linear interpolation to the zero of the residual. For low 1 with residual -2 and
                // high 3 with residual 2, secant = 1 - 2 * (-2) / 4 = 2.
                double secant = low - (high - low) * lowResidual / residualSpan;
                double reducedSecant = secant * mixtureSize * mixtureSize * mixtureSize;
                // Z and residual at the secant point, computed with the same expression as at the
                // bounds.
                double zSecant = secondVirial * secant + 1.0;
                for (int n = 12; n < 18; n++) {
                    zSecant -= dx[n] * reducedSecant / Math.pow(temperature, temperatureExponent[n]);
                }
                for (int n = 12; n < 58; n++) {
                    double coefficient = dx[n] / Math.pow(temperature, temperatureExponent[n]);
                    zSecant += coefficient * (krK[n] - mN[n] * dAdder[n] * Math.pow(reducedSecant, dAdder[n]))
                            * Math.pow(reducedSecant, krK[n]) * Math.exp(-mN[n] * Math.pow(reducedSecant, dAdder[n]));
                }
                double secantResidual = secant * 0.00831451 * temperature * zSecant - pressure;

                // Inverse quadratic interpolation, falling back to bisection outside the bracket
                double trial = low * highResidual * secantResidual / ((lowResidual - highResidual) * (lowResidual - secantResidual))
                        + high * lowResidual * secantResidual / ((highResidual - secantResidual) * residualSpan)
                        + secant * lowResidual * highResidual / ((secantResidual - lowResidual) * (secantResidual - highResidual));
                // Falls back to bisection whenever the trial point is not strictly between the
                // bounds. With bounds 1 and 3, a trial of 3.5 gives (2.5)(0.5) >= 0 and is
                // replaced by 2.
                if ((trial - low) * (trial - high) >= 0.0) {
                    trial = (low + high) / 2.0;
                }
                double reducedTrial = trial * mixtureSize * mixtureSize * mixtureSize;
                // Z and residual at the trial density, computed with the same expression again.
                double zTrial = secondVirial * trial + 1.0;
                for (int n = 12; n < 18; n++) {
                    zTrial -= dx[n] * reducedTrial / Math.pow(temperature, temperatureExponent[n]);
                }
                for (int n = 12; n < 58; n++) {
                    double coefficient = dx[n] / Math.pow(temperature, temperatureExponent[n]);
                    zTrial += coefficient * (krK[n] - mN[n] * dAdder[n] * Math.pow(reducedTrial, dAdder[n]))
                            * Math.pow(reducedTrial, krK[n]) * Math.exp(-mN[n] * Math.pow(reducedTrial, dAdder[n]));
                }
                double trialResidual = trial * 0.00831451 * temperature * zTrial - pressure;
                // The convergence test is on the pressure residual, an absolute 5e-10 MPa. The
                // method returns Z at the trial density, not the density itself.
                if (Math.abs(trialResidual) <= 5e-10) {
                    return zTrial;
                }

                // Narrow the bracket
                if (Math.abs(secantResidual) < Math.abs(trialResidual) && trialResidual * secantResidual > 0.0) {
                    // Case 1: the secant point is closer to zero and on the same side as the
                    // trial, so it replaces the bound whose residual has the same sign.
                    if (secantResidual * lowResidual > 0.0) {
                        low = secant;
                        lowResidual = secantResidual;
                    } else {
                        high = secant;
                        highResidual = secantResidual;
                    }
                } else if (!(trialResidual * secantResidual < 0.0)) {
                    // Case 2: the trial and secant residuals agree in sign, or one of them is 0.
                    // The trial replaces the bound on the secant's side.
                    if (secantResidual * lowResidual > 0.0) {
                        low = trial;
                        lowResidual = trialResidual;
                    } else {
                        high = trial;
                        highResidual = trialResidual;
                    }
                } else {
                    // Case 3: the trial and secant residuals have opposite signs and form a
                    // tighter bracket. low can end up above high; the secant, interpolation and
                    // bisection checks give the same result in either order.
                    low = trial;
                    lowResidual = trialResidual;
                    high = secant;
                    highResidual = secantResidual;
                }
            }
        }
    }

    // The equation of state the calculation uses: the detail characterization here, GERG-2008 in
    // AGA82017GERGActivity.
    double zfactor(double p, double t, double... x) {
        // Forwards exactly 21 fractions. Fewer than 21 varargs values throw
        // ArrayIndexOutOfBoundsException, and any extra ones are ignored.
        return aga8zmethod(p, t, x[0], x[1], x[2], x[3], x[4], x[5], x[6], x[7], x[8], x[9], x[10], x[11], x[12], x[13], x[14], x[15], x[16], x[17], x[18], x[19], x[20]);
    }

    /**
     * Passes a molar density and 21 fractions to aga8dmethod and returns the mass density. It has
     * the same 21-value requirement as zfactor.
     */
    double dmethod(double v, double... x) {
        return aga8dmethod(v, x[0], x[1], x[2], x[3], x[4], x[5], x[6], x[7], x[8], x[9], x[10], x[11], x[12], x[13], x[14], x[15], x[16], x[17], x[18], x[19], x[20]);
    }

    /*----------------------------------AGA8Z FACTOR-----------------------------*/

    // normalises the mole fractions and returns aga8stepv times the mixture molar mass
    static double aga8dmethod(double aga8stepv, double aga8xC1, double aga8xN2, double aga8xCO2, double aga8xC2,
                               double aga8xC3,double aga8xH2O,double aga8xH2S,double aga8xH2,double aga8xCO, double aga8xO2,double aga8xiC4,
                               double aga8xnC4,double aga8xiC5,double aga8xnC5,double aga8xC6,double aga8xC7,double aga8xC8,double aga8xC9,
                               double aga8xC10,double aga8xHe,double aga8xAr){


        // Per-component molar masses in Kg/kmol, in field order. Multiplying a kmol/m3 density by
        // their fraction-weighted sum yields kg/m3.
        double[] MM={16.043,28.0135,44.010,30.070,44.097,18.0153,34.082,2.0159,28.0100,31.9988,58.123,58.123,72.150,72.150,86.177,100.204,114.231,128.258,142.285,4.0026,39.948};
        double[] yi = new double[21];
        yi[0]= aga8xC1;
        yi[1]= aga8xN2;
        yi[2]= aga8xCO2;
        yi[3]= aga8xC2;
        yi[4]= aga8xC3;
        yi[5]= aga8xH2O;
        yi[6]= aga8xH2S;
        yi[7]= aga8xH2;
        yi[8]= aga8xCO;
        yi[9]= aga8xO2;
        yi[10]= aga8xiC4;
        yi[11]= aga8xnC4;
        yi[12]= aga8xiC5;
        yi[13]= aga8xnC5;
        yi[14]= aga8xC6;
        yi[15]= aga8xC7;
        yi[16]= aga8xC8;
        yi[17]= aga8xC9;
        yi[18]= aga8xC10;
        yi[19]= aga8xHe;
        yi[20]= aga8xAr;

        double M=0; double sum=0;

        // Normalises by the raw total, so percentages and fractions give the same molar mass.
        for(int i=0;i<=20;i++) {
            sum += yi[i];
        }
        for(int i=0;i<=20;i++) {
            yi[i]=yi[i]/sum;
        }
        for(int i=0;i<=20;i++) {
            M+=yi[i]*MM[i];
        }


        // For pure methane (fraction 1), M = 16.043, and a molar density of 0.04229 kmol/m3
        // returns 0.6785 kg/m3.
        return aga8stepv * M;
    }

    private double convertTtoKelvin(double aga8itemptv, String aga8sptempt){

        switch (aga8sptempt){
            case "K" :
                break;
            case "C" :
                return aga8itemptv+273.15;
            case "R" :
                return aga8itemptv*5.0/9.0;
            case "F" :
                aga8itemptv=aga8itemptv+459.67;
                return aga8itemptv*5.0/9.0;
            default:
                return 0;
        }
        return aga8itemptv;
    }

    private double convertPtoMpa(double aga8itempv, String aga8spunit){

        switch (aga8spunit){
            case "Mpa":
                aga8itempv=(aga8itempv)*1000;
                break;
            case "Kpa":
                break;  // dont do anything
            case "Bara":
                aga8itempv=(aga8itempv)*100;
                break;
            case "Psia":
                aga8itempv=((aga8itempv)*6.89475729);
                break;
            case "Barg":

                aga8itempv=((aga8itempv+1.01325)*100);
                break;
            case "Psig":
                aga8itempv=(aga8itempv+14.6959)*6.89475729;
                break;
            case "mmHg":
                aga8itempv=((aga8itempv)*(0.133322368));
                break;
            case "mmH2o":
                aga8itempv=(aga8itempv*(0.00980665));
                break;
            case "atm":
                aga8itempv=((aga8itempv)*101.325);
                break;
            case "Kg/cm2":
                aga8itempv=((aga8itempv)*98.0665);
                break;
            default:
                aga8itempv=0;
                break;
        }
        return (aga8itempv/(1000));
    }

    /**
     * Opens a dialog that asks for a title and stores the current 21 field texts under it through
     * MyDatabaseHelper.
     */
    public void aga8showsavedialog(View view){
        final Dialog savepopupdialog=new Dialog(AGA8ZFactor.this);
        savepopupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window is full-width and content-high, with a transparent background, and it closes
        // on an outside touch or on back.
        savepopupdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        savepopupdialog.setContentView(R.layout.save_composition_dialog);
        savepopupdialog.setCanceledOnTouchOutside(true);
        savepopupdialog.setCancelable(true);
        savepopupdialog.show();
        final TextInputLayout popupsavetitle=savepopupdialog.findViewById(R.id.popupsavetitle);
        final TextView savepopupsave=savepopupdialog.findViewById(R.id.savepopupsave);
        ImageView savepopupclose=savepopupdialog.findViewById(R.id.savepopupclose);
        TextView savepopupcancel=savepopupdialog.findViewById(R.id.savepopupcancel);

        // Only the title is checked. The component texts are stored exactly as they appear in the
        // fields.
        savepopupsave.setOnClickListener((v) -> {
            if (popupsavetitle.getEditText().getText().toString().isEmpty()) {
                popupsavetitle.setError("enter title");
            } else {

                MyDatabaseHelper myDB=new MyDatabaseHelper(AGA8ZFactor.this);
                // The title comes first, then C1..C21 in field order.
                myDB.addComposition(popupsavetitle.getEditText().getText().toString(),
                        aga8C1.getEditText().getText().toString(),
                        aga8C2.getEditText().getText().toString(),
                        aga8C3.getEditText().getText().toString(),
                        aga8C4.getEditText().getText().toString(),
                        aga8C5.getEditText().getText().toString(),
                        aga8C6.getEditText().getText().toString(),
                        aga8C7.getEditText().getText().toString(),
                        aga8C8.getEditText().getText().toString(),
                        aga8C9.getEditText().getText().toString(),
                        aga8C10.getEditText().getText().toString(),
                        aga8C11.getEditText().getText().toString(),
                        aga8C12.getEditText().getText().toString(),
                        aga8C13.getEditText().getText().toString(),
                        aga8C14.getEditText().getText().toString(),
                        aga8C15.getEditText().getText().toString(),
                        aga8C16.getEditText().getText().toString(),
                        aga8C17.getEditText().getText().toString(),
                        aga8C18.getEditText().getText().toString(),
                        aga8C19.getEditText().getText().toString(),
                        aga8C20.getEditText().getText().toString(),
                        aga8C21.getEditText().getText().toString());

                Toast.makeText(AGA8ZFactor.this,"Saved Successfully",Toast.LENGTH_SHORT).show();
                // The dialog closes only after a successful save; an empty title keeps it open
                // with the error shown.
                savepopupdialog.dismiss();
            }
        });

        savepopupclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savepopupdialog.dismiss();
            }
        });
        savepopupcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savepopupdialog.dismiss();
            }
        });


    }


    /*----------------Conversion Formulae-------------*/

    /*convert pressure (through Kpa)*/
    public static double pressure(double conversionvalue, String initialunit, String initialmode, String finalunit, String finalmode) {
        // Converts between pressure units through kPa. The input is turned into kPa, shifted by
        // 101.325 kPa for gauge modes, then turned into the target unit. For 50 bar gauge to MPa
        // absolute: 50 * 100 = 5000 kPa, plus 101.325 gives 5101.325 kPa, and dividing by 1000
        // gives 5.101325 MPa.
        double initialpressure=0;
        //initialstep
        switch (initialunit){
            // Input step: each case yields kPa, mostly as value × Pa-per-unit / 1000.
            case ("kgf/cm2"):
                initialpressure=(conversionvalue*(98066.5)) / 1000;break;
            // psi and lbf/in2 are the same unit and share one factor.
            case ("psi"):
            case ("lbf/in2"):
                initialpressure=(conversionvalue * 6894.757293168361) / 1000;break;
            case ("bar"):
                initialpressure=(conversionvalue * 100);break;
            case ("Pa"):
                initialpressure=(conversionvalue) / 1000;break;
            case ("KPa"):
                initialpressure=(conversionvalue);break;
            case ("MPa"):
                initialpressure=(conversionvalue * 1000);break;
            case ("GPa"):
                initialpressure=(conversionvalue * 1000 * 1000);break;
            // kgf/m2 and mmH2O(con) share the factor of 9.80665 Pa per unit.
            case ("kgf/m2"):   //used as mmH2o conversions
            case ("mmH2O(con)"):
                initialpressure=(conversionvalue * 9.80665) / 1000;break;
            case ("inH2O(con)"):
                initialpressure=(conversionvalue * 249.08891) / 1000;break;
            case ("mmHg"):
                initialpressure=(conversionvalue * 133.3224) / 1000;break;
            case ("Torr"):
                // One Torr is 101325 / 760 Pa.
                initialpressure=(conversionvalue * 101325 / 760) / 1000;break;
            case ("atm"):
                initialpressure=(conversionvalue * 101325) / 1000;break;
            case ("lbf/ft2"):
                initialpressure=(conversionvalue * 47.88025898) / 1000;break;
            case ("mbar"):
                // One mbar is 0.1 kPa.
                initialpressure=(conversionvalue / 10);break;
            case ("inH2O@60°F"):
                initialpressure=(conversionvalue * 248.84) / 1000;break;
            case ("inHg@32°F"):
                initialpressure=(conversionvalue * 3386.38) / 1000;break;
            case ("inHg@60°F"):
                initialpressure=(conversionvalue * 3376.85) / 1000;break;
            case ("ftH2O@39.2°F"):
                initialpressure=(conversionvalue * 2988.98) / 1000;break;
            case ("mmH2O@60°F"):
                // The millimetre column uses the inch factor divided by 25.4 mm per inch.
                initialpressure=(conversionvalue * 248.84 / 25.4) / 1000;break;
            case ("inH2O@39.2°F"):
                initialpressure=(conversionvalue * 249.082) / 1000;break;
            case ("inHg(con)"):
                initialpressure=(conversionvalue * 3386.389) / 1000;break;
            case ("ftH2O(con)"):
                initialpressure=(conversionvalue * 2989.06692) / 1000;break;
        }
        // Only "gauge" adds one atmosphere (101.325 kPa). Any other mode string, such as
        // "absolute", leaves the value as it is.
        switch (initialmode) {
            case "gauge":
                initialpressure=initialpressure + 101.325;
                break;
        }

        // Asking for a gauge result subtracts the same atmosphere.
        switch (finalmode) {
            case "gauge":
                initialpressure=initialpressure - 101.325;
                break;
        }

        //ultimate return step for pressure
        switch (finalunit){
            // Output step: each case inverts the input factor for that unit.
            case ("ftH2O@39.2°F"):
                return ((initialpressure/2988.98) * 1000);
            case ("kgf/cm2"):
                return ((initialpressure/98066.5) * 1000);
            case ("psi"):
            case ("lbf/in2"):
                return ((initialpressure/6894.757293168361) * 1000);
            case ("bar"):
                return (initialpressure/100);
            case ("Pa"):
                return (initialpressure * 1000);
            case ("KPa"):
                return initialpressure;
            case ("MPa"):
                return (initialpressure/1000);
            case ("GPa"):
                return (initialpressure/1000/1000);
            case ("mmH2O(con)"):
            case ("kgf/m2"):     //used as mmH2o conversions
                return ((initialpressure/9.80665) * 1000);
            case ("inH2O(con)"):
                return ((initialpressure/249.08891) * 1000);
            case ("mmHg"):
                return ((initialpressure/133.3224) * 1000);
            case ("Torr"):
                return ((initialpressure/101325 * 760) * 1000);
            case ("atm"):
                return ((initialpressure/101325) * 1000);
            case ("lbf/ft2"):
                return ((initialpressure/47.88025898) * 1000);
            case ("mbar"):
                return (initialpressure*10);
            case ("inH2O@60°F"):
                return ((initialpressure/248.84) * 1000);
            case ("inHg@32°F"):
                return ((initialpressure/3386.38) * 1000);
            case ("inHg@60°F"):
                return ((initialpressure/3376.85) * 1000);
            case ("mmH2O@60°F"):
                return ((initialpressure/248.84 * 25.4) * 1000);
            case ("inH2O@39.2°F"):
                return ((initialpressure/249.082) * 1000);
            case ("inHg(con)"):
                return ((initialpressure/3386.389) * 1000);
            case ("ftH2O(con)"):
                return ((initialpressure/2989.06692) * 1000);
        }
        // An output unit with no case returns 0. An unknown input unit gives 0 kPa before the
        // gauge shift.
        return 0;
    }
    /*convert temperature (through Kelvin)*/
    static double temperature(double conversionvalue,String initialunit,String finalunit) {

                                            //initialSTEP
        double initialtemperature=0;

        // Converts temperature through kelvin: input unit to K, then K to the output unit. 60 °F
        // gives (60 + 459.67) / 1.8 = 288.7056 K; an unknown input unit gives 0 K.
        switch (initialunit){
            case("°F"):
                initialtemperature=((conversionvalue + 459.67) / 1.8);break;
            case "°C":
                initialtemperature=(conversionvalue + 273.15);break;
            case "R":
                initialtemperature=(conversionvalue / 1.8);break;
            case "K":
                initialtemperature=conversionvalue;break;
        }

                                            // returnSTEP

        switch (finalunit){
            // 288.15 K to °F gives 288.15 * 1.8 - 459.67 = 59.
            case("°F"):
                return ((initialtemperature * 1.8) - 459.67);
            case "°C":
                return (initialtemperature - 273.15);
            case "R":
                return (initialtemperature * 1.8);
            case "K":
                return initialtemperature;
        }
        // An unknown output unit returns 0.
        return 0;
    }

    /**
     * Converts molar mass through kg/mol. Kg/kmol and g/mol are numerically equal and are divided
     * by 1000. 16.043 Kg/kmol to Kg/Mmol is 0.016043 kg/mol times 10^6, which is 16043. Unknown
     * units give 0.
     */
    private static double molarweight(double conversionvalue,String initialunit,String finalunit) {
        double initialmw=0;
                                    //initial
        switch (initialunit){
            case("Kg/kmol"):
            case("g/mol"):
                initialmw=(conversionvalue / 1000);
                break;
            case("kg/mol"):
                initialmw=conversionvalue;
                break;
            case("Kg/Mmol"):
                initialmw=((conversionvalue / 1000) / 1000);
                break;
        }
                                        //return
        switch (finalunit){
            case ("g/mol"):
            case ("Kg/kmol"):
                return (initialmw * 1000);
            case ("kg/mol"):
                return initialmw;
            case ("Kg/Mmol"):
                return (initialmw * 1000 * 1000);
        }
        return 0;
    }

    /**
     * Converts molar density through kmol/m3, which is numerically equal to mol/l. 0.04229 kmol/m3
     * to mol/m3 gives 42.29, and to kmol/l gives 0.00004229. An unknown source unit leaves b at 0,
     * and an unknown target unit resets it to 0.
     */
    private static double molardensity(double MDensityValue, String MDensityUnitValue1, String MDensityUnitValue2) {
        double b = 0;
        switch (MDensityUnitValue1) {
            case "kmol/m3":
            case "mol/l":
                b = MDensityValue;
                break;
            case "mol/m3":
                b = MDensityValue / 1000;
                break;
            case "kmol/l":
            case "mol/cm3":
            case "Mmol/m3":
                b = MDensityValue * 1000;
                break;
            case "kmol/cm3":
            case "Mmol/l":
                b = MDensityValue * 1000000;
        }
        switch (MDensityUnitValue2) {
            case "kmol/m3":
            case "mol/l":
                break;
            case "mol/m3":
                b = b * 1000;
                break;
            case "kmol/l":
            case "mol/cm3":
            case "Mmol/m3":
                b = b / 1000;
                break;
            case "kmol/cm3":
            case "Mmol/l":
                b = b / 1000000;
                break;
            default:
                b = 0;
        }
        return b;
    }

    /**
     * Converts mass density through kg/m3. 0.6785 kg/m3 to lb/ft3 is 0.6785 / 16.0184633739601 =
     * 0.04236. g/cm3 and tonne/m3 are equal and share the factor of 1000. Unknown units on either
     * side give 0.
     */
    private static double density(double valueF, String txtunit, String to_unit) {
        double value = 0;
        switch (txtunit) {
            case "kg/m3":
                value = valueF;
                break;
            case "g/m3":
                value = valueF / 1000;
                break;
            case "mg/m3":
                value = valueF / 1000 / 1000;
                break;
            case "g/cm3":
            case "tonne/m3":
                value = valueF * 1000;
                break;
            case "lb/ft3":
                value = valueF * 16.0184633739601;
                break;
            case "lb/in3":
                value = valueF * 27679.9047102031;
        }
        // Reset so that a target unit matching no case returns 0 rather than the input value.
        valueF = 0;
        switch (to_unit) {
            case "kg/m3":
                valueF = value;
                break;
            case "g/m3":
                valueF = value * 1000;
                break;
            case "mg/m3":
                valueF = value * 1000 * 1000;
                break;
            case "g/cm3":
            case "tonne/m3":
                valueF = value / 1000;
                break;
            case "lb/ft3":
                valueF = value / 16.0184633739601;
                break;
            case "lb/in3":
                valueF = value / 27679.9047102031;
        }
        return valueF;
    }

    /**
     * Lists the built-in default composition plus every stored one in a RecyclerView. Tapping a
     * row calls back into selecteditem, and the manage link opens MyDatabaseManageActivity.
     */
    public void aga8showloaddialog(View v) {
        // Kept in the popupload field so that selecteditem can close it after a row is picked.
        popupload = new Dialog(this);
        MyDatabaseHelper myDB = new MyDatabaseHelper(AGA8ZFactor.this);

        popupload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupload.setContentView(R.layout.load_composition_dialog);
        popupload.setCanceledOnTouchOutside(true);
        popupload.setCancelable(true);
        popupload.show();

        RecyclerView recyclerView = popupload.findViewById(R.id.popuprecyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<RecyclerViewHelper> recyList = new ArrayList<>();
        // Holds the same values as aga8setdefaultfunction and is placed first, so it is listed
        // even when the database is empty. Its first slot is an empty string and its title is
        // "Default".
        RecyclerViewHelper defaultrow = new RecyclerViewHelper("", "Default", "0.9650", "0.003", "0.006", "0.018", "0.0045", "0", "0", "0", "0", "0", "0.001", "0.001", "0.0005", "0.0003", "0.0007", "0", "0", "0", "0", "0", "0");
        recyList.add(defaultrow);
        // Columns map by position: column 0 to the first constructor slot, column 1 to the title,
        // and columns 2..22 to C1..C21. The cursor is closed once all rows are copied into the
        // list.
        Cursor cursor = myDB.readAllData();
        while (cursor.moveToNext()) {
            RecyclerViewHelper helper = new RecyclerViewHelper(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                    cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11),
                    cursor.getString(12), cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16), cursor.getString(17),
                    cursor.getString(18), cursor.getString(19), cursor.getString(20), cursor.getString(21), cursor.getString(22));
            recyList.add(helper);
        }
        cursor.close();

        // The adapter receives this activity as its selecteditem callback.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(recyList, AGA8ZFactor.this);
        recyclerView.setAdapter(adapter);

        ImageView load_composition_dialog_close = popupload.findViewById(R.id.loadpopupclose);
        TextView load_composition_dialog_return = popupload.findViewById(R.id.loadpopupreturn);
        TextView load_composition_dialog_Manage = popupload.findViewById(R.id.loadpopupManage);

        load_composition_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupload.dismiss();
            }
        });
        load_composition_dialog_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupload.dismiss();
            }
        });
        load_composition_dialog_Manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the management screen and closes this dialog. The list is rebuilt only
                // when the load dialog is opened again.
                Intent intent = new Intent(AGA8ZFactor.this, MyDatabaseManageActivity.class);
                startActivity(intent);
                popupload.dismiss();
            }
        });
    }

    /**
     * Called by RecyclerViewAdapter with the tapped row. Setting each field fires its TextWatcher,
     * so testx1..testx21 and the live sum follow, while testcalculate stays as it was. It then
     * closes the load dialog held in popupload.
     */
    @Override
    public void selecteditem(RecyclerViewHelper helper) {
        aga8C1.getEditText().setText(helper.getc1());
        aga8C2.getEditText().setText(helper.getc2());
        aga8C3.getEditText().setText(helper.getc3());
        aga8C4.getEditText().setText(helper.getc4());
        aga8C5.getEditText().setText(helper.getc5());
        aga8C6.getEditText().setText(helper.getc6());
        aga8C7.getEditText().setText(helper.getc7());
        aga8C8.getEditText().setText(helper.getc8());
        aga8C9.getEditText().setText(helper.getc9());
        aga8C10.getEditText().setText(helper.getc10());
        aga8C11.getEditText().setText(helper.getc11());
        aga8C12.getEditText().setText(helper.getc12());
        aga8C13.getEditText().setText(helper.getc13());
        aga8C14.getEditText().setText(helper.getc14());
        aga8C15.getEditText().setText(helper.getc15());
        aga8C16.getEditText().setText(helper.getc16());
        aga8C17.getEditText().setText(helper.getc17());
        aga8C18.getEditText().setText(helper.getc18());
        aga8C19.getEditText().setText(helper.getc19());
        aga8C20.getEditText().setText(helper.getc20());
        aga8C21.getEditText().setText(helper.getc21());

        Toast.makeText(this, helper.getTitle() + " Composition Successfully Loaded", Toast.LENGTH_SHORT).show();
        popupload.dismiss();
    }

    /**
     * Pressure must be a number of 0 or more. The || operator short-circuits, so parseDouble only
     * sees text that NumberText.isnumber accepted.
     */
    private boolean aga8Pvalid() {
        String a = aga8P.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) < 0) {
            aga8P.setError("P!");
            return false;
        } else {
            // Clearing the error removes any mark left by an earlier failed attempt.
            aga8P.setError(null);
            return true;
        }
    }

    /**
     * Temperature is only checked for being a number. Any sign is accepted, so negative values pass.
     */
    private boolean aga8Tvalid() {
        String a = aga8T.getEditText().getText().toString();
        if (!NumberText.isnumber(a)) {
            aga8T.setError("!");
            return false;
        } else {
            aga8T.setError(null);
            return true;
        }
    }

    /**
     * Accepts values from 0 to 100 inclusive, so a component may be entered as a fraction or as a
     * percentage. Whether the whole composition uses one scale is reported only by the sum toast
     * in aga8calculatefunction. The other twenty validators repeat this check on their own fields.
     */
    private boolean aga8C1valid() {
        String a = aga8C1.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C1.setError("!");
            return false;
        } else {
            aga8C1.setError(null);
            return true;
        }
    }

    private boolean aga8C2valid() {
        String a = aga8C2.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C2.setError("!");
            return false;
        } else {
            aga8C2.setError(null);
            return true;
        }
    }

    private boolean aga8C3valid() {
        String a = aga8C3.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C3.setError("!");
            return false;
        } else {
            aga8C3.setError(null);
            return true;
        }
    }

    private boolean aga8C4valid() {
        String a = aga8C4.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C4.setError("!");
            return false;
        } else {
            aga8C4.setError(null);
            return true;
        }
    }

    private boolean aga8C5valid() {
        String a = aga8C5.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C5.setError("!");
            return false;
        } else {
            aga8C5.setError(null);
            return true;
        }
    }

    private boolean aga8C6valid() {
        String a = aga8C6.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C6.setError("!");
            return false;
        } else {
            aga8C6.setError(null);
            return true;
        }
    }

    private boolean aga8C7valid() {
        String a = aga8C7.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C7.setError("!");
            return false;
        } else {
            aga8C7.setError(null);
            return true;
        }
    }

    private boolean aga8C8valid() {
        String a = aga8C8.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C8.setError("!");
            return false;
        } else {
            aga8C8.setError(null);
            return true;
        }
    }

    private boolean aga8C9valid() {
        String a = aga8C9.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C9.setError("!");
            return false;
        } else {
            aga8C9.setError(null);
            return true;
        }
    }

    private boolean aga8C10valid() {
        String a = aga8C10.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C10.setError("!");
            return false;
        } else {
            aga8C10.setError(null);
            return true;
        }
    }

    private boolean aga8C11valid() {
        String a = aga8C11.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C11.setError("!");
            return false;
        } else {
            aga8C11.setError(null);
            return true;
        }
    }

    private boolean aga8C12valid() {
        String a = aga8C12.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C12.setError("!");
            return false;
        } else {
            aga8C12.setError(null);
            return true;
        }
    }

    private boolean aga8C13valid() {
        String a = aga8C13.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C13.setError("!");
            return false;
        } else {
            aga8C13.setError(null);
            return true;
        }
    }

    private boolean aga8C14valid() {
        String a = aga8C14.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C14.setError("!");
            return false;
        } else {
            aga8C14.setError(null);
            return true;
        }
    }

    private boolean aga8C15valid() {
        String a = aga8C15.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C15.setError("!");
            return false;
        } else {
            aga8C15.setError(null);
            return true;
        }
    }

    private boolean aga8C16valid() {
        String a = aga8C16.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C16.setError("!");
            return false;
        } else {
            aga8C16.setError(null);
            return true;
        }
    }

    private boolean aga8C17valid() {
        String a = aga8C17.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C17.setError("!");
            return false;
        } else {
            aga8C17.setError(null);
            return true;
        }
    }

    private boolean aga8C18valid() {
        String a = aga8C18.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C18.setError("!");
            return false;
        } else {
            aga8C18.setError(null);
            return true;
        }
    }

    private boolean aga8C19valid() {
        String a = aga8C19.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C19.setError("!");
            return false;
        } else {
            aga8C19.setError(null);
            return true;
        }
    }

    private boolean aga8C20valid() {
        String a = aga8C20.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C20.setError("!");
            return false;
        } else {
            aga8C20.setError(null);
            return true;
        }
    }

    private boolean aga8C21valid() {
        String a = aga8C21.getEditText().getText().toString();
        if (!NumberText.isnumber(a) || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C21.setError("!");
            return false;
        } else {
            aga8C21.setError(null);
            return true;
        }
    }

    private double convertmassdensity(double valueF, final String txtunit, final String to_unit) {
        double value = 0;
        switch (txtunit) {
            case "Kg/m3":
                value = valueF;
                break;
            case "gm/cm3":
                value = valueF * 1000;
                break;
            case "Ib/ft3":
                value = valueF * 16.018;
                break;
            case "Ib/in3":
                value = valueF * 27679.905;
        }
        valueF = 0;
        switch (to_unit) {
            case "Kg/m3":
                valueF = value;
                break;
            case "gm/cm3":
                valueF = value / 1000;
                break;
            case "Ib/ft3":
                valueF = value / 16.018;
                break;
            case "Ib/in3":
                valueF = value / 27679.905;
        }
        return valueF;
    }

    private double convertmolardensity(double valueF, final String txtunit, final String to_unit) {
        double value = 0;
        switch (txtunit) {
            case "Kmol/m3":
                value = valueF;
                break;
        }
        switch (to_unit) {
            case "Kmol/m3":
                valueF = value;
                break;
            default:
                valueF = 0;
        }
        return valueF;
    }

    private double convertmolarmass(double valueF, final String txtunit, final String to_unit) {
        double value = 0;
        switch (txtunit) {
            case "Kg/Kmol":
                value = valueF;
                break;
        }
        switch (to_unit) {
            case "Kg/Kmol":
                valueF = value;
                break;
            default:
                valueF = 0;
        }
        return valueF;
    }

    /**
     * Installs one TextWatcher per composition field. Each sets its own testx variable to the
     * field's number, then recomputes testsum from all 21 values and shows it in aga8sum: green
     * when it rounds to 1 or 100, red otherwise.
     */
    private void testsumcomposition() {

        // Rounds the live sum to at most seven decimals, half up, so 0.99999996 shows as 1.
        DecimalFormat sixdigit = new DecimalFormat("#.#######");
        sixdigit.setRoundingMode(RoundingMode.HALF_UP);

        aga8C1.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty field or a lone "." counts as 0, which keeps partial typing away from
                // parseDouble.
                if (aga8C1.getEditText().getText().toString().isEmpty() | aga8C1.getEditText().getText().toString().equals(".")) {

                    testx1 = 0;

                } else if (!aga8C1.getEditText().getText().toString().isEmpty() | !aga8C1.getEditText().getText().toString().equals(".")) {

                    testx1 = Double.parseDouble(aga8C1.getEditText().getText().toString());

                }

                // The whole sum is rebuilt from the 21 stored values, so replacing a field's text
                // replaces that field's contribution instead of adding to it.
                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                // The strings "1" and "100" contain no separator, so the comparison works the same
                // in every locale.
                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        // The remaining watchers repeat this pattern for their own field and testx variable.
        // Adding a component means a new watcher plus a new term in all 21 sum expressions.
        aga8C2.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C2.getEditText().getText().toString().isEmpty() | aga8C2.getEditText().getText().toString().equals(".")) {

                    testx2 = 0;

                } else if (!aga8C2.getEditText().getText().toString().isEmpty() | !aga8C2.getEditText().getText().toString().equals(".")) {

                    testx2 = Double.parseDouble(aga8C2.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C3.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C3.getEditText().getText().toString().isEmpty() | aga8C3.getEditText().getText().toString().equals(".")) {

                    testx3 = 0;

                } else if (!aga8C3.getEditText().getText().toString().isEmpty() | !aga8C3.getEditText().getText().toString().equals(".")) {

                    testx3 = Double.parseDouble(aga8C3.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C4.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C4.getEditText().getText().toString().isEmpty() | aga8C4.getEditText().getText().toString().equals(".")) {

                    testx4 = 0;

                } else if (!aga8C4.getEditText().getText().toString().isEmpty() | !aga8C4.getEditText().getText().toString().equals(".")) {

                    testx4 = Double.parseDouble(aga8C4.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C5.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C5.getEditText().getText().toString().isEmpty() | aga8C5.getEditText().getText().toString().equals(".")) {

                    testx5 = 0;

                } else if (!aga8C5.getEditText().getText().toString().isEmpty() | !aga8C5.getEditText().getText().toString().equals(".")) {

                    testx5 = Double.parseDouble(aga8C5.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C6.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C6.getEditText().getText().toString().isEmpty() | aga8C6.getEditText().getText().toString().equals(".")) {

                    testx6 = 0;

                } else if (!aga8C6.getEditText().getText().toString().isEmpty() | !aga8C6.getEditText().getText().toString().equals(".")) {

                    testx6 = Double.parseDouble(aga8C6.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C7.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C7.getEditText().getText().toString().isEmpty() | aga8C7.getEditText().getText().toString().equals(".")) {

                    testx7 = 0;

                } else if (!aga8C7.getEditText().getText().toString().isEmpty() | !aga8C7.getEditText().getText().toString().equals(".")) {

                    testx7 = Double.parseDouble(aga8C7.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C8.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C8.getEditText().getText().toString().isEmpty() | aga8C8.getEditText().getText().toString().equals(".")) {

                    testx8 = 0;

                } else if (!aga8C8.getEditText().getText().toString().isEmpty() | !aga8C8.getEditText().getText().toString().equals(".")) {

                    testx8 = Double.parseDouble(aga8C8.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C9.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C9.getEditText().getText().toString().isEmpty() | aga8C9.getEditText().getText().toString().equals(".")) {

                    testx9 = 0;

                } else if (!aga8C9.getEditText().getText().toString().isEmpty() | !aga8C9.getEditText().getText().toString().equals(".")) {

                    testx9 = Double.parseDouble(aga8C9.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C10.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C10.getEditText().getText().toString().isEmpty() | aga8C10.getEditText().getText().toString().equals(".")) {

                    testx10 = 0;

                } else if (!aga8C10.getEditText().getText().toString().isEmpty() | !aga8C10.getEditText().getText().toString().equals(".")) {

                    testx10 = Double.parseDouble(aga8C10.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C11.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C11.getEditText().getText().toString().isEmpty() | aga8C11.getEditText().getText().toString().equals(".")) {

                    testx11 = 0;

                } else if (!aga8C11.getEditText().getText().toString().isEmpty() | !aga8C11.getEditText().getText().toString().equals(".")) {

                    testx11 = Double.parseDouble(aga8C11.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C12.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C12.getEditText().getText().toString().isEmpty() | aga8C12.getEditText().getText().toString().equals(".")) {

                    testx12 = 0;

                } else if (!aga8C12.getEditText().getText().toString().isEmpty() | !aga8C12.getEditText().getText().toString().equals(".")) {

                    testx12 = Double.parseDouble(aga8C12.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C13.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C13.getEditText().getText().toString().isEmpty() | aga8C13.getEditText().getText().toString().equals(".")) {

                    testx13 = 0;

                } else if (!aga8C13.getEditText().getText().toString().isEmpty() | !aga8C13.getEditText().getText().toString().equals(".")) {

                    testx13 = Double.parseDouble(aga8C13.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C14.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C14.getEditText().getText().toString().isEmpty() | aga8C14.getEditText().getText().toString().equals(".")) {

                    testx14 = 0;

                } else if (!aga8C14.getEditText().getText().toString().isEmpty() | !aga8C14.getEditText().getText().toString().equals(".")) {

                    testx14 = Double.parseDouble(aga8C14.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C15.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C15.getEditText().getText().toString().isEmpty() | aga8C15.getEditText().getText().toString().equals(".")) {

                    testx15 = 0;

                } else if (!aga8C15.getEditText().getText().toString().isEmpty() | !aga8C15.getEditText().getText().toString().equals(".")) {

                    testx15 = Double.parseDouble(aga8C15.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C16.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C16.getEditText().getText().toString().isEmpty() | aga8C16.getEditText().getText().toString().equals(".")) {

                    testx16 = 0;

                } else if (!aga8C16.getEditText().getText().toString().isEmpty() | !aga8C16.getEditText().getText().toString().equals(".")) {

                    testx16 = Double.parseDouble(aga8C16.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C17.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C17.getEditText().getText().toString().isEmpty() | aga8C17.getEditText().getText().toString().equals(".")) {

                    testx17 = 0;

                } else if (!aga8C17.getEditText().getText().toString().isEmpty() | !aga8C17.getEditText().getText().toString().equals(".")) {

                    testx17 = Double.parseDouble(aga8C17.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C18.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C18.getEditText().getText().toString().isEmpty() | aga8C18.getEditText().getText().toString().equals(".")) {

                    testx18 = 0;

                } else if (!aga8C18.getEditText().getText().toString().isEmpty() | !aga8C18.getEditText().getText().toString().equals(".")) {

                    testx18 = Double.parseDouble(aga8C18.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C19.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C19.getEditText().getText().toString().isEmpty() | aga8C19.getEditText().getText().toString().equals(".")) {

                    testx19 = 0;

                } else if (!aga8C19.getEditText().getText().toString().isEmpty() | !aga8C19.getEditText().getText().toString().equals(".")) {

                    testx19 = Double.parseDouble(aga8C19.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C20.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C20.getEditText().getText().toString().isEmpty() | aga8C20.getEditText().getText().toString().equals(".")) {

                    testx20 = 0;

                } else if (!aga8C20.getEditText().getText().toString().isEmpty() | !aga8C20.getEditText().getText().toString().equals(".")) {

                    testx20 = Double.parseDouble(aga8C20.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C21.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C21.getEditText().getText().toString().isEmpty() | aga8C21.getEditText().getText().toString().equals(".")) {

                    testx21 = 0;

                } else if (!aga8C21.getEditText().getText().toString().isEmpty() | !aga8C21.getEditText().getText().toString().equals(".")) {

                    testx21 = Double.parseDouble(aga8C21.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

    }

    /**
     * Entry point of the PDF button. Without a completed calculation it only shows a toast.
     * Without a stored "username" (the lookup defaults to "not registered") it offers register,
     * skip or close. Skip, and a registered user, both continue in pdffunc.
     */
    public void exportreport() {

        if (testcalculate != 1) {

            Toast.makeText(this, "Please Press Calculate First To perform the Calculations !!", Toast.LENGTH_SHORT).show();

        } else if (PreferenceManager.getDefaultSharedPreferences
                (AGA8ZFactor.this).getString("username", "not registered").equals("not registered")) {

            final Dialog joinpopupdialog = new Dialog(AGA8ZFactor.this);

            joinpopupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            joinpopupdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            joinpopupdialog.setContentView(R.layout.joinus_popup);
            joinpopupdialog.setCanceledOnTouchOutside(true);
            joinpopupdialog.setCancelable(true);
            joinpopupdialog.show();

            TextView register = joinpopupdialog.findViewById(R.id.joinpopupregister);
            TextView skip = joinpopupdialog.findViewById(R.id.joinpopupskip);
            ImageView close = joinpopupdialog.findViewById(R.id.joinpopupclose);

            register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    joinpopupdialog.dismiss();
                    // Registering leaves this screen for LoginSignupActivity; no report is
                    // produced on this path.
                    startActivity(new Intent(AGA8ZFactor.this, LoginSignupActivity.class));

                }
            });
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    joinpopupdialog.dismiss();
                    pdffunc();

                }
            });

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    joinpopupdialog.dismiss();

                }
            });

        } else if(!PreferenceManager.getDefaultSharedPreferences
                (AGA8ZFactor.this).getString("username", "not registered").equals("not registered")){

            pdffunc();

        }
    }

    /**
     * Asks for a site name, then draws the report on one page of a new PdfDocument and launches
     * the system file picker. The page is written to the chosen file later, in onActivityResult.
     */
    public void pdffunc(){

        Dialog sitepopupdialog = new Dialog(this);
        sitepopupdialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
        sitepopupdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sitepopupdialog.setContentView(R.layout.save_site_name);
        sitepopupdialog.setCanceledOnTouchOutside(true);
        sitepopupdialog.setCancelable(true);
        sitepopupdialog.show();

        TextInputLayout popupsitename = sitepopupdialog.findViewById(R.id.popuppdfsitename);

        TextView generateButton = sitepopupdialog.findViewById(R.id.popuppdfgenerate);

        ImageView closeButton = sitepopupdialog.findViewById(R.id.popuppdfclose);



        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The site name is required because it is printed on the page and becomes part of
                // the file name.
                if (popupsitename.getEditText().getText().toString().isEmpty()) {

                    popupsitename.setError("Enter Site Name");
                } else {

                    // keep preparedby string
                    SharedPreferences reteristration = PreferenceManager.getDefaultSharedPreferences(AGA8ZFactor.this);
                    // Registration details come from the default preferences. When a value is
                    // absent they fall back to "not registered", which is printed as it is.
                    String prepared = reteristration.getString("fullname", "not registered");

                    // keep job string
                    String job = reteristration.getString("jobtitle", "not registered");

                    // keep company string
                    String company = reteristration.getString("company", "not registered");

                    // keep Site Name string
                    String sitename = popupsitename.getEditText().getText().toString();

                    // keep date
                    mydate = new Date();

                    // get the image from drawable as bitmap
                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);


                    // set the image width and height
                    scaledbmp = Bitmap.createScaledBitmap(bmp, 90, 90, false);


                    // A new document replaces any previous one in the field. alterDocument writes
                    // whichever document the field holds when the picker returns.
                    myPdfDocument = new PdfDocument();

                    // create the objects from Paint and PageInfo
                    Paint mypaint = new Paint();
                    Paint myTitleP = new Paint();

                    // One page, 1050 wide and 1485 high. Centred text uses x = 525, half the
                    // width, and the 90-unit logo drawn at x 480 spans 480..570, centred on the
                    // same line.
                    PdfDocument.PageInfo mypageinfo = new PdfDocument.PageInfo.Builder(1050, 1485, 1).create();

                    // Start the page
                    PdfDocument.Page myPage = myPdfDocument.startPage(mypageinfo);

                    // create the canvas and get it
                    Canvas mycanvas = myPage.getCanvas();

                    // method to draw bitmap and Set Point location
                    mycanvas.drawBitmap(scaledbmp, 480, 20, mypaint);

                    // annotation text
                    myTitleP.setTextAlign(Paint.Align.CENTER);
                    myTitleP.setTextSize(24);
                    myTitleP.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));


                    // With centre alignment, x 525 is the middle of the text.
                    mycanvas.drawText("Gas Flow Calculations", 525, 140, myTitleP);

                    // line 1
                    mypaint.setStyle(Paint.Style.FILL);
                    mypaint.setStrokeWidth(2);
                    // Horizontal rule from x 15 to 1035, 15 units in from each side.
                    mycanvas.drawLine(15, 155, 1035, 155, mypaint);


                    myTitleP.setTextSize(20);
                    myTitleP.setTextAlign(Paint.Align.CENTER);
                    myTitleP.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    myTitleP.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                    // reporttitle is a field, so the same drawing code labels the report of
                    // whichever calculation variant set it.
                    mycanvas.drawText(reporttitle, 525, 200, myTitleP);

                    // preparer details
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTextSize(16);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    // Labels start at x 60 in bold and values at x 170 in normal weight; the
                    // right-hand block uses x 740 and 800.
                    mycanvas.drawText("Prepared By : ", 60, 240, mypaint);
                    mycanvas.drawText("Job Title : ", 60, 265, mypaint);
                    mycanvas.drawText("Company : ", 60, 290, mypaint);

                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    mycanvas.drawText(prepared, 170, 240, mypaint);
                    mycanvas.drawText(job, 170, 265, mypaint);
                    mycanvas.drawText(company, 170, 290, mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    mycanvas.drawText("Site   : ", 740, 240, mypaint);
                    mycanvas.drawText("Date  : ", 740, 265, mypaint);
                    mycanvas.drawText("Time : ", 740, 290, mypaint);

                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    mycanvas.drawText(sitename, 800, 240, mypaint);

                    // The formatters are kept in fields because the file name below is built from
                    // them after drawing.
                    mydateFormate = new SimpleDateFormat("dd/MM/yy");
                    mycanvas.drawText(mydateFormate.format(mydate), 800, 265, mypaint);

                    mytimeFormat = new SimpleDateFormat("HH:mm:ss");
                    mycanvas.drawText(mytimeFormat.format(mydate), 800, 290, mypaint);

                    // inputs heading
                    myTitleP.setTextSize(20);
                    myTitleP.setTextAlign(Paint.Align.LEFT);
                    myTitleP.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    myTitleP.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                    mycanvas.drawText("Inputs", 60, 350, myTitleP);


                    // line 2
                    mycanvas.drawLine(40, 360, 1010, 360, mypaint);

                    // user Input data
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTextSize(16);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    // Input rows: label at x 85, value right-aligned to x 280, unit left-aligned
                    // from x 300, rows 22 units apart.
                    mycanvas.drawText("Pressure ", 85, 390, mypaint);

                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    // Pressure and temperature are printed as typed, next to the unit and mode
                    // selected at export time.
                    mycanvas.drawText(aga8P.getEditText().getText().toString(), 280, 390, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText(textaga8Punit+" "+ textaga8Punittype, 300, 390, mypaint);

                    mycanvas.drawText("Temperature", 85, 412, mypaint);

                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    mycanvas.drawText(aga8T.getEditText().getText().toString(), 280, 412, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText(textaga8Tunit, 300, 412, mypaint);

                    mycanvas.drawText("Base Conditions", 85, 434, mypaint);

                    mycanvas.drawText(textbasecondition, 280, 434, mypaint);


                    // gas composition heading
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                    mypaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                    mycanvas.drawText("Gas Composition", 85, 465, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    mypaint.setColor(Color.BLACK);

                    // Up to 10 decimals, half-up, device locale, for the composition column.
                    DecimalFormat df = new DecimalFormat("#.##########");
                    df.setRoundingMode(RoundingMode.HALF_UP);


                    // a sum of 5 or more means the values are already percentages; otherwise they are fractions
                    if (testsum >= 5) {
                        // x1
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        // Rows step by 25 from y 490. The left column holds components 1..11, down
                        // to y 740; the right column holds 12..21, down to y 715, which leaves y
                        // 740 on the right for the sum.
                        mycanvas.drawText("Methane ", 140, 490, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx1) + " %", 350, 490, mypaint);

                        // x2
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Nitrogen ", 140, 515, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx2) + " %", 350, 515, mypaint);

                        // x3
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Carbon Dioxide", 140, 540, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx3) + " %", 350, 540, mypaint);

                        // x4
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Ethane", 140, 565, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx4) + " %", 350, 565, mypaint);

                        // x5
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Propane", 140, 590, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx5) + " %", 350, 590, mypaint);

                        // x6
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Water", 140, 615, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx6) + " %", 350, 615, mypaint);

                        // x7
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Hydrogen Sulfide", 140, 640, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx7) + " %", 350, 640, mypaint);

                        // x8
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Hydrogen ", 140, 665, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx8) + " %", 350, 665, mypaint);

                        // x9
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Carbon Monoxide", 140, 690, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx9) + " %", 350, 690, mypaint);

                        // x10
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Oxygen", 140, 715, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx10) + " %", 350, 715, mypaint);

                        // x11
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Iso-Butane", 140, 740, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx11) + " %", 350, 740, mypaint);


                        // x12
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Butane", 575, 490, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx12) + " %", 785, 490, mypaint);

                        // x13
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("iso-Pentane", 575, 515, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx13) + " %", 785, 515, mypaint);

                        // x14
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Pentane", 575, 540, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx14) + " %", 785, 540, mypaint);

                        // x15
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Hexane", 575, 565, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx15) + " %", 785, 565, mypaint);

                        // x16
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Heptane", 575, 590, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx16) + " %", 785, 590, mypaint);

                        // x17
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Octane", 575, 615, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx17) + " %", 785, 615, mypaint);

                        // x18
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Nonane", 575, 640, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx18) + " %", 785, 640, mypaint);

                        // x19
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Decane", 575, 665, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx19) + " %", 785, 665, mypaint);

                        // x20
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Helium", 575, 690, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx20) + " %", 785, 690, mypaint);

                        // x21
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Argon", 575, 715, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx21) + " %", 785, 715, mypaint);

                        //sum

                        mypaint.setStyle(Paint.Style.FILL);
                        mypaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.pdfsum));
                        // Shaded box from y 723 to 747 behind the sum row, whose text baseline is
                        // at 740.
                        mycanvas.drawRect(565, 723, 795, 747, mypaint);

                        // sum annotation
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mypaint.setColor(Color.BLACK);
                        mycanvas.drawText("Composition Sum ", 575, 740, mypaint);

                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testsum) + " %", 785, 740, mypaint);
                    }
                    else {
                        // x1
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Methane ", 140, 490, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        // Fractions are scaled to percent here, so 0.965 prints as 96.5 %.
                        mycanvas.drawText(df.format(testx1 * 100) + " %", 350, 490, mypaint);

                        // x2
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Nitrogen ", 140, 515, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx2 * 100) + " %", 350, 515, mypaint);

                        // x3
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Carbon Dioxide", 140, 540, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx3 * 100) + " %", 350, 540, mypaint);

                        // x4
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Ethane", 140, 565, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx4 * 100) + " %", 350, 565, mypaint);

                        // x5
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Propane", 140, 590, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx5 * 100) + " %", 350, 590, mypaint);

                        // x6
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Water", 140, 615, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx6 * 100) + " %", 350, 615, mypaint);

                        // x7
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Hydrogen Sulfide", 140, 640, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx7 * 100) + " %", 350, 640, mypaint);

                        // x8
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Hydrogen ", 140, 665, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx8 * 100) + " %", 350, 665, mypaint);

                        // x9
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Carbon Monoxide", 140, 690, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx9 * 100) + " %", 350, 690, mypaint);

                        // x10
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Oxygen", 140, 715, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx10 * 100) + " %", 350, 715, mypaint);

                        // x11
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Iso-Butane", 140, 740, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx11 * 100) + " %", 350, 740, mypaint);


                        // x12
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Butane", 575, 490, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx12 * 100) + " %", 785, 490, mypaint);

                        // x13
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("iso-Pentane", 575, 515, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx13 * 100) + " %", 785, 515, mypaint);

                        // x14
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Pentane", 575, 540, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx14 * 100) + " %", 785, 540, mypaint);

                        // x15
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Hexane", 575, 565, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx15 * 100) + " %", 785, 565, mypaint);

                        // x16
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Heptane", 575, 590, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx16 * 100) + " %", 785, 590, mypaint);

                        // x17
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Octane", 575, 615, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx17 * 100) + " %", 785, 615, mypaint);

                        // x18
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Nonane", 575, 640, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx18 * 100) + " %", 785, 640, mypaint);

                        // x19
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Decane", 575, 665, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx19 * 100) + " %", 785, 665, mypaint);

                        // x20
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Helium", 575, 690, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx20 * 100) + " %", 785, 690, mypaint);

                        // x21
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Argon", 575, 715, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx21 * 100) + " %", 785, 715, mypaint);

                        //sum

                        mypaint.setStyle(Paint.Style.FILL);
                        mypaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.pdfsum));
                        mycanvas.drawRect(565, 723, 795, 747, mypaint);

                        // sum annotation
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mypaint.setColor(Color.BLACK);
                        mycanvas.drawText("Composition Sum ", 575, 740, mypaint);

                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        // The sum is scaled as well, so a fraction total of 1 prints as 100 %.
                        mycanvas.drawText(df.format(testsum * 100) + " %", 785, 740, mypaint);
                    }


                    // outputs heading
                    mycanvas.drawText("Outputs", 60, 800, myTitleP);

                    // line 3
                    mycanvas.drawLine(40, 810, 1010, 810, mypaint);

                    // Output rows: label at x 110, value right-aligned to x 450, unit from x 470.
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                    mypaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                    mycanvas.drawText("At Flowing Conditions", 85, 845, mypaint);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    mypaint.setColor(Color.BLACK);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText("Compressibility Factor", 110, 875, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    // Values are copied from the result boxes, so they carry the rounding and
                    // units shown on screen.
                    mycanvas.drawText(aga8Zresult.getEditText().getText().toString(), 450, 875, mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText("Mass Density", 110, 900, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    mycanvas.drawText(aga8Dresult.getEditText().getText().toString(), 450, 900, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText(textaga8Dresultunit, 470, 900, mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText("Molar Density", 110, 925, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    mycanvas.drawText(aga8Drresult.getEditText().getText().toString(), 450, 925, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText(textaga8Drresultunit, 470, 925, mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText("Molar Mass", 110, 950, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    mycanvas.drawText(aga8Mmassresult.getEditText().getText().toString(), 450, 950, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText(textaga8Mmassresultunit, 470, 950, mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                    mypaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                    mycanvas.drawText("At Base Conditions", 85, 985, mypaint);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    mypaint.setColor(Color.BLACK);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText("Compressibility Factor", 110, 1015, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    mycanvas.drawText(aga8Zbaseresult.getEditText().getText().toString(), 450, 1015, mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText("Mass Density", 110, 1040, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    mycanvas.drawText(aga8Dbaseresult.getEditText().getText().toString(), 450, 1040, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText(textaga8Dbaseresultunit, 470, 1040, mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText("Molar Density", 110, 1065, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    mycanvas.drawText(aga8Drbaseresult.getEditText().getText().toString(), 450, 1065, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText(textaga8Drbaseresultunit, 470, 1065, mypaint);


                    mypaint.setTextAlign(Paint.Align.LEFT);
                    // Super compressibility has no unit column.
                    mycanvas.drawText("Super Compressibility", 110, 1100, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    mycanvas.drawText(aga8Zsuperresult.getEditText().getText().toString(), 450, 1100, mypaint);


                    // footer line
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    // Footer rule at y 1410, with the footer text below it at size 12.
                    mycanvas.drawLine(15, 1410, 1035, 1410, mypaint);

                    mypaint.setTextSize(12);
                    mycanvas.drawText("Generated By Gas Flow Calculations For Android", 50, 1435, mypaint);
                    mycanvas.drawText("Powered By Jordan Reyes", 50, 1455, mypaint);

                    // finish the page
                    myPdfDocument.finishPage(myPage);

                    // File name: reportname, the site name without spaces, the date and the time,
                    // then .pdf. Slashes and colons are removed, so the dd/MM/yy and HH:mm:ss
                    // parts each become six digits.
                    createFile(reportname + sitename.replace(" ", "") + "_" + mydateFormate.format(mydate).replace("/", "") +
                            "_" + mytimeFormat.format(mydate).replace(":", "") + ".pdf");



                    // The dialog closes and the report count is stored as soon as the picker is
                    // launched, before the user picks or cancels a file.
                    sitepopupdialog.dismiss();

                    // store the number of reports
                    storereportdata();
                }


            }
        });


        // Closing discards the entered site name; no document is created.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sitepopupdialog.dismiss();

            }
        });

    }





    /**
     * Asks the system document picker for a new PDF with a suggested name. The answer comes back
     * to onActivityResult under CREATE_FILE.
     */
    private void createFile(String filename) {

        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);

        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_TITLE, filename);

        startActivityForResult(intent, CREATE_FILE);
    }

    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent resultdata) {

        // The superclass sees every result; only a successful CREATE_FILE result with data writes
        // the PDF.
        super.onActivityResult(requestcode, resultcode, resultdata);
        // this checks the saving request and writes the PDF to the chosen document
        if (requestcode == CREATE_FILE && resultcode == Activity.RESULT_OK) {
            // not null
            if (resultdata != null) {
                Uri uri = resultdata.getData();
                // The toast reports whether alterDocument managed to write the file.
                Toast.makeText(this, alterDocument(uri) ? "Saved Successfully" : "Not Saved", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Writes myPdfDocument to the chosen document. It returns true after both the stream and the
     * descriptor are closed, and false when opening or writing throws.
     */
    private boolean alterDocument(Uri uri) {

        try {
            // Mode "w" opens the chosen document for writing.
            ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(uri, "w");
            FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());
            myPdfDocument.writeTo(fileOutputStream);
            fileOutputStream.close();
            pfd.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the stored calculation count (0 when absent) and adds one. The new value is written
     * only on the branch where isconnected returns false.
     */
    private void storecalcdata(){

        SharedPreferences calculations = PreferenceManager.getDefaultSharedPreferences(this);
        calcnumber = calculations.getInt("AGA8Calc", 0);
        calcnumber = calcnumber + 1;

        // check internet connection

        if (isconnected(this)){

        }
        else{
            // put new value
            SharedPreferences.Editor editor = calculations.edit();
            editor.putInt("AGA8Calc", calcnumber);
            editor.apply();
        }


    }


    /**
     * Same pattern for the report count under its own preference key.
     */
    private void storereportdata(){

        SharedPreferences reports = PreferenceManager.getDefaultSharedPreferences(this);
        reportcalc = reports.getInt("AGA8report", 0);
        reportcalc = reportcalc + 1;

        // check internet connection

        if (isconnected(this)){

        }
        else{
            // put new value
            SharedPreferences.Editor editor = reports.edit();
            editor.putInt("AGA8report", reportcalc);
            editor.apply();
        }


    }

    /**
     * Returns true when either the Wi-Fi or the mobile network info exists and reports connected.
     * && binds tighter than ||, so each null check guards its own isConnected call.
     */
    private boolean isconnected(AGA8ZFactor aga8ZFactor){

        ConnectivityManager manager = (ConnectivityManager) aga8ZFactor.getSystemService(AGA8ZFactor.CONNECTIVITY_SERVICE);

        NetworkInfo Wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo Mob = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (Wifi != null && Wifi.isConnected() || Mob != null && Mob.isConnected()){
            return true;
        }else {
            return false;
        }
    }

    /**
     * No action: the text* strings keep their last selected values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
