/*
 * Computes how fast a pig travels through a gas pipeline and how long it takes to pass, from pig,
 * pipe and gas inputs typed into text fields, each with a unit spinner. Every spinner reports its
 * chosen label to onItemSelected, which stores it in a String field and shows or hides inputs for
 * the chosen drive type. pigcalculate runs all validators, converts inputs to common base units
 * (kPa, K, m, kg, m3/day), derives the gas velocity and the velocity lost to pig friction, and
 * writes time and speed through the output-unit converters. The results pig_t and pig_v stay in
 * fields, so a later change of output unit redisplays them without recalculating, gated by
 * testcalculate. A reusable dialog offers an upgrade link to a store listing.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The activity is the listener for every unit spinner and for the drive-type spinner, so a single
 * onItemSelected serves all of them and tells them apart by view id.
 */
public class PigTimeActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener{

    ImageView pigback , pigupgrade , popupclose;
    TextView popupupgrade , popupcancel;
    Spinner pigdunit , pigmunit , pigp1unit , pigp2unit , pigqvunit , pigpbaseunit , pigtbaseunit , pigtavgunit ,
            pigtunit , pigvunit , pigdrivetype , pigpipelunit , pigpipedunit;

    TextInputLayout pigd , pigm , pigfriction , pigqv , pigpbase , pigtbase , pigp1 , pigp2 , pigtavg , pigz , pigg , pigt ,
            pigv , pigpipel , pigpiped , pigepipe;

    /**
     * Working values of the last calculation. Inside pigcalculate, piped is in millimetres until
     * the gas velocity is found and in metres after; pipel is in kilometres, pressures in kPa,
     * temperatures in kelvin and qv in m3/day; pig_t ends in seconds and pig_v in m/s.
     */
    double pig_d , pig_m , pig_f , qv , pbase , tbase , p1 , p2 , tavg , z , g , pig_t , pig_v , k , cd , gas_v , vd , piped , pipel , pipee;

    /**
     * Set to 1 after a calculation in which the pig can move and to 0 when it cannot;
     * onItemSelected redisplays pig_t and pig_v only while it is 1.
     */
    double testcalculate = 0;

    /**
     * Current label of each spinner, set in onItemSelected. The converters match these labels
     * exactly, and a label a converter does not list makes it return 0.
     */
    String textpigdrivetype , textpigdunit , textpigmunit , textpigpbaseunit , textpigtbaseunit , textpigp1unit ,
            textpigp2unit , textpigqvunit , textpigtavgunit , textpigtunit , textpigvunit , textpigdensityunit , textpigpipedunit , textpigpipelunit;

    /**
     * Created once in onCreate and reused by every showupgradepopup call.
     */
    Dialog upgradedialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init finds every view by id in it.
        setContentView(R.layout.activity_pig_time);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        init();



        //back button
        pigback = findViewById(R.id.pigback);
        pigback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //Upgrade button
        upgradedialog =new Dialog(this);
        pigupgrade=findViewById(R.id.pigupgrade);
        pigupgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showupgradepopup();
            }
        });

    }

    //showupgrade method
    public void showupgradepopup(){
        // The content is set and the dialog shown before the three lookups below, and their
        // listeners are attached again on each call.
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
                // Opens the listing in the store app through the market scheme; if no installed
                // activity handles that, ActivityNotFoundException sends the same listing to the
                // web store address instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                            + "com.IxsaLia.gasadvancedcalculationspro")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                            + "com.IxsaLia.gasadvancedcalculationspro")));
                }
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Only Spinners register this listener in init, so the cast holds; each of those spinners
        // has a branch below.
        Spinner spinner = (Spinner) adapterView;

        if (spinner.getId() == R.id.pigdriventype){
            textpigdrivetype = adapterView.getItemAtPosition(i).toString();
        }
        else if(spinner.getId() == R.id.pigpipeDunit){
            textpigpipedunit = adapterView.getItemAtPosition(i).toString();
        }
        else if(spinner.getId() == R.id.pigpipelunit){
            textpigpipelunit = adapterView.getItemAtPosition(i).toString();
        }
        else if(spinner.getId() == R.id.pigDunit){
            textpigdunit=adapterView.getItemAtPosition(i).toString();
        }
        else if(spinner.getId() == R.id.pigmunit){
            textpigmunit=adapterView.getItemAtPosition(i).toString();
        }
        else if(spinner.getId() == R.id.pigp1unit){
            textpigp1unit=adapterView.getItemAtPosition(i).toString();
        }
        else if(spinner.getId() == R.id.pigp2unit){
            textpigp2unit=adapterView.getItemAtPosition(i).toString();
        }
        else if(spinner.getId() == R.id.pigqvunit){
            textpigqvunit=adapterView.getItemAtPosition(i).toString();
        }
        else if(spinner.getId() == R.id.pigbasepunit){
            textpigpbaseunit=adapterView.getItemAtPosition(i).toString();
        }
        else if(spinner.getId() == R.id.pigbasetunit){
            textpigtbaseunit=adapterView.getItemAtPosition(i).toString();
        }
        else if(spinner.getId() == R.id.pigtavgunit){
            textpigtavgunit=adapterView.getItemAtPosition(i).toString();
        }
        else if(spinner.getId() == R.id.pigtunit){
            textpigtunit=adapterView.getItemAtPosition(i).toString();
        }
        else if(spinner.getId() == R.id.pigvunit){
            textpigvunit=adapterView.getItemAtPosition(i).toString();
        }

        // This runs after any spinner change, not only the drive type. Flow Injection shows the
        // flow-rate input and hides efficiency and downstream pressure; Pressure Injection does
        // the reverse, because the flow is then computed from those two. Any other label leaves
        // visibility unchanged.
        switch (textpigdrivetype){
            case "Flow Injection":
                pigqv.setVisibility(View.VISIBLE);
                pigqvunit.setVisibility(View.VISIBLE);
                pigepipe.setVisibility(View.GONE);
                pigp2.setVisibility(View.GONE);
                pigp2unit.setVisibility(View.GONE);

                break;

            case "Pressure Injection":
                pigqv.setVisibility(View.GONE);
                pigqvunit.setVisibility(View.GONE);
                pigepipe.setVisibility(View.VISIBLE);
                pigp2.setVisibility(View.VISIBLE);
                pigp2unit.setVisibility(View.VISIBLE);

                break;
        }

        // After a successful calculation, any spinner change rewrites both outputs from the stored
        // seconds and m/s values, e.g. pig_t 5000 s shows as 83.33… when Minute is chosen.
        if( testcalculate == 1 ) {
            pigt.getEditText().setText(String.valueOf((toutconverter(pig_t , textpigtunit))));
            pigv.getEditText().setText(String.valueOf((convertvelocittoout(pig_v , textpigvunit))));
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Validates, converts, computes and displays in one pass; the View parameter is not read.
     */
    public void pigcalculate(View view){

        // The non-short-circuit | calls every validator, so each bad field gets its error mark at
        // once instead of stopping at the first failure.
        if(!pigpipedvalid() | !pigpipelvalid() | !pigpipeevalid() | !pigmvalid() | !pigdvalid() |
                !pigfvalid() | !pigqvvalid() | !pigp1valid() | !pigp2valid() | !pigpbasevalid() |
                !pigtbasevalid() | !pigtavgvalid() | !piggvalid() | !pigzvalid()){
            return;
        }

        // The pipe diameter is turned into millimetres and the pipe length into kilometres, the
        // units the flow and gas-velocity formulas below expect; e.g. 0.3 m becomes 300 and 20000
        // m becomes 20.
        piped = 1000 * convertDtometer(Double.parseDouble(pigpiped.getEditText().getText().toString()) , textpigpipedunit);
        pipel = convertDtometer(Double.parseDouble(pigpipel.getEditText().getText().toString()) , textpigpipelunit ) / 1000 ;
        pig_d = convertDtometer(Double.parseDouble(pigd.getEditText().getText().toString()) , textpigdunit);
        pig_m = convertmasstokg(Double.parseDouble(pigm.getEditText().getText().toString()) , textpigmunit);
        pbase = pconverttokpa(Double.parseDouble(pigpbase.getEditText().getText().toString()) , textpigpbaseunit);
        p1 = pconverttokpa(Double.parseDouble(pigp1.getEditText().getText().toString()) , textpigp1unit);
        tbase = convertTtoKelvin(Double.parseDouble(pigtbase.getEditText().getText().toString()) , textpigtbaseunit);
        tavg = convertTtoKelvin(Double.parseDouble(pigtavg.getEditText().getText().toString()) , textpigtavgunit);
        // z, friction and gas gravity are unitless and were already limited to the range 0 to 1 by
        // their validators.
        z = Double.parseDouble(pigz.getEditText().getText().toString());
        pig_f = Double.parseDouble(pigfriction.getEditText().getText().toString());
        g = Double.parseDouble(pigg.getEditText().getText().toString());

        //get Qv in S.c in m3/day of Gas
        switch (textpigdrivetype){
            case "Flow Injection":
                qv = convertqvtom3day(Double.parseDouble(pigqv.getEditText().getText().toString()) , textpigqvunit);
                break;

            // The flow is derived from p1 and p2, the efficiency pipee, the base conditions,
            // gravity, average temperature, z, length in km and diameter in mm, each with a fixed
            // exponent; pipee and p2 are read only in this case.
            case "Pressure Injection":
                pipee = Double.parseDouble(pigepipe.getEditText().getText().toString());
                p2 = pconverttokpa(Double.parseDouble(pigp2.getEditText().getText().toString()) , textpigp2unit);
                qv = 0.0045965 * pipee * Math.pow((tbase / pbase) , 1.0788) *
                        Math.pow(((Math.pow(p1 , 2) - Math.pow(p2 , 2)) / (Math.pow(g , 0.8539) * tavg *
                                pipel * z)) , 0.5394) * (Math.pow(piped , 2.6182));
                break;

            // A drive-type label that matches neither case leaves qv at 0, which makes gas_v 0.
            default:
                qv = 0.0;
                break;
        }

        //GAS velocity
        gas_v =  (14.7349 * qv * pbase * z * tavg) / piped / piped / tbase / p1;

        //pipe diameter back from mm to m
        piped = piped / 1000 ;

        // gas_v above scales the base-condition flow to line conditions by pbase·z·tavg/(tbase·p1)
        // and divides by the squared diameter in mm. piped is back in metres here, so k is the
        // pig-to-pipe diameter ratio, never above 1 because pigdvalid rejects a larger pig.
        k = (pig_d / piped);
        // cd = 4k⁴/(1−k²)²; e.g. k = 0.5 gives 0.25/0.5625 ≈ 0.444, and it grows steeply as the
        // pig nears the full bore.
        cd = (4 * Math.pow(k , 4)) / (Math.pow((1 - Math.pow(k , 2)) , 2));

        //Convert Pig Diameter to m , Pipe Diameter to m . V = velocity(m/s) , p=Pressure(kpa), t=Temperature(K),g=Gas Gravity
        vd = Math.pow(((2 * pig_f * pig_m * 9.8) / (cd) / (((28.94 * g) * p1 / z) / 8.314 / tavg))
                /((Math.PI * piped * piped) / 4) , 0.5);

        //Speed of Pig (m/s)
        pig_v = gas_v - vd;

        //Passing Time
        pig_t = (1000 * pipel) / pig_v;

        // vd is the square root of the friction term 2·f·m·9.8 divided by cd, by a gas density
        // built from gravity, p1, z and tavg, and by the pipe area. pig_v = gas_v − vd and pig_t =
        // 1000·pipel/pig_v are already set at this point; e.g. 20 km at 4 m/s gives 5000 s. When
        // vd reaches gas_v, the pig speed would be zero or negative.
        if (vd >= gas_v){
            pigt.setError("Please Check Inputs");
            pigv.setError("Please Check Inputs");
            pigt.getEditText().setText("please Check inputs");
            pigv.getEditText().setText("0");
            Toast.makeText(getApplicationContext() , "Please check your Pig Data , This Pig Can't Move in this Pipe" , Toast.LENGTH_LONG).show();
            // Clearing the flag stops later spinner changes from overwriting this error text with
            // stored results.
            testcalculate = 0;
        }
        else {
            pigt.setError(null);
            pigv.setError(null);
            // Both results go through the chosen display units; they are stored in seconds and
            // m/s.
            pigt.getEditText().setText(String.valueOf((toutconverter(pig_t , textpigtunit))));
            pigv.getEditText().setText(String.valueOf(convertvelocittoout(pig_v , textpigvunit)));
            testcalculate = 1;
        }

    }



    //Error Detect Actions

    private boolean pigpipedvalid(){
        // The field is marked and false returned when the text is not a number or is negative;
        // zero passes. Most validators below follow this pattern.
        String inputforcheck = pigpiped.getEditText().getText().toString();

        if (!NumberText.isnumber(inputforcheck) || Double.parseDouble(inputforcheck) < 0 ){
            pigpiped.setError("!");
            return false;
        }
        pigpiped.setError(null);
        return true;
    }

    private boolean pigpipelvalid(){
        String inputforcheck = pigpipel.getEditText().getText().toString();

        if (!NumberText.isnumber(inputforcheck) || Double.parseDouble(inputforcheck) < 0 ){
            pigpipel.setError("!");
            return false;
        }
        pigpipel.setError(null);
        return true;
    }

    private boolean pigdvalid(){
        String inputforcheck = pigd.getEditText().getText().toString();

        if (!NumberText.isnumber(inputforcheck) || Double.parseDouble(inputforcheck) < 0 ){
            pigd.setError("!");
            return false;
        }
        // After its own check, the pig diameter is compared with the pipe diameter, both in
        // metres. The comparison is skipped when the pipe text is not a number, because
        // pigpipedvalid reports that case. Equal diameters pass.
        if (NumberText.isnumber(pigpiped.getEditText().getText().toString()) &&
                convertDtometer(Double.parseDouble(pigd.getEditText().getText().toString()) , textpigdunit) >
                convertDtometer(Double.parseDouble(pigpiped.getEditText().getText().toString()) , textpigpipedunit)){
            pigd.setError("Pig can't exceed pipe diameter");
            return false;
        }
        else{
            pigd.setError(null);
            return true;
        }

    }

    private boolean pigmvalid(){
        String inputforcheck = pigm.getEditText().getText().toString();

        if (!NumberText.isnumber(inputforcheck) || Double.parseDouble(inputforcheck) < 0){
            pigm.setError("!");
            return false;
        }
        pigm.setError(null);
        return true;
    }

    private boolean pigfvalid(){
        String inputforcheck = pigfriction.getEditText().getText().toString();

        // Friction must lie between 0 and 1, both ends included.
        if (!NumberText.isnumber(inputforcheck) || Double.parseDouble(inputforcheck) < 0 || Double.parseDouble(inputforcheck) > 1){
            pigfriction.setError("!");
            return false;
        }
        pigfriction.setError(null);
        return true;
    }

    private boolean pigpbasevalid(){
        String inputforcheck = pigpbase.getEditText().getText().toString();

        if (!NumberText.isnumber(inputforcheck) || Double.parseDouble(inputforcheck) < 0){
            pigpbase.setError("!");
            return false;
        }
        pigpbase.setError(null);
        return true;
    }

    private boolean pigp1valid(){
        String inputforcheck = pigp1.getEditText().getText().toString();

        if (!NumberText.isnumber(inputforcheck) || Double.parseDouble(inputforcheck) < 0){
            pigp1.setError("!");
            return false;
        }
        pigp1.setError(null);
        return true;
    }

    private boolean pigtbasevalid(){
        String inputforcheck = pigtbase.getEditText().getText().toString();

        // Only a number is required because Celsius and Fahrenheit readings may be negative.
        if (!NumberText.isnumber(inputforcheck)){
            pigtbase.setError("!");
            return false;
        }
        pigtbase.setError(null);
        return true;
    }

    private boolean pigtavgvalid(){
        String inputforcheck = pigtavg.getEditText().getText().toString();

        // As for base temperature, only a number is required, since Celsius and Fahrenheit
        // readings may be negative.
        if (!NumberText.isnumber(inputforcheck)){
            pigtavg.setError("!");
            return false;
        }
        pigtavg.setError(null);
        return true;
    }

    private boolean pigzvalid(){
        String inputforcheck = pigz.getEditText().getText().toString();

        // z is accepted only from 0 to 1 inclusive.
        if (!NumberText.isnumber(inputforcheck) || Double.parseDouble(inputforcheck) < 0 || Double.parseDouble(inputforcheck) > 1){
            pigz.setError("!");
            return false;
        }
        pigz.setError(null);
        return true;
    }

    private boolean piggvalid(){
        String inputforcheck = pigg.getEditText().getText().toString();

        // Gas gravity is accepted only from 0 to 1 inclusive.
        if (!NumberText.isnumber(inputforcheck) || Double.parseDouble(inputforcheck) < 0 || Double.parseDouble(inputforcheck) > 1){
            pigg.setError("!");
            return false;
        }
        pigg.setError(null);
        return true;
    }

    private boolean pigqvvalid(){
        String inputforcheck = pigqv.getEditText().getText().toString();

        // The flow rate is needed only in Flow Injection. In Pressure Injection any mark is
        // cleared and the field passes whatever it holds, so the hidden input cannot block a
        // calculation.
        if (textpigdrivetype.equals("Pressure Injection")){
            pigqv.setError(null);
            return true;
        }
        else if (!NumberText.isnumber(inputforcheck) || Double.parseDouble(inputforcheck) < 0 ){
            pigqv.setError("!");
            return false;
        }
        pigqv.setError(null);
        return true;
    }

    private boolean pigpipeevalid(){
        String inputforcheck = pigepipe.getEditText().getText().toString();

        // Efficiency is checked only in Pressure Injection and must lie between 0 and 1; in other
        // modes it passes with its mark cleared.
        if (textpigdrivetype.equals("Pressure Injection")){
            if (!NumberText.isnumber(inputforcheck) || Double.parseDouble(inputforcheck) < 0 || Double.parseDouble(inputforcheck) > 1){
                pigepipe.setError("!");
                return false;
            }
            pigepipe.setError(null);
            return true;
        }

        pigepipe.setError(null);
        return true;
    }

    private boolean pigp2valid(){
        String inputforcheck = pigp2.getEditText().getText().toString();
        // Downstream pressure is checked only in Pressure Injection, where it must be a
        // non-negative number; in other modes it passes.
        if (textpigdrivetype.equals("Pressure Injection")){
            if (!NumberText.isnumber(inputforcheck) || Double.parseDouble(inputforcheck) < 0){
                pigp2.setError("!");
                return false;
            }
            pigp2.setError(null);
            return true;
        }

        pigp2.setError(null);
        return true;
    }

    //start Conversion Actions

    private double pconverttokpa(double number , String unit){
        double converted_p = 0;
        // Absolute units are scaled directly. The gauge units Barg and Psig first add one
        // atmosphere in their own unit, e.g. 1 Barg becomes (1 + 1.01325)·100 = 201.325 kPa. An
        // unlisted label returns 0.
        switch (unit){
            case "Kpa":
                converted_p = number;
                break;
            case "atm":
                converted_p = number * 101.325;
                break;
            case "Bara":
                converted_p = number * 100;
                break;
            case "Barg":
                converted_p = (number + 1.01325) * 100;
                break;
            case "Psia":
                converted_p = (number * 6.89475729);
                break;
            case "Psig":
                converted_p = (number + 14.6959) * 6.89475729;
                break;
            case "Kg/cm2":
                converted_p = (number * 98.0665);
                break;
            case "Mpa":
                converted_p = (number * 1000);
                break;
            case "mmHg":
                converted_p = (number * 0.133322368);
                break;
            case "mmH2o":
                converted_p = (number * 0.00980665);
                break;
        }
        return converted_p;
    }

    private double convertTtoKelvin(double number , String unit){
        double converted_t = 0;

        switch (unit) {
            case "C":
                converted_t = number + 273.15;
                break;
            // F has no break: after 459.67 is added it falls into the R case, e.g. 32 F → 491.67 →
            // ·5/9 = 273.15 K.
            case "F":
                number = number + 459.67;
            case "R":
                converted_t = (number * 5) / 9;
                break;
            case "K":
                converted_t = number;
                break;
        }
        return converted_t;
    }

    private double convertDtometer(double number , String unit){
        double converted_d = 0;

        // Converts to metres; In is multiplied by 2.54/100, e.g. 10 in → 0.254 m, and each mile
        // counts as 1609.344 m. An unlisted label gives 0.
        switch (unit){
            case "M":
                converted_d = number;
                break;
            case "Cm":
                converted_d = number / 100;
                break;
            case "Mm":
                converted_d = number / 1000;
                break;
            case "In":
                converted_d = number / 100 * 2.54;
                break;
            case "Feet":
                converted_d = number * 0.3048;
                break;
            case "Km":
                converted_d = number * 1000;
                break;
            case "Miles":
                converted_d = number * 1000 * 1.609344;
                break;
        }

        return  converted_d;
    }

    private  double convertqvtom3day(double qv , String unit){
        double converted_qv = 0;

        // Hourly rates are multiplied by 24 and cubic feet are divided by 35.314667 per m3, e.g.
        // 100 ft3/hour → 2400/35.314667 ≈ 67.96 m3/day.
        switch (unit){
            case "m3/day":
                converted_qv = qv;
                break;
            case "m3/hour":
                converted_qv = qv * 24;
                break;
            case "ft3/day":
                converted_qv = qv / 35.314667;
                break;
            case "ft3/hour":
                converted_qv = (qv * 24) / 35.314667;
                break;
        }
        return converted_qv;
    }

    private double convertmasstokg(double mass , String unit){
        double coverted_mass = 0;

        // Ib is divided by 2.2046226 per kilogram, e.g. 22.046226 Ib → 10 kg; any other label
        // gives 0.
        switch (unit){
            case "Kg":
                coverted_mass = mass;
                break;
            case "Ib":
                coverted_mass = mass / 2.2046226;
                break;
        }

        return coverted_mass;
    }

    private double toutconverter(double d_s , String unit ){
        double ans = 0;

        // Turns seconds into the chosen display unit, e.g. 7200 s → 2 for Hour.
        switch (unit){
            case "Second":
                ans = d_s;
                break;
            case "Minute":
                ans = d_s / 60;
                break;
            case "Hour":
                ans = d_s / 3600;
                break;
        }

        return ans;
    }

    private double convertvelocittoout(double vel_ms , String units){
        double answer = 0 ;

        // Only the "m/s" label returns the velocity; any other label yields 0.
        switch (units){
            case "m/s":
                answer = vel_ms;
                break;
        }

        return answer;
    }
    //end Conversion Actions

    public void init(){
        // Called from onCreate after the layout is set. The drive type and every unit spinner get
        // this activity as listener; friction, z, gravity and efficiency have no unit spinner
        // because they are unitless.
        pigdrivetype = findViewById(R.id.pigdriventype);
        pigdrivetype.setOnItemSelectedListener(this);

        //Pipe diameter and length
        pigpiped = findViewById(R.id.pigpipeD);
        pigpipedunit = findViewById(R.id.pigpipeDunit);
        pigpipedunit.setOnItemSelectedListener(this);

        pigpipel = findViewById(R.id.pigpipel);
        pigpipelunit = findViewById(R.id.pigpipelunit);
        pigpipelunit.setOnItemSelectedListener(this);

        pigepipe = findViewById(R.id.pigepipe);

        //Pig Diameter
        pigd = findViewById(R.id.pigD);
        pigdunit = findViewById(R.id.pigDunit);
        pigdunit.setOnItemSelectedListener(this);


        //Pig Mass
        pigm = findViewById(R.id.pigm);
        pigmunit = findViewById(R.id.pigmunit);
        pigmunit.setOnItemSelectedListener(this);


        //Friction
        pigfriction = findViewById(R.id.pigfriction);


        //Qv
        pigqv = findViewById(R.id.pigqv);
        pigqvunit = findViewById(R.id.pigqvunit);
        pigqvunit.setOnItemSelectedListener(this);

        pigpbase = findViewById(R.id.pigbasep);
        pigpbaseunit = findViewById(R.id.pigbasepunit);
        pigpbaseunit.setOnItemSelectedListener(this);


        pigtbase = findViewById(R.id.pigbaset);
        pigtbaseunit = findViewById(R.id.pigbasetunit);
        pigtbaseunit.setOnItemSelectedListener(this);

        pigp1 = findViewById(R.id.pigp1);
        pigp1unit = findViewById(R.id.pigp1unit);
        pigp1unit.setOnItemSelectedListener(this);

        //Pressure Injection
        pigp2 = findViewById(R.id.pigp2);
        pigp2unit = findViewById(R.id.pigp2unit);
        pigp2unit.setOnItemSelectedListener(this);




        pigtavg = findViewById(R.id.pigtavg);
        pigtavgunit = findViewById(R.id.pigtavgunit);
        pigtavgunit.setOnItemSelectedListener(this);


        //Z
        pigz = findViewById(R.id.pigz);


        //Gas Gravity
        pigg = findViewById(R.id.pigg);


        //Velocity
        pigv = findViewById(R.id.pigv);
        pigvunit = findViewById(R.id.pigvunit);
        pigvunit.setOnItemSelectedListener(this);


        //Time
        pigt = findViewById(R.id.pigt);
        pigtunit = findViewById(R.id.pigtunit);
        pigtunit.setOnItemSelectedListener(this);


    }
}
