package com.IxsaLia.gasadvancedcalculations;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

/**
 * This class holds the AGA8 composition inputs, the save-composition popup and unit conversion
 * helpers. Unit labels are matched with String switches, which are case-sensitive and throw on a
 * null label.
 */
public class AGA8ZFactor extends AppCompatActivity implements AdapterView.OnItemSelectedListener, RecyclerViewAdapter.selecteditem {

    //ref's
    TextInputLayout aga8C1,aga8C2,aga8C3, aga8C4, aga8C5, aga8C6,aga8C7, aga8C8, aga8C9, aga8C10, aga8C11, aga8C12, aga8C13, aga8C14, aga8C15, aga8C16, aga8C17, aga8C18, aga8C19, aga8C20, aga8C21;

    /*----------------------------------AGA8Z FACTOR-----------------------------*/

    // normalises the mole fractions and returns aga8stepv times the mixture molar mass
    private double aga8dmethod(double aga8stepv, double aga8xC1, double aga8xC2, double aga8xC3, double aga8xC4,
                               double aga8xiC4,double aga8xC5,double aga8xiC5,double aga8xC6,double aga8xC7, double aga8xC8,double aga8xC9,
                               double aga8xC10,double aga8xC11,double aga8xC12,double aga8xC13,double aga8xC14,double aga8xC15,double aga8xC16,
                               double aga8xN2,double aga8xCO2,double aga8xO2){


        // MM[i] is paired with yi[i] by index only. Both arrays must keep 21 entries in the same
        // order, and the loops run from 0 to 20.
        double[] MM={16.043,28.0135,44.010,30.070,44.097,18.0153,34.082,2.0159,28.0100,31.9988,58.123,58.123,72.150,72.150,86.177,100.204,114.231,128.258,142.285,4.0026,39.948};
        double[] yi = new double[21];
        yi[0]= aga8xC1;
        yi[1]= aga8xC2;
        yi[2]= aga8xC3;
        yi[3]= aga8xC4;
        yi[4]= aga8xiC4;
        yi[5]= aga8xC5;
        yi[6]= aga8xiC5;
        yi[7]= aga8xC6;
        yi[8]= aga8xC7;
        yi[9]= aga8xC8;
        yi[10]= aga8xC9;
        yi[11]= aga8xC10;
        yi[12]= aga8xC11;
        yi[13]= aga8xC12;
        yi[14]= aga8xC13;
        yi[15]= aga8xC14;
        yi[16]= aga8xC15;
        yi[17]= aga8xC16;
        yi[18]= aga8xN2;
        yi[19]= aga8xCO2;
        yi[20]= aga8xO2;

        double M=0; double sum=0;

        // If every input is zero, sum is 0 and each yi becomes NaN, so the result is NaN.
        for(int i=0;i<=20;i++) {
            sum += yi[i];
        }
        // Dividing by the total means the inputs may be fractions or percentages. Example: 90 out
        // of a total of 100 becomes 0.9.
        for(int i=0;i<=20;i++) {
            yi[i]=yi[i]/sum;
        }
        // M is the mole-fraction-weighted sum of MM over the normalised composition.
        for(int i=0;i<=20;i++) {
            M+=yi[i]*MM[i];
        }


        return aga8stepv * M;
    }

    /**
     * Rankine and Fahrenheit are scaled by 5/9 after any offset. Example: 60 F gives (60 + 459.67)
     * * 5/9 = 288.71 K. An unknown label returns 0.
     */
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

    /**
     * Every unit is first brought to kPa and the final division by 1000 gives MPa. Example: 10
     * Barg becomes (10 + 1.01325) * 100 = 1101.325 kPa, which returns 1.101325 MPa. Labels are
     * matched case-sensitively ("Mpa", "Kpa"), and an unknown label returns 0.
     */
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

                // Gauge units add one standard atmosphere before scaling: 1.01325 bar here and
                // 14.6959 psi for Psig.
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
     * The save popup stores a named copy of the 21 composition fields exactly as typed, without
     * parsing them.
     */
    public void aga8showsavedialog(View view){
        final Dialog savepopupdialog=new Dialog(AGA8ZFactor.this);
        savepopupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        savepopupdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        savepopupdialog.setContentView(R.layout.save_composition_dialog);
        savepopupdialog.setCanceledOnTouchOutside(true);
        savepopupdialog.setCancelable(true);
        // findViewById on the dialog works here because setContentView has already been called.
        savepopupdialog.show();
        final TextInputLayout popupsavetitle=savepopupdialog.findViewById(R.id.popupsavetitle);
        final TextView savepopupsave=savepopupdialog.findViewById(R.id.savepopupsave);
        ImageView savepopupclose=savepopupdialog.findViewById(R.id.savepopupclose);
        TextView savepopupcancel=savepopupdialog.findViewById(R.id.savepopupcancel);

        savepopupsave.setOnClickListener(((v) -> {
            // A blank title keeps the dialog open with an error and saves nothing.
            if (popupsavetitle.getEditText().getText().toString().isEmpty()) {
                popupsavetitle.setError("enter title");
            } else {

                MyDatabaseHelper myDB=new MyDatabaseHelper(AGA8ZFactor.this);
                // The title comes first, then the texts of aga8C1 to aga8C21 in that order.
                // Reordering these arguments changes which value each position receives.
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
                savepopupdialog.dismiss();
            }
        }));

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
        double initialpressure=0;
        //initialstep
        switch (initialunit){
            case ("kgf/cm2"):
                initialpressure=(conversionvalue*(98066.5)) / 1000;break;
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
            case ("kgf/m2"):   //used as mmH2o conversions
            case ("mmH2O(con)"):
                initialpressure=(conversionvalue * 9.80665) / 1000;break;
            case ("inH2O(con)"):
                initialpressure=(conversionvalue * 249.08891) / 1000;break;
            case ("mmHg"):
                initialpressure=(conversionvalue * 133.3224) / 1000;break;
            case ("Torr"):
                // 101325 / 760 is the kPa value of one Torr times 1000, about 133.32 Pa.
                initialpressure=(conversionvalue * 101325 / 760) / 1000;break;
            case ("atm"):
                initialpressure=(conversionvalue * 101325) / 1000;break;
            case ("lbf/ft2"):
                initialpressure=(conversionvalue * 47.88025898) / 1000;break;
            case ("mbar"):
                // 1 mbar is 0.1 kPa, so this divides by 10.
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
                // The inch-based factor is divided by 25.4 to give a per-millimetre value. The
                // output branch multiplies by 25.4 to undo it.
                initialpressure=(conversionvalue * 248.84 / 25.4) / 1000;break;
            case ("inH2O@39.2°F"):
                initialpressure=(conversionvalue * 249.082) / 1000;break;
            case ("inHg(con)"):
                initialpressure=(conversionvalue * 3386.389) / 1000;break;
            case ("ftH2O(con)"):
                initialpressure=(conversionvalue * 2989.06692) / 1000;break;
        }
        switch (initialmode) {
            case "gauge":
                initialpressure=initialpressure + 101.325;
                break;
        }

        switch (finalmode) {
            case "gauge":
                initialpressure=initialpressure - 101.325;
                break;
        }

        //ultimate return step for pressure
        switch (finalunit){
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
        return 0;
    }
    /*convert temperature (through Kelvin)*/
    private static double temperature(double conversionvalue,String initialunit,String finalunit) {

                                            //initialSTEP
        double initialtemperature=0;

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
            case("°F"):
                return ((initialtemperature * 1.8) - 459.67);
            case "°C":
                return (initialtemperature - 273.15);
            case "R":
                return (initialtemperature * 1.8);
            case "K":
                return initialtemperature;
        }
        return 0;
    }

    /**
     * Every conversion passes through kg/mol. g/mol and Kg/kmol are numerically equal, so they
     * share branches. Example: 16.043 g/mol gives 0.016043 kg/mol.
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



}
