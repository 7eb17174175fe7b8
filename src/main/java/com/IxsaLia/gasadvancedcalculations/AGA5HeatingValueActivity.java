/*
 * Implements an Android screen that takes mole fractions for eight non-hydrocarbon components plus
 * the gas specific gravity, and derives from them a volumetric and a mass gross heating value, gas
 * and air compressibility, and gas and air density using fixed empirical correlations.
 * aga5calculatefunction validates and parses the inputs, stores the base results in the fields Ev,
 * Em, density and dair, and sets testcalculate to 1. Spinner callbacks store each chosen unit
 * label and, once that flag is set, convert the stored base values again without recalculating.
 * Export is allowed only after a calculation: it checks storage permissions and the saved
 * username, then draws a one-page PDF report from the current field texts. Calculation and report
 * counters in default SharedPreferences are increased only while neither Wi-Fi nor mobile data is
 * connected.
 */
package com.IxsaLia.gasadvancedcalculations;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as its own spinner listener, so one onItemSelected method serves all four unit spinners and
 * tells them apart by view id.
 */
public class AGA5HeatingValueActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Input and output text fields; the outputs are filled only by code, and the PDF reads its
     * values back from their text.
     */
    TextInputLayout aga5co2, aga5n2, aga5o2, aga5he, aga5co, aga5h2s, aga5water, aga5h2, aga5g, aga5Pb, aga5Tb,
            aga5Ev, aga5Em, aga5Z, aga5Zair, aga5density, aga5dair;
    Spinner aga5Evunit, aga5Emunit, aga5densityunit, aga5dairunit;
    /**
     * Unit labels last picked on each spinner; they are passed as the target unit to the convert
     * methods and printed beside the PDF values, so they must equal the exact strings those
     * methods compare against.
     */
    String textaga5Evunit, textaga5Emunit, textaga5densityunit, textaga5dairunit;
    /**
     * Base results of the last calculation: Ev in Btu/ft3, Em as the raw correlation value before
     * scaling by 1,000,000, density and dair in lb/ft3.
     */
    double Ev, Em, density, dair;
    /**
     * Set to 1 by a successful calculation and never reset to 0; it gates re-conversion on unit
     * change and PDF export.
     */
    int testcalculate = 0;
    ImageView aga5back, aga5upgrade;
    Dialog upgradedialog;
    ImageView popupclose;
    TextView popupupgrade, popupcancel;

    Date mydate;
    DateFormat mydateFormate;
    DateFormat mytimeFormat;
    Bitmap bmp,scaledbmp;
    /**
     * Scratch values for storecalcdata and storereportdata: the stored count that was read, and
     * that count plus one.
     */
    int calcnumber;

    int totalcalc;
    int reportcalc;
    int totalreport;

    /**
     * Request code matched in onRequestPermissionsResult; the request made at the top of
     * exportreport uses 0 instead, so its result is not handled there.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * Wires every view once: base conditions are fixed text, outputs are read-only, spinners share
     * this listener, and three image or button clicks open back navigation, the upgrade dialog or
     * the export flow.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is inflated with the
        // window already fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_aga_5_heating_value);

        //  BASE CONDITION
        aga5Pb = findViewById(R.id.aga5baseP);
        // Base pressure and temperature are shown as fixed labels, and the PDF prints the same
        // 14.7 Psia and 60 F as literals; setFocusable(false) keeps the user from editing them.
        aga5Pb.getEditText().setText("14.7 Psia");
        aga5Pb.getEditText().setFocusable(false);
        aga5Tb = findViewById(R.id.aga5baseT);
        aga5Tb.getEditText().setText("60 F");
        aga5Tb.getEditText().setFocusable(false);

        //  GAS COMPOSITION
        aga5co2 = findViewById(R.id.aga5co2);
        aga5n2 = findViewById(R.id.aga5n2);
        aga5o2 = findViewById(R.id.aga5o2);
        aga5he = findViewById(R.id.aga5he);
        aga5co = findViewById(R.id.aga5co);
        aga5h2s = findViewById(R.id.aga5h2s);
        aga5water = findViewById(R.id.aga5water);
        aga5h2 = findViewById(R.id.aga5h2);
        aga5g = findViewById(R.id.aga5g);

        //  OUTPUTS
        aga5Ev = findViewById(R.id.aga5Ev);
        // Output fields cannot take focus, so the keyboard never opens on them and only the
        // calculation writes their text.
        aga5Ev.getEditText().setFocusable(false);
        aga5Em = findViewById(R.id.aga5Em);
        aga5Em.getEditText().setFocusable(false);
        aga5Z = findViewById(R.id.aga5zgas);
        aga5Z.getEditText().setFocusable(false);
        aga5Zair = findViewById(R.id.aga5zair);
        aga5Zair.getEditText().setFocusable(false);
        aga5density = findViewById(R.id.aga5density);
        aga5density.getEditText().setFocusable(false);
        aga5dair = findViewById(R.id.aga5dair);
        aga5dair.getEditText().setFocusable(false);

        //  spinner
        aga5Evunit = findViewById(R.id.aga5Evunit);
        aga5Evunit.setOnItemSelectedListener(this);
        aga5Emunit = findViewById(R.id.aga5Emunit);
        aga5Emunit.setOnItemSelectedListener(this);
        aga5densityunit = findViewById(R.id.aga5densityunit);
        aga5densityunit.setOnItemSelectedListener(this);
        aga5dairunit = findViewById(R.id.aga5dairunit);
        aga5dairunit.setOnItemSelectedListener(this);

        aga5back = findViewById(R.id.aga5back);
        aga5back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The dialog is created once and reused; showupgradepopup sets its content each time it is
        // opened.
        upgradedialog = new Dialog(this);
        aga5upgrade = findViewById(R.id.aga5upgrade);
        aga5upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showupgradepopup();
            }
        });

        Button pdf = findViewById(R.id.aga5Pdf);
        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exportreport();
            }
        });
    }

    /**
     * Rebuilds and shows the upgrade dialog; its child views are looked up only after
     * setContentView, since before that the dialog holds no content to search.
     */
    public void showupgradepopup(){
        upgradedialog.setContentView(R.layout.upgrade_pop_up);
        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        upgradedialog.show();
        // These lookups run on every open because setContentView inflates a new layout and
        // discards the previous views and their listeners.
        popupclose = upgradedialog.findViewById(R.id.closepopup);
        popupupgrade = upgradedialog.findViewById(R.id.popupupgrade);
        popupcancel = upgradedialog.findViewById(R.id.popupcancel);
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
                // Tries the store app's market: scheme first; when no installed app handles that
                // intent, startActivity throws ActivityNotFoundException and the same listing is
                // opened as a web address instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + "com.IxsaLia.gasadvancedcalculationspro")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="+ "com.IxsaLia.gasadvancedcalculationspro")));
                }
            }
        });
    }

    /**
     * Takes a View argument, the signature Android requires for a layout onClick handler; it
     * returns early on any invalid input, leaving earlier results and testcalculate unchanged.
     */
    public void aga5calculatefunction(View view){
        // The non-short-circuit | makes every validator run even after one fails, so each bad
        // field gets its own error marker in a single press; with || only the first failure would
        // be flagged.
        if(!aga5co2valid() | !aga5o2valid() | !aga5h2svalid() | !aga5hevalid() | !aga5h2valid() |
                !aga5n2valid() | !aga5covalid() | !aga5watervalid() | !aga5gvalid()){
            return;
        }

        // Parse input values for each component
        double co2 = Double.parseDouble(aga5co2.getEditText().getText().toString());
        double n2 = Double.parseDouble(aga5n2.getEditText().getText().toString());
        double o2 = Double.parseDouble(aga5o2.getEditText().getText().toString());
        double he = Double.parseDouble(aga5he.getEditText().getText().toString());
        double co = Double.parseDouble(aga5co.getEditText().getText().toString());
        double h2s = Double.parseDouble(aga5h2s.getEditText().getText().toString());
        double water = Double.parseDouble(aga5water.getEditText().getText().toString());
        double h2 = Double.parseDouble(aga5h2.getEditText().getText().toString());
        double gravity = Double.parseDouble(aga5g.getEditText().getText().toString());

        // Calculate MW in kg/kmol
        double airmw = 28.9644;
        // Molar mass comes from gravity times the molar mass of air, and each mole fraction is
        // turned into a weight percent of that mass. Example: gravity 0.6 gives mw 17.37864, and
        // CO2 at 0.01 gives x1 = 0.01 × 44.00995758 / 17.37864 × 100 ≈ 2.532.
        double mw = airmw*gravity;

        // Convert mole fractions to weight percent using MW
        double x1 = co2 * 44.00995758 / mw*100;
        double x2 = n2 * 28.0134118548 / mw*100;
        double x3 = o2 * 31.9987974372 / mw*100;
        double x4 = he * 4.002590436 / mw*100;
        double x5 = co * 28.010544379200002 / mw*100;
        double x6 = h2s * 34.079947506 / mw*100;
        double x7 = water * 18.0153354408 / mw*100;
        // Inside the bracketed corrections of both Ev and Em below, the hydrogen term is
        // subtracted, so hydrogen raises both results while every other component lowers them.
        // With gravity 0.6 and all fractions zero, Ev = 1571.5 × 0.6 + 144 = 1086.9 Btu/ft3 and Em
        // = 0.00197 / 0.6 + 0.02035 ≈ 0.0236333.
        double x8 = h2 * 2.0159512044 / mw*100;

        // Calculate Gross Calorific Value (Hv)
        Ev = 1571.5 * gravity + 144.0 - ((x1 * gravity / 1.51975) * 25.318 +
                (x5 * gravity / 0.967068) * 13.424 +
                (x6 * gravity / 1.176615) * 13.462 +
                (x4 * gravity / 0.13819) * 3.612 +
                (x2 * gravity / 0.967167) * 16.639 +
                (x3 * gravity / 1.104763) * 18.801 +
                (x7 * gravity / 0.621982) * 11.214 -
                (x8 * gravity / 0.069601) * 0.713);

        // Calculate Gross Heating Value (Hm)
        Em = 0.00197 / gravity + 0.02035 - ((x1 * 0.000216) +
                (x2 * 0.000224) +
                (x3 * 0.000221) +
                (x4 * 0.000346) +
                (x5 * 0.000180) +
                (x6 * 0.000148) +
                (x7 * 0.000235) -
                (x8 * 0.000124));

        // Calculate Inert Content Fraction
        double inertcontent = (co2 + n2 + o2) * 0.007;

        // Calculate Density
        density = (0.076173 * gravity + 0.000772 * gravity * gravity) * (1 - inertcontent);
        // Air density is a constant in lb/ft3; gas density above scales a quadratic in gravity by
        // (1 − inertcontent). Example: gravity 0.6 with CO2 0.02 and N2 0.01 gives inertcontent
        // 0.03 × 0.007 = 0.00021 and density ≈ 0.0459817 × 0.99979 ≈ 0.045972 lb/ft3.
        dair = 0.076487 ;

        // Shows up to eight decimals, drops trailing zeros and rounds half up; onItemSelected uses
        // CEILING instead, so a value shown again after a unit change can differ in its last
        // digit.
        DecimalFormat f = new DecimalFormat("#.########");
        f.setRoundingMode(RoundingMode.HALF_UP);

        // Convert and Set Units and Display Results
        double gvolume = convertHv(Ev,"Btu/ft3",textaga5Evunit);
        double gheating = convertHm(Em *1000000*1.00000000,"Btu/lb",textaga5Emunit);
        double gdensity = convertRo(density,"Ib/ft3",textaga5densityunit);
        double ai4 = convertRo(dair,"Ib/ft3",textaga5dairunit);

        aga5Ev.getEditText().setText(f.format(gvolume));
        aga5Em.getEditText().setText(f.format(gheating));
        // Gas compressibility is computed only for display and is not kept in a field. Example:
        // gravity 0.6 with inertcontent 0.00021 gives 1.00369 − 0.00606 + 0.00021 = 0.99784.
        aga5Z .getEditText().setText(f.format(1.003690000 - (0.010100000 * gravity) + inertcontent));
        // Air compressibility is a fixed constant; String.valueOf prints it as 0.999587 without
        // going through the decimal format.
        aga5Zair.getEditText().setText(String.valueOf(0.999587000));
        aga5density.getEditText().setText(f.format(gdensity));
        aga5dair.getEditText().setText(f.format(ai4));

        // The flag must be set before any later spinner change can re-convert values, and before
        // export is allowed.
        testcalculate = 1;
        // Counts this calculation; the counter is written only when the device is offline.
        storecalcdata();
    }

    /**
     * Each fraction validator sets "!" on its own field when the check fails and clears it with
     * null when it passes, so fixing one entry removes its marker on the next press.
     */
    private boolean aga5co2valid() {
        String aga5co2i = aga5co2.getEditText().getText().toString();
        // A mole fraction must lie between 0 and 1 inclusive. An empty field, or text that is
        // not a number, is rejected before parsing.
        if (!NumberText.isnumber(aga5co2i) || Double.parseDouble(aga5co2i)>1 || Double.parseDouble(aga5co2i)<0) {
            aga5co2.setError("!");
            return false;
        } else {
            aga5co2.setError(null);
            return true;
        }
    }
    /**
     * Same 0 to 1 check as the CO2 validator, applied to nitrogen.
     */
    private boolean aga5n2valid() {
        String aga5n2i = aga5n2.getEditText().getText().toString();
        if (!NumberText.isnumber(aga5n2i) || Double.parseDouble(aga5n2i)>1 || Double.parseDouble(aga5n2i)<0) {
            aga5n2.setError("!");
            return false;
        } else {
            aga5n2.setError(null);
            return true;
        }
    }
    private boolean aga5o2valid() {
        String aga5o2i = aga5o2.getEditText().getText().toString();
        if (!NumberText.isnumber(aga5o2i) || Double.parseDouble(aga5o2i)>1 || Double.parseDouble(aga5o2i)<0) {
            aga5o2.setError("!");
            return false;
        } else {
            aga5o2.setError(null);
            return true;
        }
    }
    private boolean aga5h2svalid() {
        String aga5h2si = aga5h2s.getEditText().getText().toString();
        if (!NumberText.isnumber(aga5h2si) || Double.parseDouble(aga5h2si)>1 || Double.parseDouble(aga5h2si)<0) {
            aga5h2s.setError("!");
            return false;
        } else {
            aga5h2s.setError(null);
            return true;
        }
    }
    private boolean aga5h2valid() {
        String aga5h2i = aga5h2.getEditText().getText().toString();
        if (!NumberText.isnumber(aga5h2i) || Double.parseDouble(aga5h2i)>1 || Double.parseDouble(aga5h2i)<0) {
            aga5h2.setError("!");
            return false;
        } else {
            aga5h2.setError(null);
            return true;
        }
    }
    private boolean aga5hevalid() {
        String aga5hei = aga5he.getEditText().getText().toString();
        if (!NumberText.isnumber(aga5hei) || Double.parseDouble(aga5hei)>1 || Double.parseDouble(aga5hei)<0) {
            aga5he.setError("!");
            return false;
        } else {
            aga5he.setError(null);
            return true;
        }
    }
    private boolean aga5covalid() {
        String aga5coi = aga5co.getEditText().getText().toString();
        if (!NumberText.isnumber(aga5coi) || Double.parseDouble(aga5coi)>1 || Double.parseDouble(aga5coi)<0) {
            aga5co.setError("!");
            return false;
        } else {
            aga5co.setError(null);
            return true;
        }
    }
    /**
     * Same 0 to 1 check, applied to the water field.
     */
    private boolean aga5watervalid() {
        String aga5waterinp = aga5water.getEditText().getText().toString();
        if (!NumberText.isnumber(aga5waterinp) || Double.parseDouble(aga5waterinp)>1 || Double.parseDouble(aga5waterinp)<0) {
            aga5water.setError("!");
            return false;
        } else {
            aga5water.setError(null);
            return true;
        }
    }
    private boolean aga5gvalid() {
        String aga5gI = aga5g.getEditText().getText().toString();
        // Gravity is checked only for being a number; no range is enforced here.
        if (!NumberText.isnumber(aga5gI)) {
            aga5g.setError("!");
            return false;
        } else {
            aga5g.setError(null);
            return true;
        }
    }

    /**
     * Stores the new unit label of whichever spinner changed, then, if a calculation exists,
     * converts all four unit-bearing outputs from the stored base values so that repeated unit
     * changes never compound.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Matching on view id means a spinner not listed here changes no label, but it still
        // triggers the re-display below.
        Spinner spin = (Spinner)adapterView;
        if (spin.getId() == R.id.aga5Evunit){
            textaga5Evunit = adapterView.getItemAtPosition(i) .toString();
        }else if (spin.getId() == R.id.aga5Emunit){
            textaga5Emunit = adapterView.getItemAtPosition(i) .toString();
        }else if (spin.getId() == R.id.aga5densityunit){
            textaga5densityunit = adapterView.getItemAtPosition(i) .toString();
        }else if (spin.getId() == R.id.aga5dairunit){
            textaga5dairunit = adapterView.getItemAtPosition(i) .toString();
        }

        // Z and Zair have no unit, so only the four converted fields are rewritten; the other
        // three spinners' stored labels are used as they stand.
        if (testcalculate == 1){
            double Ev1 = convertHv(Ev,"Btu/ft3",textaga5Evunit);
            double Em1= convertHm(Em *1000000*1.00000000,"Btu/lb",textaga5Emunit);
            double density1 = convertRo(density,"Ib/ft3",textaga5densityunit);
            double dair1 = convertRo(dair,"Ib/ft3",textaga5dairunit);

            DecimalFormat f = new DecimalFormat("#.########");
            f.setRoundingMode(RoundingMode.CEILING);
            aga5Ev.getEditText().setText(f.format(Ev1));
            aga5Em.getEditText().setText(f.format(Em1));
            aga5density.getEditText().setText(f.format(density1));
            aga5dair.getEditText().setText(f.format(dair1));
        }
    }

    /**
     * Converts a density through kg/m3: first the input unit is brought to kg/m3, then kg/m3 is
     * turned into the output unit. An unrecognised label in either step, including the
     * case-sensitive "Ib" spelling, gives 0. Example: 0.045972 lb/ft3 × 16.018 ≈ 0.7364 kg/m3, and
     * air's 0.076487 lb/ft3 ≈ 1.2252 kg/m3.
     */
    private double convertRo(double v, String i, String o){
        if (i.equals("Kg/m3")) v = v ;
        else if (i.equals("Ib/ft3")) v = v*16.018;
        else if (i.equals("gm/cm3")) v= v*1000;
        else if (i.equals("Ib/in3")) v = v*27679.905;
        else v = 0;

        // equals is called on o, so the target label must not be null when this runs.
        if (o.equals("Kg/m3")) v = v ;
        else if (o.equals("Ib/ft3")) v = v/16.018;
        else if (o.equals("gm/cm3")) v= v/1000;
        else if (o.equals("Ib/in3")) v = v/27679.905;
        else v = 0;
        return v;
    }

    /**
     * Converts a volumetric heating value through Mj/m3. Example: 1086.9 Btu/ft3 / 26.84 ≈ 40.4955
     * Mj/m3, which shown in Kj/m3 is ≈ 40495.5; an unknown label in either step yields 0.
     */
    private double convertHv(double v, String i, String o){
        if (i.equals("j/m3")) v = v /1000000;
        else if (i.equals("Kj/m3")) v = v /1000;
        else if (i.equals("Mj/m3")) v = v;
        else if (i.equals("Kcal/m3")) v = v *.0042;
        else if (i.equals("Btu/ft3")) v = v /26.84;
        else v = 0;

        if (o.equals("j/m3")) v = v *1000000;
        else if (o.equals("Kj/m3")) v = v *1000;
        else if (o.equals("Mj/m3")) v = v;
        else if (o.equals("Kcal/m3")) v = v /.0042;
        else if (o.equals("Btu/ft3")) v = v *26.84;
        else v = 0;
        return v;
    }

    /**
     * Converts a mass heating value through Mj/Kg; leaving Btu/lb multiplies by 2.326 / 1000 and
     * entering it multiplies by 430. Example: 23633.3 Btu/lb ≈ 54.971 Mj/Kg, which is ≈ 54971
     * Kj/kg.
     */
    private double convertHm(double v, String i, String o) {
        if (i.equals("Kj/kg")) v = v / 1000;
        else if (i.equals("Mj/Kg")) v = v;
        else if (i.equals("Kcal/kg")) v = v * .0042;
        else if (i.equals("Btu/lb")) v = v * 2.326 / 1000;
        else v = 0;

        if (o.equals("Kj/kg")) v = v * 1000;
        else if (o.equals("Mj/Kg")) v = v;
        else if (o.equals("Kcal/kg")) v = v / .0042;
        else if (o.equals("Btu/lb")) v = v * 430.00000000;
        else v = 0;
        return v;
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}

    /**
     * True only when both write and read external storage are granted; the third permission that
     * requestPermission asks for is not checked.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for write, read and manage storage in that order, and onRequestPermissionsResult relies
     * on that order when it reads the first two results.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{
                WRITE_EXTERNAL_STORAGE,
                READ_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
        }, PERMISSION_REQUEST_CODE);
    }
    /**
     * Handles only the PERMISSION_REQUEST_CODE request; if either of the first two permissions is
     * refused, the activity is finished and the user returns to the previous screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            // grantResults[0] and [1] follow the write, read order used in requestPermission.
            boolean writeStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean readStorage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (writeStorage && readStorage) {
                Toast.makeText(this, "Permission Granted..", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Joins the argument directly under the public Documents directory on Android 11 and later, or
     * under the root of external storage on older versions. pdffunc passes a file name, so the
     * result is the report file itself, not a folder.
     */
    public static File commonDocumentDirPath(String FolderName) {
        File dir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + FolderName);}
        else {
            dir = new File(Environment.getExternalStorageDirectory() + "/" + FolderName);
        }
        return dir;
    }

    /**
     * Runs the export checks in order: storage permission, then a completed calculation, then a
     * saved username. Only when all pass, or the user skips sign-up, does it continue to pdffunc.
     */
    public void exportreport(){

        // This request uses code 0 and READ before WRITE; the check just below reads the current
        // grant state right away and does not wait for the user's answer.
        ActivityCompat.requestPermissions(this, new String[]{
                READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE }, 0);

        // When the permission is missing, the request is repeated under PERMISSION_REQUEST_CODE
        // and the export stops; the user has to press export again after granting it.
        if (!checkPermission()) {
            requestPermission();
            Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            return;
        }

        // Without a prior calculation the output fields and unit labels would be empty, so export
        // is refused.
        if (testcalculate != 1){
            Toast.makeText(this, "Please Press Calculate First To perform the Calculations !!", Toast.LENGTH_SHORT).show();
            return;
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AGA5HeatingValueActivity.this);
        String useraccount = preferences.getString("username", "not registered");
        // "not registered" is the default returned when no username was saved, so it marks a user
        // without an account.
        if (useraccount.equals("not registered")){

            final Dialog joinpopupdialog = new Dialog(this);
            joinpopupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            joinpopupdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            joinpopupdialog.setContentView(R.layout.joinus_popup);
            joinpopupdialog.setCanceledOnTouchOutside(true);
            joinpopupdialog.setCancelable(true);
            joinpopupdialog.show();

            TextView joinpopupregister = joinpopupdialog.findViewById(R.id.joinpopupregister);
            TextView joinpopupskip = joinpopupdialog.findViewById(R.id.joinpopupskip);
            ImageView joinpopupclose = joinpopupdialog.findViewById(R.id.joinpopupclose);

            // Register closes the dialog and opens the sign-up screen without producing a PDF;
            // Skip goes on to pdffunc; the close icon only dismisses.
            joinpopupregister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    joinpopupdialog.dismiss();

                    startActivity(new Intent(AGA5HeatingValueActivity.this, LoginSignupActivity.class));
                }
            });
            joinpopupskip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    joinpopupdialog.dismiss();

                    pdffunc();
                }
            });
            joinpopupclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view3) {
                    joinpopupdialog.dismiss();
                }
            });
        }else {
            pdffunc();
        }
    }

    /**
     * Asks for a site name, and on Generate draws a 1050 by 1485 page from the saved profile, the
     * site name, the current date and time, and the texts now shown in the input and output
     * fields, writes it to storage, then counts the report.
     */
    public void pdffunc(){

        final Dialog sitepopupdialog = new Dialog(this);
        sitepopupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sitepopupdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        sitepopupdialog.setContentView(R.layout.save_site_name);
        sitepopupdialog.setCanceledOnTouchOutside(true);
        sitepopupdialog.setCancelable(true);
        sitepopupdialog.show();

        TextInputLayout popupsitename = sitepopupdialog.findViewById(R.id.popuppdfsitename);
        TextView popupgenerate = sitepopupdialog.findViewById(R.id.popuppdfgenerate);
        ImageView popuppdfclose = sitepopupdialog.findViewById(R.id.popuppdfclose);

        popupgenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty site name keeps the dialog open with an error, because the name is
                // printed in the header and used in the file name.
                if (popupsitename.getEditText().getText().toString().isEmpty()){
                    popupsitename.setError("Enter Site Name");
                    return;
                }
                // Profile values fall back to "not registered" and are printed as they are when
                // the user skipped sign-up.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AGA5HeatingValueActivity.this);
                String fullname = preferences.getString("fullname", "not registered");
                String jobtitel = preferences.getString("jobtitle", "not registered");
                String company = preferences.getString("company", "not registered");

                String sitename = popupsitename.getEditText().getText().toString();

                mydate = new Date();

                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
                // The logo is scaled to 90 by 90; drawing it at x 480 centres it on the page,
                // since (1050 − 90) / 2 = 480.
                scaledbmp = Bitmap.createScaledBitmap(bmp, 90, 90, false);

                PdfDocument myPdfDocument = new PdfDocument();
                Paint mypaint1 = new Paint();
                Paint mypaint2 = new Paint();

                // A single page, numbered 1, sized 1050 by 1485, with all later coordinates in
                // that space; every draw must happen before finishPage.
                PdfDocument.PageInfo mypageinfo1 = new PdfDocument.PageInfo.Builder(1050, 1485, 1).create();
                PdfDocument.Page myPage1 = myPdfDocument.startPage(mypageinfo1);
                Canvas canvas = myPage1.getCanvas();
                canvas.drawBitmap(scaledbmp, 480, 20, mypaint1);

                mypaint2.setTextAlign(Paint.Align.CENTER);
                mypaint2.setTextSize(24);
                mypaint2.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                // Centre-aligned text drawn at half the page width, 525, so the title is centred.
                canvas.drawText("Gas Flow Calculations", 1050 / 2, 140, mypaint2);
                mypaint1.setStyle(Paint.Style.FILL);
                mypaint1.setStrokeWidth(2);
                canvas.drawLine(15,155,1035,155,mypaint1);

                mypaint2.setTextSize(20);
                mypaint2.setTextAlign(Paint.Align.CENTER);
                mypaint2.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                mypaint2.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                canvas.drawText("AGA 5 : Calculation of Natural Gas Heating Value", 525, 200, mypaint2);

                // mypaint1 is reused for almost all body text, so each block sets alignment,
                // typeface and colour again before drawing; dropping a setter would carry over the
                // previous block's style.
                mypaint1.setTextAlign(Paint.Align.LEFT);
                mypaint1.setTextSize(16);
                mypaint1.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                canvas.drawText("Prepared By : ", 60, 240, mypaint1);
                canvas.drawText("Job Title : ", 60, 265, mypaint1);
                canvas.drawText("Company : ", 60, 290, mypaint1);
                mypaint1.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                canvas.drawText(fullname, 170, 240, mypaint1);
                canvas.drawText(jobtitel, 170, 265, mypaint1);
                canvas.drawText(company, 170, 290, mypaint1);

                mypaint1.setTextAlign(Paint.Align.LEFT);
                mypaint1.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                canvas.drawText("Site   : ", 740, 240, mypaint1);
                canvas.drawText("Date  : ", 740, 265, mypaint1);
                canvas.drawText("Time : ", 740, 290, mypaint1);
                mypaint1.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                canvas.drawText(sitename, 800, 240, mypaint1);
                mydateFormate = new SimpleDateFormat("dd/MM/yy");
                canvas.drawText(mydateFormate.format(mydate), 800, 265, mypaint1);
                mytimeFormat = new SimpleDateFormat("HH:mm:ss");
                canvas.drawText(mytimeFormat.format(mydate), 800, 290, mypaint1);

                mypaint2.setTextSize(20);
                mypaint2.setTextAlign(Paint.Align.LEFT);
                mypaint2.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                mypaint2.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                canvas.drawText("Inputs", 60, 350, mypaint2);
                canvas.drawLine(40, 360, 1010, 360, mypaint1);

                mypaint1.setTextAlign(Paint.Align.LEFT);
                mypaint1.setTextSize(16);
                mypaint1.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                canvas.drawText("Base Pressure ", 85, 390, mypaint1);
                canvas.drawText("14.7", 280, 390, mypaint1);
                canvas.drawText("Psia", 380, 390, mypaint1);
                canvas.drawText("Base Temperature", 85, 412, mypaint1);
                canvas.drawText("60", 280, 412, mypaint1);
                canvas.drawText("F", 380, 412, mypaint1);
                canvas.drawText("Gas Mixture Gravity", 85, 434, mypaint1);
                // Input values are copied as the user typed them rather than reformatted; gravity
                // has no unit column.
                canvas.drawText(aga5g.getEditText().getText().toString(), 280, 434, mypaint1);

                mypaint1.setTextAlign(Paint.Align.LEFT);
                mypaint1.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                mypaint1.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                canvas.drawText("non Hydrocarbon Components Mole Fraction", 85, 465, mypaint1);

                mypaint1.setTextAlign(Paint.Align.LEFT);
                mypaint1.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                mypaint1.setColor(Color.BLACK);
                DecimalFormat df = new DecimalFormat("#.#######");
                df.setRoundingMode(RoundingMode.HALF_UP);

                // Labels are left-aligned at x 140 and values right-aligned at x 350, so numbers
                // of different lengths end on the same edge; rows are 25 units apart.
                mypaint1.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Carbon Dioxide ", 140, 490, mypaint1);
                mypaint1.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(aga5co2.getEditText().getText().toString(), 350, 490, mypaint1);

                mypaint1.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Nitrogen ", 140, 515, mypaint1);
                mypaint1.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(aga5n2.getEditText().getText().toString(), 350, 515, mypaint1);

                mypaint1.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Oxygen", 140, 540, mypaint1);
                mypaint1.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(aga5o2.getEditText().getText().toString(), 350, 540, mypaint1);

                mypaint1.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Carbon Monoxide", 140, 565, mypaint1);
                mypaint1.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(aga5co.getEditText().getText().toString(), 350, 565, mypaint1);

                mypaint1.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Helium", 140, 590, mypaint1);
                mypaint1.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(aga5he.getEditText().getText().toString(), 350, 590, mypaint1);

                mypaint1.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Water", 140, 615, mypaint1);
                mypaint1.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(aga5water.getEditText().getText().toString(), 350, 615, mypaint1);

                mypaint1.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Hydrogen Sulfide", 140, 640, mypaint1);
                mypaint1.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(aga5h2s.getEditText().getText().toString(), 350, 640, mypaint1);

                mypaint1.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Hydrogen ", 140, 665, mypaint1);
                mypaint1.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(aga5h2.getEditText().getText().toString(), 350, 665, mypaint1);

                // Drawn with mypaint2, which is still left-aligned, bold, size 20 and dark grey
                // from the Inputs heading.
                canvas.drawText("Outputs", 60, 800, mypaint2);
                canvas.drawLine(40, 810, 1010, 810, mypaint1);

                mypaint1.setTextAlign(Paint.Align.LEFT);
                mypaint1.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                mypaint1.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                canvas.drawText("Results", 85, 845, mypaint1);

                mypaint1.setTextAlign(Paint.Align.LEFT);
                mypaint1.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                mypaint1.setColor(Color.BLACK);
                // Output values are right-aligned at x 450 and their unit labels left-aligned at x
                // 470; the two compressibility rows have no unit.
                canvas.drawText("Gas Compressibility", 110, 875, mypaint1);
                mypaint1.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(aga5Z.getEditText().getText().toString(), 450, 875, mypaint1);

                mypaint1.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Air Compressibility", 110, 900, mypaint1);
                mypaint1.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(aga5Zair.getEditText().getText().toString(), 450, 900, mypaint1);

                mypaint1.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Gas Density", 110, 925, mypaint1);
                mypaint1.setTextAlign(Paint.Align.RIGHT);
                // The number and its label come from the same current spinner choice, since
                // onItemSelected re-converts the field whenever the label changes.
                canvas.drawText(aga5density.getEditText().getText().toString(), 450, 925, mypaint1);
                mypaint1.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textaga5densityunit, 470, 925, mypaint1);

                mypaint1.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Air Density", 110, 950, mypaint1);
                mypaint1.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(aga5dair.getEditText().getText().toString(), 450, 950, mypaint1);
                mypaint1.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textaga5dairunit, 470, 950, mypaint1);

                mypaint1.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Gross Volume Calorific Value", 110, 975, mypaint1);
                mypaint1.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(aga5Ev.getEditText().getText().toString(), 450, 975, mypaint1);
                mypaint1.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textaga5Evunit, 470, 975, mypaint1);

                mypaint1.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Gross Mass Calorific Value", 110, 1000, mypaint1);
                mypaint1.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(aga5Em.getEditText().getText().toString(), 450, 1000, mypaint1);
                mypaint1.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textaga5Emunit, 470, 1000, mypaint1);

                // Footer rule and two 12-unit lines near the bottom edge; the paint stays
                // left-aligned from the last unit label.
                canvas.drawLine(15,1410,1035,1410,mypaint1);
                mypaint1.setTextSize(12);
                canvas.drawText("Generated By Gas Flow Calculations For Android",50,1435,mypaint1);
                canvas.drawText("Powered By Jordan Reed",50,1455,mypaint1);

                myPdfDocument.finishPage(myPage1);
                // Builds the name "AGA5_" + site without spaces + "_" + date as ddMMyy + "_" +
                // time as HHmmss + ".pdf", for example AGA5_NorthWell_ddMMyy_HHmmss.pdf; both
                // parts use the same mydate, so date and time match the header.
                String savedfilename = "AGA5_"+sitename.replace(" ","")+"_"+mydateFormate.format(mydate).replace("/","")+
                        "_"+mytimeFormat.format(mydate).replace(":","")+".pdf";
                File myfile = commonDocumentDirPath(savedfilename);
                // try-with-resources closes the stream whether writeTo succeeds or throws; on
                // IOException the exception text is shown in a long toast.
                try (FileOutputStream out = new FileOutputStream(myfile)) {
                    myPdfDocument.writeTo(out);
                    Toast.makeText(AGA5HeatingValueActivity.this,
                            "successfully created , Saved in "+myfile, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(AGA5HeatingValueActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                // The document is closed after the write attempt in both cases, and the dialog is
                // dismissed and the report counted whether or not the write succeeded.
                myPdfDocument.close();
                sitepopupdialog.dismiss();

                storereportdata();
            }
        });
        popuppdfclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sitepopupdialog.dismiss();
            }
        });
    }

    /**
     * Reads the stored calculation count and prepares count + 1. Example: a stored 4 gives
     * calcnumber 5, which is written back only when isconnected is false, so an online calculation
     * leaves the stored count unchanged.
     */
    private void storecalcdata() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AGA5HeatingValueActivity.this);
        totalcalc = preferences.getInt("AGA5Calc", 0);
        calcnumber = totalcalc+1;

        if (!isconnected(AGA5HeatingValueActivity.this)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("AGA5Calc", calcnumber);
            editor.apply();
        }
    }

    /**
     * Same pattern as storecalcdata under the "AGA5report" key: a stored 2 becomes 3, but only
     * while offline.
     */
    private void storereportdata() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AGA5HeatingValueActivity.this);
        totalreport = preferences.getInt("AGA5report", 0);
        reportcalc = totalreport+1;

        if (!isconnected(AGA5HeatingValueActivity.this)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("AGA5report", reportcalc);
            editor.apply();
        }
    }

    /**
     * Returns true when either the Wi-Fi or the mobile network reports itself connected; a type
     * that getNetworkInfo returns as null counts as not connected, and other network types are not
     * checked.
     */
    private boolean isconnected(AGA5HeatingValueActivity tempin) {

        ConnectivityManager cm = (ConnectivityManager) tempin.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wificheck = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobilecheck = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        return (wificheck!=null && wificheck.isConnected()) || (mobilecheck!=null && mobilecheck.isConnected());
    }
}
