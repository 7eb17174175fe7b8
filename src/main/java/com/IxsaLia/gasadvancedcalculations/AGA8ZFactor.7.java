package com.IxsaLia.gasadvancedcalculations;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Screen for the AGA 8 detailed-characterization compressibility results. It builds a one-page PDF
 * report from the values currently in its fields and counts calculations and reports in default
 * SharedPreferences.
 */
public class AGA8ZFactor extends AppCompatActivity implements AdapterView.OnItemSelectedListener, RecyclerViewAdapter.selecteditem {

    int calcnumber;
    int reportcalc;

    TextInputLayout aga8P;

    TextInputLayout aga8T;

    TextInputLayout aga8Zresult;

    TextInputLayout aga8Dresult;

    TextInputLayout aga8Drresult;

    TextInputLayout aga8Mmassresult;

    TextInputLayout aga8Zbaseresult;

    TextInputLayout aga8Dbaseresult;

    TextInputLayout aga8Drbaseresult;

    TextInputLayout aga8Zsuperresult;

    String textaga8Punit, textaga8Punittype, textaga8Tunit, textaga8Dresultunit, textaga8Drresultunit;

    String textaga8Mmassresultunit, textaga8Dbaseresultunit, textaga8Drbaseresultunit;

    String textbasecondition;

    /**
     * Amounts for the 21 components, in the order the report lists them: x1 methane through x21
     * argon. testsum is their total. They may hold either fractions (sum near 1) or percentages
     * (sum near 100); the report decides which from testsum. Left at 0, every row prints "0 %".
     */
    double testx1 = 0, testx2 = 0, testx3 = 0, testx4 = 0, testx5 = 0, testx6 = 0, testx7 = 0, testx8 = 0, testx9 = 0, testx10 = 0, testx11 = 0, testx12 = 0, testx13 = 0, testx14 = 0,
            testx15 = 0, testx16 = 0, testx17 = 0, testx18 = 0, testx19 = 0, testx20 = 0, testx21 = 0, testsum = 0;


    PdfDocument myPdfDocument;

    Bitmap bmp, scaledbmp;

    Date mydate;

    DateFormat mydateFormate;

    DateFormat mytimeFormat;



    /**
     * Shows the site-name dialog. The PDF is built, the save picker is opened and the report
     * counter is bumped only when Generate is pressed with a non-empty name. Close just dismisses
     * the dialog.
     */
    public void pdffunc(){

        Dialog sitepopupdialog = new Dialog(this);
        sitepopupdialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
        sitepopupdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sitepopupdialog.setContentView(R.layout.save_site_name);
        sitepopupdialog.setCanceledOnTouchOutside(true);
        sitepopupdialog.setCancelable(true);
        sitepopupdialog.show();

        TextInputLayout popupsitename = sitepopupdialog.findViewById(R.id.popuppdfsitename);

        TextView generateButton = sitepopupdialog.findViewById(R.id.popuppdfgenerate);

        ImageView closeButton = sitepopupdialog.findViewById(R.id.popuppdfclose);



        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only a truly empty field is rejected. A name made only of spaces passes, prints
                // as blanks and leaves nothing between the underscores of the file name.
                if (popupsitename.getEditText().getText().toString().isEmpty()) {

                    popupsitename.setError("Enter Site Name");
                } else {

                    // keep preparedby string
                    SharedPreferences reteristration = PreferenceManager.getDefaultSharedPreferences(AGA8ZFactor.this);
                    // Missing registration entries print as "not registered" rather than blank.
                    String prepared = reteristration.getString("fullname", "not registered");

                    // keep job string
                    String job = reteristration.getString("jobtitle", "not registered");

                    // keep company string
                    String company = reteristration.getString("company", "not registered");

                    // keep Site Name string
                    String sitename = popupsitename.getEditText().getText().toString();

                    // keep date
                    mydate = new Date();

                    // get the image from drawable as bitmap
                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);


                    // set the image width and height
                    scaledbmp = Bitmap.createScaledBitmap(bmp, 90, 90, false);


                    // Kept in a field, not a local, because the bytes are written later in
                    // onActivityResult, after the system save picker returns.
                    myPdfDocument = new PdfDocument();

                    // create the objects from Paint and PageInfo
                    Paint mypaint = new Paint();
                    Paint myTitleP = new Paint();

                    // 1050 x 1485 keeps A4 proportions at five units per millimetre (210 x 5, 297
                    // x 5). The horizontal centre is x = 525, which the logo and titles use.
                    PdfDocument.PageInfo mypageinfo = new PdfDocument.PageInfo.Builder(1050, 1485, 1).create();

                    // Start the page
                    PdfDocument.Page myPage = myPdfDocument.startPage(mypageinfo);

                    // create the canvas and get it
                    Canvas mycanvas = myPage.getCanvas();

                    // method to draw bitmap and Set Point location
                    mycanvas.drawBitmap(scaledbmp, 480, 20, mypaint);

                    // annotation text
                    myTitleP.setTextAlign(Paint.Align.CENTER);
                    myTitleP.setTextSize(24);
                    myTitleP.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));


                    mycanvas.drawText("Gas Flow Calculations", 525, 140, myTitleP);

                    // line 1
                    mypaint.setStyle(Paint.Style.FILL);
                    mypaint.setStrokeWidth(2);
                    // Rules run from 15 to 1035, a 15-unit margin on each side. The stroke width
                    // set here stays on mypaint for every later line, including the footer.
                    mycanvas.drawLine(15, 155, 1035, 155, mypaint);


                    myTitleP.setTextSize(20);
                    myTitleP.setTextAlign(Paint.Align.CENTER);
                    myTitleP.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    myTitleP.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                    mycanvas.drawText("AGA 8 1994 D.C: Calculation of Compressibility Factor Using Detailed Characterization method ", 525, 200, myTitleP);

                    // preparer details
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTextSize(16);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    mycanvas.drawText("Prepared By : ", 60, 240, mypaint);
                    mycanvas.drawText("Job Title : ", 60, 265, mypaint);
                    mycanvas.drawText("Company : ", 60, 290, mypaint);

                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    mycanvas.drawText(prepared, 170, 240, mypaint);
                    mycanvas.drawText(job, 170, 265, mypaint);
                    mycanvas.drawText(company, 170, 290, mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    mycanvas.drawText("Site   : ", 740, 240, mypaint);
                    mycanvas.drawText("Date  : ", 740, 265, mypaint);
                    mycanvas.drawText("Time : ", 740, 290, mypaint);

                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    mycanvas.drawText(sitename, 800, 240, mypaint);

                    // These formatters are stored in fields because the file name below reuses
                    // them. They must be assigned before createFile is called. Both the printed
                    // stamp and the name use the same mydate, so they always match.
                    mydateFormate = new SimpleDateFormat("dd/MM/yy");
                    mycanvas.drawText(mydateFormate.format(mydate), 800, 265, mypaint);

                    mytimeFormat = new SimpleDateFormat("HH:mm:ss");
                    mycanvas.drawText(mytimeFormat.format(mydate), 800, 290, mypaint);

                    // inputs heading
                    myTitleP.setTextSize(20);
                    myTitleP.setTextAlign(Paint.Align.LEFT);
                    myTitleP.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    myTitleP.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                    mycanvas.drawText("Inputs", 60, 350, myTitleP);


                    // line 2
                    mycanvas.drawLine(40, 360, 1010, 360, mypaint);

                    // user Input data
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTextSize(16);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    mycanvas.drawText("Pressure ", 85, 390, mypaint);

                    // Values are right-aligned to end at x = 280 and units start at x = 300. The
                    // alignment has to go back to LEFT before each label or unit.
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    mycanvas.drawText(aga8P.getEditText().getText().toString(), 280, 390, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText(textaga8Punit+" "+ textaga8Punittype, 300, 390, mypaint);

                    mycanvas.drawText("Temperature", 85, 412, mypaint);

                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    mycanvas.drawText(aga8T.getEditText().getText().toString(), 280, 412, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText(textaga8Tunit, 300, 412, mypaint);

                    mycanvas.drawText("Base Conditions", 85, 434, mypaint);

                    // The alignment is still LEFT from the unit above, so this text starts at x =
                    // 280 instead of ending there.
                    mycanvas.drawText(textbasecondition, 280, 434, mypaint);


                    // gas composition heading
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                    mypaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                    mycanvas.drawText("Gas Composition", 85, 465, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    // The colour goes back to black after the grey heading, otherwise every
                    // component row would print grey.
                    mypaint.setColor(Color.BLACK);

                    // Up to ten decimals with HALF_UP rounding and no trailing zeros.
                    // Floating-point noise from the x100 scaling disappears: 7.000000000000001
                    // prints as 7.
                    DecimalFormat df = new DecimalFormat("#.##########");
                    df.setRoundingMode(RoundingMode.HALF_UP);


                    // a sum of 5 or more means the values are already percentages; otherwise they are fractions
                    if (testsum >= 5) {
                        // x1
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        // Rows are 25 units apart. The left column holds x1 to x11 (y 490 to 740),
                        // and the right column holds x12 to x21 (y 490 to 715) with the sum row at
                        // 740.
                        mycanvas.drawText("Methane ", 140, 490, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx1) + " %", 350, 490, mypaint);

                        // x2
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Nitrogen ", 140, 515, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx2) + " %", 350, 515, mypaint);

                        // x3
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Carbon Dioxide", 140, 540, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx3) + " %", 350, 540, mypaint);

                        // x4
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Ethane", 140, 565, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx4) + " %", 350, 565, mypaint);

                        // x5
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Propane", 140, 590, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx5) + " %", 350, 590, mypaint);

                        // x6
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Water", 140, 615, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx6) + " %", 350, 615, mypaint);

                        // x7
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Hydrogen Sulfide", 140, 640, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx7) + " %", 350, 640, mypaint);

                        // x8
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Hydrogen ", 140, 665, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx8) + " %", 350, 665, mypaint);

                        // x9
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Carbon Monoxide", 140, 690, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx9) + " %", 350, 690, mypaint);

                        // x10
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Oxygen", 140, 715, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx10) + " %", 350, 715, mypaint);

                        // x11
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Iso-Butane", 140, 740, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx11) + " %", 350, 740, mypaint);


                        // x12
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Butane", 575, 490, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx12) + " %", 785, 490, mypaint);

                        // x13
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("iso-Pentane", 575, 515, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx13) + " %", 785, 515, mypaint);

                        // x14
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Pentane", 575, 540, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx14) + " %", 785, 540, mypaint);

                        // x15
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Hexane", 575, 565, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx15) + " %", 785, 565, mypaint);

                        // x16
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Heptane", 575, 590, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx16) + " %", 785, 590, mypaint);

                        // x17
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Octane", 575, 615, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx17) + " %", 785, 615, mypaint);

                        // x18
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Nonane", 575, 640, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx18) + " %", 785, 640, mypaint);

                        // x19
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Decane", 575, 665, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx19) + " %", 785, 665, mypaint);

                        // x20
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Helium", 575, 690, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx20) + " %", 785, 690, mypaint);

                        // x21
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Argon", 575, 715, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx21) + " %", 785, 715, mypaint);

                        //sum

                        mypaint.setStyle(Paint.Style.FILL);
                        mypaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.pdfsum));
                        // The shaded box spans 565 to 795 by 723 to 747, ten units around the sum
                        // row's text columns (575 to 785, baseline 740). It is drawn first so the
                        // text lands on top.
                        mycanvas.drawRect(565, 723, 795, 747, mypaint);

                        // sum annotation
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        // Back to black before the text, otherwise the sum row would be drawn in
                        // the box colour and vanish.
                        mypaint.setColor(Color.BLACK);
                        mycanvas.drawText("Composition Sum ", 575, 740, mypaint);

                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testsum) + " %", 785, 740, mypaint);
                    }
                    else {
                        // x1
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Methane ", 140, 490, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        // Same layout as the percentage branch. Every value, including the sum, is
                        // scaled from a fraction to a percentage here.
                        mycanvas.drawText(df.format(testx1 * 100) + " %", 350, 490, mypaint);

                        // x2
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Nitrogen ", 140, 515, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx2 * 100) + " %", 350, 515, mypaint);

                        // x3
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Carbon Dioxide", 140, 540, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx3 * 100) + " %", 350, 540, mypaint);

                        // x4
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Ethane", 140, 565, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx4 * 100) + " %", 350, 565, mypaint);

                        // x5
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Propane", 140, 590, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx5 * 100) + " %", 350, 590, mypaint);

                        // x6
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Water", 140, 615, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx6 * 100) + " %", 350, 615, mypaint);

                        // x7
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Hydrogen Sulfide", 140, 640, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx7 * 100) + " %", 350, 640, mypaint);

                        // x8
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Hydrogen ", 140, 665, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx8 * 100) + " %", 350, 665, mypaint);

                        // x9
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Carbon Monoxide", 140, 690, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx9 * 100) + " %", 350, 690, mypaint);

                        // x10
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Oxygen", 140, 715, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx10 * 100) + " %", 350, 715, mypaint);

                        // x11
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Iso-Butane", 140, 740, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx11 * 100) + " %", 350, 740, mypaint);


                        // x12
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Butane", 575, 490, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx12 * 100) + " %", 785, 490, mypaint);

                        // x13
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("iso-Pentane", 575, 515, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx13 * 100) + " %", 785, 515, mypaint);

                        // x14
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Pentane", 575, 540, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx14 * 100) + " %", 785, 540, mypaint);

                        // x15
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Hexane", 575, 565, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx15 * 100) + " %", 785, 565, mypaint);

                        // x16
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Heptane", 575, 590, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx16 * 100) + " %", 785, 590, mypaint);

                        // x17
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Octane", 575, 615, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx17 * 100) + " %", 785, 615, mypaint);

                        // x18
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Nonane", 575, 640, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx18 * 100) + " %", 785, 640, mypaint);

                        // x19
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("n-Decane", 575, 665, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx19 * 100) + " %", 785, 665, mypaint);

                        // x20
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Helium", 575, 690, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx20 * 100) + " %", 785, 690, mypaint);

                        // x21
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mycanvas.drawText("Argon", 575, 715, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testx21 * 100) + " %", 785, 715, mypaint);

                        //sum

                        mypaint.setStyle(Paint.Style.FILL);
                        mypaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.pdfsum));
                        // Shading is drawn before the sum text, as in the other branch.
                        mycanvas.drawRect(565, 723, 795, 747, mypaint);

                        // sum annotation
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mypaint.setColor(Color.BLACK);
                        mycanvas.drawText("Composition Sum ", 575, 740, mypaint);

                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        mycanvas.drawText(df.format(testsum * 100) + " %", 785, 740, mypaint);
                    }


                    // outputs heading
                    mycanvas.drawText("Outputs", 60, 800, myTitleP);

                    // line 3
                    mycanvas.drawLine(40, 810, 1010, 810, mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                    mypaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                    mycanvas.drawText("At Flowing Conditions", 85, 845, mypaint);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    mypaint.setColor(Color.BLACK);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText("Compressibility Factor", 110, 875, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    // Results are copied as displayed text from the result fields, not recomputed.
                    // The report shows whatever formatting those fields hold.
                    mycanvas.drawText(aga8Zresult.getEditText().getText().toString(), 450, 875, mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText("Mass Density", 110, 900, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    mycanvas.drawText(aga8Dresult.getEditText().getText().toString(), 450, 900, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText(textaga8Dresultunit, 470, 900, mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText("Molar Density", 110, 925, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    mycanvas.drawText(aga8Drresult.getEditText().getText().toString(), 450, 925, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText(textaga8Drresultunit, 470, 925, mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText("Molar Mass", 110, 950, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    mycanvas.drawText(aga8Mmassresult.getEditText().getText().toString(), 450, 950, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText(textaga8Mmassresultunit, 470, 950, mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                    mypaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                    mycanvas.drawText("At Base Conditions", 85, 985, mypaint);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    mypaint.setColor(Color.BLACK);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText("Compressibility Factor", 110, 1015, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    mycanvas.drawText(aga8Zbaseresult.getEditText().getText().toString(), 450, 1015, mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText("Mass Density", 110, 1040, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    mycanvas.drawText(aga8Dbaseresult.getEditText().getText().toString(), 450, 1040, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText(textaga8Dbaseresultunit, 470, 1040, mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText("Molar Density", 110, 1065, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    mycanvas.drawText(aga8Drbaseresult.getEditText().getText().toString(), 450, 1065, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mycanvas.drawText(textaga8Drbaseresultunit, 470, 1065, mypaint);


                    mypaint.setTextAlign(Paint.Align.LEFT);
                    // The super-compressibility row sits 35 units below the previous row instead
                    // of 25, which sets it apart from the base-condition block.
                    mycanvas.drawText("Super Compressibility", 110, 1100, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    mycanvas.drawText(aga8Zsuperresult.getEditText().getText().toString(), 450, 1100, mypaint);


                    // footer line
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    // The stroke width of 2 from the first rule still applies. The footer sits 75
                    // units above the 1485 page bottom.
                    mycanvas.drawLine(15, 1410, 1035, 1410, mypaint);

                    mypaint.setTextSize(12);
                    mycanvas.drawText("Generated By Gas Flow Calculations For Android", 50, 1435, mypaint);
                    mycanvas.drawText("Powered By Jordan Reyes", 50, 1455, mypaint);

                    // finish the page
                    myPdfDocument.finishPage(myPage);

                    // Example: site "North Plant" becomes
                    // "AGA8_1994_DC_NorthPlant_ddMMyy_HHmmss.pdf". Spaces, slashes and colons are
                    // stripped so the suggested name has no path separator or colon. Other
                    // characters in the site name are kept.
                    createFile("AGA8_1994_DC_" + sitename.replace(" ", "") + "_" + mydateFormate.format(mydate).replace("/", "") +
                            "_" + mytimeFormat.format(mydate).replace(":", "") + ".pdf");



                    // createFile only starts the picker and returns at once. The file is written
                    // later, so the dialog can close now.
                    sitepopupdialog.dismiss();

                    // store the number of reports
                    storereportdata();
                }


            }
        });


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sitepopupdialog.dismiss();

            }
        });

    }





    /**
     * Asks the system document picker for a PDF location, with the built name as the suggestion.
     * Request code 1 has to match the check in onActivityResult.
     */
    private void createFile(String filename) {

        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);

        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_TITLE, filename);

        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent resultdata) {

        super.onActivityResult(requestcode, resultcode, resultdata);
        // this checks the saving request and writes the PDF to the chosen document
        if (requestcode == 1 && resultcode == Activity.RESULT_OK) {
            // not null
            if (resultdata != null) {
                // The returned Uri is the user-chosen document. It is opened for writing in
                // alterDocument.
                Uri uri = resultdata.getData();
                alterDocument(uri);
                Toast.makeText(this, "Saved Successfully", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Streams the finished myPdfDocument into the chosen document. It relies on pdffunc having
     * built the document before the picker was opened.
     */
    private void alterDocument(Uri uri) {

        try {
            // Mode "w" opens the chosen document for writing.
            ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(uri, "w");
            FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());
            // The stream is closed before the descriptor it wraps.
            myPdfDocument.writeTo(fileOutputStream);
            fileOutputStream.close();
            pfd.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the calculation count (0 when absent) and adds one. The key "AGA8Calc" must match
     * wherever this count is read.
     */
    private void storecalcdata(){

        SharedPreferences calculations = PreferenceManager.getDefaultSharedPreferences(this);
        calcnumber = calculations.getInt("AGA8Calc", 0);
        calcnumber = calcnumber + 1;

        // check internet connection

        if (isconnected(this)){

        }
        else{
            // put new value
            SharedPreferences.Editor editor = calculations.edit();
            editor.putInt("AGA8Calc", calcnumber);
            editor.apply();
        }


    }


    /**
     * Same scheme as storecalcdata, kept under the separate key "AGA8report" for generated
     * reports.
     */
    private void storereportdata(){

        SharedPreferences reports = PreferenceManager.getDefaultSharedPreferences(this);
        reportcalc = reports.getInt("AGA8report", 0);
        reportcalc = reportcalc + 1;

        // check internet connection

        if (isconnected(this)){

        }
        else{
            // put new value
            SharedPreferences.Editor editor = reports.edit();
            editor.putInt("AGA8report", reportcalc);
            editor.apply();
        }


    }

    /**
     * Reports connected when either Wi-Fi or mobile data is connected. Because && binds tighter
     * than ||, each null check guards only its own isConnected call. A device without one of these
     * radios returns null for it and falls through to the other.
     */
    private boolean isconnected(AGA8ZFactor aga8ZFactor){

        ConnectivityManager manager = (ConnectivityManager) aga8ZFactor.getSystemService(AGA8ZFactor.CONNECTIVITY_SERVICE);

        NetworkInfo Wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo Mob = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (Wifi != null && Wifi.isConnected() || Mob != null && Mob.isConnected()){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
