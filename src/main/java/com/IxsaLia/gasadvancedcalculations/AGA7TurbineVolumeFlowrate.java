/*
 * Converts a measured flowing gas volume rate into a rate at base conditions using Qb =
 * Qf·(Pf/Pb)·(Tb/Tf)·(Zb/Zf). The six spinners report their selected unit labels to
 * onItemSelected, which stores them as strings. aga7calculatefunction validates every input,
 * converts pressures to kPa, temperatures to Kelvin and flow to m3/day, then computes Qb and shows
 * it in the chosen output unit. After the first successful run, changing a spinner reformats the
 * stored Qb without recalculating it. Each calculation also bumps a local counter, and an upgrade
 * dialog links to a store listing.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.DecimalFormat;

public class AGA7TurbineVolumeFlowrate extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    Spinner spinnerPbase,spinnerTbase,spinnerP1,spinnerT,spinnerqfunit,spinnerqbunit;
    TextInputLayout editTextPbase,editTextTbase,editTextP1,editTextT,editTextZf,editTextZb,editTextqf,textViewqb;
    ImageView aga7back,aga7upgrade,popupclose;
    TextView popupupgrade,popupcancel;

    Dialog upgradedialog;

    /**
     * Unit labels are matched by exact, case-sensitive text in the switch and if chains below, so
     * spinner entries must spell them the same way, for example "Kpa", "Psig" or "m3/hour".
     */
    String textPbase,textTbase,textP1,textT,textqfunit,textqbunit;

    /**
     * After a calculation, pressures are in kPa, temperatures in Kelvin, and Qf and Qb in m3/day,
     * whatever units the user picked.
     */
    double Pbase,Tbase,Pf,Tf,Zf,Zb,Qf,Qb;

    /**
     * Stays 0 until a calculation succeeds and is then set to 1, which tells onItemSelected that
     * Qb holds a result worth reformatting.
     */
    double testcalculate=0;

    int calcnumber,reportcalc,totalcalc,totalreport;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window flags are set before setContentView so the layout is inflated into an already
        // fullscreen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_aga_7_turbine_volume_flowrate);


        spinnerPbase=findViewById(R.id.aga7pbunit);
        spinnerPbase.setOnItemSelectedListener(this);

        spinnerTbase=findViewById(R.id.aga7tbunit);
        spinnerTbase.setOnItemSelectedListener(this);

        spinnerP1=findViewById(R.id.aga7pfunit);
        spinnerP1.setOnItemSelectedListener(this);

        spinnerT=findViewById(R.id.aga7tfunit);
        spinnerT.setOnItemSelectedListener(this);

        spinnerqbunit=findViewById(R.id.aga7qbunit);
        spinnerqbunit.setOnItemSelectedListener(this);

        spinnerqfunit=findViewById(R.id.aga7qfunit);
        spinnerqfunit.setOnItemSelectedListener(this);


        editTextPbase=findViewById(R.id.aga7pb);
        editTextTbase=findViewById(R.id.aga7tb);
        editTextP1=findViewById(R.id.aga7pf);
        editTextT=findViewById(R.id.aga7tf);

        editTextZb=findViewById(R.id.aga7zb);
        editTextZf=findViewById(R.id.aga7zf);

        editTextqf=findViewById(R.id.aga7qf);
        textViewqb=findViewById(R.id.aga7qb);

        aga7back=findViewById(R.id.aga7back);

        aga7back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A single Dialog is built here and reused, and showupgradepopup sets its content again on
        // each call.
        upgradedialog=new Dialog(this);


        aga7upgrade=findViewById(R.id.aga7upgrade);
        aga7upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showupgradepopup();
            }
        });

    }

    public void showupgradepopup(){

        upgradedialog.setContentView(R.layout.upgrade_pop_up);
        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        upgradedialog.show();

        // These lookups only work after setContentView on the dialog, and listeners are attached
        // again each time the popup opens.
        popupclose=upgradedialog.findViewById(R.id.closepopup);
        popupupgrade=upgradedialog.findViewById(R.id.popupupgrade);
        popupcancel=upgradedialog.findViewById(R.id.popupcancel);


        popupclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradedialog.dismiss();
            }
        });

        popupcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradedialog.dismiss();
            }
        });


        popupupgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme is handled by an installed store app; if no activity accepts
                // it, ActivityNotFoundException is thrown and the web address is opened instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.IxsaLia.gasadvancedcalculationspro")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.IxsaLia.gasadvancedcalculationspro")));
                }
            }
        });
    }




    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // All six spinners share this listener, so the view id decides which unit field receives
        // the label.
        Spinner spinner = (Spinner) parent;
        if (spinner.getId() == R.id.aga7pbunit) {
            textPbase = parent.getItemAtPosition(position).toString();
        } else if (spinner.getId() == R.id.aga7tbunit) {
            textTbase = parent.getItemAtPosition(position).toString();
        } else if (spinner.getId() == R.id.aga7pfunit) {
            textP1 = parent.getItemAtPosition(position).toString();
        } else if (spinner.getId() == R.id.aga7tfunit) {
            textT = parent.getItemAtPosition(position).toString();
        } else if (spinner.getId() == R.id.aga7qfunit) {
            textqfunit = parent.getItemAtPosition(position).toString();
        } else if (spinner.getId() == R.id.aga7qbunit) {
            textqbunit = parent.getItemAtPosition(position).toString();
        }

        // Only the displayed output is refreshed: changing an input unit after a calculation
        // updates its label but leaves Qb as computed. Example: Qb = 2400 m3/day shows 100.00 for
        // m3/hour and 84755.20 for ft3/day.
        if (testcalculate==1){

            // "##.00" always prints two decimals and no leading zero below one, so 0.5 appears as
            // ".50".
            DecimalFormat df = new DecimalFormat("##.00");

            if (textqbunit.equals("m3/hour")) {
                textViewqb.getEditText().setText(df.format(Qb/24));
            } else if (textqbunit.equals("m3/day")) {
                textViewqb.getEditText().setText(df.format(Qb));
            } else if (textqbunit.equals("ft3/hour")) {
                textViewqb.getEditText().setText(df.format(Qb/24*35.314667));
            } else if (textqbunit.equals("ft3/day")) {
                textViewqb.getEditText().setText(df.format(Qb*35.314667));
            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Base pressure divides the flow formula, so it must also be above zero after unit conversion;
     * an unmatched unit converts to 0 and fails here.
     */
    private boolean aga7Pbvalid(){
        String Pb=editTextPbase.getEditText().getText().toString();

        // Text that is not a number, such as ".", is marked like an empty field.
        if (!NumberText.isnumber(Pb) || Double.parseDouble(Pb)<0 || pconverttokpa(Double.parseDouble(Pb),textPbase)<=0){
            editTextPbase.setError("!");
            return false;
        }
        else {
            editTextPbase.setError(null);
            return true;
        }
    }

    private boolean aga7Tbvalid(){
        String Tb=editTextTbase.getEditText().getText().toString();

        // Temperatures are only checked for being a number, since Celsius and Fahrenheit readings can
        // be negative.
        if (!NumberText.isnumber(Tb)){
            editTextTbase.setError("!");
            return false;
        }
        else {
            editTextTbase.setError(null);
            return true;
        }
    }

    /**
     * Flowing pressure may be zero, which gives Qb = 0. The check applies to the entered number,
     * not the converted value, so 0 Psig passes and becomes about 101.325 kPa.
     */
    private boolean aga7Pfvalid(){
        String Pf=editTextP1.getEditText().getText().toString();

        if (!NumberText.isnumber(Pf) || Double.parseDouble(Pf)<0){
            editTextP1.setError("!");
            return false;
        }
        else {
            editTextP1.setError(null);
            return true;
        }
 }

    private boolean aga7Tfvalid(){
        String Tf=editTextT.getEditText().getText().toString();

        if (!NumberText.isnumber(Tf)){
            editTextT.setError("!");
            return false;
        }
        else {
            editTextT.setError(null);
            return true;
        }
    }

    /**
     * Zf must be strictly positive because it divides the result, while Zb may be zero.
     */
    private boolean aga7Zfvalid(){
        String Zf=editTextZf.getEditText().getText().toString();

        if (!NumberText.isnumber(Zf) || Double.parseDouble(Zf)<=0){
            editTextZf.setError("!");
            return false;
        }
        else {
            editTextZf.setError(null);
            return true;
        }
    }

    private boolean aga7Zbvalid(){
        String Zb=editTextZb.getEditText().getText().toString();

        if (!NumberText.isnumber(Zb) || Double.parseDouble(Zb)<0){
            editTextZb.setError("!");
            return false;
        }
        else {
            editTextZb.setError(null);
            return true;
        }
    }

    private boolean aga7qfvalid(){
        String qf=editTextqf.getEditText().getText().toString();

        if (!NumberText.isnumber(qf) || Double.parseDouble(qf)<0){
            editTextqf.setError("!");
            return false;
        }
        else {
            editTextqf.setError(null);
            return true;
        }
    }

    public void aga7calculatefunction(View v){

        // The non-short-circuit | runs every validator, so every invalid field gets its error mark
        // in one tap rather than only the first one.
        if (!aga7Pbvalid() | !aga7Tbvalid() | !aga7Pfvalid() | !aga7Tfvalid() | !aga7Zfvalid() | !aga7Zbvalid() | !aga7qfvalid()){
            return;
        }

        // Each conversion uses the label last reported by that field's spinner.
        Pbase=pconverttokpa(Double.parseDouble(editTextPbase.getEditText().getText().toString()),textPbase);
        Pf=pconverttokpa(Double.parseDouble(editTextP1.getEditText().getText().toString()),textP1);

        Tbase=convertTtoKelvin(Double.parseDouble(editTextTbase.getEditText().getText().toString()),textTbase);
        Tf=convertTtoKelvin(Double.parseDouble(editTextT.getEditText().getText().toString()),textT);

        // The flow is normalized to m3/day: hourly values are multiplied by 24, and cubic feet are
        // divided by 35.314667 ft3 per m3. Example: 10 ft3/hour gives 240 / 35.314667 ≈ 6.796
        // m3/day.
        if (textqfunit.equals("m3/hour")) {
            Qf = Double.parseDouble(editTextqf.getEditText().getText().toString()) * 24;
        } else if (textqfunit.equals("m3/day")) {
            Qf = Double.parseDouble(editTextqf.getEditText().getText().toString());
        } else if (textqfunit.equals("ft3/hour")) {
            Qf = Double.parseDouble(editTextqf.getEditText().getText().toString())*24/35.314667;
        } else if (textqfunit.equals("ft3/day")) {
            Qf = Double.parseDouble(editTextqf.getEditText().getText().toString()) / 35.314667;
        }

        Zf = Double.parseDouble(editTextZf.getEditText().getText().toString());
        Zb = Double.parseDouble(editTextZb.getEditText().getText().toString());



        // Example: Qf = 1000, Pf = 500, Pb = 101.325, Tb = 288.15, Tf = 300, Zb = 1, Zf = 0.95
        // gives 1000 × 4.9346 × 0.9605 / 0.95 ≈ 4989.2 m3/day.
        Qb=(Qf*Pf/Pbase)*(Tbase/Tf)*(Zb/Zf);

        DecimalFormat df = new DecimalFormat("##.00");

        // This mapping repeats the one in onItemSelected, and the two must stay in step so both
        // paths show the same number for the same unit.
        if (textqbunit.equals("m3/hour")) {
            textViewqb.getEditText().setText(df.format(Qb/24));
        } else if (textqbunit.equals("m3/day")) {
            textViewqb.getEditText().setText(df.format(Qb));
        } else if (textqbunit.equals("ft3/hour")) {
            textViewqb.getEditText().setText(df.format(Qb/24*35.314667));
        } else if (textqbunit.equals("ft3/day")) {
            textViewqb.getEditText().setText(df.format(Qb*35.314667));
        }

        // The flag is set only after Qb is assigned, so a later unit change never formats an unset
        // value.
        testcalculate=1;

        storecalcdata();


    }

    /**
     * Opens the Z-factor screen without passing any values from this form.
     */
    public void aga7toaga8(View v){
        startActivity(new Intent(this,AGA8ZFactor.class));
    }


    /**
     * Gauge units add atmospheric pressure before scaling: 2 Barg gives (2 + 1.01325) × 100 =
     * 301.325 kPa, and 0 Psig gives 14.6959 × 6.89475729 ≈ 101.325 kPa. Any label that matches no
     * case returns 0.
     */
    private double pconverttokpa(double num,String unit){
        switch (unit) {
            case "Kpa":
                num=num;
                break;
            case "Mpa":
                num=num*1000;
                break;
            case "Kg/cm2":
                num=num*98.0665;
                break;
            case "mmHg":
                num=num*0.133322368;
                break;
            case "mmH2o":
                num=num*0.00980665;
                break;
            case "Bara":
                num=num*100;
                break;
            case "Barg":
                num=(num + 1.01325)*100;
                break;
            case "Psia":
                num=num*6.89475729;
                break;
            case "Psig":
                num=(num + 14.6959)*6.89475729;
                break;
            case "atm":
                num=num*101.325;
                break;
            default:
                num=0;
        }

        return num;
    }

    /**
     * Fahrenheit shifts to Rankine and then scales, so 32 F gives (32 + 459.67) × 5/9 = 273.15 K.
     * Rankine is already absolute and only needs the 5/9 factor. An unmatched label returns 0.
     */
    private double convertTtoKelvin(double num, String unit){

        switch (unit)
        {
            case "K":
                num=num;
                break;
            case "C":
                num=num+273.15;
                break;
            case "F":
                num=(num+459.67)*5/9;
                break;
            case "R":
                num=num*5/9;
                break;
            default:
                num=0;
        }

        return num;
    }

    /**
     * Adds one to the stored "AGA7Calc" count, but writes it back only when no network is
     * detected; when online, the incremented value exists only in calcnumber.
     */
    private void storecalcdata(){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AGA7TurbineVolumeFlowrate.this);
        calcnumber=prefs.getInt("AGA7Calc",0)+1;

        if (!isconnected(AGA7TurbineVolumeFlowrate.this)){
            SharedPreferences.Editor editor=prefs.edit();
            editor.putInt("AGA7Calc",calcnumber);
            editor.apply();
        }
    }

    /**
     * When offline, the report count accumulates in preferences; when online, the pending local
     * count is added to the remote total under Data/AGA7/Reports.
     */
    private void storereportdata(){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AGA7TurbineVolumeFlowrate.this);

        reportcalc=prefs.getInt("AGA7report",0)+1;

        if (!isconnected(AGA7TurbineVolumeFlowrate.this)){
            SharedPreferences.Editor editor=prefs.edit();
            editor.putInt("AGA7report",reportcalc);
            editor.apply();
        }
        else {
            DatabaseReference reference= FirebaseDatabase.getInstance().getReference("Data");

            DatabaseReference reference1=FirebaseDatabase.getInstance().getReference("Data");

            reference1.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {

                    // Reads the current remote report total once, so the sum written next is based
                    // on this single snapshot.
                    totalreport=snapshot.child("AGA7").child("Reports").getValue(int.class);

                    reference.child("AGA7").child("Reports").setValue(reportcalc+totalreport);

                    // The local pending count is cleared after the remote write so the same
                    // reports are not added again on the next online call.
                    reportcalc=0;

                    SharedPreferences.Editor editor=prefs.edit();
                    editor.putInt("AGA7report",reportcalc);
                    editor.apply();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }

    }

    /**
     * Wi-Fi is checked first and then mobile data; a null NetworkInfo, as on a device without that
     * radio, counts as not connected.
     */
    private boolean isconnected(AGA7TurbineVolumeFlowrate aga7TurbineVolumeFlowrate) {

        ConnectivityManager connectivityManager=(ConnectivityManager) aga7TurbineVolumeFlowrate.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wificon=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo datacon=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (wificon!=null && wificon.isConnected()){
            return true;
        }
        else return datacon != null && datacon.isConnected();

    }
}
