/*
 * Runs a natural-gas property calculator screen. The user enters a base pressure and 21 component
 * amounts, then picks a reference-data edition, a composition type and a unit for each output.
 * astmcalculatefunction validates every field, normalizes the amounts to mole fractions and sums
 * per-component tables into molar mass, relative density, compressibility, density and gross and
 * net heating values. The results are kept in fields in fixed base units, so onItemSelected can
 * reconvert them whenever an output unit spinner changes after a successful run. Text watchers
 * keep a running composition sum on screen, and compositions can be saved to or loaded from a
 * local database through dialogs. The report path runs exportreport, pdffunc, createFile and then
 * onActivityResult, which writes the held PdfDocument to the location the user chose.
 */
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

import com.google.android.material.textfield.TextInputLayout;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;
import android.widget.Toast;
import android.database.Cursor;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import androidx.core.content.ContextCompat;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.ParcelFileDescriptor;
import androidx.annotation.Nullable;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

/**
 * The activity is the listener for every spinner on the screen and also the item callback of the
 * saved-composition list. For that reason onItemSelected must tell spinners apart by view id, and
 * selecteditem receives the rows picked in the load dialog.
 */
public class ASTMD358892HeatingValueZ extends AppCompatActivity implements AdapterView.OnItemSelectedListener, RecyclerViewAdapter.selecteditem {


    /**
     * astmP is the base pressure and astmT the base temperature. astmc1 to astmc21 follow the same
     * order as indexes 0 to 20 of every data table in astmcalculatefunction, so astmc6 is index 5,
     * the water entry. Reordering these fields without reordering the tables would put values
     * against the wrong component.
     */
    TextInputLayout astmP, astmT, astmc1, astmc2, astmc3, astmc4, astmc5, astmc6, astmc7, astmc8, astmc9, astmc10, astmc11, astmc12, astmc13, astmc14, astmc15, astmc16, astmc17, astmc18, astmc19, astmc20, astmc21;
    private static final int PERMISSION_REQUEST_CODE = 200;

    private static final int CREATE_FILE = 1;
    /**
     * mydate is set once per report, and the same instant feeds the printed date, the printed time
     * and the file name. The two formatters are created in pdffunc before the file name is built
     * from them.
     */
    Date mydate;
    DateFormat mydateFormate;
    DateFormat mytimeFormat;
    /**
     * Holds the report counter while storereportdata reads, increments and possibly writes it back
     * to shared preferences.
     */
    int reportcalc;
    TextInputLayout astmmolecularweight, astmidealdensity, astmidealrelatived, astmidealgrosshv, astmidealnethv, astmrealdensity, astmrealrelatived, astmrealgrosshv, astmrealnethv, astmzgas, astmzair;
    Spinner astmbasePunit, astmmolecularweightunit, astmidealdensityunit, astmidealgrosshvunit, astmidealnethvunit, astmrealdensityunit, astmrealgrosshvunit, astmrealnethvunit, compositiontype, GPA2145Edition;

    /**
     * Receives a one-line description of the basis used, set by the composition-type branch that
     * ran.
     */
    TextView astmtypeofcalc;
    ImageView astmback;
    /**
     * A single dialog instance created in onCreate and refilled by showupgradepopup each time it
     * is opened.
     */
    Dialog upgradedialog;
    TextView popupcancel, popupupgrade;
    ImageView popupclose;
    ImageView astmd3588upgrade;
    /**
     * These hold the live values of astmc1 to astmc21 as parsed by the text watchers, with empty
     * text or a lone "." counted as 0. testsum is their total. The report prints these raw
     * entries, not the normalized fractions, so it shows what the user typed.
     */
    double testx1 = 0, testx2 = 0, testx3 = 0, testx4 = 0, testx5 = 0, testx6 = 0, testx7 = 0, testx8 = 0, testx9 = 0, testx10 = 0, testx11 = 0, testx12 = 0, testx13 = 0, testx14 = 0, testx15 = 0, testx16 = 0, testx17 = 0, testx18 = 0, testx19 = 0, testx20 = 0, testx21 = 0, testsum = 0;
    /**
     * Shows testsum, and its colour signals whether the composition adds up to 1 or 100.
     */
    TextView astmsum;
    /**
     * Kept as a field so selecteditem, called from the list adapter, can close the load dialog it
     * was opened from.
     */
    Dialog popupload;
    int totalcalc, totalreport;
    /**
     * Set to 1 after a successful calculation and to 0 when validation fails. It gates both the
     * unit reconversion in onItemSelected and exportreport. A press blocked by the Pro check
     * returns without changing it, so earlier results stay available.
     */
    int testcalculate = 0;
    /**
     * The results below are stored in fixed units: molar mass in kg/kmol, densities in lb/ft3 and
     * heating values in Btu/ft3. These match the source unit strings passed to the converters
     * wherever the results are displayed.
     */
    double sumximi = 0;               //Sum(Xi*Mi)
    double Zgas = 0;                //compressibility factor
    double Gidealgas = 0;             //Specific Gravity Ideal Gas
    double Grealgas = 0;            //Specific Gravity Real Gas
    double Roidealgas = 0;            //Density of Ideal Gas
    double Rorealgas = 0;             //Density of Real Gas
    double Hvgrossideal = 0;     //Gross heating Value of Ideal Gas
    double Hvgrossreal = 0;         //Gross heating Value of Real Gas
    double hvnetideal = 0; //Net heating Value of Ideal Gas
    double hvnetreal = 0;     // Net heating Value of Real Gas
    /**
     * These strings are filled by onItemSelected. The unit strings must match the case labels in
     * molarweight, density, energypervolume or convertPtopsia exactly; any other text makes those
     * methods return 0.
     */
    String textastmbasepunit, textastmmolecularweightunit, textastmidealdensityunit, textastmidealgrosshvunit, textastmidealnethvunit, textastmrealdensityunit, textastmrealgrosshvunit, textastmrealnethvunit, textcompositiontype, textGPA2145Edition;
    /**
     * bmp is the decoded logo resource and scaledbmp its 90 by 90 copy drawn at the top of the
     * report page.
     */
    Bitmap bmp, scaledbmp;
    /**
     * Holds the last built report between pdffunc and onActivityResult. alterDocument writes
     * whatever document this field holds when the save location comes back.
     */
    PdfDocument myPdfDocument;
    /**
     * Working copy of the calculation counter, incremented in storecalcdata.
     */
    int calcnumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent onCreate must run before the window flags and content view are touched.
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Every findViewById below depends on this layout being set first; calling them earlier
        // would return null.
        setContentView(R.layout.activity_astm_d3588_92_heating_value_z);

        astmP = findViewById(R.id.astmbaseP);
        // Default base pressure. It is read in whatever unit astmbasePunit shows, so 14.696 means
        // one atmosphere only when Psia is selected.
        astmP.getEditText().setText("14.696");
        astmT = findViewById(R.id.astmbaseT);
        // Base temperature is fixed at 60 F. The field is shown but made non-focusable, no
        // calculation reads it, and the report prints 60 F as literal text.
        astmT.getEditText().setText("60 F");
        astmT.getEditText().setFocusable(false);

        compositiontype = findViewById(R.id.astmcompositiontype);
        // A spinner delivers its initial selection through onItemSelected once it is laid out.
        // That is how textcompositiontype, textGPA2145Edition and the unit strings get their first
        // values before any button press.
        compositiontype.setOnItemSelectedListener(this);

        GPA2145Edition = findViewById(R.id.GPA2145edition);
        GPA2145Edition.setOnItemSelectedListener(this);

        astmbasePunit = findViewById(R.id.astmbasePunit);
        astmbasePunit.setOnItemSelectedListener(this);

        // The 21 component fields are bound in table order, so astmc1 is index 0 and astmc21 is
        // index 20.
        astmc1 = findViewById(R.id.astmC1);
        astmc2 = findViewById(R.id.astmC2);
        astmc3 = findViewById(R.id.astmC3);
        astmc4 = findViewById(R.id.astmC4);
        astmc5 = findViewById(R.id.astmC5);
        astmc6 = findViewById(R.id.astmC6);
        astmc7 = findViewById(R.id.astmC7);
        astmc8 = findViewById(R.id.astmC8);
        astmc9 = findViewById(R.id.astmC9);
        astmc10 = findViewById(R.id.astmC10);
        astmc11 = findViewById(R.id.astmC11);
        astmc12 = findViewById(R.id.astmC12);
        astmc13 = findViewById(R.id.astmC13);
        astmc14 = findViewById(R.id.astmC14);
        astmc15 = findViewById(R.id.astmC15);
        astmc16 = findViewById(R.id.astmC16);
        astmc17 = findViewById(R.id.astmC17);
        astmc18 = findViewById(R.id.astmC18);
        astmc19 = findViewById(R.id.astmC19);
        astmc20 = findViewById(R.id.astmC20);
        astmc21 = findViewById(R.id.astmC21);
        astmtypeofcalc = findViewById(R.id.astmtypeofcalc);

        // astmzgas and astmzair have no unit spinner, and onItemSelected does not rewrite them.
        astmzgas = findViewById(R.id.astmzgas);
        astmzair = findViewById(R.id.astmzair);
        astmmolecularweight = findViewById(R.id.astmmoleculerweight);
        astmmolecularweightunit = findViewById(R.id.astmmoleculerweightunit);
        astmmolecularweightunit.setOnItemSelectedListener(this);

        astmidealdensity = findViewById(R.id.astmidealdensity);
        astmidealdensityunit = findViewById(R.id.astmidealdensityunit);
        astmidealdensityunit.setOnItemSelectedListener(this);
        astmidealrelatived = findViewById(R.id.astmidealrelatived);
        astmidealgrosshv = findViewById(R.id.astmidealgrosshv);
        astmidealgrosshvunit = findViewById(R.id.astmidealgrosshvunit);
        astmidealgrosshvunit.setOnItemSelectedListener(this);
        astmidealnethv = findViewById(R.id.astmidealnethv);
        astmidealnethvunit = findViewById(R.id.astmidealnethvunit);
        astmidealnethvunit.setOnItemSelectedListener(this);

        astmrealdensity = findViewById(R.id.astmrealdensity);
        astmrealdensityunit = findViewById(R.id.astmrealdensityunit);
        astmrealdensityunit.setOnItemSelectedListener(this);
        astmrealrelatived = findViewById(R.id.astmrealrelatived);
        astmrealgrosshv = findViewById(R.id.astmrealgrosshv);
        astmrealgrosshvunit = findViewById(R.id.astmrealgrosshvunit);
        astmrealgrosshvunit.setOnItemSelectedListener(this);
        astmrealnethv = findViewById(R.id.astmrealnethv);
        astmrealnethvunit = findViewById(R.id.astmrealnethvunit);
        astmrealnethvunit.setOnItemSelectedListener(this);

        astmback = findViewById(R.id.astmback);
        // Defers to the standard back handling, so the image behaves like the system back button.
        astmback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Created once here and reused by every showupgradepopup call, including the one made from
        // the Pro check in astmcalculatefunction.
        upgradedialog = new Dialog(this);
        astmd3588upgrade = findViewById(R.id.astmd3588upgrade);
        astmd3588upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showupgradepopup();
            }
        });

        astmsum = findViewById(R.id.astmsum);
        // Installs the 21 text watchers that keep astmsum current. It runs after astmsum is bound
        // because each watcher writes to it.
        testsumcomposition();

        Button generatereport = findViewById(R.id.astmd3588Pdf);
        // exportreport decides whether the report can be built and whether a registration prompt
        // comes first.
        generatereport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exportreport();

            }
        });

    }

    /**
     * Loads the upgrade layout into the shared dialog and shows it, then binds close, cancel and
     * upgrade. It is called from the header icon and from the Pro check in astmcalculatefunction.
     */
    public void showupgradepopup() {
        upgradedialog.setContentView(R.layout.upgrade_pop_up);

        // A transparent window background lets the layout's own shape and corners show instead of
        // the default dialog frame.
        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The child views are looked up after setContentView and show, so each call binds
        // listeners to the views of the current content.
        upgradedialog.show();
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
                // Tries the store app's market URI first. If no activity handles it,
                // ActivityNotFoundException makes the code fall back to the web page of the same
                // listing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.IxsaLia.gasadvancedcalculationspro")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.IxsaLia.gasadvancedcalculationspro")));
                }
            }
        });

    }

    /**
     * One handler serves every spinner. The composition spinner also switches the water field, the
     * edition and unit spinners store their labels, and once results exist every output that has a
     * unit is recomputed from the stored base-unit results.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The cast holds because this listener is attached only to Spinner views in onCreate.
        Spinner spinner = (Spinner) parent;
        // Only the composition spinner updates textcompositiontype, and only it runs the switch
        // below, so a unit spinner leaves a typed water value as it is.
        if (spinner.getId() == R.id.astmcompositiontype) {
            textcompositiontype = parent.getItemAtPosition(position).toString();

        }
        // Wet Gas (Pro) makes the water field editable and empty. Both dry types put N/A in it and
        // lock it, and the astmc6 watcher reads N/A as 0, so the displayed sum is unchanged.
        if (spinner.getId() == R.id.astmcompositiontype) switch (textcompositiontype) {
            case "Wet Gas (Composition includes Water) (Pro)":
                astmc6.getEditText().setFocusableInTouchMode(true);
                astmc6.getEditText().setText("");
                break;
            case "Dry Gas (without wet correction)":
                astmc6.getEditText().setText("N/A");
                astmc6.getEditText().setFocusable(false);
                break;
            case "Dry Gas (with wet correction)":
                astmc6.getEditText().setText("N/A");
                astmc6.getEditText().setFocusable(false);
                break;
        }

        // Only one branch can match per call. The composition spinner falls through all of them
        // because its id was handled above.
        if (spinner.getId() == R.id.GPA2145edition) {
            textGPA2145Edition = parent.getItemAtPosition(position).toString();
        }else if(spinner.getId()==R.id.astmbasePunit){
            textastmbasepunit=parent.getItemAtPosition(position).toString();

        }else if(spinner.getId()==R.id.astmmoleculerweightunit){

            textastmmolecularweightunit=parent.getItemAtPosition(position).toString();

        }else if(spinner.getId()==R.id.astmidealdensityunit){

            textastmidealdensityunit=parent.getItemAtPosition(position).toString();

        }else if(spinner.getId()==R.id.astmidealgrosshvunit){

            textastmidealgrosshvunit=parent.getItemAtPosition(position).toString();

        }else if(spinner.getId()==R.id.astmidealnethvunit){

            textastmidealnethvunit=parent.getItemAtPosition(position).toString();

        }else if(spinner.getId()==R.id.astmrealdensityunit){

            textastmrealdensityunit=parent.getItemAtPosition(position).toString();

        }else if(spinner.getId()==R.id.astmrealgrosshvunit){

            textastmrealgrosshvunit=parent.getItemAtPosition(position).toString();

        }else if(spinner.getId()==R.id.astmrealnethvunit){

            textastmrealnethvunit=parent.getItemAtPosition(position).toString();

        }
        // Only outputs with a unit are redone here; Z values and relative densities stay as the
        // last calculation wrote them. For example, switching ideal gross HV to MJ/m3 turns 1010
        // Btu/ft3 into 1010 × 37258.9458078313 / 1000000 ≈ 37.6315.
        if (testcalculate == 1) {
            // At most 11 decimals with HALF_UP rounding and no trailing zeros, the same pattern
            // astmcalculatefunction uses, so a unit round trip prints the same digits.
            DecimalFormat df = new DecimalFormat("#.###########");
            df.setRoundingMode(RoundingMode.HALF_UP);

            // The source unit is always the fixed base unit the result was stored in, and the
            // target is whatever label the matching spinner currently holds.
            astmmolecularweight.getEditText().setText(df.format(molarweight(sumximi,"Kg/kmol",textastmmolecularweightunit)));
            astmidealdensity.getEditText().setText(df.format(density(Roidealgas,"lb/ft3",textastmidealdensityunit)));
            astmidealgrosshv.getEditText().setText(df.format(energypervolume(Hvgrossideal,"Btu/ft3",textastmidealgrosshvunit)));
            astmidealnethv.getEditText().setText(df.format(energypervolume(hvnetideal,"Btu/ft3",textastmidealnethvunit)));
            astmrealdensity.getEditText().setText(df.format(density(Rorealgas,"lb/ft3",textastmrealdensityunit)));
            astmrealgrosshv.getEditText().setText(df.format(energypervolume(Hvgrossreal,"Btu/ft3",textastmrealgrosshvunit)));
            astmrealnethv.getEditText().setText(df.format(energypervolume(hvnetreal,"Btu/ft3",textastmrealnethvunit)));

        }
    }

    /**
     * The base pressure must parse as a number above 0. Zero or a negative value sets the "!"
     * marker, and a valid entry clears any earlier marker.
     */
    private boolean astmPvalid(){
        String validpress = astmP.getEditText().getText().toString();

        // NumberText.isnumber is checked first, so Double.parseDouble only ever sees text it
        // accepted and cannot throw here.
        if (!NumberText.isnumber(validpress)) {
            astmP.setError("!");
            return false;
        } else if (Double.parseDouble(validpress) <= 0) {
            astmP.setError("!");
            return false;
        } else {
            astmP.setError(null);
            return true;
        }
    }

    /**
     * Components accept 0 to 100 inclusive, so one field can hold either a fraction or a percent.
     * For example, 100 passes and 100.0001 fails. The calculation later normalizes either form.
     */
    private boolean astmc1valid(){
        String testc1 = astmc1.getEditText().getText().toString();

        if (!NumberText.isnumber(testc1)) {

            astmc1.setError("!");
            return false;
        } else if (Double.parseDouble(testc1) > 100) {
            astmc1.setError("!");
            return false;

        } else if (Double.parseDouble(testc1) < 0) {
            astmc1.setError("!");
            return false;
        } else {
            astmc1.setError(null);
            return true;
        }
    }

    /**
     * Same three-step check as astmc1valid: not numeric, above 100, below 0, in that order.
     */
    private boolean astmc2valid(){
        String testc2 = astmc2.getEditText().getText().toString();


        if (!NumberText.isnumber(testc2)) {
            astmc2.setError("!");
            return false;
        } else if (Double.parseDouble(testc2) > 100) {
            astmc2.setError("!");
            return false;
        } else if (Double.parseDouble(testc2) < 0) {
            astmc2.setError("!");
            return false;
        } else {
            astmc2.setError(null);
            return true;
        }
    }

    /**
     * Same rule for the third component. The error marker is cleared on success so an earlier "!"
     * does not linger.
     */
    private boolean astmc3valid(){
        String testc3 = astmc3.getEditText().getText().toString();
        if (!NumberText.isnumber(testc3)) {
            astmc3.setError("!");
            return false;
        } else if (Double.parseDouble(testc3) > 100) {
            astmc3.setError("!");
            return false;
        } else if (Double.parseDouble(testc3) < 0) {
            astmc3.setError("!");

            return false;
        } else {
            astmc3.setError(null);
            return true;

        }
    }

    /**
     * Same rule for the fourth component.
     */
    private boolean astmc4valid(){
        String testc4 = astmc4.getEditText().getText().toString();
        if (!NumberText.isnumber(testc4)) {
            astmc4.setError("!");
            return false;
        } else if (Double.parseDouble(testc4) > 100) {
            astmc4.setError("!");
            return false;
        } else if (Double.parseDouble(testc4) < 0) {
            astmc4.setError("!");
            return false;
        } else {
            astmc4.setError(null);
            return true;
        }
    }

    /**
     * Same rule for the fifth component, the last one before the water field.
     */
    private boolean astmc5valid(){
        String testc5 = astmc5.getEditText().getText().toString();
        if (!NumberText.isnumber(testc5)) {
            astmc5.setError("!");
            return false;
        } else if (Double.parseDouble(testc5) > 100) {
            astmc5.setError("!");
            return false;
        } else if (Double.parseDouble(testc5) < 0) {
            astmc5.setError("!");
            return false;
        } else {
            astmc5.setError(null);
            return true;
        }
    }

    /**
     * Water is checked only when textcompositiontype is exactly "Wet Gas (Composition includes
     * Water)". For any other label the field's N/A text is accepted without parsing.
     */
    private boolean astmc6valid() {
        String testc6 = astmc6.getEditText().getText().toString();

        // equals on textcompositiontype needs the composition spinner to have reported a selection
        // already, which its initial selection does after layout.
        if (textcompositiontype.equals("Wet Gas (Composition includes Water)")) {
            if (!NumberText.isnumber(testc6)) {
                astmc6.setError("!");
                return false;
            } else if (Double.parseDouble(testc6) > 100) {
                astmc6.setError("!");
                return false;
            } else if (Double.parseDouble(testc6) < 0) {
                astmc6.setError("!");
                return false;
            } else {
                astmc6.setError(null);
                return true;
            }
        } else {
            // Any earlier error is cleared when the water field is not in use, so switching to a
            // dry type removes a stale "!".
            astmc6.setError(null);
            return true;
        }
    }

        /**
         * Same 0 to 100 rule for astmc7, index 6 in the tables.
         */
        private boolean astmc7valid(){
        String testc7 = astmc7.getEditText().getText().toString();
        if (!NumberText.isnumber(testc7)) {
            astmc7.setError("!");
            return false;
        } else if (Double.parseDouble(testc7) > 100) {
            astmc7.setError("!");
            return false;
        } else if (Double.parseDouble(testc7) < 0) {
            astmc7.setError("!");
            return false;
        } else {
            astmc7.setError(null);
            return true;
        }
    }

    /**
     * Same rule for astmc8, index 7.
     */
    private boolean astmc8valid(){
        String testc8 = astmc8.getEditText().getText().toString();
        if (!NumberText.isnumber(testc8)) {
            astmc8.setError("!");
            return false;
        } else if (Double.parseDouble(testc8) > 100) {
            astmc8.setError("!");
            return false;
        } else if (Double.parseDouble(testc8) < 0) {
            astmc8.setError("!");
            return false;
        } else {
            astmc8.setError(null);
            return true;
        }
    }

    /**
     * Same rule for astmc9, index 8.
     */
    private boolean astmc9valid(){
        String testc9 = astmc9.getEditText().getText().toString();
        if (!NumberText.isnumber(testc9)) {
            astmc9.setError("!");
            return false;
        } else if (Double.parseDouble(testc9) > 100) {
            astmc9.setError("!");
            return false;
        } else if (Double.parseDouble(testc9) < 0) {
            astmc9.setError("!");
            return false;
        } else {
            astmc9.setError(null);
            return true;
        }
    }

    /**
     * Same rule for astmc10, index 9.
     */
    private boolean astmc10valid(){
        String testc10 = astmc10.getEditText().getText().toString();
        if (!NumberText.isnumber(testc10)) {
            astmc10.setError("!");
            return false;
        } else if (Double.parseDouble(testc10) > 100) {
            astmc10.setError("!");
            return false;
        } else if (Double.parseDouble(testc10) < 0) {
            astmc10.setError("!");
            return false;
        } else {
            astmc10.setError(null);
            return true;
        }
    }

    /**
     * Same rule for astmc11, index 10.
     */
    private boolean astmc11valid(){
        String testc11 = astmc11.getEditText().getText().toString();
        if (!NumberText.isnumber(testc11)) {
            astmc11.setError("!");
            return false;
        } else if (Double.parseDouble(testc11) > 100) {
            astmc11.setError("!");
            return false;
        } else if (Double.parseDouble(testc11) < 0) {
            astmc11.setError("!");
            return false;
        } else {
            astmc11.setError(null);
            return true;
        }
    }



    private boolean astmc12valid() {
        // Component percentage must be within 0 to 100
        String input_astmc12 = astmc12.getEditText().getText().toString();
        // The limits 0 and 100 are both accepted. Empty text, or text that is not a number, is
        // rejected before parsing.
        if (!NumberText.isnumber(input_astmc12) || Double.parseDouble(input_astmc12) > 100 || Double.parseDouble(input_astmc12) < 0) {
            astmc12.setError("!");
            return false;
        } else {
            astmc12.setError(null);
            return true;
        }
    }

    /**
     * Same combined check as astmc12valid; || stops at the first failing condition, so parseDouble
     * runs only on numeric text.
     */
    private boolean astmc13valid() {
        // Component percentage must be within 0 to 100
        String input_astmc13 = astmc13.getEditText().getText().toString();
        if (!NumberText.isnumber(input_astmc13) || Double.parseDouble(input_astmc13) > 100 || Double.parseDouble(input_astmc13) < 0) {
            astmc13.setError("!");
            return false;
        } else {
            astmc13.setError(null);
            return true;
        }
    }

    /**
     * Same combined check for astmc14, index 13.
     */
    private boolean astmc14valid() {
        // Component percentage must be within 0 to 100
        String input_astmc14 = astmc14.getEditText().getText().toString();
        if (!NumberText.isnumber(input_astmc14) || Double.parseDouble(input_astmc14) > 100 || Double.parseDouble(input_astmc14) < 0) {
            astmc14.setError("!");
            return false;
        } else {
            astmc14.setError(null);
            return true;
        }
    }

    /**
     * Same combined check for astmc15, index 14.
     */
    private boolean astmc15valid() {
        // Component percentage must be within 0 to 100
        String input_astmc15 = astmc15.getEditText().getText().toString();
        if (!NumberText.isnumber(input_astmc15) || Double.parseDouble(input_astmc15) > 100 || Double.parseDouble(input_astmc15) < 0) {
            astmc15.setError("!");
            return false;
        } else {
            astmc15.setError(null);
            return true;
        }
    }

    /**
     * Same combined check for astmc16, index 15.
     */
    private boolean astmc16valid() {
        // Component percentage must be within 0 to 100
        String input_astmc16 = astmc16.getEditText().getText().toString();
        if (!NumberText.isnumber(input_astmc16) || Double.parseDouble(input_astmc16) > 100 || Double.parseDouble(input_astmc16) < 0) {
            astmc16.setError("!");
            return false;
        } else {
            astmc16.setError(null);
            return true;
        }
    }

    /**
     * Same combined check for astmc17, index 16.
     */
    private boolean astmc17valid() {
        // Component percentage must be within 0 to 100
        String input_astmc17 = astmc17.getEditText().getText().toString();
        if (!NumberText.isnumber(input_astmc17) || Double.parseDouble(input_astmc17) > 100 || Double.parseDouble(input_astmc17) < 0) {
            astmc17.setError("!");
            return false;
        } else {
            astmc17.setError(null);
            return true;
        }
    }

    /**
     * Same combined check for astmc18, index 17.
     */
    private boolean astmc18valid() {
        // Component percentage must be within 0 to 100
        String input_astmc18 = astmc18.getEditText().getText().toString();
        if (!NumberText.isnumber(input_astmc18) || Double.parseDouble(input_astmc18) > 100 || Double.parseDouble(input_astmc18) < 0) {
            astmc18.setError("!");
            return false;
        } else {
            astmc18.setError(null);
            return true;
        }
    }

    /**
     * Same combined check for astmc19, index 18.
     */
    private boolean astmc19valid() {
        // Component percentage must be within 0 to 100
        String input_astmc19 = astmc19.getEditText().getText().toString();
        if (!NumberText.isnumber(input_astmc19) || Double.parseDouble(input_astmc19) > 100 || Double.parseDouble(input_astmc19) < 0) {
            astmc19.setError("!");
            return false;
        } else {
            astmc19.setError(null);
            return true;
        }
    }

    /**
     * Same combined check for astmc20, index 19.
     */
    private boolean astmc20valid() {
        // Component percentage must be within 0 to 100
        String input_astmc20 = astmc20.getEditText().getText().toString();
        if (!NumberText.isnumber(input_astmc20) || Double.parseDouble(input_astmc20) > 100 || Double.parseDouble(input_astmc20) < 0) {
            astmc20.setError("!");
            return false;
        } else {
            astmc20.setError(null);
            return true;
        }
    }

    /**
     * Same combined check for astmc21, index 20, the last table entry.
     */
    private boolean astmc21valid() {
        // Component percentage must be within 0 to 100
        String input_astmc21 = astmc21.getEditText().getText().toString();
        if (!NumberText.isnumber(input_astmc21) || Double.parseDouble(input_astmc21) > 100 || Double.parseDouble(input_astmc21) < 0) {
            astmc21.setError("!");
            return false;
        } else {
            astmc21.setError(null);
            return true;
        }
    }

    /**
     * Click handler for the calculate button. It runs validation, then the Pro check, then table
     * selection, normalization, weighted sums and the basis-specific formulas, and finally writes
     * the outputs and records the run.
     */
    public void astmcalculatefunction(View view) {
        // The non-short-circuit | makes every validator run, so each bad field gets its "!" marker
        // in one press; with || only the first failure would be flagged.
        if (!astmPvalid() | !astmc1valid() | !astmc2valid() | !astmc3valid() | !astmc4valid() | !astmc5valid() | !astmc6valid() | !astmc7valid()
                | !astmc8valid() | !astmc9valid() | !astmc10valid() | !astmc11valid() | !astmc12valid() | !astmc13valid() | !astmc14valid() | !astmc15valid()
                | !astmc16valid() | !astmc17valid() | !astmc18valid() | !astmc19valid() | !astmc20valid() | !astmc21valid()) {
            // Clearing the flag stops onItemSelected from reconverting stale results and makes
            // exportreport refuse a report until the next valid run.
            testcalculate = 0;
            return;
        }
        // Editions and composition types whose labels end in (Pro) stop here with a toast and the
        // upgrade dialog, before any table is loaded. Previous results and testcalculate are left
        // untouched.
        if (textGPA2145Edition.equals("2009 (Pro)") | textGPA2145Edition.equals("2016 (Pro)") | textcompositiontype.equals("Wet Gas (Composition includes Water) (Pro)")) {
            Toast.makeText(this, "Sorry , Available in Pro only !", Toast.LENGTH_LONG).show();
            showupgradepopup();
            return;
        }
        // All tables start as 21 zeros. If the edition switch matches no case they stay zero, so
        // every weighted sum below is 0 and only km and kW receive values.
        double[] Mi = new double[21];
        double[] Zi = new double[21];
        double[] HV1i = new double[21];
        double[] HV2i = new double[21];
        // kij holds one summation factor per component. The mixture factor is their
        // mole-fraction-weighted sum, used as k in Z = 1 − P·k².
        double[] kij = new double[21];
        double km;
        double Zair;
        double Pabsolute;
        double Ppsia;
        // The default equals Zi[5] of the 2016, 2009 and 1989 tables; only the 2003 case replaces
        // it, with its own 0.6221.
        double ZiW = 0.62202;
        double kW;

        // Mi    : molar weight
        // Zi    : ideal relative density
        // HV1i  : ideal gross heating value
        // HV2i  : ideal net heating value
        // kij   : summation factor of each component
        // km    : summation factor of air
        // kW    : summation factor of water
        // ZiW   : ideal relative density of water
        switch (textGPA2145Edition) {
            // Rows follow the maincomp order: methane, nitrogen, CO2, ethane, propane, water, H2S,
            // hydrogen, CO, oxygen, i-butane, n-butane, i-pentane, n-pentane, hexane, heptane,
            // octane, nonane, decane, helium, argon. In every named edition kW repeats kij[5].
            case "2016":
                // Every array must keep exactly 21 entries. The loops below index 0 to 20, so a
                // shorter array would throw and a reordered one would misassign values.
                Mi = new double[]{16.0425, 28.0134, 44.0095, 30.0690, 44.0956, 18.0153, 34.0809, 2.0159, 28.0101, 31.9988, 58.1222, 58.1222, 72.1488, 72.1488, 86.1754, 100.2019, 114.2285, 128.2551, 142.2817, 4.0026, 39.9480};
                Zi = new double[]{0.5539, 0.9672, 1.5195, 1.0382, 1.5225, 0.62202, 1.1767, 0.0696, 0.9671, 1.1048, 2.0068, 2.0068, 2.4911, 2.4911, 2.9754, 3.4597, 3.944, 4.4283, 4.9126, 0.1382, 1.3793};
                HV1i = new double[]{1010.0, 0.0, 0.0, 1769.7, 2516.1, 50.31, 637.1, 324.2, 320.5, 0, 3251.9, 3262.3, 4000.9, 4008.7, 4755.9, 5502.6, 6249.0, 6996.3, 7742.9, 0, 0};
                HV2i = new double[]{909.4, 0.0, 0.0, 1619.0, 2315.0, 0, 586.79, 273.9, 320.5, 0, 3000.0, 3011.0, 3699.0, 3707.0, 4404.0, 5100.0, 5796.0, 6493.0, 7190.0, 0.0, 0.0};
                // Zero factors for hydrogen and helium mean those components add nothing to k, so
                // they do not lower Z.
                kij = new double[]{0.0116, 0.00442, 0.0195, 0.0238, 0.0347, 0.0651, 0.0239, 0.0, 0.0056, 0.0072, 0.0441, 0.0470, 0.0576, 0.0606, 0.0776, 0.0951, 0.1128, 0.1307, 0.1556, 0.0, 0.0071};
                // air
                km = 0.00537;
                // H2O
                kW = 0.0651;
                break;
            // Differs from the 2016 row set only in the two butane molar masses and Zi[16]; the
            // heating values and summation factors are identical.
            case "2009":
                Mi = new double[]{16.0425, 28.0134, 44.0095, 30.0690, 44.0956, 18.0153, 34.0809, 2.0159, 28.0101, 31.9988, 58.122, 58.122, 72.1488, 72.1488, 86.1754, 100.2019, 114.2285, 128.2551, 142.2817, 4.0026, 39.9480};
                Zi = new double[]{0.5539, 0.9672, 1.5195, 1.0382, 1.5225, 0.62202, 1.1767, 0.0696, 0.9671, 1.1048, 2.0068, 2.0068, 2.4911, 2.4911, 2.9754, 3.4597, 3.9445, 4.4283, 4.9126, 0.1382, 1.3793};
                HV1i = new double[]{1010.0, 0.0, 0.0, 1769.7, 2516.1, 50.31, 637.1, 324.2, 320.5, 0, 3251.9, 3262.3, 4000.9, 4008.7, 4755.9, 5502.6, 6249.0, 6996.3, 7742.9, 0, 0};
                HV2i = new double[]{909.4, 0.0, 0.0, 1619.0, 2315.0, 0, 586.79, 273.9, 320.5, 0, 3000.0, 3011.0, 3699.0, 3707.0, 4404.0, 5100.0, 5796.0, 6493.0, 7190.0, 0.0, 0.0};
                kij = new double[]{0.0116, 0.00442, 0.0195, 0.0238, 0.0347, 0.0651, 0.0239, 0.0, 0.0056, 0.0072, 0.0441, 0.0470, 0.0576, 0.0606, 0.0776, 0.0951, 0.1128, 0.1307, 0.1556, 0.0, 0.0071};
                // air
                km = 0.00537;
                // H2O
                kW = 0.0651;
                break;
            // Uses its own molar masses, relative densities, heating values and summation factors,
            // a different air factor, and overrides ZiW.
            case "2003":
                Mi = new double[]{16.042, 28.0130, 44.010, 30.069, 44.096, 18.0153, 34.082, 2.0159, 28.0101, 31.999, 58.122, 58.122, 72.149, 72.149, 86.175, 100.202, 114.229, 128.255, 142.282, 4.0026, 39.948};
                Zi = new double[]{0.55397, 0.96730, 1.5197, 1.0383, 1.5227, 0.6221, 1.1769, 0.0696, 0.96711, 1.1050, 2.0071, 2.0071, 2.4914, 2.4914, 2.9758, 3.4601, 3.9445, 4.4289, 4.9132, 0.1382, 1.3793};
                HV1i = new double[]{1010.0, 0.0, 0.0, 1769.70, 2516.20, 50.312, 637.11, 324.2, 320.5, 0.0, 3252.0, 3262.4, 4000.9, 4008.7, 4756.0, 5502.5, 6248.90, 6996.4, 7743.0, 0.0, 0.0};
                HV2i = new double[]{909.0, 0.0, 0.0, 1619.0, 2315.0, 0, 586.8, 273.93, 320.5, 0, 3000.0, 3011.0, 3699.0, 3707, 4404.0, 5100.0, 5796.0, 6493.0, 7190.0, 0, 0};
                kij = new double[]{0.0116, 0.00442, 0.0195, 0.0238, 0.0349, 0.05557, 0.0242, 0, 0.0053, 0.0072, 0.0444, 0.0471, 0.0572, 0.0603, 0.0792, 0.0953, 0.1214, 0.1350, 0.1516, 0, 0.00710};
                // air
                km = 0.00523;
                // ZiW is read only in the dry-with-wet-correction branch, so this value matters
                // only there.
                ZiW = 0.6221;
                // H2O
                kW = 0.05557;
                break;
            // Older data with slightly different net heating values and summation factors, and an
            // air factor of 0.005.
            case "1989":
                Mi = new double[]{16.043, 28.0134, 44.010, 30.070, 44.097, 18.0153, 34.08, 2.0159, 28.010, 31.9988, 58.123, 58.123, 72.150, 72.150, 86.177, 100.204, 114.231, 128.258, 142.285, 4.0026, 39.948};
                Zi = new double[]{0.55392, 0.96723, 1.5196, 1.0382, 1.5226, 0.62202, 1.1767, 0.06960, 0.96711, 1.1048, 2.0068, 2.0068, 2.4912, 2.4912, 2.9755, 3.4598, 3.9441, 4.4284, 4.9127, 0.13820, 1.3793};
                HV1i = new double[]{1010.0, 0.0, 0.0, 1769.70, 2516.10, 50.312, 637.10, 324.20, 320.5, 0, 3251.9, 3262.3, 4000.9, 4008.9, 4755.9, 5502.5, 6248.9, 6996.5, 7742.9, 0.0, 0.0};
                HV2i = new double[]{909.4, 0, 0, 1618.7, 2314.9, 0, 586.80, 273.93, 320.5, 0, 3000.4, 3010.8, 3699, 3703.9, 4403.9, 5100.3, 5796.2, 6493.6, 7189.9, 0, 0};
                kij = new double[]{0.0116, 0.0044, 0.0197, 0.0239, 0.0344, 0.0623, 0.0253, 0.0, 0.0053, 0.0073, 0.0458, 0.0478, 0.0581, 0.0631, 0.0802, 0.0944, 0.1137, 0.1331, 0.1538, 0.0, 0.0071};
                // air
                km = 0.005;
                // H2O
                kW = 0.0623;
                break;
            // Reached for any edition label not matched above. The tables stay at zero, so molar
            // mass, relative density and heating values come out as 0.
            default:
                kW = 0.0623;
                km = 0.005;
                break;
        }
//----------------------------------------------------------------
        // Base pressure in atmospheres
        Pabsolute = convertPtopsia(Double.parseDouble(astmP.getEditText().getText().toString()), textastmbasepunit) / 14.696;
        //----------------------------------------------------------------
        // input all component data in double easily to be callable in function
        double water;
        // The component texts are parsed directly. Validation has already guaranteed that each
        // parses and lies within 0 to 100. Pabsolute was just set to the base pressure in psia
        // over 14.696, so 14.696 psia gives 1 and 29.392 psia gives 2.
        double methane = Double.parseDouble(astmc1.getEditText().getText().toString());
        double nitrogen = Double.parseDouble(astmc2.getEditText().getText().toString());
        double co2 = Double.parseDouble(astmc3.getEditText().getText().toString());
        double ethane = Double.parseDouble(astmc4.getEditText().getText().toString());
        double propane = Double.parseDouble(astmc5.getEditText().getText().toString());
        // Water is read only for the exact wet-gas label. Both dry labels and any other text use
        // 0, so the N/A text in astmc6 is never parsed.
        switch (textcompositiontype) {
            case "Wet Gas (Composition includes Water)":
                water = Double.parseDouble(astmc6.getEditText().getText().toString());
                break;
            case "Dry Gas (without wet correction)":
            case "Dry Gas (with wet correction)":
            default:
                water = 0;
                break;
        }
        // Read after water to keep maincomp in table order. The remaining components are read in
        // the same order as indexes 6 to 20.
        double h2s = Double.parseDouble(astmc7.getEditText().getText().toString());
        double h2 = Double.parseDouble(astmc8.getEditText().getText().toString());
        double co = Double.parseDouble(astmc9.getEditText().getText().toString());
        double o2 = Double.parseDouble(astmc10.getEditText().getText().toString());
        double ic4 = Double.parseDouble(astmc11.getEditText().getText().toString());
        double nc4 = Double.parseDouble(astmc12.getEditText().getText().toString());
        double ic5 = Double.parseDouble(astmc13.getEditText().getText().toString());
        double nc5 = Double.parseDouble(astmc14.getEditText().getText().toString());
        double c6 = Double.parseDouble(astmc15.getEditText().getText().toString());
        double c7 = Double.parseDouble(astmc16.getEditText().getText().toString());
        double c8 = Double.parseDouble(astmc17.getEditText().getText().toString());
        double c9 = Double.parseDouble(astmc18.getEditText().getText().toString());
        double c10 = Double.parseDouble(astmc19.getEditText().getText().toString());
        double he = Double.parseDouble(astmc20.getEditText().getText().toString());
        double ar = Double.parseDouble(astmc21.getEditText().getText().toString());
        // build main components
        double[] maincomp = {methane, nitrogen, co2, ethane, propane, water, h2s, h2, co, o2, ic4, nc4, ic5, nc5, c6, c7, c8, c9, c10, he, ar};
        // storage for calculation
        sumximi = 0;
        // All results are reset before summing. sumximi in particular accumulates with +=, so
        // without the reset it would add onto the previous run.
        Zgas = 0;
        Gidealgas = 0;
        Grealgas = 0;
        Roidealgas = 0;
        Rorealgas = 0;
        Hvgrossideal = 0;
        Hvgrossreal = 0;
        hvnetideal = 0;
        hvnetreal = 0;
        // main variables for calculation
        double B;
        double k;
        double Sumxioki;
        double Sumxizi;
        double xH2O;
        double HVV60ideal;
        double HVV60real;
        //--------------------------------------------------------------------
        //          Normalized method to 1
        // store Normalized Data
        double[] Xi = new double[21];
        // Copies the raw inputs so maincomp keeps the values as entered while Xi is normalized in
        // place.
        for (int in = 0; in <= 20; in++) {
            Xi[in] = maincomp[in];
        }
        double sumxi = 0;
        // The total of all 21 entries, including water when the wet label put a value there.
        for (int in = 0; in <= 20; in++) {
            sumxi = sumxi + Xi[in];
        }
        // Dividing by the total turns either fractions or percents into mole fractions that sum to
        // 1: 96.5 and 3.5 become 0.965 and 0.035, and so do 0.965 and 0.035. A total of 0 gives
        // 0/0, so every Xi and every result becomes NaN.
        for (int in = 0; in <= 20; in++) {
            Xi[in] = Xi[in] / sumxi;
        }
        // ------------------------------------------------------------------------------------
        // Summation factor of the mixture
        Sumxioki = 0;
        // With normalized fractions this is a weighted mean of kij. For pure methane under any
        // named edition it is 0.0116.
        for (int in = 0; in <= 20; in++) {
            Sumxioki = Sumxioki + Xi[in] * kij[in];
        }
        // k is later changed only by the dry-with-wet-correction branch; the other branches use it
        // as summed here.
        k = Sumxioki;
        // ------------------------------------------------------------------------------------
        // Ideal relative density of the mixture
        Sumxizi = 0;
        // B is the mole-fraction-weighted ideal relative density, reported directly as Gidealgas
        // in the two dry-or-wet branches without correction.
        for (int in = 0; in <= 20; in++) {
            Sumxizi = Sumxizi + Xi[in] * Zi[in];
        }
        B = Sumxizi;
        // Molecular weight of the mixture
        for (int in = 0; in <= 20; in++) {
            sumximi = sumximi + Xi[in] * Mi[in];
        }
        // Ideal gross heating value
        HVV60ideal = 0;
        // Weighted gross heating value at one atmosphere. Each branch below multiplies it by
        // Pabsolute.
        for (int in = 0; in <= 20; in++) {
            HVV60ideal = HVV60ideal + Xi[in] * HV1i[in];
        }
        // Ideal net heating value
        HVV60real = 0;
        // HVV60real accumulates the HV2i column, the net values. Each branch below then multiplies
        // the sum by Pabsolute, and the real variant divides it by Z.
        for (int in = 0; in <= 20; in++) {
            HVV60real = HVV60real + Xi[in] * HV2i[in];
        }
        //--------------------------------------------------------------------
        // Base pressure in psia
        Ppsia = 14.696 * Pabsolute;
        // Compressibility of air
        Zair = 1 - Ppsia * km * km;

        // Worked example at 14.696 psia with 2016 data: Zair = 1 − 14.696·0.00537² ≈ 0.9995762,
        // and pure methane gives Z = 1 − 14.696·0.0116² ≈ 0.9980225.
        double zvalue2;
        switch (textcompositiontype) {
            // On a dry basis, ideal values scale linearly with pressure in atmospheres and real
            // ones divide by Z. For pure methane at 14.696 psia (2016): gross ideal is 1010, gross
            // real is 1010 / 0.9980225 ≈ 1012.00 Btu/ft3, and Grealgas = 0.5539 × 0.9995762 /
            // 0.9980225 ≈ 0.55476.
            case "Dry Gas (without wet correction)":
                zvalue2 = 1 - Ppsia * k * k;
                Zgas = zvalue2;
                Gidealgas = B;
                //--------------------------------------f(h)
                Grealgas = B * Zair / zvalue2;
                //--------------------------------------(Vpress)
                Roidealgas = sumximi * (Ppsia / 5576.890571999999);
                // Ideal density is molar mass times Ppsia over the fixed divisor, in lb/ft3 as
                // later passed to density(). Pure methane (16.0425) at 14.696 psia gives about
                // 0.042275 ideal and 0.042359 real.
                Rorealgas = Roidealgas / zvalue2;
                //--------------------------------------(hv)
                Hvgrossideal = HVV60ideal * Pabsolute;
                // Real values are ideal values divided by the gas Z, so a Z below 1 raises them
                // slightly.
                Hvgrossreal = Hvgrossideal / zvalue2;
                hvnetideal = HVV60real * Pabsolute;
                hvnetreal = hvnetideal / zvalue2;
                // The label tells the user which branch produced the numbers now on screen.
                astmtypeofcalc.setText("Calculation for Gas Analysis on Dry Basis ");
                break;
            // Density and relative density keep the water in the mixture, but the heating values
            // drop water's own contribution before scaling.
            case "Wet Gas (Composition includes Water)":
                zvalue2 = 1 - Ppsia * k * k;
                Zgas = zvalue2;
                //--------------------------------------f(h)
                Gidealgas = B;
                Grealgas = B * Zair / zvalue2;
                //--------------------------------------(Vpress)
                Roidealgas = sumximi * (Ppsia / 5576.890571999999);
                Rorealgas = Roidealgas / zvalue2;
                //----------dry-wet----------hv
                Hvgrossideal = (HVV60ideal - (HV1i[5] * Xi[5])) * Pabsolute;
                Hvgrossreal = Hvgrossideal / zvalue2;
                hvnetideal = (HVV60real - (Xi[5] * HV2i[5])) * Pabsolute;
                hvnetreal = hvnetideal / zvalue2;
                astmtypeofcalc.setText("Calculation for Gas Analysis on Wet Basis ");
                break;
            // The dry analysis is diluted with a fixed water fraction. Every mixture term is
            // weighted 0.9826 (1 − 0.0174), and water's own k, Zi and Mi are added at 0.0174.
            case "Dry Gas (with wet correction)":
                // saturated water fraction
                xH2O = 0.0174;
                // For pure methane (2016): k = 0.0116·0.9826 + 0.0651·0.0174 ≈ 0.0125309, so Z ≈ 1
                // − 14.696·0.00015702 ≈ 0.9976924, lower than the 0.9980225 of the uncorrected dry
                // case.
                k = (k * 0.9826) + (kW * xH2O);
                zvalue2 = 1 - Ppsia * k * k;
                Zgas = zvalue2;
                //----------------------------------------f(h)
                B = (B * 0.9826) + (ZiW * xH2O);
                Gidealgas = B;
                Grealgas = B * Zair / zvalue2;
                //----------------------------------------Vpress
                Roidealgas = Ppsia / 5576.890571999999 * ((sumximi * 0.9826) + (Mi[5] * xH2O));
                Rorealgas = Roidealgas / zvalue2;
                //----------dry-wet----------hv
                Hvgrossideal = HVV60ideal * 0.9826 * Pabsolute;
                Hvgrossreal = Hvgrossideal / zvalue2;
                hvnetideal = HVV60real * Pabsolute * 0.9826;
                hvnetreal = hvnetideal / zvalue2;
                astmtypeofcalc.setText("Calculation for Gas Analysis on Dry Basis with Wet(saturated) Correction ");
                break;
            // Any other composition label leaves every result at its reset value of 0, while Zair
            // has still been computed above.
            default:
                break;
        }
        // The same pattern onItemSelected uses, so first display and later unit switches round
        // alike.
        DecimalFormat format = new DecimalFormat("#.###########");
        format.setRoundingMode(RoundingMode.HALF_UP);
        // Z values and relative densities are written as computed. The other outputs go through
        // the converters from their fixed base units to the unit each spinner shows.
        astmzgas.getEditText().setText(format.format(Zgas));
        astmzair.getEditText().setText(format.format(Zair));
        // Molecular weight is stored in kg/kmol; choosing g/mol shows the same number, and Kg/Mmol
        // shows it × 1000.
        astmmolecularweight.getEditText().setText(format.format(molarweight(sumximi, "Kg/kmol", textastmmolecularweightunit)));
        astmidealdensity.getEditText().setText(format.format(density(Roidealgas, "lb/ft3", textastmidealdensityunit)));
        astmidealrelatived.getEditText().setText(format.format(Gidealgas));
        astmidealgrosshv.getEditText().setText(format.format(energypervolume(Hvgrossideal, "Btu/ft3", textastmidealgrosshvunit)));
        astmidealnethv.getEditText().setText(format.format(energypervolume(hvnetideal, "Btu/ft3", textastmidealnethvunit)));
        astmrealdensity.getEditText().setText(format.format(density(Rorealgas, "lb/ft3", textastmrealdensityunit)));
        astmrealrelatived.getEditText().setText(format.format(Grealgas));
        astmrealgrosshv.getEditText().setText(format.format(energypervolume(Hvgrossreal, "Btu/ft3", textastmrealgrosshvunit)));
        astmrealnethv.getEditText().setText(format.format(energypervolume(hvnetreal, "Btu/ft3", textastmrealnethvunit)));
        // Set only after every output is written, so a later unit change reconverts a complete
        // result set.
        testcalculate = 1;
        // Counts only runs that reached the end; runs stopped by validation or the Pro check are
        // not counted.
        storecalcdata();
    }

    /**
     * Converts in two steps, first to kg/mol and then to the target. An unknown source unit forces
     * 0, and an unknown target leaves result at 0. Example: 16.0425 Kg/kmol → 0.0160425 kg/mol →
     * 16.0425 g/mol, or 16042.5 Kg/Mmol.
     */
    private static double molarweight(double Mass, String m1,String m2 ){
        double result=0;
        // Kg/kmol and g/mol share one case because both equal kg/mol × 1000.
        switch(m1) {
            case "Kg/kmol":
            case "g/mol":
                Mass = Mass/1000;
                break;
            case "Kg/Mmol":
                Mass = Mass/1000/1000;
                break;
            case "kg/mol":
                break;
            default:
                Mass = 0;
        }
        // Mirrors the first switch, multiplying back by the factor each unit divided by.
        switch(m2) {
            case "Kg/kmol":
            case "g/mol":
                result = Mass*1000;
                break;
            case "Kg/Mmol":
                result = Mass*1000*1000;
                break;
            case "kg/mol":
                result = Mass;
                break;
        }
        return result;
    }

    /**
     * Converts through kg/m3: the source factor multiplies into kg/m3 and the target factor
     * divides back out. An unknown unit gives 0. Example: 0.042275 lb/ft3 × 16.0184633739601 ≈
     * 0.677181 kg/m3, shown as 677.181 g/m3.
     */
    static double density(double Density, String m1,String m2) {
        double result=0;
        switch(m1) {
            case "g/m3":
                Density = Density/1000;
                break;
            case "mg/m3":
                Density = Density /1000/1000;
                break;
            case "g/cm3":
            case "tonne/m3":
                Density = Density*1000;
                break;
            case "lb/in3":
                Density = Density*27679.9047102031;
                break;
            case "lb/ft3":
                Density = Density*16.0184633739601;
                break;
            case "kg/m3":
                break;
            default:
                Density = 0;
        }
        // g/cm3 and tonne/m3 share a case because both equal 1000 kg/m3.
        switch(m2) {
            case "g/m3":
                result = Density*1000;
                break;
            case "mg/m3":
                result = Density*1000*1000;
                break;
            case "g/cm3":
            case "tonne/m3":
                result = Density/1000;
                break;
            case "lb/in3":
                result = Density/27679.9047102031;
                break;
            case "lb/ft3":
                result = Density/16.0184633739601;
                break;
            case "kg/m3":
                result = Density;
                break;
        }
        return result;
    }

    /**
     * Converts through J/m3. 1 Btu/ft3 × 37258.9458078313 = 37258.95 J/m3, which is 37.25895 kJ/m3
     * or 0.03725895 MJ/m3. An unknown source or target unit yields 0.
     */
    static double energypervolume(double EnergyPerVolume, String m1, String m2) {
        double result = 0;
        switch(m1) {
            case "MJ/m3":
                EnergyPerVolume = EnergyPerVolume*1000000;
                break;
            case "kJ/m3":
                EnergyPerVolume = EnergyPerVolume*1000;
                break;
            case "J/m3":
                break;
            case "Btu/ft3":
                EnergyPerVolume = EnergyPerVolume*37258.9458078313;
                break;
            default:
                EnergyPerVolume = 0;
        }
        // The target switch divides by the same factors the source switch multiplied by, so a
        // round trip returns the input.
        switch(m2) {
            case "MJ/m3":
                result = EnergyPerVolume/1000000;
                break;
            case "kJ/m3":
                result = EnergyPerVolume/1000;
                break;
            case "J/m3":
                result = EnergyPerVolume;
                break;
            case "Btu/ft3":
                result = EnergyPerVolume/37258.9458078313;
                break;
        }
        return result;
    }

    /**
     * Empties the component fields. Each setText fires its watcher, so the displayed sum drops
     * toward 0. Output fields and testcalculate are not touched.
     */
    public void astmclearfunction(View view) {
        astmc1.getEditText().setText("");
        astmc2.getEditText().setText("");
        astmc3.getEditText().setText("");
        astmc4.getEditText().setText("");
        astmc5.getEditText().setText("");
        // Water is cleared only for the exact wet label; otherwise its N/A text stays in place and
        // keeps the field locked.
        if(textcompositiontype.equals("Wet Gas (Composition includes Water)")) {
            astmc6.getEditText().setText("");
        }
            astmc7.getEditText().setText("");
            astmc8.getEditText().setText("");
            astmc9.getEditText().setText("");
            astmc10.getEditText().setText("");
            astmc11.getEditText().setText("");
            astmc12.getEditText().setText("");
            astmc13.getEditText().setText("");
            astmc14.getEditText().setText("");
            astmc15.getEditText().setText("");
            astmc16.getEditText().setText("");
            astmc17.getEditText().setText("");
            astmc18.getEditText().setText("");
            astmc19.getEditText().setText("");
            astmc20.getEditText().setText("");
            astmc21.getEditText().setText("");
        }

    /**
     * Fills a sample composition in fractions that sum to exactly 1.0000 (0.965 + 0.003 + 0.006 +
     * 0.018 + 0.0045 + 0.001 + 0.001 + 0.0005 + 0.0003 + 0.0007), so the watchers show 1 in green.
     */
    public void astmsetdefaultfunction(View view) {
        astmc1.getEditText().setText("0.9650");
        astmc2.getEditText().setText("0.0030");
        astmc3.getEditText().setText("0.0060");
        astmc4.getEditText().setText("0.0180");
        astmc5.getEditText().setText("0.0045");
        // Water is set to 0 only for the exact wet label; for dry types the field keeps N/A.
        if(textcompositiontype.equals("Wet Gas (Composition includes Water)")) {
            astmc6.getEditText().setText("0");
        }
        astmc7.getEditText().setText("0");
        astmc8.getEditText().setText("0");
        astmc9.getEditText().setText("0");
        astmc10.getEditText().setText("0");
        astmc11.getEditText().setText("0.0010");
        astmc12.getEditText().setText("0.0010");
        astmc13.getEditText().setText("0.0005");
        astmc14.getEditText().setText("0.0003");
        astmc15.getEditText().setText("0.0007");
        astmc16.getEditText().setText("0");
        astmc17.getEditText().setText("0");
        astmc18.getEditText().setText("0");
        astmc19.getEditText().setText("0");
        astmc20.getEditText().setText("0");
        astmc21.getEditText().setText("0");
    }

    //Function To Convert To PSIA
    private double convertPtopsia(double value,String unit){
        // Only Kpa, Bara and Psia are recognised. Example: 101.325 Kpa / 6.89475729 ≈ 14.696 psia,
        // and 1.01325 Bara × 100 / 6.89475729 gives the same.
        double result;
        // Any other unit label returns 0. That makes Pabsolute and Ppsia 0, so densities and
        // heating values become 0 and both Z values become 1.
        switch (unit){
            case "Kpa":
                result = value /6.89475729;
                break;
            case "Bara":
                result = value*100/6.89475729;
                break;
            case "Psia":
                result = value;
                break;
            default:
                result = 0;
        }
        return result;
    }

    /**
     * Shows a dialog that asks for a title and stores the current raw text of all 21 fields under
     * it through MyDatabaseHelper.addComposition. The fields are not validated here.
     */
    public void astmd3588showsavedialog(View view) {
        //Save Composition Dialog Box

        Dialog savepopupdialog = new Dialog(this);
        // Background and window size are set on the dialog's window before the content is
        // attached; the same setup appears in every dialog on this screen.
        savepopupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        savepopupdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        savepopupdialog.setContentView(R.layout.save_composition_dialog);
        savepopupdialog.setCanceledOnTouchOutside(true);
        savepopupdialog.setCancelable(true);
        // The views are looked up after show, from the dialog's own content rather than the
        // activity layout.
        savepopupdialog.show();

        //Dialog box Variables
        TextInputLayout popupsavetitle = savepopupdialog.findViewById(R.id.popupsavetitle);
        TextView savepopupsave = savepopupdialog.findViewById(R.id.savepopupsave);
        ImageView savepopupclose = savepopupdialog.findViewById(R.id.savepopupclose);
        TextView savepopupcancel = savepopupdialog.findViewById(R.id.savepopupcancel);

        // The lambda-style listeners capture popupsavetitle and savepopupdialog, which is why
        // those locals are effectively final.
        savepopupsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty title blocks the save and marks the field; the dialog stays open for
                // correction.
                if(popupsavetitle.getEditText().getText().toString().isEmpty()) {
                    popupsavetitle.setError("enter title");
                } else {
                    // Water is stored as "0" unless the exact wet label is selected, so the N/A
                    // text never reaches the database.
                    String c6;
                    if(textcompositiontype.equals("Wet Gas (Composition includes Water)")) {
                        c6 = astmc6.getEditText().getText().toString();
                    }else {
                        c6 = "0";
                    }
                    // A new helper is created per save, bound to this activity as context.
                    MyDatabaseHelper myDB = new MyDatabaseHelper(ASTMD358892HeatingValueZ.this);
                    // The argument order is the title followed by components 1 to 21 in table
                    // order. The load dialog reads them back by column position in the same order.
                    myDB.addComposition(popupsavetitle.getEditText().getText().toString(),
                            astmc1.getEditText().getText().toString(),
                            astmc2.getEditText().getText().toString(),
                            astmc3.getEditText().getText().toString(),
                            astmc4.getEditText().getText().toString(),
                            astmc5.getEditText().getText().toString(),
                            c6,
                            astmc7.getEditText().getText().toString(),
                            astmc8.getEditText().getText().toString(),
                            astmc9.getEditText().getText().toString(),
                            astmc10.getEditText().getText().toString(),
                            astmc11.getEditText().getText().toString(),
                            astmc12.getEditText().getText().toString(),
                            astmc13.getEditText().getText().toString(),
                            astmc14.getEditText().getText().toString(),
                            astmc15.getEditText().getText().toString(),
                            astmc16.getEditText().getText().toString(),
                            astmc17.getEditText().getText().toString(),
                            astmc18.getEditText().getText().toString(),
                            astmc19.getEditText().getText().toString(),
                            astmc20.getEditText().getText().toString(),
                            astmc21.getEditText().getText().toString()
                    );
                    Toast.makeText(ASTMD358892HeatingValueZ.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
                    savepopupdialog.dismiss();
                }
            }
        });
        // Close and cancel both dismiss without saving.
        savepopupclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savepopupdialog.dismiss();
            }
        });
        savepopupcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savepopupdialog.dismiss();
            }
        });
    }

    //Show Load Composition Dialog Function
    public void astmd3588showloaddialog(View view) {
        // A fresh dialog is created on every open and assigned to the field that selecteditem
        // later dismisses.
        popupload = new Dialog(this);
        // The helper is used only for readAllData below.
        MyDatabaseHelper myDB = new MyDatabaseHelper(ASTMD358892HeatingValueZ.this);
        popupload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupload.setContentView(R.layout.load_composition_dialog);
        popupload.setCanceledOnTouchOutside(true);
        popupload.setCancelable(true);
        popupload.show();

        //Recycler View
        RecyclerView loadrecyclerView;
        loadrecyclerView = popupload.findViewById(R.id.popuprecyclerview);
        // Fixed size lets the list skip re-measuring itself when rows change.
        loadrecyclerView.setHasFixedSize(true);
        loadrecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Row 0 is a built-in Default entry with an empty id and the same sample values as
        // astmsetdefaultfunction, so the list is never empty even with an empty database.
        ArrayList<RecyclerViewHelper> recyclerViewHelper = new ArrayList<>();
        recyclerViewHelper.add(new RecyclerViewHelper("","Default","0.9650","0.003","0.006","0.018","0.0045","0","0","0","0","0","0.001","0.001","0.0005","0.0003","0.0007","0","0","0","0","0","0"));
        Cursor cursor = myDB.readAllData();
        // Columns 0 to 22 go straight into the RecyclerViewHelper constructor in column order,
        // matching the built-in row's layout of id, title and 21 components.
        while(cursor.moveToNext()) {
            recyclerViewHelper.add(new RecyclerViewHelper(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),cursor.getString(10),cursor.getString(11),cursor.getString(12),cursor.getString(13),cursor.getString(14),cursor.getString(15),cursor.getString(16),cursor.getString(17),cursor.getString(18),cursor.getString(19),cursor.getString(20),cursor.getString(21),cursor.getString(22)));
        }
        // The list holds plain strings, so the cursor can be closed before the adapter is
        // attached.
        cursor.close();

        // Passing this makes the activity the selecteditem callback for a tapped row.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(recyclerViewHelper,this);
        loadrecyclerView.setAdapter(adapter);


        ImageView loadpopupclose = popupload.findViewById(R.id.loadpopupclose);
        TextView loadpopupreturn = popupload.findViewById(R.id.loadpopupreturn);
        TextView loadpopupManage = popupload.findViewById(R.id.loadpopupManage);
        loadpopupclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupload.dismiss();
            }
        });

        loadpopupreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupload.dismiss();
            }
        });

        // Opens the management screen and closes this dialog. The list is rebuilt from the
        // database only the next time the dialog opens.
        loadpopupManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ASTMD358892HeatingValueZ.this,MyDatabaseManageActivity.class);
                startActivity(intent);
                popupload.dismiss();
            }
        });
    }

    /**
     * Copies a chosen row into the 21 fields, which fires each watcher and updates the sum, then
     * closes the load dialog held in popupload.
     */
    @Override
    public void selecteditem(RecyclerViewHelper recyclerViewHelper) {
        astmc1.getEditText().setText(recyclerViewHelper.getc1());
        astmc2.getEditText().setText(recyclerViewHelper.getc2());
        astmc3.getEditText().setText(recyclerViewHelper.getc3());
        astmc4.getEditText().setText(recyclerViewHelper.getc4());
        astmc5.getEditText().setText(recyclerViewHelper.getc5());
        // The saved water value is applied only for the exact wet label; otherwise N/A is written,
        // which the water watcher counts as 0.
        if(textcompositiontype.equals("Wet Gas (Composition includes Water)")) {
            astmc6.getEditText().setText(recyclerViewHelper.getc6());
        } else {
            astmc6.getEditText().setText("N/A");
        }
        astmc7.getEditText().setText(recyclerViewHelper.getc7());
        astmc8.getEditText().setText(recyclerViewHelper.getc8());
        astmc9.getEditText().setText(recyclerViewHelper.getc9());
        astmc10.getEditText().setText(recyclerViewHelper.getc10());
        astmc11.getEditText().setText(recyclerViewHelper.getc11());
        astmc12.getEditText().setText(recyclerViewHelper.getc12());
        astmc13.getEditText().setText(recyclerViewHelper.getc13());
        astmc14.getEditText().setText(recyclerViewHelper.getc14());
        astmc15.getEditText().setText(recyclerViewHelper.getc15());
        astmc16.getEditText().setText(recyclerViewHelper.getc16());
        astmc17.getEditText().setText(recyclerViewHelper.getc17());
        astmc18.getEditText().setText(recyclerViewHelper.getc18());
        astmc19.getEditText().setText(recyclerViewHelper.getc19());
        astmc20.getEditText().setText(recyclerViewHelper.getc20());
        astmc21.getEditText().setText(recyclerViewHelper.getc21());
        // getTitle returns "Default" for the built-in row, so the toast names the sample set.
        Toast.makeText(this, recyclerViewHelper.getTitle() +" Composition Successfully Loaded", Toast.LENGTH_SHORT).show();
        // popupload is the dialog opened by astmd3588showloaddialog, which must have run before
        // any row can be selected.
        popupload.dismiss();
        popupload.onBackPressed();
    }

   /**
    * Attaches one TextWatcher per component field. Each stores its field's parsed value in the
    * matching testx field and recomputes testsum from all 21, so the total is right whichever
    * field changed last.
    */
   private void testsumcomposition(){
       // Nine decimals with HALF_UP, so 0.9999999996 formats as "1" while 0.99999 stays as typed.
       DecimalFormat df = new DecimalFormat("#.#########");
       df.setRoundingMode(RoundingMode.HALF_UP);

       // Only afterTextChanged does work; the other two callbacks are required by the interface
       // and left empty.
       astmc1.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {
           }

           @Override
           public void afterTextChanged(Editable s) {
               // Empty text and a lone "." count as 0, so a field cleared or half-typed does not
               // reach Double.parseDouble.
               if (astmc1.getEditText().getText().toString().isEmpty() | astmc1.getEditText().getText().toString().equals("."))
                   testx1 = 0.0;
               else
                   testx1 = Double.parseDouble(astmc1.getEditText().getText().toString());

               // The total is rebuilt from all 21 stored values instead of being adjusted by a
               // difference, so repeated edits cannot drift.
               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               // The sum turns green only when the formatted text is exactly "1" or "100",
               // covering both fraction and percent input. A sum that rounds to 99.9999999 stays
               // red.
               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       // Same pattern as the methane watcher, updating testx2.
       astmc2.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc2.getEditText().getText().toString().isEmpty() | astmc2.getEditText().getText().toString().equals("."))
                   testx2 = 0.0;
               else
                   testx2 = Double.parseDouble(astmc2.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc3.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc3.getEditText().getText().toString().isEmpty() | astmc3.getEditText().getText().toString().equals("."))
                   testx3 = 0.0;
               else
                   testx3 = Double.parseDouble(astmc3.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc4.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc4.getEditText().getText().toString().isEmpty() | astmc4.getEditText().getText().toString().equals("."))
                   testx4 = 0.0;
               else
                   testx4 = Double.parseDouble(astmc4.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc5.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc5.getEditText().getText().toString().isEmpty() | astmc5.getEditText().getText().toString().equals("."))
                   testx5 = 0.0;
               else
                   testx5 = Double.parseDouble(astmc5.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       // The water watcher runs even while the field is locked, because the composition spinner
       // writes N/A into it programmatically.
       astmc6.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               // N/A joins the empty and "." cases as 0, so dry types contribute nothing from this
               // field to the sum.
               if (astmc6.getEditText().getText().toString().isEmpty() | astmc6.getEditText().getText().toString().equals("N/A") | astmc6.getEditText().getText().toString().equals("."))
                   testx6 = 0.0;
               else
                   testx6 = Double.parseDouble(astmc6.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc7.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc7.getEditText().getText().toString().isEmpty() | astmc7.getEditText().getText().toString().equals("."))
                   testx7 = 0.0;
               else
                   testx7 = Double.parseDouble(astmc7.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc8.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc8.getEditText().getText().toString().isEmpty() | astmc8.getEditText().getText().toString().equals("."))
                   testx8 = 0.0;
               else
                   testx8 = Double.parseDouble(astmc8.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc9.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc9.getEditText().getText().toString().isEmpty() | astmc9.getEditText().getText().toString().equals("."))
                   testx9 = 0.0;
               else
                   testx9 = Double.parseDouble(astmc9.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc10.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc10.getEditText().getText().toString().isEmpty() | astmc10.getEditText().getText().toString().equals("."))
                   testx10 = 0.0;
               else
                   testx10 = Double.parseDouble(astmc10.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc11.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc11.getEditText().getText().toString().isEmpty() | astmc11.getEditText().getText().toString().equals("."))
                   testx11 = 0.0;
               else
                   testx11 = Double.parseDouble(astmc11.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc12.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc12.getEditText().getText().toString().isEmpty() | astmc12.getEditText().getText().toString().equals("."))
                   testx12 = 0.0;
               else
                   testx12 = Double.parseDouble(astmc12.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc13.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc13.getEditText().getText().toString().isEmpty() | astmc13.getEditText().getText().toString().equals("."))
                   testx13 = 0.0;
               else
                   testx13 = Double.parseDouble(astmc13.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc14.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc14.getEditText().getText().toString().isEmpty() | astmc14.getEditText().getText().toString().equals("."))
                   testx14 = 0.0;
               else
                   testx14 = Double.parseDouble(astmc14.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc15.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc15.getEditText().getText().toString().isEmpty() | astmc15.getEditText().getText().toString().equals("."))
                   testx15 = 0.0;
               else
                   testx15 = Double.parseDouble(astmc15.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc16.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc16.getEditText().getText().toString().isEmpty() | astmc16.getEditText().getText().toString().equals("."))
                   testx16 = 0.0;
               else
                   testx16 = Double.parseDouble(astmc16.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc17.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc17.getEditText().getText().toString().isEmpty() | astmc17.getEditText().getText().toString().equals("."))
                   testx17 = 0.0;
               else
                   testx17 = Double.parseDouble(astmc17.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc18.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc18.getEditText().getText().toString().isEmpty() | astmc18.getEditText().getText().toString().equals("."))
                   testx18 = 0.0;
               else
                   testx18 = Double.parseDouble(astmc18.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc19.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc19.getEditText().getText().toString().isEmpty() | astmc19.getEditText().getText().toString().equals("."))
                   testx19 = 0.0;
               else
                   testx19 = Double.parseDouble(astmc19.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc20.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc20.getEditText().getText().toString().isEmpty() | astmc20.getEditText().getText().toString().equals("."))
                   testx20 = 0.0;
               else
                   testx20 = Double.parseDouble(astmc20.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       // The last watcher; after all 21 are attached, editing any field updates the displayed
       // total.
       astmc21.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc21.getEditText().getText().toString().isEmpty() | astmc21.getEditText().getText().toString().equals("."))
                   testx21 = 0.0;
               else
                   testx21 = Double.parseDouble(astmc21.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               astmsum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   astmsum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });

   }
       /**
        * Report gate. Without a successful calculation it only shows a toast. A stored username of
        * "not registered", which is also the default when none is stored, brings up the join
        * dialog. Otherwise pdffunc runs at once.
        */
       public void exportreport(){

           // Relies on testcalculate, so a report cannot be built from results cleared by failed
           // validation.
           if (testcalculate != 1)
               Toast.makeText(this, "Please Press Calculate First To perform the Calculations !!", Toast.LENGTH_SHORT).show();
           else if (PreferenceManager.getDefaultSharedPreferences(this).getString("username", "not registered").equals("not registered")){
               // Final so the click listeners below can dismiss it.
               final Dialog conditiondialog = new Dialog(this);
               conditiondialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
               conditiondialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
               conditiondialog.setContentView(R.layout.joinus_popup);
               conditiondialog.setCanceledOnTouchOutside(true);
               conditiondialog.setCancelable(true);
               conditiondialog.show();
               final TextView txtregister = conditiondialog.findViewById(R.id.joinpopupregister);
               final TextView txtskip = conditiondialog.findViewById(R.id.joinpopupskip);
               final ImageView imgclose = conditiondialog.findViewById(R.id.joinpopupclose);

               // Register dismisses the dialog and opens the sign-up screen without building a
               // report.
               txtregister.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       conditiondialog.dismiss();
                       startActivity(new Intent(ASTMD358892HeatingValueZ.this,LoginSignupActivity.class));
                   }
               });
               // Skip still produces the report, with the profile lines printed from their
               // defaults.
               txtskip.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       conditiondialog.dismiss();
                       pdffunc();
                   }
               });
               imgclose.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       conditiondialog.dismiss();

                   }
               });
           }
           else {
               // Registered users go straight to the site-name dialog.
               pdffunc();
           }

       }

    /**
     * Asks for a site name, then builds a one-page PDF from the profile preferences, the inputs as
     * typed and the output fields as currently displayed. The document stays in myPdfDocument
     * until onActivityResult brings back a save location.
     */
    public void pdffunc() {
        // Declared final so the generate and close listeners can dismiss it.
        final Dialog sitepopupdialog = new Dialog(ASTMD358892HeatingValueZ.this);
        sitepopupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sitepopupdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        sitepopupdialog.setContentView(R.layout.save_site_name);
        sitepopupdialog.setCanceledOnTouchOutside(true);
        sitepopupdialog.setCancelable(true);
        sitepopupdialog.show();

        final TextInputLayout popupsitename= sitepopupdialog.findViewById(R.id.popuppdfsitename);

        TextView generate= sitepopupdialog.findViewById(R.id.popuppdfgenerate);
        ImageView close= sitepopupdialog.findViewById(R.id.popuppdfclose);

        generate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The site name is required because it is printed and also forms part of the file
                // name.
                if(popupsitename.getEditText().getText().toString().isEmpty()) {
                    popupsitename.setError("Enter Site Name");
                    return;
                }

                // The profile strings fall back to "not registered" when unset and are printed as
                // they are.
                SharedPreferences mypref= PreferenceManager.getDefaultSharedPreferences(ASTMD358892HeatingValueZ.this);
                String prepby=mypref.getString("fullname","not registered");
                String job=mypref.getString("jobtitle","not registered");
                String comp=mypref.getString("company","not registered");

                final String site=popupsitename.getEditText().getText().toString();

                // A single Date captured here is reused for the printed date and time and for the
                // file name, so they always agree.
                mydate= new Date();
                bmp= BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
                // Scaled without filtering to 90 by 90 and drawn at x 480, so it spans 480 to 570,
                // centred on 525, half the page width.
                scaledbmp=Bitmap.createScaledBitmap(bmp,90,90,false);
                // A new document replaces any previous one, so only the latest report can be
                // written by alterDocument.
                myPdfDocument=new PdfDocument();

                Paint myPaint=new Paint();
                Paint titlePaint=new Paint();

                // The page is 1050 by 1485 points. Centred titles use x 525, and all coordinates
                // below are absolute on this page.
                int pageWidth = 1050;
                int pageHeight = 1485;

                // Page number 1; the report has a single page.
                PdfDocument.PageInfo myPageInfo1 = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();
                PdfDocument.Page myPage1 = myPdfDocument.startPage(myPageInfo1);

                Canvas canvas = myPage1.getCanvas();

                // myPaint has default settings here, so the bitmap is drawn unmodified.
                canvas.drawBitmap(scaledbmp,480,20,myPaint);
                titlePaint.setTextAlign(Paint.Align.CENTER);
                titlePaint.setTextSize(24);
                titlePaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                canvas.drawText("Gas Flow Calculations",525,140,titlePaint);
                myPaint.setStyle(Paint.Style.FILL);
                myPaint.setStrokeWidth(2);

                // Horizontal rules run from 15 to 1035, leaving a 15-point margin on each side of
                // the 1050-wide page.
                int x1=1035;

                canvas.drawLine(15,155,x1,155,myPaint);

                titlePaint.setTextSize(20);
                titlePaint.setTextAlign(Paint.Align.CENTER);
                titlePaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                titlePaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                canvas.drawText("ASTM D3588 : Calculation of Natural Gas Heating Value",525,200,titlePaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTextSize(16);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                // Labels start at x 60 and their values at x 170; the right-hand block uses x 740
                // for labels and x 800 for values.
                canvas.drawText("Prepared By : ",60,240,myPaint);
                canvas.drawText("Job Title : ",60,265,myPaint);
                canvas.drawText("Company : ",60,290,myPaint);

                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                canvas.drawText(prepby,170,240,myPaint);
                canvas.drawText(job,170,265,myPaint);
                canvas.drawText(comp,170,290,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                canvas.drawText("Site   : ",740,240,myPaint);
                canvas.drawText("Date  : ",740,265,myPaint);
                canvas.drawText("Time : ",740,290,myPaint);

                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                canvas.drawText(site,800,240,myPaint);
                // The two formatters are stored in fields because the file name built after
                // finishPage reuses them.
                mydateFormate=new SimpleDateFormat("dd/MM/yy");
                canvas.drawText(mydateFormate.format(mydate),800,265,myPaint);
                mytimeFormat=new SimpleDateFormat("HH:mm:ss");
                canvas.drawText(mytimeFormat.format(mydate),800,290,myPaint);

                titlePaint.setTextSize(20);
                titlePaint.setTextAlign(Paint.Align.LEFT);
                titlePaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                titlePaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                canvas.drawText("Inputs",60,350,titlePaint);
                canvas.drawLine(40,360,1010,360,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTextSize(16);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                canvas.drawText("GPA 2145 Edition",85,390,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(textGPA2145Edition,280,390,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Base Pressure",85,412,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                // Pressure is printed as typed, with the unit label beside it, not converted.
                canvas.drawText(astmP.getEditText().getText().toString(),280,412,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textastmbasepunit,300,412,myPaint);

                canvas.drawText("Base Temperature",85,434,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                // The base temperature is printed as fixed text; astmT is not read.
                canvas.drawText("60",280,434,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("F",300,434,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                myPaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                canvas.drawText("Gas Composition ",85,465,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                myPaint.setColor(Color.BLACK);
                // The composition label is printed as selected, including any (Pro) suffix.
                canvas.drawText(textcompositiontype,280,465,myPaint);

                // Ten decimals, one more than the on-screen sum, with HALF_UP rounding.
                DecimalFormat df = new DecimalFormat("#.##########");
                df.setRoundingMode(RoundingMode.HALF_UP);

                // a sum of 5 or more means the composition is already in percent, else in fractions
                if (testsum>=5.0){

                    // In the left column, labels start at x 140 and right-aligned values end at x
                    // 350, with rows 25 apart from y 490. The right column uses x 575 and x 785.
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Methane ",140,490,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx1)+ " %",350,490,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Nitrogen ",140,515,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx2)+ " %",350,515,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Carbon Dioxide",140,540,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx3)+" %",350,540,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Ethane",140,565,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx4)+ " %",350,565,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Propane",140,590,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx5)+ " %",350,590,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Water",140,615,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    // The water row prints N/A in both branches, whatever testx6 holds.
                    canvas.drawText("N/A",350,615,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Hydrogen Sulfide",140,640,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx7)+ " %",350,640,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Hydrogen ",140,665,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx8)+ " %",350,665,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Carbon Monoxide",140,690,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx9)+ " %",350,690,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Oxygen",140,715,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx10)+ " %",350,715,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Iso-Butane",140,740,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx11)+ " %",350,740,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Butane",575,490,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx12)+ " %",785,490,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("iso-Pentane",575,515,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx13)+ " %",785,515,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Pentane",575,540,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx14)+ " %",785,540,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Hexane",575,565,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx15)+ " %",785,565,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Heptane",575,590,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx16)+ " %",785,590,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Octane",575,615,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx17)+ " %",785,615,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Nonane",575,640,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx18)+ " %",785,640,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Decane",575,665,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx19)+ " %",785,665,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Helium",575,690,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx20)+ " %",785,690,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Argon",575,715,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx21)+ " %",785,715,myPaint);

                    // A filled box behind the sum row spans x 565 to 795 and y 723 to 747, framing
                    // the text drawn at y 740.
                    myPaint.setStyle(Paint.Style.FILL);
                    myPaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.pdfsum));
                    canvas.drawRect(565, 723, 795, 747, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    myPaint.setColor(Color.BLACK);
                    canvas.drawText("Composition Sum ",575,740,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    // In the percent branch the typed total is shown as is, e.g. 100 typed as the
                    // sum prints as 100 %.
                    canvas.drawText(df.format(testsum)+ " %",785,740,myPaint);

                }else {

                    // Fraction branch: each value is multiplied by 100 before printing.
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Methane ", 140, 490, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    // For example, 0.965 typed prints as 96.5 %, and a total of 1 prints as 100 %.
                    canvas.drawText(df.format(testx1 * 100) + " %", 350, 490, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Nitrogen ", 140, 515, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx2 * 100) + " %", 350, 515, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Carbon Dioxide", 140, 540, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx3 * 100) + " %", 350, 540, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Ethane", 140, 565, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx4 * 100) + " %", 350, 565, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Propane", 140, 590, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx5 * 100) + " %", 350, 590, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Water", 140, 615, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText("N/A", 350, 615, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Hydrogen Sulfide", 140, 640, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx7 * 100) + " %", 350, 640, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Hydrogen ", 140, 665, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx8 * 100) + " %", 350, 665, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Carbon Monoxide", 140, 690, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx9 * 100) + " %", 350, 690, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Oxygen", 140, 715, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx10 * 100) + " %", 350, 715, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Iso-Butane", 140, 740, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx11 * 100) + " %", 350, 740, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Butane", 575, 490, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx12 * 100) + " %", 785, 490, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("iso-Pentane", 575, 515, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx13 * 100) + " %", 785, 515, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Pentane", 575, 540, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx14 * 100) + " %", 785, 540, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Hexane", 575, 565, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx15 * 100) + " %", 785, 565, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Heptane", 575, 590, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx16 * 100) + " %", 785, 590, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Octane", 575, 615, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx17 * 100) + " %", 785, 615, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Nonane", 575, 640, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx18 * 100) + " %", 785, 640, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Decane", 575, 665, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx19 * 100) + " %", 785, 665, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Helium", 575, 690, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx20 * 100) + " %", 785, 690, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Argon", 575, 715, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx21 * 100) + " %", 785, 715, myPaint);

                    myPaint.setStyle(Paint.Style.FILL);
                    myPaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.pdfsum));
                    canvas.drawRect(565, 723, 795, 747, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    myPaint.setColor(Color.BLACK);
                    canvas.drawText("Composition Sum ", 575, 740, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    // The sum is scaled the same way as the rows, so the sum matches the printed
                    // components.
                    canvas.drawText(df.format(testsum * 100) + " %", 785, 740, myPaint);

                }

                // titlePaint still carries the left alignment, bold face and dark grey set for the
                // Inputs heading.
                canvas.drawText("Outputs",60,800,titlePaint);
                canvas.drawLine(40,810,1010,810,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                // Colour and face are reset because the composition branch left myPaint black but
                // the sum box changed its colour.
                myPaint.setColor(Color.BLACK);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Gas Compressibility",110,845,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                // Output strings are copied from the fields, so the report shows the units the
                // spinners hold at export time.
                canvas.drawText(astmzgas.getEditText().getText().toString(),420,845,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Air Compressibility",110,870,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(astmzair.getEditText().getText().toString(),420,870,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Molecular Weight",110,895,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(astmmolecularweight.getEditText().getText().toString(),420,895,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textastmmolecularweightunit,440,895,myPaint);

                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                myPaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Ideal Results",85,925,myPaint);

                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                myPaint.setColor(Color.BLACK);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Gas Density",110,950,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(astmidealdensity.getEditText().getText().toString(),420,950,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textastmidealdensityunit,440,950,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Relative density",110,975,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                // Relative densities print without a unit because they are ratios.
                canvas.drawText(astmidealrelatived.getEditText().getText().toString(),420,975,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Gross Heating Value",110,1000,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(astmidealgrosshv.getEditText().getText().toString(),420,1000,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textastmidealgrosshvunit,440,1000,myPaint);

                canvas.drawText("Net Heating Value",110,1025,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(astmidealnethv.getEditText().getText().toString(),420,1025,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textastmidealnethvunit,440,1025,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                myPaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                canvas.drawText("Real Results",85,1055,myPaint);

                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                myPaint.setColor(Color.BLACK);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Gas Density",110,1080,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(astmrealdensity.getEditText().getText().toString(),420,1080,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textastmrealdensityunit,440,1080,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Relative density",110,1105,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(astmrealrelatived.getEditText().getText().toString(),420,1105,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Gross Heating Value",110,1130,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(astmrealgrosshv.getEditText().getText().toString(),420,1130,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textastmrealgrosshvunit,440,1130,myPaint);

                canvas.drawText("Net Heating Value",110,1155,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(astmrealnethv.getEditText().getText().toString(),420,1155,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textastmrealnethvunit,440,1155,myPaint);


                // The footer rule at y 1410 sits 75 points above the page bottom, leaving room for
                // two footer lines.
                canvas.drawLine(15,1410,x1,1410,myPaint);

                // Footer text is drawn at size 12 on baselines 1435 and 1455, both inside the
                // 1485-point page.
                myPaint.setTextSize(12);
                int l1=1435;
                int l2=1455;

                canvas.drawText("Generated By Gas Flow Calculations For Android",50,l1,myPaint);
                canvas.drawText("Powered By Alex Carter",50,l2,myPaint);

                // The page must be finished before the document can be written; writeTo in
                // alterDocument relies on this.
                myPdfDocument.finishPage(myPage1);

                // Spaces, slashes and colons are stripped, so site "North Well" gives
                // "ASTMD3588_NorthWell_" followed by six date digits, an underscore, six time
                // digits and ".pdf".
                String mydocname="ASTMD3588_"+site.replace(" ", "")+"_"+mydateFormate.format(mydate).replace("/","")+"_"+mytimeFormat.format(mydate).replace(":","")+".pdf";

                // This only suggests the name; the user picks the final name and folder in the
                // system dialog.
                createFile(mydocname);

                sitepopupdialog.dismiss();

                // The counter is bumped when the picker is launched, whether or not the file ends
                // up saved.
                storereportdata();

            }
        });

        // Closing discards the dialog; no document is built.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sitepopupdialog.dismiss();
            }
        });

    }

    /**
     * Opens the system document creator for a PDF with mydocname suggested. The chosen location
     * comes back to onActivityResult under CREATE_FILE.
     */
    private void createFile(String mydocname) {
        Intent intent=new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_TITLE,mydocname);
        // CREATE_FILE is the request code onActivityResult matches to recognise this result.
        startActivityForResult(intent,CREATE_FILE);

    }

    /**
     * Only a CREATE_FILE result with RESULT_OK and data writes the PDF. A cancelled picker shows
     * nothing, and the document stays in memory.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data){
        super.onActivityResult(requestCode,resultCode,data);

        // Other request codes pass through after the parent call without action.
        if (requestCode == CREATE_FILE && resultCode == RESULT_OK) {
            if (data != null) {
                // The toast text follows alterDocument's boolean, so a write failure shows "Not
                // Saved".
                Toast.makeText(ASTMD358892HeatingValueZ.this, alterDocument(data.getData()) ? "Saved Successfully" : "Not Saved", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes the finished PDF through the content resolver to the location the user chose. Open
     * and write failures are caught and printed here, and false tells the caller nothing was saved.
     */
    private boolean alterDocument(Uri uri) {
        try {
            // Mode "w" opens the chosen document for writing through the content resolver.
            ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(uri, "w");
            FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());
            // writeTo serialises every finished page. The only page was finished in pdffunc, so
            // the document is complete here.
            myPdfDocument.writeTo(fileOutputStream);
            fileOutputStream.close();
            pfd.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after one of the catch blocks, telling onActivityResult the save failed.
        return false;
    }

    /**
     * Reads ASTMD3588Calc and adds one. It writes the value back only when isconnected reports
     * neither Wi-Fi nor mobile connected; otherwise the increment stays only in calcnumber.
     */
    private void storecalcdata(){
        //store no of calcs in shared pref
        SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(this);
        calcnumber=prefs.getInt("ASTMD3588Calc",0);
        calcnumber++;
        // The stored count changes only on this branch, so runs made while connected leave the
        // preference as it was.
        if (!isconnected(this)) {
            SharedPreferences.Editor editor=prefs.edit();
            editor.putInt("ASTMD3588Calc",calcnumber);
            editor.apply();
        }
    }
    /**
     * Same scheme as storecalcdata, using the ASTMD3588report key and the reportcalc field.
     */
    private void storereportdata(){
        //store no of pdfs in shared pref
        SharedPreferences prefsreport= PreferenceManager.getDefaultSharedPreferences(this);
        reportcalc=prefsreport.getInt("ASTMD3588report",0);
        reportcalc++;
        if (!isconnected(this)) {
            SharedPreferences.Editor editor=prefsreport.edit();
            editor.putInt("ASTMD3588report",reportcalc);
            editor.apply();
        }
    }

    /**
     * Returns true when either the Wi-Fi or the mobile network info exists and reports connected.
     */
    private boolean isconnected(ASTMD358892HeatingValueZ activity) {
        ConnectivityManager connectivityManager=(ConnectivityManager)activity.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifiinfo=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileinfo=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // && binds tighter than ||, so each null check guards its own isConnected call.
        return (wifiinfo!=null && wifiinfo.isConnected() || mobileinfo!=null && mobileinfo.isConnected() ) ;
    }

    /**
     * Required by the listener interface. Nothing changes when a spinner loses its selection, so
     * the last stored labels remain in use.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
    }
