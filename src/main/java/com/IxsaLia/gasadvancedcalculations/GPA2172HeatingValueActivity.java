/*
 * Turns a 21-component gas composition into gas and air compressibility, molar mass, ideal and
 * real density, relative density, and gross and net heating values. It picks one of four built-in
 * property tables by the selected edition and one of three formulas by the selected composition
 * type. Entries flow from the input fields through validation, normalization to fractions and
 * weighted sums into the result views. One text watcher per field keeps a running total and clears
 * the testcalculate flag, which only a completed calculation sets again; the report path needs
 * that flag, then reads the cached testx values and the result views' text, draws a one-page PDF
 * and hands it to a document picker whose result callback writes the file. Compositions are saved
 * through MyDatabaseHelper and loaded back through a RecyclerViewAdapter that calls selecteditem,
 * and calculation and report counters live in the default shared preferences.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Serves as the listener for both spinners and as the selecteditem callback of
 * RecyclerViewAdapter, so a row picked in the load dialog arrives in selecteditem and fills the
 * input fields.
 */
public class GPA2172HeatingValueActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener,RecyclerViewAdapter.selecteditem {

    /**
     * The 21 composition inputs, in a fixed order that every table in the calculation follows:
     * field cN feeds Xi[N-1] and the Nth entry of M, id, igr, inr and Zi. By the report labels, c1
     * is Methane, c2 Nitrogen, c3 Carbon Dioxide, c4 Ethane, c5 Propane, c6 Water, c7 Hydrogen
     * Sulfide, c8 Hydrogen, c9 Carbon Monoxide, c10 Oxygen, c11 Iso-Butane, c12 n-Butane, c13
     * iso-Pentane, c14 n-Pentane, c15 n-Hexane, c16 n-Heptane, c17 n-Octane, c18 n-Nonane, c19
     * n-Decane, c20 Helium and c21 Argon.
     */
    TextInputLayout GPA2172c1,GPA2172c2,GPA2172c3,GPA2172c4,GPA2172c5,GPA2172c6,GPA2172c7,GPA2172c8,GPA2172c9,GPA2172c10,GPA2172c11,GPA2172c12,GPA2172c13,GPA2172c14,GPA2172c15,GPA2172c16,GPA2172c17,GPA2172c18,GPA2172c19,GPA2172c20,GPA2172c21;
    /**
     * Result views filled by GPA2172calculatefunction; pdffunc later copies their text into the
     * report, so the PDF shows the same rounded strings as the screen.
     */
    TextView GPA2172typeofcalc,GPA2172zgas,GPA2172zair,GPA2172molecularweight,GPA2172idealdensity,GPA2172idealrelatived,GPA2172idealgrosshv,GPA2172idealnethv,GPA2172realdensity,GPA2172realrelatived,GPA2172realgrosshv,GPA2172realnethv;
    /**
     * Running total of the entries, rewritten and recolored by every watcher in
     * testsumcomposition.
     */
    TextView gpa2172sum;

    /**
     * Base pressure and temperature, shown as fixed read-only text; the calculation uses the
     * literal 14.696 and the report prints 14.696 and 60 as literals, so neither reads these
     * fields.
     */
    TextInputLayout GPA2172P,GPA2172T;

    /**
     * Composition type and edition selectors; both report to onItemSelected, which tells them
     * apart by view id.
     */
    Spinner GPA2172compositiontype,GPA2172GPA2145Edition;
    /**
     * Exact item text of each spinner as last reported to onItemSelected. Many branches compare
     * these strings with equals or switch, so any change to the spinner item text must be matched
     * in those comparisons. Both stay null until the first selection callback.
     */
    String textcompositiontype,textGPA2145Edition;



    /**
     * Back arrow and upgrade icon in the header.
     */
    ImageView gpaback,gpa2172upgrade;
    //Download And share
    Bitmap bmp,scaledbmp;
    /**
     * Report built in pdffunc and kept as a field because the file is written later, in
     * onActivityResult through alterDocument, after the document picker returns.
     */
    PdfDocument myPdfDocument;
    private static final int PERMISSION_REQUEST_CODE=200 ;
    /**
     * Request code given to startActivityForResult in createFile and checked in onActivityResult
     * to recognize the picker result.
     */
    private static final int CREATE_FILE=1;
    /**
     * Date and time formats plus the moment captured when a report is generated; pdffunc uses the
     * same objects for the printed date and time and for the file name, so both show the same
     * instant.
     */
    DateFormat mydateFormate;
    DateFormat mytimeFormat;
    Date mydate;
    /**
     * Load dialog kept as a field so selecteditem, called from the adapter, can close it after a
     * row is picked.
     */
    Dialog popupload;


    /**
     * Binds every view, sets the fixed base conditions, attaches spinner and click listeners and
     * installs the sum watchers; nothing is calculated until the calculate handler runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full-screen flag is set on the window before setContentView inflates the layout.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_gpa_2172_heating_value);


        GPA2172P =findViewById(R.id.GPA2172baseP);
        // The base conditions are fixed text and made non-focusable, so the user cannot change
        // them.
        GPA2172P.getEditText().setText("14.696 Psia");
        GPA2172P.getEditText().setFocusable(false);
        GPA2172T =findViewById(R.id.GPA2172baseT);
        GPA2172T.getEditText().setText("60 F");
        GPA2172T.getEditText().setFocusable(false);

        GPA2172compositiontype =findViewById(R.id.GPA2172compositiontype);
        // Both spinners share this activity as listener. A Spinner also reports its initial
        // selection to the listener, which is how textcompositiontype and textGPA2145Edition first
        // receive a value.
        GPA2172compositiontype.setOnItemSelectedListener(this);
        GPA2172GPA2145Edition =findViewById(R.id.GPA2172GPA2145edition);
        GPA2172GPA2145Edition.setOnItemSelectedListener(this);


        // Each cN binds to the layout id GPA2172CN; the number matters because validators,
        // watchers, save, load, the calculation and the report all address fields by it.
        GPA2172c1 =findViewById(R.id.GPA2172C1);
        GPA2172c2 =findViewById(R.id.GPA2172C2);
        GPA2172c3 =findViewById(R.id.GPA2172C3);
        GPA2172c4 =findViewById(R.id.GPA2172C4);
        GPA2172c5 =findViewById(R.id.GPA2172C5);
        GPA2172c6 =findViewById(R.id.GPA2172C6);

        GPA2172c7 =findViewById(R.id.GPA2172C7);
        GPA2172c8 =findViewById(R.id.GPA2172C8);
        GPA2172c9 =findViewById(R.id.GPA2172C9);
        GPA2172c10 =findViewById(R.id.GPA2172C10);
        GPA2172c11 =findViewById(R.id.GPA2172C11);
        GPA2172c12 =findViewById(R.id.GPA2172C12);
        GPA2172c13 =findViewById(R.id.GPA2172C13);
        GPA2172c14 =findViewById(R.id.GPA2172C14);
        GPA2172c15 =findViewById(R.id.GPA2172C15);
        GPA2172c16 =findViewById(R.id.GPA2172C16);
        GPA2172c17 =findViewById(R.id.GPA2172C17);
        GPA2172c18 =findViewById(R.id.GPA2172C18);
        GPA2172c19 =findViewById(R.id.GPA2172C19);
        GPA2172c20 =findViewById(R.id.GPA2172C20);
        GPA2172c21 =findViewById(R.id.GPA2172C21);

        // Heading that the calculation rewrites to state which of the three formulas produced the
        // results.
        GPA2172typeofcalc =findViewById(R.id.GPA2172typeofcalc);

        GPA2172zgas =findViewById(R.id.GPA2172zgas);
        GPA2172zair =findViewById(R.id.GPA2172zair);
        // Molar mass result; every composition type sets it from adsum.
        GPA2172molecularweight =findViewById(R.id.GPA2172moleculerweight);

        GPA2172idealdensity =findViewById(R.id.GPA2172idealdensity);
        GPA2172idealrelatived =findViewById(R.id.GPA2172idealrelatived);
        GPA2172idealgrosshv =findViewById(R.id.GPA2172idealgrosshv);
        GPA2172idealnethv =findViewById(R.id.GPA2172idealnethv);

        GPA2172realdensity =findViewById(R.id.GPA2172realdensity);
        GPA2172realrelatived =findViewById(R.id.GPA2172realrelatived);
        GPA2172realgrosshv =findViewById(R.id.GPA2172realgrosshv);
        GPA2172realnethv =findViewById(R.id.GPA2172realnethv);

        // The back arrow takes the same path as the system back action.
        gpaback =findViewById(R.id.gpaback);
        gpaback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The upgrade icon opens the same popup that the Pro gate in the calculation shows.
        gpa2172upgrade =findViewById(R.id.gpa2172upgrade);
        gpa2172upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showupgradepopup();
            }
        });



        gpa2172sum = findViewById(R.id.Gpa2172sum);
        // Must run after every cN field and gpa2172sum are bound above, since the watchers read them.
        testsumcomposition();

        // Report button; exportreport refuses to continue until a calculation has been made since
        // the last edit.
        Button GPA2172Pdf =findViewById(R.id.gpa2172Pdf);
        GPA2172Pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exportreport();


            }
        });

    }

    /**
     * Shows the upgrade dialog: the close icon and cancel text only dismiss it, while the upgrade
     * text opens a store listing. The content view is set before show(), and the three views are
     * looked up afterwards in the dialog's own view tree.
     */
    public void showupgradepopup(){

        Dialog popupdialog;
        popupdialog = new Dialog(this);
        popupdialog.setContentView(R.layout.upgrade_pop_up);
        // Replaces the default dialog background with a transparent one, so only the inflated
        // layout is visible.
        popupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupdialog.show();
        ImageView closepopup =popupdialog.findViewById(R.id.closepopup);
        TextView popupupgrade =popupdialog.findViewById(R.id.popupupgrade);
        TextView popupcancel =popupdialog.findViewById(R.id.popupcancel);
        closepopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupdialog.dismiss();

            }
        });
        popupcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupdialog.dismiss();


            }
        });
        // Tries the store app URI scheme first; when no activity handles it,
        // ActivityNotFoundException is caught and the same package id is opened as a web page
        // instead.
        popupupgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.IxsaLia.gasadvancedcalculationspro"))); //Gas Flow Calculations Pro Id
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + "com.IxsaLia.gasadvancedcalculationspro")));
                }

            }
        });

    }

    /**
     * Runs for both spinners, including their initial selections. Only the composition spinner
     * changes textcompositiontype, but the switch below runs on every call, so picking an edition
     * also reapplies the water field state for the current type.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        // The cast holds because this listener is registered only on the two Spinner views in
        // onCreate.
        Spinner spinner1=(Spinner)adapterView;
        // The spinner id decides which stored string changes; the other keeps its last value.
        if (spinner1.getId() ==R.id.GPA2172compositiontype) {

            textcompositiontype= adapterView.getItemAtPosition(i).toString();

        }
        // The dry types put "N/A" into the water field and stop it taking focus; that setText
        // fires the c6 watcher, which counts "N/A" as 0 and resets testcalculate. Text matching no
        // case leaves the field as it was.
        switch (textcompositiontype){
            case "Dry Gas (with wet correction)":
                GPA2172c6.getEditText().setText("N/A");
                GPA2172c6.getEditText().setFocusable(false);
                break;

            case "Dry Gas (without wet correction)":
                GPA2172c6.getEditText().setText("N/A");
                GPA2172c6.getEditText().setFocusable(false);
                break;

            // Restores touch focus that the dry cases removed with setFocusable(false), then
            // clears the "N/A" placeholder so a number can be typed.
            case"Wet Gas (Composition includes Water) (Pro)":
                GPA2172c6.getEditText().setFocusableInTouchMode(true);
                GPA2172c6.getEditText().setText("");
                break;

        }
        // The edition text is only stored here; the property tables are chosen later, when
        // calculating.
        if (spinner1.getId() ==R.id.GPA2172GPA2145edition) {

            textGPA2145Edition= adapterView.getItemAtPosition(i).toString();

        }


    }

    /**
     * Nothing to reset: both stored strings keep their last values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Every cNvalid method uses the same rule: an entry from 0 to 100 inclusive passes. Empty or non-numeric text
     * fails with a "!" mark on the field, and setError(null) clears a mark left by an earlier
     * failed press. No total is checked here; normalization later absorbs any sum.
     */
    private boolean GPA2172c1valid(){

        // Reads c1, the Methane row, whose value becomes Xi[0].
        String C1Input =GPA2172c1.getEditText().getText().toString();

        // The number check comes first, so parseDouble below only sees text that
        // NumberText.isnumber accepted.
        if (!NumberText.isnumber(C1Input)){
            GPA2172c1.setError("!");
            return false;
        }
        else if (Double.parseDouble(C1Input)>100){
            GPA2172c1.setError("!");
            return false;
        }else if (Double.parseDouble(C1Input)<0){
            GPA2172c1.setError("!");
            return false;
        }
        else {
            GPA2172c1.setError(null);
            return true;
        }

    }

    /**
     * Same rule for c2, the Nitrogen row, which feeds Xi[1].
     */
    private boolean GPA2172c2valid(){

        String C2Input =GPA2172c2.getEditText().getText().toString();

        if (!NumberText.isnumber(C2Input)){
            GPA2172c2.setError("!");
            return false;
        }
        else if (Double.parseDouble(C2Input)>100){
            GPA2172c2.setError("!");
            return false;
        }else if (Double.parseDouble(C2Input)<0){
            GPA2172c2.setError("!");
            return false;
        }
        else {
            GPA2172c2.setError(null);
            return true;
        }

    }

    /**
     * Same rule for c3, the Carbon Dioxide row, which feeds Xi[2].
     */
    private boolean GPA2172c3valid(){

        String C3Input =GPA2172c3.getEditText().getText().toString();

        if (!NumberText.isnumber(C3Input)){
            GPA2172c3.setError("!");
            return false;
        }
        else if (Double.parseDouble(C3Input)>100){
            GPA2172c3.setError("!");
            return false;
        }else if (Double.parseDouble(C3Input)<0){
            GPA2172c3.setError("!");
            return false;
        }
        else {
            GPA2172c3.setError(null);
            return true;
        }

    }

    /**
     * Same rule for c4, the Ethane row, which feeds Xi[3].
     */
    private boolean GPA2172c4valid(){

        String C4Input =GPA2172c4.getEditText().getText().toString();

        if (!NumberText.isnumber(C4Input)){
            GPA2172c4.setError("!");
            return false;
        }
        else if (Double.parseDouble(C4Input)>100){
            GPA2172c4.setError("!");
            return false;
        }else if (Double.parseDouble(C4Input)<0){
            GPA2172c4.setError("!");
            return false;
        }
        else {
            GPA2172c4.setError(null);
            return true;
        }

    }

    /**
     * Same rule for c5, the Propane row, which feeds Xi[4].
     */
    private boolean GPA2172c5valid(){

        String C5Input =GPA2172c5.getEditText().getText().toString();

        if (!NumberText.isnumber(C5Input)){
            GPA2172c5.setError("!");
            return false;
        }
        else if (Double.parseDouble(C5Input)>100){
            GPA2172c5.setError("!");
            return false;
        }else if (Double.parseDouble(C5Input)<0){
            GPA2172c5.setError("!");
            return false;
        }
        else {
            GPA2172c5.setError(null);
            return true;
        }

    }

    /**
     * Water field c6 is checked only when the type text equals exactly "Wet Gas (Composition
     * includes Water)". For any other type it clears the mark and passes, so the "N/A" placeholder
     * set by the dry types never reaches parseDouble here.
     */
    private boolean GPA2172c6valid(){

        String C6Input =GPA2172c6.getEditText().getText().toString();

        // This string must match the wet case labels in the calculation and the wet checks in
        // clear, save and load, which all compare the same text.
        if (textcompositiontype.equals("Wet Gas (Composition includes Water)")){
            if (!NumberText.isnumber(C6Input)){
                GPA2172c6.setError("!");
                return false;
            }
            else if (Double.parseDouble(C6Input)>100){
                GPA2172c6.setError("!");
                return false;
            }else if (Double.parseDouble(C6Input)<0){
                GPA2172c6.setError("!");
                return false;
            }
            else {
                GPA2172c6.setError(null);
                return true;
            }

        }else{
            // Every other type passes, so whatever text c6 holds is ignored.
            GPA2172c6.setError(null);
            return true;
        }



    }

    /**
     * Same rule for c7, the Hydrogen Sulfide row, which feeds Xi[6].
     */
    private boolean GPA2172c7valid(){

        String C7Input =GPA2172c7.getEditText().getText().toString();

        if (!NumberText.isnumber(C7Input)){
            GPA2172c7.setError("!");
            return false;
        }
        else if (Double.parseDouble(C7Input)>100){
            GPA2172c7.setError("!");
            return false;
        }else if (Double.parseDouble(C7Input)<0){
            GPA2172c7.setError("!");
            return false;
        }
        else {
            GPA2172c7.setError(null);
            return true;
        }

    }

    /**
     * Same rule for c8, the Hydrogen row, which feeds Xi[7]; its Zi entry is 0 in every table, so
     * it adds nothing to zsum.
     */
    private boolean GPA2172c8valid(){

        String C8Input =GPA2172c8.getEditText().getText().toString();

        if (!NumberText.isnumber(C8Input)){
            GPA2172c8.setError("!");
            return false;
        }
        else if (Double.parseDouble(C8Input)>100){
            GPA2172c8.setError("!");
            return false;
        }else if (Double.parseDouble(C8Input)<0){
            GPA2172c8.setError("!");
            return false;
        }
        else {
            GPA2172c8.setError(null);
            return true;
        }

    }

    /**
     * Same rule for c9, the Carbon Monoxide row, which feeds Xi[8].
     */
    private boolean GPA2172c9valid(){

        String C9Input =GPA2172c9.getEditText().getText().toString();

        if (!NumberText.isnumber(C9Input)){
            GPA2172c9.setError("!");
            return false;
        }
        else if (Double.parseDouble(C9Input)>100){
            GPA2172c9.setError("!");
            return false;
        }else if (Double.parseDouble(C9Input)<0){
            GPA2172c9.setError("!");
            return false;
        }
        else {
            GPA2172c9.setError(null);
            return true;
        }

    }

    /**
     * Same rule for c10, the Oxygen row, which feeds Xi[9]; its igr and inr entries are 0, so it
     * moves only the molar mass, relative density and compressibility sums.
     */
    private boolean GPA2172c10valid(){

        String C10Input =GPA2172c10.getEditText().getText().toString();

        if (!NumberText.isnumber(C10Input)){
            GPA2172c10.setError("!");
            return false;
        }
        else if (Double.parseDouble(C10Input)>100){
            GPA2172c10.setError("!");
            return false;
        }else if (Double.parseDouble(C10Input)<0){
            GPA2172c10.setError("!");
            return false;
        }
        else {
            GPA2172c10.setError(null);
            return true;
        }

    }

    /**
     * Same rule for c11, the Iso-Butane row, which feeds Xi[10].
     */
    private boolean GPA2172c11valid(){

        String C11Input =GPA2172c11.getEditText().getText().toString();

        if (!NumberText.isnumber(C11Input)){
            GPA2172c11.setError("!");
            return false;
        }
        else if (Double.parseDouble(C11Input)>100){
            GPA2172c11.setError("!");
            return false;
        }else if (Double.parseDouble(C11Input)<0){
            GPA2172c11.setError("!");
            return false;
        }
        else {
            GPA2172c11.setError(null);
            return true;
        }

    }

    /**
     * Same rule for c12, the n-Butane row, which feeds Xi[11].
     */
    private boolean GPA2172c12valid(){

        String C12Input =GPA2172c12.getEditText().getText().toString();

        if (!NumberText.isnumber(C12Input)){
            GPA2172c12.setError("!");
            return false;
        }
        else if (Double.parseDouble(C12Input)>100){
            GPA2172c12.setError("!");
            return false;
        }else if (Double.parseDouble(C12Input)<0){
            GPA2172c12.setError("!");
            return false;
        }
        else {
            GPA2172c12.setError(null);
            return true;
        }

    }

    /**
     * Same rule for c13, the iso-Pentane row, which feeds Xi[12].
     */
    private boolean GPA2172c13valid(){

        String C13Input =GPA2172c13.getEditText().getText().toString();

        if (!NumberText.isnumber(C13Input)){
            GPA2172c13.setError("!");
            return false;
        }
        else if (Double.parseDouble(C13Input)>100){
            GPA2172c13.setError("!");
            return false;
        }else if (Double.parseDouble(C13Input)<0){
            GPA2172c13.setError("!");
            return false;
        }
        else {
            GPA2172c13.setError(null);
            return true;
        }

    }

    /**
     * Same rule for c14, the n-Pentane row, which feeds Xi[13].
     */
    private boolean GPA2172c14valid(){

        String C14Input =GPA2172c14.getEditText().getText().toString();

        if (!NumberText.isnumber(C14Input)){
            GPA2172c14.setError("!");
            return false;
        }
        else if (Double.parseDouble(C14Input)>100){
            GPA2172c14.setError("!");
            return false;
        }else if (Double.parseDouble(C14Input)<0){
            GPA2172c14.setError("!");
            return false;
        }
        else {
            GPA2172c14.setError(null);
            return true;
        }

    }

    /**
     * Same rule for c15, the n-Hexane row, which feeds Xi[14].
     */
    private boolean GPA2172c15valid(){

        String C15Input =GPA2172c15.getEditText().getText().toString();

        if (!NumberText.isnumber(C15Input)){
            GPA2172c15.setError("!");
            return false;
        }
        else if (Double.parseDouble(C15Input)>100){
            GPA2172c15.setError("!");
            return false;
        }else if (Double.parseDouble(C15Input)<0){
            GPA2172c15.setError("!");
            return false;
        }

        else {
            GPA2172c15.setError(null);
            return true;
        }

    }

    /**
     * Same rule for c16, the n-Heptane row, which feeds Xi[15].
     */
    private boolean GPA2172c16valid(){

        String C16Input =GPA2172c16.getEditText().getText().toString();

        if (!NumberText.isnumber(C16Input)){
            GPA2172c16.setError("!");
            return false;
        }
        else if (Double.parseDouble(C16Input)>100){
            GPA2172c16.setError("!");
            return false;
        }else if (Double.parseDouble(C16Input)<0){
            GPA2172c16.setError("!");
            return false;
        }
        else {
            GPA2172c16.setError(null);
            return true;
        }

    }
    /**
     * Same rule for c17, the n-Octane row, which feeds Xi[16].
     */
    private boolean GPA2172c17valid(){

        String C17Input =GPA2172c17.getEditText().getText().toString();

        if (!NumberText.isnumber(C17Input)){
            GPA2172c17.setError("!");
            return false;
        }
        else if (Double.parseDouble(C17Input)>100){
            GPA2172c17.setError("!");
            return false;
        }else if (Double.parseDouble(C17Input)<0){
            GPA2172c17.setError("!");
            return false;
        }
        else {
            GPA2172c17.setError(null);
            return true;
        }

    }
    /**
     * Same rule for c18, the n-Nonane row, which feeds Xi[17].
     */
    private boolean GPA2172c18valid(){

        String C18Input =GPA2172c18.getEditText().getText().toString();

        if (!NumberText.isnumber(C18Input)){
            GPA2172c18.setError("!");
            return false;
        }
        else if (Double.parseDouble(C18Input)>100){
            GPA2172c18.setError("!");
            return false;
        }else if (Double.parseDouble(C18Input)<0){
            GPA2172c18.setError("!");
            return false;
        }
        else {
            GPA2172c18.setError(null);
            return true;
        }

    }
    /**
     * Same rule for c19, the n-Decane row, which feeds Xi[18].
     */
    private boolean GPA2172c19valid(){

        String C19Input =GPA2172c19.getEditText().getText().toString();

        if (!NumberText.isnumber(C19Input)){
            GPA2172c19.setError("!");
            return false;
        }
        else if (Double.parseDouble(C19Input)>100){
            GPA2172c19.setError("!");
            return false;
        }else if (Double.parseDouble(C19Input)<0){
            GPA2172c19.setError("!");
            return false;
        }
        else {
            GPA2172c19.setError(null);
            return true;
        }

    }
    /**
     * Same rule for c20, the Helium row, which feeds Xi[19]; its Zi, igr and inr entries are all
     * 0.
     */
    private boolean GPA2172c20valid(){

        String C20Input =GPA2172c20.getEditText().getText().toString();

        if (!NumberText.isnumber(C20Input)){
            GPA2172c20.setError("!");
            return false;
        }
        else if (Double.parseDouble(C20Input)>100){
            GPA2172c20.setError("!");
            return false;
        }else if (Double.parseDouble(C20Input)<0){
            GPA2172c20.setError("!");
            return false;
        }
        else {
            GPA2172c20.setError(null);
            return true;
        }

    }
    /**
     * Same rule for c21, the Argon row and last slot, which feeds Xi[20]; its igr and inr entries
     * are 0.
     */
    private boolean GPA2172c21valid(){

        String C21Input =GPA2172c21.getEditText().getText().toString();

        if (!NumberText.isnumber(C21Input)){
            GPA2172c21.setError("!");
            return false;
        }
        else if (Double.parseDouble(C21Input)>100){
            GPA2172c21.setError("!");
            return false;
        }else if (Double.parseDouble(C21Input)<0){
            GPA2172c21.setError("!");
            return false;
        }
        else {
            GPA2172c21.setError(null);
            return true;
        }

    }

    /**
     * Calculate handler. It validates, applies the Pro gate, loads the edition's tables,
     * normalizes the entries, forms five weighted sums, applies the composition-type formula,
     * shows the results, sets testcalculate and counts the calculation. The View parameter is not
     * read.
     */
    public void GPA2172calculatefunction(View view) {

        // A single | instead of || makes every validator run, so all invalid fields get their mark
        // in one press rather than only the first one found.
        if(!GPA2172c1valid()|!GPA2172c2valid()|!GPA2172c3valid()|!GPA2172c4valid()|!GPA2172c5valid()|
                !GPA2172c6valid()|!GPA2172c7valid()|!GPA2172c8valid()|!GPA2172c9valid()|!GPA2172c10valid()|
                !GPA2172c11valid()|!GPA2172c12valid()|!GPA2172c13valid()|!GPA2172c14valid()|!GPA2172c15valid()|
                !GPA2172c16valid()|!GPA2172c17valid()|!GPA2172c18valid()|!GPA2172c19valid()|!GPA2172c20valid()|
                !GPA2172c21valid()){

            return;
        }
        // Pro gate: the editions "2009 (Pro)" and "2016 (Pro)" and the wet Pro type stop here with
        // a toast and the upgrade popup. This happens after validation has passed, and nothing is
        // calculated or counted.
        if(textGPA2145Edition.equals("2009 (Pro)")|textGPA2145Edition.equals("2016 (Pro)")|textcompositiontype.equals("Wet Gas (Composition includes Water) (Pro)")){

            Toast.makeText(this,"Sorry , Available in Pro only !",Toast.LENGTH_LONG).show();
            showupgradepopup();
            return;
        }

        // One slot per component in field order. M holds the values summed into the molecular
        // weight output, id into relative density, igr and inr into gross and net heating value,
        // and Zi into the compressibility sum. They start zeroed, so an edition text matching no
        // case leaves every weighted sum at 0.
        double [] M = new double[21];
        double [] id = new double[21];
        double [] igr = new double[21];
        double [] inr = new double[21];

        double [] Zi = new double[21];

        // Water summation factor, water relative density and air summation factor of the edition
        double Zwater=0.0623;
        // Together with Zwater above, these defaults equal the 1989 case values, so they apply
        // whenever no case replaces them.
        double idwater=0.62202;
        double Zairsum=0.005;

        // Each case replaces all five arrays and the three scalars. The water scalars repeat the
        // water slot, index 5: in every case Zwater equals Zi[5] and idwater equals id[5].
        switch (textGPA2145Edition){
            case "1989":
                // 1989 table. Its water slot, index 5, has a gross entry above 0 but a net entry
                // of 0, as in every table.
                M=new double [] {16.0430,28.0134,44.010,30.070, 44.097, 18.0153, 34.080, 2.0159, 28.010, 31.9988,
                        58.123, 58.123, 72.150, 72.150, 86.177, 100.204,114.231,128.258, 142.285, 4.0026 , 39.948};
                id=new double[] {0.55392, 0.96723, 1.5196, 1.0382, 1.5226, 0.62202, 1.1767, 0.0696, 0.96711, 1.1048,
                        2.0068, 2.0068, 2.4912, 2.4912, 2.9755, 3.4598, 3.9441, 4.4284, 4.9127, 0.1382, 1.3793};

                igr=new double[] {1010.0, 0.0, 0.0, 1769.7, 2516.1, 50.312, 637.1, 324.2, 320.5, 0.0,
                        3251.9, 3262.3, 4000.9, 4008.9, 4755.9, 5502.5, 6248.9, 6996.5, 7742.9, 0.0, 0.0};
                inr=new double[] {909.4, 0.0, 0.0, 1618.7, 2314.9, 0.0, 586.8, 273.93, 320.5, 0.0,
                        3000.4, 3010.8, 3699.0, 3703.9, 4403.9, 5100.3, 5796.2, 6493.6, 7189.9, 0.0, 0.0};
                // The Zi entries at index 7 and 19, the Hydrogen and Helium rows, are 0 in all
                // four tables.
                Zi=new double[] {0.0116, 0.0044, 0.0197, 0.0239, 0.0344, 0.0623, 0.0253, 0.0, 0.0053, 0.0073, 0.0458,
                        0.0478, 0.0581, 0.0631, 0.0802, 0.0944, 0.1137, 0.1331, 0.1538, 0.0, 0.0071};
                Zairsum=0.005;
                Zwater=0.0623;
                idwater=0.62202;
                break;

            // 2003 table; besides small changes in the entries it carries its own air factor,
            // Zairsum 0.00523, and water factor 0.05557.
            case "2003":
                M=new double [] {16.042, 28.013, 44.01, 30.069, 44.096, 18.0153, 34.082, 2.0159, 28.0101, 31.999,
                        58.122, 58.122, 72.149, 72.149, 86.175, 100.202,114.229,128.255, 142.282, 4.0026 , 39.948};
                id=new double[] {0.55397, 0.9673, 1.5197, 1.0383, 1.5227, 0.6221, 1.1769, 0.0696, 0.96711, 1.105,
                        2.0071, 2.0071, 2.4914, 2.4914, 2.9758, 3.4601, 3.9445, 4.4289, 4.9132, 0.1382, 1.3793};

                igr=new double[] {1010.0, 0.0, 0.0, 1769.7, 2516.2, 50.312, 637.11, 324.2, 320.5, 0.0,
                        3252.0, 3262.4, 4000.9, 4008.7, 4756.0, 5502.5, 6248.9, 6996.4, 7743.0, 0.0, 0.0};
                inr=new double[] {909.0, 0.0, 0.0, 1619.0, 2315.0, 0.0, 586.8, 273.93, 320.5, 0.0,
                        3000.0, 3011.0, 3699.0, 3707.0, 4404.0, 5100.0, 5796.0, 6493.0, 7190.0, 0.0, 0.0};
                Zi=new double[] {0.0116, 0.00442, 0.0195, 0.0238, 0.0349, 0.05557, 0.0242, 0.0, 0.0053, 0.0072, 0.0444,
                        0.0471, 0.0572, 0.0603, 0.0792, 0.0953, 0.1214,0.1350, 0.1516, 0.0, 0.0071};
                Zairsum=0.00523;
                Zwater=0.05557;
                idwater=0.6221;
                break;

            // 2009 table; it matches the 2016 table except for the two butane molar masses, 58.122
            // here against 58.1222, and id[16], 3.9445 here against 3.944.
            case "2009":
                M=new double [] {16.0425,28.0134,44.0095,30.0690,44.0956, 18.0153, 34.0809, 2.0159, 28.0101, 31.9988,
                        58.122, 58.122, 72.1488, 72.1488, 86.1754, 100.2019,114.2285,128.2551, 142.2817, 4.0026 , 39.948};
                id=new double[] {0.5539, 0.9672, 1.5195, 1.0382, 1.5225, 0.62202, 1.1767, 0.0696, 0.9671, 1.1048,
                        2.0068, 2.0068, 2.4911, 2.4911, 2.9754, 3.4597, 3.9445, 4.4283, 4.9126, 0.1382, 1.3793};

                igr=new double[] {1010.0, 0.0, 0.0, 1769.7, 2516.1, 50.31, 637.1, 324.2, 320.5, 0.0,
                        3251.9, 3262.3, 4000.9, 4008.7, 4755.9, 5502.6, 6249.0, 6996.3, 7742.9, 0.0, 0.0};
                inr=new double[] {909.4, 0.0, 0.0, 1619.0, 2315.0, 0.0, 586.79, 273.9, 320.5, 0.0,
                        3000.0, 3011.0, 3699.0, 3707.0, 4404.0, 5100.0, 5796.0, 6493.0, 7190.0, 0.0, 0.0};
                Zi=new double[] {0.0116, 0.00442, 0.0195, 0.0238, 0.0347, 0.0651, 0.0239, 0.0, 0.0056, 0.0072, 0.0441,
                        0.0470, 0.0576, 0.0606, 0.0776, 0.0951, 0.1128, 0.1307, 0.1556, 0.0, 0.0071};
                Zairsum=0.00537;
                Zwater=0.0651;
                idwater=0.62202;
                break;

            // 2016 table, with the same air and water scalars as 2009.
            case "2016":
                M=new double [] {16.0425,28.0134,44.0095,30.0690,44.0956, 18.0153, 34.0809, 2.0159, 28.0101, 31.9988,
                        58.1222 ,58.1222, 72.1488, 72.1488, 86.1754,100.2019,114.2285,128.2551, 142.2817 , 4.0026, 39.948};
                id=new double[] {0.5539,0.9672,1.5195,1.0382,1.5225,0.62202,1.1767,0.0696,0.9671,1.1048,
                        2.0068,2.0068,2.4911,2.4911,2.9754,3.4597,3.944,4.4283,4.9126,0.1382,1.3793};

                igr=new double[] {1010.0,0.0,0.0,1769.7,2516.1,50.31,637.1,324.2,320.5,0.0,
                        3251.9,3262.3,4000.9,4008.7,4755.9,5502.6,6249.0,6996.3,7742.9,0.0,0.0};
                inr=new double[] {909.4,0.0,0.0,1619.0,2315.0,0.0,586.79,273.9,320.5,0.0,
                        3000.0, 3011.0,3699.0,3707.0,4404.0,5100.0,5796.0,6493.0,7190.0, 0.0,0.0};
                Zi=new double[] {0.0116,0.00442,0.0195,0.0238,0.0347,0.0651,0.0239,0.0,0.0056,0.0072,
                        0.0441,0.0470,0.0576,0.0606,0.0776,0.0951,0.1128,0.1307,0.1556,0.0,0.0071};
                Zairsum=0.00537;
                Zwater=0.0651;
                idwater=0.62202;
                break;


        }

        // Getting user compositions

        double [] Xi = new double[21];
        // NXi receives the normalized shares while Xi keeps the entries as typed.
        double [] NXi = new double[21];

        // Each parse follows a passing validator, so these texts are numeric.
        double Xin2 = Double.parseDouble(GPA2172c1.getEditText().getText().toString());
        double con2 = Double.parseDouble(GPA2172c2.getEditText().getText().toString());
        double Xic2 = Double.parseDouble(GPA2172c3.getEditText().getText().toString());
        double Xic3 = Double.parseDouble(GPA2172c4.getEditText().getText().toString());
        double Xic4 = Double.parseDouble(GPA2172c5.getEditText().getText().toString());
        // Water stays 0 unless the type text is exactly the wet label, the same string its
        // validator tests, so the "N/A" placeholder is never parsed.
        double Xih20 = 0;
        switch (textcompositiontype){
            case "Wet Gas (Composition includes Water)":
                Xih20 = Double.parseDouble(GPA2172c6.getEditText().getText().toString());
                break;
            default:
                break;
        }
        double Xih2s = Double.parseDouble(GPA2172c7.getEditText().getText().toString());
        double Xih2 = Double.parseDouble(GPA2172c8.getEditText().getText().toString());
        double Xico = Double.parseDouble(GPA2172c9.getEditText().getText().toString());
        double Xio2 = Double.parseDouble(GPA2172c10.getEditText().getText().toString());
        double Xiic4 = Double.parseDouble(GPA2172c11.getEditText().getText().toString());
        double Xinc4 = Double.parseDouble(GPA2172c12.getEditText().getText().toString());
        double Xiic5 = Double.parseDouble(GPA2172c13.getEditText().getText().toString());
        double Xinc5 = Double.parseDouble(GPA2172c14.getEditText().getText().toString());
        double Xinc6 = Double.parseDouble(GPA2172c15.getEditText().getText().toString());
        double Xinc7 = Double.parseDouble(GPA2172c16.getEditText().getText().toString());
        double Xinc8 = Double.parseDouble(GPA2172c17.getEditText().getText().toString());
        double Xinc9 = Double.parseDouble(GPA2172c18.getEditText().getText().toString());
        double Xinc10 = Double.parseDouble(GPA2172c19.getEditText().getText().toString());
        double Xihe = Double.parseDouble(GPA2172c20.getEditText().getText().toString());
        double Xiar = Double.parseDouble(GPA2172c21.getEditText().getText().toString());

        // Copies the entries into Xi in field order, cN into Xi[N-1].
        Xi[0] =  Xin2;
        Xi[1] =  con2;
        Xi[2] =  Xic2;
        Xi[3] =  Xic3;
        Xi[4] =  Xic4;
        Xi[5] =  Xih20;
        Xi[6] =  Xih2s;
        Xi[7] =  Xih2;
        Xi[8] =  Xico;
        Xi[9] =  Xio2;
        Xi[10] =  Xiic4;
        Xi[11] =  Xinc4;
        Xi[12] =  Xiic5;
        Xi[13] =  Xinc5;
        Xi[14] =  Xinc6;
        Xi[15] =  Xinc7;
        Xi[16] =  Xinc8;
        Xi[17] =  Xinc9;
        Xi[18] =  Xinc10;
        Xi[19] =  Xihe;
        Xi[20] =  Xiar;

        double sum=0;

        // Copy, total, then divide each entry by the total so the shares add to 1. Percentages and
        // fractions give the same result: methane 96.5 with ethane 3.5 totals 100 and yields 0.965
        // and 0.035, exactly as entering 0.965 and 0.035 would. An all-zero composition makes
        // every share 0/0, which is NaN, and every result built from the shares follows.
        for (int i = 0; i<= 20; i++){
            NXi[i]= Xi[i];

        }
        for (int i = 0; i<= 20; i++){
            sum=sum+NXi[i];
        }
        for (int i = 0; i<= 20; i++){
            NXi[i]= Xi[i]/sum;

        }

        //Calculation of Sum

        double zsum=0;
        double adsum=0;
        double addensum=0;
        double adgrsum=0;
        double adnrsum=0;

        // Five weighted sums over the shares. For pure methane with the 1989 table, NXi[0] is 1
        // and the rest are 0, giving zsum 0.0116, adsum 16.0430, addensum 0.55392, adgrsum 1010.0
        // and adnrsum 909.4.
        for (int i = 0; i<= 20; i++){

            zsum=zsum+NXi[i]*(Zi[i]);

        }

        for (int i = 0; i<= 20; i++){

            adsum=adsum+NXi[i]*(M[i]);

        }

        for (int i = 0; i<= 20; i++){

            addensum=addensum+NXi[i]*(id[i]);

        }
        for (int i = 0; i<= 20; i++){

            adgrsum=adgrsum+NXi[i]*(igr[i]);

        }
        for (int i = 0; i<= 20; i++){

            adnrsum=adnrsum+NXi[i]*(inr[i]);

        }

        // GPA2172 Calculations

        double Zair=1-14.696*Zairsum*Zairsum;

        // Zair above uses the edition's air factor in the same form as the gas formula: with
        // 1989's 0.005, 14.696 × 0.000025 = 0.0003674, giving 0.9996326. The results start at 0
        // and Mgas at adsum, so a type text matching no case leaves every output at 0 except Zair
        // and Mgas.
        double Zgas=0;
        double Mgas=adsum;
        double Dideal=0;
        double Dreal=0;
        double RDideal=0;
        double RDreal=0;
        double GRideal=0;
        double NRideal=0;
        double GRreal=0;
        double NRreal=0;

        // The case labels pick the formula, so they must match the composition spinner's item text
        // exactly.
        switch (textcompositiontype){
            case "Dry Gas (without wet correction)":
                // Gas compressibility is 1 − 14.696·zsum², where 14.696 is the same number shown
                // as base pressure. Pure methane with the 1989 table: 0.0116² = 0.00013456, times
                // 14.696 is about 0.0019775, so Zgas ≈ 0.9980225.
                Zgas=1-14.696*zsum*zsum;
                GPA2172typeofcalc.setText("Calculation for Gas Analysis on Dry Basis ");

                Mgas=adsum;
                // Ideal density is the molar mass sum times the fixed factor
                // 0.0026351601865355736; pure methane at 16.043 gives about 0.0422759. The same
                // factor appears in all three cases.
                Dideal=adsum*0.0026351601865355736;
                // On the dry basis the ideal heating values and relative density are the weighted
                // sums unchanged.
                GRideal=adgrsum;
                NRideal=adnrsum;
                RDideal=addensum;

                // The real values divide the ideal ones by Zgas: methane's 1010.0 becomes about
                // 1012.001 with Zgas 0.9980225.
                Dreal=Dideal/Zgas;
                GRreal=GRideal/Zgas;
                NRreal=NRideal/Zgas;
                // Relative density is also multiplied by Zair: 0.55392 × 0.9996326 / 0.9980225 ≈
                // 0.554814 for pure methane.
                RDreal=RDideal*Zair/Zgas;

                break;

            case "Wet Gas (Composition includes Water)":
                Zgas=1-14.696*zsum*zsum;
                GPA2172typeofcalc.setText("Calculation for Gas Analysis on Wet Basis ");

                Mgas=adsum;
                Dideal=adsum*0.0026351601865355736;
                // The wet basis removes the water row's own gross contribution, igr[5] times the
                // water entry Xih20; inr[5] is 0 in every table, so nothing is taken from the net
                // value.
                GRideal=adgrsum-(igr[5]*Xih20);
                NRideal=adnrsum-(Xih20*inr[5]);
                RDideal=addensum;

                Dreal=Dideal/Zgas;
                GRreal=GRideal/Zgas;
                NRreal=NRideal/Zgas;
                RDreal=RDideal*Zair/Zgas;

                break;

            case "Dry Gas (with wet correction)":
                // This case blends the dry sum with the water slot using weights 0.9826 and
                // 0.0174, which add to 1. Pure methane with the 1989 table: 0.0116 × 0.9826 +
                // 0.0623 × 0.0174 ≈ 0.0124822, squared ≈ 0.0001558, times 14.696 ≈ 0.0022897, so
                // Zgas ≈ 0.9977103.
                Zgas=1-14.696*(zsum*0.9826+Zwater*0.0174)*(zsum*0.9826+Zwater*0.0174);
                GPA2172typeofcalc.setText("Calculation for Gas Analysis on Dry Basis with Wet(saturated) Correction ");

                Mgas=adsum;
                // Density adds the water molar mass M[5] at the 0.0174 weight before applying the
                // factor, while the heating values only shrink by 0.9826, for example 1010.0
                // becomes 992.426, since no water heating value is added.
                Dideal=((adsum*0.9826+M[5]*0.0174)*0.0026351601865355736);
                GRideal=adgrsum*0.9826;
                NRideal=adnrsum*0.9826;

                // Relative density adds idwater at the same 0.0174 weight, just as density adds
                // M[5].
                RDideal=addensum*0.9826+idwater*0.0174;
                Dreal=Dideal/Zgas;
                GRreal=GRideal/Zgas;
                NRreal=NRideal/Zgas;
                RDreal=RDideal*Zair/Zgas;

                break;

        }



        // Up to eight decimals, rounded HALF_UP, trailing zeros dropped: 0.99802251 prints as is
        // and 1010.0 prints "1010". The decimal separator follows the default locale.
        NumberFormat GPA2172ficalculationnumber = new DecimalFormat("#.########");
        GPA2172ficalculationnumber.setRoundingMode(RoundingMode.HALF_UP);

        // Results are stored only as text; the report reads these strings back instead of the
        // doubles.
        GPA2172zgas.setText(GPA2172ficalculationnumber.format(Zgas));
        GPA2172zair.setText(GPA2172ficalculationnumber.format(Zair));
        GPA2172molecularweight.setText(GPA2172ficalculationnumber.format(Mgas));
        GPA2172idealdensity.setText(GPA2172ficalculationnumber.format(Dideal));
        GPA2172idealrelatived.setText(GPA2172ficalculationnumber.format(RDideal));
        GPA2172idealgrosshv.setText(GPA2172ficalculationnumber.format(GRideal));
        GPA2172idealnethv.setText(GPA2172ficalculationnumber.format(NRideal));

        GPA2172realdensity.setText(GPA2172ficalculationnumber.format(Dreal));
        GPA2172realrelatived.setText(GPA2172ficalculationnumber.format(RDreal));
        GPA2172realgrosshv.setText(GPA2172ficalculationnumber.format(GRreal));
        GPA2172realnethv.setText(GPA2172ficalculationnumber.format(NRreal));

        // Lets exportreport run. Every sum watcher sets it back to 0, so a changed composition,
        // composition type or edition needs a new calculation before a report.
        testcalculate=1;
        // Counts the calculation after the results are on screen; storecalcdata writes the counter
        // only while offline.
        storecalcdata();
    }

    /**
     * Empties the inputs. Each setText fires that field's watcher, so the running sum falls to 0
     * and testcalculate resets.
     */
    public void GPA2172clearfunction(View view) {
        GPA2172c1.getEditText().setText("");
        GPA2172c2.getEditText().setText("");
        GPA2172c3.getEditText().setText("");
        GPA2172c4.getEditText().setText("");
        GPA2172c5.getEditText().setText("");

        // c6 is emptied only for the exact wet type, so the "N/A" placeholder of the dry types
        // stays in place.
        if (textcompositiontype.equals("Wet Gas (Composition includes Water)")){
            GPA2172c6.getEditText().setText("");

        }
        GPA2172c7.getEditText().setText("");
        GPA2172c8.getEditText().setText("");
        GPA2172c9.getEditText().setText("");
        GPA2172c10.getEditText().setText("");
        GPA2172c11.getEditText().setText("");
        GPA2172c12.getEditText().setText("");
        GPA2172c13.getEditText().setText("");
        GPA2172c14.getEditText().setText("");
        GPA2172c15.getEditText().setText("");
        GPA2172c16.getEditText().setText("");
        GPA2172c17.getEditText().setText("");
        GPA2172c18.getEditText().setText("");
        GPA2172c19.getEditText().setText("");
        GPA2172c20.getEditText().setText("");
        GPA2172c21.getEditText().setText("");
    }

    /**
     * Save dialog. The window background and size are set before setContentView and show, and the
     * save text stores the current entries under the typed title.
     */
    public void gpa2172showsavedialog(View view) {

        Dialog savepopupdialog;

        savepopupdialog = new Dialog(this);
        savepopupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        savepopupdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        savepopupdialog.setContentView(R.layout.save_composition_dialog);
        savepopupdialog.setCanceledOnTouchOutside(true);
        savepopupdialog.setCancelable(true);
        savepopupdialog.show();

        TextInputLayout popupsavetitle = savepopupdialog.findViewById(R.id.popupsavetitle);
        TextView savepopupsave = savepopupdialog.findViewById(R.id.savepopupsave);
        ImageView savepopupclose = savepopupdialog.findViewById(R.id.savepopupclose);

        TextView savepopupcancel = savepopupdialog.findViewById(R.id.savepopupcancel);

        savepopupsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A title is required; with an empty one the dialog stays open showing the error.
                if (popupsavetitle.getEditText().getText().toString().isEmpty()){
                    popupsavetitle.setError("enter title");
                    return;
                }

                // Water is saved as typed only for the exact wet type, otherwise as "0", so a
                // saved dry composition never holds "N/A".
                String cwet;
                if(textcompositiontype.equals("Wet Gas (Composition includes Water)")){
                    cwet =GPA2172c6.getEditText().getText().toString();

                }else{
                    cwet ="0";
                }

                // A new helper for each save; the title is followed by the 21 raw field texts in
                // field order, and the validators are not run first.
                MyDatabaseHelper mydatabaseHelper = new MyDatabaseHelper(GPA2172HeatingValueActivity.this);

                mydatabaseHelper.addComposition(popupsavetitle.getEditText().getText().toString(),GPA2172c1.getEditText().getText().toString(),GPA2172c2.getEditText().getText().toString(),GPA2172c3.getEditText().getText().toString(),GPA2172c4.getEditText().getText().toString(),GPA2172c5.getEditText().getText().toString(),
                        cwet,GPA2172c7.getEditText().getText().toString(),GPA2172c8.getEditText().getText().toString(),GPA2172c9.getEditText().getText().toString(),GPA2172c10.getEditText().getText().toString(),GPA2172c11.getEditText().getText().toString(),
                        GPA2172c12.getEditText().getText().toString(),GPA2172c13.getEditText().getText().toString(),GPA2172c14.getEditText().getText().toString(),GPA2172c15.getEditText().getText().toString(),GPA2172c16.getEditText().getText().toString(),GPA2172c17.getEditText().getText().toString(),
                        GPA2172c18.getEditText().getText().toString(),GPA2172c19.getEditText().getText().toString(),GPA2172c20.getEditText().getText().toString(),GPA2172c21.getEditText().getText().toString());


                Toast.makeText(GPA2172HeatingValueActivity.this,"Saved Successfully",Toast.LENGTH_SHORT).show();
                savepopupdialog.dismiss();

            }
        });

        savepopupclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savepopupdialog.dismiss();



            }
        });

        savepopupcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savepopupdialog.dismiss();



            }
        });



    }

    /**
     * Load dialog. The list is built once when it opens, a fixed Default row first and then every
     * row from readAllData, and shown in a RecyclerView whose adapter reports the chosen row to
     * selecteditem.
     */
    public void gpa2172showloaddialog(View view) {

        // Assigned to the field first so selecteditem can dismiss this dialog.
        popupload = new Dialog(this);
        MyDatabaseHelper mydatabaseHelper = new MyDatabaseHelper(GPA2172HeatingValueActivity.this);


        popupload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupload.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        popupload.setContentView(R.layout.load_composition_dialog);
        popupload.setCanceledOnTouchOutside(true);
        popupload.setCancelable(true);
        popupload.show();

        RecyclerView recyclerView = popupload.findViewById(R.id.popuprecyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<RecyclerViewHelper> arrayList = new ArrayList<>();
        // The built-in row: an empty first string, the title "Default", then 21 value strings in
        // field order; those 21 values add up to exactly 1 (0.9650 + 0.003 + 0.006 + 0.018 +
        // 0.0045 + 0.001 + 0.001 + 0.0005 + 0.0003 + 0.0007).
        arrayList.add(new RecyclerViewHelper("","Default","0.9650","0.003","0.006","0.018","0.0045",
                "0","0","0","0","0","0.001","0.001",
                "0.0005","0.0003","0.0007","0","0","0","0","0","0"));


        // Each database row is read as 23 strings, columns 0 to 22, placed in the same argument
        // positions as the Default row.
        Cursor cursor = mydatabaseHelper.readAllData();
        while (cursor.moveToNext()){
            arrayList.add(new RecyclerViewHelper(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),
                    cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),cursor.getString(10),cursor.getString(11),cursor.getString(12),
                    cursor.getString(13),cursor.getString(14),cursor.getString(15),cursor.getString(16),cursor.getString(17),cursor.getString(18),cursor.getString(19),
                    cursor.getString(20),cursor.getString(21),cursor.getString(22)));
        }
        // The cursor is closed once all rows are copied into arrayList.
        cursor.close();

        // The adapter receives this activity as its selection callback.
        recyclerView.setAdapter(new RecyclerViewAdapter(arrayList, GPA2172HeatingValueActivity.this));

        ImageView loadpopupclose = popupload.findViewById(R.id.loadpopupclose);
        TextView loadpopupreturn = popupload.findViewById(R.id.loadpopupreturn);
        TextView loadpopupManage = popupload.findViewById(R.id.loadpopupManage);


        loadpopupclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupload.dismiss();



            }
        });
        loadpopupreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupload.dismiss();



            }
        });
        loadpopupManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the management screen and closes the dialog; because the list was built
                // when the dialog opened, changes made there appear the next time this dialog
                // opens.
                startActivity(new Intent(GPA2172HeatingValueActivity.this,MyDatabaseManageActivity.class));
                popupload.dismiss();



            }
        });



    }

    /**
     * Fills the inputs from the picked row. Each setText fires that field's watcher, so the sum
     * view and the cached testx values update and testcalculate resets; a loaded composition
     * therefore needs a new calculation before a report.
     */
    @Override
    public void selecteditem(RecyclerViewHelper recyclerViewHelper) {
        GPA2172c1.getEditText().setText(recyclerViewHelper.getc1());
        GPA2172c2.getEditText().setText(recyclerViewHelper.getc2());
        GPA2172c3.getEditText().setText(recyclerViewHelper.getc3());
        GPA2172c4.getEditText().setText(recyclerViewHelper.getc4());
        GPA2172c5.getEditText().setText(recyclerViewHelper.getc5());

        // The stored water value is used only for the exact wet type; otherwise c6 gets the "N/A"
        // placeholder, which its watcher counts as 0.
        if (textcompositiontype.equals("Wet Gas (Composition includes Water)")){
            GPA2172c6.getEditText().setText(recyclerViewHelper.getc6());

        }else{
            GPA2172c6.getEditText().setText("N/A");
        }
        GPA2172c7.getEditText().setText(recyclerViewHelper.getc7());
        GPA2172c8.getEditText().setText(recyclerViewHelper.getc8());
        GPA2172c9.getEditText().setText(recyclerViewHelper.getc9());
        GPA2172c10.getEditText().setText(recyclerViewHelper.getc10());
        GPA2172c11.getEditText().setText(recyclerViewHelper.getc11());
        GPA2172c12.getEditText().setText(recyclerViewHelper.getc12());
        GPA2172c13.getEditText().setText(recyclerViewHelper.getc13());
        GPA2172c14.getEditText().setText(recyclerViewHelper.getc14());
        GPA2172c15.getEditText().setText(recyclerViewHelper.getc15());
        GPA2172c16.getEditText().setText(recyclerViewHelper.getc16());
        GPA2172c17.getEditText().setText(recyclerViewHelper.getc17());
        GPA2172c18.getEditText().setText(recyclerViewHelper.getc18());
        GPA2172c19.getEditText().setText(recyclerViewHelper.getc19());
        GPA2172c20.getEditText().setText(recyclerViewHelper.getc20());
        GPA2172c21.getEditText().setText(recyclerViewHelper.getc21());

        Toast.makeText(this,recyclerViewHelper.getTitle()+" Composition Successfully Loaded",Toast.LENGTH_SHORT).show();
        // Dismisses the dialog, then calls its onBackPressed; popupload has been set by
        // gpa2172showloaddialog, the only place that creates the adapter calling this method.
        popupload.dismiss();
        popupload.onBackPressed();

    }

    /**
     * Last parsed value of each field, kept by its watcher, and their total. pdffunc prints these
     * cached values in the report, not the normalized shares, and chooses percent or fraction
     * display from testsum.
     */
    double testx1=0,testx2=0,testx3=0,testx4=0,testx5=0,testx6=0,testx7=0,testx8=0,testx9=0,testx10=0,testx11=0,testx12=0,testx13=0,testx14=0,testx15=0,testx16=0,testx17=0,testx18=0,testx19=0,testx20=0,testx21=0,testsum=0;
    /**
     * 1 only after a calculation with no edit since; exportreport refuses to continue otherwise.
     */
    int testcalculate=0;

    /**
     * Adds one TextWatcher to each field. They share one formatter; each updates only its own
     * cached value, then recomputes testsum from all 21 caches, so replacing a number never counts
     * it twice.
     */
    private void testsumcomposition(){

        // Eight-decimal HALF_UP formatter used both to display the sum and to decide its color.
        final DecimalFormat df = new DecimalFormat("#.########");
        df.setRoundingMode(RoundingMode.HALF_UP);

        // Watcher for c1, caching testx1; only afterTextChanged does any work.
        GPA2172c1.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text and a lone "." count as 0, so partly typed entries such as "." do not
                // reach parseDouble.
                if (GPA2172c1.getEditText().getText().toString().isEmpty()| GPA2172c1.getEditText().getText().toString().equals(".")){
                    testx1=0;
                }else {
                    testx1=Double.parseDouble(GPA2172c1.getEditText().getText().toString());
                }
                // A full recomputation from the 21 cached values rather than adding the change.
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                // Green only when the rounded sum prints exactly "1" or "100": 0.999999996 rounds
                // to "1" and turns green, 99.99 stays red. The color is only a hint; the
                // calculation normalizes any total.
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });

        // Watcher for c2, caching testx2, with the same steps as the c1 watcher.
        GPA2172c2.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (GPA2172c2.getEditText().getText().toString().isEmpty()| GPA2172c2.getEditText().getText().toString().equals(".")){
                    testx2=0;
                }else {
                    testx2=Double.parseDouble(GPA2172c2.getEditText().getText().toString());
                }
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });

        // Watcher for c3, caching testx3.
        GPA2172c3.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (GPA2172c3.getEditText().getText().toString().isEmpty()| GPA2172c3.getEditText().getText().toString().equals(".")){
                    testx3=0;
                }else {
                    testx3=Double.parseDouble(GPA2172c3.getEditText().getText().toString());
                }
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });

        // Watcher for c4, caching testx4.
        GPA2172c4.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (GPA2172c4.getEditText().getText().toString().isEmpty()| GPA2172c4.getEditText().getText().toString().equals(".")){
                    testx4=0;
                }else {
                    testx4=Double.parseDouble(GPA2172c4.getEditText().getText().toString());
                }
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });

        // Watcher for c5, caching testx5.
        GPA2172c5.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (GPA2172c5.getEditText().getText().toString().isEmpty()| GPA2172c5.getEditText().getText().toString().equals(".")){
                    testx5=0;
                }else {
                    testx5=Double.parseDouble(GPA2172c5.getEditText().getText().toString());
                }
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });

        // Watcher for the water field c6, caching testx6; it is the only watcher that must cope
        // with the placeholder text.
        GPA2172c6.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Besides empty text and ".", the "N/A" placeholder written by the dry types
                // counts as 0 here, so switching to a dry type lowers the sum by any water that
                // was entered.
                if (GPA2172c6.getEditText().getText().toString().isEmpty()| GPA2172c6.getEditText().getText().toString().equals(".")|GPA2172c6.getEditText().getText().toString().equals("N/A")){
                    testx6=0;
                }else {
                    testx6=Double.parseDouble(GPA2172c6.getEditText().getText().toString());
                }
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });

        // Watcher for c7, caching testx7.
        GPA2172c7.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (GPA2172c7.getEditText().getText().toString().isEmpty()| GPA2172c7.getEditText().getText().toString().equals(".")){
                    testx7=0;
                }else {
                    testx7=Double.parseDouble(GPA2172c7.getEditText().getText().toString());
                }
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });

        // Watcher for c8, caching testx8.
        GPA2172c8.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (GPA2172c8.getEditText().getText().toString().isEmpty()| GPA2172c8.getEditText().getText().toString().equals(".")){
                    testx8=0;
                }else {
                    testx8=Double.parseDouble(GPA2172c8.getEditText().getText().toString());
                }
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });

        // Watcher for c9, caching testx9.
        GPA2172c9.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (GPA2172c9.getEditText().getText().toString().isEmpty()| GPA2172c9.getEditText().getText().toString().equals(".")){
                    testx9=0;
                }else {
                    testx9=Double.parseDouble(GPA2172c9.getEditText().getText().toString());
                }
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });

        // Watcher for c10, caching testx10.
        GPA2172c10.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (GPA2172c10.getEditText().getText().toString().isEmpty()| GPA2172c10.getEditText().getText().toString().equals(".")){
                    testx10=0;
                }else {
                    testx10=Double.parseDouble(GPA2172c10.getEditText().getText().toString());
                }
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });

        // Watcher for c11, caching testx11.
        GPA2172c11.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (GPA2172c11.getEditText().getText().toString().isEmpty()| GPA2172c11.getEditText().getText().toString().equals(".")){
                    testx11=0;
                }else {
                    testx11=Double.parseDouble(GPA2172c11.getEditText().getText().toString());
                }
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });

        // Watcher for c12, caching testx12.
        GPA2172c12.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (GPA2172c12.getEditText().getText().toString().isEmpty()| GPA2172c12.getEditText().getText().toString().equals(".")){
                    testx12=0;
                }else {
                    testx12=Double.parseDouble(GPA2172c12.getEditText().getText().toString());
                }
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });

        // Watcher for c13, caching testx13.
        GPA2172c13.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (GPA2172c13.getEditText().getText().toString().isEmpty()| GPA2172c13.getEditText().getText().toString().equals(".")){
                    testx13=0;
                }else {
                    testx13=Double.parseDouble(GPA2172c13.getEditText().getText().toString());
                }
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });

        // Watcher for c14, caching testx14.
        GPA2172c14.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (GPA2172c14.getEditText().getText().toString().isEmpty()| GPA2172c14.getEditText().getText().toString().equals(".")){
                    testx14=0;
                }else {
                    testx14=Double.parseDouble(GPA2172c14.getEditText().getText().toString());
                }
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });

        // Watcher for c15, caching testx15.
        GPA2172c15.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (GPA2172c15.getEditText().getText().toString().isEmpty()| GPA2172c15.getEditText().getText().toString().equals(".")){
                    testx15=0;
                }else {
                    testx15=Double.parseDouble(GPA2172c15.getEditText().getText().toString());
                }
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });

        // Watcher for c16, caching testx16.
        GPA2172c16.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (GPA2172c16.getEditText().getText().toString().isEmpty()| GPA2172c16.getEditText().getText().toString().equals(".")){
                    testx16=0;
                }else {
                    testx16=Double.parseDouble(GPA2172c16.getEditText().getText().toString());
                }
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });

        // Watcher for c17, caching testx17.
        GPA2172c17.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (GPA2172c17.getEditText().getText().toString().isEmpty()| GPA2172c17.getEditText().getText().toString().equals(".")){
                    testx17=0;
                }else {
                    testx17=Double.parseDouble(GPA2172c17.getEditText().getText().toString());
                }
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });

        // Watcher for c18, caching testx18.
        GPA2172c18.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (GPA2172c18.getEditText().getText().toString().isEmpty()| GPA2172c18.getEditText().getText().toString().equals(".")){
                    testx18=0;
                }else {
                    testx18=Double.parseDouble(GPA2172c18.getEditText().getText().toString());
                }
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });

        // Watcher for c19, caching testx19.
        GPA2172c19.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (GPA2172c19.getEditText().getText().toString().isEmpty()| GPA2172c19.getEditText().getText().toString().equals(".")){
                    testx19=0;
                }else {
                    testx19=Double.parseDouble(GPA2172c19.getEditText().getText().toString());
                }
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });

        // Watcher for c20, caching testx20.
        GPA2172c20.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (GPA2172c20.getEditText().getText().toString().isEmpty()| GPA2172c20.getEditText().getText().toString().equals(".")){
                    testx20=0;
                }else {
                    testx20=Double.parseDouble(GPA2172c20.getEditText().getText().toString());
                }
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });

        // Watcher for c21, caching testx21; it completes the 21 caches that testsum and the report
        // read.
        GPA2172c21.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (GPA2172c21.getEditText().getText().toString().isEmpty()| GPA2172c21.getEditText().getText().toString().equals(".")){
                    testx21=0;
                }else {
                    testx21=Double.parseDouble(GPA2172c21.getEditText().getText().toString());
                }
                testsum=testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21;
                testcalculate=0;
                gpa2172sum.setText(String.valueOf(df.format(testsum)));
                if((df.format(testsum).equals("1")|df.format(testsum).equals("100"))){
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));

                }else {
                    gpa2172sum.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                }

            }
        });



    }

    // Downloading and sharing report

    public void exportreport() {


        // Report entry point: testcalculate must be 1, then the flow either goes straight to
        // pdffunc or first shows a join prompt.
        if( testcalculate!=1){
            Toast.makeText(this,"Please Press Calculate First To perform the Calculations !!",Toast.LENGTH_SHORT).show();
            return;
        }

        // Users without a "username" preference get the join prompt; its default value "not
        // registered" marks that state.
        SharedPreferences usernameData = PreferenceManager.getDefaultSharedPreferences(this);
        String usernamedata1 = usernameData.getString("username", "not registered");

        if (usernamedata1.equals("not registered")) {
            Dialog joinpopuodialog;

            joinpopuodialog = new Dialog(this);
            joinpopuodialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            joinpopuodialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            joinpopuodialog.setContentView(R.layout.joinus_popup);
            joinpopuodialog.setCanceledOnTouchOutside(true);
            joinpopuodialog.setCancelable(true);
            joinpopuodialog.show();
            TextView joinpopupregister = joinpopuodialog.findViewById(R.id.joinpopupregister);
            TextView joinpopupskip = joinpopuodialog.findViewById(R.id.joinpopupskip);
            ImageView joinpopupclose = joinpopuodialog.findViewById(R.id.joinpopupclose);


            // Register closes the prompt and opens LoginSignupActivity without making a report.
            joinpopupregister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    joinpopuodialog.dismiss();
                    startActivity(new Intent(GPA2172HeatingValueActivity.this, LoginSignupActivity.class));
                }
            });

            joinpopupskip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Skip closes the prompt and continues to the report; the close icon only
                    // dismisses.
                    joinpopuodialog.dismiss();
                    pdffunc();

                }
            });

            joinpopupclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    joinpopuodialog.dismiss();
                }
            });
        }else {
            pdffunc();
        }


    }

    /**
     * Asks for a site name, then on generate draws a one-page report, builds a file name, launches
     * the document picker through createFile, closes the dialog and counts the report. The file
     * itself is written in onActivityResult.
     */
    public void pdffunc(){
        Dialog sitepopupdialog;

        sitepopupdialog = new Dialog(this);
        sitepopupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sitepopupdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        sitepopupdialog.setContentView(R.layout.save_site_name);
        sitepopupdialog.setCanceledOnTouchOutside(true);
        sitepopupdialog.setCancelable(true);
        sitepopupdialog.show();

        TextInputLayout popuppdfsitename = sitepopupdialog.findViewById(R.id.popuppdfsitename);
        TextView popuppdfgenerate = sitepopupdialog.findViewById(R.id.popuppdfgenerate);
        ImageView popuppdfclose = sitepopupdialog.findViewById(R.id.popuppdfclose);



        popuppdfgenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A site name is required because it appears on the page and in the file name.
                if (popuppdfsitename.getEditText().getText().toString().isEmpty()){
                    popuppdfsitename.setError("Enter Site Name");
                    return;
                }


                SharedPreferences usernameData = PreferenceManager.getDefaultSharedPreferences(GPA2172HeatingValueActivity.this);
                // Profile strings for the header; any that are missing print as "not registered".
                String usernamedata1 = usernameData.getString("fullname", "not registered");
                String usernamedata2 = usernameData.getString("jobtitle", "not registered");
                String usernamedata3 = usernameData.getString("company", "not registered");

                String Sitename = popuppdfsitename.getEditText().getText().toString() ;

                // One Date object serves the printed date, the printed time and the file name.
                mydate =new Date();


                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
                // The logo is scaled to 90 by 90 and drawn at x 480, which centers it on the
                // 1050-wide page: (1050 − 90) / 2 = 480.
                scaledbmp =Bitmap.createScaledBitmap(bmp,90,90,false);
                myPdfDocument= new PdfDocument();
                Paint myPaint = new Paint();
                Paint titlePaint = new Paint();
                // The page is 1050 by 1485 points with page number 1; every coordinate below is on
                // this grid.
                PdfDocument.PageInfo mypageinfo = new PdfDocument.PageInfo.Builder(1050,1485,1).create();
                PdfDocument.Page mypage = myPdfDocument.startPage(mypageinfo);
                Canvas canvas = mypage.getCanvas();
                canvas.drawBitmap(scaledbmp,480,20,myPaint);
                titlePaint.setTextAlign(Paint.Align.CENTER);
                titlePaint.setTextSize(24f);
                titlePaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                // Center-aligned at x 525, half the page width, as is the subtitle below.
                canvas.drawText("Gas Flow Calculations",525,140,titlePaint);
                myPaint.setStyle(Paint.Style.FILL);
                // Stroke width for the rule lines drawn with myPaint.
                myPaint.setStrokeWidth(2);
                canvas.drawLine(15,155,1035,155,myPaint);
                titlePaint.setTextSize(20f);
                titlePaint.setTextAlign(Paint.Align.CENTER);
                titlePaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                titlePaint.setColor(ContextCompat.getColor(getApplicationContext(),R.color.darkgrey));
                canvas.drawText("GPA 2172 : Calculation of Natural Gas Heating Value",525,200,titlePaint);
                //Header data

                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTextSize(16f);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));

                //Prepared by
                canvas.drawText("Prepared By : ",60,240,myPaint);
                canvas.drawText("Job Title : ",60,265,myPaint);
                canvas.drawText("Company : ",60,290,myPaint);

                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                // The values start at x 170, to the right of the bold labels at x 60.
                canvas.drawText(usernamedata1,170,240,myPaint);
                canvas.drawText(usernamedata2,170,265,myPaint);
                canvas.drawText(usernamedata3,170,290,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);

                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                canvas.drawText("Site   : ",740,240,myPaint);
                canvas.drawText("Date  : ",740,265,myPaint);
                canvas.drawText("Time : ",740,290,myPaint);


                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                canvas.drawText(Sitename,800,240,myPaint);

                // dd/MM/yy and HH:mm:ss; the same format objects build the file name further down.
                mydateFormate =new SimpleDateFormat("dd/MM/yy");
                canvas.drawText(mydateFormate.format(mydate),800,265,myPaint);
                mytimeFormat =new SimpleDateFormat("HH:mm:ss");
                canvas.drawText(mytimeFormat.format(mydate),800,290,myPaint);;

                // titlePaint becomes left-aligned, bold, dark grey and size 20, and keeps these
                // settings for the Outputs heading below.
                titlePaint.setTextSize(20f);
                titlePaint.setTextAlign(Paint.Align.LEFT);
                titlePaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                titlePaint.setColor(ContextCompat.getColor(getApplicationContext(),R.color.darkgrey));
                canvas.drawText("Inputs",60,350,titlePaint);
                canvas.drawLine(40,360,1010,360,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTextSize(16f);

                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                canvas.drawText("GPA 2145 Edition",85,390,myPaint);
                canvas.drawText(textGPA2145Edition,280,390,myPaint);
                canvas.drawText("Base Pressure",85,412,myPaint);
                // The base conditions are printed as literals, matching the fixed fields set in
                // onCreate.
                canvas.drawText( "14.696",280,412,myPaint);
                canvas.drawText("Psia",380,412,myPaint);
                canvas.drawText("Base Temperature",85,434,myPaint);
                canvas.drawText("60",280,434,myPaint);
                canvas.drawText("F",380,434,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                // The heading is drawn bold italic in dark grey, then the paint returns to normal
                // black for the composition type text.
                myPaint.setColor(ContextCompat.getColor(getApplicationContext(),R.color.darkgrey));
                canvas.drawText("Gas Composition ",85,465,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                myPaint.setColor(Color.BLACK);
                canvas.drawText(textcompositiontype,280,465,myPaint);


                // Seven decimals here against eight on screen.
                DecimalFormat df = new DecimalFormat("#.#######");
                df.setRoundingMode(RoundingMode.HALF_UP);

                // Decides how the cached entries are shown: a total of 5 or more is taken as
                // percent and printed as is, anything lower as fractions multiplied by 100.
                // Methane entered as 96.5 with a total of 100 prints "96.5 %", and 0.965 with a
                // total of 1 prints the same. These are the entries as typed, not normalized
                // shares, so a total of 98 prints 98 %.
                if(testsum>=5){

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    // Left column: label left-aligned at x 140, value right-aligned at x 350, rows
                    // 25 apart from y 490 to y 740.
                    canvas.drawText("Methane ",140,490,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx1)+" %",350,490,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Nitrogen ",140,515,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx2)+" %",350,515,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Carbon Dioxide",140,540,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx3)+" %",350,540,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Ethane",140,565,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx4)+" %",350,565,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Propane",140,590,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx5)+" %",350,590,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Water",140,615,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText("N/A",350,615,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Hydrogen Sulfide",140,640,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx7)+" %",350,640,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Hydrogen ",140,665,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx8)+" %",350,665,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Carbon Monoxide",140,690,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx9)+" %",350,690,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Oxygen",140,715,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx10)+" %",350,715,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Iso-Butane",140,740,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx11)+" %",350,740,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    // Right column: x 575 and x 785 with the same spacing; it has one row fewer
                    // than the left, so the sum box fits beneath it at y 740.
                    canvas.drawText("n-Butane",575,490,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx12)+" %",785,490,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("iso-Pentane",575,515,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx13)+" %",785,515,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Pentane",575,540,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx14)+" %",785,540,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Hexane",575,565,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx15)+" %",785,565,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Heptane",575,590,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx16)+" %",785,590,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Octane",575,615,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx17)+" %",785,615,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Nonane",575,640,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx18)+" %",785,640,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Decane",575,665,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx19)+" %",785,665,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Helium",575,690,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx20)+" %",785,690,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Argon",575,715,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx21)+" %",785,715,myPaint);

                    // The shaded box is drawn first in the pdfsum color, then the color returns to
                    // black so the sum text draws over it.
                    myPaint.setStyle(Paint.Style.FILL);
                    myPaint.setColor(ContextCompat.getColor(getApplicationContext(),R.color.pdfsum));
                    canvas.drawRect(565,723,795,747,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    myPaint.setColor(Color.BLACK);
                    canvas.drawText("Composition Sum ",575,740,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testsum)+" %",785,740,myPaint);


                }
                else {
                    // Fraction branch: the same layout, with each cached value multiplied by 100.
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Methane ",140,490,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx1*100)+" %",350,490,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Nitrogen ",140,515,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx2*100)+" %",350,515,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Carbon Dioxide",140,540,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx3*100)+" %",350,540,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Ethane",140,565,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx4*100)+" %",350,565,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Propane",140,590,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx5*100)+" %",350,590,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Water",140,615,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText("N/A",350,615,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Hydrogen Sulfide",140,640,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx7*100)+" %",350,640,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Hydrogen ",140,665,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx8*100)+" %",350,665,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Carbon Monoxide",140,690,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx9*100)+" %",350,690,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Oxygen",140,715,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx10*100)+" %",350,715,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Iso-Butane",140,740,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx11*100)+" %",350,740,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Butane",575,490,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx12*100)+" %",785,490,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("iso-Pentane",575,515,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx13*100)+" %",785,515,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Pentane",575,540,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx14*100)+" %",785,540,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Hexane",575,565,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx15*100)+" %",785,565,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Heptane",575,590,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx16*100)+" %",785,590,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Octane",575,615,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx17*100)+" %",785,615,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Nonane",575,640,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx18*100)+" %",785,640,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Decane",575,665,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx19*100)+" %",785,665,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Helium",575,690,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx20*100)+" %",785,690,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Argon",575,715,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx21*100)+" %",785,715,myPaint);

                    myPaint.setStyle(Paint.Style.FILL);
                    myPaint.setColor(ContextCompat.getColor(getApplicationContext(),R.color.pdfsum));
                    canvas.drawRect(565,723,795,747,myPaint);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    myPaint.setColor(Color.BLACK);
                    canvas.drawText("Composition Sum ",575,740,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    // The sum is also multiplied by 100, so a total of 1 prints "100 %".
                    canvas.drawText(df.format(testsum*100)+" %",785,740,myPaint);

                }

                // The Outputs heading uses titlePaint with the settings made for the Inputs
                // heading.
                canvas.drawText("Outputs",60,800,titlePaint);
                canvas.drawLine(40,810,1010,810,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                myPaint.setColor(Color.BLACK);
                //Z Factors Results

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Gas Compressibility",110,845,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                // Values are the result views' text, so they keep the eight-decimal screen
                // formatting; the testcalculate check ensures they belong to the current entries.
                canvas.drawText(GPA2172zgas.getText().toString(),380,845,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Air Compressibility",110,870,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(GPA2172zair.getText().toString(),380,870,myPaint);

                // Molecular Weight Results
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Molecular Weight",110,895,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(GPA2172molecularweight.getText().toString(),380,895,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                // Unit labels are left-aligned at x 400, just right of the values right-aligned at
                // x 380.
                canvas.drawText("Kg/Kmol",400,895,myPaint);


                //Ideal Calculation Results
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                myPaint.setColor(ContextCompat.getColor(getApplicationContext(),R.color.darkgrey));
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Ideal Results",85,925,myPaint);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                myPaint.setColor(Color.BLACK);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Gas Density",110,950,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(GPA2172idealdensity.getText().toString(),380,950,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Ib/Ft3",400,950,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Relative density",110,975,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(GPA2172idealrelatived.getText().toString(),380,975,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Gross Heating Value",110,1000,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(GPA2172idealgrosshv.getText().toString(),380,1000,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Btu/Ft3",400,1000,myPaint);

                canvas.drawText("Net Heating Value",110,1025,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(GPA2172idealnethv.getText().toString(),380,1025,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Btu/Ft3",400,1025,myPaint);



                //Real Calculation Results
                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                myPaint.setColor(ContextCompat.getColor(getApplicationContext(),R.color.darkgrey));

                canvas.drawText("Real Results",85,1055,myPaint);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                myPaint.setColor(Color.BLACK);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Gas Density",110,1080,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(GPA2172realdensity.getText().toString(),380,1080,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Ib/Ft3",400,1080,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Relative density",110,1105,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(GPA2172realrelatived.getText().toString(),380,1105,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Gross Heating Value",110,1130,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(GPA2172realgrosshv.getText().toString(),380,1130,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Btu/Ft3",400,1130,myPaint);

                canvas.drawText("Net Heating Value",110,1155,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(GPA2172realnethv.getText().toString(),380,1155,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Btu/Ft3",400,1155,myPaint);


                //End of the page
                canvas.drawLine(15,1410,1035,1410,myPaint);
                // Footer text shrinks to size 12.
                myPaint.setTextSize(12f);
                canvas.drawText("Generated By Gas Flow Calculations For Android",50,1435,myPaint);
                canvas.drawText("Powered By Alex Morgan",50,1455,myPaint);
                // The page is finished before the document is written; the document itself stays
                // open in myPdfDocument.
                myPdfDocument.finishPage(mypage);


                // The name joins the site name without spaces with the date and time stripped of
                // "/" and ":", so dd/MM/yy becomes ddMMyy and HH:mm:ss becomes HHmmss; a site
                // "Site A" gives GPA_2172_SiteA_ddMMyy_HHmmss.pdf with those digits filled in.
                String myfilename = "GPA_2172_"+Sitename.replace(" ","")+"_"+mydateFormate.format(mydate).replace("/","")+"_"+mytimeFormat.format(mydate).replace(":","")+".pdf";
                // Only launches the picker; writing waits for onActivityResult.
                createFile(myfilename);



                sitepopupdialog.dismiss();
                // The report is counted when generate is pressed, before the user picks a location
                // or saves.
                storereportdata();
            }

        });


        // Close dismisses the dialog without building anything.
        popuppdfclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sitepopupdialog.dismiss();



            }
        });



    }

    /**
     * Asks the system document picker for a new PDF, proposing fileName as its title; the chosen
     * URI returns to onActivityResult under CREATE_FILE.
     */
    private void createFile(String fileName) {


            Intent reportintent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            // CATEGORY_OPENABLE limits the picker to locations whose returned URI can be opened as
            // a stream, which alterDocument needs.
            reportintent.addCategory(Intent.CATEGORY_OPENABLE);
            reportintent.setType("application/pdf");
            reportintent.putExtra(Intent.EXTRA_TITLE, fileName);
            startActivityForResult(reportintent, CREATE_FILE);

    }

    /**
     * Handles only the picker result: another request code or a cancelled picker does nothing, and
     * a null intent shows no toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        if (requestCode == CREATE_FILE && resultCode == Activity.RESULT_OK) {
            // The result data contains a URI for the document or directory that
            // the user selected.
            if (resultData != null) {
                // The toast reports the boolean that alterDocument returns.
                Uri uri = resultData.getData();
                // Perform operations on the document using its URI.
                Toast.makeText(this,alterDocument(uri) ? "Saved Successfully" : "Not Saved",Toast.LENGTH_SHORT).show();

            }
        }
    }


    /**
     * Writes the document built in pdffunc to the chosen URI, opened in "w" mode. Exceptions are
     * printed with printStackTrace, and false tells the caller nothing was saved.
     */
    private boolean alterDocument(Uri uri) {
        // Opens the URI through the content resolver in "w" mode and writes myPdfDocument, which
        // pdffunc assigns before starting the picker.
        try {
            ParcelFileDescriptor pfd = this.getContentResolver().
                    openFileDescriptor(uri, "w");
            FileOutputStream fileOutputStream =
                    new FileOutputStream(pfd.getFileDescriptor());
            myPdfDocument.writeTo(fileOutputStream);
            // Let the document provider know you're done by closing the stream.
            fileOutputStream.close();
            // The stream is closed before the descriptor it wraps.
            pfd.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Holds the incremented calculation count, set even when the preference is not updated.
     */
    int calcnumber;
    /**
     * Reads "GPA2172Calc", adds one and writes it back only while isconnected reports no
     * connection, so online the preference keeps its old value. A stored 4 gives calcnumber 5;
     * offline the preference becomes 5, online it stays 4.
     */
    private void storecalcdata(){
        SharedPreferences calculationdata = PreferenceManager.getDefaultSharedPreferences(this);
        calcnumber = calculationdata.getInt("GPA2172Calc", 0)+1;
        if(!isconnected(GPA2172HeatingValueActivity.this)){
            SharedPreferences.Editor calculationeditor = calculationdata.edit();
            calculationeditor.putInt("GPA2172Calc", calcnumber);
            calculationeditor.apply();
        }
    }
    /**
     * Holds the incremented report count, set even when the preference is not updated.
     */
    int reportcalc;
    /**
     * Same pattern as storecalcdata, for generated reports under "GPA2172report".
     */
    private void storereportdata(){
        SharedPreferences calculationdata = PreferenceManager.getDefaultSharedPreferences(this);
        reportcalc = calculationdata.getInt("GPA2172report", 0)+1;
        if(!isconnected(GPA2172HeatingValueActivity.this)){
            SharedPreferences.Editor calculationeditor = calculationdata.edit();
            calculationeditor.putInt("GPA2172report", reportcalc);
            calculationeditor.apply();
        }
    }
    /**
     * True when the Wi-Fi or the mobile NetworkInfo is non-null and connected; any other transport
     * is not checked and leaves the result false.
     */
    private  boolean isconnected(GPA2172HeatingValueActivity gpa2172HeatingValueActivity){
        ConnectivityManager connectivityManager =(ConnectivityManager) gpa2172HeatingValueActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wificonnection = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileconnection = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // The null checks matter because getNetworkInfo returns null for a network type the device
        // does not support.
        return (wificonnection != null && wificonnection.isConnected())||(mobileconnection != null && mobileconnection.isConnected())  ;

    }




    int totalcalc, totalreport;
}
