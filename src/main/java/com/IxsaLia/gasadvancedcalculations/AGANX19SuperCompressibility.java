/*
 * Computes the natural-gas supercompressibility factor fpv and a volume correction factor from
 * base and flowing pressure and temperature, specific gravity, and the CO2, N2 and CH4 mole
 * fractions, then can export the inputs and results as a one-page PDF. Each spinner selection is
 * stored by onItemSelected as a unit or method label. aganxcalculate validates every field,
 * converts pressures to psia and temperatures to °F through the two converters, runs the
 * correlation and writes fpv and vcf into the output fields. Only after a calculation has set
 * testcalculate does exportreport pass its permission and registration checks on to pdffunc, which
 * lays out the page and writes the file. Calculation and report counters are kept in default
 * shared preferences and are written only while no network is connected.
 */
package com.IxsaLia.gasadvancedcalculations;

import static android.Manifest.permission.MANAGE_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Activity that is also the item-selected listener for all five spinners, so the single
 * onItemSelected call tells them apart by view id.
 */
public class AGANX19SuperCompressibility extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Unit spinners for base and flowing pressure and temperature, plus the method chooser; their
     * selections land in the matching String fields below.
     */
    Spinner spinnerPbase, spinnerTbase, spinnerP1, spinnerT, spinneraganxmethod;
    /**
     * Selected labels. Each unit string must match a case in convertPtopsia or
     * convertTtoFehrenheit exactly, or the converted value becomes 0 psia or -459.67 °F.
     * textaganxmethod picks the correlation branch.
     */
    String textPbase, textTbase, textPf, textTf, textaganxmethod;
    TextInputLayout aganxPbase, aganxTbase;
    TextInputLayout aganxPf, aganxTf, aganxg, aganxn, aganxco2, aganxch4, aganxfpv, aganxvcf;
    ImageView aganxback;
    Bitmap bmp, scaledbmp;
    /**
     * Set to 1 after a completed calculation and never reset here; exportreport refuses to build a
     * report while it is 0.
     */
    int testcalculate = 0;
    //PDF variables
    Date mydate;
    /**
     * Assigned inside pdffunc and reused there for both the printed date and time and the output
     * file name.
     */
    DateFormat mydateFormate, mytimeFormat;
    TextView textaganxoutmethod;
    // popup window variables
    Dialog upgradedialog;
    ImageView aganxupgrade;
    /**
     * Looked up from upgradedialog each time showupgradepopup sets its content, so they are valid
     * only after that call.
     */
    ImageView popupclose;
    TextView popupupgrade, popupcancel;
    //count no. of calculation
    int calcnumber, reportcalc;
    //request permission variable
    private static final int PERMISSION_REQUEST_CODE = 200;
    int totalcalc, totalreport;


    /**
     * Builds the full-screen form, wires every spinner to this listener and caches the input and
     * output layouts that the calculation and report code read. It also hooks the back, PDF-export
     * and upgrade buttons; aganxcalculate is not bound here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_aga_nx19_super_compressibility);
        //initialize spinners
        spinnerPbase = findViewById(R.id.aganxpbunit);
        spinnerPbase.setOnItemSelectedListener(this);
        spinnerTbase = findViewById(R.id.aganxtbunit);
        spinnerTbase.setOnItemSelectedListener(this);
        spinnerP1 = findViewById(R.id.aganxpfunit);
        spinnerP1.setOnItemSelectedListener(this);
        spinnerT = findViewById(R.id.aganxtfunit);
        spinnerT.setOnItemSelectedListener(this);
        spinneraganxmethod = findViewById(R.id.aganxmethod);
        spinneraganxmethod.setOnItemSelectedListener(this);

        //initialize variables
        aganxPbase = findViewById(R.id.aganxpb);
        aganxTbase = findViewById(R.id.aganxtb);
        aganxPf = findViewById(R.id.aganxpf);
        aganxTf = findViewById(R.id.aganxtf);
        aganxg = findViewById(R.id.aganxg);
        aganxn = findViewById(R.id.aganxn);
        aganxco2 = findViewById(R.id.aganxco2);
        aganxch4 = findViewById(R.id.aganxch4);
        aganxfpv = findViewById(R.id.aganxfpv);
        aganxvcf = findViewById(R.id.aganxvcf);
        textaganxoutmethod = findViewById(R.id.textaganxoutmethod);
        //back button
        aganxback = findViewById(R.id.aganxback);
        aganxback.setOnClickListener(v ->
                onBackPressed()
        );
        //export pdf button
        Button aganxPdf = findViewById(R.id.aganxPdf);
        aganxPdf.setOnClickListener(v ->
                exportreport()
        );
        //popup pro window
        upgradedialog = new Dialog(this);
        //upgrade button
        aganxupgrade = findViewById(R.id.aganxupgrade);
        aganxupgrade.setOnClickListener(v ->
                showupgradepopup()
        );

    }

    //call popup window function
    public void showupgradepopup() {
        // Sets the layout and a transparent background and shows the dialog, then looks up its
        // views, since findViewById on a Dialog searches the content set here. Close and cancel
        // both dismiss the dialog. Upgrade opens the pro app's listing through the market: scheme,
        // and falls back to an http URL for the same listing when no activity handles that scheme.
        upgradedialog.setContentView(R.layout.upgrade_pop_up);
        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        upgradedialog.show();
        //layout initialisation for popup window
        popupclose = upgradedialog.findViewById(R.id.closepopup);
        popupupgrade = upgradedialog.findViewById(R.id.popupupgrade);
        popupcancel = upgradedialog.findViewById(R.id.popupcancel);

        //close button
        popupclose.setOnClickListener(v ->
                upgradedialog.dismiss()
        );
        popupcancel.setOnClickListener(v ->
                upgradedialog.dismiss()
        );
        popupupgrade.setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.IxsaLia.gasadvancedcalculationspro")));
            } catch (ActivityNotFoundException e1) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.IxsaLia.gasadvancedcalculationspro")));
            }
        });
    }


    /**
     * The cast to Spinner holds because only Spinners register this listener in onCreate. Choosing
     * the specific gravity method fills the CH4 field with N/A and makes it unfocusable, which is
     * why aganxch4valid skips it for that method. The methane gravity method clears the field and
     * makes it editable again; any other method label leaves the field as it was.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        if (spinner.getId() == R.id.aganxpbunit) {
            textPbase = parent.getItemAtPosition(position).toString();
        } else if (spinner.getId() == R.id.aganxtbunit) {
            textTbase = parent.getItemAtPosition(position).toString();
        } else if (spinner.getId() == R.id.aganxpfunit) {
            textPf = parent.getItemAtPosition(position).toString();
        } else if (spinner.getId() == R.id.aganxtfunit) {
            textTf = parent.getItemAtPosition(position).toString();
        } else if (spinner.getId() == R.id.aganxmethod) {
            textaganxmethod = parent.getItemAtPosition(position).toString();
            switch (textaganxmethod) {
                case "The Specific Gravity Method":
                    //ch4 not used , will put N/A as input
                    aganxch4.getEditText().setText("N/A");
                    aganxch4.getEditText().setFocusable(false);
                    break;

                case "The Methane Gravity Method":
                    // setFocusableInTouchMode(true) also makes the view focusable again, undoing
                    // setFocusable(false) from the other case.
                    aganxch4.getEditText().setFocusableInTouchMode(true);
                    aganxch4.getEditText().setText("");
                    break;

            }
        }

    }


    /**
     * Nothing to reset: every field keeps its last selected label.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The non-short-circuit & makes all eight validators run, so every bad field gets its ! marker
     * in one press rather than only the first.
     */
    public void aganxcalculate(View view) {
        if (aganxPfvalid() & aganxTfvalid() & aganxPbvalid() & aganxTbvalid() & aganxco2valid() & aganxnvalid() & aganxgvalid() & aganxch4valid()) {
            //input variables
            double pressure_flowing = convertPtopsia(Double.parseDouble(aganxPf.getEditText().getText().toString()), textPf);
            // The text is parsed again here after validation. Pressures come back in psia and
            // temperatures in °F, whatever unit was chosen.
            double pressure_base = convertPtopsia(Double.parseDouble(aganxPbase.getEditText().getText().toString()), textPbase);
            double temprature_flowing = convertTtoFehrenheit(Double.parseDouble(aganxTf.getEditText().getText().toString()), textTf);
            double temprature_base = convertTtoFehrenheit(Double.parseDouble(aganxTbase.getEditText().getText().toString()), textTbase);
            // Specific gravity and the CO2 and N2 fractions are unitless and used as typed;
            // validation held each to 0..1.
            double specific_gravity = Double.parseDouble(aganxg.getEditText().getText().toString());
            double mole_co2 = Double.parseDouble(aganxco2.getEditText().getText().toString());
            double mole_n2 = Double.parseDouble(aganxn.getEditText().getText().toString());
            // calculation variables
            double pseudocritical_pressure, pseudocritical_temprature, mole_ch4;
            // K is used twice: first as an exponent inside the pr >= 1.3 branch, then overwritten
            // with the cubic term before M is formed.
            double J, K, M, Z, fpv, vcf;
            double pr, tr;
            double A, B, C;
            //methane mole fraction is only used by the methane gravity method
            if (textaganxmethod.equals("The Methane Gravity Method (Pro)")) {
                // A pro-only method label stops the calculation here with a toast and the upgrade
                // popup, so the outputs and counters stay unchanged.
                Toast.makeText(AGANX19SuperCompressibility.this, "Sorry , Available in Pro only !", Toast.LENGTH_LONG).show();
                showupgradepopup();
                return;
            } else if (textaganxmethod.equals("The Specific Gravity Method")) {
                // The specific gravity equations do not use CH4, so 0 is stored instead of parsing
                // the N/A text, which Double.parseDouble would reject with an exception.
                mole_ch4 = 0;
            } else if (textaganxmethod.equals("The Methane Gravity Method")) {
                mole_ch4 = Double.parseDouble(aganxch4.getEditText().getText().toString());
            } else {
                // Any other label also gets 0; its pseudocritical factors below are 0 as well.
                mole_ch4 = 0;
            }


            //pseudocritical pressure and temperature calculations

            //for The Specific Gravity Method Equations
            if (textaganxmethod.equals("The Specific Gravity Method")) {
                // Specific gravity method: the fractions are scaled to mole percent (x100).
                // Example with G 0.6, CO2 0.01 and N2 0.02: the denominator is 160.8 - 4.332 + (1
                // - 0.784) = 156.684, so the pressure factor is about 0.9986.
                pseudocritical_pressure = (156.47) / (160.8 - (7.22 * specific_gravity) + (mole_co2 * 100 - 0.392 * (mole_n2 * 100)));
                // Temperature factor for the same example: 99.15 + 127.14 - (1 + 2 x 1.681) =
                // 221.928, so 226.29 / 221.928 is about 1.0197.
                pseudocritical_temprature = (226.29) / (99.15 + (211.9 * specific_gravity) - ((mole_co2 * 100) + (mole_n2 * 100) * 1.681));
                textaganxoutmethod.setText("NX19-The Specific Gravity Method");

                //for the Methane Gravity Method Equations
            } else if (textaganxmethod.equals("The Methane Gravity Method")) {
                // Methane gravity method: here the mole fractions enter unscaled, together with
                // the CH4 fraction read above.
                pseudocritical_pressure = (671.4) / (891.11 - (172.56 * specific_gravity) + (443.04 * mole_co2) - (232.23 * mole_n2) - (122.52 * mole_ch4));
                pseudocritical_temprature = (359.46) / (327.77 + (214.82 * specific_gravity) - (144.12 * mole_co2) - (319.52 * mole_n2) - (102.78 * mole_ch4));
                textaganxoutmethod.setText("NX19-The Methane Gravity Method");

            } else {
                // Unrecognised method labels reach this branch. With both factors 0, pr becomes
                // 14.7 / 1000 = 0.0147, and tr becomes 0 and is raised to its 0.84 floor.
                pseudocritical_pressure = 0;
                pseudocritical_temprature = 0;
            }
            //pressure and temperature Ratios

            pr = (((pressure_flowing - 14.7) * pseudocritical_pressure) + 14.7) / 1000;
            // pr turns the flowing psia into gauge pressure (-14.7), scales it by the pressure
            // factor, adds 14.7 back and divides by 1000. tr scales the absolute temperature (°F +
            // 460) by the temperature factor and divides by 500. Example: 114.7 psia with 0.9986
            // gives (99.86 + 14.7) / 1000 = 0.11456, and 68 °F with 1.0197 gives 528 x 1.0197 /
            // 500, about 1.0768.
            tr = (((temprature_flowing + 460) * pseudocritical_temprature) - 460 + 460) / 500;
            // Out-of-range ratios are clamped rather than rejected, so the rest of the formula
            // runs on tr >= 0.84 and pr >= 0.
            if (tr < 0.84) {
                tr = 0.84;
            }
            if (pr < 0) {
                pr = 0;
            }
            //calculations for fpv
            A = 0.0330378 * Math.pow(tr, -2) - 0.0221323 * Math.pow(tr, -3) + 0.0161353 * Math.pow(tr, -5);
            // A depends on tr alone, and B on tr and A. C then also divides by pr squared;
            // together these three set up the cubic that is solved below.
            B = (0.265827 * Math.pow(tr, -2) + 0.0457697 * Math.pow(tr, -4) - 0.133185 * Math.pow(tr, -1)) / A;
            C = (3 - Math.pow(B, 2) * A) / (9 * A * Math.pow(pr, 2));
            // J is chosen by region. tr >= 1.09 uses the last formula. Below 1.09, pr < 1.3 uses
            // the first formula, and pr >= 1.3 uses the long polynomial in (1.09 - tr). That
            // polynomial's exponent K stays 1.25 for tr >= 0.88 and grows as 1.25 + 80(0.88 -
            // tr)^2 below it; at tr 0.84 that is 1.378. The worked example (tr 1.0768, pr 0.11456)
            // takes the first branch.
            if (tr < 1.09) {
                if (pr < 1.3) {
                    J = 1 - 0.00075 * Math.pow(pr, 2.3) * (2 - Math.exp(-20 * (1.09 - tr))) - Math.pow((1.09 - tr), 4) * 1.317 * pr * (1.69 - Math.pow(pr, 2));
                } else {
                    //else pr >= 1.3
                    if (tr >= 0.88) {
                        K = 1.25;
                    } else {
                        K = 1.25 + 80 * Math.pow((0.88 - tr), 2);
                    }
                    J = 1 - 0.00075 * Math.pow(pr, 2.3) * (2 - Math.exp(-20 * (1.09 - tr))) + 0.455000 * ((200 * Math.pow((1.09 - tr), 6)) - 0.032490 * (1.09 - tr) + 2.01670 * Math.pow((1.09 - tr), 2) - 18.0280 * Math.pow((1.09 - tr), 3) + 42.8440 * Math.pow((1.09 - tr), 4)) * (pr - 1.3) * (Math.pow(2, K) * 1.69 - Math.pow(pr, 2));

                }
            } else {
                //if tr >= 1.09
                J = 1 - 0.00075 * Math.pow(pr, 2.3) * Math.exp(-20 * (tr - 1.09)) - 0.0011 * Math.pow((tr - 1.09), 0.5) * Math.pow(pr, 2) * (Math.pow(2.17 + 1.4 * Math.pow((tr - 1.09), 0.5) - pr, 2));

            }
            // M is the cube root of K + sqrt(K^2 + C^3), and Z = C/M - M + B/(3 pr) is the
            // resulting root. Math.pow returns NaN for a negative base under these fractional
            // powers, and NaN would then carry through into fpv and vcf.
            K = ((9 * B - 2 * A * Math.pow(B, 3)) / (54 * A * Math.pow(pr, 3))) - (J / (2 * A * Math.pow(pr, 2)));
            M = Math.pow((K + Math.pow((Math.pow(K, 2) + Math.pow(C, 3)), 0.5)), (1.0 / 3.0));
            Z = (C / M) - M + B / (3 * pr);
            // fpv is sqrt(Z) divided by (1 + 0.00132 / tr^3.25). The vcf that follows multiplies
            // the pressure ratio Pf/Pb, the absolute temperature ratio (Tb + 459.67)/(Tf + 459.67)
            // and fpv squared. Example: Pf 114.7, Pb 14.73, Tb 60 and Tf 68 give 7.787 x 0.98484,
            // about 7.669, times fpv^2.
            fpv = Math.pow(Z, 0.5) / (0.00132 / Math.pow(tr, 3.25) + 1);


            //calculations for vcf
            vcf = ((pressure_flowing / pressure_base) * ((temprature_base + 459.67) / (temprature_flowing + 459.67)) * Math.pow(fpv, 2));
            //output
            DecimalFormat dec = new DecimalFormat("#.########");
            // Outputs show at most eight decimals, rounded half up, with trailing zeros dropped.
            // The PDF later reads these formatted strings, not the doubles.
            dec.setRoundingMode(RoundingMode.HALF_UP);
            aganxfpv.getEditText().setText(dec.format(fpv));
            aganxvcf.getEditText().setText(dec.format(vcf));

            // Marks that the output fields hold a result, which enables export, then bumps the
            // calculation counter.
            testcalculate = 1;
            storecalcdata();

        }
    }

    //funciton to convert tempretures for calulations
    private double convertTtoFehrenheit(double tempreture, String temptype) {
        // Each case brings the value to Kelvin, and the shared last line turns Kelvin into °F. F
        // has no break, so it continues into R: +459.67 gives Rankine and x5/9 gives Kelvin.
        // Example: 20 C becomes 293.15 K, then 293.15 x 9/5 - 459.67 = 68 °F.
        switch (temptype) {
            case "C":
                tempreture = (tempreture + 273.15);
                break;
            case "F":
                tempreture = (tempreture + 459.67);
            case "R":
                tempreture = (tempreture * 5) / 9;
                break;
            case "K":
                break;
            // An unknown label yields 0 K, which the last line returns as -459.67.
            default:
                tempreture = 0;
        }
        tempreture = ((tempreture * 9) / 5) - 459.67;
        return tempreture;
    }

    //funciton to convert pressures for all other units to psia
    private double convertPtopsia(double pressure, String pressuretype) {
        // Every unit is brought to kPa inside the switch, and the last line turns kPa into psia.
        // Cases without a break chain on: Kg/cm2 multiplies by 98.0665 and stops at Kpa, Barg adds
        // 1.01325 and continues into the Bara x100, and Psig adds 14.6959 before the psia-to-kPa
        // factor. Example: 100 Psig becomes 114.6959, then about 790.8 kPa, then about 114.696
        // psia.
        switch (pressuretype) {
            case "Kg/cm2":
                pressure = pressure * 98.0665;
            case "Kpa":
                break;
            case "Mpa":
                pressure = pressure * 1000.0;
                break;
            case "atm":
                pressure = pressure * 101.325;
                break;
            case "Barg":
                pressure = pressure + 1.01325;
            case "Bara":
                pressure = pressure * 100;
                break;
            case "Psig":
                pressure = pressure + 14.6959;
            case "Psia":
                pressure = pressure * 6.89475729;
                break;
            case "mmHg":
                pressure = pressure * 0.133322368;
                break;
            case "mmH2o":
                pressure = pressure * 0.00980665;
                break;
            // Unmatched labels give 0 psia.
            default:
                pressure = 0;
        }
        pressure = pressure * 0.1450377;
        return pressure;
    }


    //validation functions
    private boolean aganxco2valid() {
        // Each validator marks its field with ! and returns false when NumberText.isnumber rejects
        // the text or the value is out of range; otherwise it clears the error. Because ||
        // short-circuits, Double.parseDouble only runs on text that isnumber accepted. CO2 must be
        // a fraction from 0 to 1 inclusive.
        String inputco2 = aganxco2.getEditText().getText().toString();
        if (!NumberText.isnumber(inputco2) || (Double.parseDouble(inputco2) > 1) || (Double.parseDouble(inputco2) < 0)) {
            aganxco2.setError("!");
            return false;
        } else {
            aganxco2.setError(null);
            return true;
        }
    }

    private boolean aganxPfvalid() {
        String inputpf = aganxPf.getEditText().getText().toString();
        // Pressures may be zero but not negative; the chosen unit label is not part of the check.
        if (!NumberText.isnumber(inputpf) || (Double.parseDouble(inputpf) < 0)) {
            aganxPf.setError("!");
            return false;
        } else {
            aganxPf.setError(null);
            return true;
        }
    }

    private boolean aganxTfvalid() {
        String inputtf = aganxTf.getEditText().getText().toString();
        // Temperatures accept any number, including negatives, since they may be entered in C or
        // F.
        if (!NumberText.isnumber(inputtf)) {
            aganxTf.setError("!");
            return false;
        } else {
            aganxTf.setError(null);
            return true;
        }
    }

    private boolean aganxPbvalid() {
        String inputpb = aganxPbase.getEditText().getText().toString();
        if (!NumberText.isnumber(inputpb) || (Double.parseDouble(inputpb) < 0)) {
            aganxPbase.setError("!");
            return false;
        } else {
            aganxPbase.setError(null);
            return true;
        }
    }

    private boolean aganxTbvalid() {
        String inputtb = aganxTbase.getEditText().getText().toString();
        if (!NumberText.isnumber(inputtb)) {
            aganxTbase.setError("!");
            return false;
        } else {
            aganxTbase.setError(null);
            return true;
        }
    }

    private boolean aganxgvalid() {
        String inputg = aganxg.getEditText().getText().toString();
        // Gravity is held to the same 0..1 range as the mole fractions.
        if (!NumberText.isnumber(inputg) || (Double.parseDouble(inputg) > 1) || (Double.parseDouble(inputg) < 0)) {
            aganxg.setError("!");
            return false;
        } else {
            aganxg.setError(null);
            return true;
        }
    }

    private boolean aganxnvalid() {
        String inputn = aganxn.getEditText().getText().toString();
        if (!NumberText.isnumber(inputn) || (Double.parseDouble(inputn) > 1) || (Double.parseDouble(inputn) < 0)) {
            aganxn.setError("!");
            return false;
        } else {
            aganxn.setError(null);
            return true;
        }
    }

    private boolean aganxch4valid() {
        String inputcm = aganxch4.getEditText().getText().toString();
        // CH4 is checked only for the methane gravity method. Under any other method the field may
        // hold N/A, so it passes and its error is cleared.
        if (textaganxmethod.equals("The Methane Gravity Method")) {
            if (!NumberText.isnumber(inputcm) || (Double.parseDouble(inputcm) > 1) || (Double.parseDouble(inputcm) < 0)) {
                aganxch4.setError("!");
                return false;
            } else {
                aganxch4.setError(null);
                return true;
            }
        } else {
            aganxch4.setError(null);
            return true;
        }
    }

    //check permission for writing files
    private boolean checkPermission() {
        // Both storage grants must be held; MANAGE_EXTERNAL_STORAGE is not checked here.
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;

    }

    // request to get permission
    private void requestPermission() {
        // Uses PERMISSION_REQUEST_CODE, so onRequestPermissionsResult handles the answer.
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, MANAGE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }


    //answer from asking for permission
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only on the 200 request. Index 0 is write and index 1 is read, matching the array
        // order in requestPermission; if either is refused, the activity is finished.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            boolean writing = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean reading = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (writing && reading) {
                Toast.makeText(this, "Permission Granted..", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    //path of the exported pdf file in the documents folder
    public static File commonDocumentDirPath(String FolderName) {
        // The returned File is the full path of whatever name is passed. pdffunc passes a PDF file
        // name, so the file lands directly in Documents on Android 11 (R) and later, and at the
        // top of external storage before that. No directory is created here.
        File dir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + FolderName);
        } else {
            dir = new File(Environment.getExternalStorageDirectory() + "/" + FolderName);
        }
        return dir;
    }

    //pdf button function
    public void exportreport() {
        // This request uses code 0, which onRequestPermissionsResult ignores. The request is
        // answered asynchronously, so checkPermission just below sees only grants already held.
        ActivityCompat.requestPermissions(AGANX19SuperCompressibility.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, MANAGE_EXTERNAL_STORAGE}, 0);

        if (checkPermission()) {
            // Requires a completed calculation so that the output fields hold values to report.
            if (testcalculate == 1) {
                SharedPreferences userdetailspref = PreferenceManager.getDefaultSharedPreferences(this);
                String userecheck = userdetailspref.getString("username", "not registered");
                // With no stored username the user is offered registration. Join opens the
                // login/sign-up screen without producing a report, skip goes straight to pdffunc,
                // and close only dismisses.
                if (userecheck.equals("not registered")) {
                    Dialog joinpopupdialog = new Dialog(this);
                    //remove outer space from popup
                    joinpopupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    //popup window size
                    joinpopupdialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    joinpopupdialog.setContentView(R.layout.joinus_popup);
                    joinpopupdialog.setCanceledOnTouchOutside(true);
                    joinpopupdialog.setCancelable(true);
                    joinpopupdialog.show();
                    //join us buttons
                    TextView joinbutton, skipbutton;
                    ImageView joinpopupclose;
                    joinbutton = joinpopupdialog.findViewById(R.id.joinpopupregister);
                    skipbutton = joinpopupdialog.findViewById(R.id.joinpopupskip);
                    joinpopupclose = joinpopupdialog.findViewById(R.id.joinpopupclose);
                    joinbutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            joinpopupdialog.dismiss();
                            Intent signin = new Intent(AGANX19SuperCompressibility.this, LoginSignupActivity.class);
                            startActivity(signin);

                        }
                    });
                    skipbutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            joinpopupdialog.dismiss();
                            pdffunc();
                        }
                    });
                    joinpopupclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            joinpopupdialog.dismiss();
                        }
                    });
                } else {
                    pdffunc();
                }

            } else {
                Toast.makeText(this, "Please Press Calculate First To perform the Calculations !!", Toast.LENGTH_SHORT).show();
            }
        } else {
            //request permission
            requestPermission();
            // Shown on every call made without permission, alongside the new request dialog.
            Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Asks for a site name in a dialog. All drawing and file output happen in the generate
     * button's listener, so nothing is written if the user closes the dialog. The page is 1050 x
     * 1485 points, the A4 width-to-height ratio, and is drawn with absolute coordinates.
     */
    public void pdffunc() {
        //pdf export code

        Dialog sitepopupdialog = new Dialog(this);
        //remove outer space from popup
        sitepopupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //popup window size
        sitepopupdialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sitepopupdialog.setContentView(R.layout.save_site_name);
        sitepopupdialog.setCanceledOnTouchOutside(true);
        sitepopupdialog.setCancelable(true);
        sitepopupdialog.show();
        //site name popup buttons
        TextInputLayout popupsitename;
        TextView popuppdfgenerate;
        ImageView popuppdfclose;
        popupsitename = sitepopupdialog.findViewById(R.id.popuppdfsitename);
        popuppdfgenerate = sitepopupdialog.findViewById(R.id.popuppdfgenerate);
        popuppdfclose = sitepopupdialog.findViewById(R.id.popuppdfclose);

        popuppdfgenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty site name keeps the dialog open with an error, since the name is both
                // printed and used in the file name.
                if (popupsitename.getEditText().getText().toString().isEmpty()) {
                    popupsitename.setError("Enter Site Name");
                } else {
                    SharedPreferences userdetailspref = PreferenceManager.getDefaultSharedPreferences(AGANX19SuperCompressibility.this);
                    String fullname, jobtitle, company, sitename;

                    // Missing profile values fall back to not registered, which is then printed as
                    // is.
                    fullname = userdetailspref.getString("fullname", "not registered");
                    jobtitle = userdetailspref.getString("jobtitle", "not registered");
                    company = userdetailspref.getString("company", "not registered");

                    sitename = popupsitename.getEditText().getText().toString();
                    //date & time
                    mydate = new Date();
                    //picture confgration
                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
                    // The logo is scaled to 90 x 90 and drawn at x 480, so it spans 480 to 570,
                    // centred on the page middle at 525.
                    scaledbmp = Bitmap.createScaledBitmap(bmp, 90, 90, false);
                    PdfDocument pdfdocument = new PdfDocument(); // creating an object variable for Class PdfDocument
                    Paint paint = new Paint(); // While Paint to set Style of the text
                    Paint title = new Paint();


                    PdfDocument.PageInfo mypageinfo = new PdfDocument.PageInfo.Builder(1050, 1485, 1).create();

                    PdfDocument.Page mypage = pdfdocument.startPage(mypageinfo);// Create The Page for the pdf Document
                    Canvas canvas = mypage.getCanvas(); // Create a variable for Canvas

                    //Add Icon image to the top of the pdf
                    canvas.drawBitmap(scaledbmp, 480, 20, paint);

                    //add title to the pdf
                    title.setTextAlign(Paint.Align.CENTER);
                    title.setTextSize(24);
                    title.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    // Centre-aligned text at x 525 sits on the page's vertical midline.
                    canvas.drawText("Gas Flow Calculations", 525, 140, title);

                    // add line under title"
                    paint.setStyle(Paint.Style.FILL);
                    paint.setStrokeWidth(2);
                    // drawLine uses the stroke width of 2 regardless of the FILL style.
                    canvas.drawLine(15, 155, 1035, 155, paint);

                    //add method name
                    title.setTextSize(20);
                    title.setTextAlign(Paint.Align.CENTER);
                    title.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    title.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                    // title keeps this dark grey colour and bold face for the later Inputs and
                    // Outputs headings.
                    canvas.drawText("AGA NX19 : Calculation of Natural Gas Super Compressibility", 525, 200, title);

                    //add user details "name , job title , company"
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTextSize(16);
                    paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    // Labels are bold at x 60 with normal-weight values at x 170; the right-hand
                    // block repeats the pattern at 740 and 800.
                    canvas.drawText("Prepared By : ", 60, 240, paint);
                    canvas.drawText("Job Title : ", 60, 265, paint);
                    canvas.drawText("Company : ", 60, 290, paint);
                    paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    canvas.drawText(fullname, 170, 240, paint);
                    canvas.drawText(jobtitle, 170, 265, paint);
                    canvas.drawText(company, 170, 290, paint);
                    //add site ,date&time details "site name , date and time"
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    canvas.drawText("Site   : ", 740, 240, paint);
                    canvas.drawText("Date  : ", 740, 265, paint);
                    canvas.drawText("Time : ", 740, 290, paint);
                    paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    canvas.drawText(sitename, 800, 240, paint);
                    // The formats are stored in fields so that the file name built after
                    // finishPage reuses the same date and time as the page.
                    mydateFormate = new SimpleDateFormat("dd/MM/yy");
                    canvas.drawText(mydateFormate.format(mydate), 800, 265, paint);
                    mytimeFormat = new SimpleDateFormat("HH:mm:ss");
                    canvas.drawText(mytimeFormat.format(mydate), 800, 290, paint);


                    //Inputs title

                    title.setTextSize(20);
                    title.setTextAlign(Paint.Align.LEFT);
                    title.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    title.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                    canvas.drawText("Inputs", 60, 350, title);

                    //add line under Inputs title
                    canvas.drawLine(40, 360, 1010, 360, paint);

                    //inputs text style
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTextSize(16);
                    paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));

                    paint.setTextAlign(Paint.Align.LEFT);

                    //method
                    canvas.drawText("Calculation Method ", 85, 390, paint);
                    canvas.drawText(textaganxmethod, 280, 390, paint);
                    //base pressure
                    canvas.drawText("Base Pressure ", 85, 412, paint);
                    // Values are right-aligned to x 360 so the digits line up, and unit labels
                    // start at 380. Each row sets LEFT again before drawing its label.
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aganxPbase.getEditText().getText().toString(), 360, 412, paint);
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(textPbase, 380, 412, paint);
                    //flowing pressure
                    canvas.drawText("Flowing Pressure", 85, 434, paint);
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aganxPf.getEditText().getText().toString(), 360, 434, paint);
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(textPf, 380, 434, paint);
                    //base temperature
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Base Temperature", 85, 465, paint);
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aganxTbase.getEditText().getText().toString(), 360, 465, paint);
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(textTbase, 380, 465, paint);
                    //flowing temperature
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Flowing Temperature", 85, 490, paint);
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aganxTf.getEditText().getText().toString(), 360, 490, paint);
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(textTf, 380, 490, paint);
                    //gas gravity
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Gas Gravity", 85, 515, paint);
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aganxg.getEditText().getText().toString(), 360, 515, paint);
                    //nitrogen mole fraction
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Nitrogen Mole Fraction", 85, 540, paint);
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aganxn.getEditText().getText().toString(), 360, 540, paint);

                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Co2 Mole Fraction", 85, 565, paint);
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aganxco2.getEditText().getText().toString(), 360, 565, paint);

                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Methane Mole Fraction", 85, 590, paint);
                    paint.setTextAlign(Paint.Align.RIGHT);
                    // Prints the CH4 field's text, which is N/A under the specific gravity method.
                    canvas.drawText(aganxch4.getEditText().getText().toString(), 360, 590, paint);


                    //Output  title

                    paint.setTextAlign(Paint.Align.LEFT);
                    // Drawn with title, which is still 20-point bold dark grey and left-aligned
                    // from the Inputs heading; the paint alignment set just above does not affect
                    // it.
                    canvas.drawText("Outputs", 60, 800, title);

                    //add line under outputs tutle
                    canvas.drawLine(40, 810, 1010, 810, paint);

                    //results
                    paint.setTextAlign(Paint.Align.LEFT);
                    // paint turns dark grey only for the Results label and goes back to black
                    // before the values.
                    paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                    paint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                    canvas.drawText("Results", 85, 845, paint);
                    paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    paint.setColor(Color.BLACK);//change text font back to black

                    //Super Compressibility
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Super Compressibility", 110, 875, paint);
                    paint.setTextAlign(Paint.Align.RIGHT);
                    // The fpv and vcf texts are the strings formatted by aganxcalculate.
                    canvas.drawText(aganxfpv.getEditText().getText().toString(), 450, 875, paint);

                    //Correction Factor
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Correction Factor", 110, 900, paint);
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aganxvcf.getEditText().getText().toString(), 450, 900, paint);


                    //line above footer

                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawLine(15, 1410, 1035, 1410, paint);

                    //footer
                    paint.setTextSize(12);
                    // 12-point footer lines sit just below the rule at 1410, inside the 1485-point
                    // height.
                    canvas.drawText("Generated By Gas Flow Calculations For Android", 50, 1435, paint);
                    canvas.drawText("Powered By Alex Morgan", 50, 1455, paint);

                    // The page must be finished before writeTo. The name is AGANX19_ plus the site
                    // name without spaces, the date without slashes and the time without colons;
                    // site North Field gives AGANX19_NorthField_ddMMyy_HHmmss.pdf with the current
                    // values filled in.
                    pdfdocument.finishPage(mypage);
                    // output of pdf file
                    File file = commonDocumentDirPath("AGANX19_" + sitename.replace(" ", "") + "_" + mydateFormate.format(mydate).replace("/", "") + "_" + mytimeFormat.format(mydate).replace(":", "") + ".pdf");

                    // try-with-resources closes the stream whether or not writeTo throws; an
                    // IOException is shown in a long toast.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        pdfdocument.writeTo(out);
                        Toast.makeText(AGANX19SuperCompressibility.this, "successfully created , Saved in " + file, Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(AGANX19SuperCompressibility.this, e.toString(), Toast.LENGTH_LONG).show();
                    }
                    // The document is closed and the report counter bumped after the write
                    // attempt, including when the write failed.
                    pdfdocument.close();
                    sitepopupdialog.dismiss();
                    storereportdata();

                }//close if save site name is valid
            }
        });
        popuppdfclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sitepopupdialog.dismiss();
            }
        });
    }

    /**
     * Reads the stored AGANX19Calc count and keeps count+1 in calcnumber. It writes that back only
     * when isconnected finds no Wi-Fi or mobile connection; while online, the stored value does
     * not change here.
     */
    private void storecalcdata() {
        SharedPreferences aganxcalcpref = PreferenceManager.getDefaultSharedPreferences(this);
        int cal1 = aganxcalcpref.getInt("AGANX19Calc", 0);
        calcnumber = cal1 + 1;
        if (!isconnected(this)) {
            SharedPreferences.Editor editor = aganxcalcpref.edit();
            editor.putInt("AGANX19Calc", calcnumber);
            editor.apply();
        }
    }

    /**
     * Same scheme for exported reports, under the AGANX19report key.
     */
    private void storereportdata() {
        SharedPreferences aganxcalcpref = PreferenceManager.getDefaultSharedPreferences(this);
        int cal1 = aganxcalcpref.getInt("AGANX19report", 0);
        reportcalc = cal1 + 1;
        if (!isconnected(this)) {
            SharedPreferences.Editor editor = aganxcalcpref.edit();
            editor.putInt("AGANX19report", reportcalc);
            editor.apply();
        }
    }

    //check for connection to internet
    private boolean isconnected(AGANX19SuperCompressibility activity) {
        // True when either the Wi-Fi or the mobile network reports connected; a missing
        // NetworkInfo for a type counts as not connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return (wifi != null && wifi.isConnected()) || (mobile != null && mobile.isConnected());

    }
}
