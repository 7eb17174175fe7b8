package com.IxsaLia.gasadvancedcalculations;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

/**
 * Screen for the AGA8 gross calculation. It keeps the last calculated results so they can be shown
 * again when a result unit changes.
 */
public class AGA8GrossActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, RecyclerViewAdapter.selecteditem {

    Bitmap bmp,scaledbmp;
    Date mydate;
    DateFormat mydateFormate;
    DateFormat mytimeFormat;
    private static final int CREATE_FILE =1;

    /**
     * Flag for the redisplay step in onItemSelected, which runs only when this equals 1.
     */
    int  testcalculate=0;

    String textaga8Punit, textaga8Punittype,textaga8Tunit, textbaseConditions;
    String textaga8mmresultunit, textaga8Dresultunit, textaga8Cvresultunit, textaga8Uresultunit,
            textaga8_molarHv_resultunit, textaga8_hch_resultunit, textaga8_vol_hvref_resultunit,
            textaga8_Dmethod1_resultunit, textaga8_Dmethod2_resultunit, textaga8_hvmethod2_resultunit;

    double testx1=0,testx2=0,testx3=0,testx4=0,testx5=0,testx6=0,testx7=0,testx8=0,testx9=0,testx10=0,testx11=0,testx12=0,
            testx13=0,testx14=0,testx15=0,testx16=0,testx17=0,testx18=0,testx19=0,testx20=0,testx21=0;
    double testsum=0;

    /**
     * Results of the last calculation. f_Mm is treated as g/mol, and f_D, f_Dmethod1 and
     * f_Dmethod2 as mol/l, when they are converted for display.
     */
    double f_z, f_Mm, f_D, f_ref_d, f_molarHv, f_HCH, f_HCmf, f_Nmf, f_Co2mf, f_HvRef,
            f_Dmethod1, f_Dmethod2, f_Hv2method2;

    TextInputLayout aga8P, aga8T, aga8C1, aga8C2, aga8C3, aga8C4, aga8C5,aga8C6,aga8C7,aga8C8,aga8C9,aga8C10,aga8C11,
            aga8C12,aga8C13,aga8C14,aga8C15,aga8C16,aga8C17,aga8C18,aga8C19,aga8C20,aga8C21;
    TextInputLayout aga8Zresult,aga8mmresult,  aga8Dresult,aga8relativeD,
            aga8HCHresult,aga8HCmfresult,aga8Nmfresult,aga8Co2mfresult,aga8HvRefresult,
            aga8method2molarD,aga8method2Hv2,aga8method1molarDresult,aga8molarHvresult;
    Spinner aga8Punit,aga8Punittype,aga8Tunit,aga8mmresultunit,aga8Dresultunit,
            baseconditions,aga8molarHvresultunit,aga8Hchresultunit,aga8volHvRefresultunit,
            aga8method2VolHvresultunit,aga8method1Dresultunit,aga8ReltiveDresultunit,aga8method2Dresultunit,
            aga8Cvresultunit;
    Button aga8clear,aga8calculate,aga8setdefault;
    TextView aga8sum;
    ImageView aga8back,aga8upgrade;

    TextView popupcancel,popupupgrade;
    Dialog upgradedialog;
    ImageView popupclose;

    Dialog popupload;
    PdfDocument myPdfDocument;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_aga8_gross);

        // A Spinner reports its initial selection to this listener, so each unit string below is
        // filled without the user touching the spinner.
        aga8Punit=(Spinner) findViewById(R.id.aga8grossPunit);
        aga8Punit.setOnItemSelectedListener(this);

        aga8Punittype=(Spinner) findViewById(R.id.aga8grossPunittype);
        aga8Punittype.setOnItemSelectedListener(this);

        aga8Tunit=(Spinner) findViewById(R.id.aga8grossTunit);
        aga8Tunit.setOnItemSelectedListener(this);

        aga8P =findViewById(R.id.aga8grossP);
        aga8T=findViewById(R.id.aga8grossT);
        aga8C1=findViewById(R.id.aga8grossC1);
        aga8C2=findViewById(R.id.aga8grossC2) ;
        aga8C3=findViewById(R.id.aga8grossC3);
        aga8C4=findViewById(R.id.aga8grossC4);
        aga8C5=findViewById(R.id.aga8grossC5);
        aga8C6=findViewById(R.id.aga8grossC6);
        aga8C7=findViewById(R.id.aga8grossC7);
        aga8C8=findViewById(R.id.aga8grossC8);
        aga8C9=findViewById(R.id.aga8grossC9);
        aga8C10=findViewById(R.id.aga8grossC10);
        aga8C11=findViewById(R.id.aga8grossC11);
        aga8C12=findViewById(R.id.aga8grossC12);
        aga8C13=findViewById(R.id.aga8grossC13);
        aga8C14=findViewById(R.id.aga8grossC14);
        aga8C15=findViewById(R.id.aga8grossC15);
        aga8C16=findViewById(R.id.aga8grossC16);
        aga8C17=findViewById(R.id.aga8grossC17);
        aga8C18=findViewById(R.id.aga8grossC18);
        aga8C19=findViewById(R.id.aga8grossC19);
        aga8C20=findViewById(R.id.aga8grossC20);
        aga8C21=findViewById(R.id.aga8grossC21);
        aga8clear=findViewById(R.id.aga8grossclear);
        aga8calculate=findViewById(R.id.aga8grosscalculate);
        aga8Zresult=findViewById(R.id.aga8grossZresult);
        aga8mmresult=findViewById(R.id.aga8grossmmresult);
        aga8Dresult=findViewById(R.id.aga8grossDresult);
        aga8relativeD=findViewById(R.id.aga8grossrelative_d_result);
        aga8molarHvresult=findViewById(R.id.aga8gross_molarhv_result);
        aga8HCHresult=findViewById(R.id.aga8gross_hch_result);
        aga8HCmfresult=findViewById(R.id.aga8gross_hc_mf_result);
        aga8Nmfresult=findViewById(R.id.aga8gross_n_mf_result);
        aga8Co2mfresult=findViewById(R.id.aga8gross_co2_mf_result);
        aga8HvRefresult=findViewById(R.id.aga8gross_vol_hv_ref_result);
        aga8method2molarD=findViewById(R.id.aga8gross_method2_d_result);
        aga8method2Hv2=findViewById(R.id.aga8gross_method2_vol_hv_result);
        aga8method1molarDresult=findViewById(R.id.aga8gross_method1_d_result);

        baseconditions= findViewById(R.id.aga8grossspinnerbasecondition);
        baseconditions.setOnItemSelectedListener(this);

        aga8mmresultunit= findViewById(R.id.aga8grossmmresultunit);
        aga8mmresultunit.setOnItemSelectedListener(this);

        aga8Dresultunit= findViewById(R.id.aga8grossDresultunit);
        aga8Dresultunit.setOnItemSelectedListener(this);

        aga8ReltiveDresultunit= findViewById(R.id.aga8grossrelative_d);
        aga8ReltiveDresultunit.setOnItemSelectedListener(this);

        aga8molarHvresultunit= findViewById(R.id.aga8gross_molarhv_resultunit);
        aga8molarHvresultunit.setOnItemSelectedListener(this);

        aga8volHvRefresultunit= findViewById(R.id.aga8gross_vol_hv_ref_resultunit);
        aga8volHvRefresultunit.setOnItemSelectedListener(this);

        aga8Hchresultunit= findViewById(R.id.aga8gross_hch_resultunit);
        aga8Hchresultunit.setOnItemSelectedListener(this);

        aga8Cvresultunit= findViewById(R.id.aga8grossCvresultunit);
        aga8Cvresultunit.setOnItemSelectedListener(this);

        aga8method2VolHvresultunit=findViewById(R.id.aga8gross_method2_vol_hv_resultunit);
        aga8method2VolHvresultunit.setOnItemSelectedListener(this);

        aga8method1Dresultunit=findViewById(R.id.aga8gross_method1_d_resultunit);
        aga8method1Dresultunit.setOnItemSelectedListener(this);

        aga8method2Dresultunit=findViewById(R.id.aga8gross_method2_d_resultunit);
        aga8method2Dresultunit.setOnItemSelectedListener(this);

        aga8sum=findViewById(R.id.aga8grosssum);
        testsumcomposition();

        aga8back=(ImageView) findViewById(R.id.aga8grossback);
        aga8back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon behaves exactly like the system back action.
                AGA8GrossActivity.this.onBackPressed();
            }
        });

        // One dialog is reused for every upgrade prompt. showupgradepopup re-inflates its content
        // on each call.
        upgradedialog=new Dialog(this);
        aga8upgrade=(ImageView)findViewById(R.id.aga8grossupgrade);
        aga8upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showupgradepopup();
            }
        });

        Button pdfreport = findViewById(R.id.aga8grossPdf);
        pdfreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportreport();
            }
        });

        aga8calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aga8calcfunc();
            }
        });

    }

    public void  showupgradepopup(){
        // Setting the content on every show replaces the old views, so the lookups and listeners
        // below always bind to the views now on screen.
        upgradedialog.setContentView(R.layout.upgrade_pop_up);
        // Replaces the window's default background so only the layout's own drawing is visible
        // around the popup.
        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        upgradedialog.show();

        popupclose= (ImageView) upgradedialog.findViewById(R.id.closepopup);
        popupupgrade=(TextView)upgradedialog.findViewById(R.id.popupupgrade);
        popupcancel=(TextView)upgradedialog.findViewById(R.id.popupcancel);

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
                // Open the store app, falling back to the web store page
                try {
                    startActivity(new Intent (Intent.ACTION_VIEW, Uri.parse("market://details?id=com.IxsaLia.gasadvancedcalculationspro")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.IxsaLia.gasadvancedcalculationspro")));
                }
            }
        });

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only Spinners are registered with this listener, so the cast holds.
        Spinner spinner = (Spinner) parent;

        // Spinners with no branch here, such as the relative density and Cv unit spinners, store
        // nothing. They still reach the redisplay step below.
        if (spinner.getId() == R.id.aga8grossPunit) {
            // The label is stored as the entry's display text. That same text is passed as the
            // target unit in the redisplay step.
            textaga8Punit = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8grossPunittype) {
            textaga8Punittype = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8grossTunit) {
            textaga8Tunit = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8grossspinnerbasecondition) {
            textbaseConditions = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8grossmmresultunit) {
            textaga8mmresultunit = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8grossDresultunit) {
            textaga8Dresultunit = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8gross_molarhv_resultunit) {
            textaga8_molarHv_resultunit = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8gross_hch_resultunit) {
            textaga8_hch_resultunit = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8gross_vol_hv_ref_resultunit) {
            textaga8_vol_hvref_resultunit = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8gross_method2_d_resultunit) {
            textaga8_Dmethod2_resultunit = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8gross_method2_vol_hv_resultunit) {
            textaga8_hvmethod2_resultunit = parent.getItemAtPosition(position).toString();
        }
        else if (spinner.getId() == R.id.aga8gross_method1_d_resultunit) {
            textaga8_Dmethod1_resultunit = parent.getItemAtPosition(position).toString();
        }
        // After a calculation, redisplay the results in the newly selected units
        if(testcalculate==1){
            // This pattern allows up to 13 decimals and drops trailing zeros. For example, 2.50
            // prints as "2.5", and 1.23456789012345 rounds half-up to "1.2345678901235".
            DecimalFormat df = new DecimalFormat("#.#############");
            df.setRoundingMode(RoundingMode.HALF_UP);
            // Conversion always starts from the stored base value, not from the text on screen.
            // Switching units back and forth therefore never compounds rounding.
            double mm1 = molarweight( f_Mm, "g/mol", textaga8mmresultunit);
            double d1 = molardensity( f_D, "mol/l", textaga8Dresultunit);
            double d2 = molardensity( f_Dmethod1, "mol/l", textaga8_Dmethod1_resultunit);
            double d3 = molardensity( f_Dmethod2, "mol/l", textaga8_Dmethod2_resultunit);
            // Only molar mass and the three molar densities are redisplayed here. The other result
            // fields keep their text when their unit spinner changes.
            aga8mmresult.getEditText().setText(String.valueOf(df.format( mm1)));
            aga8Dresult.getEditText().setText(String.valueOf(df.format( d1)));
            aga8method1molarDresult.getEditText().setText(String.valueOf(df.format( d2)));
            aga8method2molarD.getEditText().setText(String.valueOf(df.format( d3)));
        }
    }

}
