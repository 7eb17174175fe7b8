package com.IxsaLia.gasadvancedcalculations;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds static unit converters that each pass a value through one base unit, plus the report
 * export flow.
 */
public class AGA8GrossActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, RecyclerViewAdapter.selecteditem {
    /**
     * Gate for exportreport: only the value 1 allows a report. It starts at 0.
     */
    int testcalculate = 0;

    /**
     * Converts pressure through kPa: source unit to kPa, then the gauge/absolute offset, then kPa
     * to the target unit. The offsets are in kPa, so they must stay between the two unit switches.
     * An unknown unit in either unit switch makes the result 0. An unknown type1 or type2 leaves
     * the value unchanged.
     */
    private static double pressure(double value, String from, String type1, String to, String type2) {
         switch (from) {
            case "Pa": value = value/1000; break;                             //converted to KPa
            case "KPa":  break;           //as it is KPa
            case "bar":  value = value * 100;break;                           //converted to KPa
            // 1 Torr is 101325/760 Pa, about 133.322 Pa, then divided by 1000 for kPa.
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
            // This is the inch factor spread over 25.4 mm: 248.84 / 25.4 ≈ 9.797 Pa per mmH2O.
            case "mmH2O@60°F": value = value * 248.84 / 25.4;value = value/1000;break;                 //converted to KPa
            case "inH2O@60°F": value = value * 248.84;value = value/1000;break;         //converted to KPa
            default:value = 0;
        }

         //the data is converted to to Kpa

        switch (type1) {   //Convert to absolute
            // Gauge input gets one standard atmosphere, 101.325 kPa, added to make it absolute.
            // Example: 10 psi gauge is 68.948 kPa + 101.325 = 170.273 kPa absolute, or 1.70273
            // bar.
            case "gauge": value = value + 101.325;   //conversion based on  Kpa
        }

        switch (type2) {   //Convert to gauge
            // Gauge output subtracts the same 101.325 kPa, so gauge in and gauge out cancel
            // exactly.
            case "gauge": value = value - 101.325; //conversion based on Kpa
        }

        switch (to) {

            case "Pa": value = value * 1000;break;                             //converted from KPa
            case "KPa":  break;           //as it is KPa
            case "bar":  value = value / 100;break;                             //converted from KPa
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
            // Inverse of the input factor: divide by 248.84, then multiply by 25.4.
            case "mmH2O@60°F": value = value / 248.84 * 25.4;value = value * 1000; break;                 //converted from KPa
            case "inH2O@60°F": value = value / 248.84;value = value * 1000;break;         //converted from KPa
            default:value = 0;
        }


        return value;
    }

    /**
     * Converts through kelvin. An unknown from-unit gives 0 K, so asking for °C then returns
     * -273.15 rather than 0. An unknown to-unit gives 0.
     */
    private static double temperature(double value, String from, String to) {

        switch (from) {
            case "R": value = value / 1.8; break;      //converted to K
            case "K": break;                              //K as K
            case "°C": value = value + 273.15; break; //converted to K
            // Example: 32 °F gives (32 + 459.67) / 1.8 = 273.15 K.
            case "°F": value = (value + 459.67) / 1.8; break;   //converted to K
            default: value = 0;
        }

        switch (to) {
            case "R": value = value * 1.8; break;                                //K converted to R
            case "K": break;                                                     //K as K
            case "°C": value = value - 273.15; break;        //K converted to °C
            case "°F": value = (value * 1.8) - 459.67; break;   //K converted to °F
            default: value = 0;
        }
        return value;
    }

    /**
     * Converts through kg/mol. g/mol and Kg/kmol are numerically equal, so they share a case.
     */
    private static double molarweight(double value, String from, String to) {
        switch (from) {             //converted to kg/mol
            case "kg/mol": break;
            case "g/mol":
            case "Kg/kmol":  value = value / 1000; break;
            case "Kg/Mmol":  value = value / 1000 / 1000; break;
            default: value = 0;

        }
        switch (to) {             //converted from kg/mol
            case "kg/mol": break;
            // Together with the next case this multiplies by 1E+6: 0.016043 kg/mol gives 16043
            // Kg/Mmol. The case order must be kept for this to work.
            case "Kg/Mmol":  value = value * 1000;   //falls through for the second factor
            case "g/mol":
            case "Kg/kmol": value = value * 1000; break;
            default: value = 0;
        }

        return value;
    }

    /**
     * Converts through mol/l. kmol/m3 equals mol/l, and Mmol/l equals kmol/cm3, so each group
     * shares one factor.
     */
    private static double molardensity(double value, String from, String to) {
        switch (from) {             //converted to mol/l
            case "Mmol/l":
            // 1 kmol/cm3 is 1000 mol/cm3, which is 1E+6 mol/l.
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
     * Converts through J/mol. kJ/kmol and MJ/Mmol both equal J/mol, so their factors cancel to 1.
     */
    private static double energypermole(double value, String from, String to) {
        switch (from) {             //converted to J/mol
            case "J/mol": break;

            case "kJ/mol":  value = value * 1000; break;
            case "J/kmol":  value = value / 1000; break;
            case "MJ/mol":  value = value * 1E+6; break;
            case "MJ/Mmol":  value = value * 1E+6 / 1E+6; break;
            // 1 kJ/Mmol is 1000 J per 1E+6 mol, which is 0.001 J/mol.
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
     * kJ/kmol.K equals J/mol.K, so that unit passes through unchanged in both directions.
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
     * Converts through m/s. 1 ft is exactly 0.3048 m, and 1 km/hr is 1/3.6 m/s.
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
     * Converts through K/Pa. A kelvin step equals a Celsius step, so each K unit pairs with its °C
     * unit under the same factor. Example: 1 K/bar is 1E-5 K/Pa.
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
     * Builds the report only when testcalculate is exactly 1. Users without a stored username are
     * first offered registration. Skipping registration still builds the report.
     */
    public void  exportreport() {
        if(testcalculate != 1 ){
            Toast.makeText(this, "Please Press Calculate First To perform the Calculations !!", Toast.LENGTH_SHORT).show();
        }else{
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);

            // A missing "username" key reads as "not registered", so users who never registered
            // also see the popup.
            if(pref.getString("username","not registered").equals("not registered")){

                Dialog joinpopupdialog = new Dialog(this);

                // The transparent window background means only the popup layout's own background
                // shows, at full width.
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
                        // Dismissed first so the popup is not still open when the user returns
                        // from login.
                        joinpopupdialog.dismiss();
                        startActivity(new Intent(AGA8GrossActivity.this, LoginSignupActivity.class));

                    }
                });

                joinSkipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        joinpopupdialog.dismiss();
                        pdffunc();   //pdf  functionality

                    }
                });

                // Closing only dismisses the popup, and no report is produced.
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
    }
