package com.IxsaLia.gasadvancedcalculations;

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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
 * Activity for ASTM D3588 heating value results. It also produces a one-page PDF report from the
 * values already shown in its fields.
 */
public class ASTMD358892HeatingValueZ extends AppCompatActivity implements AdapterView.OnItemSelectedListener, RecyclerViewAdapter.selecteditem {

    TextInputLayout astmP;

    TextInputLayout astmmolecularweight;
    TextInputLayout astmidealdensity;
    TextInputLayout astmrealdensity;
    TextInputLayout astmidealrelatived;
    TextInputLayout astmrealrelatived;
    TextInputLayout astmzgas;
    TextInputLayout astmzair;

    TextInputLayout astmidealnethv;
    TextInputLayout astmrealnethv;
    TextInputLayout astmidealgrosshv;
    TextInputLayout astmrealgrosshv;
    Bitmap bmp;
    Bitmap scaledbmp;
    Date mydate;
    DateFormat mydateFormate;
    DateFormat mytimeFormat;
    PdfDocument myPdfDocument;
    /**
     * Unit labels are drawn next to their values on the report, so each must hold text before
     * pdffunc is called.
     */
    String textastmbasepunit;

    String textastmidealdensityunit;
    String textastmrealdensityunit;
    String textastmidealgrosshvunit;
    String textastmidealnethvunit;
    String textastmrealgrosshvunit;
    String textastmrealnethvunit;
    String textastmmolecularweightunit;

    String textGPA2145Edition;
    String textcompositiontype;
    /**
     * These hold the component amounts in the order printed on the report. There is no testx6, and
     * the water row always prints "N/A".
     */
    double testx1=0;
    double testx2=0;
    double testx3=0;
    double testx4=0;
    double testx5=0;
    double testx7=0;
    double testx8=0;
    double testx9=0;
    double testx10=0;
    double testx11=0;
    double testx12=0;
    double testx13=0;
    double testx14=0;
    double testx15=0;
    double testx16=0;
    double testx17=0;
    double testx18=0;
    double testx19=0;
    double testx20=0;
    double testx21=0;

    /**
     * Sum of the components. A sum of 5 or more makes the report treat every amount as a percent;
     * a smaller sum means fractions.
     */
    double testsum=0;
    int calcnumber;
    int reportcalc;


    /**
     * Opens a dialog that asks for a site name. Generate draws the report and hands it to the
     * document picker, while Close dismisses the dialog without a report.
     */
    public void pdffunc() {
        final Dialog sitepopupdialog = new Dialog(ASTMD358892HeatingValueZ.this);
        sitepopupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sitepopupdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        sitepopupdialog.setContentView(R.layout.save_site_name);
        sitepopupdialog.setCanceledOnTouchOutside(true);
        sitepopupdialog.setCancelable(true);
        sitepopupdialog.show();

        final TextInputLayout popupsitename= sitepopupdialog.findViewById(R.id.popuppdfsitename);

        TextView generate= sitepopupdialog.findViewById(R.id.popuppdfgenerate);
        ImageView close= sitepopupdialog.findViewById(R.id.popuppdfclose);

        generate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty site name keeps the dialog open with an error. A name made only of
                // spaces passes this check.
                if(popupsitename.getEditText().getText().toString().isEmpty()) {
                    popupsitename.setError("Enter Site Name");
                    return;
                }

                // Profile values fall back to "not registered" when they were never saved.
                SharedPreferences mypref= PreferenceManager.getDefaultSharedPreferences(ASTMD358892HeatingValueZ.this);
                String prepby=mypref.getString("fullname","not registered");
                String job=mypref.getString("jobtitle","not registered");
                String comp=mypref.getString("company","not registered");

                final String site=popupsitename.getEditText().getText().toString();

                mydate= new Date();
                bmp= BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
                scaledbmp=Bitmap.createScaledBitmap(bmp,90,90,false);
                myPdfDocument=new PdfDocument();

                Paint myPaint=new Paint();
                Paint titlePaint=new Paint();

                // The page is 1050 by 1485 units, and all coordinates below assume this size. 525
                // is the horizontal centre used for the title lines.
                int pageWidth = 1050;
                int pageHeight = 1485;

                PdfDocument.PageInfo myPageInfo1 = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();
                PdfDocument.Page myPage1 = myPdfDocument.startPage(myPageInfo1);

                Canvas canvas = myPage1.getCanvas();

                // The 90-wide logo at x=480 spans 480 to 570, which centres it on 525.
                canvas.drawBitmap(scaledbmp,480,20,myPaint);
                titlePaint.setTextAlign(Paint.Align.CENTER);
                titlePaint.setTextSize(24);
                titlePaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                canvas.drawText("Gas Flow Calculations",525,140,titlePaint);
                myPaint.setStyle(Paint.Style.FILL);
                myPaint.setStrokeWidth(2);

                // Rules run from 15 to 1035, leaving a 15-unit margin on each side of the
                // 1050-wide page.
                int x1=1035;

                canvas.drawLine(15,155,x1,155,myPaint);

                titlePaint.setTextSize(20);
                titlePaint.setTextAlign(Paint.Align.CENTER);
                titlePaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                titlePaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                canvas.drawText("ASTM D3588 : Calculation of Natural Gas Heating Value",525,200,titlePaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTextSize(16);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                canvas.drawText("Prepared By : ",60,240,myPaint);
                canvas.drawText("Job Title : ",60,265,myPaint);
                canvas.drawText("Company : ",60,290,myPaint);

                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                canvas.drawText(prepby,170,240,myPaint);
                canvas.drawText(job,170,265,myPaint);
                canvas.drawText(comp,170,290,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                canvas.drawText("Site   : ",740,240,myPaint);
                canvas.drawText("Date  : ",740,265,myPaint);
                canvas.drawText("Time : ",740,290,myPaint);

                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                canvas.drawText(site,800,240,myPaint);
                // Date and time formats are kept in fields because the file name is built from
                // them later.
                mydateFormate=new SimpleDateFormat("dd/MM/yy");
                canvas.drawText(mydateFormate.format(mydate),800,265,myPaint);
                mytimeFormat=new SimpleDateFormat("HH:mm:ss");
                canvas.drawText(mytimeFormat.format(mydate),800,290,myPaint);

                titlePaint.setTextSize(20);
                titlePaint.setTextAlign(Paint.Align.LEFT);
                titlePaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                titlePaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                canvas.drawText("Inputs",60,350,titlePaint);
                canvas.drawLine(40,360,1010,360,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTextSize(16);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                canvas.drawText("GPA 2145 Edition",85,390,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(textGPA2145Edition,280,390,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Base Pressure",85,412,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                // The base pressure is printed as typed, without reformatting, and the base
                // temperature is always 60 F.
                canvas.drawText(astmP.getEditText().getText().toString(),280,412,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textastmbasepunit,300,412,myPaint);

                canvas.drawText("Base Temperature",85,434,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText("60",280,434,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("F",300,434,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                myPaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                canvas.drawText("Gas Composition ",85,465,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                myPaint.setColor(Color.BLACK);
                canvas.drawText(textcompositiontype,280,465,myPaint);

                // This formatter keeps up to ten decimals, rounds half up and drops trailing
                // zeros. For example, 85.50 prints as "85.5" and 85.0 as "85".
                DecimalFormat df = new DecimalFormat("#.##########");
                df.setRoundingMode(RoundingMode.HALF_UP);

                // a sum of 5 or more means the composition is already in percent, else in fractions
                if (testsum>=5.0){

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Methane ",140,490,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx1)+ " %",350,490,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Nitrogen ",140,515,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx2)+ " %",350,515,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Carbon Dioxide",140,540,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx3)+" %",350,540,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Ethane",140,565,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx4)+ " %",350,565,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Propane",140,590,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx5)+ " %",350,590,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Water",140,615,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText("N/A",350,615,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Hydrogen Sulfide",140,640,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx7)+ " %",350,640,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Hydrogen ",140,665,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx8)+ " %",350,665,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Carbon Monoxide",140,690,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx9)+ " %",350,690,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Oxygen",140,715,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx10)+ " %",350,715,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Iso-Butane",140,740,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx11)+ " %",350,740,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Butane",575,490,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx12)+ " %",785,490,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("iso-Pentane",575,515,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx13)+ " %",785,515,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Pentane",575,540,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx14)+ " %",785,540,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Hexane",575,565,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx15)+ " %",785,565,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Heptane",575,590,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx16)+ " %",785,590,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Octane",575,615,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx17)+ " %",785,615,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Nonane",575,640,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx18)+ " %",785,640,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Decane",575,665,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx19)+ " %",785,665,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Helium",575,690,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx20)+ " %",785,690,myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Argon",575,715,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx21)+ " %",785,715,myPaint);

                    // The shaded box from 723 to 747 sits behind the sum row's baseline at 740.
                    // The paint colour is reset to black before the text is drawn.
                    myPaint.setStyle(Paint.Style.FILL);
                    myPaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.pdfsum));
                    canvas.drawRect(565, 723, 795, 747, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    myPaint.setColor(Color.BLACK);
                    canvas.drawText("Composition Sum ",575,740,myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testsum)+ " %",785,740,myPaint);

                }else {

                    // Fractions are scaled to percent only for display, so 0.85 prints as "85 %".
                    // The stored values and testsum keep their fractional form.
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Methane ", 140, 490, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx1 * 100) + " %", 350, 490, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Nitrogen ", 140, 515, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx2 * 100) + " %", 350, 515, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Carbon Dioxide", 140, 540, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx3 * 100) + " %", 350, 540, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Ethane", 140, 565, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx4 * 100) + " %", 350, 565, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Propane", 140, 590, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx5 * 100) + " %", 350, 590, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Water", 140, 615, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText("N/A", 350, 615, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Hydrogen Sulfide", 140, 640, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx7 * 100) + " %", 350, 640, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Hydrogen ", 140, 665, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx8 * 100) + " %", 350, 665, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Carbon Monoxide", 140, 690, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx9 * 100) + " %", 350, 690, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Oxygen", 140, 715, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx10 * 100) + " %", 350, 715, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Iso-Butane", 140, 740, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx11 * 100) + " %", 350, 740, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Butane", 575, 490, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx12 * 100) + " %", 785, 490, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("iso-Pentane", 575, 515, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx13 * 100) + " %", 785, 515, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Pentane", 575, 540, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx14 * 100) + " %", 785, 540, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Hexane", 575, 565, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx15 * 100) + " %", 785, 565, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Heptane", 575, 590, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx16 * 100) + " %", 785, 590, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Octane", 575, 615, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx17 * 100) + " %", 785, 615, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Nonane", 575, 640, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx18 * 100) + " %", 785, 640, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("n-Decane", 575, 665, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx19 * 100) + " %", 785, 665, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Helium", 575, 690, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx20 * 100) + " %", 785, 690, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("Argon", 575, 715, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testx21 * 100) + " %", 785, 715, myPaint);

                    myPaint.setStyle(Paint.Style.FILL);
                    myPaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.pdfsum));
                    canvas.drawRect(565, 723, 795, 747, myPaint);

                    myPaint.setTextAlign(Paint.Align.LEFT);
                    myPaint.setColor(Color.BLACK);
                    canvas.drawText("Composition Sum ", 575, 740, myPaint);
                    myPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(df.format(testsum * 100) + " %", 785, 740, myPaint);

                }

                // titlePaint still holds the left-aligned bold grey settings from the Inputs
                // heading. myPaint is black here because the sum row reset it, so the rule below
                // is black.
                canvas.drawText("Outputs",60,800,titlePaint);
                canvas.drawLine(40,810,1010,810,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                myPaint.setColor(Color.BLACK);

                myPaint.setTextAlign(Paint.Align.LEFT);
                // Output values are copied straight from the result fields as text, so the report
                // shows exactly what is on screen, including an empty field.
                canvas.drawText("Gas Compressibility",110,845,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(astmzgas.getEditText().getText().toString(),420,845,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Air Compressibility",110,870,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(astmzair.getEditText().getText().toString(),420,870,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Molecular Weight",110,895,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(astmmolecularweight.getEditText().getText().toString(),420,895,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textastmmolecularweightunit,440,895,myPaint);

                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                myPaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Ideal Results",85,925,myPaint);

                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                myPaint.setColor(Color.BLACK);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Gas Density",110,950,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(astmidealdensity.getEditText().getText().toString(),420,950,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textastmidealdensityunit,440,950,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Relative density",110,975,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(astmidealrelatived.getEditText().getText().toString(),420,975,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Gross Heating Value",110,1000,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(astmidealgrosshv.getEditText().getText().toString(),420,1000,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textastmidealgrosshvunit,440,1000,myPaint);

                canvas.drawText("Net Heating Value",110,1025,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(astmidealnethv.getEditText().getText().toString(),420,1025,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textastmidealnethvunit,440,1025,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
                myPaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.darkgrey));
                canvas.drawText("Real Results",85,1055,myPaint);

                myPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                myPaint.setColor(Color.BLACK);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Gas Density",110,1080,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(astmrealdensity.getEditText().getText().toString(),420,1080,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textastmrealdensityunit,440,1080,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Relative density",110,1105,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(astmrealrelatived.getEditText().getText().toString(),420,1105,myPaint);

                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("Gross Heating Value",110,1130,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(astmrealgrosshv.getEditText().getText().toString(),420,1130,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textastmrealgrosshvunit,440,1130,myPaint);

                canvas.drawText("Net Heating Value",110,1155,myPaint);
                myPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(astmrealnethv.getEditText().getText().toString(),420,1155,myPaint);
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(textastmrealnethvunit,440,1155,myPaint);


                // The footer rule at 1410 and the lines at 1435 and 1455 stay inside the 1485 page
                // height.
                canvas.drawLine(15,1410,x1,1410,myPaint);

                myPaint.setTextSize(12);
                int l1=1435;
                int l2=1455;

                canvas.drawText("Generated By Gas Flow Calculations For Android",50,l1,myPaint);
                canvas.drawText("Powered By Alex Carter",50,l2,myPaint);

                // The page must be finished before the next page starts or before writeTo is
                // called, and nothing drawn after this point reaches the file.
                myPdfDocument.finishPage(myPage1);

                // This name uses the same Date as the printed header, so the name and the page
                // agree. Spaces are removed from the site, "/" from the date and ":" from the
                // time. For example, "North Yard" gives ASTMD3588_NorthYard_ddMMyy_HHmmss.pdf.
                // Other characters in the site name are kept as typed.
                String mydocname="ASTMD3588_"+site.replace(" ", "")+"_"+mydateFormate.format(mydate).replace("/","")+"_"+mytimeFormat.format(mydate).replace(":","")+".pdf";

                // The PDF is finished in memory before the picker opens. The actual write happens
                // later in onActivityResult, which is why the document lives in a field and not a
                // local.
                createFile(mydocname);

                // The dialog is dismissed only after a report is started, so a failed site check
                // leaves it on screen.
                sitepopupdialog.dismiss();

                // The report counter goes up once the PDF has been built, before the user picks a
                // location or cancels the picker.
                storereportdata();

            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sitepopupdialog.dismiss();
            }
        });

    }

    /**
     * Asks the system picker to create a PDF, with the proposed name pre-filled.
     */
    private void createFile(String mydocname) {
        Intent intent=new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_TITLE,mydocname);
        startActivityForResult(intent,1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data){
        super.onActivityResult(requestCode,resultCode,data);

        // Request code 1 must match the one passed in createFile. A cancelled picker returns a
        // result other than RESULT_OK, so nothing is written and the built document stays in
        // myPdfDocument.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                // getData may be null even on RESULT_OK. That value is passed on as is.
                alterDocument(data.getData());
                Toast.makeText(ASTMD358892HeatingValueZ.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes the finished PDF through the content resolver to the location the user chose. Open
     * and write failures are caught here and only printed, so the caller does not hear about them.
     */
    private void alterDocument(Uri uri) {
        try {
            ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(uri, "w");
            FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());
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
     * Reads the stored calculation count and adds one. The new value is written back only when
     * neither Wi-Fi nor mobile data reports a connection.
     */
    private void storecalcdata(){
        //store no of calcs in shared pref
        SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(this);
        calcnumber=prefs.getInt("ASTMD3588Calc",0);
        calcnumber++;
        if (!isconnected(this)) {
            SharedPreferences.Editor editor=prefs.edit();
            editor.putInt("ASTMD3588Calc",calcnumber);
            editor.apply();
        }
    }
    /**
     * Same rule as storecalcdata, applied to the stored report count.
     */
    private void storereportdata(){
        //store no of pdfs in shared pref
        SharedPreferences prefsreport= PreferenceManager.getDefaultSharedPreferences(this);
        reportcalc=prefsreport.getInt("ASTMD3588report",0);
        reportcalc++;
        if (!isconnected(this)) {
            SharedPreferences.Editor editor=prefsreport.edit();
            editor.putInt("ASTMD3588report",reportcalc);
            editor.apply();
        }
    }

    /**
     * Returns true when either Wi-Fi or mobile data is connected. A null NetworkInfo for a type
     * counts as not connected.
     */
    private boolean isconnected(ASTMD358892HeatingValueZ activity) {
        ConnectivityManager connectivityManager=(ConnectivityManager)activity.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifiinfo=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileinfo=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return (wifiinfo!=null && wifiinfo.isConnected() || mobileinfo!=null && mobileinfo.isConnected() ) ;
    }

    /**
     * Nothing is done when a spinner loses its selection, so the previous choice stays in effect.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

}
