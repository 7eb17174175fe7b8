/*
 * Computes a time value from two pressures, two diameters and a length, each typed into a field
 * with its own unit spinner, and shows the result in seconds, minutes or hours. The spinner
 * callback stores the chosen unit labels. ventcalculate validates every input, converts diameters
 * to meters, length to kilometers and pressures to MPa, applies t = 0.38·D²/d²·l·(p1−p2) and
 * writes t in the selected time unit. The validators and converters switch on the stored labels,
 * so the spinners must report a selection before a calculation runs.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.app.Dialog;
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The class is its own spinner listener, so one onItemSelected serves all six unit selectors and
 * tells them apart by view id.
 */
public class VentTimeActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    Spinner spinnerp1,spinnerp2,spinnerD,spinnerd,spinnerl,spinnert;
    TextInputLayout ventp1,ventp2,ventD,ventd,ventl,ventt;
    ImageView ventback,ventupgrade;
    ImageView popupclose;
    TextView popupupgrade,popupcancel;
    Dialog upgradedialog;

    /**
     * Converted inputs and the last result: D and d in meters, l in kilometers, p1 and p2 in MPa,
     * and t in minutes as ventcalculate produces it.
     */
    double p1,p2,l,D,d,t;
    /**
     * Unit labels copied from the spinners; each stays null until its spinner reports a selection.
     */
    String textp2,textP1,textD,textd,textl,textt;
    /**
     * Set to 1.0 after the first successful calculation; until then a unit change writes nothing
     * into the result field.
     */
    double testcalulate=0.0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_vent_time);
        // init resolves views by id, so it has to run after setContentView has inflated the
        // layout.
        init();
        ventback=findViewById(R.id.ventback);
        ventback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Built once here and reused by every showupgradepopup call.
        upgradedialog=new Dialog(VentTimeActivity.this);
        ventupgrade=findViewById(R.id.ventupgrade);
        ventupgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showupgradepopup();
            }
        });

    }

    public void showupgradepopup() {

        // Content is set again on each call, so the popup views are looked up and their listeners
        // rebound every time the popup opens.
        upgradedialog.setContentView(R.layout.upgrade_pop_up);
        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        upgradedialog.show();

        popupclose = upgradedialog.findViewById(R.id.closepopup);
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
                try {
                    // The market: URI needs an installed store app; when no activity handles it,
                    // ActivityNotFoundException sends the same listing over http to a browser
                    // instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.IxsaLia.gasadvancedcalculationspro")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=com.IxsaLia.gasadvancedcalculationspro")));

                }
            }
        });

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The cast holds because init registers this listener only on the six spinners.
        Spinner spinner=(Spinner)adapterView;
        if (spinner.getId()==R.id.ventp1unit){
            textP1=adapterView.getItemAtPosition(i).toString();
        }
        else if (spinner.getId()==R.id.ventp2unit){
            textp2=adapterView.getItemAtPosition(i).toString();
        }
        else if (spinner.getId()==R.id.ventDunit){
            textD=adapterView.getItemAtPosition(i).toString();
        }
        else if (spinner.getId()==R.id.ventdunit){
            textd=adapterView.getItemAtPosition(i).toString();

        }
        else if (spinner.getId()==R.id.ventlunit){
            textl=adapterView.getItemAtPosition(i).toString();

        }
        else if (spinner.getId()==R.id.venttunit){
            textt=adapterView.getItemAtPosition(i).toString();

        }
        // Re-shows the stored t in the newly chosen time unit without recomputing it, so a changed
        // pressure, diameter or length unit takes effect only on the next ventcalculate.
        if (testcalulate==1.0){
            ventt.getEditText().setText(String.valueOf(toutconverter(t,textt)));
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public void ventcalculate(View view){
        // non-short-circuit so every field shows its error state
        if (!ventp1valid()|!ventp2valid()|!ventdvalid()|!ventDvalid()|!ventlvalid()){
            return;
        }
        // D and d enter only as the ratio D²/d², so the meter scale cancels; l is divided by 1000
        // to give kilometers.
        d=convertDtometer(Double.parseDouble(ventd.getEditText().getText().toString()),textd);
        D=convertDtometer(Double.parseDouble(ventD.getEditText().getText().toString()),textD);
        l=convertDtometer(Double.parseDouble(ventl.getEditText().getText().toString()),textl)/1000;

        p1=pconverttoMpa(Double.parseDouble(ventp1.getEditText().getText().toString()),textP1);
        p2=pconverttoMpa(Double.parseDouble(ventp2.getEditText().getText().toString()),textp2);

        // Example: D = 0.5 m, d = 0.05 m, l = 10 km, p1 = 7 MPa, p2 = 0.1 MPa gives
        // 0.38·100·10·6.9 = 2622, which shows as 2622 minutes or 43.7 hours.
        t=0.38*D*D/d/d * l * (p1-p2);

        ventt.getEditText().setText(String.valueOf(toutconverter(t,textt)));
        // Enables the re-display in onItemSelected; it is never reset, so later failed validations
        // leave the old result visible.
        testcalulate=1.0;
    }

    public void init(){
        spinnerp1=findViewById(R.id.ventp1unit);
        spinnerp1.setOnItemSelectedListener(this);
        spinnerp2=findViewById(R.id.ventp2unit);
        spinnerp2.setOnItemSelectedListener(this);
        spinnerD=findViewById(R.id.ventDunit);
        spinnerD.setOnItemSelectedListener(this);
        spinnerd=findViewById(R.id.ventdunit);
        spinnerd.setOnItemSelectedListener(this);
        spinnerl=findViewById(R.id.ventlunit);
        spinnerl.setOnItemSelectedListener(this);
        spinnert=findViewById(R.id.venttunit);
        spinnert.setOnItemSelectedListener(this);
        ventp1=findViewById(R.id.ventp1);
        ventp2=findViewById(R.id.ventp2);
        ventD=findViewById(R.id.ventD);
        ventd=findViewById(R.id.ventd);
        ventl=findViewById(R.id.ventl);
        ventt=findViewById(R.id.ventt);

    }



    /**
     * Each case yields kPa, and the final division by 1000 returns MPa. Gauge units add one
     * atmosphere first: 2 Barg gives (2 + 1.01325)·100 = 301.325 kPa, returned as 0.301325 MPa. An
     * unmatched label leaves result at 0, which then fails the 0.1 MPa check in the validators.
     */
    private double pconverttoMpa(double p,String tp){
        double result=0;
        switch (tp){
            case "Bara" :
                result=p*100;
                break;
            case "Barg" :
                result=(p+1.01325)*100;
                break;
            case "Mpa" :
                result=p*1000;
                break;
            case "Kpa" :
                result=p;
                break;
            case "Kg/cm2" :
                result=p*98.0665;
                break;
            case "Psia" :
                result=p*6.89475729;
                break;
            case "Psig" :
                result=(p+14.6959)*6.89475729;
                break;
            case "atm" :
                result=p*101.325;
                break;
            case "mmHg" :
                result=p*0.133322368;
                break;
            case "mmH2o" :
                result=p*0.00980665;
                break;
        }
        return result/1000;
    }

    /**
     * Returns meters; In divides by 100 and multiplies by 2.54, so 10 In gives 0.254 m. An
     * unmatched label returns 0.
     */
    private double convertDtometer(double d,String td){
        double result=0;
        switch(td){
            case "In" :
                result=d/100*2.54;
                break;
            case "Km" :
                result=d*1000;
                break;
            case "M" :
                result=d;
                break;
            case "Cm" :
                result=d/100;
                break;
            case "Mm" :
                result=d/1000;
                break;
            case "Feet" :
                result=d*0.3048;
                break;
            case "Miles" :
                result=d*1000*1.609344;
                break;
        }
        return result;
    }

    /**
     * Treats t as minutes: Second multiplies by 60 and Hour divides by 60, so 120 shows as 7200 or
     * 2. An unmatched label returns 0.
     */
    private double toutconverter(double t,String tt){
        double result=0;
        switch (tt){
            case "Second" :
                result=t*60;
                break;
            case "Minute" :
                result=t;
                break;
            case "Hour" :
                result=t/60;
                break;
        }
        return result;
    }

    /**
     * Accepts only a numeric value above zero; a valid value clears the error so a corrected field
     * stops showing the marker.
     */
    private boolean ventDvalid(){
        String s=ventD.getEditText().getText().toString();
        if (!NumberText.isnumber(s) || Double.parseDouble(s)<=0){
            ventD.setError("!");
            return false;
        }else {
            ventD.setError(null);
            return true;
        }

    }

    /**
     * Same positive-number rule as ventDvalid, applied to the length field.
     */
    private boolean ventlvalid(){
        String s=ventl.getEditText().getText().toString();
        if (!NumberText.isnumber(s) || Double.parseDouble(s)<=0){
            ventl.setError("!");
            return false;
        }else {
            ventl.setError(null);
            return true;
        }

    }

    /**
     * Same positive-number rule, applied to the vent diameter whose square divides the result.
     */
    private boolean ventdvalid(){
        String s=ventd.getEditText().getText().toString();
        if (!NumberText.isnumber(s) || Double.parseDouble(s)<=0){
            ventd.setError("!");
            return false;
        }else {
            ventd.setError(null);
            return true;
        }

    }

    /**
     * Tests the converted pressure, not the raw number: 1 Bara is 0.1 MPa and passes, while 0.9
     * Bara fails.
     */
    private boolean ventp1valid(){
        String s=ventp1.getEditText().getText().toString();
        if (!NumberText.isnumber(s) || pconverttoMpa(Double.parseDouble(s),textP1)<0.1){
            ventp1.setError("!");
            return false;
        }else {
            ventp1.setError(null);
            return true;
        }

    }

    /**
     * Besides the 0.1 MPa floor, p2 must be strictly below p1 once both are in MPa. If p1's text
     * is not numeric, the comparison is skipped and ventp1valid flags that field instead.
     */
    private boolean ventp2valid(){
        String s=ventp2.getEditText().getText().toString();
        String sp1=ventp1.getEditText().getText().toString();
        if (!NumberText.isnumber(s) || pconverttoMpa(Double.parseDouble(s),textp2)<0.1){
            ventp2.setError("!");
            return false;
        }
        else if (NumberText.isnumber(sp1) && pconverttoMpa(Double.parseDouble(s),textp2)>=pconverttoMpa(Double.parseDouble(sp1),textP1)){
            ventp2.setError("less than before vent");
            return false;
        }
        else {
            ventp2.setError(null);
            return true;
        }

    }

}
