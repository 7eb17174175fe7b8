/*
 * Computes natural-gas properties with the AGA 8 Gross characterization. The activity reads
 * pressure, temperature, a base condition and 21 component amounts and validates them.
 * aga8calcfunc then turns them into compressibility, molar mass, densities, relative density and
 * heating values, using the static helpers aga8grossBmix and aga8grossdensity and the unit
 * converters. Spinner callbacks keep the chosen unit labels in string fields, and text watchers
 * keep a live composition total in testx1..testx21 and testsum. A finished calculation stores
 * base-unit results in the f_ fields and sets testcalculate to 1, which both the unit redisplay
 * and the PDF export require. Compositions can be saved to and loaded from a local database, and
 * the PDF is built in memory and written only after the user picks a destination document.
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

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements the spinner listener for every unit and base-condition spinner, and the adapter's
 * selecteditem callback, through which a composition row picked in the load dialog is pushed into
 * the input fields.
 */
public class AGA8GrossActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, RecyclerViewAdapter.selecteditem {

    /**
     * Logo decoded from resources on each report, and its 90 by 90 copy drawn at the top of the
     * page.
     */
    Bitmap bmp,scaledbmp;
    /**
     * Report timestamp and the two formats used for the printed date and time. They are set in the
     * generate click handler and reused for the file name, so the name matches what is printed.
     */
    Date mydate;
    DateFormat mydateFormate;
    DateFormat mytimeFormat;
    /**
     * Request code passed to startActivityForResult by createFile and checked in onActivityResult,
     * so only a result from the document picker leads to writing the PDF.
     */
    private static final int CREATE_FILE =1;

    /**
     * Set to 1 only when aga8calcfunc reaches its end, and back to 0 after a failed validation or
     * a clear. onItemSelected redisplays converted results, and exportreport allows a report, only
     * while it is 1.
     */
    int  testcalculate=0;

    /**
     * Input unit labels last reported by the spinners. They start null and are filled only by
     * onItemSelected, and aga8calcfunc passes them straight into pressure and temperature, where
     * an unmatched label converts to 0. textbaseConditions must look like "<p> <unit>/<t> <unit>"
     * for the split in aga8calcfunc.
     */
    String textaga8Punit, textaga8Punittype,textaga8Tunit, textbaseConditions;
    /**
     * Result unit labels, also set only from onItemSelected. The molar-mass label and the three
     * density labels drive the conversions in aga8calcfunc and onItemSelected, and they also label
     * the matching PDF rows.
     */
    String textaga8mmresultunit, textaga8Dresultunit, textaga8Cvresultunit, textaga8Uresultunit,
            textaga8_molarHv_resultunit, textaga8_hch_resultunit, textaga8_vol_hvref_resultunit,
            textaga8_Dmethod1_resultunit, textaga8_Dmethod2_resultunit, textaga8_hvmethod2_resultunit;

    /**
     * Raw values typed in C1 to C21 as last parsed by the text watchers, with an empty field or a
     * lone "." counted as 0. They are not normalised, and they are what the PDF prints as the
     * composition.
     */
    double testx1=0,testx2=0,testx3=0,testx4=0,testx5=0,testx6=0,testx7=0,testx8=0,testx9=0,testx10=0,testx11=0,testx12=0,
            testx13=0,testx14=0,testx15=0,testx16=0,testx17=0,testx18=0,testx19=0,testx20=0,testx21=0;
    /**
     * Running total of testx1..testx21, shown live under the composition. The PDF uses it to
     * decide whether the entries were percentages (total of 5 or more) or fractions.
     */
    double testsum=0;

    /**
     * Results of the last calculation in fixed units: Z and the fractions unitless, molar mass in
     * g/mol, densities in mol/l, molar heating values in kJ/mol, volumetric ones in MJ/m3. A later
     * spinner change reconverts these without recalculating.
     */
    double f_z, f_Mm, f_D, f_ref_d, f_molarHv, f_HCH, f_HCmf, f_Nmf, f_Co2mf, f_HvRef,
            f_Dmethod1, f_Dmethod2, f_Hv2method2;

    /**
     * Input fields for pressure, temperature and the 21 composition entries, in the app order
     * listed in aga8calcfunc.
     */
    TextInputLayout aga8P, aga8T, aga8C1, aga8C2, aga8C3, aga8C4, aga8C5,aga8C6,aga8C7,aga8C8,aga8C9,aga8C10,aga8C11,
            aga8C12,aga8C13,aga8C14,aga8C15,aga8C16,aga8C17,aga8C18,aga8C19,aga8C20,aga8C21;
    /**
     * Output fields written by aga8calcfunc and read back as text by pdffunc, so the PDF shows
     * exactly the formatted values on screen.
     */
    TextInputLayout aga8Zresult,aga8mmresult,  aga8Dresult,aga8relativeD,
            aga8HCHresult,aga8HCmfresult,aga8Nmfresult,aga8Co2mfresult,aga8HvRefresult,
            aga8method2molarD,aga8method2Hv2,aga8method1molarDresult,aga8molarHvresult;
    Spinner aga8Punit,aga8Punittype,aga8Tunit,aga8mmresultunit,aga8Dresultunit,
            baseconditions,aga8molarHvresultunit,aga8Hchresultunit,aga8volHvRefresultunit,
            aga8method2VolHvresultunit,aga8method1Dresultunit,aga8ReltiveDresultunit,aga8method2Dresultunit,
            aga8Cvresultunit;
    Button aga8clear,aga8calculate,aga8setdefault;
    TextView aga8sum;
    ImageView aga8back,aga8upgrade;

    TextView popupcancel,popupupgrade;
    Dialog upgradedialog;
    ImageView popupclose;

    /**
     * Load dialog kept as a field because selecteditem, called from the adapter, must dismiss it.
     * It is assigned only in aga8showloaddialog.
     */
    Dialog popupload;
    /**
     * Report built by pdffunc and held until the document picker returns, when alterDocument
     * writes it. Each new report replaces the one held here.
     */
    PdfDocument myPdfDocument;

    /**
     * Binds every view, registers the spinner listeners and text watchers, and attaches the click
     * handlers. setContentView must come before the lookups, and testsumcomposition must come
     * after the composition fields are found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Every findViewById below searches this layout, so it has to be in place first.
        setContentView(R.layout.activity_aga8_gross);

        // Registering the activity as listener is the only way the matching unit label field gets
        // filled.
        aga8Punit=findViewById(R.id.aga8grossPunit);
        aga8Punit.setOnItemSelectedListener(this);

        aga8Punittype=findViewById(R.id.aga8grossPunittype);
        aga8Punittype.setOnItemSelectedListener(this);

        aga8Tunit=findViewById(R.id.aga8grossTunit);
        aga8Tunit.setOnItemSelectedListener(this);

        aga8P =findViewById(R.id.aga8grossP);
        aga8T=findViewById(R.id.aga8grossT);
        aga8C1=findViewById(R.id.aga8grossC1);
        aga8C2=findViewById(R.id.aga8grossC2) ;
        aga8C3=findViewById(R.id.aga8grossC3);
        aga8C4=findViewById(R.id.aga8grossC4);
        aga8C5=findViewById(R.id.aga8grossC5);
        aga8C6=findViewById(R.id.aga8grossC6);
        aga8C7=findViewById(R.id.aga8grossC7);
        aga8C8=findViewById(R.id.aga8grossC8);
        aga8C9=findViewById(R.id.aga8grossC9);
        aga8C10=findViewById(R.id.aga8grossC10);
        aga8C11=findViewById(R.id.aga8grossC11);
        aga8C12=findViewById(R.id.aga8grossC12);
        aga8C13=findViewById(R.id.aga8grossC13);
        aga8C14=findViewById(R.id.aga8grossC14);
        aga8C15=findViewById(R.id.aga8grossC15);
        aga8C16=findViewById(R.id.aga8grossC16);
        aga8C17=findViewById(R.id.aga8grossC17);
        aga8C18=findViewById(R.id.aga8grossC18);
        aga8C19=findViewById(R.id.aga8grossC19);
        aga8C20=findViewById(R.id.aga8grossC20);
        aga8C21=findViewById(R.id.aga8grossC21);
        aga8clear=findViewById(R.id.aga8grossclear);
        aga8calculate=findViewById(R.id.aga8grosscalculate);
        aga8Zresult=findViewById(R.id.aga8grossZresult);
        aga8mmresult=findViewById(R.id.aga8grossmmresult);
        aga8Dresult=findViewById(R.id.aga8grossDresult);
        aga8relativeD=findViewById(R.id.aga8grossrelative_d_result);
        aga8molarHvresult=findViewById(R.id.aga8gross_molarhv_result);
        aga8HCHresult=findViewById(R.id.aga8gross_hch_result);
        aga8HCmfresult=findViewById(R.id.aga8gross_hc_mf_result);
        aga8Nmfresult=findViewById(R.id.aga8gross_n_mf_result);
        aga8Co2mfresult=findViewById(R.id.aga8gross_co2_mf_result);
        aga8HvRefresult=findViewById(R.id.aga8gross_vol_hv_ref_result);
        aga8method2molarD=findViewById(R.id.aga8gross_method2_d_result);
        aga8method2Hv2=findViewById(R.id.aga8gross_method2_vol_hv_result);
        aga8method1molarDresult=findViewById(R.id.aga8gross_method1_d_result);

        // Feeds textbaseConditions, which aga8calcfunc splits into a base pressure and a base
        // temperature.
        baseconditions= findViewById(R.id.aga8grossspinnerbasecondition);
        baseconditions.setOnItemSelectedListener(this);

        aga8mmresultunit= findViewById(R.id.aga8grossmmresultunit);
        aga8mmresultunit.setOnItemSelectedListener(this);

        aga8Dresultunit= findViewById(R.id.aga8grossDresultunit);
        aga8Dresultunit.setOnItemSelectedListener(this);

        aga8ReltiveDresultunit= findViewById(R.id.aga8grossrelative_d);
        aga8ReltiveDresultunit.setOnItemSelectedListener(this);

        aga8molarHvresultunit= findViewById(R.id.aga8gross_molarhv_resultunit);
        aga8molarHvresultunit.setOnItemSelectedListener(this);

        aga8volHvRefresultunit= findViewById(R.id.aga8gross_vol_hv_ref_resultunit);
        aga8volHvRefresultunit.setOnItemSelectedListener(this);

        aga8Hchresultunit= findViewById(R.id.aga8gross_hch_resultunit);
        aga8Hchresultunit.setOnItemSelectedListener(this);

        aga8Cvresultunit= findViewById(R.id.aga8grossCvresultunit);
        aga8Cvresultunit.setOnItemSelectedListener(this);

        aga8method2VolHvresultunit=findViewById(R.id.aga8gross_method2_vol_hv_resultunit);
        aga8method2VolHvresultunit.setOnItemSelectedListener(this);

        aga8method1Dresultunit=findViewById(R.id.aga8gross_method1_d_resultunit);
        aga8method1Dresultunit.setOnItemSelectedListener(this);

        aga8method2Dresultunit=findViewById(R.id.aga8gross_method2_d_resultunit);
        aga8method2Dresultunit.setOnItemSelectedListener(this);

        aga8sum=findViewById(R.id.aga8grosssum);
        // Attaches one watcher to each of aga8C1..aga8C21, all writing to aga8sum, so the fields
        // and aga8sum must already be bound.
        testsumcomposition();

        aga8back=findViewById(R.id.aga8grossback);
        aga8back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon behaves like the system back action and leaves the screen.
                AGA8GrossActivity.this.onBackPressed();
            }
        });

        // One dialog object is created here and reused every time the upgrade popup is shown;
        // showupgradepopup sets its content again on each call.
        upgradedialog=new Dialog(this);
        aga8upgrade=findViewById(R.id.aga8grossupgrade);
        aga8upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showupgradepopup();
            }
        });

        // The PDF button is looked up locally; exportreport checks that a calculation exists
        // before anything is drawn.
        Button pdfreport = findViewById(R.id.aga8grossPdf);
        pdfreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportreport();
            }
        });

        // Calculate runs validation, equation solving and field updates on the UI thread inside
        // this click handler.
        aga8calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aga8calcfunc();
            }
        });

    }

    /**
     * Shows the upgrade dialog. The child views are looked up only after setContentView, since
     * before that the dialog holds none of them, and their listeners are attached again on every
     * call.
     */
    public void  showupgradepopup(){
        upgradedialog.setContentView(R.layout.upgrade_pop_up);
        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        upgradedialog.show();

        popupclose= upgradedialog.findViewById(R.id.closepopup);
        popupupgrade=upgradedialog.findViewById(R.id.popupupgrade);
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
                // Open the store app, falling back to the web store page
                try {
                    startActivity(new Intent (Intent.ACTION_VIEW, Uri.parse("market://details?id=com.IxsaLia.gasadvancedcalculationspro")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.IxsaLia.gasadvancedcalculationspro")));
                }
            }
        });

    }

    /**
     * Stores the visible text of the selected item, not its position, so the converters match on
     * labels such as "psi" or "mol/l". Renaming a spinner entry in resources therefore changes
     * which switch case applies.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds because this listener is registered only on Spinner views in onCreate.
        Spinner spinner = (Spinner) parent;

        if (spinner.getId() == R.id.aga8grossPunit) {
            textaga8Punit = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8grossPunittype) {
            textaga8Punittype = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8grossTunit) {
            textaga8Tunit = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8grossspinnerbasecondition) {
            // The label is kept whole here and split later by aga8calcfunc on "/" and spaces.
            textbaseConditions = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8grossmmresultunit) {
            textaga8mmresultunit = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8grossDresultunit) {
            textaga8Dresultunit = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8gross_molarhv_resultunit) {
            textaga8_molarHv_resultunit = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8gross_hch_resultunit) {
            textaga8_hch_resultunit = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8gross_vol_hv_ref_resultunit) {
            textaga8_vol_hvref_resultunit = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8gross_method2_d_resultunit) {
            textaga8_Dmethod2_resultunit = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8gross_method2_vol_hv_resultunit) {
            textaga8_hvmethod2_resultunit = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8gross_method1_d_resultunit) {
            textaga8_Dmethod1_resultunit = parent.getItemAtPosition(position).toString();
        }
        // After a calculation, redisplay the results in the newly selected units
        if(testcalculate==1){
            // Same pattern and rounding as aga8calcfunc, so a redisplay shows what a fresh
            // calculation would show. For example, 16.6423 g/mol shown in kg/mol becomes
            // 0.0166423.
            DecimalFormat df = new DecimalFormat("#.#############");
            df.setRoundingMode(RoundingMode.HALF_UP);
            // Conversions start from the f_ fields, which stay in g/mol and mol/l, so repeated
            // unit changes do not compound rounding. For example, f_D = 2.1 mol/l shows as 2100 in
            // mol/m3 and as 2.1 again when switched back.
            double mm1 = molarweight( f_Mm, "g/mol", textaga8mmresultunit);
            double d1 = molardensity( f_D, "mol/l", textaga8Dresultunit);
            // For any listed unit, a NaN Method 1 density passes through molardensity unchanged,
            // since every matching case only multiplies or divides, and it is shown with the
            // formatter's NaN symbol.
            double d2 = molardensity( f_Dmethod1, "mol/l", textaga8_Dmethod1_resultunit);
            double d3 = molardensity( f_Dmethod2, "mol/l", textaga8_Dmethod2_resultunit);
            aga8mmresult.getEditText().setText(String.valueOf(df.format( mm1)));
            aga8Dresult.getEditText().setText(String.valueOf(df.format( d1)));
            aga8method1molarDresult.getEditText().setText(String.valueOf(df.format( d2)));
            aga8method2molarD.getEditText().setText(String.valueOf(df.format( d3)));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    /**
     * AGA 8 Part 1 GROSS characterization method. The composition (C1 to C21, fractions or percent,
     * normalised here) gives the molar mass, the ideal gross heating values and the equivalent
     * hydrocarbon / N2 / CO2 fractions; the Gross virial equation then gives Z and the molar density
     * at the flowing P and T. Relative density and volumetric heating value are taken at the chosen
     * base condition (heating value referred to the base temperature), and Method 1 (Hv, Gr, CO2)
     * and Method 2 (Gr, N2, CO2) are run from them.
     */
    public void aga8calcfunc() {
        //Check if input is valid
        if ((!aga8Pvalid() | !aga8Tvalid()) | (!aga8C1valid() | !aga8C2valid() | !aga8C3valid() |!aga8C4valid() |!aga8C5valid() | !aga8C6valid()
                | !aga8C7valid() | !aga8C8valid() | !aga8C9valid() | !aga8C10valid() | !aga8C11valid() | !aga8C12valid() | !aga8C13valid() | !aga8C14valid() | !aga8C15valid() | !aga8C16valid() | !aga8C17valid() | !aga8C18valid() | !aga8C19valid() | !aga8C20valid() | !aga8C21valid()))
        {
            // The non-short-circuit | in the test above runs every validator, so every bad field
            // gets its error mark at once. Clearing testcalculate keeps the redisplay and the PDF
            // from using results next to the now-marked inputs.
            testcalculate = 0;
            return;
        }

        //Temperature in K and pressure in absolute kPa, as the Gross equations take them
        double T = temperature(Double.parseDouble(aga8T.getEditText().getText().toString()), textaga8Tunit, "K");
        // Converts from the chosen unit and gauge/absolute type to absolute kPa. For example, 1000
        // psi gauge becomes 6894.757 + 101.325 = 6996.082 kPa. An unmatched unit yields 0, and
        // aga8grossdensity then returns density 0.
        double P = pressure(Double.parseDouble(aga8P.getEditText().getText().toString()), textaga8Punit, textaga8Punittype, "KPa", "absolute");

        // App order: methane, N2, CO2, ethane, propane, water, H2S, H2, CO, O2, iC4, nC4, iC5, nC5,
        // nC6, nC7, nC8, nC9, nC10, He, Ar.
        TextInputLayout[] inputs = {aga8C1, aga8C2, aga8C3, aga8C4, aga8C5, aga8C6, aga8C7, aga8C8, aga8C9, aga8C10, aga8C11,
                aga8C12, aga8C13, aga8C14, aga8C15, aga8C16, aga8C17, aga8C18, aga8C19, aga8C20, aga8C21};
        // Molar masses (g/mol) and molar ideal gross heating values at 25 C (kJ/mol, AGA 5) of the
        // Gross method, in app order.
        double[] molarmass = {16.043, 28.0135, 44.01, 30.07, 44.097, 18.0153, 34.082, 2.0159, 28.01, 31.9988, 58.123, 58.123,
                72.15, 72.15, 86.177, 100.204, 114.231, 128.258, 142.285, 4.0026, 39.948};
        // Entries of 0 (N2, CO2, O2, He, Ar) add nothing to HN, but those components still count
        // in the normalising sum and in Mm.
        double[] grosshv = {890.63, 0, 0, 1560.69, 2219.17, 44.016, 562.01, 285.83, 282.98, 0, 2868.2, 2877.4,
                3528.83, 3535.77, 4194.95, 4853.43, 5511.8, 6171.15, 6829.77, 0, 0};
        // x is filled in app order. inputs[i] must stay index-aligned with molarmass[i] and
        // grosshv[i], since all three are read with the same i.
        double[] x = new double[21];
        double sum = 0;
        // parseDouble is reached only after every field passed its validator. The fields may hold
        // percentages or fractions, because the next loop divides by their total.
        for (int i = 0; i < 21; i++) {
            x[i] = Double.parseDouble(inputs[i].getEditText().getText().toString());
            sum = sum + x[i];
        }
        double Mm = 0, HN = 0;
        for (int i = 0; i < 21; i++) {
            // Normalising makes percent and fraction entry equivalent: 96.5 in a total of 100 and
            // 0.965 in a total of 1 both become 0.965. Pure methane gives Mm = 16.043 and HN =
            // 890.63. An all-zero composition, which validation allows, makes every x[i] 0/0 = NaN
            // and every result NaN.
            x[i] = x[i] / sum;
            Mm = Mm + x[i] * molarmass[i];
            HN = HN + x[i] * grosshv[i];
        }

        //Equivalent hydrocarbon, nitrogen and CO2 fractions
        double xN2 = x[1], xCO2 = x[2], xCH = 1 - xN2 - xCO2;
        double HCH = 0;
        // HCH credits the mixture's whole molar heating value to the equivalent hydrocarbon, since
        // N2 and CO2 contribute none. A gas of only N2 and CO2 has xCH = 0, and HCH then stays 0
        // instead of dividing by zero.
        if (xCH > 0) {
            HCH = HN / xCH;
        }

        // Gas constant in J/(mol K). With P in kPa, P/(R T) comes out in mol/l, the unit that
        // virial coefficients in dm3/mol expect.
        double R = 8.31451;
        // D is solved at the flowing T and P, and BC is evaluated at the same T. When the solver
        // converged, the Z below equals P/(D R T) to its tolerance.
        double D = aga8grossdensity(T, P, xCH, xN2, xCO2, HCH);
        double[] BC = aga8grossBmix(T, xCH, xN2, xCO2, HCH);
        // For example, B = -0.05 dm3/mol, C = 0.003 dm6/mol2 and D = 2 mol/l give Z = 1 - 0.1 +
        // 0.012 = 0.912.
        double Z = 1 + BC[0] * D + BC[1] * D * D;

        //Base condition, labelled "<pressure> <unit>/<temperature> <unit>", e.g. "14.696 psi/60 F"
        String[] base = textbaseConditions.split("/");
        // With the example label, baseP is {"14.696", "psi"} and baseT is {"60", "F"}. A doubled
        // space would put an empty string at index 1 in place of the unit.
        String[] baseP = base[0].split(" ");
        String[] baseT = base[1].split(" ");
        // The base pressure is always treated as absolute, and its unit text must match a case of
        // pressure(). For example, 14.696 psi gives 14.696 * 6.894757 = 101.325 kPa.
        double Pd = pressure(Double.parseDouble(baseP[0]), baseP[1], "absolute", "KPa", "absolute");
        // The degree sign is prefixed because the label spells the unit without it, so only F and
        // C in the label reach a matching case of temperature().
        double Td = temperature(Double.parseDouble(baseT[0]), "°" + baseT[1], "K");
        // Volumetric heating values are given at the base temperature: the 25 C molar value is
        // divided by 1 + 0.0001027 * (Tbase - 298.15).
        double hvfactor = 1 + 0.0001027 * (Td - 298.15);
        // Z of air at the base condition from its second virial coefficient (molar mass 28.9625)
        double Zref = 1 + (-0.12527 + 0.000591 * Td - 0.000000662 * Td * Td) * Pd / R / Td;
        // Dd is the mixture's molar density at base conditions from the same virial solver, and Zd
        // = Pd/(R Td Dd) is its Z there. Both the relative density and the volumetric heating
        // value depend on it.
        double Dd = aga8grossdensity(Td, Pd, xCH, xN2, xCO2, HCH);
        double Zd = Pd / R / Td / Dd;
        // Ratio of gas to air mass density at the same base P and T, each molar mass divided by
        // its Z. Pure methane with Zd near 0.998 gives about 16.043/28.9625 * 0.99959/0.998, about
        // 0.555.
        double Gr = Mm * Zref / 28.9625 / Zd;
        // kJ/mol times mol/l is kJ/l, numerically MJ/m3, the unit the PDF prints for this value;
        // dividing by hvfactor refers it to the base temperature.
        double Hv = HN * Dd / hvfactor;

        // Method 1 and 2 correlate the molar mass of the equivalent hydrocarbon with HCH
        double G1 = -2.709328, G2 = 0.021062199;

        //Method 2: relative density, N2 and CO2 give HCH, iterated on the base Z
        double Z2 = 1, HCH2 = 0;
        // Fixed-point iteration capped at 20 passes. If it has not converged by then, the 20th
        // iterate is used as it stands, with no message.
        for (int i = 0; i < 20; i++) {
            double Zold = Z2;
            // Inverts the Gr formula with Z2 in place of Zd, so Mm2 depends only on the relative
            // density and the current Z guess.
            double Mm2 = Gr * Z2 * 28.9625 / Zref;
            // Removes the N2 and CO2 mass and divides by xCH to get the equivalent hydrocarbon's
            // molar mass, then inverts G1 + G2 * HCH. Because it divides by xCH, a gas with xCH =
            // 0 gives an infinite or NaN HCH2.
            HCH2 = ((Mm2 - xN2 * molarmass[1] - xCO2 * molarmass[2]) / xCH - G1) / G2;
            // Only B (index 0) is used: at base pressure Z is truncated to 1 + B * Pd/(R Td).
            Z2 = 1 + aga8grossBmix(Td, xCH, xN2, xCO2, HCH2)[0] * Pd / R / Td;
            // Stops once Z changes by less than 1e-7 between passes.
            if (Math.abs(Zold - Z2) < 0.0000001) break;
        }
        // The Method 2 density uses the flowing T and P with the HCH2 found at base conditions,
        // which makes it directly comparable with D.
        double Dmethod2 = aga8grossdensity(T, P, xCH, xN2, xCO2, HCH2);
        // Pd/(Z2 R Td) is the base molar density, so Hv2 is the Method 2 molar heating value HCH2
        // * xCH times that density, referred to the base temperature like Hv.
        double Hv2 = HCH2 * xCH / Z2 / R / Td * Pd / hvfactor;

        //Method 1: volumetric heating value, relative density and CO2 give xCH, xN2 and HCH
        double Z1 = 1, xCH1 = xCH, xN21 = xN2, HCH1 = HCH;
        for (int i = 0; i < 20; i++) {
            double Zold = Z1;
            // Turns the volumetric heating value back into a molar one: multiplying by hvfactor
            // undoes the base-temperature referral, and multiplying by Z1 R Td / Pd divides by the
            // base molar density.
            double HN1 = Z1 * R * Td / Pd * Hv * hvfactor;
            double Mm1 = Gr * Z1 * 28.9625 / Zref;
            // Solves Mm1 = xCH1*(G1 + G2*HCH1) + xN2*M_N2 + xCO2*M_CO2 for xCH1, with xCH1*HCH1 =
            // HN1 and xN2 = 1 - xCH1 - xCO2; this is linear once HN1 is known. molarmass[1] is N2
            // and molarmass[2] is CO2.
            xCH1 = (Mm1 + (xCO2 - 1) * molarmass[1] - xCO2 * molarmass[2] - G2 * HN1) / (G1 - molarmass[1]);
            // Nitrogen is whatever remains after the hydrocarbon and CO2, so it goes negative when
            // the heating value and relative density imply more hydrocarbon than 1 - xCO2.
            xN21 = 1 - xCH1 - xCO2;
            // The standard stops Method 1 when the nitrogen it implies is negative
            if (xN21 < 0) break;
            // Spreads the recovered molar heating value over the recovered hydrocarbon fraction,
            // in the same way as HCH = HN / xCH above.
            HCH1 = HN1 / xCH1;
            // Base-condition Z with the recovered composition, fed back into the next pass's HN1
            // and Mm1.
            Z1 = 1 + aga8grossBmix(Td, xCH1, xN21, xCO2, HCH1)[0] * Pd / R / Td;
            if (Math.abs(Zold - Z1) < 0.0000001) break;
        }
        // NaN marks that Method 1 produced no density. It flows through the stored field and the
        // displayed text into the PDF.
        double Dmethod1 = Double.NaN;
        // xN21 still holds the value from the pass that ended the loop, so this repeats the
        // in-loop test. The error is set on the result field itself and is cleared on a later run
        // that passes.
        if (xN21 < 0) {
            aga8method1molarDresult.setError("Method 1 not valid for this gas (N2 < 0)");
        } else {
            aga8method1molarDresult.setError(null);
            Dmethod1 = aga8grossdensity(T, P, xCH1, xN21, xCO2, HCH1);
        }

        //Store results in the units the redisplay step converts from
        f_z = Z;
        f_Mm = Mm;
        f_D = D;
        f_ref_d = Gr;
        f_molarHv = HN;
        f_HCH = HCH;
        f_HCmf = xCH;
        f_Nmf = xN2;
        f_Co2mf = xCO2;
        // The volumetric heating values are kept in MJ/m3 at base temperature, and the molar ones
        // in kJ/mol, and are shown only in those units.
        f_HvRef = Hv;
        f_Dmethod1 = Dmethod1;
        f_Dmethod2 = Dmethod2;
        f_Hv2method2 = Hv2;

        // No grouping and at most 13 decimals, HALF_UP, trailing zeros dropped. For example,
        // 0.912345678901234 shows as 0.9123456789012.
        DecimalFormat df = new DecimalFormat("#.#############");
        df.setRoundingMode(RoundingMode.HALF_UP);
        // Z, relative density, heating values and fractions have no unit conversion here; only
        // molar mass and the three densities go through the converters.
        aga8Zresult.getEditText().setText(String.valueOf(df.format(f_z)));
        aga8mmresult.getEditText().setText(String.valueOf(df.format(molarweight(f_Mm, "g/mol", textaga8mmresultunit))));
        aga8Dresult.getEditText().setText(String.valueOf(df.format(molardensity(f_D, "mol/l", textaga8Dresultunit))));
        aga8relativeD.getEditText().setText(String.valueOf(df.format(f_ref_d)));
        aga8molarHvresult.getEditText().setText(String.valueOf(df.format(f_molarHv)));
        aga8HCHresult.getEditText().setText(String.valueOf(df.format(f_HCH)));
        aga8HCmfresult.getEditText().setText(String.valueOf(df.format(f_HCmf)));
        aga8Nmfresult.getEditText().setText(String.valueOf(df.format(f_Nmf)));
        aga8Co2mfresult.getEditText().setText(String.valueOf(df.format(f_Co2mf)));
        aga8HvRefresult.getEditText().setText(String.valueOf(df.format(f_HvRef)));
        aga8method1molarDresult.getEditText().setText(String.valueOf(df.format(molardensity(f_Dmethod1, "mol/l", textaga8_Dmethod1_resultunit))));
        aga8method2molarD.getEditText().setText(String.valueOf(df.format(molardensity(f_Dmethod2, "mol/l", textaga8_Dmethod2_resultunit))));
        aga8method2Hv2.getEditText().setText(String.valueOf(df.format(f_Hv2method2)));

        //App status is calculated .
        testcalculate = 1;
    }

    /**
     * Second (B, dm3/mol) and third (C, dm6/mol2) virial coefficients of the Gross mixture at T (K)
     * from the equivalent hydrocarbon (with its heating value HCH, kJ/mol), N2 and CO2 fractions.
     */
    private static double[] aga8grossBmix(double T, double xCH, double xN2, double xCO2, double HCH) {
        // Hydrocarbon terms, quadratic in HCH, each coefficient quadratic in T
        double B11 = (-0.425468 + 0.002865 * T - 0.00000462073 * T * T)
                + (0.000877118 - 0.00000556281 * T + 0.0000000088151 * T * T) * HCH
                + (-0.000000824747 + 0.00000000431436 * T - 6.08319E-12 * T * T) * HCH * HCH;
        // Same structure for the third virial coefficient. HCH enters only through B11 and C111,
        // so the N2 and CO2 terms below do not depend on it.
        double C111 = (-0.302488 + 0.00195861 * T - 0.00000316302 * T * T)
                + (0.000646422 - 0.00000422876 * T + 0.00000000688157 * T * T) * HCH
                + (-0.000000332805 + 0.0000000022316 * T - 3.67713E-12 * T * T) * HCH * HCH;
        // Nitrogen and CO2 terms
        double B22 = -0.1446 + 0.00074091 * T - 0.00000091195 * T * T;
        double B23 = -0.339693 + 0.00161176 * T - 0.00000204429 * T * T;
        double B33 = -0.86834 + 0.0040376 * T - 0.0000051657 * T * T;
        double C222 = 0.0078498 - 0.000039895 * T + 0.000000061187 * T * T;
        double C223 = 0.00552066 - 0.0000168609 * T + 0.0000000157169 * T * T;
        double C233 = 0.00358783 + 0.00000806674 * T - 0.0000000325798 * T * T;
        double C333 = 0.0020513 + 0.000034888 * T - 0.000000083703 * T * T;
        // Cross terms of the hydrocarbon with N2 and CO2
        double B12 = (0.72 + 0.00001875 * (320 - T) * (320 - T)) * (B11 + B22) / 2;
        // Scaled geometric mean. Math.sqrt returns NaN if B11 and B33 have opposite signs, and
        // that NaN then spreads into B and every result built on it.
        double B13 = -0.865 * Math.sqrt(B11 * B33);
        // Written as 1.0 / 3 so it is a double; integer 1 / 3 would be 0 and turn every cube root
        // into 1.
        double third = 1.0 / 3;
        // Cube roots of products of like terms; Math.pow returns NaN for a negative base with this
        // fractional exponent. The temperature factor is 0.92 at 270 K and 0.959 at 300 K.
        double C112 = (0.92 + 0.0013 * (T - 270)) * Math.pow(C111 * C111 * C222, third);
        double C122 = (0.92 + 0.0013 * (T - 270)) * Math.pow(C222 * C222 * C111, third);
        double C113 = 0.92 * Math.pow(C111 * C111 * C333, third);
        double C133 = 0.92 * Math.pow(C333 * C333 * C111, third);
        // Needs all three pure terms, and is weighted by 6 in C below because its three indices
        // are distinct.
        double C123 = 1.1 * Math.pow(C111 * C222 * C333, third);

        // Sums x_i x_j B_ij over all ordered pairs, hence the factor 2 on each unlike pair. For
        // example, pure N2 (xN2 = 1) leaves B = B22.
        double B = xCH * xCH * B11 + xN2 * xN2 * B22 + xCO2 * xCO2 * B33
                + 2 * xCH * xN2 * B12 + 2 * xCH * xCO2 * B13 + 2 * xN2 * xCO2 * B23;
        // Sums x_i x_j x_k C_ijk over ordered triples, with weights 1 for like triples, 3 for one
        // repeated index and 6 for all different; a binary mix therefore uses 1, 3, 3, 1.
        double C = xCH * xCH * xCH * C111 + xN2 * xN2 * xN2 * C222 + xCO2 * xCO2 * xCO2 * C333
                + 3 * xCH * xCH * xN2 * C112 + 3 * xCH * xN2 * xN2 * C122 + 3 * xCH * xCH * xCO2 * C113
                + 3 * xCH * xCO2 * xCO2 * C133 + 3 * xN2 * xN2 * xCO2 * C223 + 3 * xN2 * xCO2 * xCO2 * C233
                + 6 * xCH * xN2 * xCO2 * C123;
        // Index 0 holds B in dm3/mol and index 1 holds C in dm6/mol2. The Method 1 and Method 2
        // loops read only index 0.
        return new double[]{B, C};
    }

    /**
     * Molar density (mol/l) at T (K) and P (kPa) from Z = 1 + B*D + C*D^2, solved by Newton steps on
     * log(P) against log(1/D). If it does not converge, the ideal gas density is returned, as the
     * standard does.
     */
    private static double aga8grossdensity(double T, double P, double xCH, double xN2, double xCO2, double HCH) {
        // Same gas constant as aga8calcfunc; P in kPa over R T gives mol/l.
        double R = 8.31451;
        // Zero or negative pressure returns density 0 at once, before the logarithm below could
        // get a non-positive argument.
        if (P < 1e-15) return 0;
        double[] BC = aga8grossBmix(T, xCH, xN2, xCO2, HCH);
        // Iterates on vlog = ln(1/D), starting from the ideal-gas density. For example, P = 5000
        // kPa and T = 300 K give D = 2.0045 mol/l and vlog = -0.6954.
        double vlog = -Math.log(P / R / T);
        // At most 20 steps, and only while vlog stays in [-7, 100], that is, D between about
        // e^-100 and 1097 mol/l. Leaving that range ends the loop and falls through to the
        // ideal-gas return.
        for (int it = 0; it < 20 && vlog >= -7 && vlog <= 100; it++) {
            double D = Math.exp(-vlog);
            // Pressure the virial equation predicts at the trial density, P2 = D R T Z.
            double P2 = D * R * T * (1 + BC[0] * D + BC[1] * D * D);
            // dP/dD of the same expression, R T (1 + 2 B D + 3 C D^2).
            double dPdD = R * T * (1 + 2 * BC[0] * D + 3 * BC[1] * D * D);
            // A slope or pressure that is zero or negative would make the log or the step invalid,
            // so the trial density is lowered by a factor e^0.1 instead.
            if (dPdD < 1e-15 || P2 < 1e-15) {
                vlog = vlog + 0.1;
            } else {
                // Newton step on ln P as a function of vlog. Since d(ln P)/d(vlog) = -D (dP/dD) /
                // P, the step is (ln P2 - ln P) divided by that slope.
                double vdiff = (Math.log(P2) - Math.log(P)) * P2 / (-D * dPdD);
                vlog = vlog - vdiff;
                // Converged once the step is below 1e-7 in vlog, about a 1e-7 relative change in
                // D, and the updated density is returned.
                if (Math.abs(vdiff) < 0.0000001) return Math.exp(-vlog);
            }
        }
        return P / R / T;
    }

    /**
     * Opens a dialog that stores the current C1 to C21 texts in the database under a title the
     * user types.
     */
    public void aga8grossshowsavedialog(View view) {
        Dialog savepopupdialog = new Dialog(this);
        savepopupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        savepopupdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        savepopupdialog.setContentView(R.layout.save_composition_dialog);
        savepopupdialog.setCanceledOnTouchOutside(true);
        savepopupdialog.setCancelable(true);
        savepopupdialog.show();

        // Looked up from the dialog, not the activity, because these views exist only in the
        // dialog's layout.
        TextInputLayout popupsavetitle = savepopupdialog.findViewById(R.id.popupsavetitle);
        TextView popupsavesave = savepopupdialog.findViewById(R.id.savepopupsave);
        ImageView popupsavecancel = savepopupdialog.findViewById(R.id.savepopupclose);
        TextView popupreturn = savepopupdialog.findViewById(R.id.savepopupcancel);

        popupsavesave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // An empty title keeps the dialog open with an error. This code does not check
                // whether the title already exists.
                if (popupsavetitle.getEditText().getText().toString().isEmpty()) {
                    popupsavetitle.setError("enter title");
                } else {
                    MyDatabaseHelper myDB = new MyDatabaseHelper(AGA8GrossActivity.this);
                    // Stores the raw text of each field without validation, so a saved row can
                    // hold empty or partial entries. The C1..C21 argument order must match the
                    // columns that aga8showloaddialog reads back as 2 to 22.
                    myDB.addComposition(popupsavetitle.getEditText().getText().toString(), aga8C1.getEditText().getText().toString(),
                            aga8C2.getEditText().getText().toString(), aga8C3.getEditText().getText().toString(),
                            aga8C4.getEditText().getText().toString(), aga8C5.getEditText().getText().toString(),
                            aga8C6.getEditText().getText().toString(), aga8C7.getEditText().getText().toString(),
                            aga8C8.getEditText().getText().toString(), aga8C9.getEditText().getText().toString(),
                            aga8C10.getEditText().getText().toString(), aga8C11.getEditText().getText().toString(),
                            aga8C12.getEditText().getText().toString(), aga8C13.getEditText().getText().toString(),
                            aga8C14.getEditText().getText().toString(), aga8C15.getEditText().getText().toString(),
                            aga8C16.getEditText().getText().toString(), aga8C17.getEditText().getText().toString(),
                            aga8C18.getEditText().getText().toString(), aga8C19.getEditText().getText().toString(),
                            aga8C20.getEditText().getText().toString(), aga8C21.getEditText().getText().toString());

                    Toast.makeText(AGA8GrossActivity.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
                    savepopupdialog.dismiss();
                }
            }
        });
        popupsavecancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                savepopupdialog.dismiss();
            }
        });
        popupreturn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                savepopupdialog.dismiss();
            }
        });
    }

    /**
     * Builds a fresh dialog on each call and stores it in popupload, which selecteditem later
     * dismisses.
     */
    public void aga8showloaddialog(View view) {
        popupload = new Dialog(this);

        MyDatabaseHelper myDB = new MyDatabaseHelper(this);

        popupload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupload.setContentView(R.layout.load_composition_dialog);
        popupload.setCanceledOnTouchOutside(true);
        popupload.setCancelable(true);
        popupload.show();

        RecyclerView recyclerView = popupload.findViewById(R.id.popuprecyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The list starts with a built-in row whose 21 fractions total exactly 1 (0.965 methane,
        // 0.018 ethane, 0.006 CO2 and smaller amounts). Each helper takes two leading strings,
        // then the components in C1..C21 order.
        ArrayList<RecyclerViewHelper> recyclerViewHelperArrayList = new ArrayList<>();
        // Built-in default composition listed before the saved ones
        recyclerViewHelperArrayList.add(new RecyclerViewHelper("","Default","0.9650","0.003","0.006","0.018","0.0045",
                "0","0","0","0","0","0.001","0.001","0.0005","0.0003","0.0007",
                "0","0","0","0","0","0"));
        // Each stored row is appended after the default. Columns 0 and 1 fill the two leading
        // slots, and columns 2 to 22 fill the components written by aga8grossshowsavedialog.
        Cursor cursor = myDB.readAllData();
        while (cursor.moveToNext()) {
            recyclerViewHelperArrayList.add(new RecyclerViewHelper(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                    cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12),
                    cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16), cursor.getString(17),
                    cursor.getString(18), cursor.getString(19), cursor.getString(20), cursor.getString(21), cursor.getString(22)));
        }
        // Closed once every row has been copied into a helper, so the list no longer depends on
        // the cursor.
        cursor.close();
        // The activity, which implements RecyclerViewAdapter.selecteditem, is handed to the
        // adapter together with the list.
        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(recyclerViewHelperArrayList, this);
        recyclerView.setAdapter(recyclerViewAdapter);

        ImageView popupclose = popupload.findViewById(R.id.loadpopupclose);
        TextView popupreturn = popupload.findViewById(R.id.loadpopupreturn);
        TextView popupmanage = popupload.findViewById(R.id.loadpopupManage);

        popupclose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                popupload.dismiss();
            }
        });

        popupreturn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                popupload.dismiss();
            }
        });

        popupmanage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the database management screen and closes this dialog. Reopening the load
                // dialog rebuilds the list from the database.
                Intent intent = new Intent(AGA8GrossActivity.this, MyDatabaseManageActivity.class);
                startActivity(intent);
                popupload.dismiss();
            }
        });
    }

    /**
     * Empties only the 21 composition fields; pressure, temperature, spinners and the displayed
     * results keep their values. Each setText fires that field's watcher, so testx1..testx21 and
     * the live sum drop to 0.
     */
    public void aga8grossclearfunction (View view) {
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
        // Stops unit changes from reconverting the old results, and makes exportreport refuse
        // until Calculate runs again.
        testcalculate = 0;
    }

    /**
     * Pressure must be a number of at least 0. A 0 entered as gauge still becomes 101.325 kPa
     * absolute, while 0 absolute reaches aga8grossdensity as 0 and gives density 0.
     */
    private boolean aga8Pvalid() {
        String inputaga8P = aga8P.getEditText().getText().toString();
        // || short-circuits, so parseDouble runs only on text that NumberText.isnumber accepted.
        if (!NumberText.isnumber(inputaga8P) || Double.parseDouble(inputaga8P)<0) {
            // The short "P!" marks the field. setError(null) in the other branch removes a mark
            // left by an earlier attempt.
            aga8P.setError("P!");
            return false;
        } else {
            aga8P.setError(null);
            return true;
        }
    }

    /**
     * T is only checked for being a number, so any number, including a negative one, passes.
     */
    private boolean aga8Tvalid() {
        String inputaga8T = aga8T.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8T)) {
            aga8T.setError("!");
            return false;
        } else {
            aga8T.setError(null);
            return true;
        }
    }

    /**
     * Each component must be a number from 0 to 100 inclusive, which allows both percent and
     * fraction entry. The total is not checked here, since aga8calcfunc normalises it.
     */
    private boolean aga8C1valid() {
        String inputaga8C1 = aga8C1.getEditText().getText().toString();
        // Exactly 0 and exactly 100 pass; "100" in C1 alone is pure methane after normalising.
        if (!NumberText.isnumber(inputaga8C1) || Double.parseDouble(inputaga8C1)>100||Double.parseDouble(inputaga8C1)<0) {
            aga8C1.setError("!");
            return false;
        } else {
            aga8C1.setError(null);
            return true;
        }
    }

    /**
     * C2 is nitrogen, whose normalised fraction becomes xN2 directly in aga8calcfunc.
     */
    private boolean aga8C2valid() {
        String inputaga8C2 = aga8C2.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8C2) || Double.parseDouble(inputaga8C2)>100||Double.parseDouble(inputaga8C2)<0) {
            aga8C2.setError("!");
            return false;
        } else {
            aga8C2.setError(null);
            return true;
        }
    }

    /**
     * C3 is carbon dioxide, the xCO2 that Method 1 takes unchanged from the composition.
     */
    private boolean aga8C3valid() {
        String inputaga8C3 = aga8C3.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8C3) || Double.parseDouble(inputaga8C3)>100||Double.parseDouble(inputaga8C3)<0) {
            aga8C3.setError("!");
            return false;
        } else {
            aga8C3.setError(null);
            return true;
        }
    }

    /**
     * C4 is ethane (30.07 g/mol, 1560.69 kJ/mol in the tables). Like every component except C2 and
     * C3, it is folded into the equivalent hydrocarbon fraction xCH.
     */
    private boolean aga8C4valid() {
        String inputaga8C4= aga8C4.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8C4) || Double.parseDouble(inputaga8C4)>100||Double.parseDouble(inputaga8C4)<0) {
            aga8C4.setError("!");
            return false;
        } else {
            aga8C4.setError(null);
            return true;
        }
    }

    /**
     * C5 is propane. For example, 1 % propane adds 0.44 g/mol to Mm and 22.19 kJ/mol to HN.
     */
    private boolean aga8C5valid() {
        String inputaga8C5 = aga8C5.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8C5) || Double.parseDouble(inputaga8C5)>100||Double.parseDouble(inputaga8C5)<0) {
            aga8C5.setError("!");
            return false;
        } else {
            aga8C5.setError(null);
            return true;
        }
    }

    /**
     * C6 is water, which the tables give 18.0153 g/mol and a non-zero heating entry, so it also
     * counts toward xCH.
     */
    private boolean aga8C6valid() {
        String inputaga8C6 = aga8C6.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8C6) || Double.parseDouble(inputaga8C6)>100||Double.parseDouble(inputaga8C6)<0) {
            aga8C6.setError("!");
            return false;
        } else {
            aga8C6.setError(null);
            return true;
        }
    }

    /**
     * C7 is hydrogen sulfide, 34.082 g/mol. Its range check is independent of every other field.
     */
    private boolean aga8C7valid() {
        String inputaga8C7 = aga8C7.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8C7) || Double.parseDouble(inputaga8C7)>100||Double.parseDouble(inputaga8C7)<0) {
            aga8C7.setError("!");
            return false;
        } else {
            aga8C7.setError(null);
            return true;
        }
    }

    /**
     * C8 is hydrogen. At 2.0159 g/mol, 10 % of it adds only about 0.2 g/mol to Mm while still
     * raising xCH by 0.1.
     */
    private boolean aga8C8valid() {
        String inputaga8C8 = aga8C8.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8C8) || Double.parseDouble(inputaga8C8)>100||Double.parseDouble(inputaga8C8)<0) {
            aga8C8.setError("!");
            return false;
        } else {
            aga8C8.setError(null);
            return true;
        }
    }

    /**
     * C9 is carbon monoxide, with nearly the molar mass of N2, but it is counted in xCH because
     * only C2 is treated as nitrogen.
     */
    private boolean aga8C9valid() {
        String inputaga8C9 = aga8C9.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8C9) || Double.parseDouble(inputaga8C9)>100||Double.parseDouble(inputaga8C9)<0) {
            aga8C9.setError("!");
            return false;
        } else {
            aga8C9.setError(null);
            return true;
        }
    }

    /**
     * C10 is oxygen. Its heating entry is 0, so it raises xCH without adding to HN, which lowers
     * HCH = HN / xCH.
     */
    private boolean aga8C10valid() {
        String inputaga8C10 = aga8C10.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8C10) || Double.parseDouble(inputaga8C10)>100||Double.parseDouble(inputaga8C10)<0) {
            aga8C10.setError("!");
            return false;
        } else {
            aga8C10.setError(null);
            return true;
        }
    }

    /**
     * C11 is isobutane, with the same 58.123 g/mol as C12 but a slightly lower heating value,
     * 2868.2 against 2877.4 kJ/mol.
     */
    private boolean aga8C11valid() {
        String inputaga8C11 = aga8C11.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8C11) || Double.parseDouble(inputaga8C11)>100||Double.parseDouble(inputaga8C11)<0) {
            aga8C11.setError("!");
            return false;
        } else {
            aga8C11.setError(null);
            return true;
        }
    }

    /**
     * C12 is n-butane. A value up to 100 passes even when the fields together exceed 100, since
     * normalising handles the total.
     */
    private boolean aga8C12valid() {
        String inputaga8C12 = aga8C12.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8C12) || Double.parseDouble(inputaga8C12)>100||Double.parseDouble(inputaga8C12)<0) {
            aga8C12.setError("!");
            return false;
        } else {
            aga8C12.setError(null);
            return true;
        }
    }

    /**
     * C13 is iso-pentane, 72.15 g/mol, the same molar mass as C14.
     */
    private boolean aga8C13valid() {
        String inputaga8C13 = aga8C13.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8C13) || Double.parseDouble(inputaga8C13)>100||Double.parseDouble(inputaga8C13)<0) {
            aga8C13.setError("!");
            return false;
        } else {
            aga8C13.setError(null);
            return true;
        }
    }

    /**
     * C14 is n-pentane, at 3535.77 kJ/mol in the heating value table.
     */
    private boolean aga8C14valid() {
        String inputaga8C14 = aga8C14.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8C14) || Double.parseDouble(inputaga8C14)>100||Double.parseDouble(inputaga8C14)<0) {
            aga8C14.setError("!");
            return false;
        } else {
            aga8C14.setError(null);
            return true;
        }
    }

    /**
     * C15 is n-hexane, the first of the five normal alkanes C15 to C19 printed in the PDF's second
     * column.
     */
    private boolean aga8C15valid() {
        String inputaga8C15 = aga8C15.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8C15) || Double.parseDouble(inputaga8C15)>100||Double.parseDouble(inputaga8C15)<0) {
            aga8C15.setError("!");
            return false;
        } else {
            aga8C15.setError(null);
            return true;
        }
    }

    /**
     * C16 is n-heptane, 100.204 g/mol.
     */
    private boolean aga8C16valid() {
        String inputaga8C16 = aga8C16.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8C16) || Double.parseDouble(inputaga8C16)>100||Double.parseDouble(inputaga8C16)<0) {
            aga8C16.setError("!");
            return false;
        } else {
            aga8C16.setError(null);
            return true;
        }
    }

    /**
     * C17 is n-octane, 114.231 g/mol.
     */
    private boolean aga8C17valid() {
        String inputaga8C17 = aga8C17.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8C17) || Double.parseDouble(inputaga8C17)>100||Double.parseDouble(inputaga8C17)<0) {
            aga8C17.setError("!");
            return false;
        } else {
            aga8C17.setError(null);
            return true;
        }
    }

    /**
     * C18 is n-nonane, 128.258 g/mol.
     */
    private boolean aga8C18valid() {
        String inputaga8C18 = aga8C18.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8C18) || Double.parseDouble(inputaga8C18)>100||Double.parseDouble(inputaga8C18)<0) {
            aga8C18.setError("!");
            return false;
        } else {
            aga8C18.setError(null);
            return true;
        }
    }

    /**
     * C19 is n-decane, the heaviest entry at 142.285 g/mol; 0.1 % of it adds 0.142 g/mol to Mm.
     */
    private boolean aga8C19valid() {
        String inputaga8C19 = aga8C19.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8C19) || Double.parseDouble(inputaga8C19)>100||Double.parseDouble(inputaga8C19)<0) {
            aga8C19.setError("!");
            return false;
        } else {
            aga8C19.setError(null);
            return true;
        }
    }

    /**
     * C20 is helium, 4.0026 g/mol with a heating entry of 0, so it lowers Mm and HCH while still
     * counting in xCH.
     */
    private boolean aga8C20valid() {
        String inputaga8C20 = aga8C20.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8C20) || Double.parseDouble(inputaga8C20)>100||Double.parseDouble(inputaga8C20)<0) {
            aga8C20.setError("!");
            return false;
        } else {
            aga8C20.setError(null);
            return true;
        }
    }

    /**
     * C21 is argon, 39.948 g/mol with a heating entry of 0.
     */
    private boolean aga8C21valid() {
        String inputaga8C21 = aga8C21.getEditText().getText().toString();
        if (!NumberText.isnumber(inputaga8C21) || Double.parseDouble(inputaga8C21)>100||Double.parseDouble(inputaga8C21)<0) {
            aga8C21.setError("!");
            return false;
        } else {
            aga8C21.setError(null);
            return true;
        }
    }

    @Override
    public void selecteditem(RecyclerViewHelper recyclerViewHelper) {
        aga8C1.getEditText().setText(recyclerViewHelper.getc1());
        aga8C2.getEditText().setText(recyclerViewHelper.getc2());
        aga8C3.getEditText().setText(recyclerViewHelper.getc3());
        aga8C4.getEditText().setText(recyclerViewHelper.getc4());
        aga8C5.getEditText().setText(recyclerViewHelper.getc5());
        aga8C6.getEditText().setText(recyclerViewHelper.getc6());
        aga8C7.getEditText().setText(recyclerViewHelper.getc7());
        aga8C8.getEditText().setText(recyclerViewHelper.getc8());
        aga8C9.getEditText().setText(recyclerViewHelper.getc9());
        aga8C10.getEditText().setText(recyclerViewHelper.getc10());
        aga8C11.getEditText().setText(recyclerViewHelper.getc11());
        aga8C12.getEditText().setText(recyclerViewHelper.getc12());
        aga8C13.getEditText().setText(recyclerViewHelper.getc13());
        aga8C14.getEditText().setText(recyclerViewHelper.getc14());
        aga8C15.getEditText().setText(recyclerViewHelper.getc15());
        aga8C16.getEditText().setText(recyclerViewHelper.getc16());
        aga8C17.getEditText().setText(recyclerViewHelper.getc17());
        aga8C18.getEditText().setText(recyclerViewHelper.getc18());
        aga8C19.getEditText().setText(recyclerViewHelper.getc19());
        aga8C20.getEditText().setText(recyclerViewHelper.getc20());
        aga8C21.getEditText().setText(recyclerViewHelper.getc21());
        Toast.makeText(this, recyclerViewHelper.getTitle()+" Composition Successfully Loaded", Toast.LENGTH_SHORT).show();
        popupload.dismiss();
    }

    /**
     * Registers one watcher per composition field. Each watcher keeps its own testxN current and
     * recomputes testsum from all 21 stored values, so a field is re-read only when that field
     * changes.
     */
    private void testsumcomposition() {
        // Nine decimals, HALF_UP, so a total within 5e-10 of 1 or 100 still formats as "1" or
        // "100"; 0.99999999996 from adding fractions shows as 1.
        DecimalFormat formatter1 = new DecimalFormat("#.#########");
        formatter1.setRoundingMode(RoundingMode.HALF_UP);
        aga8C1.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C1.getEditText().getText().toString().isEmpty()|aga8C1.getEditText().getText().toString().equals(".")) {
                    // A lone "." or an empty field counts as 0 rather than reaching parseDouble.
                    testx1 = 0.0d;
                } else {
                    testx1 =  Double.parseDouble(aga8C1.getEditText().getText().toString());
                }
                // Rebuilt from all 21 stored values on each change rather than adjusted by a
                // difference, so it cannot drift.
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                // Only the exact strings "1" and "100" turn the total green; 99.5 or 1.02 stays
                // red. The colour is only a hint, since aga8calcfunc normalises any total.
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // The remaining 20 watchers repeat the C1 pattern, each writing only its own testxN. A new
        // component field would need its own watcher and a term in every sum expression.
        aga8C2.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C2.getEditText().getText().toString().isEmpty()|aga8C2.getEditText().getText().toString().equals(".")) {
                    testx2 = 0.0d;
                } else {
                    testx2 =  Double.parseDouble(aga8C2.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        aga8C3.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C3.getEditText().getText().toString().isEmpty()|aga8C3.getEditText().getText().toString().equals(".")) {
                    testx3 = 0.0d;
                } else {
                    testx3 =  Double.parseDouble(aga8C3.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        aga8C4.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C4.getEditText().getText().toString().isEmpty()|aga8C4.getEditText().getText().toString().equals(".")) {
                    testx4 = 0.0d;
                } else {
                    testx4 =  Double.parseDouble(aga8C4.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        aga8C5.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C5.getEditText().getText().toString().isEmpty()|aga8C5.getEditText().getText().toString().equals(".")) {
                    testx5 = 0.0d;
                } else {
                    testx5 =  Double.parseDouble(aga8C5.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        aga8C6.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C6.getEditText().getText().toString().isEmpty()|aga8C6.getEditText().getText().toString().equals(".")) {
                    testx6 = 0.0d;
                } else {
                    testx6 =  Double.parseDouble(aga8C6.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        aga8C7.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C7.getEditText().getText().toString().isEmpty()|aga8C7.getEditText().getText().toString().equals(".")) {
                    testx7 = 0.0d;
                } else {
                    testx7 =  Double.parseDouble(aga8C7.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        aga8C8.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C8.getEditText().getText().toString().isEmpty()|aga8C8.getEditText().getText().toString().equals(".")) {
                    testx8 = 0.0d;
                } else {
                    testx8 =  Double.parseDouble(aga8C8.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        aga8C9.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C9.getEditText().getText().toString().isEmpty()|aga8C9.getEditText().getText().toString().equals(".")) {
                    testx9 = 0.0d;
                } else {
                    testx9 =  Double.parseDouble(aga8C9.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        aga8C10.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C10.getEditText().getText().toString().isEmpty()|aga8C10.getEditText().getText().toString().equals(".")) {
                    testx10 = 0.0d;
                } else {
                    testx10 =  Double.parseDouble(aga8C10.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        aga8C11.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C11.getEditText().getText().toString().isEmpty()|aga8C11.getEditText().getText().toString().equals(".")) {
                    testx11 = 0.0d;
                } else {
                    testx11 =  Double.parseDouble(aga8C11.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        aga8C12.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C12.getEditText().getText().toString().isEmpty()|aga8C12.getEditText().getText().toString().equals(".")) {
                    testx12 = 0.0d;
                } else {
                    testx12 =  Double.parseDouble(aga8C12.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        aga8C13.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C13.getEditText().getText().toString().isEmpty()|aga8C13.getEditText().getText().toString().equals(".")) {
                    testx13 = 0.0d;
                } else {
                    testx13 =  Double.parseDouble(aga8C13.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        aga8C14.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C14.getEditText().getText().toString().isEmpty()|aga8C14.getEditText().getText().toString().equals(".")) {
                    testx14 = 0.0d;
                } else {
                    testx14 =  Double.parseDouble(aga8C14.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        aga8C15.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C15.getEditText().getText().toString().isEmpty()|aga8C15.getEditText().getText().toString().equals(".")) {
                    testx15 = 0.0d;
                } else {
                    testx15 =  Double.parseDouble(aga8C15.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        aga8C16.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C16.getEditText().getText().toString().isEmpty()|aga8C16.getEditText().getText().toString().equals(".")) {
                    testx16 = 0.0d;
                } else {
                    testx16 =  Double.parseDouble(aga8C16.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        aga8C17.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C17.getEditText().getText().toString().isEmpty()|aga8C17.getEditText().getText().toString().equals(".")) {
                    testx17 = 0.0d;
                } else {
                    testx17 =  Double.parseDouble(aga8C17.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        aga8C18.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C18.getEditText().getText().toString().isEmpty()|aga8C18.getEditText().getText().toString().equals(".")) {
                    testx18 = 0.0d;
                } else {
                    testx18 =  Double.parseDouble(aga8C18.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        aga8C19.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C19.getEditText().getText().toString().isEmpty()|aga8C19.getEditText().getText().toString().equals(".")) {
                    testx19 = 0.0d;
                } else {
                    testx19 =  Double.parseDouble(aga8C19.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        aga8C20.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C20.getEditText().getText().toString().isEmpty()|aga8C20.getEditText().getText().toString().equals(".")) {
                    testx20 = 0.0d;
                } else {
                    testx20 =  Double.parseDouble(aga8C20.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        aga8C21.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C21.getEditText().getText().toString().isEmpty()|aga8C21.getEditText().getText().toString().equals(".")) {
                    testx21 = 0.0d;
                } else {
                    testx21 =  Double.parseDouble(aga8C21.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
    }

    /**
     * Converts with kPa as the hub: the first switch brings the unit to kPa, the gauge/absolute
     * types are applied, and the second switch leaves kPa. An unmatched from or to label yields 0.
     */
    private static double pressure(double value, String from, String type1, String to, String type2) {
         switch (from) {
            case "Pa": value = value/1000; break;                             //converted to KPa
            case "KPa":  break;           //as it is KPa
            case "bar":  value = value * 100;break;                           //converted to KPa
            case "Torr":  value = value * 101325.0 / 760;value = value/1000;break;   //converted to KPa
            case "mbar":  value = value / 10;break;                           //converted to KPa
            case "inHg(con)":  value = value * 3386.389;value = value/1000;break; //converted to KPa
            case "inHg@32°F": value = value * 3386.380;value = value/1000;break; //converted to KPa
            case "inHg@60°F": value = value * 3376.850;value = value/1000;break;  //converted to KPa
            case "kgf/cm2": value = value * 98066.5;value = value/1000;break;     //converted to KPa
            case "MPa": value = value * 1000;break;                               //converted to KPa
            case "GPa": value = (value * 1000)*1000; break;                       //converted to KPa
            case "psi": value = value * 6894.757293168361;value = value/1000;break;     //converted to KPa
            case "lbf/in2": value = value * 6894.757293168361;value = value/1000;break; //converted to KPa
            case "mmH2O(con)": value = value * 9.80665;value = value/1000;break; //converted to KPa
            case "ftH2O(con)": value = value * 2989.06692;value = value/1000;break;         //converted to KPa
            case "ftH2O@39.2°F": value = value * 2988.98;value = value/1000;break;          //converted to KPa
            case "inH2O(con)": value = value * 249.08891;value = value/1000;break;           //converted to KPa
            case "inH2O@39.2°F": value = value * 249.082;value = value/1000; break;     //converted to KPa
            case "kgf/m2": value = value * 9.80665;value = value/1000;break;                //converted to KPa
            case "atm": value = value * 101325;value = value/1000;break;                 //converted to KPa
            case "mmHg": value = value * 133.3224;value = value/1000;break;                   //converted to KPa
            case "lbf/ft2": value = value * 47.88025898;value = value/1000;break;               //converted to KPa
            case "mmH2O@60°F": value = value * 248.84 / 25.4;value = value/1000;break;                 //converted to KPa
            case "inH2O@60°F": value = value * 248.84;value = value/1000;break;         //converted to KPa
            // An unknown source label sets 0, and the rest of the chain then works on 0 plus any
            // gauge offset.
            default:value = 0;
        }

         //the data is converted to to Kpa

        switch (type1) {   //Convert to absolute
            // Adds one standard atmosphere, 101.325 kPa; for example, 50 kPa gauge is 151.325 kPa
            // absolute. Any other label, "absolute" included, leaves the value unchanged.
            case "gauge": value = value + 101.325;   //conversion based on  Kpa
        }

        switch (type2) {   //Convert to gauge
            // Subtracts the same offset when a gauge result is asked for; both calls in
            // aga8calcfunc ask for "absolute".
            case "gauge": value = value - 101.325; //conversion based on Kpa
        }

        switch (to) {

            case "Pa": value = value * 1000;break;                             //converted from KPa
            case "KPa":  break;           //as it is KPa
            case "bar":  value = value / 100;break;                             //converted from KPa
            // kPa times 1000 gives Pa, and a torr is 101325/760 Pa, so the two steps give the same
            // result in either order.
            case "Torr":  value = value / 101325 * 760;value = value * 1000;break;   //converted from KPa
            case "mbar":  value = value * 10;break;                           //converted from KPa
            case "inHg(con)":  value = value / 3386.389;value = value * 1000;break; //converted from KPa
            case "inHg@32°F":  value = value / 3386.380;value = value * 1000;break; //converted from KPa
            case "inHg@60°F":  value = value / 3376.850;value = value * 1000;break;  //converted from KPa
            case "kgf/cm2":  value = value / 98066.5;value = value * 1000;break;     //converted from KPa
            case "MPa":   value = value/1000; break;                               //converted from KPa
            case "GPa":   value = (value/1000)/1000; break;                       //converted from KPa
            case "psi":   value = value / 6894.757293168361;value = value * 1000;break;     //converted from KPa
            case "lbf/in2":  value = value / 6894.757293168361;value = value * 1000;break; //converted from KPa
            case "mmH2O(con)":  value = value / 9.80665;value = value * 1000;break; //converted from KPa
            case "ftH2O(con)":   value = value / 2989.06692;value = value * 1000;break;         //converted from KPa
            case "ftH2O@39.2°F":  value = value / 2988.98;value = value * 1000;break;          //converted from KPa
            case "inH2O(con)":  value = value / 249.08891;value = value * 1000;break;           //converted from KPa
            case "inH2O@39.2°F":  value = value / 249.082;value = value * 1000; break;     //converted from KPa
            case "kgf/m2":  value = value / 9.80665;value = value * 1000;break;                //converted from KPa
            case "atm": value = value / 101325;value = value * 1000;     break;                 //converted from KPa
            case "mmHg":    value = value / 133.3224;value = value * 1000;break;                   //converted from KPa
            case "lbf/ft2": value = value / 47.88025898;value = value * 1000;break;               //converted from KPa
            // One mmH2O@60°F is a 25.4th of the inH2O@60°F factor, so both directions use 248.84
            // with 25.4.
            case "mmH2O@60°F": value = value / 248.84 * 25.4;value = value * 1000; break;                 //converted from KPa
            case "inH2O@60°F": value = value / 248.84;value = value * 1000;break;         //converted from KPa
            // An unknown target label also yields 0.
            default:value = 0;
        }


        return value;
    }

    /**
     * Converts via kelvin. Labels are matched exactly, with the degree sign for Celsius and
     * Fahrenheit but not for K or R, and an unknown label on either side gives 0.
     */
    private static double temperature(double value, String from, String to) {

        switch (from) {
            case "R": value = value / 1.8; break;      //converted to K
            case "K": break;                              //K as K
            case "°C": value = value + 273.15; break; //converted to K
            // For example, 60 °F: (60 + 459.67) / 1.8 = 288.706 K.
            case "°F": value = (value + 459.67) / 1.8; break;   //converted to K
            default: value = 0;
        }

        switch (to) {
            // For example, 288.706 K is 519.67 R.
            case "R": value = value * 1.8; break;                                //K converted to R
            case "K": break;                                                     //K as K
            case "°C": value = value - 273.15; break;        //K converted to °C
            case "°F": value = (value * 1.8) - 459.67; break;   //K converted to °F
            default: value = 0;
        }
        return value;
    }

    /**
     * Converts via kg/mol. g/mol and Kg/kmol have the same magnitude and share a case; 16.043
     * g/mol is 0.016043 kg/mol and 16043 Kg/Mmol.
     */
    private static double molarweight(double value, String from, String to) {
        switch (from) {             //converted to kg/mol
            case "kg/mol": break;
            case "g/mol":
            case "Kg/kmol":  value = value / 1000; break;
            case "Kg/Mmol":  value = value / 1000 / 1000; break;
            // An unknown label on either side gives 0, as in the other converters.
            default: value = 0;

        }
        switch (to) {             //converted from kg/mol
            case "kg/mol": break;
            case "Kg/Mmol":  value = value * 1000;   //falls through for the second factor
            case "g/mol":
            case "Kg/kmol": value = value * 1000; break;
            default: value = 0;
        }

        return value;
    }

    /**
     * Converts via mol/l, with units of equal magnitude sharing a case: kmol/m3 equals mol/l, and
     * Mmol/m3 equals kmol/l and mol/cm3. For example, 2.1 mol/l is 2100 mol/m3 or 0.0021 mol/cm3.
     */
    private static double molardensity(double value, String from, String to) {
        switch (from) {             //converted to mol/l
            case "Mmol/l":
            case "kmol/cm3":  value = value * 1E+6;break;
            case "Mmol/m3":
            case "kmol/l":
            case "mol/cm3":  value = value * 1000; break;
            case "kmol/m3":
            case "mol/l": break;
            case "mol/m3": value = value / 1000; break;
            default: value = 0;
        }
        switch (to) {             //converted from mol/l
            case "Mmol/l":
            case "kmol/cm3":  value = value / 1E+6;break;
            case "Mmol/m3":
            case "kmol/l":
            case "mol/cm3":  value = value / 1000; break;
            case "kmol/m3":
            case "mol/l": break;
            case "mol/m3": value = value * 1000; break;
            default: value = 0;
        }

        return value;
    }

    /**
     * Converts via J/mol with the same two-switch pattern. For example, 890.63 kJ/mol is 890630
     * J/mol and 890.63 MJ/kmol, since kJ/kmol equals J/mol.
     */
    private static double energypermole(double value, String from, String to) {
        switch (from) {             //converted to J/mol
            case "J/mol": break;

            case "kJ/mol":  value = value * 1000; break;
            case "J/kmol":  value = value / 1000; break;
            case "MJ/mol":  value = value * 1E+6; break;
            case "MJ/Mmol":  value = value * 1E+6 / 1E+6; break;
            case "kJ/Mmol":  value = value * 1000 / 1E+6; break;
            case "MJ/kmol":  value = value * 1E+6 / 1000; break;
            case "kJ/kmol":  value = value * 1000/1000; break;


            default: value = 0;
        }
        switch (to) {             //converted from J/mol
            case "J/mol": break;

            case "kJ/mol":  value = value / 1000; break;
            case "MJ/mol": value = value / 1E+6;break;
            case "kJ/kmol": value = value * 1000 / 1000; break;
            case "J/kmol":  value = value * 1000; break;
            case "MJ/kmol": value = value / 1E+6 * 1000; break;
            case "kJ/Mmol": value = value / 1000 * 1E+6; break;
            case "MJ/Mmol": value = value * 1E+6 / 1E+6; break;
            default: value = 0;

        }

        return value;
    }

    /**
     * Converts via J/(mol K). kJ/kmol.K equals J/mol.K, so it passes through unchanged in both
     * directions.
     */
    private static double energypermolekelvin(double value, String from, String to) {
        switch (from) {             //converted to J/mol.K
            case "J/mol.K": break;

            case "kJ/mol.K":  value = value * 1000; break;
            case "J/kmol.K":  value = value / 1000; break;
            case "kJ/kmol.K":  value = value  ; break;


            default: value = 0;
        }
        switch (to) {             //converted from J/mol.K
            case "J/mol.K": break;

            case "kJ/mol.K":  value = value / 1000; break;
            case "J/kmol.K":  value = value * 1000; break;
            case "kJ/kmol.K":  break;
            default: value = 0;

        }

        return value;
    }

    /**
     * Converts via m/s; for example, 10 ft/s is 3.048 m/s or 10.9728 km/hr.
     */
    private static double velocity(double value, String from, String to) {
        switch (from) {             //converted to m/s
            case "m/s": break;
            case "ft/s":  value = value *0.3048;break;
            case "km/hr":  value = value / 3.6; break;
            case "km/s":  value = value * 1000; break;
            case "m/hr":  value = value / 3600; break;
            default: value = 0;
        }
        switch (to){
            case "m/s":  break;
            case "ft/s":  value = value /0.3048;break;
            case "km/hr": value = value * 3.6;break;
            case "km/s": value = value / 1000; break;
            case "m/hr": value = value * 3600; break;
            default: value = 0;
        }
        return value;
    }


    /**
     * Converts a temperature-per-pressure ratio via K/Pa. Kelvin and Celsius steps are the same
     * size, so each pair shares a case; 0.5 K/bar is 0.5 / 1e5 = 5e-6 K/Pa.
     */
    private static double tempperpressure(double value, String from, String to) {
        switch (from) {             //converted to K/Pa
            case "K/Pa":
            case "°C/Pa":break;
            case "K/mbar":
            case "°C/mbar": value = value/100.0; break;
            case "K/bar":
            case "°C/bar": value = value / 1E+5; break;
            case "K/KPa":
            case "°C/KPa": value = value / 1000; break;
            default: value = 0;
        }


        switch (to){
            case "K/Pa":
            case "°C/Pa": break;
            case "K/mbar":
            case "°C/mbar": value = value * 100; break;
            case "K/KPa":
            case "°C/KPa": value = value * 1000; break;
            case "K/bar":
            case "°C/bar": value = value* 1E+5; break;
            default: value = 0;
        }

        return value;
    }


    /**
     * Needs a finished calculation. It then sends unregistered users through a join prompt whose
     * skip option still produces the report, and registered users straight to pdffunc.
     */
    public void  exportreport() {
        if(testcalculate != 1 ){
            Toast.makeText(this, "Please Press Calculate First To perform the Calculations !!", Toast.LENGTH_SHORT).show();
        }else{
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);

            // A missing "username" key and a stored "not registered" both count as unregistered,
            // because the default returned for a missing key is that same string.
            if(pref.getString("username","not registered").equals("not registered")){

                Dialog joinpopupdialog = new Dialog(this);

                joinpopupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                joinpopupdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                joinpopupdialog.setContentView(R.layout.joinus_popup);
                joinpopupdialog.setCanceledOnTouchOutside(true);
                joinpopupdialog.setCancelable(true);
                joinpopupdialog.show();


                TextView joinRegisterView   = joinpopupdialog.findViewById(R.id.joinpopupregister);
                TextView joinSkipView       = joinpopupdialog.findViewById(R.id.joinpopupskip);
                ImageView joinCloseView     = joinpopupdialog.findViewById(R.id.joinpopupclose);

                joinRegisterView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        joinpopupdialog.dismiss();
                        // Closes the prompt and opens the sign-up screen without producing a
                        // report, so the PDF button has to be pressed again afterwards.
                        startActivity(new Intent(AGA8GrossActivity.this, LoginSignupActivity.class));

                    }
                });

                joinSkipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        joinpopupdialog.dismiss();
                        // Closes the prompt and builds the report anyway.
                        pdffunc();   //pdf  functionality

                    }
                });

                joinCloseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        joinpopupdialog.dismiss();
                    }
                });
            }

            else{           //user is already registered
                pdffunc();
            }
        }
    }

    /**
     * Asks for a site name, then draws a one-page report from the current screen state and the
     * testx values. It finishes the page and hands a suggested file name to the document picker;
     * alterDocument writes the PDF bytes later.
     */
    public void pdffunc(){

        final Dialog sitepopupdialog = new Dialog(this);
        sitepopupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sitepopupdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sitepopupdialog.setContentView(R.layout.save_site_name);
        sitepopupdialog.setCanceledOnTouchOutside(true);
        sitepopupdialog.setCancelable(true);
        sitepopupdialog.show();

        final TextInputLayout popupsitename = sitepopupdialog.findViewById(R.id.popuppdfsitename);
        TextView generateButton = sitepopupdialog.findViewById(R.id.popuppdfgenerate);
        ImageView closeButton = sitepopupdialog.findViewById(R.id.popuppdfclose);

        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty site name keeps the dialog open with an error instead of building a
                // page.
                if (!popupsitename.getEditText().getText().toString().isEmpty()) {

                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AGA8GrossActivity.this);
                    // Any profile entry missing from preferences prints in the report as "not
                    // registered".
                    String fullname = settings.getString("fullname", "not registered");
                    String jobtitle = settings.getString("jobtitle", "not registered");
                    String company = settings.getString("company", "not registered");
                    String sitename = popupsitename.getEditText().getText().toString();

                    // One Date is used for the printed date, the printed time and the file name,
                    // so all three agree.
                    mydate = new Date();

                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
                    // Scaled to 90 by 90 without filtering. Drawn at x = 480, it spans 480 to 570,
                    // centred on the page's middle at 525.
                    scaledbmp = Bitmap.createScaledBitmap(bmp, 90, 90, false);

                    // A new document is created for each report and replaces the one held in
                    // myPdfDocument.
                    myPdfDocument = new PdfDocument();
                    Paint mypaint = new Paint();
                    Paint mytitlepaint = new Paint();
                    // Page of 1050 by 1485 units, page number 1. All coordinates below use these
                    // units, with y growing downward and text y at the baseline.
                    PdfDocument.PageInfo mypageinfo = new PdfDocument.PageInfo.Builder(1050, 1485, 1).create();
                    PdfDocument.Page myPage = myPdfDocument.startPage(mypageinfo);

                    Canvas canvas = myPage.getCanvas();
                    canvas.drawBitmap(scaledbmp, 480, 20, mypaint);

                    // mytitlepaint draws the headings; mypaint draws body text, lines and the sum
                    // box, and its alignment is switched before every label and value.
                    mytitlepaint.setTextAlign(Paint.Align.CENTER);
                    mytitlepaint.setTextSize(24);
                    mytitlepaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));

                    // 1050 / 2 = 525 centres the title; the integer division is exact here.
                    canvas.drawText("Gas Flow Calculations", 1050 / 2, 140, mytitlepaint);

                    mypaint.setStyle(Paint.Style.FILL);
                    mypaint.setStrokeWidth(2);
                    canvas.drawLine(15,155,1050-15,155,mypaint);

                    mytitlepaint.setTextSize(20);
                    mytitlepaint.setTextAlign(Paint.Align.CENTER);
                    mytitlepaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    mytitlepaint.setColor(ContextCompat.getColor(getApplicationContext(),R.color.darkgrey));

                    canvas.drawText("AGA 8 2017 Gross : Calculation of Gas Properties Using Gross methods ", 1050 / 2, 200, mytitlepaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTextSize(16);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));

                    canvas.drawText("Prepared By : ", 60, 240, mypaint);
                    canvas.drawText("Job Title : ", 60, 265, mypaint);
                    canvas.drawText("Company : ", 60, 290, mypaint);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    canvas.drawText(fullname, 170, 240, mypaint);
                    canvas.drawText(jobtitle, 170, 265, mypaint);
                    canvas.drawText(company, 170, 290, mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    canvas.drawText("Site   : ", 740, 240, mypaint);
                    canvas.drawText("Date  : ", 740, 265, mypaint);
                    canvas.drawText("Time : ", 740, 290, mypaint);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    canvas.drawText(sitename, 800, 240, mypaint);
                    // dd/MM/yy and HH:mm:ss; the same formats, with "/" and ":" removed, form part
                    // of the file name.
                    mydateFormate = new SimpleDateFormat("dd/MM/yy");
                    canvas.drawText(mydateFormate.format(mydate), 800, 265, mypaint);
                    mytimeFormat = new SimpleDateFormat("HH:mm:ss");
                    canvas.drawText(mytimeFormat.format(mydate), 800, 290, mypaint);

                    mytitlepaint.setTextSize(20);
                    mytitlepaint.setTextAlign(Paint.Align.LEFT);
                    mytitlepaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    mytitlepaint.setColor(ContextCompat.getColor(getApplicationContext(),R.color.darkgrey));
                    canvas.drawText("Inputs", 60,350, mytitlepaint);

                    canvas.drawLine(40,360,1010,360,mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTextSize(16);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));

                    canvas.drawText("Pressure ",85,390, mypaint);
                    // Values are right-aligned at x = 280 so their last digits line up, and units
                    // are left-aligned from x = 300.
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8P.getEditText().getText().toString(),280,390, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(textaga8Punit + " "+textaga8Punittype,300,390, mypaint);
                    canvas.drawText("Temperature",85,412, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8T.getEditText().getText().toString(),280,412, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(textaga8Tunit,300,412, mypaint);
                    canvas.drawText("Base Conditions",85,434, mypaint);
                    // The base condition is printed as selected, for example "14.696 psi/60 F".
                    canvas.drawText(textbaseConditions,280,434, mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                    mypaint.setColor(ContextCompat.getColor(getApplicationContext(),R.color.darkgrey));
                    canvas.drawText("Gas Composition",85,465, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    mypaint.setColor(Color.BLACK);

                    // Ten decimals, HALF_UP, for the composition values.
                    DecimalFormat df2 = new DecimalFormat("#.##########");
                    df2.setRoundingMode(RoundingMode.HALF_UP);

                    // A total of 5 or more is taken as percentages and printed as typed; a smaller
                    // total is taken as fractions and multiplied by 100. The default composition
                    // totals 1, so its methane prints as 96.5 %.
                    if(testsum>=5){

                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Methane ",140,490, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        // These are the raw entries, not the normalised fractions aga8calcfunc
                        // used, so an entered total of 98 prints as 98 %.
                        canvas.drawText(df2.format(testx1)+" %",350,490, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Nitrogen ",140,515, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx2)+" %",350,515, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Carbon Dioxide",140,540, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx3)+" %",350,540, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Ethane",140,565, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx4)+" %",350,565, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Propane",140,590, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx5)+" %",350,590, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Water",140,615, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx6)+" %",350,615, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Hydrogen Sulfide",140,640, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx7)+" %",350,640, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Hydrogen ",140,665, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx8)+" %",350,665, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Carbon Monoxide",140,690, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx9)+" %",350,690, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Oxygen",140,715, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx10)+" %",350,715, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Iso-Butane",140,740, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx11)+" %",350,740, mypaint);

                        // The second column starts at x = 575, with values right-aligned at 785,
                        // and holds C12 to C21.
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Butane",575,490, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx12)+" %",785,490, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("iso-Pentane",575,515, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx13)+" %",785,515, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Pentane",575,540, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx14)+" %",785,540, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Hexane",575,565, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx15)+" %",785,565, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Heptane",575,590, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx16)+" %",785,590, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Octane",575,615, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx17)+" %",785,615, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Nonane",575,640, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx18)+" %",785,640, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Decane",575,665, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx19)+" %",785,665, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Helium",575,690, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx20)+" %",785,690, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Argon",575,715, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx21)+" %",785,715, mypaint);

                        // Filled rectangle behind the sum row, drawn before its text so the text
                        // lies on top.
                        mypaint.setStyle(Paint.Style.FILL);
                        mypaint.setColor(ContextCompat.getColor(getApplicationContext(),R.color.pdfsum));
                        canvas.drawRect(565, 723,795, 747, mypaint);

                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mypaint.setColor(Color.BLACK);
                        canvas.drawText("Composition Sum ",575,740, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testsum)+" %",785,740, mypaint);
                    }
                    else{
                        // Fraction branch: the same layout, with every value and the total scaled
                        // by 100.
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Methane ",140,490, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx1*100)+" %",350,490, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Nitrogen ",140,515, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx2*100)+" %",350,515, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Carbon Dioxide",140,540, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx3*100)+" %",350,540, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Ethane",140,565, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx4*100)+" %",350,565, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Propane",140,590, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx5*100)+" %",350,590, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Water",140,615, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx6*100)+" %",350,615, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Hydrogen Sulfide",140,640, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx7*100)+" %",350,640, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Hydrogen ",140,665, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx8*100)+" %",350,665, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Carbon Monoxide",140,690, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx9*100)+" %",350,690, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Oxygen",140,715, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx10*100)+" %",350,715, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Iso-Butane",140,740, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx11*100)+" %",350,740, mypaint);

                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Butane",575,490, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx12*100)+" %",785,490, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("iso-Pentane",575,515, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx13*100)+" %",785,515, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Pentane",575,540, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx14*100)+" %",785,540, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Hexane",575,565, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx15*100)+" %",785,565, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Heptane",575,590, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx16*100)+" %",785,590, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Octane",575,615, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx17*100)+" %",785,615, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Nonane",575,640, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx18*100)+" %",785,640, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Decane",575,665, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx19*100)+" %",785,665, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Helium",575,690, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx20*100)+" %",785,690, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Argon",575,715, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx21*100)+" %",785,715, mypaint);

                        mypaint.setStyle(Paint.Style.FILL);
                        mypaint.setColor(ContextCompat.getColor(getApplicationContext(),R.color.pdfsum));
                        canvas.drawRect(565, 723,795, 747, mypaint);

                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mypaint.setColor(Color.BLACK);
                        canvas.drawText("Composition Sum ",575,740, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testsum*100)+" %",785,740, mypaint);
                    }

                    // Reuses mytitlepaint, still bold, left-aligned and dark grey from the Inputs
                    // heading.
                    canvas.drawText("Outputs", 60,800, mytitlepaint);

                    canvas.drawLine(40,810,1010,810,mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                    mypaint.setColor(ContextCompat.getColor(getApplicationContext(),R.color.darkgrey));
                    canvas.drawText("Results :",85,845, mypaint);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    mypaint.setColor(Color.BLACK);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Compressibility Factor",110,875, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    // Copied from the result fields' text, so the PDF carries the screen's
                    // formatting (NaN included) and the units selected at the time of export.
                    canvas.drawText(aga8Zresult.getEditText().getText().toString(),450,875, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Molar Mass",110,900, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8mmresult.getEditText().getText().toString(),450,900, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(textaga8mmresultunit,470,900, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Molar Density",110,925, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8Dresult.getEditText().getText().toString(),450,925, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(textaga8Dresultunit,470,925, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Relative Density",110,950, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8relativeD.getEditText().getText().toString(),450,950, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Mixture Ideal Gross Molar Heating Value",110,975, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8molarHvresult.getEditText().getText().toString(),520,975, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    // Fixed unit text, because this value is shown only in kJ/mol.
                    canvas.drawText("Kj/mol @ 25 C",540,975, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Hydrocarbons  Ideal Gross Molar Heating Value",110,1000, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8HCHresult.getEditText().getText().toString(),650,1000, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Kj/mol @ 25 C",670,1000, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Equivalent Hydrocarbon Mole Fraction",110,1025, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8HCmfresult.getEditText().getText().toString(),450,1025, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Nitrogen Mole Fraction",110,1050, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8Nmfresult.getEditText().getText().toString(),450,1050, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Co2 Mole Fraction",110,1075, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8Co2mfresult.getEditText().getText().toString(),450,1075, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Volumetric Heating Value",110,1100, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8HvRefresult.getEditText().getText().toString(),450,1100, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    // MJ/m3 follows from kJ/mol times mol/l, as computed in aga8calcfunc.
                    canvas.drawText("MJ/m3 @ base Temperature",470,1100, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Method 2 Molar Density",110,1125, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8method2molarD.getEditText().getText().toString(),450,1125, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(textaga8_Dmethod2_resultunit,470,1125, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Method 2 Volumetric Heating Value",110,1150, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8method2Hv2.getEditText().getText().toString(),550,1150, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("MJ/m3 @ base Temperature",570,1150, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Method 1 Molar Density",110,1175, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8method1molarDresult.getEditText().getText().toString(),450,1175, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(textaga8_Dmethod1_resultunit,470,1175, mypaint);

                    // Footer rule near the bottom of the 1485-unit page, with the footer text
                    // below it at size 12.
                    canvas.drawLine(15,1410,1050-15,1410,mypaint);

                    mypaint.setTextSize(12);

                    canvas.drawText("Generated By Gas Flow Calculations For Android", 50, 1435, mypaint);
                    canvas.drawText("Powered By Alex Morgan", 50, 1455, mypaint);

                    // The page must be finished before alterDocument calls writeTo; no further
                    // page is started.
                    myPdfDocument.finishPage(myPage);

                    // For example, site "North Yard" gives
                    // AGA8_Gross_NorthYard_<ddMMyy>_<HHmmss>.pdf. Only spaces are removed from the
                    // site name; other characters pass through.
                    String pdffilename="AGA8_Gross_"+ sitename.replace(" ","") +"_"+mydateFormate.format(mydate).replace("/","")+"_"+mytimeFormat.format(mydate).replace(":","")+".pdf";

                    // Only the name is suggested here; nothing is written until onActivityResult
                    // receives the chosen document.
                    createFile(pdffilename);

                    sitepopupdialog.dismiss();

                }
                else{

                    popupsitename.setError("Enter Site Name");
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sitepopupdialog.dismiss();
            }
        });

    }

    /**
     * Opens the system create-document picker for a PDF with the suggested title.
     * CATEGORY_OPENABLE asks for a location that can be opened as a file descriptor, which
     * alterDocument needs.
     */
    private void createFile(String pdffilename) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_TITLE, pdffilename);
        // The result comes back through onActivityResult with request code CREATE_FILE.
        startActivityForResult(intent,CREATE_FILE);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // A cancelled picker (result not OK) or a null data intent leaves the report unsaved, with
        // no message.
        super.onActivityResult(reqCode, resultCode, data);

        if (reqCode == CREATE_FILE && resultCode == Activity.RESULT_OK)
            if (data != null) {
                Uri uri = data.getData();
                // The toast reports the outcome of the write; alterDocument returns false when
                // opening or writing throws.
                Toast.makeText(this, alterDocument(uri) ? "Saved Successfully" : "Not Saved", Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Opens the picked URI for writing, streams the finished PdfDocument into it and closes both
     * the stream and the descriptor. It returns true only when all of these steps ran without an
     * exception.
     */
    private boolean alterDocument(Uri uri) {
        try {
            // Mode "w" opens the document for writing.
            ParcelFileDescriptor pfd = getContentResolver().
                    openFileDescriptor(uri, "w");

            FileOutputStream fileOutputStream =
                    new FileOutputStream(pfd.getFileDescriptor());

            myPdfDocument.writeTo(fileOutputStream);

            fileOutputStream.close();
            pfd.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after a caught exception, once its stack trace has been printed, so the caller
        // shows "Not Saved".
        return false;
    }
}
