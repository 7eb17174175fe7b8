/*
 * Converts a gas property value from one set of reference temperatures and pressures to another,
 * using ideal-gas ratios and small linear correction factors. The user picks the property and the
 * unit for each condition field on spinners, and onItemSelected records each choice in a String
 * field and shows or hides the t1 temperature inputs. isobaseconvrt reads the property name and
 * validates only the fields that the property needs. It then converts temperatures to kelvin and
 * pressures to kilopascals, calls one formula method and writes the result. Each successful result
 * also bumps a shared-preferences counter, and a separate dialog links to a store listing.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.annotation.SuppressLint;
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

/**
 * One onItemSelected callback serves all seven spinners. It tells them apart by view id, and init
 * registers this activity on each of them.
 */
public class IsoBaseConditionsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * physicalspinner picks the property to convert. The other six choose the unit for the
     * temperature or pressure field of the same name, on the input ("in") or output ("out") side.
     */
    Spinner physicalspinner,t2inunit,t1inunit,p2inunit,t2outunit,t1outunit,p2outunit;
    /**
     * inputvalue holds the value to convert and outputvalue shows the result. t1in and t1out are
     * shown only for calorific-value and Wobbe-index properties, while the t2 and p2 fields stay
     * visible for every property.
     */
    TextInputLayout inputvalue,p2in,t1in,t2in,p2out,t2out,t1out,outputvalue;
    TextView physicalvaluename,physicaloutname,popupupgrade,popupcancel;
    ImageView isobaseupgrade,popupclose,isobaseback;
    /**
     * Created once in onCreate and reused by every call to showupgradepopup, so that method must
     * not run before onCreate.
     */
    Dialog upgradedialog;
    /**
     * The converted fields hold the last values passed to a formula, with temperatures in kelvin
     * and pressures in kilopascals. They are overwritten on each run, and a case leaves untouched
     * any field it does not read.
     */
    double input,output,convertedt2in,convertedt1in,convertedp2in,convertedt2out,convertedt1out,convertedp2out;
    int calcnumber,reportcalc,totalcalc,totalreport;
    /**
     * Set only by onItemSelected from the selected spinner text. The switch statements compare
     * these exact strings, so any change to the spinner entries must be mirrored in the case
     * labels.
     */
    String textphysicalspinner,textt2inunit,textt1inunit,textp2inunit,textt2outunit,textt1outunit,textp2outunit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flag is set before setContentView so the layout is laid out fullscreen from
        // the first pass.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_iso_base_conditions);
        // init assigns every view field, so it must run before the listeners below dereference
        // isobaseback and isobaseupgrade.
        init();
        isobaseback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Built once here. showupgradepopup only sets its content and shows it, so the same
        // instance is reused each time.
        upgradedialog = new Dialog(this);
        isobaseupgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showupgradepopup();
            }
        });
    }

    public void showupgradepopup(){
        // Setting the content on each call inflates fresh views. That is why the close, upgrade
        // and cancel views are looked up again and their listeners attached again every time.
        upgradedialog.setContentView(R.layout.upgrade_pop_up);
        // A transparent window background lets the shape drawn by the popup layout show without
        // the default dialog frame.
        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        upgradedialog.show();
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
                try {
                    // The market scheme opens the listing in an installed store app. If no
                    // activity handles that scheme, startActivity throws
                    // ActivityNotFoundException.
                    startActivity(new
                            Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id="
                                    + "com.IxsaLia.gasadvancedcalculationspro")));
                } catch (ActivityNotFoundException anfe) {
                    // The fallback opens the same listing id as a web page, which a browser can
                    // handle.
                    startActivity(new
                            Intent("android.intent.action.VIEW",
                            Uri.parse
                                    ("http://play.google.com/store/apps/details?id="
                                            + "com.IxsaLia.gasadvancedcalculationspro")));
                }
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The cast is safe only because this listener is registered on Spinner views alone. Each
        // branch stores the chosen item's text in the field tied to that spinner's id.
        int character = ((Spinner)adapterView).getId();
        if(character==R.id.isobasephysicalspinner){
            textphysicalspinner = adapterView.getItemAtPosition(i).toString();
        }
        else if (character==R.id.t2inunit){
            textt2inunit=adapterView.getItemAtPosition(i).toString();
        }
        else if(character==R.id.t1inunit){
            textt1inunit=adapterView.getItemAtPosition(i).toString();
        }
        else if(character==R.id.p2inunit){
            textp2inunit=adapterView.getItemAtPosition(i).toString();
        }
        else if(character==R.id.t2outunit){
            textt2outunit=adapterView.getItemAtPosition(i).toString();
        }
        else if(character==R.id.t1outunit){
            textt1outunit=adapterView.getItemAtPosition(i).toString();
        }
        else if(character==R.id.p2outunit){
            textp2outunit=adapterView.getItemAtPosition(i).toString();
        }

        // This part runs after any spinner changes, not only the property spinner. It recomputes
        // the unit label and the t1 visibility from the current property text each time.
        String valueunit="";
        switch (textphysicalspinner){
            // Calorific values keep t1 visible because isobaseconvrt reads t1in and t1out for each
            // of these properties, as a combustion temperature correction.
            case "Mass-basis real superior calorific value":
            case "Mass-basis ideal superior calorific value":  valueunit ="Mj/Kg";
            t1in.setVisibility(View.VISIBLE);
            t1inunit.setVisibility(View.VISIBLE);
            t1out.setVisibility(View.VISIBLE);
            t1outunit.setVisibility(View.VISIBLE);
            break;
            case "Volume-basis real superior calorific value":
            case "Volume-basis ideal superior calorific value": valueunit ="Mj/M3";
                t1in.setVisibility(View.VISIBLE);
                t1inunit.setVisibility(View.VISIBLE);
                t1out.setVisibility(View.VISIBLE);
                t1outunit.setVisibility(View.VISIBLE);
                break;
            case "Molar-basis real superior calorific value":
            case "Molar-basis ideal superior calorific value":valueunit ="Kj/mole";
                t1in.setVisibility(View.VISIBLE);
                t1inunit.setVisibility(View.VISIBLE);
                t1out.setVisibility(View.VISIBLE);
                t1outunit.setVisibility(View.VISIBLE);
                break;
            // Density, relative density, volume and compressibility use only the t2 and p2
            // conditions, so the t1 inputs are hidden.
            case "Ideal density" :
            case "Real density" : valueunit="Kg/M3";
                t1in.setVisibility(View.GONE);
                t1inunit.setVisibility(View.GONE);
                t1out.setVisibility(View.GONE);
                t1outunit.setVisibility(View.GONE);
                break;
            case "Real relative density" :
            case "Ideal relative density":valueunit ="";
                t1in.setVisibility(View.GONE);
                t1inunit.setVisibility(View.GONE);
                t1out.setVisibility(View.GONE);
                t1outunit.setVisibility(View.GONE);
                break;
            case "Real Volume" :
            case "Ideal Volume" : valueunit ="M3";
                t1in.setVisibility(View.GONE);
                t1inunit.setVisibility(View.GONE);
                t1out.setVisibility(View.GONE);
                t1outunit.setVisibility(View.GONE);
                break;
            case "Mass-basis real inferior calorific value":
            case "Mass-basis ideal inferior calorific value": valueunit ="Mj/Kg";
                t1in.setVisibility(View.VISIBLE);
                t1inunit.setVisibility(View.VISIBLE);
                t1out.setVisibility(View.VISIBLE);
                t1outunit.setVisibility(View.VISIBLE);
                break;
            case "Volume-basis real inferior calorific value":
            case "Volume-basis ideal inferior calorific value":
                valueunit="Mj/M3";
                t1in.setVisibility(View.VISIBLE);
                t1inunit.setVisibility(View.VISIBLE);
                t1out.setVisibility(View.VISIBLE);
                t1outunit.setVisibility(View.VISIBLE);
                break;
            case "Molar-basis real inferior calorific value":
            case "Molar-basis ideal inferior calorific value":
                valueunit="Kj/mole";
                t1in.setVisibility(View.VISIBLE);
                t1inunit.setVisibility(View.VISIBLE);
                t1out.setVisibility(View.VISIBLE);
                t1outunit.setVisibility(View.VISIBLE);
                break;
            case "Compressibility Factor":
                valueunit="";
                t1in.setVisibility(View.GONE);
                t1inunit.setVisibility(View.GONE);
                t1out.setVisibility(View.GONE);
                t1outunit.setVisibility(View.GONE);
                break;
            // Both Wobbe cases read t1 as well as t2 and p2, so t1 stays visible.
            case "Ideal Wobbe index":
            case "Real Wobbe index":
                valueunit="Mj/M3";
                t1in.setVisibility(View.VISIBLE);
                t1inunit.setVisibility(View.VISIBLE);
                t1out.setVisibility(View.VISIBLE);
                t1outunit.setVisibility(View.VISIBLE);
                break;
            // An unmatched property shows its bare name with a trailing space and hides t1.
            // isobaseconvrt also outputs 0 for such a name.
            default: valueunit="";
                t1in.setVisibility(View.GONE);
                t1inunit.setVisibility(View.GONE);
                t1out.setVisibility(View.GONE);
                t1outunit.setVisibility(View.GONE);
                break;
        }
        // For example, "Real density" gives the label "Real density Kg/M3". Both the input and
        // output labels show the same text because the conversion never changes the unit.
        physicalvaluename.setText(textphysicalspinner + " " +valueunit);
        physicaloutname.setText(textphysicalspinner + " " + valueunit);

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Looks up every view and registers this activity as the item listener on each of the seven
     * spinners. The listener runs with no further set-up, so the lookups here must finish before
     * any selection event is handled.
     */
    public void init(){
        physicalvaluename=findViewById(R.id.isobasephysicalvaluename);
        physicaloutname=findViewById(R.id.isobasephysicaloutname);
        physicalspinner=findViewById(R.id.isobasephysicalspinner);
        physicalspinner.setOnItemSelectedListener(this);
        t2inunit=findViewById(R.id.t2inunit);
        t2inunit.setOnItemSelectedListener(this);
        t1inunit=findViewById(R.id.t1inunit);
        t1inunit.setOnItemSelectedListener(this);
        p2inunit=findViewById(R.id.p2inunit);
        p2inunit.setOnItemSelectedListener(this);
        t2outunit=findViewById(R.id.t2outunit);
        t2outunit.setOnItemSelectedListener(this);
        t1outunit=findViewById(R.id.t1outunit);
        t1outunit.setOnItemSelectedListener(this);
        p2outunit=findViewById(R.id.p2outunit);
        p2outunit.setOnItemSelectedListener(this);
        inputvalue=findViewById(R.id.isobaseinputvalue);
        t2in=findViewById(R.id.isobaset2in);
        t1in=findViewById(R.id.isobaset1in);
        p2in=findViewById(R.id.isobasep2in);
        t2out=findViewById(R.id.isobaset2out);
        t1out=findViewById(R.id.isobaset1out);
        p2out=findViewById(R.id.isobasep2out);
        outputvalue=findViewById(R.id.isobaseoutputvalue);
        // Making the result field unfocusable keeps the user from typing into it, while
        // isobaseconvrt can still write to it with setText.
        outputvalue.getEditText().setFocusable(false);
        isobaseupgrade=findViewById(R.id.isobaseupgrade);
        isobaseback=findViewById(R.id.isobaseback);
    }

    /**
     * Runs the conversion for the selected property. The View argument is the clicked view and is
     * not read. Control goes through validation and parsing, then unit conversion to kelvin and
     * kilopascals, one formula call, display and finally the counter update.
     */
    public void isobaseconvrt(View view){
        // This runs once before parsing so parseDouble never sees an empty or non-numeric main
        // value. The per-case checks repeat it only to flag the remaining fields together.
        if (!inputvalid()){
            return;
        }
            // input is parsed once here and shared by every case. Each case parses its other
            // fields only after its own validators pass.
            input=Double.parseDouble(inputvalue.getEditText().getText().toString());
            switch (textphysicalspinner) {
                case "Mass-basis real superior calorific value":
                    // The non-short-circuit | makes every validator run even after one fails. Each
                    // field then gets its error set or cleared in the same tap, which || would not
                    // do.
                    if (!inputvalid() | !t1invalid() | !t1outvalid()) {
                        return;
                    }
                    // For example, 25 entered with unit "C" becomes 298.15 K before it reaches the
                    // formula.
                    convertedt1in = convertTtoKelvin(Double.parseDouble(t1in.getEditText().getText().toString()), textt1inunit);
                    convertedt1out = convertTtoKelvin(Double.parseDouble(t1out.getEditText().getText().toString()), textt1outunit);
                    output = convertrealsuperiorhmass(input, convertedt1in, convertedt1out);
                    break;
                case "Mass-basis ideal superior calorific value":
                    if (!inputvalid() | !t1invalid() | !t1outvalid()) {
                        return;
                    }
                    convertedt1in = convertTtoKelvin(Double.parseDouble(t1in.getEditText().getText().toString()), textt1inunit);
                    convertedt1out = convertTtoKelvin(Double.parseDouble(t1out.getEditText().getText().toString()), textt1outunit);
                    output = convertidealsuperiorhmass(input, convertedt1in, convertedt1out);
                    break;
                case "Volume-basis real superior calorific value":
                    // Volume-basis calorific values need all six condition fields. t2 and p2
                    // rescale the gas volume, and t1 applies the combustion temperature
                    // correction.
                    if (!inputvalid() | !t2invalid() | !p2invalid() | !t2outvalid() | !p2outvalid() | !t1invalid() | !t1outvalid()) {
                        return;
                    }
                    convertedt1in = convertTtoKelvin(Double.parseDouble(t1in.getEditText().getText().toString()), textt1inunit);
                    convertedt2in = convertTtoKelvin(Double.parseDouble(t2in.getEditText().getText().toString()), textt2inunit);
                    convertedp2in = pconverttokpa(Double.parseDouble(p2in.getEditText().getText().toString()), textp2inunit);
                    convertedt1out = convertTtoKelvin(Double.parseDouble(t1out.getEditText().getText().toString()), textt1outunit);
                    convertedt2out = convertTtoKelvin(Double.parseDouble(t2out.getEditText().getText().toString()), textt2outunit);
                    convertedp2out = pconverttokpa(Double.parseDouble(p2out.getEditText().getText().toString()), textp2outunit);
                    // The temperatures go in as t1 in, t1 out, t2 in, t2 out, then p2 in, p2 out.
                    // The formula's parameter names must be read in this order.
                    output = convertrealsuperiorhv(input, convertedt1in, convertedt1out, convertedt2in, convertedt2out, convertedp2in, convertedp2out);
                    break;
                case "Volume-basis ideal superior calorific value":
                    if (!inputvalid() | !t2invalid() | !p2invalid() | !t2outvalid() | !p2outvalid() | !t1invalid() | !t1outvalid()) {
                        return;
                    }
                    convertedt1in = convertTtoKelvin(Double.parseDouble(t1in.getEditText().getText().toString()), textt1inunit);
                    convertedt2in = convertTtoKelvin(Double.parseDouble(t2in.getEditText().getText().toString()), textt2inunit);
                    convertedp2in = pconverttokpa(Double.parseDouble(p2in.getEditText().getText().toString()), textp2inunit);
                    convertedt1out = convertTtoKelvin(Double.parseDouble(t1out.getEditText().getText().toString()), textt1outunit);
                    convertedt2out = convertTtoKelvin(Double.parseDouble(t2out.getEditText().getText().toString()), textt2outunit);
                    convertedp2out = pconverttokpa(Double.parseDouble(p2out.getEditText().getText().toString()), textp2outunit);
                    output = convertidealsuperiorhv(input, convertedt1in, convertedt1out, convertedt2in, convertedt2out, convertedp2in, convertedp2out);
                    break;
                case "Molar-basis real superior calorific value":
                    if (!inputvalid() | !t1invalid() | !t1outvalid()) {
                        return;
                    }
                    convertedt1in = convertTtoKelvin(Double.parseDouble(t1in.getEditText().getText().toString()), textt1inunit);
                    convertedt1out = convertTtoKelvin(Double.parseDouble(t1out.getEditText().getText().toString()), textt1outunit);
                    output = convertrealsuperiorhmolar(input, convertedt1in, convertedt1out);
                    break;
                case "Molar-basis ideal superior calorific value":
                    if (!inputvalid() | !t1invalid() | !t1outvalid()) {
                        return;
                    }
                    convertedt1in = convertTtoKelvin(Double.parseDouble(t1in.getEditText().getText().toString()), textt1inunit);
                    convertedt1out = convertTtoKelvin(Double.parseDouble(t1out.getEditText().getText().toString()), textt1outunit);
                    output = convertidealsuperiorhmolar(input, convertedt1in, convertedt1out);
                    break;
                case "Real density":
                    // Density-type, volume and compressibility cases use only t2 and p2, matching
                    // the fields onItemSelected leaves visible for them.
                    if (!inputvalid() | !t2invalid() | !p2invalid() | !t2outvalid() | !p2outvalid()) {
                        return;
                    }
                    convertedt2in = convertTtoKelvin(Double.parseDouble(t2in.getEditText().getText().toString()), textt2inunit);
                    convertedp2in = pconverttokpa(Double.parseDouble(p2in.getEditText().getText().toString()), textp2inunit);
                    convertedt2out = convertTtoKelvin(Double.parseDouble(t2out.getEditText().getText().toString()), textt2outunit);
                    convertedp2out = pconverttokpa(Double.parseDouble(p2out.getEditText().getText().toString()), textp2outunit);
                    output = convertrealro(input, convertedt2in, convertedp2in, convertedt2out, convertedp2out);
                    break;
                case "Ideal density":
                    if (!inputvalid() | !t2invalid() | !p2invalid() | !t2outvalid() | !p2outvalid()) {
                        return;
                    }
                    convertedt2in = convertTtoKelvin(Double.parseDouble(t2in.getEditText().getText().toString()), textt2inunit);
                    convertedp2in = pconverttokpa(Double.parseDouble(p2in.getEditText().getText().toString()), textp2inunit);
                    convertedt2out = convertTtoKelvin(Double.parseDouble(t2out.getEditText().getText().toString()), textt2outunit);
                    convertedp2out = pconverttokpa(Double.parseDouble(p2out.getEditText().getText().toString()), textp2outunit);
                    output = convertidealro(input, convertedt2in, convertedp2in, convertedt2out, convertedp2out);
                    break;
                case "Real relative density":
                    if (!inputvalid() | !t2invalid() | !p2invalid() | !t2outvalid() | !p2outvalid()) {
                        return;
                    }
                    convertedt2in = convertTtoKelvin(Double.parseDouble(t2in.getEditText().getText().toString()), textt2inunit);
                    convertedp2in = pconverttokpa(Double.parseDouble(p2in.getEditText().getText().toString()), textp2inunit);
                    convertedt2out = convertTtoKelvin(Double.parseDouble(t2out.getEditText().getText().toString()), textt2outunit);
                    convertedp2out = pconverttokpa(Double.parseDouble(p2out.getEditText().getText().toString()), textp2outunit);
                    output = convertreald(input, convertedt2in, convertedp2in, convertedt2out, convertedp2out);
                    break;
                case "Ideal relative density":
                    if (!inputvalid()) {
                        return;
                    }
                    // Ideal relative density is returned unchanged, so only the main value is
                    // checked and no condition fields are read.
                    output = input;
                    break;
                case "Real Volume":
                    if (!inputvalid() | !t2invalid() | !p2invalid() | !t2outvalid() | !p2outvalid()) {
                        return;
                    }
                    convertedt2in = convertTtoKelvin(Double.parseDouble(t2in.getEditText().getText().toString()), textt2inunit);
                    convertedp2in = pconverttokpa(Double.parseDouble(p2in.getEditText().getText().toString()), textp2inunit);
                    convertedt2out = convertTtoKelvin(Double.parseDouble(t2out.getEditText().getText().toString()), textt2outunit);
                    convertedp2out = pconverttokpa(Double.parseDouble(p2out.getEditText().getText().toString()), textp2outunit);
                    output = convertrealv(input, convertedt2in, convertedp2in, convertedt2out, convertedp2out);
                    break;
                case "Ideal Volume":
                    // This case does not call inputvalid again. The check at the top of the method
                    // has already confirmed the main value before parsing.
                    if (!t2invalid() | !p2invalid() | !t2outvalid() | !p2outvalid()) {
                        return;
                    }
                    convertedt2in = convertTtoKelvin(Double.parseDouble(t2in.getEditText().getText().toString()), textt2inunit);
                    convertedp2in = pconverttokpa(Double.parseDouble(p2in.getEditText().getText().toString()), textp2inunit);
                    convertedt2out = convertTtoKelvin(Double.parseDouble(t2out.getEditText().getText().toString()), textt2outunit);
                    convertedp2out = pconverttokpa(Double.parseDouble(p2out.getEditText().getText().toString()), textp2outunit);
                    output = convertidealv(input, convertedt2in, convertedp2in, convertedt2out, convertedp2out);
                    break;
                case "Mass-basis real inferior calorific value":
                    if (!inputvalid() | !t1invalid() | !t1outvalid()) {
                        return;
                    }
                    convertedt1in = convertTtoKelvin(Double.parseDouble(t1in.getEditText().getText().toString()), textt1inunit);
                    convertedt1out = convertTtoKelvin(Double.parseDouble(t1out.getEditText().getText().toString()), textt1outunit);
                    output = convertrealinferiorhmass(input, convertedt1in, convertedt1out);
                    break;
                case "Mass-basis ideal inferior calorific value":
                    if (!inputvalid() | !t1invalid() | !t1outvalid()) {
                        return;
                    }
                    convertedt1in = convertTtoKelvin(Double.parseDouble(t1in.getEditText().getText().toString()), textt1inunit);
                    convertedt1out = convertTtoKelvin(Double.parseDouble(t1out.getEditText().getText().toString()), textt1outunit);
                    output = convertidealinferiorhmass(input, convertedt1in, convertedt1out);
                    break;
                case "Volume-basis real inferior calorific value":
                    if (!inputvalid() | !t2invalid() | !p2invalid() | !t2outvalid() | !p2outvalid() | !t1invalid() | !t1outvalid()) {
                        return;
                    }
                    convertedt1in = convertTtoKelvin(Double.parseDouble(t1in.getEditText().getText().toString()), textt1inunit);
                    convertedt2in = convertTtoKelvin(Double.parseDouble(t2in.getEditText().getText().toString()), textt2inunit);
                    convertedp2in = pconverttokpa(Double.parseDouble(p2in.getEditText().getText().toString()), textp2inunit);
                    convertedt1out = convertTtoKelvin(Double.parseDouble(t1out.getEditText().getText().toString()), textt1outunit);
                    convertedt2out = convertTtoKelvin(Double.parseDouble(t2out.getEditText().getText().toString()), textt2outunit);
                    convertedp2out = pconverttokpa(Double.parseDouble(p2out.getEditText().getText().toString()), textp2outunit);
                    output = convertrealinferiorhv(input, convertedt1in, convertedt1out, convertedt2in, convertedt2out, convertedp2in, convertedp2out);
                    break;
                case "Volume-basis ideal inferior calorific value":
                    if (!inputvalid() | !t2invalid() | !p2invalid() | !t2outvalid() | !p2outvalid() | !t1invalid() | !t1outvalid()) {
                        return;
                    }
                    convertedt1in = convertTtoKelvin(Double.parseDouble(t1in.getEditText().getText().toString()), textt1inunit);
                    convertedt2in = convertTtoKelvin(Double.parseDouble(t2in.getEditText().getText().toString()), textt2inunit);
                    convertedp2in = pconverttokpa(Double.parseDouble(p2in.getEditText().getText().toString()), textp2inunit);
                    convertedt1out = convertTtoKelvin(Double.parseDouble(t1out.getEditText().getText().toString()), textt1outunit);
                    convertedt2out = convertTtoKelvin(Double.parseDouble(t2out.getEditText().getText().toString()), textt2outunit);
                    convertedp2out = pconverttokpa(Double.parseDouble(p2out.getEditText().getText().toString()), textp2outunit);
                    output = convertidealinferiorhv(input, convertedt1in, convertedt1out, convertedt2in, convertedt2out, convertedp2in, convertedp2out);
                    break;
                case "Molar-basis real inferior calorific value":
                    if (!inputvalid() | !t1invalid() | !t1outvalid()) {
                        return;
                    }
                    convertedt1in = convertTtoKelvin(Double.parseDouble(t1in.getEditText().getText().toString()), textt1inunit);
                    convertedt1out = convertTtoKelvin(Double.parseDouble(t1out.getEditText().getText().toString()), textt1outunit);
                    output = convertrealinferiorhmolar(input, convertedt1in, convertedt1out);
                    break;
                case "Molar-basis ideal inferior calorific value":
                    if (!inputvalid() | !t1invalid() | !t1outvalid()) {
                        return;
                    }
                    convertedt1in = convertTtoKelvin(Double.parseDouble(t1in.getEditText().getText().toString()), textt1inunit);
                    convertedt1out = convertTtoKelvin(Double.parseDouble(t1out.getEditText().getText().toString()), textt1outunit);
                    output = convertidealinferiorhmolar(input, convertedt1in, convertedt1out);
                    break;
                case "Compressibility Factor":
                    if (!inputvalid() | !t2invalid() | !p2invalid() | !t2outvalid() | !p2outvalid()) {
                        return;
                    }
                    convertedt2in = convertTtoKelvin(Double.parseDouble(t2in.getEditText().getText().toString()), textt2inunit);
                    convertedp2in = pconverttokpa(Double.parseDouble(p2in.getEditText().getText().toString()), textp2inunit);
                    convertedt2out = convertTtoKelvin(Double.parseDouble(t2out.getEditText().getText().toString()), textt2outunit);
                    convertedp2out = pconverttokpa(Double.parseDouble(p2out.getEditText().getText().toString()), textp2outunit);
                    output = convertz(input, convertedt2in, convertedp2in, convertedt2out, convertedp2out);
                    break;
                case "Ideal Wobbe index":
                    if (!inputvalid() | !t2invalid() | !p2invalid() | !t2outvalid() | !p2outvalid() | !t1invalid() | !t1outvalid()) {
                        return;
                    }
                    convertedt1in = convertTtoKelvin(Double.parseDouble(t1in.getEditText().getText().toString()), textt1inunit);
                    convertedt2in = convertTtoKelvin(Double.parseDouble(t2in.getEditText().getText().toString()), textt2inunit);
                    convertedp2in = pconverttokpa(Double.parseDouble(p2in.getEditText().getText().toString()), textp2inunit);
                    convertedt1out = convertTtoKelvin(Double.parseDouble(t1out.getEditText().getText().toString()), textt1outunit);
                    convertedt2out = convertTtoKelvin(Double.parseDouble(t2out.getEditText().getText().toString()), textt2outunit);
                    convertedp2out = pconverttokpa(Double.parseDouble(p2out.getEditText().getText().toString()), textp2outunit);
                    output = convertidealwobbe(input, convertedt1in, convertedt1out, convertedt2in, convertedt2out, convertedp2in, convertedp2out);
                    break;
                case "Real Wobbe index":
                    if (!inputvalid() | !t2invalid() | !p2invalid() | !t2outvalid() | !p2outvalid() | !t1invalid() | !t1outvalid()) {
                        return;
                    }
                    convertedt1in = convertTtoKelvin(Double.parseDouble(t1in.getEditText().getText().toString()), textt1inunit);
                    convertedt2in = convertTtoKelvin(Double.parseDouble(t2in.getEditText().getText().toString()), textt2inunit);
                    convertedp2in = pconverttokpa(Double.parseDouble(p2in.getEditText().getText().toString()), textp2inunit);
                    convertedt1out = convertTtoKelvin(Double.parseDouble(t1out.getEditText().getText().toString()), textt1outunit);
                    convertedt2out = convertTtoKelvin(Double.parseDouble(t2out.getEditText().getText().toString()), textt2outunit);
                    convertedp2out = pconverttokpa(Double.parseDouble(p2out.getEditText().getText().toString()), textp2outunit);
                    output = convertrealwobbe(input, convertedt1in, convertedt1out, convertedt2in, convertedt2out, convertedp2in, convertedp2out);
                    break;
                default:
                    // An unrecognised property name still reaches the display below, so the user
                    // sees 0.0 rather than nothing.
                    output = 0;
                    break;
            }
            // String.valueOf prints the full double with no rounding, for example
            // 105.49148819330039.
            outputvalue.getEditText().setText(String.valueOf(output));
            // Reached only when no validation failed, so the counter counts displayed results and
            // not button taps.
            storecalcdata();
        }

    /**
     * Converts an absolute or gauge pressure to kilopascals. The unit string must match a case
     * exactly, and any other unit, including an empty one, yields 0.
     */
    private double pconverttokpa(double p, String unit){
        switch (unit) {
            case "atm": p=p*101.325;
            break;
            case "mmHg": p=p*0.133322368;
            break;
            case "mmH2o": p=p*0.00980665;
            break;
            case "Kg/cm2": p=p*98.0665;
            break;
            case "Bara": p=p*100;
            break;
            // Gauge bar is made absolute by adding 1.01325 bar first. For example, 2 Barg becomes
            // (2 + 1.01325) × 100 = 301.325 kPa.
            case "Barg": p=(p+1.01325)*100; // gauge to absolute before converting
            break;
            case "Psia" : p=p*6.89475729;
            break;
            // Gauge psi is made absolute by adding 14.6959 psi first. For example, 10 Psig becomes
            // 24.6959 × 6.89475729 ≈ 170.27 kPa.
            case "Psig" : p=(p+14.6959)*6.89475729; // gauge to absolute before converting
            break;
            case "Kpa":
            break;
            case "Mpa" :p=p*1000;
            break;
            // A 0 kPa result becomes a divisor in the density and volume formulas, so an unknown
            // pressure unit gives an infinite or NaN output instead of an exception.
            default:p=0;
            break;
        }
        return p;
    }
    /**
     * Converts a temperature to kelvin. As with pressure, an unmatched unit string returns 0.
     */
    private double convertTtoKelvin(double t, String unit){
        switch (unit) {
            case "K":
                break;
            case "C":
                t = t + 273.15;
                break;
            // There is no break here on purpose. Fahrenheit is shifted to Rankine and then falls
            // through to the Rankine scaling, so 68 F becomes 527.67 R and then 527.67 × 5 / 9 =
            // 293.15 K.
            case "F":
                t = t + 459.67;
            case "R":
                t = t * 5.0 / 9.0;
                break;
            default:
                t = 0;
                break;
        }
        return t;
    }
    /**
     * Only a number is required. The error is cleared once one is present, so an earlier "missed
     * !" does not linger. The t1, t2 and p2 validators below follow the same pattern for their own
     * fields.
     */
    private boolean inputvalid(){
        String inputtext=inputvalue.getEditText().getText().toString();
        if(!NumberText.isnumber(inputtext)){
            inputvalue.setError("missed !");
            return false;
        }
        else {
            inputvalue.setError(null);
            return true;
        }
    }
    /**
     * The t2 and p2 validators are called by every case that rescales by a temperature or pressure
     * ratio. The t1 validators are called only by the calorific-value and Wobbe cases.
     */
    private boolean t2invalid(){
        String inputtext=t2in.getEditText().getText().toString();
        if(!NumberText.isnumber(inputtext)){
            t2in.setError("missed !");
            return false;
        }
        else {
            t2in.setError(null);
            return true;
        }
    }
    private boolean t1invalid(){
        String inputtext=t1in.getEditText().getText().toString();
        if(!NumberText.isnumber(inputtext)){
            t1in.setError("missed !");
            return false;
        }
        else {
            t1in.setError(null);
            return true;
        }
    }
    private boolean p2invalid(){
        String inputtext=p2in.getEditText().getText().toString();
        if(!NumberText.isnumber(inputtext)){
            p2in.setError("missed !");
            return false;
        }
        else {
            p2in.setError(null);
            return true;
        }
    }
    private boolean t2outvalid(){
        String inputtext=t2out.getEditText().getText().toString();
        if(!NumberText.isnumber(inputtext)){
            t2out.setError("missed !");
            return false;
        }
        else {
            t2out.setError(null);
            return true;
        }
    }
    private boolean t1outvalid(){
        String inputtext=t1out.getEditText().getText().toString();
        if(!NumberText.isnumber(inputtext)){
            t1out.setError("missed !");
            return false;
        }
        else {
            t1out.setError(null);
            return true;
        }
    }
    private boolean p2outvalid(){
        String inputtext=p2out.getEditText().getText().toString();
        if(!NumberText.isnumber(inputtext)){
            p2out.setError("missed !");
            return false;
        }
        else {
            p2out.setError(null);
            return true;
        }
    }
    /**
     * Reads the stored count, which starts at 0 if absent, and adds one. The incremented value is
     * written back only when isconnected reports no Wi-Fi or mobile connection.
     */
    private void storecalcdata(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        calcnumber = prefs.getInt("ISO13443Calc", 0);
        calcnumber = calcnumber + 1;
        // When a connection is present the incremented value stays only in calcnumber, and the
        // stored count is left as it was.
        if (!isconnected(this)) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("ISO13443Calc", calcnumber);
            edit.apply();
        }
    }
    /**
     * Follows the same read, increment and write-when-offline pattern as storecalcdata, under its
     * own "ISO13443report" key and field.
     */
    private void storereportdata(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        reportcalc=prefs.getInt("ISO13443report",0);
        reportcalc=reportcalc+1;
        if (!isconnected(this)) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("ISO13443report",reportcalc);
            edit.apply();
        }
    }
    /**
     * Queries the Wi-Fi and mobile network types separately through ConnectivityManager. It
     * returns true when either one reports connected.
     */
    private boolean isconnected(IsoBaseConditionsActivity isobaseconditionsActivity) {
        ConnectivityManager managerfromsystem = (ConnectivityManager) isobaseconditionsActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The annotation only silences lint's permission check. At run time the call still needs
        // the network-state permission declared for the app.
        @SuppressLint("MissingPermission") NetworkInfo wifiInfo = managerfromsystem.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        @SuppressLint("MissingPermission") NetworkInfo mobileInfo = managerfromsystem.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // A null NetworkInfo, which a device without that network type returns, is treated as not
        // connected.
        if ((wifiInfo!= null && wifiInfo.isConnected()) || (mobileInfo!= null && mobileInfo.isConnected()))
        { return true;
        } else {
            return false;
        }

    }


    /**
     * As called, tm1 and Tm1 receive t1 in and out, tm2 and Tm2 receive t2 in and out, Pm2
     * receives the input pressure and pm2 the output pressure. The ratio p2out·t2in/(t2out·p2in)
     * rescales per-volume energy to the output gas volume. The 1e-5 factor then applies a linear
     * t1 correction.
     */
    public double convertidealinferiorhv(double q1, double tm1, double Tm1, double tm2, double Tm2, double Pm2,double pm2) {
        double Qm2 = q1 * (pm2 * tm2 / Tm2 / Pm2) * (1 + (1e-5 * (tm1 - Tm1)));
        return Qm2;
    }
    /**
     * Receives (value, t2in, p2in, t2out, p2out). Ideal density scales as p/T, so the result is
     * d1·p2out·t2in/(t2out·p2in), and equal conditions return d1 unchanged.
     */
    public double convertidealro(double d1, double tm1, double pm1, double Tm1, double Pm1){
        double dm1 = d1 * Pm1 * tm1 / Tm1 / pm1;
        return dm1;
    }
    /**
     * Uses the same volume ratio as the inferior form, but the t1 correction coefficient is 1e-4,
     * for example a 10 K rise in t1 scales the value by 1.001.
     */
    public double convertidealsuperiorhv(double q1, double tm1, double Tm1, double tm2, double Tm2, double Pm2,double pm2) {
        double Qm2 = q1 * (pm2 * tm2 / Tm2 / Pm2) * (1 + (1e-4 * (tm1 - Tm1)));
        return Qm2;
    }
    /**
     * Volume scales as T/p, the inverse of density. For example, 100 at 273.15 K and 101.325 kPa
     * becomes 100 × 288.15/273.15 ≈ 105.49 at 288.15 K and the same pressure.
     */
    public double convertidealv(double q1, double tm1, double pm1, double Tm1, double Pm1){
        double Qm2 = q1 * (Tm1 * pm1 / Pm1 / tm1);
        return Qm2;
    }
    /**
     * Has the same body and argument order as convertidealsuperiorhv, so the two give identical
     * results for the same inputs.
     */
    public double convertidealwobbe(double q1, double tm1, double Tm1, double tm2, double Tm2,double Pm2, double pm2){
        double Qm2 = q1 * (pm2 * tm2 / Tm2 / Pm2) * (1 + (1e-4 * (tm1 - Tm1)));
        return Qm2;
    }
    /**
     * Molar and mass bases carry no gas-volume term, so only t1 matters. For example, q1 = 50 with
     * t1 10 K higher in than out gives 50 × 1.0001 = 50.005.
     */
    public double convertidealinferiorhmolar(double q1, double tm1, double Tm1){
        double qm2=q1*(1 + (1e-5 * (tm1 - Tm1)));
        return qm2;
    }
    public double convertidealinferiorhmass(double q1, double tm1, double Tm1){
        double qm2=q1*(1 + (1e-5 * (tm1 - Tm1)));
        return qm2;
    }
    /**
     * Superior molar and mass forms use 1e-4 where the inferior forms use 1e-5. With the same 50
     * and 10 K difference the result is 50.05.
     */
    public double convertidealsuperiorhmolar(double q1, double tm1, double Tm1){
        double qm2=q1*(1 + (1e-4 * (tm1 - Tm1)));
        return qm2;
    }
    public double convertidealsuperiorhmass(double q1, double tm1, double Tm1){
        double qm2=q1*(1 + (1e-4 * (tm1 - Tm1)));
        return qm2;
    }
    /**
     * Receives (value, t2in, p2in, t2out, p2out). Z is multiplied by a pressure term and divided
     * by a temperature term, both linear in the in-minus-out difference, so equal conditions
     * return z1.
     */
    public double convertz(double z1,double tm1, double pm1, double Tm1, double Pm1) {
        double zm1 = z1 * (1 + 2e-5 * (pm1 - Pm1)) / (1 + 2.5e-5 * (tm1 - Tm1));
        return zm1;
    }
    /**
     * Real relative density applies the temperature term on top and the pressure term below, with
     * no ideal-gas ratio. The coefficients are 1.4e-5 per K and 2e-5 per kPa.
     */
    public double convertreald(double d1,double tm1, double pm1, double Tm1, double Pm1) {
        double dm1 = d1 * (1 + 1.4e-5 * (tm1 - Tm1)) / (1 + (2e-5 * (pm1 - Pm1)));
        return dm1;
    }
    /**
     * This is the ideal density ratio from convertidealro, adjusted by the same linear temperature
     * and pressure terms that convertz uses, here applied as (1 + 2.5e-5·ΔT)/(1 + 2e-5·Δp).
     */
    public double convertrealro(double d1, double tm1, double pm1, double Tm1, double Pm1){
        double dm1 = d1 * (Pm1 * tm1 / Tm1 / pm1) * (1 + 2.5e-5 * (tm1 - Tm1)) / (1 + (2e-5 * (pm1 - Pm1)));
        return dm1;
    }
    /**
     * This is the ideal volume ratio from convertidealv, scaled by the same
     * pressure-over-temperature term as convertz. Each difference is taken as input minus output.
     */
    public double convertrealv(double q1, double tm1, double pm1, double Tm1, double Pm1){
        double qm2 = q1 * (Tm1 * pm1 / Pm1 / tm1) * (1 + 2e-5 * (pm1 - Pm1)) / (1 + 2.5e-5 * (tm1 - Tm1));
        return qm2;
    }
    /**
     * Argument order matches the volume-basis calorific methods, so Pm2 is the input pressure and
     * pm2 the output pressure. The ideal Wobbe result is divided by the square root of a pressure
     * term over a temperature term, and the temperature term uses 3.6e-5 per K.
     */
    public double convertrealwobbe(double q1, double tm1, double Tm1, double tm2, double Tm2,double Pm2, double pm2){
        double Qm2 = pm2 * tm2 / Tm2 / Pm2 * q1 * (1 + 1e-4 * (tm1 - Tm1)) / Math.sqrt((1 + 2e-5 * (Pm2 - pm2)) / (1 + 3.6e-5 * (tm2 - Tm2)));
        return Qm2;
    }
    /**
     * The real inferior mass and molar forms use the same 1e-5 t1 correction as the ideal ones.
     * The selected property changes only which label is shown.
     */
    public double convertrealinferiorhmass(double q1, double tm1, double Tm1){
        double qm2=q1*(1 + (1e-5 * (tm1 - Tm1)));
        return qm2;
    }
    public double convertrealinferiorhmolar(double q1, double tm1, double Tm1){
        double qm2=q1*(1 + (1e-5 * (tm1 - Tm1)));
        return qm2;
    }
    /**
     * The real superior mass and molar forms share the 1e-4 coefficient with their ideal
     * counterparts and give identical results for the same inputs.
     */
    public double convertrealsuperiorhmass(double q1, double tm1, double Tm1){
        double qm2=q1*(1 + (1e-4 * (tm1 - Tm1)));
        return qm2;
    }
    public double convertrealsuperiorhmolar(double q1, double tm1, double Tm1){
        double qm2=q1*(1 + (1e-4 * (tm1 - Tm1)));
        return qm2;
    }
    /**
     * Extends the ideal volume ratio with the 1e-5 t1 correction, then applies the temperature
     * term (1 + 2.5e-5·(t2in − t2out)) over the pressure term (1 + 2e-5·(p2in − p2out)).
     */
    public double convertrealinferiorhv(double q1, double tm1, double Tm1, double tm2, double Tm2, double Pm2,double pm2){
        double Qm2 = pm2 * tm2 / Tm2 / Pm2 * q1 * (1 + (1e-5 * (tm1 - Tm1))) * (1 + 2.5e-5 * (tm2 - Tm2)) / (1 + (2e-5 * (Pm2 - pm2)));
        return Qm2;
    }
    /**
     * Uses the same structure as convertrealinferiorhv, but with the superior 1e-4 t1 coefficient.
     * Equal in and out conditions at every field return q1 unchanged.
     */
    public double convertrealsuperiorhv(double q1, double tm1, double Tm1, double tm2, double Tm2, double Pm2,double pm2){
        double Qm2 = pm2 * tm2 / Tm2 / Pm2 * q1 * (1 + (1e-4 * (tm1 - Tm1))) * (1 + 2.5e-5 * (tm2 - Tm2)) / (1 + (2e-5 * (Pm2 - pm2)));
        return Qm2;
    }

}
