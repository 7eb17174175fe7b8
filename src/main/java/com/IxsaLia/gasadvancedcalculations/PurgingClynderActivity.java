/*
 * Computes how many gas cylinders are needed to purge a pipeline, in one of two modes chosen by
 * the "method" intent extra. The unit and fluid spinners report their labels into string fields
 * through onItemSelected. purgecalculate validates every input, converts each one through the
 * three unit converters and writes the cylinder count into the result field. Pressure mode scales
 * the pipe's volume by the ratio of pipe pressure to cylinder pressure and volume. NFPA mode looks
 * up a required fluid volume from a diameter and length table and applies per-fluid constants. A
 * separate dialog links to a store listing.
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;

/**
 * Implements the spinner listener itself, so one callback, dispatched by view id, serves all six
 * spinners registered in init.
 */
public class PurgingClynderActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    TextInputLayout purgepiped,purgepipel,purgecylinderv,purgecylinderp,purgen,purgepipep;
    Spinner purgepipedunit,purgepipelunit,purgecylindervunit,purgecylinderpunit,purgingfluid,purgepipepunit;
    /**
     * Last selected label of each spinner. These exact strings are the keys the converters and the
     * fluid switch match on, so spinner entries and case labels must stay identical.
     */
    String textpurgepipedunit,textpurgepipelunit,textpurgecylindervunit,textpurgecylinderpunit, textpurgingfluid,textpurgepipepunit;
    ImageView purgeback,purgeupgrade;
    Dialog upgradedialog;
    TextView purgetitle;
    /**
     * Holds the "method" extra, "pressure" or "nfpa". It steers the layout in onCreate, the
     * formula in purgecalculate and the range checks in the validators.
     */
    String _method;
    LinearLayout purgenfpafluidtype;
    ImageView popupclose;
    TextView popupupgrade;
    TextView popupcancel;
    /**
     * Working values shared with purgecalculate, whose units depend on the mode. Pressure mode
     * keeps metres, cubic metres and kPa. NFPA mode keeps feet, inches, cubic feet and psig. n is
     * the displayed result and vfluid is the table value.
     */
    double lpipe,dpipe,vcylinder,pcylinder,n,vfluid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_purging_clynder);
        // init must run before the switch below, because the switch changes visibility on views
        // that init looks up.
        init();
        // A value matching neither case leaves the layout's default title and visibility, and
        // purgecalculate's switch then computes nothing.
        _method=getIntent().getStringExtra("method");
        switch (_method){
            case "pressure":
                // Pressure mode needs the pipe pressure input and has no use for the fluid type
                // row.
                purgenfpafluidtype.setVisibility(View.GONE);
                purgepipep.setVisibility(View.VISIBLE);
                purgepipepunit.setVisibility(View.VISIBLE);
                purgetitle.setText("PipeLine Purging");
                break;
            case "nfpa":
                // NFPA mode takes the fluid type instead of pipe pressure. purgepipepvalid passes
                // in this mode, so the hidden field cannot block a calculation.
                purgenfpafluidtype.setVisibility(View.VISIBLE);
                purgepipep.setVisibility(View.GONE);
                purgepipepunit.setVisibility(View.GONE);
                purgetitle.setText("NFPA 56:Pipeline Purging");
                break;
        }
        purgeback=findViewById(R.id.purgeback);
        purgeback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Created once here and reused by showupgradepopup, which resets its content on each
        // opening, so it must not be called before onCreate.
        upgradedialog = new Dialog(this);

        purgeupgrade=findViewById(R.id.purgeupgrade);
        purgeupgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showupgradepopup();
            }
        });
    }
    /**
     * Loads the popup layout into the shared dialog, shows it and binds its three controls. Close
     * and cancel both just dismiss the dialog, and upgrade opens a store listing. Listeners are
     * rebound on every call because setContentView replaces the dialog's views.
     */
    public void showupgradepopup(){
        upgradedialog.setContentView(R.layout.upgrade_pop_up);
        // A transparent window background lets the popup layout's own shape show instead of the
        // default dialog frame.
        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        upgradedialog.show();

        // Looked up on the dialog rather than the activity, because these views live only in the
        // popup layout.
        popupclose=upgradedialog.findViewById(R.id.closepopup);
        popupupgrade=upgradedialog.findViewById(R.id.popupupgrade);
        popupcancel=upgradedialog.findViewById(R.id.popupcancel);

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
                final String appPackageName = "com.IxsaLia.gasadvancedcalculationspro";
                try {
                    // Tries the store app's market: scheme first. If no installed app handles it,
                    // ActivityNotFoundException sends the user to the same listing on the web
                    // instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }

            }
        });
    }





    /**
     * Stores the chosen label of whichever spinner changed. The unit strings are set only here, so
     * purgecalculate and the validators depend on this having run for each spinner before they
     * read the matching field.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The cast holds because init registers this listener only on Spinners.
        Spinner spinnerid=(Spinner) adapterView;
        if(spinnerid.getId()==R.id.purgingfluid){
            textpurgingfluid=adapterView.getItemAtPosition(i).toString();
        }
        else if (spinnerid.getId()==R.id.purgepipeDunit){
            textpurgepipedunit=adapterView.getItemAtPosition(i).toString();
        }
        else if (spinnerid.getId()==R.id.purgepipelunit){
            textpurgepipelunit=adapterView.getItemAtPosition(i).toString();
        }
        else if (spinnerid.getId()==R.id.purgecylinderpunit){
            textpurgecylinderpunit=adapterView.getItemAtPosition(i).toString();
        }
        else if (spinnerid.getId()==R.id.purgecylindervunit){
            textpurgecylindervunit=adapterView.getItemAtPosition(i).toString();
        }
        else if (spinnerid.getId()==R.id.purgepipepunit){
            textpurgepipepunit=adapterView.getItemAtPosition(i).toString();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    /**
     * Takes a View so it can serve as a click handler. After validation it fills lpipe, dpipe,
     * vcylinder and pcylinder in the units its mode needs, computes n and formats it into the
     * result field. Values persist in fields between calls.
     */
    public void purgecalculate(View view) {
        // all validators run so every field shows its error state
        if(!purgecylinderpvalid() | !purgecylindervvalid() | !purgepipedvalid() | !purgepipelvalid() | !purgepipepvalid()){
            // Any invalid field stops here, leaving the previously shown result untouched.
            return;
        }else switch (_method){
            case "pressure":
                // Length and diameter both become metres, so with volume in cubic metres the ratio
                // below is dimensionless.
                lpipe=convertDtometer(Double.parseDouble(purgepipel.getEditText().getText().toString()),textpurgepipelunit);
                dpipe=convertDtometer(Double.parseDouble(purgepiped.getEditText().getText().toString()),textpurgepipedunit);
                // First converted to cubic feet, then divided by 35.315 ft3 per m3 to give cubic
                // metres, matching the pipe volume.
                vcylinder=(convertvoltoft3(Double.parseDouble(purgecylinderv.getEditText().getText().toString()),textpurgecylindervunit))/35.315;
                pcylinder=pconverttokpa(Double.parseDouble(purgecylinderp.getEditText().getText().toString()),textpurgecylinderpunit);
                // Both pressures are in kPa, so only their ratio matters.
                double ppipe=pconverttokpa(Double.parseDouble(purgepipep.getEditText().getText().toString()),textpurgepipepunit);
                // Pipe volume uses 22/7 for pi, and the expression stays floating point because
                // the left operand is double. Example: 1000 m of 0.1 m pipe gives 1000*0.01/4*22/7
                // ≈ 7.857 m3. At 200 kPa, with a 0.05 m3 cylinder at 20000 kPa, n =
                // 200*7.857/0.05/20000 ≈ 1.57.
                n=ppipe*(lpipe*dpipe*dpipe/4*22/7)/vcylinder/pcylinder;

                break;

            case "nfpa":
                // Metres divided by 0.3048 give feet, the unit of the table's length bands.
                lpipe=convertDtometer(Double.parseDouble(purgepipel.getEditText().getText().toString()),textpurgepipelunit)/0.3048;
                // Metres times 100 give centimetres, and dividing by 2.54 gives inches, the unit
                // of the table's diameter bands.
                dpipe=convertDtometer(Double.parseDouble(purgepiped.getEditText().getText().toString()),textpurgepipedunit)*100/2.54;
                // Cylinder volume stays in cubic feet in this mode.
                vcylinder=convertvoltoft3(Double.parseDouble(purgecylinderv.getEditText().getText().toString()),textpurgecylindervunit);
                // kPa divided by 6.89475729 gives psi, and subtracting 14.6959 psi of atmosphere
                // turns it into gauge pressure. For example, 101.325 kPa gives about 0 psig.
                pcylinder=pconverttokpa(Double.parseDouble(purgecylinderp.getEditText().getText().toString()),textpurgecylinderpunit)/6.89475729-14.6959;
                // The table rows are diameter bands in inches (2–4, 4–6 … 30–36) and the columns
                // are length bands in feet up to 80000. Each band excludes its lower bound and
                // includes its upper bound, except the first, which is inclusive at 2 in and, for
                // length, open below 1000 ft. The validators reject anything below 2 in, above 36
                // in or above 80000 ft, so those limits must change together with the table. Example: 5 in and 3000
                // ft give vfluid = 36.
                if ((dpipe>=2) & (dpipe<=4)){
                    // Zero length lands here too, since purgepipelvalid accepts 0.
                    if (lpipe<=1000){
                        vfluid=7;
                    }else if ((lpipe>1000) & (lpipe<=2000)) {
                        vfluid = 8;
                    }else if ((lpipe>2000) & (lpipe<=4000)) {
                        vfluid = 11;
                    }else if ((lpipe>4000) & (lpipe<=6000)) {
                        vfluid = 13;
                    } else if ((lpipe>6000) & (lpipe<=8000)) {
                        vfluid = 15;
                    }else if ((lpipe>8000) & (lpipe<=10000)) {
                        vfluid = 18;
                    }else if ((lpipe>10000) & (lpipe <= 15000)) {
                        vfluid = 24;
                    }else if ((lpipe>15000) & (lpipe<=20000)) {
                        vfluid = 30;
                    }else if ((lpipe>20000) & (lpipe<=25000)) {
                        vfluid = 36;
                    }else if ((lpipe>25000) & (lpipe<=30000)) {
                        vfluid = 42;
                    }else if ((lpipe>30000) & (lpipe<=40000)) {
                        vfluid = 55;
                    }else if ((lpipe>40000) & (lpipe<=50000)) {
                        vfluid = 67;
                    }else if ((lpipe>50000) & (lpipe<=60000)) {
                        vfluid = 80;
                    }else if ((lpipe>60000) & (lpipe<=70000)) {
                        vfluid = 92;
                    }else if ((lpipe>70000) & (lpipe<=80000)) {
                        vfluid = 101;
                    }
                }else if ((dpipe>4) & (dpipe<=6)){
                    if (lpipe<=1000){
                        vfluid=24;
                    }else if ((lpipe>1000) & (lpipe<=2000)) {
                        vfluid = 28;
                    }else if ((lpipe>2000) & (lpipe <= 4000)) {
                        vfluid = 36;
                    }else if ((lpipe>4000) & (lpipe<=6000)) {
                        vfluid = 44;
                    }else if ((lpipe>6000) & (lpipe <= 8000)) {
                        vfluid = 52;
                    }else if ((lpipe>8000) & (lpipe<=10000)) {
                        vfluid = 60;
                    }else if ((lpipe>10000) & (lpipe<=15000)) {
                        vfluid = 82;
                    }else if ((lpipe>15000) & (lpipe<=20000)) {
                        vfluid = 102;
                    }else if ((lpipe>20000) & (lpipe<=25000)) {
                        vfluid = 124;
                    }else if ((lpipe>25000) & (lpipe<=30000)) {
                        vfluid = 146;
                    }else if ((lpipe>30000) & (lpipe <= 40000)) {
                        vfluid = 186;
                    }else if ((lpipe>40000) & (lpipe <= 50000)) {
                        vfluid = 228;
                    }else if ((lpipe>50000) & (lpipe <= 60000)) {
                        vfluid = 270;
                    }else if ((lpipe>60000) & (lpipe <= 70000)) {
                        vfluid = 312;
                    }else if ((lpipe>70000) & (lpipe <= 80000)) {
                        vfluid = 354;
                    }
                }else if ((dpipe>6) & (dpipe<=8)){
                    if (lpipe<=1000){
                        vfluid=54;
                    }else if ((lpipe>1000) & (lpipe<=2000)) {
                        vfluid = 73;
                    }else if ((lpipe>2000) & (lpipe <= 4000)) {
                        vfluid = 83;
                    }else if ((lpipe>4000) & (lpipe<=6000)) {
                        vfluid = 103;
                    }else if ((lpipe>6000) & (lpipe <= 8000)) {
                        vfluid = 123;
                    }else if ((lpipe>8000) & (lpipe<=10000)) {
                        vfluid = 143;
                    }else if ((lpipe>10000) & (lpipe<=15000)) {
                        vfluid = 188;
                    }else if ((lpipe>15000) & (lpipe<=20000)) {
                        vfluid = 238;
                    }else if ((lpipe>20000) & (lpipe<=25000)) {
                        vfluid = 288;
                    }else if ((lpipe>25000) & (lpipe<=30000)) {
                        vfluid = 338;
                    }else if ((lpipe>30000) & (lpipe <= 40000)) {
                        vfluid = 432;
                    }else if ((lpipe>40000) & (lpipe <= 50000)) {
                        vfluid = 530;
                    }else if ((lpipe>50000) & (lpipe <= 60000)) {
                        vfluid = 630;
                    }else if ((lpipe>60000) & (lpipe <= 70000)) {
                        vfluid = 730;
                    }else if ((lpipe>70000) & (lpipe <= 80000)) {
                        vfluid = 830;
                    }
                }else if ((dpipe>8) & (dpipe<=10)){
                    if (lpipe<=1000){
                        vfluid=107;
                    }else if ((lpipe>1000) & (lpipe<=2000)) {
                        vfluid = 126;
                    }else if ((lpipe>2000) & (lpipe <= 4000)) {
                        vfluid = 165;
                    }else if ((lpipe>4000) & (lpipe<=6000)) {
                        vfluid = 200;
                    }else if ((lpipe>6000) & (lpipe <= 8000)) {
                        vfluid = 236;
                    }else if ((lpipe>8000) & (lpipe<=10000)) {
                        vfluid = 270;
                    }else if ((lpipe>10000) & (lpipe<=15000)) {
                        vfluid = 372;
                    }else if ((lpipe>15000) & (lpipe<=20000)) {
                        vfluid = 468;
                    }else if ((lpipe>20000) & (lpipe<=25000)) {
                        vfluid = 528;
                    }else if ((lpipe>25000) & (lpipe<=30000)) {
                        vfluid = 588;
                    }else if ((lpipe>30000) & (lpipe <= 40000)) {
                        vfluid = 1042;
                    }else if ((lpipe>40000) & (lpipe <= 50000)) {
                        vfluid = 1234;
                    }else if ((lpipe>50000) & (lpipe <= 60000)) {
                        vfluid = 1426;
                    }else if ((lpipe>60000) & (lpipe <= 70000)) {
                        vfluid = 1618;
                    }else if ((lpipe>70000) & (lpipe <= 80000)) {
                        vfluid = 1812;
                    }
                }else if ((dpipe>10) & (dpipe<=12)){
                    if (lpipe<=1000){
                        vfluid=184;
                    }else if ((lpipe>1000) & (lpipe<=2000)) {
                        vfluid = 216;
                    }else if ((lpipe>2000) & (lpipe <= 4000)) {
                        vfluid = 282;
                    }else if ((lpipe>4000) & (lpipe<=6000)) {
                        vfluid = 368;
                    }else if ((lpipe>6000) & (lpipe <= 8000)) {
                        vfluid = 418;
                    }else if ((lpipe>8000) & (lpipe<=10000)) {
                        vfluid = 484;
                    }else if ((lpipe>10000) & (lpipe<=15000)) {
                        vfluid = 640;
                    }else if ((lpipe>15000) & (lpipe<=20000)) {
                        vfluid = 808;
                    }else if ((lpipe>20000) & (lpipe<=25000)) {
                        vfluid = 976;
                    }else if ((lpipe>25000) & (lpipe<=30000)) {
                        vfluid = 1144;
                    }else if ((lpipe>30000) & (lpipe <= 40000)) {
                        vfluid = 1470;
                    }else if ((lpipe>40000) & (lpipe <= 50000)) {
                        vfluid = 1820;
                    }else if ((lpipe>50000) & (lpipe <= 60000)) {
                        vfluid = 2170;
                    }else if ((lpipe>60000) & (lpipe <= 70000)) {
                        vfluid = 2520;
                    }else if ((lpipe>70000) & (lpipe <= 80000)) {
                        vfluid = 2870;
                    }
                }else if ((dpipe>12) & (dpipe<=16)){
                    if (lpipe<=1000){
                        vfluid=430;
                    }else if ((lpipe>1000) & (lpipe<=2000)) {
                        vfluid = 580;
                    }else if ((lpipe>2000) & (lpipe <= 4000)) {
                        vfluid = 632;
                    }else if ((lpipe>4000) & (lpipe<=6000)) {
                        vfluid = 784;
                    }else if ((lpipe>6000) & (lpipe <= 8000)) {
                        vfluid = 936;
                    }else if ((lpipe>8000) & (lpipe<=10000)) {
                        vfluid = 1088;
                    }else if ((lpipe>10000) & (lpipe<=15000)) {
                        vfluid = 1530;
                    }else if ((lpipe>15000) & (lpipe<=20000)) {
                        vfluid = 1800;
                    }else if ((lpipe>20000) & (lpipe<=25000)) {
                        vfluid = 2170;
                    }else if ((lpipe>25000) & (lpipe<=30000)) {
                        vfluid = 2540;
                    }else if ((lpipe>30000) & (lpipe <= 40000)) {
                        vfluid = 3280;
                    }else if ((lpipe>40000) & (lpipe <= 50000)) {
                        vfluid = 4000;
                    }else if ((lpipe>50000) & (lpipe <= 60000)) {
                        vfluid = 4720;
                    }else if ((lpipe>60000) & (lpipe <= 70000)) {
                        vfluid = 5440;
                    }else if ((lpipe>70000) & (lpipe <= 80000)) {
                        vfluid = 6160;
                    }
                }else if ((dpipe>16) & (dpipe<=18)){
                    if (lpipe<=1000){
                        vfluid=588;
                    }else if ((lpipe>1000) & (lpipe<=2000)) {
                        vfluid = 686;
                    }else if ((lpipe>2000) & (lpipe <= 4000)) {
                        vfluid = 902;
                    }else if ((lpipe>4000) & (lpipe<=6000)) {
                        vfluid = 1118;
                    }else if ((lpipe>6000) & (lpipe <= 8000)) {
                        vfluid = 1334;
                    }else if ((lpipe>8000) & (lpipe<=10000)) {
                        vfluid = 1550;
                    }else if ((lpipe>10000) & (lpipe<=15000)) {
                        vfluid = 2046;
                    }else if ((lpipe>15000) & (lpipe<=20000)) {
                        vfluid = 2580;
                    }else if ((lpipe>20000) & (lpipe<=25000)) {
                        vfluid = 3014;
                    }else if ((lpipe>25000) & (lpipe<=30000)) {
                        vfluid = 3448;
                    }else if ((lpipe>30000) & (lpipe <= 40000)) {
                        vfluid = 4680;
                    }else if ((lpipe>40000) & (lpipe <= 50000)) {
                        vfluid = 5720;
                    }else if ((lpipe>50000) & (lpipe <= 60000)) {
                        vfluid = 6760;
                    }else if ((lpipe>60000) & (lpipe <= 70000)) {
                        vfluid = 7900;
                    }else if ((lpipe>70000) & (lpipe <= 80000)) {
                        vfluid = 8940;
                    }
                }else if ((dpipe>18) & (dpipe<=20)){
                    if (lpipe<=1000){
                        vfluid=806;
                    }else if ((lpipe>1000) & (lpipe<=2000)) {
                        vfluid = 940;
                    }else if ((lpipe>2000) & (lpipe <= 4000)) {
                        vfluid = 1240;
                    }else if ((lpipe>4000) & (lpipe<=6000)) {
                        vfluid = 1540;
                    }else if ((lpipe>6000) & (lpipe <= 8000)) {
                        vfluid = 1840;
                    }else if ((lpipe>8000) & (lpipe<=10000)) {
                        vfluid = 2040;
                    }else if ((lpipe>10000) & (lpipe<=15000)) {
                        vfluid = 2800;
                    }else if ((lpipe>15000) & (lpipe<=20000)) {
                        vfluid = 3540;
                    }else if ((lpipe>20000) & (lpipe<=25000)) {
                        vfluid = 4280;
                    }else if ((lpipe>25000) & (lpipe<=30000)) {
                        vfluid = 5020;
                    }else if ((lpipe>30000) & (lpipe <= 40000)) {
                        vfluid = 6420;
                    }else if ((lpipe>40000) & (lpipe <= 50000)) {
                        vfluid = 7960;
                    }else if ((lpipe>50000) & (lpipe <= 60000)) {
                        vfluid = 9500;
                    }else if ((lpipe>60000) & (lpipe <= 70000)) {
                        vfluid = 11040;
                    }else if ((lpipe>70000) & (lpipe <= 80000)) {
                        vfluid = 12580;
                    }
                }else if ((dpipe>20) & (dpipe<=22)){
                    if (lpipe<=1000){
                        vfluid=1070;
                    }else if ((lpipe>1000) & (lpipe<=2000)) {
                        vfluid = 1250;
                    }else if ((lpipe>2000) & (lpipe <= 4000)) {
                        vfluid = 1640;
                    }else if ((lpipe>4000) & (lpipe<=6000)) {
                        vfluid = 2000;
                    }else if ((lpipe>6000) & (lpipe <= 8000)) {
                        vfluid = 2380;
                    }else if ((lpipe>8000) & (lpipe<=10000)) {
                        vfluid = 2790;
                    }else if ((lpipe>10000) & (lpipe<=15000)) {
                        vfluid = 3720;
                    }else if ((lpipe>15000) & (lpipe<=20000)) {
                        vfluid = 4680;
                    }else if ((lpipe>20000) & (lpipe<=25000)) {
                        vfluid = 5640;
                    }else if ((lpipe>25000) & (lpipe<=30000)) {
                        vfluid = 6600;
                    }else if ((lpipe>30000) & (lpipe <= 40000)) {
                        vfluid = 8520;
                    }else if ((lpipe>40000) & (lpipe <= 50000)) {
                        vfluid = 10440;
                    }else if ((lpipe>50000) & (lpipe <= 60000)) {
                        vfluid = 12320;
                    }else if ((lpipe>60000) & (lpipe <= 70000)) {
                        vfluid = 14300;
                    }else if ((lpipe>70000) & (lpipe <= 80000)) {
                        vfluid = 16200;
                    }
                }else if ((dpipe>22) & (dpipe<=24)){
                    if (lpipe<=1000){
                        vfluid=1390;
                    }else if ((lpipe>1000) & (lpipe<=2000)) {
                        vfluid = 1624;
                    }else if ((lpipe>2000) & (lpipe <= 4000)) {
                        vfluid = 2142;
                    }else if ((lpipe>4000) & (lpipe<=6000)) {
                        vfluid = 2580;
                    }else if ((lpipe>6000) & (lpipe <= 8000)) {
                        vfluid = 3120;
                    }else if ((lpipe>8000) & (lpipe<=10000)) {
                        vfluid = 3620;
                    }else if ((lpipe>10000) & (lpipe<=15000)) {
                        vfluid = 4860;
                    }else if ((lpipe>15000) & (lpipe<=20000)) {
                        vfluid = 6120;
                    }else if ((lpipe>20000) & (lpipe<=25000)) {
                        vfluid = 7400;
                    }else if ((lpipe>25000) & (lpipe<=30000)) {
                        vfluid = 8620;
                    }else if ((lpipe>30000) & (lpipe <= 40000)) {
                        vfluid = 11120;
                    }else if ((lpipe>40000) & (lpipe <= 50000)) {
                        vfluid = 13680;
                    }else if ((lpipe>50000) & (lpipe <= 60000)) {
                        vfluid = 16200;
                    }else if ((lpipe>60000) & (lpipe <= 70000)) {
                        vfluid = 18700;
                    }else if ((lpipe>70000) & (lpipe <= 80000)) {
                        vfluid = 21220;
                    }
                }else if ((dpipe>24) & (dpipe<=30)){
                    if (lpipe<=1000){
                        vfluid=2722;
                    }else if ((lpipe>1000) & (lpipe<=2000)) {
                        vfluid = 3390;
                    }else if ((lpipe>2000) & (lpipe <= 4000)) {
                        vfluid = 4180;
                    }else if ((lpipe>4000) & (lpipe<=6000)) {
                        vfluid = 5100;
                    }else if ((lpipe>6000) & (lpipe <= 8000)) {
                        vfluid = 6080;
                    }else if ((lpipe>8000) & (lpipe<=10000)) {
                        vfluid = 7060;
                    }else if ((lpipe>10000) & (lpipe<=15000)) {
                        vfluid = 9520;
                    }else if ((lpipe>15000) & (lpipe<=20000)) {
                        vfluid = 12000;
                    }else if ((lpipe>20000) & (lpipe<=25000)) {
                        vfluid = 14400;
                    }else if ((lpipe>25000) & (lpipe<=30000)) {
                        vfluid = 16900;
                    }else if ((lpipe>30000) & (lpipe <= 40000)) {
                        vfluid = 21800;
                    }else if ((lpipe>40000) & (lpipe <= 50000)) {
                        vfluid = 26800;
                    }else if ((lpipe>50000) & (lpipe <= 60000)) {
                        vfluid = 31700;
                    }else if ((lpipe>60000) & (lpipe <= 70000)) {
                        vfluid = 36500;
                    }else if ((lpipe>70000) & (lpipe <= 80000)) {
                        vfluid = 41400;
                    }
                }else if ((dpipe>30) & (dpipe<=36)){
                    if (lpipe<=1000){
                        vfluid=5444;
                    }else if ((lpipe>1000) & (lpipe<=2000)) {
                        vfluid = 6780;
                    }else if ((lpipe>2000) & (lpipe <= 4000)) {
                        vfluid = 8360;
                    }else if ((lpipe>4000) & (lpipe<=6000)) {
                        vfluid = 10200;
                    }else if ((lpipe>6000) & (lpipe <= 8000)) {
                        vfluid = 12160;
                    }else if ((lpipe>8000) & (lpipe<=10000)) {
                        vfluid = 14120;
                    }else if ((lpipe>10000) & (lpipe<=15000)) {
                        vfluid = 19040;
                    }else if ((lpipe>15000) & (lpipe<=20000)) {
                        vfluid = 24000;
                    }else if ((lpipe>20000) & (lpipe<=25000)) {
                        vfluid = 28800;
                    }else if ((lpipe>25000) & (lpipe<=30000)) {
                        vfluid = 33800;
                    }else if ((lpipe>30000) & (lpipe <= 40000)) {
                        vfluid = 43600;
                    }else if ((lpipe>40000) & (lpipe <= 50000)) {
                        vfluid = 53600;
                    }else if ((lpipe>50000) & (lpipe <= 60000)) {
                        vfluid = 63400;
                    }else if ((lpipe>60000) & (lpipe <= 70000)) {
                        vfluid = 73000;
                    }else if ((lpipe>70000) & (lpipe <= 80000)) {
                        vfluid = 82800;
                    }
                }
                // The fluid label must match one of these strings exactly. Both cases share one
                // formula shape: table volume divided by one constant, times another, divided by
                // cylinder gauge pressure, times a third, divided by cylinder volume.
                switch (textpurgingfluid){
                    case "Carbon Dioxide (CO2)":    double cratio=830,cflr=224,cvatm= 520;
                                                    // Example: vfluid 36, a cylinder at 2000 psig
                                                    // holding 1.5 ft3. 36/224*830 ≈ 133.39, /2000 ≈
                                                    // 0.0667, *520 ≈ 34.68, /1.5 ≈ 23.12.
                                                    n=(((vfluid/cflr*cratio)/pcylinder)*cvatm)/vcylinder;
                                                    break;
                    case "Nitrogen (N2)":           double nratio=2200,nflr=224,nvatm=220;
                                                    // Same shape as the carbon dioxide case, with the
                                                    // ratio and last constant changed to 2200 and 220
                                                    // while the divisor stays 224.
                                                    n=(((vfluid/nflr*nratio)/pcylinder)*nvatm)/vcylinder;
                                                    break;


                }
        }

            // The pattern "##.00" always shows two decimals and all integer digits. A value below
            // 1 prints with no leading zero, so 0.57 shows as ".57".
            DecimalFormat decimalf=new DecimalFormat("##.00");
                    purgen.getEditText().setText(decimalf.format(n));

    }

    /**
     * Binds every input, unit spinner and label used elsewhere. onCreate calls it before anything
     * touches these fields.
     */
    public void init(){
        purgepiped=findViewById(R.id.purgepipeD);
        purgepipedunit=findViewById(R.id.purgepipeDunit);
        // Each spinner registers this activity, so its choice reaches the matching text field
        // through onItemSelected.
        purgepipedunit.setOnItemSelectedListener(this);

        purgepipel=findViewById(R.id.purgepipel);
        purgepipelunit=findViewById(R.id.purgepipelunit);
        purgepipelunit.setOnItemSelectedListener(this);

        purgecylinderv=findViewById(R.id.purgecylinderv);
        purgecylindervunit=findViewById(R.id.purgecylindervunit);
        purgecylindervunit.setOnItemSelectedListener(this);

        purgecylinderp=findViewById(R.id.purgecylinderp);
        purgecylinderpunit=findViewById(R.id.purgecylinderpunit);
        purgecylinderpunit.setOnItemSelectedListener(this);

        purgingfluid=findViewById(R.id.purgingfluid);
        purgingfluid.setOnItemSelectedListener(this);

        // The result field that purgecalculate writes into.
        purgen=findViewById(R.id.purgen);
        purgetitle=findViewById(R.id.purgetitle);

        purgenfpafluidtype=findViewById(R.id.purgenfpafluidtype);
        purgepipep=findViewById(R.id.purgepipep);
        purgepipepunit=findViewById(R.id.purgepipepunit);
        // Registered even in NFPA mode, where the spinner is hidden, so its label is still
        // captured.
        purgepipepunit.setOnItemSelectedListener(this);
    }
    /**
     * Converts a pressure in the named unit to kPa by multiplying with a per-unit factor. Gauge
     * units first add atmospheric pressure, so the result is absolute.
     */
    private double pconverttokpa(double pp, String pcunit){
        // Starts at 0, so an unmatched unit label returns 0 rather than failing.
        double press=0;
        switch (pcunit){
            case "Kpa":press=pp;break;
            case "Kg/cm2":press=pp*98.0665;break;
            case "Bara":press=pp*100;break;
            case "atm":press=pp*101.325;break;
            case "Psia":press=pp*6.89475729;break;
            // Adds 14.6959 psi of atmosphere before scaling, so 0 psig gives about 101.325 kPa.
            case "Psig":press=(pp+14.6959)*6.89475729;break;
            case "Mpa":press=pp*1000;break;
            case "mmHg":press=pp*0.133322368;break;
            case "mmH2o":press=pp*0.00980665;break;
            // Adds 1.01325 bar of atmosphere, then 100 kPa per bar, so 0 barg gives 101.325 kPa.
            case "Barg":press=(pp+1.01325)*100;break;

        }
        return press;
    }private double convertDtometer(double pD,String pDunit){
        double lengthd=0;
        switch (pDunit){
                case "M":lengthd=pD;break;
                case "Km":lengthd=pD*1000;break;
                case "Cm":lengthd=pD/100;break;
                case "Mm":lengthd=pD/1000;break;
                // Dividing by 100 and multiplying by 2.54 equals multiplying by 0.0254 m per inch.
                case "In":lengthd=pD/100*2.54;break;
                case "Feet":lengthd=pD*0.3048;break;
                // 1.609344 km per mile, times 1000 for metres.
                case "Miles":lengthd=pD*1000*1.609344;break;

        }
        return lengthd;
    }
    /**
     * Converts a volume in the named unit to cubic feet, using 35.315 ft3 per m3 and factors
     * derived from it. An unmatched label returns 0.
     */
    private double convertvoltoft3(double pD,String pDunit){
        double vol3ft=0;
        switch (pDunit){
            case "Ft3":vol3ft=pD;break;
            case "M3":vol3ft=pD*35.315;break;
            // 35.315 ft3 per m3 divided by one million cm3 per m3.
            case "Cm3":vol3ft=pD*0.000035315;break;
            case "Litre":vol3ft=pD*0.035315;break;
            // One cubic inch is 1/1728 ft3, about 0.000578704.
            case "In3":vol3ft=pD*0.000578704;break;

        }
        return vol3ft;
    }
    /**
     * An empty or negative diameter is rejected. For NFPA, the diameter is also converted to
     * inches and rejected below 2 or above 36, outside the table's bands.
     */
    private boolean purgepipedvalid(){
        // Every branch sets or clears the error on the field, so the visible state always matches
        // the returned result.
        String temp=purgepiped.getEditText().getText().toString();
        if (!NumberText.isnumber(temp)){purgepiped.setError("!");return false;}
        else if((Double.parseDouble(temp))<0){purgepiped.setError("!");return false;}
        else if(((convertDtometer(Double.parseDouble(temp),textpurgepipedunit))*100/2.54)>36&(_method.equals("nfpa")) ){purgepiped.setError("Pipe diameter out of range");return false;}
        else if(((convertDtometer(Double.parseDouble(temp),textpurgepipedunit))*100/2.54)<2&(_method.equals("nfpa")) ){purgepiped.setError("Pipe diameter out of range");return false;}
        else {purgepiped.setError(null);return true;}
    } private boolean purgepipepvalid(){
        // Each branch of this check either sets or clears the field's error, so no stale mark
        // remains.
        String temp=purgepipep.getEditText().getText().toString();
        // In NFPA mode the field is hidden, so it passes without reading its text.
        if(_method.equals("nfpa")){purgepipep.setError(null);return true;}
        else if (!NumberText.isnumber(temp)){purgepipep.setError("!");return false;}
        else if((pconverttokpa(Double.parseDouble(temp),textpurgepipepunit))<100){purgepipep.setError("!");return false;}
        else {purgepipep.setError(null);return true;}
    } private boolean purgepipelvalid(){
        String temp=purgepipel.getEditText().getText().toString();
        // Zero passes. In NFPA mode the length in feet must not exceed 80000, the upper bound of
        // the table's last band, while pressure mode sets no upper limit.
        if (!NumberText.isnumber(temp)){purgepipel.setError("!");return false;}
        else if((Double.parseDouble(temp))<0){purgepipel.setError("!");return false;}
        else if(((convertDtometer(Double.parseDouble(temp),textpurgepipelunit))/0.3048)>80000 & _method.equals("nfpa")){purgepipel.setError("Pipe Length out of range");return false;}
        else {purgepipel.setError(null);return true;}
    }
    /**
     * Checks only that the volume is numeric and not negative, so zero passes in either mode.
     */
    private boolean purgecylindervvalid(){
        String temp=purgecylinderv.getEditText().getText().toString();
        if (!NumberText.isnumber(temp)){purgecylinderv.setError("!");return false;}
        else if((Double.parseDouble(temp))<0){purgecylinderv.setError("!");return false;}
        else {purgecylinderv.setError(null);return true;}
    }
    /**
     * The check runs on the number as typed, not after conversion, so it does not see the psig
     * value that NFPA mode later derives from it.
     */
    private boolean purgecylinderpvalid(){
        String temp=purgecylinderp.getEditText().getText().toString();
        if (!NumberText.isnumber(temp)){purgecylinderp.setError("!");return false;}
        else if((Double.parseDouble(temp))<0){purgecylinderp.setError("!");return false;}
        else {purgecylinderp.setError(null);return true;}
    }

}
