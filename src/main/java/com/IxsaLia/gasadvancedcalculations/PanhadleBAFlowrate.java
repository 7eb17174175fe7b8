/*
 * Runs a form-based gas pipeline calculator that shows either the flow rates from two equations
 * (called A and B) or three gas velocities, chosen by the "method" extra of its starting Intent.
 * The calculate handler checks every input, converts each reading with the unit label last picked
 * in its spinner, and computes both flows, their mass equivalents and the velocities into fields.
 * All unit spinners report to onItemSelected, which stores each label and, after a first
 * calculation, re-shows the stored results in the new unit without recomputing. Each calculation
 * also bumps a counter in default shared preferences while the device is offline.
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;

public class PanhadleBAFlowrate extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Unit spinners. onItemSelected copies each one's selected label into the matching String
     * field below, and the converter methods match on those exact labels.
     */
    Spinner spinnerPbase,spinnerTbase,spinnerP1,spinnerP2,spinnerT,spinnerD,spinnerL,spinnerH2H1,spinneraqvunit,spinneraqmunit,spinnerbqvunit,spinnerbqmunit;
    /**
     * Input fields plus the four flow output fields (A and B, volume and mass); all are
     * TextInputLayouts, so text is read and written through getEditText().
     */
    TextInputLayout editTextPbase,editTextTbase,editTextP1,editTextP2,editTextT,editTextD,editTextL,editTextE,editTextG,editTextH2H1,editTextZ,textViewResult,textViewResultb,textViewqm,textViewbqm;
    /**
     * Working values after conversion: pressures in kPa, temperatures in kelvin, Dpipe in
     * millimetres, Lpipe in kilometres, H2H1 in metres; Epipe, Ggas and Zgas are used as typed.
     * panhandleA/B are in m3/day and the qm values in kg/day.
     */
    double Pbase,Tbase,P1,P2,Tavg,Dpipe,Lpipe,H2H1,Epipe,Ggas,Zgas,panhandleA,panhandleB,Spipe,Lepipe,panhandleAqm,panhandleBqm;
    /**
     * Unit labels as last reported by the spinners; each stays null until its spinner reports a
     * selection, and a switch on a null String throws NullPointerException. _method holds the
     * Intent extra that picks the screen mode.
     */
    String textPbase,textTbase,textP1,textP2,textT,textD,textL,textH2H1,textaqvunit,textaqmunit,textbqvunit,textbqmunit,_method,textvelocityunit,texterosionvelocityunit,textoutletvelocityunit;
    /**
     * testcalculate acts as a flag: 0 until the first successful calculation, then 1 for the rest
     * of the activity's life. The velocity results are kept in m/s and converted only when shown.
     */
    double testcalculate=0,velocityresult,Vi,erosionvresult,outvresult;
    /**
     * Only one of these two result layouts is visible, depending on _method.
     */
    LinearLayout panhandlebalayout,velocitylayout;

    ImageView panhandleback;
    //upgrade pop up
    Dialog upgradedialog;
    /**
     * Counters used with shared preferences; calcnumber holds the value last read and incremented
     * by storecalcdata.
     */
    int calcnumber,totalcalc,reportcalc,totalreport;
    ImageView panhandleupgrade,popupclose;
    TextView panhandleheader,panhandledescription,popupupgrade,popupcancel;
    TextInputLayout velocity,erosionvelocity,outletvelocity;
    Spinner velocityunit,erosionvelocityunit,outletvelocityunit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // set layout
        setContentView(R.layout.activity_panhadle_b_a_flowrate);

        // Every spinner uses this activity as its listener, so onItemSelected tells them apart by
        // view id.
        spinnerPbase=findViewById(R.id.panhandlebasepunit);
        spinnerPbase.setOnItemSelectedListener(this);

        spinnerTbase=findViewById(R.id.panhandlebasetunit);
        spinnerTbase.setOnItemSelectedListener(this);

        spinnerP1=findViewById(R.id.panhandlep1unit);
        spinnerP1.setOnItemSelectedListener(this);

        spinnerP2=findViewById(R.id.panhandlep2unit);
        spinnerP2.setOnItemSelectedListener(this);

        spinnerT=findViewById(R.id.panhandletavgunit);
        spinnerT.setOnItemSelectedListener(this);

        spinnerD=findViewById(R.id.panhandledpipeunit);
        spinnerD.setOnItemSelectedListener(this);

        spinnerL=findViewById(R.id.panhandlelpipeunit);
        spinnerL.setOnItemSelectedListener(this);

        spinnerH2H1=findViewById(R.id.panhandleh2h1unit);
        spinnerH2H1.setOnItemSelectedListener(this);

        spinneraqvunit=findViewById(R.id.panhandleaqvunit);
        spinneraqvunit.setOnItemSelectedListener(this);

        spinneraqmunit=findViewById(R.id.panhandleaqmunit);
        spinneraqmunit.setOnItemSelectedListener(this);

        spinnerbqvunit=findViewById(R.id.panhandlebqvunit);
        spinnerbqvunit.setOnItemSelectedListener(this);

        spinnerbqmunit=findViewById(R.id.panhandlebqmunit);
        spinnerbqmunit.setOnItemSelectedListener(this);

        editTextPbase=findViewById(R.id.panhandlebasep);
        editTextTbase=findViewById(R.id.panhandlebaset);
        editTextP1=findViewById(R.id.panhandlep1);
        editTextP2=findViewById(R.id.panhandlep2);
        editTextT=findViewById(R.id.panhandltavg);
        editTextD=findViewById(R.id.panhandledpipe);
        editTextL=findViewById(R.id.panhandlelpipe);
        editTextE=findViewById(R.id.panhandleepipe);
        editTextG=findViewById(R.id.panhandleg);
        editTextH2H1=findViewById(R.id.panhandleh2h1);
        editTextZ=findViewById(R.id.panhandlez);
        // The four flow output fields are written by both the calculate handler and
        // onItemSelected.
        textViewResult=findViewById(R.id.panhandleaqv);
        textViewqm=findViewById(R.id.panhandleaqm);
        textViewResultb=findViewById(R.id.panhandlebqv);
        textViewbqm=findViewById(R.id.panhandlebqm);
        panhandlebalayout=findViewById(R.id.panhandleresultlayout);
        velocitylayout=findViewById(R.id.velocityresultlayout);

        velocity=findViewById(R.id.velocity);
        velocityunit=findViewById(R.id.velocityunit);
        velocityunit.setOnItemSelectedListener(this);

        erosionvelocity=findViewById(R.id.erosionvelocity);
        erosionvelocityunit=findViewById(R.id.erosionvelocityunit);
        erosionvelocityunit.setOnItemSelectedListener(this);

        outletvelocity=findViewById(R.id.outvelocity);
        outletvelocityunit=findViewById(R.id.outvelocityunit);
        outletvelocityunit.setOnItemSelectedListener(this);

        //get header and description text views
        panhandledescription=findViewById(R.id.panhadledescription);
        panhandleheader=findViewById(R.id.panhandlheader);
        Intent intent=getIntent();
        _method=intent.getStringExtra("method");
        // The Intent must carry a "method" extra, since switching on a null String throws; any
        // value other than the two cases leaves both layouts and texts as the layout file set
        // them.
        switch (_method){
            case "panhandle":
                panhandlebalayout.setVisibility(View.VISIBLE);
                velocitylayout.setVisibility(View.GONE);
                panhandleheader.setText("Panhandle A,B Equations");
                panhandledescription.setText("Calculation Of Gas Flow Rate Using Pipeline data and Pressure Difference between 2 Points");
                break;
            case "velocity":
                panhandlebalayout.setVisibility(View.GONE);
                velocitylayout.setVisibility(View.VISIBLE);
                panhandleheader.setText("Velocity Calculation");
                panhandledescription.setText("Gas Average , Erosional and Outlet Velocity in Pipeline");
                break;

        }

        //get back button
        panhandleback=findViewById(R.id.panhandleback);
        panhandleback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image behaves exactly like the system back button.
                onBackPressed();
            }
        });

        //get upgrade dialog
        upgradedialog=new Dialog(this);
        panhandleupgrade=findViewById(R.id.panhandleupgrade);
        panhandleupgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show popup menu
                showupgradepopup();
            }
        });
    }
    //show upgrade  pop up function
    public  void showupgradepopup(){
        // set dialog layout
        upgradedialog.setContentView(R.layout.upgrade_pop_up);
        // transparent background
        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // show dialog
        upgradedialog.show();
        // get popup close image view
        popupclose=upgradedialog.findViewById(R.id.closepopup);
        // get popup  text view
        popupupgrade=upgradedialog.findViewById(R.id.popupupgrade);
        // These views are looked up only after setContentView and show, because they live in the
        // dialog's layout, not the activity's.
        popupcancel=upgradedialog.findViewById(R.id.popupcancel);
        //popup image close click
        popupclose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                // Closing the image and the cancel text both just dismiss the dialog.
                upgradedialog.dismiss();
            }
        });
        popupcancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                upgradedialog.dismiss();
            }
        });

        // The upgrade text opens the store listing of another package id through the store app's
        // URI scheme.
        popupupgrade.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                //open the pro version in the store
                final String appPackageName = "com.IxsaLia.gasadvancedcalculationspro";
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    //open link in browser
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Pattern "##.00" always prints two decimals but no forced leading zero: 1234.5 shows as
        // "1234.50" and 0.5 as ".50".
        DecimalFormat decim = new DecimalFormat("##.00");
        Spinner spinner=(Spinner) parent;
        // Only the label of the spinner that fired is updated; the others keep their earlier
        // labels.
        if (spinner.getId()==R.id.panhandlebasepunit) {
            textPbase=parent.getItemAtPosition(position).toString();
        }else  if (spinner.getId()==R.id.panhandlebasetunit) {
            textTbase=parent.getItemAtPosition(position).toString();
        }else  if (spinner.getId()==R.id.panhandlep1unit) {
            textP1=parent.getItemAtPosition(position).toString();
        }else  if (spinner.getId()==R.id.panhandlep2unit) {
            textP2=parent.getItemAtPosition(position).toString();
        }else  if (spinner.getId()==R.id.panhandletavgunit) {
            textT=parent.getItemAtPosition(position).toString();
        }else  if (spinner.getId()==R.id.panhandledpipeunit) {
            textD=parent.getItemAtPosition(position).toString();
        }else  if (spinner.getId()==R.id.panhandlelpipeunit) {
            textL=parent.getItemAtPosition(position).toString();
        }else  if (spinner.getId()==R.id.panhandleh2h1unit) {
            textH2H1=parent.getItemAtPosition(position).toString();
        }else  if (spinner.getId()==R.id.panhandleaqvunit) {
            textaqvunit=parent.getItemAtPosition(position).toString();
        }else  if (spinner.getId()==R.id.panhandleaqmunit) {
            textaqmunit=parent.getItemAtPosition(position).toString();
        }else  if (spinner.getId()==R.id.panhandlebqvunit) {
            textbqvunit=parent.getItemAtPosition(position).toString();
        }else  if (spinner.getId()==R.id.panhandlebqmunit) {
            textbqmunit=parent.getItemAtPosition(position).toString();
        }else  if (spinner.getId()==R.id.velocityunit) {
            textvelocityunit=parent.getItemAtPosition(position).toString();
        }else  if (spinner.getId()==R.id.erosionvelocityunit) {
            texterosionvelocityunit=parent.getItemAtPosition(position).toString();
        }else  if (spinner.getId()==R.id.outvelocityunit) {
            textoutletvelocityunit=parent.getItemAtPosition(position).toString();
        }

        // Before the first calculation there is nothing to show, so a unit change only records the
        // label. Afterwards the stored base values are converted again, so switching A's volume
        // unit from m3/day to m3/hour turns 2400 into 100.00 without reading the inputs again.
        if (testcalculate==1) {
            switch (_method){
                case "panhandle":
                    //update the result for the spinner used
                    textViewResult.getEditText().setText(decim.format(convertm3daytoout(panhandleA,textaqvunit)));
                    textViewqm.getEditText().setText(decim.format(convertkgdaytoout(panhandleAqm,textaqmunit)));
                    textViewResultb.getEditText().setText(decim.format(convertm3daytoout(panhandleB,textbqvunit)));
                    textViewbqm.getEditText().setText(decim.format(convertkgdaytoout(panhandleBqm,textbqmunit)));
                    break;
                case "velocity":
                    // Velocity results use String.valueOf rather than the two-decimal format, so
                    // they show full double precision.
                    velocity.getEditText().setText(String.valueOf(convertvelocittoout(velocityresult,textvelocityunit)));
                    erosionvelocity.getEditText().setText(String.valueOf(convertvelocittoout(erosionvresult,texterosionvelocityunit)));
                    outletvelocity.getEditText().setText(String.valueOf(convertvelocittoout(outvresult,textoutletvelocityunit)));
                    break;

            }

        }
    }
    //=========input validation======
    private boolean panhadlepbvalid() {
        String postapb=editTextPbase.getEditText().getText().toString();
        // An empty field, or text that is not a number, is caught before parsing.
        if (!NumberText.isnumber(postapb)||(Double.parseDouble(postapb)<0)){
            editTextPbase.setError("!");
            return false;
        }
        else
        {
            editTextPbase.setError(null);
            return  true;
        }
    }
    /**
     * Temperatures may be negative in Celsius or Fahrenheit, so this only requires a number; the
     * same holds for the average temperature check.
     */
    private boolean panhadletbvalid() {
        String postatbase=editTextTbase.getEditText().getText().toString();
        if (!NumberText.isnumber(postatbase)){
            editTextTbase.setError("!");
            return false;
        }
        else
        {
            editTextTbase.setError(null);
            return  true;
        }
    }
    /**
     * Negative pressures are rejected, but zero passes.
     */
    private boolean panhadlep1valid() {
        String postap1=editTextP1.getEditText().getText().toString();
        if (!NumberText.isnumber(postap1)||(Double.parseDouble(postap1)<0)){
            editTextP1.setError("!");
            return false;
        }
        else
        {
            editTextP1.setError(null);
            return  true;
        }
    }
    private boolean panhadlep2valid() {
        String postap2=editTextP2.getEditText().getText().toString();
        if (!NumberText.isnumber(postap2)||(Double.parseDouble(postap2)<0)){
            editTextP2.setError("!");
            return false;
        }
        else
        {
            editTextP2.setError(null);
            return  true;
        }
    }
    private boolean panhadletavgvalid() {
        String postatavg=editTextT.getEditText().getText().toString();
        if (!NumberText.isnumber(postatavg)){
            editTextT.setError("!");
            return false;
        }
        else
        {
            editTextT.setError(null);
            return  true;
        }
    }
    private boolean panhadledvalid() {
        String postad=editTextD.getEditText().getText().toString();
        if (!NumberText.isnumber(postad)||(Double.parseDouble(postad)<0)){
            editTextD.setError("!");
            return false;
        }
        else
        {
            editTextD.setError(null);
            return  true;
        }
    }
    private boolean panhadlelvalid() {
        String posteal=editTextL.getEditText().getText().toString();
        if (!NumberText.isnumber(posteal)||(Double.parseDouble(posteal)<0)){
            editTextL.setError("!");
            return false;
        }
        else
        {
            editTextL.setError(null);
            return  true;
        }
    }
    private boolean panhadlehvalid() {
        String postahight=editTextH2H1.getEditText().getText().toString();
        // The height difference H2 - H1 may be negative for a downhill line, so only a number is
        // required.
        if (!NumberText.isnumber(postahight)){
            editTextH2H1.setError("!");
            return false;
        }
        else
        {
            editTextH2H1.setError(null);
            return  true;
        }
    }
    private boolean panhadleevalid() {
        String postaeffi=editTextE.getEditText().getText().toString();
        // Efficiency is only required to be a non-negative number; no upper bound is checked.
        if (!NumberText.isnumber(postaeffi)||(Double.parseDouble(postaeffi)<0)){
            editTextE.setError("!");
            return false;
        }
        else
        {
            editTextE.setError(null);
            return  true;
        }
    }
    private boolean panhadlezvalid() {
        String postaz=editTextZ.getEditText().getText().toString();
        // Zero passes here, yet Zgas is a divisor in Spipe, so a zero value yields an infinite or
        // NaN Spipe in double arithmetic.
        if (!NumberText.isnumber(postaz)||(Double.parseDouble(postaz)<0)){
            editTextZ.setError("!");
            return false;
        }
        else
        {
            editTextZ.setError(null);
            return  true;
        }
    }
    private boolean panhadlegvalid() {
        String postag=editTextG.getEditText().getText().toString();
        if (!NumberText.isnumber(postag)||(Double.parseDouble(postag)<0)){
            editTextG.setError("!");
            return false;
        }
        else
        {
            editTextG.setError(null);
            return  true;
        }
    }


    //======Start===calculation========
    public void panhandlecalculatefunction(View view) {
        // The single | operator, not ||, makes every validator run even after one fails, so every
        // bad field gets its "!" mark in one press instead of one at a time.
        if (!panhadlepbvalid() | !panhadletbvalid() |!panhadlep1valid() | !panhadlep2valid()| !panhadletavgvalid() | !panhadledvalid() | !panhadlelvalid() | !panhadlehvalid()|!panhadlezvalid() | !panhadleevalid()
        | !panhadlegvalid()){
            return;
        } else {
            //get text
            Pbase = Double.parseDouble(editTextPbase.getEditText().getText().toString());
            // Each value is parsed and then converted with its spinner's label; an unmatched label
            // makes the converter return 0.
            Pbase = pconverttokpa(Pbase, textPbase);
            Tbase = Double.parseDouble(editTextTbase.getEditText().getText().toString());
            Tbase = convertTtoKelvin(Tbase, textTbase);
            P1 = Double.parseDouble(editTextP1.getEditText().getText().toString());
            P1 = pconverttokpa(P1, textP1);
            P2 = Double.parseDouble(editTextP2.getEditText().getText().toString());
            P2 = pconverttokpa(P2, textP2);
            Tavg = Double.parseDouble(editTextT.getEditText().getText().toString());
            Tavg = convertTtoKelvin(Tavg, textT);
            Dpipe = Double.parseDouble(editTextD.getEditText().getText().toString());
            // Diameter goes to metres and then to millimetres: 12 In gives 12/100*2.54 = 0.3048 m,
            // then 304.8 mm.
            Dpipe = convertDtometer(Dpipe, textD);
            //change to mm
            Dpipe=Dpipe*1000;
            Lpipe = Double.parseDouble(editTextL.getEditText().getText().toString());
            // Length goes to metres and then to kilometres: 10 Miles gives 16093.44 m, then
            // 16.09344 km.
            Lpipe = convertDtometer(Lpipe, textL);
            //change to km
            Lpipe=Lpipe/1000.0;
            H2H1 = Double.parseDouble(editTextH2H1.getEditText().getText().toString());
            // The height difference stays in metres and keeps its sign.
            H2H1 = convertDtometer(H2H1, textH2H1);
            Epipe = Double.parseDouble(editTextE.getEditText().getText().toString());
            Zgas = Double.parseDouble(editTextZ.getEditText().getText().toString());
            Ggas = Double.parseDouble(editTextG.getEditText().getText().toString());

            //calculate the results
            Spipe = 0.0684 * Ggas * (H2H1 / Tavg / Zgas);
            // A level line (H2H1 = 0) gives Spipe = 0, where the formula below would divide zero
            // by zero, so the equivalent length is simply the real length.
            if (Spipe==0){
                Lepipe=0+Lpipe;
            }else {
                // With Spipe ≈ 0.0152, 2.718^Spipe ≈ 1.01531, so Lepipe ≈ Lpipe*0.01531/0.0152 ≈
                // 1.0075*Lpipe. A downhill line gives a negative Spipe and a factor below 1.
                Lepipe=Lpipe*(Math.pow(2.718,Spipe)-1)/Spipe;
            }
            //A factor in m3/day
            panhandleA=Epipe*0.0045965*Math.pow((Tbase/Pbase),1.0788)*(
                    Math.pow(((Math.pow(P1,2) - Math.pow(2.718,Spipe) * Math.pow(P2,2)))
                   /(Math.pow(Ggas,0.8539)*Tavg*Lepipe*Zgas),0.5394))*(Math.pow(Dpipe,2.6182));
            //A in Q in kg/day: base volume times base density (Pbase, Tbase)
            panhandleAqm=Ggas*28.94*Pbase/8.314/Tbase*panhandleA;
            //result formatted to 0.00 two digit after .
            DecimalFormat decim = new DecimalFormat("##.00");
            //B factor in m3/day
            panhandleB=Epipe*0.01002*Math.pow((Tbase/Pbase),1.02)*
                    Math.pow((Math.pow(P1,2)-Math.pow(2.718,Spipe)*Math.pow(P2,2))/(Math.pow(Ggas,0.961)*Tavg*Lepipe*Zgas),0.51)*Math.pow(Dpipe,2.53);
            //B in Q in kg/day: base volume times base density (Pbase, Tbase)
            panhandleBqm=Ggas*28.94*Pbase/8.314/Tbase*panhandleB;

            //velocity zone
            //below 2e06 the velocities use the A flow, otherwise the B flow
            if (panhandleB<2e06){
                // The mean velocity divides by the plain average of inlet and outlet pressure in
                // kPa, and by Dpipe squared in mm.
                velocityresult=panhandleA*14.7349*Pbase*Zgas*Tavg/Dpipe/Dpipe/Tbase/(P1/2+P2/2);
                // The outlet velocity uses only P2, so a P2 of 0, which validation accepts, gives
                // an infinite result.
                outvresult=panhandleA*14.7349*Pbase*Zgas*Tavg/Dpipe/Dpipe/Tbase/(P2);
            }else {
                // B's flow drives both velocities once B reaches 2e06 m3/day.
                velocityresult=panhandleB*14.7349*Pbase*Zgas*Tavg/Dpipe/Dpipe/Tbase/(P1/2+P2/2);
                outvresult=panhandleB*14.7349*Pbase*Zgas*Tavg/Dpipe/Dpipe/Tbase/(P2);
            }
            //Erosion velocity to out put in m/s
            erosionvresult=Math.sqrt((Zgas*10.73*Tavg*9/5)/(Ggas*29*(P2+P1)/6.89475729/2))*100*0.3048;

            // Only the mode's own fields are written, although all results are computed whatever
            // the mode.
            switch (_method){
                case "panhandle":
                    //update the result into text edit text after convert to selected unit
                    textViewResult.getEditText().setText(decim.format(convertm3daytoout(panhandleA,textaqvunit)));
                    textViewqm.getEditText().setText(decim.format(convertkgdaytoout(panhandleAqm,textaqmunit)));
                    textViewResultb.getEditText().setText(decim.format(convertm3daytoout(panhandleB,textbqvunit)));
                    textViewbqm.getEditText().setText(decim.format(convertkgdaytoout(panhandleBqm,textbqmunit)));

                    break;
                case "velocity":
                    velocity.getEditText().setText(String.valueOf(convertvelocittoout(velocityresult,textvelocityunit)));
                    erosionvelocity.getEditText().setText(String.valueOf(convertvelocittoout(erosionvresult,texterosionvelocityunit)));
                    outletvelocity.getEditText().setText(String.valueOf(convertvelocittoout(outvresult,textoutletvelocityunit)));
                    break;

            }


            // Setting the flag after the results are written lets later spinner changes re-show
            // these values.
            testcalculate = 1;
            //store add the used calculation
            storecalcdata();
        }}

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    //convert pressure to kpa
    private double pconverttokpa(double pin, String units){
        // Gauge units add atmospheric pressure before scaling: 50 Barg gives 100*(50+1.01325) =
        // 5101.325 kPa, and 100 Psig gives about 790.8 kPa.
        switch (units) {
            case "atm":
                pin=101.325*pin;// base kpa
                break;
            case "Bara":
                pin=100*pin;
                break;
            case "Barg":
                pin=100*(pin+1.01325);
                break;
            case "Kg/cm2":
                pin=98.0665*pin;
                break;
            case "Psia":
                pin=6.89475729*pin;
                break;
            case "Psig":
                pin=6.89475729*(pin+14.6959);
                break;
            case "Kpa":
                pin=pin;
                break;
            case "Mpa":
                pin=1000*pin;
                break;
            case "mmHg":
                pin=0.133322368*pin;
                break;
            case "mmH2o":
                pin=0.00980665*pin;
                break;

            default:
                // An unmatched label yields 0 kPa; as Pbase that makes Tbase/Pbase infinite in the
                // flow formulas.
                pin = 0;

        }return pin;
    }
    //convert T
    private double convertTtoKelvin(double tin,String tunit){
        // Returns absolute temperature, which the formulas divide by, so 0 from the default branch
        // leads to infinite or NaN results.
        switch (tunit){
            case "C":
                tin =tin + 273.15;
                break;
            case "F":
                // Example: 60 F gives (60+459.67)*5/9 ≈ 288.71 K.
                tin=(tin + 459.67)*5/9;//base  K
                break;
            case "R":
                tin=tin*5/9;

                break;
            case "K":
                tin=tin;

                break;
            default:
                tin=0;
        }return tin;
    }

    //convert D and L and H to m
    private double convertDtometer(double Din,String Dunit){
        // Shared by diameter, length and height, so all three spinners must offer these same
        // labels.
        switch (Dunit){
            case "M":
                Din=Din;
                break;
            case "Cm":
                Din=Din/100;
                break;
            case "In":
                // Inches divide by 100 and multiply by 2.54, i.e. 0.0254 m per inch.
                Din=Din/100*2.54;
                break;
            case "Km":
                Din=Din*1000;
                break;
            case "Mm":
                Din=Din/1000;
                break;
            case "Feet":
                Din=0.3048*Din;//base m
                break;
            case "Miles":
                Din=Din*1000*1.609344;
                break;
            default:
                Din=0;
        }return Din;
    }
    //convert m3/day to user selected unit
    private double convertm3daytoout(double Qin,String Qunit){
        // Input is always m3/day; the hourly cases divide by 24 and the cubic-foot cases multiply
        // by 35.314667 per m3.
        switch (Qunit){
            case "m3/day":
                Qin=Qin;
                break;
            case "m3/hour":
                Qin=Qin/24;
                break;
            case "ft3/day":
                Qin=35.314667*Qin;
                break;
            case "ft3/hour":
                Qin=Qin/24*35.314667;
                break;
            default:
                Qin=0;
        }return Qin;
    }
    //convert kg/day to user selected unit
    private double convertkgdaytoout(double Qin,String Qunit){
        // Input is always kg/day; the hourly cases divide by 24 and the pound cases multiply by
        // 2.2046226 per kg.
        switch (Qunit){
            case "Kg/day":
                Qin=Qin;
                break;
            case "Kg/hour":
                Qin=Qin/24;
                break;
            case "lb/day":
                Qin=2.2046226*Qin;
                break;
            case "lb/hour":
                Qin=Qin/24*2.2046226;
                break;
            default:
                Qin=0;
        }return Qin;
    }

    private double convertvelocittoout(double Qin,String Qunit){
        // Only "m/s" is matched; any other label makes the shown velocity 0.
        switch (Qunit){
            case "m/s":
                Qin=Qin;
                break;

            default:
                Qin=0;
        }return Qin;
    }
    //store calculation value
    private void storecalcdata(){

        // Get previous calc value
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        //Adding calculation to previous calc.
        calcnumber=settings.getInt("PanhandleCalc",0);
        // The incremented value is kept in the field even when it is not saved below.
        calcnumber=calcnumber+1;
        //Saving values to settings
        if (!isconnected(PanhadleBAFlowrate.this)){
            // The counter is written only when neither Wi-Fi nor mobile data is connected; apply
            // saves it asynchronously.
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("PanhandleCalc", calcnumber );
            editor.apply();
        }
    }
    //store report value
    private void storereportdata(){

        // Get previous calc value
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        //Adding calculation to previous report.
        reportcalc=settings.getInt("Panhandlereport",0);
        // Follows the same read, increment and offline-only save pattern as storecalcdata, under a
        // different key.
        reportcalc=reportcalc+1;
        //Saving values to settings
        if (!isconnected(PanhadleBAFlowrate.this)){
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("Panhandlereport", reportcalc );
            editor.apply();
        }
    }
    //check the internet connection
    private boolean isconnected(PanhadleBAFlowrate context){
        // Reads the Wi-Fi and mobile network entries separately; either one may be null on a
        // device without that network type.
        ConnectivityManager connectivityManager=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Only these two network types count; any other connection leaves this returning false.
        if ((wifiInfo!=null && wifiInfo.isConnected()) || (mobileInfo!=null && mobileInfo.isConnected())){
            return  true;
        }
        else {
            return  false;
        }
    }
}
