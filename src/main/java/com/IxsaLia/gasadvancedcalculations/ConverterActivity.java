/*
 * Converts one number between units of a chosen quantity: pressure, length, temperature, volume
 * and mass flow rate, density, viscosity, and volume or mass heating value. A main spinner picks
 * the quantity. onItemSelected, the single listener shared by all spinners, shows only the pair of
 * unit spinners for that quantity and stores each spinner's picked label in a matching String
 * field. converterfunction later reads those stored labels, checks and parses the input text, and
 * passes the value to one of nine private converters, each of which scales the value into a fixed
 * base unit and then out of it. A button opens a reused Dialog pointing to an app store page, with
 * its listeners bound each time it opens.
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The activity is also the selection listener for every spinner it finds, so one callback has to
 * sort events by spinner id.
 */
public class ConverterActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Holds the number to convert; its text is read on each conversion and gets an error mark when
     * the numeric check fails.
     */
    TextInputLayout input;
    /**
     * The result is written here as text; onCreate makes its edit text non-focusable so it is
     * filled only by converterfunction.
     */
    TextInputLayout output;

    //"main spinner"
    Spinner converterphysical;

    /**
     * Each unit spinner below is paired with a String holding the label of its last selection;
     * onItemSelected writes that label and a converter receives it as a unit name. pinunit's label
     * goes to pconverter as the source unit.
     */
    Spinner pinunit;
    /**
     * Like every label field here, it stays at Java's default null until its spinner reports a
     * selection through onItemSelected.
     */
    String textpinunit;

    Spinner linunit;
    String textlinunit;

    Spinner tinunit;
    String texttinunit;

    Spinner qvinunit;
    String textqvinunit;

    Spinner qminunit;
    String textqminunit;

    Spinner densityinunit;
    String textdensityinunit;

    Spinner viscostyinunit;
    String textviscostyinunit;

    Spinner Hvinunit;
    String textHvinunit;

    Spinner Hminunit;
    String textHminunit;

    /**
     * Label last picked in the main spinner. The visibility switch and the dispatch in
     * converterfunction both compare it with the same nine literal strings, so an item label must
     * match a case exactly, spelling included, to have any effect.
     */
    String textconverterphysical;

    /**
     * Its label field reaches pconverter as the target unit; the output-side spinners that follow
     * are matched the same way with their own converters.
     */
    Spinner poutunit;
    String textpoutunit;

    Spinner loutunit;
    String textloutunit;

    Spinner toutunit;
    String texttoutunit;

    Spinner qvoutunit;
    String textqvoutunit;

    Spinner qmoutunit;
    String textqmoutunit;

    Spinner densityoutunit;
    String textdensityoutunit;

    Spinner viscostyoutunit;
    String textviscostyoutunit;

    Spinner Hvoutunit;
    String textHvoutunit;

    Spinner Hmoutunit;
    String textHmoutunit;

    /**
     * Heading that onItemSelected rewrites to name the quantity in use.
     */
    TextView convertmaintext;

    ImageView converterback;

    /**
     * Built once in onCreate and reused on every tap of the upgrade button; showupgradepopup sets
     * its content anew each time.
     */
    Dialog upgradedialog;

    /**
     * Tapping this image opens the dialog.
     */
    ImageView converterupgrade;

    /**
     * These popup views are looked up from the dialog only after its content is set, since the
     * dialog holds no views before that.
     */
    TextView popupupgrade;
    TextView popupcancel;

    ImageView popupclose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set on the window before the content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_converter);

        converterphysical = findViewById(R.id.conveterphysical);
        // Registering this activity on every spinner sends all selections to the single
        // onItemSelected, which tells the spinners apart by view id.
        converterphysical.setOnItemSelectedListener(this);

        pinunit = findViewById(R.id.pinunit);
        pinunit.setOnItemSelectedListener(this);

        linunit =  findViewById(R.id.linunit);
        linunit.setOnItemSelectedListener(this);

        tinunit =  findViewById(R.id.tinunit);
        tinunit.setOnItemSelectedListener(this);

        qvinunit =  findViewById(R.id.qvinunit);
        qvinunit.setOnItemSelectedListener(this);

        qminunit =  findViewById(R.id.qminunit);
        qminunit.setOnItemSelectedListener(this);

        densityinunit =  findViewById(R.id.densityinunit);
        densityinunit.setOnItemSelectedListener(this);

        viscostyinunit =  findViewById(R.id.viscoustyinunit);
        viscostyinunit.setOnItemSelectedListener(this);

        Hvinunit = findViewById(R.id.Hvinunit);
        Hvinunit.setOnItemSelectedListener(this);

        Hminunit =  findViewById(R.id.Hminunit);
        Hminunit.setOnItemSelectedListener(this);

        poutunit = findViewById(R.id.poutunit);
        poutunit.setOnItemSelectedListener(this);

        loutunit =  findViewById(R.id.loutunit);
        loutunit.setOnItemSelectedListener(this);

        toutunit = findViewById(R.id.toutunit);
        toutunit.setOnItemSelectedListener(this);

        qvoutunit = findViewById(R.id.qvoutunit);
        qvoutunit.setOnItemSelectedListener(this);

        qmoutunit = findViewById(R.id.qmoutunit);
        qmoutunit.setOnItemSelectedListener(this);

        densityoutunit =  findViewById(R.id.densityoutunit);
        densityoutunit.setOnItemSelectedListener(this);

        viscostyoutunit =  findViewById(R.id.viscoustyoutunit);
        viscostyoutunit.setOnItemSelectedListener(this);

        Hvoutunit =  findViewById(R.id.Hvoutunit);
        Hvoutunit.setOnItemSelectedListener(this);

        Hmoutunit =  findViewById(R.id.Hmoutunit);
        Hmoutunit.setOnItemSelectedListener(this);

        convertmaintext = findViewById(R.id.convertmaintext);

        output = findViewById(R.id.output);

        // With focus turned off the result field cannot receive typed input; only
        // converterfunction writes to it.
        output.getEditText().setFocusable(false);

        input = findViewById(R.id.input);

        //back to main page
        converterback = findViewById(R.id.conveterback);
        // The on-screen back arrow hands off to the normal back handling, so it acts like the
        // system back key.
        converterback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // One dialog object is created here so that repeated taps reuse it instead of building a
        // new one each time.
        this.upgradedialog = new Dialog(this);
        converterupgrade = findViewById(R.id.converterupgrade);
        converterupgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showupgradepopup();
            }
        });

    }


    /**
     * Fills the shared dialog with the upgrade layout, shows it, then finds its three views and
     * binds their handlers. The lookups must follow setContentView because the views only exist
     * after the layout is inflated into the dialog.
     */
    public void showupgradepopup(){

        upgradedialog.setContentView(R.layout.upgrade_pop_up);
        // A transparent window background removes the default dialog backdrop, so only the
        // layout's own drawing shows around the content.
        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        upgradedialog.show();

        // setContentView re-inflates the layout on each opening, so these lookups return fresh
        // views and the handlers below are bound to them again every time.
        popupclose = upgradedialog.findViewById(R.id.closepopup);
        popupupgrade = upgradedialog.findViewById(R.id.popupupgrade);
        popupcancel = upgradedialog.findViewById(R.id.popupcancel);


        // Close and cancel both just dismiss; the Dialog object stays in the field for the next
        // opening.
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

                // First tries a market-scheme URI for the store listing; if no installed activity
                // can handle that intent, ActivityNotFoundException is caught.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=com.IxsaLia.gasadvancedcalculationspro")));
                } catch (ActivityNotFoundException anfe) {
                    // Fallback that opens the same listing as a web address for devices with no
                    // handler for the market scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://play.google.com/store/apps/details?id=com.IxsaLia.gasadvancedcalculationspro")));
                }

            }
        });

    }

    /**
     * Runs for a selection on any spinner. It refreshes the stored quantity only when the main
     * spinner fired. It then reapplies the visibility switch for the stored quantity on every
     * event, whichever spinner fired. Finally it records the picked label in the field matching
     * the firing spinner's id.
     */
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The cast holds because onCreate registers this listener only on Spinner views.
        Spinner spin = (Spinner) adapterView;

        if(spin.getId() == R.id.conveterphysical){

            // getItemAtPosition(i).toString() turns the adapter item at the picked position into
            // the label string that both switches compare.
            textconverterphysical = adapterView.getItemAtPosition(i).toString();

        }

        // Each case shows exactly one input and one output unit spinner and hides the other
        // sixteen with GONE, so they take no layout space. A label matching no case leaves
        // visibility and the heading as they were.
        switch (textconverterphysical){

            case "Pressure" :
                pinunit.setVisibility(View.VISIBLE);
                linunit.setVisibility(View.GONE);
                tinunit.setVisibility(View.GONE);
                qvinunit.setVisibility(View.GONE);
                qminunit.setVisibility(View.GONE);
                densityinunit.setVisibility(View.GONE);
                viscostyinunit.setVisibility(View.GONE);
                Hvinunit.setVisibility(View.GONE);
                Hminunit.setVisibility(View.GONE);

                poutunit.setVisibility(View.VISIBLE);
                loutunit.setVisibility(View.GONE);
                toutunit.setVisibility(View.GONE);
                qvoutunit.setVisibility(View.GONE);
                qmoutunit.setVisibility(View.GONE);
                densityoutunit.setVisibility(View.GONE);
                viscostyoutunit.setVisibility(View.GONE);
                Hmoutunit.setVisibility(View.GONE);
                Hvoutunit.setVisibility(View.GONE);

                // The heading wording differs from the case label; only the case label has to
                // match the spinner item.
                convertmaintext.setText("Pressure Conversion");

                break;
            case "Length" :
                pinunit.setVisibility(View.GONE);
                linunit.setVisibility(View.VISIBLE);
                tinunit.setVisibility(View.GONE);
                qvinunit.setVisibility(View.GONE);
                qminunit.setVisibility(View.GONE);
                densityinunit.setVisibility(View.GONE);
                viscostyinunit.setVisibility(View.GONE);
                Hvinunit.setVisibility(View.GONE);
                Hminunit.setVisibility(View.GONE);

                poutunit.setVisibility(View.GONE);
                loutunit.setVisibility(View.VISIBLE);
                toutunit.setVisibility(View.GONE);
                qvoutunit.setVisibility(View.GONE);
                qmoutunit.setVisibility(View.GONE);
                densityoutunit.setVisibility(View.GONE);
                viscostyoutunit.setVisibility(View.GONE);
                Hmoutunit.setVisibility(View.GONE);
                Hvoutunit.setVisibility(View.GONE);

                convertmaintext.setText("Length");

                break;

            // The case label is spelled "Temprature" and must equal the spinner's item text
            // exactly; converterfunction switches on the same spelling.
            case "Temprature" :
                pinunit.setVisibility(View.GONE);
                linunit.setVisibility(View.GONE);
                tinunit.setVisibility(View.VISIBLE);
                qvinunit.setVisibility(View.GONE);
                qminunit.setVisibility(View.GONE);
                densityinunit.setVisibility(View.GONE);
                viscostyinunit.setVisibility(View.GONE);
                Hvinunit.setVisibility(View.GONE);
                Hminunit.setVisibility(View.GONE);

                poutunit.setVisibility(View.GONE);
                loutunit.setVisibility(View.GONE);
                toutunit.setVisibility(View.VISIBLE);
                qvoutunit.setVisibility(View.GONE);
                qmoutunit.setVisibility(View.GONE);
                densityoutunit.setVisibility(View.GONE);
                viscostyoutunit.setVisibility(View.GONE);
                Hmoutunit.setVisibility(View.GONE);
                Hvoutunit.setVisibility(View.GONE);

                convertmaintext.setText("Temprature");

                break;

            case "Volume Flow Rate" :
                pinunit.setVisibility(View.GONE);
                linunit.setVisibility(View.GONE);
                tinunit.setVisibility(View.GONE);
                qvinunit.setVisibility(View.VISIBLE);
                qminunit.setVisibility(View.GONE);
                densityinunit.setVisibility(View.GONE);
                viscostyinunit.setVisibility(View.GONE);
                Hvinunit.setVisibility(View.GONE);
                Hminunit.setVisibility(View.GONE);

                poutunit.setVisibility(View.GONE);
                loutunit.setVisibility(View.GONE);
                toutunit.setVisibility(View.GONE);
                qvoutunit.setVisibility(View.VISIBLE);
                qmoutunit.setVisibility(View.GONE);
                densityoutunit.setVisibility(View.GONE);
                viscostyoutunit.setVisibility(View.GONE);
                Hmoutunit.setVisibility(View.GONE);
                Hvoutunit.setVisibility(View.GONE);

                // The heading writes "Flowrate" as one word, while the case label keeps "Flow
                // Rate".
                convertmaintext.setText("Volume Flowrate Conversion");

                break;
            case "Mass Flow Rate" :
                pinunit.setVisibility(View.GONE);
                linunit.setVisibility(View.GONE);
                tinunit.setVisibility(View.GONE);
                qvinunit.setVisibility(View.GONE);
                qminunit.setVisibility(View.VISIBLE);
                densityinunit.setVisibility(View.GONE);
                viscostyinunit.setVisibility(View.GONE);
                Hvinunit.setVisibility(View.GONE);
                Hminunit.setVisibility(View.GONE);

                poutunit.setVisibility(View.GONE);
                loutunit.setVisibility(View.GONE);
                toutunit.setVisibility(View.GONE);
                qvoutunit.setVisibility(View.GONE);
                qmoutunit.setVisibility(View.VISIBLE);
                densityoutunit.setVisibility(View.GONE);
                viscostyoutunit.setVisibility(View.GONE);
                Hmoutunit.setVisibility(View.GONE);
                Hvoutunit.setVisibility(View.GONE);

                convertmaintext.setText("Mass Flowrate Conversion");

                break;
            case "Density" :

                pinunit.setVisibility(View.GONE);
                linunit.setVisibility(View.GONE);
                tinunit.setVisibility(View.GONE);
                qvinunit.setVisibility(View.GONE);
                qminunit.setVisibility(View.GONE);
                densityinunit.setVisibility(View.VISIBLE);
                viscostyinunit.setVisibility(View.GONE);
                Hvinunit.setVisibility(View.GONE);
                Hminunit.setVisibility(View.GONE);

                poutunit.setVisibility(View.GONE);
                loutunit.setVisibility(View.GONE);
                toutunit.setVisibility(View.GONE);
                qvoutunit.setVisibility(View.GONE);
                qmoutunit.setVisibility(View.GONE);
                densityoutunit.setVisibility(View.VISIBLE);
                viscostyoutunit.setVisibility(View.GONE);
                Hmoutunit.setVisibility(View.GONE);
                Hvoutunit.setVisibility(View.GONE);

                convertmaintext.setText("Density Conversion");


                break;
            case "Viscosity" :

                pinunit.setVisibility(View.GONE);
                linunit.setVisibility(View.GONE);
                tinunit.setVisibility(View.GONE);
                qvinunit.setVisibility(View.GONE);
                qminunit.setVisibility(View.GONE);
                densityinunit.setVisibility(View.GONE);
                viscostyinunit.setVisibility(View.VISIBLE);
                Hvinunit.setVisibility(View.GONE);
                Hminunit.setVisibility(View.GONE);

                poutunit.setVisibility(View.GONE);
                loutunit.setVisibility(View.GONE);
                toutunit.setVisibility(View.GONE);
                qvoutunit.setVisibility(View.GONE);
                qmoutunit.setVisibility(View.GONE);
                densityoutunit.setVisibility(View.GONE);
                viscostyoutunit.setVisibility(View.VISIBLE);
                Hmoutunit.setVisibility(View.GONE);
                Hvoutunit.setVisibility(View.GONE);

                convertmaintext.setText("Viscosity Conversion");


                break;
            // The spinner label is "Vol Heating value", and the heading shows the longer wording
            // below.
            case "Vol Heating value" :

                pinunit.setVisibility(View.GONE);
                linunit.setVisibility(View.GONE);
                tinunit.setVisibility(View.GONE);
                qvinunit.setVisibility(View.GONE);
                qminunit.setVisibility(View.GONE);
                densityinunit.setVisibility(View.GONE);
                viscostyinunit.setVisibility(View.GONE);
                Hvinunit.setVisibility(View.VISIBLE);
                Hminunit.setVisibility(View.GONE);

                poutunit.setVisibility(View.GONE);
                loutunit.setVisibility(View.GONE);
                toutunit.setVisibility(View.GONE);
                qvoutunit.setVisibility(View.GONE);
                qmoutunit.setVisibility(View.GONE);
                densityoutunit.setVisibility(View.GONE);
                viscostyoutunit.setVisibility(View.GONE);
                Hmoutunit.setVisibility(View.GONE);
                Hvoutunit.setVisibility(View.VISIBLE);

                convertmaintext.setText("Volume Heating value Conversion");

                break;
            case "Mass Heating value" :

                pinunit.setVisibility(View.GONE);
                linunit.setVisibility(View.GONE);
                tinunit.setVisibility(View.GONE);
                qvinunit.setVisibility(View.GONE);
                qminunit.setVisibility(View.GONE);
                densityinunit.setVisibility(View.GONE);
                viscostyinunit.setVisibility(View.GONE);
                Hvinunit.setVisibility(View.GONE);
                Hminunit.setVisibility(View.VISIBLE);

                poutunit.setVisibility(View.GONE);
                loutunit.setVisibility(View.GONE);
                toutunit.setVisibility(View.GONE);
                qvoutunit.setVisibility(View.GONE);
                qmoutunit.setVisibility(View.GONE);
                densityoutunit.setVisibility(View.GONE);
                viscostyoutunit.setVisibility(View.GONE);
                Hmoutunit.setVisibility(View.VISIBLE);
                Hvoutunit.setVisibility(View.GONE);

                convertmaintext.setText("Mass Heating value Conversion");



                break;
        }

        // Each of these checks compares against a different view id, so at most one matches per
        // event. A selection on the main spinner matches none of them and stores no unit label.
        if(spin.getId() == R.id.pinunit){

            textpinunit = adapterView.getItemAtPosition(i).toString();

        }
        if(spin.getId() == R.id.linunit){

            textlinunit = adapterView.getItemAtPosition(i).toString();

        }
        if(spin.getId() == R.id.tinunit){

            texttinunit = adapterView.getItemAtPosition(i).toString();

        }
        if(spin.getId() == R.id.qvinunit){

            textqvinunit = adapterView.getItemAtPosition(i).toString();

        }
        if(spin.getId() == R.id.qminunit){

            textqminunit = adapterView.getItemAtPosition(i).toString();

        }
        if(spin.getId() == R.id.densityinunit){

            textdensityinunit = adapterView.getItemAtPosition(i).toString();

        }
        if(spin.getId() == R.id.viscoustyinunit){

            textviscostyinunit = adapterView.getItemAtPosition(i).toString();

        }
        if(spin.getId() == R.id.Hvinunit){

            textHvinunit = adapterView.getItemAtPosition(i).toString();

        }
        if(spin.getId() == R.id.Hminunit){

            textHminunit = adapterView.getItemAtPosition(i).toString();

        }

        // Output-side labels are stored the same way; each is passed as the target unit of its
        // converter.
        if(spin.getId() == R.id.poutunit){

            textpoutunit = adapterView.getItemAtPosition(i).toString();

        }
        if(spin.getId() == R.id.loutunit){

            textloutunit = adapterView.getItemAtPosition(i).toString();

        }
        if(spin.getId() == R.id.toutunit){

            texttoutunit = adapterView.getItemAtPosition(i).toString();

        }
        if(spin.getId() == R.id.qvoutunit){

            textqvoutunit = adapterView.getItemAtPosition(i).toString();

        }
        if(spin.getId() == R.id.qmoutunit){

            textqmoutunit = adapterView.getItemAtPosition(i).toString();
        }
        if(spin.getId() == R.id.densityoutunit){

            textdensityoutunit = adapterView.getItemAtPosition(i).toString();

        }
        if(spin.getId() == R.id.viscoustyoutunit){

            textviscostyoutunit = adapterView.getItemAtPosition(i).toString();

        }
        if(spin.getId() == R.id.Hvoutunit){

            textHvoutunit = adapterView.getItemAtPosition(i).toString();

        }
        if(spin.getId() == R.id.Hmoutunit){

            textHmoutunit = adapterView.getItemAtPosition(i).toString();

        }





    }

    /**
     * Reads the input, converts it with the stored quantity and unit labels, and writes the
     * result. Nothing is recomputed when a spinner changes, so the output only updates when this
     * method runs again. The View parameter is not read.
     */
    public void converterfunction(View view) {

        // The guard below only ensures the input text is a number before parsing.
        if (!converterinputvalid()) {

            return;

        }

        // Stays 0.0 when the stored quantity matches no case, and the output then shows 0.0.
        double result = 0.00;

        double converterinputvariable = Double.parseDouble(input.getEditText().getText().toString());

        // Each converter gets the pair of unit labels last picked for its quantity. The labels are
        // never cleared, so after switching quantities and back, the earlier picks are still used.
        switch (textconverterphysical) {
            case "Pressure" :
                result = pconverter(converterinputvariable, textpinunit, textpoutunit);
                break;
            case "Length" :
                result = convertDtometer(converterinputvariable, textlinunit, textloutunit);
                break;

            case "Temprature" :
                result = tconverter(converterinputvariable, texttinunit, texttoutunit);
                break;

            case "Volume Flow Rate" :
                result = convertqv(converterinputvariable, textqvinunit, textqvoutunit);
                break;
            case "Mass Flow Rate" :
                result = convertqm(converterinputvariable, textqminunit, textqmoutunit);
                break;
            case "Density" :
                result = convertRo(converterinputvariable, textdensityinunit, textdensityoutunit);
                break;
            case "Viscosity" :
                result = convertviscosity(converterinputvariable, textviscostyinunit, textviscostyoutunit);
                break;
            case "Vol Heating value" :
                result = convertHv(converterinputvariable, textHvinunit, textHvoutunit);
                break;
            case "Mass Heating value" :
                result = convertHm(converterinputvariable, textHminunit, textHmoutunit);
                break;
        }

        // String.valueOf prints Java's double text, so 2 atm to Kpa shows 202.65, while 20 Mj/m3
        // to j/m3 shows the exponent form 2.0E7.
        output.getEditText().setText(String.valueOf(result));

    }



    /**
     * Returns whether NumberText.isnumber accepts the input text. It sets the field error to "!"
     * on failure and clears it on success, so a stale mark disappears once the text is corrected.
     */
    private boolean converterinputvalid() {
        String inputinput = input.getEditText().getText().toString();
        if (!NumberText.isnumber(inputinput)) {
            input.setError("!");
            return false;
        } else {
            input.setError(null);
            return true;
        }
    }


    /**
     * Required by the listener interface; nothing changes here, so stored labels keep their
     * previous values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    //primary units
    private double pconverter (double pressureValue , String pressureInUnit, String pressureOutUnit ) {

        // Converts through kPa: the first switch scales the value into kPa and the second scales
        // kPa into the target unit. For example, 2 Bara becomes 200 kPa, and 200 / 101.325 gives
        // about 1.9738 atm. An unmatched name on either side sets the value to 0.
        switch (pressureInUnit) {
            case "Kpa":
                break;
            case "Mpa":
                // Kpa needs no step on either side because it is the base unit; every other branch
                // multiplies in and divides out by its factor.
                pressureValue *= 1000;
                break;
            case "Kg/cm2":
                pressureValue *= 98.0665;
                break;
            case "atm":
                pressureValue *= 101.325;
                break;
            case "mmHg":
                pressureValue *= 0.133322368;
                break;
            case "mmH2o":
                pressureValue *= 0.00980665;
                break;
            case "Psia":
                pressureValue *= 6.89475729;
                break;
            case "Psig":
                // Gauge units add an offset before scaling: 0 Psig becomes 14.6959 × 6.89475729,
                // about 101.325 kPa.
                pressureValue = (pressureValue + 14.6959)* 6.89475729;
                break;
            case "Bara":
                pressureValue *= 100;
                break;
            case "Barg":
                // Same pattern with a bar offset: 1 Barg gives (1 + 1.01325) × 100 = 201.325 kPa.
                pressureValue = (pressureValue + 1.01325)* 100;
                break;

            // An unknown input name zeroes the value, so the output switch then yields 0 for every
            // scaling unit and only the offset for gauge units.
            default:
                pressureValue = 0;
        }


        switch (pressureOutUnit){

            case "Kpa":
                break;
            case "Mpa":
                pressureValue /= 1000;
                break;
            case "Kg/cm2":
                pressureValue /= 98.0665;
                break;
            case "atm":
                pressureValue /= 101.325;
                break;
            case "mmHg":
                pressureValue /=0.133322368;
                break;
            case "mmH2o":
                pressureValue /=0.00980665;
                break;
            case "Psia":
                pressureValue /= 6.89475729;
                break;
            case "Psig":
                // Reverses the Psig input step by dividing first and then removing the offset, so
                // 101.325 kPa comes back to about 0 Psig.
                pressureValue = (pressureValue / 6.89475729 - 14.6959);
                break;
            case "Bara":
                pressureValue /= 100;
                break;
            case "Barg":
                // 201.325 kPa gives 2.01325 − 1.01325 = 1 Barg, undoing the input step.
                pressureValue = (pressureValue / 100- 1.01325);
                break;
            default:
                pressureValue = 0;
        }

        return pressureValue;
    }

    /**
     * Converts through kelvin: the first switch brings C, F or R into K and the second takes K to
     * the target. For example, 25 C is 298.15 K, and 298.15 × 9/5 − 459.67 gives about 77 F. An
     * unmatched name on either side gives 0.
     */
    private double tconverter(double tempratureValue , String tempratureInUnit, String tempratureOutUnit ){

        switch (tempratureInUnit){
            case "K":
                break;
            case "C":
                tempratureValue += 273.15;
                break;
            case "F":
                // F is shifted by 459.67 and then scaled by 5/9: 32 F gives 5 × 491.67 / 9 =
                // 273.15 K.
                tempratureValue = 5 * (tempratureValue + 459.67)/9;
                break;
            case "R":
                // R needs no shift, only the 5/9 scale; 491.67 R gives 273.15 K.
                tempratureValue = 5 * tempratureValue/9;
                break;

            default:
                tempratureValue = 0;

        }

        switch (tempratureOutUnit){

            case "K":
              break;
            case "C":
                tempratureValue -= 273.15;
                break;
            case "F":
                // tempratureValue is a double, so tempratureValue * 9 is computed in double before
                // the division by 5 and no integer division happens.
                tempratureValue = tempratureValue * 9/5 - 459.67;
                break;
            case "R":
                tempratureValue = tempratureValue * 9/5;
                break;
            default:
                tempratureValue = 0;

        }
        return tempratureValue;
    }

    /**
     * Converts through meters: the first switch brings the value to M and the second takes M to
     * the target. For example, 12 In is 12 / 100 × 2.54 = 0.3048 m, and 0.3048 / 0.3048 gives 1
     * Feet. An unmatched name on either side gives 0.
     */
    private double convertDtometer( double dimensionVallue,String dimensionInUnit, String dimensionOutUnit ) {

        switch (dimensionInUnit) {


            case "M":
                break;
            case "Mm":
                dimensionVallue /= 1000;
                break;
            case "Cm":
                dimensionVallue /= 100;
                break;
            case "Km":
                dimensionVallue *= 1000;
                break;
            case "Feet":
                dimensionVallue *= 0.3048;
                break;
            case "In":
                // Inches reach meters in two steps, dividing by 100 and multiplying by 2.54; the
                // output branch applies the reverse pair.
                dimensionVallue /= 100;
                dimensionVallue *= 2.54;
                break;
            case "Miles":
                // 1 Miles becomes 1000 × 1.609344 = 1609.344 m; the output branch divides by both
                // factors.
                dimensionVallue *= 1000;
                dimensionVallue *= 1.609344;
                break;
            default:
                dimensionVallue = 0;
                break;

        }

        switch (dimensionOutUnit) {

            case "M":
                break;
            case "Mm":
                dimensionVallue *= 1000;
                break;
            case "Cm":
                dimensionVallue *= 100;
                break;
            case "Km":
                dimensionVallue /= 1000;
                break;
            case "Feet":
                dimensionVallue /= 0.3048;
                break;
            case "In":
                dimensionVallue *= 100;
                dimensionVallue /= 2.54;
                break;
            case "Miles":
                dimensionVallue /= 1000;
                dimensionVallue /= 1.609344;
                break;
            default:
                dimensionVallue = 0;
                break;

        }
        return dimensionVallue;
    }



    //mechanical units

    private double convertviscosity (double dimensionVallue,String dimensionInUnit, String dimensionOutUnit ){

        // Converts through Pas. For example, 1 Poise becomes 0.1 Pas, then × 1000 gives 100 Cp. An
        // unmatched name on either side gives 0.
        switch (dimensionInUnit){

            case "Pas" :
                break;
            case "Cp" :
                dimensionVallue /= 1000;
                break;
            case "Poise" :
                dimensionVallue /= 10;
                break;
            case "Ib/Ft-s" :
                // The same factor 1.4881639 is multiplied in and divided out, so Ib/Ft-s to
                // Ib/Ft-s returns the input value.
                dimensionVallue *= 1.4881639;
                break;
            default:
                dimensionVallue = 0;
                break;

        }
        switch (dimensionOutUnit){

            case "Pas" :
                break;
            case "Cp" :
                dimensionVallue *= 1000;
                break;
            case "Poise" :
                dimensionVallue *= 10;
                break;
            case "Ib/Ft-s" :
                dimensionVallue /= 1.4881639;
                break;
            default:
                dimensionVallue = 0;
                break;
        }
        return dimensionVallue;
    }

    private double convertqv (double dimensionVallue,String dimensionInUnit, String dimensionOutUnit ){

        // Converts through m3/day: hourly units are multiplied by 24 on the way in and divided by
        // 24 on the way out. For example, 2 m3/hour is 48 m3/day, and 48 / 24 × 35.314667 gives
        // 70.629334 ft3/hour.
        switch (dimensionInUnit){

            case "m3/day" :
                break;
            case "m3/hour" :
                dimensionVallue *= 24;
                break;
            case "ft3/day" :
                // ft3 values are divided by 35.314667 to reach m3 and multiplied by it on the way
                // out.
                dimensionVallue /= 35.314667;
                break;
            case "ft3/hour" :
                dimensionVallue *= 24;
                dimensionVallue /= 35.314667;
                break;
            default:
                dimensionVallue = 0;
                break;
        }
        switch (dimensionOutUnit){

            case "m3/day" :
                break;
            case "m3/hour" :
                dimensionVallue /= 24;
                break;
            case "ft3/day" :
                dimensionVallue *= 35.314667;
                break;
            case "ft3/hour" :
                dimensionVallue /= 24;
                dimensionVallue *= 35.314667;
                break;
            default:
                dimensionVallue = 0;
                break;
        }

        return dimensionVallue;
    }

    private double convertqm (double dimensionVallue,String dimensionInUnit, String dimensionOutUnit ){

        // Converts through Kg/day. For example, 1 Kg/s is 1 × 24 × 3600 = 86400 Kg/day, and
        // dividing by 24 gives 3600 Kg/hour. An unmatched name on either side gives 0.
        switch (dimensionInUnit){

            case "Kg/day" :
                break;
            case "Kg/hour" :
                dimensionVallue *= 24;
                break;
            case "Kg/s" :
                dimensionVallue = dimensionVallue * 24 * 3600;
                break;
            case "lb/s" :
                // Pound rates are first brought to a per-day rate and then divided by 2.2046226,
                // so 1 lb/s gives 86400 / 2.2046226, about 39190 Kg/day.
                dimensionVallue = dimensionVallue * 24 * 3600;
                dimensionVallue /= 2.2046226;
                break;
            case "lb/hour" :
                dimensionVallue *= 24;
                dimensionVallue /= 2.2046226;
                break;
            case "lb/day" :
                dimensionVallue /= 2.2046226;
                break;
            default:
                dimensionVallue = 0;
                break;
        }
        switch (dimensionOutUnit){

            case "Kg/day" :
                break;
            case "Kg/hour" :
                dimensionVallue /= 24;
                break;
            case "Kg/s" :
                dimensionVallue /= 24;
                dimensionVallue /= 3600;
                break;
            case "lb/s" :
                // The output side multiplies into pounds per day first, then divides down to per
                // hour and per second.
                dimensionVallue *= 2.2046226;
                dimensionVallue /= 24;
                dimensionVallue /= 3600;
                break;
            case "lb/hour" :
                dimensionVallue /= 24;
                dimensionVallue *= 2.2046226;
                break;
            case "lb/day" :
                dimensionVallue *= 2.2046226;
                break;
            default:
                dimensionVallue = 0;
                break;
        }

        return dimensionVallue;
    }

    private double convertRo (double dimensionVallue,String dimensionInUnit, String dimensionOutUnit ){

        // Converts through Kg/m3. For example, 1 gm/cm3 is 1000 Kg/m3, which is 1000 / 27679.9,
        // about 0.036127 Ib/in3. An unmatched name on either side gives 0.
        switch (dimensionInUnit){

            case "Kg/m3" :
                break;
            case "gm/cm3" :
                dimensionVallue *= 1000;
                break;
            case "Ib/in3" :
                dimensionVallue *= 27679.9;
                break;
            default:
                dimensionVallue = 0;
                break;
        }
        switch (dimensionOutUnit){

            case "Kg/m3" :
                break;
            case "gm/cm3" :
                dimensionVallue /= 1000;
                break;
            case "Ib/in3" :
                dimensionVallue /= 27679.9;
                break;
            default:
                dimensionVallue = 0;
                break;
        }

        return dimensionVallue;
    }
    //heat units

    private double convertHv (double dimensionVallue,String dimensionInUnit, String dimensionOutUnit ){

        // Converts through Mj/m3. For example, 1000 Kj/m3 is 1 Mj/m3, and × 26.84 gives 26.84
        // Btu/ft3. An unmatched name on either side gives 0.
        switch (dimensionInUnit){

            case "Mj/m3" :
                break;
            case "Kj/m3" :
                dimensionVallue /= 1000;
                break;
            case "j/m3" :
                dimensionVallue /=1000000;
                break;
            case "Kcal/m3" :
                // Kcal/m3 uses the factor 0.0042 in both directions, multiplying in and dividing
                // out; 1000 Kcal/m3 gives 4.2 Mj/m3.
                dimensionVallue *= 0.0042;
                break;
            case "Btu/ft3" :
                dimensionVallue /= 26.84;
                break;
            default:
                dimensionVallue = 0;
                break;
        }
        switch (dimensionOutUnit){

            case "Mj/m3" :
                break;
            case "Kj/m3" :
                dimensionVallue *= 1000;
                break;
            case "j/m3" :
                dimensionVallue *=1000000;
                break;
            case "Kcal/m3" :
                dimensionVallue /= 0.0042;
                break;
            case "Btu/ft3" :
                dimensionVallue *= 26.84;
                break;
            default:
                dimensionVallue = 0;
                break;
        }

        return dimensionVallue;
    }

    private double convertHm (double dimensionVallue,String dimensionInUnit, String dimensionOutUnit ){

        // Converts through Mj/Kg. For example, 1000 Kj/kg is 1 Mj/Kg. An unmatched name on either
        // side gives 0.
        switch (dimensionInUnit){

            case "Mj/Kg" :
                break;
            case "Kj/kg" :
                dimensionVallue /= 1000;
                break;
            case "Kcal/kg" :
                dimensionVallue *= 0.0042;
                break;
            case "Btu/lb" :
                // Btu/lb input is scaled by 2.326 and then divided by 1000, so 1000 Btu/lb gives
                // 2.326 Mj/Kg.
                dimensionVallue *= 2.326;
                dimensionVallue /= 1000;
                break;
            default:
                dimensionVallue = 0;
                break;
        }
        switch (dimensionOutUnit){

            case "Mj/Kg" :
                break;
            case "Kj/kg" :
                dimensionVallue *= 1000;
                break;
            case "Kcal/kg" :
                dimensionVallue /= 0.0042;
                break;
            case "Btu/lb" :
                // The output is a single multiply by 430 from the Mj/Kg value; 1 Mj/Kg gives 430
                // Btu/lb.
                dimensionVallue *= 430;
                break;
            default:
                dimensionVallue = 0;
                break;
        }

        return dimensionVallue;
    }


}
