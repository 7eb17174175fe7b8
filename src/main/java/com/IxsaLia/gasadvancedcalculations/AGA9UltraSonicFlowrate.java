/*
 * Converts a gas volume flow measured at flowing (line) conditions to the flow at base conditions
 * by scaling it with pressure, temperature and compressibility ratios. Six spinners report unit
 * labels through onItemSelected into string fields. The calculate handler validates seven inputs,
 * converts pressures to kPa, temperatures to kelvin and flow to m3/day, computes Qb and shows it
 * in the chosen output unit. After a first result, picking another unit reformats the stored Qb.
 * Each calculation bumps a usage counter in default shared preferences. The screen also offers a
 * back button, a jump to the AGA8ZFactor activity and an upgrade dialog.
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.DecimalFormat;

public class AGA9UltraSonicFlowrate extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Input boxes for base and flowing pressure and temperature, both compressibility factors and
     * the flowing flow; textViewqb is the output box for the computed base flow.
     */
    TextInputLayout editTextPbase, editTextTbase, editTextP1, editTextT, editTextZf, editTextZb, editTextqf, textViewqb;
    Spinner spinnerPbase, spinnerTbase, spinnerP1, spinnerT, spinnerqbunit, spinnerqfunit;
    /**
     * Qb is held in m3/day so a change of output unit only rescales it; testcalculate goes from 0
     * to 1 after the first successful calculation and gates that rescaling.
     */
    double Pbase, Tbase, Pf, Tf, Qf, Qb, Zb, Zf,testcalculate=0;
    /**
     * Unit labels taken from the spinners and compared literally against the case strings in the
     * conversion code, so spinner entries and those strings must match exactly.
     */
    String textPbase,textTbase,textqbunit,textT,textP1,textqfunit;
    ImageView aga9back,aga9upgrade,popupclose;
    TextView popupcancel,popupupgrade;
    Dialog upgradedialog;
    /**
     * Counters read from and written to shared preferences by storecalcdata and storereportdata;
     * totalcalc is not used in this class.
     */
    int calcnumber,reportcalc,totalcalc,totalreport;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flag hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_aga_9_ultra_sonic_flowrate);

        spinnerPbase = findViewById(R.id.aga9pbunit);
        spinnerPbase.setOnItemSelectedListener(this);

        spinnerTbase = findViewById(R.id.aga9tbunit);
        spinnerTbase.setOnItemSelectedListener(this);

        spinnerP1 = findViewById(R.id.aga9pfunit);
        spinnerP1.setOnItemSelectedListener(this);

        spinnerT = findViewById(R.id.aga9tfunit);
        spinnerT.setOnItemSelectedListener(this);

        spinnerqbunit = findViewById(R.id.aga9qbunit);
        spinnerqbunit.setOnItemSelectedListener(this);

        spinnerqfunit = findViewById(R.id.aga9qfunit);
        spinnerqfunit.setOnItemSelectedListener(this);

        editTextPbase = findViewById(R.id.aga9pb);
        editTextTbase = findViewById(R.id.aga9tb);
        editTextP1 = findViewById(R.id.aga9pf);
        editTextT = findViewById(R.id.aga9tf);
        editTextZb = findViewById(R.id.aga9zb);
        editTextZf = findViewById(R.id.aga9zf);
        editTextqf = findViewById(R.id.aga9qf);
        textViewqb = findViewById(R.id.aga9qb);

        aga9back = findViewById(R.id.aga9back);
        aga9back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {onBackPressed(); }
        });

        // A single dialog reused for every opening; showupgradepopup sets its content each time.
        upgradedialog = new Dialog(this);

        aga9upgrade = findViewById(R.id.aga9upgrade);
        aga9upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showupgradepopup();
            }
        });
    }

    /**
     * Rebuilds the dialog layout, shows it, then looks up its buttons, so the lookups find the
     * views just inflated; close and cancel both only dismiss.
     */
    public void showupgradepopup() {
        upgradedialog.setContentView(R.layout.upgrade_pop_up);
        // Transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        upgradedialog.show();
        popupclose = upgradedialog.findViewById(R.id.closepopup);
        popupupgrade = upgradedialog.findViewById(R.id.popupupgrade);
        popupcancel = upgradedialog.findViewById(R.id.popupcancel);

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
                // Tries the store app URI first; if no activity handles it, the same listing opens
                // as a web page.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.IxsaLia.gasadvancedcalculationspro")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.IxsaLia.gasadvancedcalculationspro")));
                }
            }
        });
    }

    /**
     * Routes by spinner id and stores the selected label in the matching unit field; ids not
     * listed leave every field unchanged.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        Spinner spinner = (Spinner) parent;
        if(spinner.getId() == R.id.aga9pbunit)
        {
            textPbase= parent.getItemAtPosition(pos).toString();
        }
        else if(spinner.getId() == R.id.aga9tbunit)
        {
            textTbase = parent.getItemAtPosition(pos).toString();
        }
        else if(spinner.getId() == R.id.aga9pfunit)
        {
            textP1 = parent.getItemAtPosition(pos).toString();
        }
        else if(spinner.getId() == R.id.aga9tfunit)
        {
            textT = parent.getItemAtPosition(pos).toString();
        }
        else if(spinner.getId() == R.id.aga9qfunit)
        {
            textqfunit = parent.getItemAtPosition(pos).toString();
        }
        else if(spinner.getId() == R.id.aga9qbunit)
        {
            textqbunit = parent.getItemAtPosition(pos).toString();
        }


        // Once a result exists, any spinner change reformats the last Qb in the current output
        // unit; Qb itself is recomputed only when calculate is pressed again.
        if(testcalculate==1) {

            // "##.00" keeps two decimals and no mandatory integer digit, so 0.5 shows as ".50".
            DecimalFormat precision = new DecimalFormat("##.00");
            if (textqbunit.equals("m3/hour")) {
                // Example: a stored Qb of 2400 m3/day shows as 100.00 for m3/hour and 84755.20 for
                // ft3/day.
                textViewqb.getEditText().setText(precision.format(Qb/ 24));
            } else if (textqbunit.equals("m3/day")) {
                textViewqb.getEditText().setText(precision.format(Qb));
            } else if (textqbunit.equals("ft3/hour")) {
                textViewqb.getEditText().setText(precision.format(Qb / 24 * 35.314667));
            } else if (textqbunit.equals("ft3/day")) {
                textViewqb.getEditText().setText(precision.format(Qb * 35.314667));
            }
        }

    }

    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Rejects empty or non-numeric text, negatives and a base pressure of 0 absolute, marking the
     * field with "!".
     */
    private boolean aga9Pbvalid() {
        String Pbvalid = editTextPbase.getEditText().getText().toString();
        if(!NumberText.isnumber(Pbvalid)) {
            editTextPbase.setError("!");
            return false;
        }
        else
        {
            if(Double.parseDouble(Pbvalid)<0 || pconverttokpa(Double.parseDouble(Pbvalid),textPbase)<=0 ) {
                editTextPbase.setError("!");
                return false;

            }
            else {
                editTextPbase.setError(null);
                return true;
            }

        }
    }

    /**
     * Only a number is required, so negative base temperatures are accepted.
     */
    private boolean aga9Tbvalid() {
        String Tbvalid = editTextTbase.getEditText().getText().toString();
        if(!NumberText.isnumber(Tbvalid)) {
            editTextTbase.setError("!");
            return false;
        }
        else
        {
            editTextTbase.setError(null);
            return true;
        }
    }

    /**
     * Only negatives are rejected; 0 is accepted, and with a gauge unit it converts to atmospheric
     * pressure.
     */
    private boolean aga9Pfvalid() {
        String Pfvalid = editTextP1.getEditText().getText().toString();
        if(!NumberText.isnumber(Pfvalid)) {
            editTextP1.setError("!");
            return false;
        }
        else
        {
            if(Double.parseDouble(Pfvalid)<0 ) {
                editTextP1.setError("!");
                return false;
            }
            else {
                editTextP1.setError(null);
                return true;
            }

        }
    }

    /**
     * Only a number is required, so negative flowing temperatures are accepted.
     */
    private boolean aga9Tfvalid() {
        String Tfvalid = editTextT.getEditText().getText().toString();
        if(!NumberText.isnumber(Tfvalid)) {
            editTextT.setError("!");
            return false;
        }
        else
        {
            editTextT.setError(null);
            return true;
        }
    }

    /**
     * Zf must be strictly positive because it divides the flow in the Qb formula.
     */
    private boolean aga9Zfvalid() {
        String Zfvalid = editTextZf.getEditText().getText().toString();
        if(!NumberText.isnumber(Zfvalid)) {
            editTextZf.setError("!");
            return false;
        }
        else
        {
            if(Double.parseDouble(Zfvalid)<=0 ) {
                editTextZf.setError("!");
                return false;
            }
            else {
                editTextZf.setError(null);
                return true;
            }

        }
    }
    /**
     * Zb of 0 passes and makes Qb 0, since Zb is a multiplier.
     */
    private boolean aga9Zbvalid() {
        String Zbvalid = editTextZb.getEditText().getText().toString();
        if(!NumberText.isnumber(Zbvalid)) {
            editTextZb.setError("!");
            return false;
        }
        else
        {
            if(Double.parseDouble(Zbvalid)<0 ) {
                editTextZb.setError("!");
                return false;
            }
            else {
                editTextZb.setError(null);
                return true;
            }

        }
    }
    /**
     * Flowing flow may be 0 but not negative.
     */
    private boolean aga9qfvalid() {
        String qfvalid = editTextqf.getEditText().getText().toString();
        if(!NumberText.isnumber(qfvalid)) {
            editTextqf.setError("!");
            return false;
        }
        else
        {
            if(Double.parseDouble(qfvalid)<0 ) {
                editTextqf.setError("!");
                return false;

            }
            else {
                editTextqf.setError(null);
                return true;
            }

        }
    }

    /**
     * Click handler taking the pressed View; it reads every value fresh from the text boxes on
     * each press.
     */
    public void aga9calculatefunction(View view){

        // Non-short-circuit | makes every validator run, so each bad field gets its "!" marker in
        // the same press.
        if (!aga9Pbvalid() | !aga9Tbvalid() | !aga9Pfvalid() | !aga9Tfvalid() | !aga9Zfvalid() | !aga9Zbvalid() |
                !aga9qfvalid() ) { return; }

        Pbase=pconverttokpa(Double.parseDouble(editTextPbase.getEditText().getText().toString()),textPbase);
        Pf=pconverttokpa(Double.parseDouble(editTextP1.getEditText().getText().toString()),textP1);

        Tbase=convertTtoKelvin(Double.parseDouble(editTextTbase.getEditText().getText().toString()),textTbase);
        Tf=convertTtoKelvin(Double.parseDouble(editTextT.getEditText().getText().toString()),textT);

        // Normalises flow to m3/day: 10 m3/hour becomes 240, and 1000 ft3/day becomes about 28.32
        // using 35.314667 ft3 per m3.
        if (textqfunit.equals("m3/hour")) {
            Qf = Double.parseDouble(editTextqf.getEditText().getText().toString()) * 24;
        } else if (textqfunit.equals("m3/day")) {
            Qf = Double.parseDouble(editTextqf.getEditText().getText().toString());
        }  else if (textqfunit.equals("ft3/hour")) {
            Qf = Double.parseDouble(editTextqf.getEditText().getText().toString()) * 24 / 35.314667;
        } else if (textqfunit.equals("ft3/day")) {
            Qf = Double.parseDouble(editTextqf.getEditText().getText().toString()) / 35.314667;
        }

        Zf=Double.parseDouble(editTextZf.getEditText().getText().toString());
        Zb=Double.parseDouble(editTextZb.getEditText().getText().toString());

        // Flow at base conditions (m3/day) from flow at flowing conditions
        Qb = Qf * Pf / Pbase * Tbase / Tf * Zb / Zf;

        // Worked example: Qf 100 m3/day, Pf 5000 kPa, Pbase 101.325 kPa, Tbase 288.15 K, Tf 300 K,
        // Zb 1, Zf 0.9 give Qb about 5266.3 m3/day, shown as 5266.30, or 219.43 per hour.
        DecimalFormat precision = new DecimalFormat("##.00");
        if (textqbunit.equals("m3/hour")) {
            textViewqb.getEditText().setText(precision.format(Qb/ 24));
        } else if (textqbunit.equals("m3/day")) {
            textViewqb.getEditText().setText(precision.format(Qb));
        } else if (textqbunit.equals("ft3/hour")) {
            textViewqb.getEditText().setText(precision.format(Qb / 24 * 35.314667));
        } else if (textqbunit.equals("ft3/day")) {
            textViewqb.getEditText().setText(precision.format(Qb * 35.314667));
        }

        // Enables reformatting of Qb on later unit changes in onItemSelected.
        testcalculate=1;

        storecalcdata();
    }

    /**
     * Returns absolute kPa; gauge units add one standard atmosphere first, so 2 Barg gives (2 +
     * 1.01325) * 100 = 301.325 kPa. An unmatched label returns 0, which aga9Pbvalid rejects for
     * base pressure.
     */
    private double pconverttokpa(double PressureConv,String type){

        switch (type) {
            case "Bara" :
                PressureConv=PressureConv*100;
                return PressureConv;
            case "Barg" :
                PressureConv=(PressureConv+1.01325)*100;
                return PressureConv;
            case "Psia" :
                PressureConv = PressureConv*6.89475729;
                return PressureConv;
            case "Psig" :
                PressureConv = (PressureConv+14.6959)*6.89475729;
                return PressureConv;
            case "Kpa" :
                return PressureConv;
            case "Mpa" :
                PressureConv=PressureConv*1000;
                return PressureConv;
            case "atm" :
                PressureConv=PressureConv*101.325;
                return PressureConv;
            case "mmHg" :
                PressureConv=PressureConv*0.133322368;
                return PressureConv;
            case "mmH2o" :
                PressureConv=PressureConv*.00980665;
                return PressureConv;
            case "Kg/cm2" :
                PressureConv=PressureConv*98.0665;
                return PressureConv;
            default:
                return 0;

        }

    }

    /**
     * Returns kelvin; 60 F gives (60 + 459.67) * 5 / 9 ≈ 288.71 K and Rankine is only scaled by
     * 5/9. An unmatched label returns 0.
     */
    private double convertTtoKelvin (double TempConv, String type){
        switch (type) {
            case "C":
                TempConv = TempConv + 273.15;
                return TempConv;
            case "F":
                TempConv = TempConv + 459.67;
                TempConv = (TempConv * 5) / 9;
                return TempConv;
            case "R":
                TempConv = (TempConv * 5) / 9;
                return TempConv;
            case "K":
                return TempConv;
            default:
                return 0;
        }
    }

    /**
     * Opens the AGA8ZFactor screen on top of this one.
     */
    public void aga9toaga8(View view) {
        startActivity(new Intent(this,AGA8ZFactor.class));
    }

    /**
     * Reads the stored calculation count and adds one, but writes it back only when isconnected
     * reports no network; otherwise the stored count stays as it was.
     */
    private void storecalcdata() {

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        calcnumber=sharedPreferences.getInt("AGA9Calc",0);
        calcnumber=calcnumber+1;


        if(!isconnected(this))
        {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("AGA9Calc", calcnumber);
            editor.apply();
        }
    }

    /**
     * Offline, increments the pending report count in preferences; online, adds the pending count
     * to the shared total in the Firebase Realtime Database and clears the local count.
     */
    private void storereportdata() {

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        reportcalc=sharedPreferences.getInt("AGA9report",0);
        reportcalc=reportcalc+1;

        if(!isconnected(this))
        {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("AGA9report", reportcalc);
            editor.apply();
        }
        else
        {
                DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Data");
                DatabaseReference reference1 = FirebaseDatabase.getInstance().getReference("Data");

                reference1.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        // Single read of Data/AGA9/Reports; the sum is written back through a
                        // second reference to the same path.
                        totalreport=dataSnapshot.child("AGA9").child("Reports").getValue(int.class);
                        reference.child("AGA9").child("Reports").setValue(reportcalc+totalreport);

                        // Pending count goes to 0 only after the total has been read, so offline
                        // reports are carried into the next online call.
                        reportcalc=0;
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("AGA9report", reportcalc);
                        editor.apply();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
        }
    }


    /**
     * True when either the Wi-Fi or the mobile network info is present and connected; null info
     * for a missing network type counts as not connected.
     */
    private boolean isconnected(AGA9UltraSonicFlowrate aga9UltraSonicFlowrate) {

        ConnectivityManager connectivityManager = (ConnectivityManager)
                aga9UltraSonicFlowrate.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wificon = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobilecon= connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if((wificon!=null && wificon.isConnected()) || (mobilecon!=null && mobilecon.isConnected()))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
