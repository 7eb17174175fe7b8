package com.IxsaLia.gasadvancedcalculations;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Computes Z, molar density, mass density and molar mass at the entered conditions. It also
 * computes Z and the densities at the selected base condition.
 */
@SuppressWarnings("ALL")
public class AGA8ZFactor extends AppCompatActivity implements AdapterView.OnItemSelectedListener ,RecyclerViewAdapter.selecteditem{

    TextInputLayout aga8T;
    TextInputLayout aga8P;

    double aga8convertedT;
    double aga8convertedP;
    String textaga8Tunit;
    String textaga8Punit;
    String textaga8Punittype;

    //Defines the layout for gas composition
    TextInputLayout aga8C1;
    TextInputLayout aga8C2;
    TextInputLayout aga8C3;
    TextInputLayout aga8C4;
    TextInputLayout aga8C5;
    TextInputLayout aga8C6;
    TextInputLayout aga8C7;
    TextInputLayout aga8C8;
    TextInputLayout aga8C9;
    TextInputLayout aga8C10;

    TextInputLayout aga8C11;
    TextInputLayout aga8C12;
    TextInputLayout aga8C13;
    TextInputLayout aga8C14;
    TextInputLayout aga8C15;
    TextInputLayout aga8C16;
    TextInputLayout aga8C17;
    TextInputLayout aga8C18;
    TextInputLayout aga8C19;
    TextInputLayout aga8C20;
    TextInputLayout aga8C21;


    //Output layouts
    TextInputLayout aga8Zresult;
    TextInputLayout aga8Drresult;
    TextInputLayout aga8Dresult;
    TextInputLayout aga8Mmassresult;
    TextInputLayout aga8Zbaseresult;
    TextInputLayout aga8Dbaseresult;
    TextInputLayout aga8Drbaseresult;
    TextInputLayout aga8Zsuperresult;

    String textaga8Drresultunit;
    String textaga8Dresultunit;
    String textaga8Mmassresultunit;
    String textaga8Drbaseresultunit;
    String textaga8Dbaseresultunit;
    String textbasecondition;

    /**
     * DRf and DRbase are in kmol/m3, and Df and Dbase are in kg/m3, before conversion to the
     * display units.
     */
    double DRf;
    double Df;
    double DRbase;
    double Dbase;

    /**
     * Set to 1 only after a complete calculation. Invalid input and clearing set it back to 0.
     */
    int testcalculate = 0;


    /**
     * Every validator is joined with the non-short-circuit | so each one runs and checks its own
     * field. This holds even after an earlier one has already failed.
     */
    public void aga8calculatefunction(View view)
    {
        //Check if input is valid
        if ((!aga8Pvalid() | !aga8Tvalid()) | (!aga8C1valid() | !aga8C2valid() | !aga8C3valid() |!aga8C4valid() |!aga8C5valid() | !aga8C6valid()
                | !aga8C7valid() | !aga8C8valid() | !aga8C9valid() | !aga8C10valid() | !aga8C11valid() | !aga8C12valid() | !aga8C13valid() | !aga8C14valid() | !aga8C15valid() | !aga8C16valid() | !aga8C17valid() | !aga8C18valid() | !aga8C19valid() | !aga8C20valid() | !aga8C21valid()))
        {
            // Marks the screen as not calculated, so a failed attempt does not leave the earlier
            // flag set.
            testcalculate = 0;
            return;
        }

        //Temperature and pressure conversion
        aga8convertedT = temperature(Double.parseDouble(aga8T.getEditText().getText().toString()),textaga8Tunit,"K");
        // Pressure goes to absolute MPa and temperature to K, so that P/(T*Z*0.00831451) gives
        // kmol/m3 with R in MPa·m3/(kmol·K). For example, 0.101325 MPa, 288.15 K and Z=1 give
        // about 0.04229 kmol/m3.
        aga8convertedP = pressure(Double.parseDouble(aga8P.getEditText().getText().toString()),textaga8Punit,textaga8Punittype,"MPa","absolute");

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
        // The sum is rounded to 13 decimals before comparing, so floating-point error from adding
        // 21 fractions does not trigger the warning.
        DecimalFormat check = new DecimalFormat("#.#############");

        check.setRoundingMode(RoundingMode.HALF_UP);
        double verifying = Double.parseDouble(check.format(sumofallcomposition));
        // A sum other than 1 or 100 only raises a toast. The calculation still goes on with the
        // values as entered.
        if (verifying ==1 || verifying == 100){}
        else
        {
            Toast.makeText(this,"composition sum is " + check.format(sumofallcomposition) + " not equal 1 !!",Toast.LENGTH_LONG).show();
        }
        // Shows up to 13 decimals and drops trailing zeros.
        DecimalFormat df = new DecimalFormat("#.#############");
        df.setRoundingMode(RoundingMode.HALF_UP);


        //Calling z method
        double zfactorfromaga8 = aga8zmethod(aga8convertedP,aga8convertedT,
                x1,x2,x3,x4,x5,x6,x7,x8,x9,x10, x11, x12, x13, x14, x15, x16, x17,
                x18, x19, x20, x21);


        //Getting rho and molar density
        DRf = aga8convertedP/(aga8convertedT*zfactorfromaga8*0.00831451);
        // Df is in kg/m3 and is derived from the molar density DRf together with the composition.
        Df = aga8dmethod(DRf,
                x1,x2,x3,x4,x5,x6,x7,x8,x9,x10, x11, x12, x13, x14, x15, x16, x17,
                x18, x19, x20, x21);

        //Result Conversion
        double aga8Drresultfactorial = molardensity(DRf,"kmol/m3",textaga8Drresultunit);
        double aga8Dresultfactorial = density(Df,"kg/m3",textaga8Dresultunit);
        // Mass density over molar density gives molar mass: (kg/m3)/(kmol/m3) = kg/kmol.
        double aga8mmassfactorial = molarweight(Df/DRf,"Kg/kmol",textaga8Mmassresultunit);

        aga8Zresult.getEditText().setText(String.valueOf(df.format(zfactorfromaga8)));
        aga8Drresult.getEditText().setText(String.valueOf(df.format(aga8Drresultfactorial)));
        aga8Dresult.getEditText().setText(String.valueOf(df.format(aga8Dresultfactorial)));
        aga8Mmassresult.getEditText().setText(String.valueOf(df.format(aga8mmassfactorial)));

        // Base T and P stay 0 unless textbasecondition matches one of the three labels below
        // exactly, character for character.
        double zfactorofbase = 0;
        double pressureatbasecondition = 0;
        double temperatureatbasecondition = 0;

        //Pick temperature and pressure of the selected base condition
        //1.01325 bar/15 C
        if (textbasecondition.equals("1.01325 bar/15 C"))
        {
            // 15 C = 288.15 K, and 1.01325 bar = 0.101325 MPa.
            temperatureatbasecondition = 288.15;
            pressureatbasecondition = 0.101325;
        }
        //14.696 psi/60 F
        else if (textbasecondition.equals("14.696 psi/60 F"))
        {
            // 60 F = (60-32)*5/9 + 273.15 = 288.7056 K.
            temperatureatbasecondition = 288.7055555555556;
            // 14.696 psi expressed in MPa.
            pressureatbasecondition  = 0.1013253531338400000;
        }
        //14.7 psi/60 F
        else if (textbasecondition.equals("14.7 psi/60 F"))
        {
            temperatureatbasecondition = 288.7055555555556;
            // 14.7 psi expressed in MPa, slightly above the 14.696 psi condition.
            pressureatbasecondition  = 0.1013529321630000000;
        }


        //Calling Z factor at specific base condition
        zfactorofbase = aga8zmethod(pressureatbasecondition,temperatureatbasecondition,
                x1,x2,x3,x4,x5,x6,x7,x8,x9,x10, x11, x12, x13, x14, x15, x16, x17,
                x18, x19, x20,x21);


        //Base condition
        DRbase = pressureatbasecondition/(temperatureatbasecondition*zfactorofbase*0.00831451);
        Dbase = aga8dmethod(DRbase,
                x1,x2,x3,x4,x5,x6,x7,x8,x9,x10, x11, x12, x13, x14, x15, x16, x17,
                x18, x19, x20, x21);

        //Base Result Conversion
        double aga8base_Drresultfactorial = molardensity(DRbase,"kmol/m3",textaga8Drbaseresultunit);
        double aga8base_Dresultfactorial = density(Dbase,"kg/m3",textaga8Dbaseresultunit);
        aga8Zbaseresult.getEditText().setText(String.valueOf(df.format(zfactorofbase)));
        aga8Dbaseresult.getEditText().setText(String.valueOf(df.format(aga8base_Dresultfactorial)));
        aga8Drbaseresult.getEditText().setText(String.valueOf(df.format(aga8base_Drresultfactorial)));
        // Reported as sqrt(Zbase/Z). For example, Zbase 0.998 and Z 0.9 give sqrt(1.10889), about
        // 1.0530.
        aga8Zsuperresult.getEditText().setText((String.valueOf(df.format(Math.sqrt(zfactorofbase/zfactorfromaga8)))));

        //App status is calculated .
        testcalculate = 1;
        //Store all the value .
        storecalcdata();
    }
    /**
     * Clears only the 21 composition fields. Temperature, pressure and results are kept, but the
     * calculated flag is reset.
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
        testcalculate = 0;
    }
    /**
     * These defaults add up to exactly 1.0000, so a calculation with them raises no sum warning.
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



}
