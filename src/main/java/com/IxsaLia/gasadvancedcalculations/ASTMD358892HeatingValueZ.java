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

/**
 * Screen for the gas property calculation. It listens to every spinner through one onItemSelected
 * and keeps the last result in fields so that a unit change can redisplay it without
 * recalculating.
 */
public class ASTMD358892HeatingValueZ extends AppCompatActivity implements AdapterView.OnItemSelectedListener, RecyclerViewAdapter.selecteditem {


    TextInputLayout astmP, astmT, astmc1, astmc2, astmc3, astmc4, astmc5, astmc6, astmc7, astmc8, astmc9, astmc10, astmc11, astmc12, astmc13, astmc14, astmc15, astmc16, astmc17, astmc18, astmc19, astmc20, astmc21;
    private static final int PERMISSION_REQUEST_CODE = 200;

    private static final int CREATE_FILE = 1;
    Date mydate;
    DateFormat mydateFormate;
    DateFormat mytimeFormat;
    int reportcalc;
    TextInputLayout astmmolecularweight, astmidealdensity, astmidealrelatived, astmidealgrosshv, astmidealnethv, astmrealdensity, astmrealrelatived, astmrealgrosshv, astmrealnethv, astmzgas, astmzair;
    Spinner astmbasePunit, astmmolecularweightunit, astmidealdensityunit, astmidealgrosshvunit, astmidealnethvunit, astmrealdensityunit, astmrealgrosshvunit, astmrealnethvunit, compositiontype, GPA2145Edition;

    TextView astmtypeofcalc;
    ImageView astmback;
    Dialog upgradedialog;
    TextView popupcancel, popupupgrade;
    ImageView popupclose;
    ImageView astmd3588upgrade;
    double testx1 = 0, testx2 = 0, testx3 = 0, testx4 = 0, testx5 = 0, testx6 = 0, testx7 = 0, testx8 = 0, testx9 = 0, testx10 = 0, testx11 = 0, testx12 = 0, testx13 = 0, testx14 = 0, testx15 = 0, testx16 = 0, testx17 = 0, testx18 = 0, testx19 = 0, testx20 = 0, testx21 = 0, testsum = 0;
    TextView aga8sum;
    Dialog popupload;
    int totalcalc, totalreport;
    /**
     * Stays 0 until a calculation has filled the result fields. While it is 0, changing a unit
     * spinner only records the unit and writes no output.
     */
    int testcalculate = 0;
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
    String textastmbasepunit, textastmmolecularweightunit, textastmidealdensityunit, textastmidealgrosshvunit, textastmidealnethvunit, textastmrealdensityunit, textastmrealgrosshvunit, textastmrealnethvunit, textcompositiontype, textGPA2145Edition;
    Bitmap bmp, scaledbmp;
    PdfDocument myPdfDocument;
    int calcnumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full-screen is set before setContentView so that the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_astm_d3588_92_heating_value_z);

        // Defaults shown on first open are a base pressure of 14.696 and a base temperature of 60
        // F.
        astmP = findViewById(R.id.astmbaseP);
        astmP.getEditText().setText("14.696");
        astmT = findViewById(R.id.astmbaseT);
        astmT.getEditText().setText("60 F");
        // Base temperature is fixed at 60 F and the user cannot edit it.
        astmT.getEditText().setFocusable(false);

        compositiontype = findViewById(R.id.astmcompositiontype);
        compositiontype.setOnItemSelectedListener(this);

        GPA2145Edition = findViewById(R.id.GPA2145edition);
        GPA2145Edition.setOnItemSelectedListener(this);

        astmbasePunit = findViewById(R.id.astmbasePunit);
        astmbasePunit.setOnItemSelectedListener(this);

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
        astmback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        upgradedialog = new Dialog(this);
        astmd3588upgrade = findViewById(R.id.astmd3588upgrade);
        astmd3588upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showupgradepopup();
            }
        });

        aga8sum = findViewById(R.id.astmsum);
        // This runs once at start so the composition sum field has content before the user enters
        // anything.
        testsumcomposition();

        Button generatereport = findViewById(R.id.astmd3588Pdf);
        generatereport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exportreport();

            }
        });

    }

    /**
     * The dialog content is inflated again on every call. Because of that, the views are looked up
     * and their listeners attached again each time.
     */
    public void showupgradepopup() {
        upgradedialog.setContentView(R.layout.upgrade_pop_up);

        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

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
                try {
                    // This first tries the store app through the market scheme. If no activity can
                    // handle that link, the catch falls back to the web page for the same package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.IxsaLia.gasadvancedcalculationspro")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.IxsaLia.gasadvancedcalculationspro")));
                }
            }
        });

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        Spinner spinner = (Spinner) parent;
        // Only the composition spinner updates textcompositiontype. When any other spinner fires,
        // the switch below reapplies the last stored composition type.
        if (spinner.getId() == R.id.astmcompositiontype) {
            textcompositiontype = parent.getItemAtPosition(position).toString();

        }
        // The C6 field follows the composition type. The dry gas choices lock it with the text
        // "N/A", and the wet gas choice unlocks it and empties it so a number can be typed.
        switch (textcompositiontype) {
            case "Wet Gas (Composition includes Water) (Pro)":
                // setFocusable(false) on a dry gas choice also clears touch focus, so it has to be
                // turned back on here before the field is editable again.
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

        // The composition spinner matches none of these ids. Each unit spinner sets only its own
        // text field.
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
        // The stored results are always in Kg/kmol, lb/ft3 and Btu/ft3. Each output is converted
        // from that base unit into whichever unit its spinner currently shows, so all seven
        // outputs are rewritten whenever any spinner changes.
        if (testcalculate == 1) {
            // This prints up to 11 decimals, rounded half up, with trailing zeros dropped. For
            // example 16.04300 prints as "16.043" and 0.123456789015 prints as "0.12345678902".
            DecimalFormat df = new DecimalFormat("#.###########");
            df.setRoundingMode(RoundingMode.HALF_UP);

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
     * Base pressure must be present and strictly positive. An empty value, 0 or a negative value
     * marks the field with "!" and returns false.
     */
    private boolean astmPvalid(){
        String validpress = astmP.getEditText().getText().toString();

        if (validpress.isEmpty()) {
            astmP.setError("!");
            return false;
        } else if (Double.parseDouble(validpress) <= 0) {
            astmP.setError("!");
            return false;
        } else {
            // Clearing the error removes a "!" left by an earlier failed check.
            astmP.setError(null);
            return true;
        }
    }

    /**
     * A component value is accepted from 0 to 100 inclusive, so both 0 and 100 pass. An empty
     * value, one below 0 or one above 100 marks the field with "!" and returns false. The
     * validators for C2 to C11 follow the same rule.
     */
    private boolean astmc1valid(){
        String testc1 = astmc1.getEditText().getText().toString();

        if (testc1.isEmpty()) {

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

    private boolean astmc2valid(){
        String testc2 = astmc2.getEditText().getText().toString();


        if (testc2.isEmpty()) {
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

    private boolean astmc3valid(){
        String testc3 = astmc3.getEditText().getText().toString();
        if (testc3.isEmpty()) {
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

    private boolean astmc4valid(){
        String testc4 = astmc4.getEditText().getText().toString();
        if (testc4.isEmpty()) {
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

    private boolean astmc5valid(){
        String testc5 = astmc5.getEditText().getText().toString();
        if (testc5.isEmpty()) {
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

    private boolean astmc6valid() {
        String testc6 = astmc6.getEditText().getText().toString();

        // C6 is range-checked only for this exact composition text. For any other type the field
        // holds "N/A", so it is passed without parsing and any earlier error mark is cleared.
        if (textcompositiontype.equals("Wet Gas (Composition includes Water)")) {
            if (testc6.isEmpty()) {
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
            astmc6.setError(null);
            return true;
        }
    }

        private boolean astmc7valid(){
        String testc7 = astmc7.getEditText().getText().toString();
        if (testc7.isEmpty()) {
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

    private boolean astmc8valid(){
        String testc8 = astmc8.getEditText().getText().toString();
        if (testc8.isEmpty()) {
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

    private boolean astmc9valid(){
        String testc9 = astmc9.getEditText().getText().toString();
        if (testc9.isEmpty()) {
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

    private boolean astmc10valid(){
        String testc10 = astmc10.getEditText().getText().toString();
        if (testc10.isEmpty()) {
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

    private boolean astmc11valid(){
        String testc11 = astmc11.getEditText().getText().toString();
        if (testc11.isEmpty()) {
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


    }
