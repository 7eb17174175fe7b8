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
 * Screen for the AGA 8 Gross calculation that can export its inputs and results as a one-page PDF.
 * The PDF is built first and kept in a field, then written only after the user picks a save
 * location.
 */
public class AGA8GrossActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, RecyclerViewAdapter.selecteditem {

    Bitmap bmp, scaledbmp;
    PdfDocument myPdfDocument;
    Date mydate;
    DateFormat mydateFormate;
    DateFormat mytimeFormat;

    /**
     * Result fields are read as displayed text when the PDF is drawn, so the report shows exactly
     * what is on screen; nothing is recomputed for it.
     */
    TextInputLayout aga8P,aga8T,aga8relativeD,aga8Zresult,aga8mmresult,aga8molarHvresult,aga8HCHresult,aga8HCmfresult,aga8Nmfresult,
            aga8Co2mfresult,aga8HvRefresult,aga8method2molarD,aga8method2Hv2,aga8method1molarDresult,aga8Dresult;
    /**
     * Unit labels printed beside the matching values in the PDF; they are drawn as they stand, so
     * each must hold the current unit text before export.
     */
    String textbaseConditions,textaga8Punit,textaga8Punittype,textaga8Tunit,textaga8Dresultunit,textaga8_Dmethod1_resultunit,textaga8_Dmethod2_resultunit,textaga8mmresultunit;

    /**
     * Composition values testx1 to testx21 are printed in this order, methane through argon, and
     * testsum as the composition sum. Whether they are shown as-is or scaled by 100 depends on
     * testsum in pdffunc.
     */
    double testx1=0,testx2=0,testx3=0,testx4=0,testx5=0,testx6=0,testx7=0,testx8=0,
            testx9=0,testx10=0,testx11=0,testx12=0,testx13=0,testx14=0,testx15=0,testx16=0,testx17=0,testx18=0,
            testx19=0,testx20=0,testx21=0,testsum=0;

    /**
     * Asks for a site name in a dialog, then draws the report and starts the save flow. An empty
     * name only sets an error, so the dialog stays open and no PDF is created.
     */
    public void pdffunc(){

        final Dialog sitepopupdialog = new Dialog(this);
        // The transparent window background lets the layout's own shape show; without it the
        // default dialog frame is drawn around it.
        sitepopupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sitepopupdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sitepopupdialog.setContentView(R.layout.save_site_name);
        sitepopupdialog.setCanceledOnTouchOutside(true);
        sitepopupdialog.setCancelable(true);
        sitepopupdialog.show();

        final TextInputLayout popupsitename = sitepopupdialog.findViewById(R.id.popuppdfsitename);
        TextView generateButton = sitepopupdialog.findViewById(R.id.popuppdfgenerate);
        ImageView closeButton = sitepopupdialog.findViewById(R.id.popuppdfclose);

        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty site name would leave the Site line and the file name without a site
                // part, so it is rejected here.
                if (!popupsitename.getEditText().getText().toString().isEmpty()) {

                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AGA8GrossActivity.this);
                    // Missing profile entries print as "not registered" rather than leaving a
                    // blank after the label.
                    String fullname = settings.getString("fullname", "not registered");
                    String jobtitle = settings.getString("jobtitle", "not registered");
                    String company = settings.getString("company", "not registered");
                    String sitename = popupsitename.getEditText().getText().toString();

                    // One Date is used for the printed date, the printed time and the file name,
                    // so all three always agree.
                    mydate = new Date();

                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
                    // 90 x 90 logo; drawn at x = 480 it is centred on the 1050-wide page, since
                    // (1050 - 90) / 2 = 480.
                    scaledbmp = Bitmap.createScaledBitmap(bmp, 90, 90, false);

                    myPdfDocument = new PdfDocument();
                    Paint mypaint = new Paint();
                    Paint mytitlepaint = new Paint();
                    // 1050 x 1485 keeps the A4 aspect ratio (1485 / 1050 is about 1.414). All
                    // coordinates below assume this size.
                    PdfDocument.PageInfo mypageinfo = new PdfDocument.PageInfo.Builder(1050, 1485, 1).create();
                    PdfDocument.Page myPage = myPdfDocument.startPage(mypageinfo);

                    Canvas canvas = myPage.getCanvas();
                    canvas.drawBitmap(scaledbmp, 480, 20, mypaint);

                    mytitlepaint.setTextAlign(Paint.Align.CENTER);
                    mytitlepaint.setTextSize(24);
                    mytitlepaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));

                    // With CENTER alignment the x value is the middle of the text, so 1050 / 2 =
                    // 525 centres the title.
                    canvas.drawText("Gas Flow Calculations", 1050 / 2, 140, mytitlepaint);

                    mypaint.setStyle(Paint.Style.FILL);
                    mypaint.setStrokeWidth(2);
                    // Rule inset 15 on each side, from 15 to 1035.
                    canvas.drawLine(15,155,1050-15,155,mypaint);

                    mytitlepaint.setTextSize(20);
                    mytitlepaint.setTextAlign(Paint.Align.CENTER);
                    mytitlepaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    mytitlepaint.setColor(ContextCompat.getColor(getApplicationContext(),R.color.darkgrey));

                    canvas.drawText("AGA 8 2017 Gross : Calculation of Gas Properties Using Gross methods ", 1050 / 2, 200, mytitlepaint);

                    // mypaint and mytitlepaint are shared, and every setting carries over to later
                    // draws, so alignment, typeface and colour are reset before each block that
                    // needs different ones.
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTextSize(16);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));

                    canvas.drawText("Prepared By : ", 60, 240, mypaint);
                    canvas.drawText("Job Title : ", 60, 265, mypaint);
                    canvas.drawText("Company : ", 60, 290, mypaint);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    canvas.drawText(fullname, 170, 240, mypaint);
                    canvas.drawText(jobtitle, 170, 265, mypaint);
                    canvas.drawText(company, 170, 290, mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    canvas.drawText("Site   : ", 740, 240, mypaint);
                    canvas.drawText("Date  : ", 740, 265, mypaint);
                    canvas.drawText("Time : ", 740, 290, mypaint);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    canvas.drawText(sitename, 800, 240, mypaint);
                    // This format object is kept in a field and reused for the file name, so it
                    // must be assigned before that name is built.
                    mydateFormate = new SimpleDateFormat("dd/MM/yy");
                    canvas.drawText(mydateFormate.format(mydate), 800, 265, mypaint);
                    mytimeFormat = new SimpleDateFormat("HH:mm:ss");
                    canvas.drawText(mytimeFormat.format(mydate), 800, 290, mypaint);

                    mytitlepaint.setTextSize(20);
                    mytitlepaint.setTextAlign(Paint.Align.LEFT);
                    mytitlepaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    mytitlepaint.setColor(ContextCompat.getColor(getApplicationContext(),R.color.darkgrey));
                    canvas.drawText("Inputs", 60,350, mytitlepaint);

                    canvas.drawLine(40,360,1010,360,mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTextSize(16);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));

                    canvas.drawText("Pressure ",85,390, mypaint);
                    // Values are right-aligned at x = 280 so numbers of different lengths end in
                    // one column; units start left-aligned at 300, 20 units to the right.
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8P.getEditText().getText().toString(),280,390, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(textaga8Punit + " "+textaga8Punittype,300,390, mypaint);
                    canvas.drawText("Temperature",85,412, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8T.getEditText().getText().toString(),280,412, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(textaga8Tunit,300,412, mypaint);
                    canvas.drawText("Base Conditions",85,434, mypaint);
                    canvas.drawText(textbaseConditions,280,434, mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                    mypaint.setColor(ContextCompat.getColor(getApplicationContext(),R.color.darkgrey));
                    canvas.drawText("Gas Composition",85,465, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    // Reset to black after the grey heading; otherwise every composition line
                    // would be drawn in grey.
                    mypaint.setColor(Color.BLACK);

                    // Up to ten fraction digits, rounded half up, with trailing zeros dropped. For
                    // example 0.5 prints as "0.5" and 1/3 as "0.3333333333".
                    DecimalFormat df2 = new DecimalFormat("#.##########");
                    df2.setRoundingMode(RoundingMode.HALF_UP);

                    // A sum of 5 or more is taken as percentages and printed unchanged. A lower
                    // sum is taken as mole fractions and multiplied by 100, so fractions summing
                    // to 1.0 print as "100 %". Both branches must keep the same layout.
                    if(testsum>=5){

                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Methane ",140,490, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx1)+" %",350,490, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Nitrogen ",140,515, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx2)+" %",350,515, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Carbon Dioxide",140,540, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx3)+" %",350,540, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Ethane",140,565, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx4)+" %",350,565, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Propane",140,590, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx5)+" %",350,590, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Water",140,615, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx6)+" %",350,615, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Hydrogen Sulfide",140,640, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx7)+" %",350,640, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Hydrogen ",140,665, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx8)+" %",350,665, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Carbon Monoxide",140,690, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx9)+" %",350,690, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Oxygen",140,715, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx10)+" %",350,715, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Iso-Butane",140,740, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx11)+" %",350,740, mypaint);

                        // Second column: labels at x = 575, values right-aligned at 785, rows on
                        // the same 25-unit spacing as the first column.
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Butane",575,490, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx12)+" %",785,490, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("iso-Pentane",575,515, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx13)+" %",785,515, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Pentane",575,540, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx14)+" %",785,540, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Hexane",575,565, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx15)+" %",785,565, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Heptane",575,590, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx16)+" %",785,590, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Octane",575,615, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx17)+" %",785,615, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Nonane",575,640, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx18)+" %",785,640, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Decane",575,665, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx19)+" %",785,665, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Helium",575,690, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx20)+" %",785,690, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Argon",575,715, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx21)+" %",785,715, mypaint);

                        mypaint.setStyle(Paint.Style.FILL);
                        mypaint.setColor(ContextCompat.getColor(getApplicationContext(),R.color.pdfsum));
                        // Highlight box spans 565 to 795, 10 units outside the label start (575)
                        // and the value edge (785). Vertically 723 to 747 surrounds the text
                        // baseline at 740. It must be drawn before the text so the text sits on
                        // top.
                        canvas.drawRect(565, 723,795, 747, mypaint);

                        mypaint.setTextAlign(Paint.Align.LEFT);
                        // The paint still holds the highlight colour; without this reset the sum
                        // text would match the box and not be visible.
                        mypaint.setColor(Color.BLACK);
                        canvas.drawText("Composition Sum ",575,740, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testsum)+" %",785,740, mypaint);
                    }
                    else{
                        // Same rows and positions as the percentage branch, with each value
                        // multiplied by 100.
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Methane ",140,490, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx1*100)+" %",350,490, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Nitrogen ",140,515, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx2*100)+" %",350,515, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Carbon Dioxide",140,540, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx3*100)+" %",350,540, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Ethane",140,565, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx4*100)+" %",350,565, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Propane",140,590, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx5*100)+" %",350,590, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Water",140,615, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx6*100)+" %",350,615, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Hydrogen Sulfide",140,640, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx7*100)+" %",350,640, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Hydrogen ",140,665, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx8*100)+" %",350,665, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Carbon Monoxide",140,690, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx9*100)+" %",350,690, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Oxygen",140,715, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx10*100)+" %",350,715, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Iso-Butane",140,740, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx11*100)+" %",350,740, mypaint);

                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Butane",575,490, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx12*100)+" %",785,490, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("iso-Pentane",575,515, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx13*100)+" %",785,515, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Pentane",575,540, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx14*100)+" %",785,540, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Hexane",575,565, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx15*100)+" %",785,565, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Heptane",575,590, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx16*100)+" %",785,590, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Octane",575,615, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx17*100)+" %",785,615, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Nonane",575,640, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx18*100)+" %",785,640, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("n-Decane",575,665, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx19*100)+" %",785,665, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Helium",575,690, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx20*100)+" %",785,690, mypaint);
                        mypaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("Argon",575,715, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testx21*100)+" %",785,715, mypaint);

                        mypaint.setStyle(Paint.Style.FILL);
                        mypaint.setColor(ContextCompat.getColor(getApplicationContext(),R.color.pdfsum));
                        canvas.drawRect(565, 723,795, 747, mypaint);

                        mypaint.setTextAlign(Paint.Align.LEFT);
                        mypaint.setColor(Color.BLACK);
                        canvas.drawText("Composition Sum ",575,740, mypaint);
                        mypaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(df2.format(testsum*100)+" %",785,740, mypaint);
                    }

                    // mytitlepaint still has the left alignment, bold face, size 20 and dark grey
                    // set for "Inputs", so this heading matches it.
                    canvas.drawText("Outputs", 60,800, mytitlepaint);

                    // Drawn with mypaint, which is now black with stroke width 2, the same as the
                    // Inputs rule.
                    canvas.drawLine(40,810,1010,810,mypaint);

                    mypaint.setTextAlign(Paint.Align.LEFT);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                    mypaint.setColor(ContextCompat.getColor(getApplicationContext(),R.color.darkgrey));
                    canvas.drawText("Results :",85,845, mypaint);
                    mypaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    mypaint.setColor(Color.BLACK);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Compressibility Factor",110,875, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8Zresult.getEditText().getText().toString(),450,875, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Molar Mass",110,900, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8mmresult.getEditText().getText().toString(),450,900, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(textaga8mmresultunit,470,900, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Molar Density",110,925, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8Dresult.getEditText().getText().toString(),450,925, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(textaga8Dresultunit,470,925, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Relative Density",110,950, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8relativeD.getEditText().getText().toString(),450,950, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    // Longer labels push their values further right (520, 650, 550) so the number
                    // does not overlap the label; the unit follows 20 units after each.
                    canvas.drawText("Mixture Ideal Gross Molar Heating Value",110,975, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8molarHvresult.getEditText().getText().toString(),520,975, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    // Heating value units are fixed text here; they are not taken from a unit
                    // field.
                    canvas.drawText("Kj/mol @ 25 C",540,975, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Hydrocarbons  Ideal Gross Molar Heating Value",110,1000, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8HCHresult.getEditText().getText().toString(),650,1000, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Kj/mol @ 25 C",670,1000, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Equivalent Hydrocarbon Mole Fraction",110,1025, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8HCmfresult.getEditText().getText().toString(),450,1025, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Nitrogen Mole Fraction",110,1050, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8Nmfresult.getEditText().getText().toString(),450,1050, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Co2 Mole Fraction",110,1075, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8Co2mfresult.getEditText().getText().toString(),450,1075, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Volumetric Heating Value",110,1100, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8HvRefresult.getEditText().getText().toString(),450,1100, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("MJ/m3 @ base Temperature",470,1100, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Method 2 Molar Density",110,1125, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8method2molarD.getEditText().getText().toString(),450,1125, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(textaga8_Dmethod2_resultunit,470,1125, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Method 2 Volumetric Heating Value",110,1150, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8method2Hv2.getEditText().getText().toString(),550,1150, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("MJ/m3 @ base Temperature",570,1150, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Method 1 Molar Density",110,1175, mypaint);
                    mypaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(aga8method1molarDresult.getEditText().getText().toString(),450,1175, mypaint);
                    mypaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(textaga8_Dmethod1_resultunit,470,1175, mypaint);

                    // Footer rule near the bottom of the 1485-high page, with the same 15-unit
                    // insets as the header rule.
                    canvas.drawLine(15,1410,1050-15,1410,mypaint);

                    mypaint.setTextSize(12);

                    canvas.drawText("Generated By Gas Flow Calculations For Android", 50, 1435, mypaint);
                    canvas.drawText("Powered By Alex Morgan", 50, 1455, mypaint);

                    // The page must be finished before the document can be written out, and no
                    // more drawing is possible after this call.
                    myPdfDocument.finishPage(myPage);

                    // Spaces, slashes and colons are stripped so the name has no separators from
                    // the date and time formats. For example, site "North Plant" becomes
                    // "NorthPlant", dd/MM/yy becomes six digits and HH:mm:ss becomes six digits.
                    String pdffilename="AGA8_Gross_"+ sitename.replace(" ","") +"_"+mydateFormate.format(mydate).replace("/","")+"_"+mytimeFormat.format(mydate).replace(":","")+".pdf";

                    // Only proposes this name; the user can change it or cancel in the system
                    // picker, and the PDF stays in memory until a location is returned.
                    createFile(pdffilename);

                    sitepopupdialog.dismiss();

                }
                else{

                    popupsitename.setError("Enter Site Name");
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sitepopupdialog.dismiss();
            }
        });

    }

    /**
     * Opens the system document picker to create a PDF. Request code 1 must match the check in
     * onActivityResult.
     */
    private void createFile(String pdffilename) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_TITLE, pdffilename);
        startActivityForResult(intent,1);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Only a completed request 1 writes the file. On cancel nothing is saved, and the built
        // document is left in myPdfDocument.
        if (reqCode == 1 && resultCode == Activity.RESULT_OK)
            if (data != null) {
                Uri uri = data.getData();
                alterDocument(uri);
                Toast.makeText(this, "Saved Successfully", Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Writes the finished PDF to the chosen Uri. Mode "w" opens it for writing.
     */
    private void alterDocument(Uri uri) {
        try {
            ParcelFileDescriptor pfd = getContentResolver().
                    openFileDescriptor(uri, "w");

            FileOutputStream fileOutputStream =
                    new FileOutputStream(pfd.getFileDescriptor());

            myPdfDocument.writeTo(fileOutputStream);

            // The stream is closed before its descriptor, because the stream writes through that
            // descriptor.
            fileOutputStream.close();
            pfd.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
