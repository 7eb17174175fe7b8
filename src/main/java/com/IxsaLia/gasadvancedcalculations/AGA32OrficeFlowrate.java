/*
 * Computes an orifice-meter mass flow rate, discharge coefficient and expansion factor from values
 * typed into an Android screen, each paired with a unit spinner. onCreate binds the views and
 * registers this activity as listener of every spinner. onItemSelected stores each chosen label in
 * a String field and toggles the referral rows. aga32calculate(View) hands off to aga3calculateqm,
 * which validates all inputs, converts them through the static converters to psi, inH2O at 60 °F,
 * inches, °F, lb/ft3 and cP, refers downstream readings upstream, iterates for the coefficient and
 * writes the results. The stored q_m in lb/hr and the testcalulate flag let a later change of flow
 * unit re-display the result without recalculating, and each calculation passes through
 * storecalcdata, which updates a preference counter under a connectivity condition.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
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

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Every spinner given this activity as listener reports through the one onItemSelected, which
 * tells them apart by view id, so a new spinner needs both a registration in onCreate and a branch
 * there.
 */
public class AGA32OrficeFlowrate extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Selected spinner labels, one field per spinner. Each stays null until its spinner reports a
     * selection, and aga3calculateqm switches on several of them, where a null String in a switch
     * throws NullPointerException.
     */
    String textagaedition, textrolocation, textrotype, texttapping, texttlocation, textttype, textptype, textdp, textdraincheck, textvis, textRo, textd, textD, textP1, textTf, textTr1, textTr2, textalpha1, textalpha2, textiso5167qmunit, textiso5167Dcorrectedunit, textorficetapping, textiso5167dcorrectedunit;
    Spinner agaedition, rolocation, rotype, tlocation, ttype, tapping, draincheck, spinnerp1, spinnerdp, spinnervis, spinnerRo, spinnerD, spinnerd, spinnerTf, spinnerTr1, spinnerTr2, spinneralpha1, spinneralpha2, spinnerp1type, iso5167qmunit, iso5167Dcorrectedunit, iso5167dcorrectedunit;
    LinearLayout aga3treferral;
    LinearLayout aga3roreferral;
    /**
     * testcalulate becomes 1 after the first completed calculation; q_m holds the last mass flow
     * in lb/hr, the unit onItemSelected converts from when the output unit changes.
     */
    double testcalulate = 0, q_m = 0;
    TextInputLayout iso5167p1, iso5167dp, iso5167vis, iso5167Ro, iso5167D, iso5167d, iso5167k, iso5167Tf, iso5167Tr1, iso5167Tr2, iso5167alpha1, iso5167alpha2, iso5167qm, iso5167c, iso5167Red, iso5167Dcorrected, iso5167dcorrected, textaganxoutmethod;
    ImageView aga32back;
    ImageView popupclose;
    TextView popupcancel, popupupgrade;
    Dialog upgradedialog;
    ImageView aga32upgrade;
    /**
     * calcnumber and reportcalc hold the last counts read and incremented by storecalcdata and
     * storereportdata.
     */
    int reportcalc, calcnumber, totalcalc, totalreport;

    /**
     * Fullscreen flags are set before setContentView, then every view is looked up once and cached
     * in fields for the calculation and the listeners to share.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_aga_3_2_orfice_flowrate);
        aga3treferral = findViewById(R.id.aga3treferrallayout);
        // Both referral rows start hidden because no location is chosen yet; onItemSelected shows
        // each one only when its location label is "Downstream".
        aga3treferral.setVisibility(View.GONE);
        aga3roreferral = findViewById(R.id.aga3roreferrallayout);
        aga3roreferral.setVisibility(View.GONE);
        // A label reaches its text* field only through onItemSelected, so each spinner whose unit
        // the calculation reads must be registered here.
        agaedition = findViewById(R.id.aga3edition);
        agaedition.setOnItemSelectedListener(this);
        spinnerp1type = findViewById(R.id.agap1unittype);
        spinnerp1type.setOnItemSelectedListener(this);
        rolocation = findViewById(R.id.aga3rolocation);
        rolocation.setOnItemSelectedListener(this);
        rotype = findViewById(R.id.aga3roreferral);
        rotype.setOnItemSelectedListener(this);
        tlocation = findViewById(R.id.aga3tlocation);
        tlocation.setOnItemSelectedListener(this);
        ttype = findViewById(R.id.aga3trefferral);
        ttype.setOnItemSelectedListener(this);
        tapping = findViewById(R.id.aga3orficetapping);
        tapping.setOnItemSelectedListener(this);
        draincheck = findViewById(R.id.aga3drainholecheck);
        draincheck.setOnItemSelectedListener(this);
        spinnerp1 = findViewById(R.id.agap1unit);
        spinnerp1.setOnItemSelectedListener(this);
        spinnerdp = findViewById(R.id.agadpunit);
        spinnerdp.setOnItemSelectedListener(this);
        spinnervis = findViewById(R.id.agavisunit);
        spinnervis.setOnItemSelectedListener(this);
        spinnerRo = findViewById(R.id.agaRounit);
        spinnerRo.setOnItemSelectedListener(this);
        spinnerD = findViewById(R.id.agaDunit);
        spinnerD.setOnItemSelectedListener(this);
        spinnerd = findViewById(R.id.agadunit);
        spinnerd.setOnItemSelectedListener(this);
        spinnerTf = findViewById(R.id.agaTfunit);
        spinnerTf.setOnItemSelectedListener(this);
        spinnerTr1 = findViewById(R.id.agapipeTrunit);
        spinnerTr1.setOnItemSelectedListener(this);
        spinnerTr2 = findViewById(R.id.agaorficeTrunit);
        spinnerTr2.setOnItemSelectedListener(this);
        spinneralpha1 = findViewById(R.id.agapipealphaunit);
        spinneralpha1.setOnItemSelectedListener(this);
        spinneralpha2 = findViewById(R.id.agaorficealphaunit);
        spinneralpha2.setOnItemSelectedListener(this);
        // Input fields are read only when calculating; the aga32qm, aga32c, aga32Red and
        // aga32Dcorrected fields further down receive results instead.
        iso5167p1 = findViewById(R.id.agap1);
        iso5167dp = findViewById(R.id.agadp);
        iso5167vis = findViewById(R.id.agavis);
        iso5167Ro = findViewById(R.id.agaRo);
        iso5167D = findViewById(R.id.agaD);
        iso5167d = findViewById(R.id.agad);
        iso5167k = findViewById(R.id.agak);
        iso5167Tf = findViewById(R.id.agaTf);
        iso5167Tr1 = findViewById(R.id.agapipeTr);
        iso5167Tr2 = findViewById(R.id.agaorficeTr);
        iso5167alpha1 = findViewById(R.id.agapipealpha);
        iso5167alpha2 = findViewById(R.id.agaorficealpha);
        iso5167qm = findViewById(R.id.aga32qm);
        // Changing this spinner after a calculation reconverts the shown flow from the stored q_m.
        iso5167qmunit = findViewById(R.id.aga32qmunit);
        iso5167qmunit.setOnItemSelectedListener(this);
        iso5167c = findViewById(R.id.aga32c);
        iso5167Red = findViewById(R.id.aga32Red);
        iso5167Dcorrected = findViewById(R.id.aga32Dcorrected);
        iso5167Dcorrectedunit = findViewById(R.id.aga32Dcorrectedunit);
        iso5167Dcorrectedunit.setOnItemSelectedListener(this);
        aga32back = findViewById(R.id.aga32back);
        // The back icon triggers the same action as the system back button.
        aga32back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // One Dialog is created here and reused; showupgradepopup sets its content and listeners
        // every time it opens.
        upgradedialog = new Dialog(this);
        aga32upgrade = findViewById(R.id.aga32upgrade);
        aga32upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showupgradepopup();
            }
        });
    }
    /**
     * The layout is set before show and before the findViewById calls, because the close, cancel
     * and upgrade views exist only once that layout is in place; listeners are attached anew on
     * every opening.
     */
    public void showupgradepopup() {
        upgradedialog.setContentView(R.layout.upgrade_pop_up);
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
                // The market scheme is tried first; when no installed app handles it,
                // startActivity throws ActivityNotFoundException and the same listing is opened as
                // a web page instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.IxsaLia.gasadvancedcalculationspro")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.IxsaLia.gasadvancedcalculationspro")));
                }

            }
        });
    }
    /**
     * Runs for each spinner selection: the label goes to the field matching the spinner id, then
     * both referral rows are re-evaluated whichever spinner changed.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds because only Spinners are registered with this listener.
        Spinner spinner = (Spinner) parent;
        if (spinner.getId() == R.id.aga3edition) {
            textagaedition = parent.getItemAtPosition(position).toString();
        } else if (spinner.getId() == R.id.aga3rolocation) {
            textrolocation = parent.getItemAtPosition(position).toString();
        } else if (spinner.getId() == R.id.aga3roreferral) {
            textrotype = parent.getItemAtPosition(position).toString();
        } else if (spinner.getId() == R.id.aga3tlocation) {
            texttlocation = parent.getItemAtPosition(position).toString();
        } else if (spinner.getId() == R.id.aga3trefferral) {
            textttype = parent.getItemAtPosition(position).toString();
        } else if (spinner.getId() == R.id.aga3drainholecheck) {
            textdraincheck = parent.getItemAtPosition(position).toString();
        } else if (spinner.getId() == R.id.aga3orficetapping) {
            texttapping = parent.getItemAtPosition(position).toString();
        } else if (spinner.getId() == R.id.agap1unit) {
            textP1 = parent.getItemAtPosition(position).toString();
        } else if (spinner.getId() == R.id.agap1unittype) {
            textptype = parent.getItemAtPosition(position).toString();
        }else if (spinner.getId() == R.id.agadpunit) {
            textdp = parent.getItemAtPosition(position).toString();
        }else if (spinner.getId() == R.id.agavisunit) {
            textvis = parent.getItemAtPosition(position).toString();
        }else if (spinner.getId() == R.id.agaRounit) {
            textRo = parent.getItemAtPosition(position).toString();
        }else if (spinner.getId() == R.id.agaDunit) {
            textD = parent.getItemAtPosition(position).toString();
        }else if (spinner.getId() == R.id.agadunit) {
            textd = parent.getItemAtPosition(position).toString();
        }else if (spinner.getId() == R.id.agaTfunit) {
            textTf = parent.getItemAtPosition(position).toString();
        }else if (spinner.getId() == R.id.agaorficeTrunit) {
            textTr2 = parent.getItemAtPosition(position).toString();
        }else if (spinner.getId() == R.id.agapipeTrunit) {
            textTr1 = parent.getItemAtPosition(position).toString();
        } else if (spinner.getId() == R.id.agaorficealphaunit) {
            textalpha2 = parent.getItemAtPosition(position).toString();
        } else if (spinner.getId() == R.id.agapipealphaunit) {
            textalpha1 = parent.getItemAtPosition(position).toString();
        }else if (spinner.getId() == R.id.aga32qmunit) {
            textiso5167qmunit = parent.getItemAtPosition(position).toString();
        } else if (spinner.getId() == R.id.aga32Dcorrectedunit) {
            textiso5167Dcorrectedunit = parent.getItemAtPosition(position).toString();
        }
        // The referral rows show only while their location says "Downstream".
        aga3treferral.setVisibility("Downstream".equals(texttlocation) ? View.VISIBLE : View.GONE);
        aga3roreferral.setVisibility("Downstream".equals(textrolocation) ? View.VISIBLE : View.GONE);
        // After a calculation, picking a new flow unit converts the stored lb/hr value again, e.g.
        // 1000 lb/hr shown in kg/hr becomes 453.59237; the other outputs stay as they are.
        if(testcalulate==1) {
            double convertq = massflowrate(q_m, "lb/hr", textiso5167qmunit);
            iso5167qm.getEditText().setText(String.valueOf(convertq));
        }
    }
    /**
     * Nothing is done when a selection is cleared, so the last label stays in its field.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    /**
     * The clicked View is ignored; all inputs come from the cached fields.
     */
    public void aga32calculate(View view) {
        aga3calculateqm();
    }
    /**
     * Runs the whole calculation in one pass: validate, parse and convert, refer downstream
     * readings, correct diameters, build coefficient terms, iterate, then display and count. Each
     * parse reads the field text again rather than reusing what the validators read.
     */
    public void aga3calculateqm() {
        // The non-short-circuit | runs every validator, so all invalid fields get their error mark
        // in one pass instead of stopping at the first; any failure returns before parsing.
        if (!aga32Dvalid() | !aga32dvalid() | !aga32Pvalid() | !aga32visvalid() | !aga32Rovalid() | !aga32kvalid() | !aga32dpvalid() | !aga32Tfvalid() | !aga32Tr1valid() | !aga32Tr2valid() | !aga32alpha1valid() | !aga32alpha2valid()) {
            return;
        }

        // Intermediate values are rounded to at most six decimals, half up, by formatting and
        // reparsing; Locale.US fixes '.' as separator so Double.parseDouble can read the text back
        // on any device locale.
        DecimalFormat df = new DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);

        // The validators above accepted every field as a number, so these parses follow that
        // check.
        double p1 = Double.parseDouble(iso5167p1.getEditText().getText().toString());
        // p1 becomes absolute psi, a gauge reading getting 101.325 kPa added inside pressure().
        // Example: 10 psig is 68.948 kPa, plus 101.325 gives 170.273 kPa, which is 24.696 psia.
        p1 = pressure(p1, textP1, textptype, "psi", "absolute");
        double dp = Double.parseDouble(iso5167dp.getEditText().getText().toString());
        // dp is passed as absolute on both sides so no atmospheric offset is added to a
        // differential; the target unit is inH2O at 60 °F.
        dp = pressure(dp, textdp, "absolute", "inH2O@60°F", "absolute");
        // k is a plain ratio used as typed, in exponents such as 1/k and (1-k)/k below.
        double k = Double.parseDouble(iso5167k.getEditText().getText().toString());
        double vis = Double.parseDouble(iso5167vis.getEditText().getText().toString());
        // vis goes to cP and Ro to lb/ft3, the units the Rd and flow formulas below are written
        // for.
        vis = dynamicviscosity(vis, textvis, "cP");
        double Ro = Double.parseDouble(iso5167Ro.getEditText().getText().toString());
        Ro = density(Ro, textRo, "lb/ft3");
        double d = Double.parseDouble(iso5167d.getEditText().getText().toString());
        // Both diameters are expressed in inches; the D_rev > 2.8 test and the y terms later work
        // on that unit.
        d = length(d, textd, "in");
        double D = Double.parseDouble(iso5167D.getEditText().getText().toString());
        D = length(D, textD, "in");
        double Tf = Double.parseDouble(iso5167Tf.getEditText().getText().toString());
        Tf = temperature(Tf, textTf, "°F");
        // alpha1 and alpha2 are used as typed with no conversion, so they act per °F against the
        // °F temperatures below.
        double alpha2 = Double.parseDouble(iso5167alpha2.getEditText().getText().toString());
        double Tr2 = Double.parseDouble(iso5167Tr2.getEditText().getText().toString());
        // Reference temperatures go to °F so they can be subtracted from Tf in the expansion
        // correction.
        Tr2 = temperature(Tr2, textTr2, "°F");
        double alpha1 = Double.parseDouble(iso5167alpha1.getEditText().getText().toString());
        double Tr1 = Double.parseDouble(iso5167Tr1.getEditText().getText().toString());
        Tr1 = temperature(Tr1, textTr1, "°F");
        double Tfc1, pafromtable, pdifftable;
        // The same text fields are parsed again in °C and bar, because the downstream corrections
        // below work in those units while Tf, p1 and dp above are in °F, psi and inH2O.
        Tfc1 = Double.parseDouble(iso5167Tf.getEditText().getText().toString());
        Tfc1 = temperature(Tfc1, textTf, "°C");
        pafromtable = Double.parseDouble(iso5167p1.getEditText().getText().toString());
        pafromtable = pressure(pafromtable, textP1, textptype, "bar", "absolute");
        pdifftable = Double.parseDouble(iso5167dp.getEditText().getText().toString());
        pdifftable = pressure(pdifftable, textdp, "absolute", "bar", "absolute");
        // a temperature measured downstream is referred back to upstream conditions
        switch (texttlocation) {
            // Referral happens only for the exact label "Downstream"; a type label other than the
            // two cases leaves Tf unchanged.
            case "Downstream":
                switch (textttype) {
                    case "Isenthalpic":
                        double tempC;
                        // The coefficient is a polynomial in the downstream °C reading and the
                        // static pressure in bar. It is multiplied by dp in bar to give the
                        // temperature shift that is added to the reading.
                        tempC = 0.35 - 0.00014199999999999998 * Tfc1 + (0.231 - 0.00294 * Tfc1 + 1.36e-05 * Tfc1 * Tfc1) * (0.00041 * pafromtable + 0.998 - 0.0001115 * pafromtable * pafromtable + pafromtable * 0.0 * pafromtable * pafromtable);
                        // Example: 20 °C at 10 bar gives about 0.3472 + 0.1776 × 0.9910 ≈ 0.5232;
                        // times dp = 1 bar the shift is 0.523 °C, so Tf becomes 20.523 °C, stored
                        // as about 68.94 °F.
                        Tf = tempC * pdifftable;
                        Tf = temperature(Tfc1 + Tf, "°C", "°F");
                        break;
                    case "Isentropic":
                        // Isentropic reference back in kelvin: T_up = T_down *
                        // ((p1-dp)/p1)^((1-k)/k). Example: 20 °C, p1 = 10 bar, dp = 1 bar, k =
                        // 1.3 gives 293.15 * 0.9^-0.2308 ≈ 300.37 K, which is about 27.22 °C. This
                        // needs pafromtable > pdifftable, or the power returns NaN.
                        Tf = temperature((Tfc1 + 273.15) * Math.pow(((pafromtable - pdifftable) / pafromtable), ((1 - k) / k)) - 273.15, "°C", "°F");
                        break;
                }
                break;
            case "Upstream":
                break;
        }

        // a density measured downstream is referred back to upstream conditions
        switch (textrolocation) {
            // This runs after the temperature referral so Tf already holds the upstream value when
            // the isenthalpic case divides by it; with an upstream temperature, Tf and Tfc1 are
            // the same reading and that ratio is 1.
            case "Downstream":
                switch (textrotype) {
                    case "Isenthalpic":
                        // Density scales with p1/(p1-dp) and with downstream over upstream kelvin.
                        // Example: 5 lb/ft3 at 10 and 1 bar, 20 °C down and 20.523 °C up gives 5 ×
                        // 1.1111 × 0.99822 ≈ 5.546 lb/ft3.
                        Ro = Ro * pafromtable / (pafromtable - pdifftable) * (Tfc1 + 273.15) / temperature(Tf, "°F", "K") * 1.0 / 1.0;
                        break;
                    case "Isentropic":
                        // The pressure ratio is raised to 1/k. Example: 10/9 = 1.1111 to the power
                        // 1/1.3 ≈ 1.0844, so 5 lb/ft3 becomes about 5.422 lb/ft3.
                        Ro = Ro * Math.pow((pafromtable / (pafromtable - pdifftable)), (1 / k));
                        break;
                }
                break;
            case "Upstream":
                break;
        }

        // The bore is scaled from its reference temperature to the flowing one, both in °F.
        // Example: d = 2 in, alpha2 = 9.25e-6, Tf = 100, Tr2 = 68 gives 2 × 1.000296 = 2.000592
        // in.
        double d_rev = Double.parseDouble(df.format(d * (1 + (alpha2 * (Tf - Tr2)))));// d_rev

        // The pipe diameter gets the same correction with alpha1 and Tr1.
        double D_rev = Double.parseDouble(df.format(D * (1 + (alpha1 * (Tf - Tr1)))));

        // beta is not rounded; every coefficient term below is built from it and from D_rev in
        // inches.
        double beta = d_rev / D_rev;

        // Red holds 1/sqrt(1 - beta^4); for beta = 0.5 that is 1/sqrt(0.9375) = 1.032796. A beta
        // below 1 keeps it finite.
        double Red = Double.parseDouble(df.format(1 / (Math.pow((1 - (Math.pow(beta, 4))), 0.5))));


        // y1 and y2 both equal 1/D_rev; with D_rev = 4 in they are 0.25, and M2 = 2 × 0.25 / (1 -
        // 0.5) = 1.0 for beta = 0.5.
        double y1 = Double.parseDouble(df.format(1 / D_rev));
        double y2 = Double.parseDouble(df.format(1 / D_rev));
        double M2 = Double.parseDouble(df.format(y2 * 2 / (1 - beta)));

        // a1 uses 2.71828 in place of Math.E. Example with D_rev = 4 in, beta = 0.5: (0.0433 +
        // 0.0712 × 0.11943 - 0.1145 × 0.22313) × 0.0625/0.9375 ≈ 0.026255 × 0.066667 ≈ 0.001750.
        double a1 = Double.parseDouble(df.format((0.0433 + (Math.pow(2.71828, (-8.5 * y1)) * 0.0712) + (Math.pow(2.71828, (-6 * y2)) * (-0.1145))) * (Math.pow(beta, 4) / (1 - (Math.pow(beta, 4))))));
        // Same example: (1 - 0.52) × -0.0116 × 0.5^1.1 ≈ -0.005568 × 0.46652 ≈ -0.002598.
        double a2 = Double.parseDouble(df.format((M2 + (Math.pow(M2, 1.3) * (-0.52))) * (-0.0116) * Math.pow(beta, 1.1)));
        // a3 adds only for pipes at or below 2.8 in; for D_rev = 2 in and beta = 0.5 it is 0.8 ×
        // 0.5 × 0.003 = 0.0012.
        double a3 = 0;
        if (D_rev > 2.8) {
            a3 = 0;
        } else {
            a3 = Double.parseDouble(df.format(((2.8 - (D_rev / 1)) * ((1 - beta) * 0.003))));
        }
        // a is the coefficient's base value and the Newton start. Continuing D_rev = 4 in, beta =
        // 0.5: 0.5961 + 0.007275 - 0.000895 + 0.001750 - 0.002598 ≈ 0.601633.
        double a = Double.parseDouble(df.format((0.5961 + (0.0291 * beta * beta) + ((-0.229) * Math.pow(beta, 8)) + a1 + a2 + a3)));

        // The *_p terms depend only on beta, a1, a2 and fixed constants, so they are computed once
        // and reused on every loop iteration.
        double a1_p = Double.parseDouble(df.format((Math.pow(beta, 0.7) * 0.000511 * Math.pow(250, 0.7))));
        double a2_p = Double.parseDouble(df.format(((Math.pow(beta, 4) * 0.021) * Math.pow(250, 0.35))));
        double a3_p = Double.parseDouble(df.format((((Math.pow(beta, 4) * 0.0049) * (Math.pow(beta, 0.8)) * (Math.pow(4.75, 0.8))) * (Math.pow(250, 0.35)))));
        double a4_p = Double.parseDouble(df.format(((((a1 * -0.23) + (a2 * -0.14)) * (Math.pow(beta, 0.8)) * (Math.pow(4.75, 0.8))))));

        double yc = 0;
        // Only the exact label "2012" selects this formula; any other label takes the linear one
        // below. x is dp over p1 with dp turned into psi, 27.707 being close to 6894.757/248.84
        // from pressure(). Example: dp = 100 inH2O, p1 = 100 psia gives x = 0.036092; with beta =
        // 0.5, k = 1.3, yc ≈ 1 - 0.373341 × 0.027880 ≈ 0.989591.
        if (textagaedition.equals("2012")) {
            double x = Double.parseDouble(df.format((dp / (27.707 * p1))));
            yc = Double.parseDouble(df.format(1 - ((Math.pow(beta, 4) * 0.1027 + 0.3625 + Math.pow(beta, 8) * 1.132) * (1 - Math.pow((1 - x), (1 / k))))));

        } else {
            // The coefficient (0.41 + 0.35 beta^4)/k is rounded on its own before multiplying x.
            // Same inputs: 0.431875/1.3 ≈ 0.332212, times 0.036092 gives yc ≈ 0.988010.
            double x = Double.parseDouble(df.format((dp / (27.707 * p1))));
            yc = Double.parseDouble(df.format((1 - (Double.parseDouble(df.format((0.41 + (0.35 * (Math.pow(beta, 4)))) / k)) * x))));
        }

        // Rd is first formed from geometry, viscosity, Red and yc, then scaled by sqrt(2·Ro·dp)
        // below.
        double Rd = Double.parseDouble(df.format(2.494328 * D_rev * vis / (Red * yc * d_rev * d_rev)));

        double sqrt2rhodp = Double.parseDouble(df.format(Math.pow((2 * Ro * dp), 0.5)));

        // Rd is divided by sqrt(2·Ro·dp) only when the result stays under 1000; otherwise it is
        // set to 1000. Example: Rd = 50 with a root of 20 gives 2.5, while Rd = 30000 gives 1000.
        // A zero Ro or dp makes the root 0, the test fails and Rd becomes 1000.
        if (Rd < (1000 * sqrt2rhodp)) {
            Rd = Double.parseDouble(df.format(Rd / sqrt2rhodp));
        } else {
            Rd = 1000;
        }

        // c starts at a and m at 1 so the loop body runs at least once.
        double c = a;
        double m = 1;

        // Newton iteration for the discharge coefficient
        while (Math.abs(m) >= 0.000005) {
            // The loop solves c = ff(Rd/c) by Newton's method: with g(c) = c - ff(Rd/c), g'(c) = 1
            // + f·ff'(f)/c, and fff equals f·ff'(f), so m = g/g'. It stops once a step is under
            // 0.000005; a NaN step also ends it, since comparisons with NaN are false.
            double f = Rd / c;
            double ff;
            double fff;
            // The branches meet at f = 1.142139337256165, where f4 = 4.343524 - 3.764388/f ≈
            // 1.047615 equals f^0.35, so ff is continuous across the switch.
            if (f < 1.142139337256165) {
                // Below the threshold ff = a + a1_p f^0.7 + a2_p f^0.35 + a3_p f^1.15 + a4_p
                // f^0.8, and fff multiplies each term by its exponent.
                ff = a + (Math.pow(f, 0.35) * a1_p + a2_p + Math.pow(f, 0.8) * a3_p) * Math.pow(f, 0.35) + Math.pow(f, 0.8) * a4_p;
                fff = (a1_p * 0.7 * Math.pow(f, 0.35) + a2_p * 0.35 + 1.15 * a3_p * Math.pow(f, 0.8)) * Math.pow(f, 0.35) + a4_p * 0.8 * Math.pow(f, 0.8);

            } else {
                // Above it the factor f^0.35 on the a2_p and a3_p group is replaced by f4; f6 and
                // f7 are f times the derivative of that product, f5 and f8 those of the other
                // terms.
                double f1 = a;
                double f2 = a1_p * (Math.pow(f, 0.7));
                double f3 = a2_p + Math.pow(f, 0.8) * a3_p;
                double f4 = 4.343524261523267 - (3.764387693320165 / f);
                double f5 = a1_p * 0.7 * (Math.pow(f, 0.7));
                double f6 = (a2_p + Math.pow(f, 0.8) * a3_p) * 3.764387693320165 / f;
                double f7 = a3_p * 0.8 * f4 * (Math.pow(f, 0.8));
                double f8 = (a4_p * 0.8) * (Math.pow(f, 0.8));
                fff = f5 + f6 + f7 + f8;
                ff = f1 + f2 + f3 * f4 + Math.pow(f, 0.8) * a4_p;
            }
            m = (c - ff) / (fff / c + 1);

            c = c - m;
        }

        // Only the converged c is rounded to six decimals; the loop itself runs on unrounded
        // values.
        c = Double.parseDouble(df.format(c));

        // r_coeff gathers the fixed constant, Red and the squared corrected bore; q_m multiplies
        // it by c, yc and sqrt(2·Ro·dp) and is treated as lb/hr from here on.
        double r_coeff = Double.parseDouble(df.format((253.90268004200001 * Red * d_rev * d_rev)));

        q_m = Double.parseDouble(df.format(r_coeff * c * yc * (Math.pow(((2 * Ro * dp)), 0.5))));

        // ISO5167OrficeFlowrate puts its own q_m, C, expansibility factor and ReD in place here.
        double[] iso = iso5167flow(d_rev, D_rev, p1, dp, k, vis, Ro);
        // Indices 0, 1 and 2 replace c, yc and Red before display; a null return keeps the values
        // computed above.
        if (iso != null) {
            c = iso[0];
            yc = iso[1];
            Red = iso[2];
        }

        // q_m stays in lb/hr in the field; only the shown text is converted, and a target label
        // massflowrate does not list shows 0.
        double convertq = massflowrate(q_m, "lb/hr", textiso5167qmunit);
        iso5167qm.getEditText().setText(String.valueOf(convertq));
        // c, Red and yc shown here come from this calculation or, when iso5167flow returns an
        // array, from that array.
        iso5167c.getEditText().setText(String.valueOf(c));
        iso5167Red.getEditText().setText(String.valueOf(Red));
        // The aga32Dcorrected field receives yc.
        iso5167Dcorrected.getEditText().setText(String.valueOf(yc));
        // Set only after a full run, so an early return on invalid input leaves an earlier result
        // and flag in place.
        testcalulate = 1;
        storecalcdata();

    }

    /**
     * AGA 3 keeps its own results (null); ISO5167OrficeFlowrate overrides this with ISO 5167's.
     */
    double[] iso5167flow(double d, double D, double p1, double dp, double k, double vis, double Ro) {
        // Receives the corrected diameters in inches and p1, dp, k, vis, Ro in the units
        // aga3calculateqm converted them to; a returned array is read at indices 0 to 2.
        return null;
    }

    /**
     * Converts through kPa: the source switch sets p in kPa, the two reference switches add then
     * remove 101.325 kPa for gauge, and the target switch converts out. An unlisted source leaves
     * p at 0 before the offsets; an unlisted target returns 0. Labels match case-sensitively, so
     * "KPa" must be written that way.
     */
    private static double pressure(double p1,String textp, String pressurereference, String variable, String pressurereferencevariable) {
        double p = 0;
        switch (textp) {
            case "kgf/cm2":
                p = p1 * 98066.5 / 1000;
                break;
            case "kgf/m2":
            case "mmH2O(con)":
                p = p1 * 9.80665 / 1000;
                break;
            case "inH2O(con)":
                p = p1 * 249.08891 / 1000;
                break;
            case "ftH2O(con)":
                p = p1 * 2989.06692 / 1000;
                break;
            case "inH2O@39.2°F":
                p = p1 * 249.082 / 1000;
                break;
            case "inH2O@60°F":
                p = p1 * 248.84 / 1000;
                break;
            case "mmH2O@60°F":
                // The per-inch value divided by 25.4 gives the pressure of one millimetre of water
                // at the same temperature.
                p = p1 * 248.84 / 25.4 / 1000;
                break;
            case "ftH2O@39.2°F":
                p = p1 * 2988.98 / 1000;
                break;
            case "lbf/in2":
            case "psi":
                p = p1 * 6894.757293168361 / 1000;
                break;
            case "lbf/ft2":
                p = p1 * 47.88025898 / 1000;
                break;
            case "inHg(con)":
                p = p1 * 3386.389 / 1000;
                break;
            case "inHg@60°F":
                p = p1 * 3376.85 / 1000;
                break;
            case "inHg@32°F":
                p = p1 * 3386.38 / 1000;
                break;
            case "mmHg":
                p = p1 * 133.3224 / 1000;
                break;
            case "bar":
                p = p1 * 100;
                break;
            case "mbar":
                p = p1 / 10;
                break;
            case "Torr":
                p = (p1 * 101325) / 760 / 1000;
                break;
            case "atm":
                p = p1 * 101325 / 1000;
                break;
            case "Pa":
                p = p1 / 1000;
                break;
            case "KPa":
                p = p1;
                break;
            case "MPa":
                p = p1 * 1e3;
                break;
            case "GPa":
                p = p1 * 1000 * 1000;
                break;
        }
        // A gauge source becomes absolute and a gauge target is taken back off, so gauge to gauge
        // leaves the value unchanged; any other reference label adds nothing.
        switch (pressurereference) {
            case "gauge":
                p += 101.325;
                break;
            case "absolute":
                break;
        }
        switch (pressurereferencevariable) {
            case "gauge":
                p -= 101.325;
                break;
            case "absolute":
                break;
        }
        switch (variable) {
            case "kgf/cm2":
                p = p / 98066.5 * 1000;
                break;
            case "kgf/m2":
            case "mmH2O(con)":
                p = p / 9.80665 * 1000;
                break;
            case "KPa":
                break;
            case "inH2O(con)":
                p = p / 249.08891 * 1000;
                break;
            case "ftH2O(con)":
                p = p / 2989.06692 * 1000;
                break;
            case "inH2O@39.2°F":
                p = p / 249.082 * 1000;
                break;
            case "inH2O@60°F":
                p = p / 248.84 * 1000;
                break;
            case "mmH2O@60°F":
                p = p / 248.84 * 25.4 * 1000;
                break;
            case "Pa":
                p *= 1000;
                break;
            case "ftH2O@39.2°F":
                p = p / 2988.98 * 1000;
                break;
            case "lbf/in2":
            case "psi":
                p = p / 6894.757293168361 * 1000;
                break;
            case "lbf/ft2":
                p = p / 47.88025898 * 1000;
                break;
            case "inHg(con)":
                p = p / 3386.389 * 1000;
                break;
            case "inHg@60°F":
                p = p / 3376.85 * 1000;
                break;
            case "inHg@32°F":
                p = p / 3386.38 * 1000;
                break;
            case "mmHg":
                p = p / 133.3224 * 1000;
                break;
            case "bar":
                p /= (1e5 / 1000);
                break;
            case "mbar":
                p *= 10;
                break;
            case "Torr":
                p = (p / 101325) * 760 * 1000;
                break;
            case "atm":
                p = p / 101325 * 1000;
                break;
            case "MPa":
                p /= 1e3;
                break;
            case "GPa":
                p = p / 1000 / 1000;
                break;
            default:
                p = 0;
                break;
        }
        return p;
    }

    /**
     * Converts a volume flow through m3/s: the first switch brings L to m3/s, the second scales it
     * to the target. Example: 1 m3/hr is 1/3600 m3/s, which is 35.3147 ft3/hr. An unlisted source
     * gives 0 and an unlisted target returns 0.
     */
    private static double volumeflowrate(double L, String x1, String y1) {
        double L1 = 0;
        switch (x1) {
            case "ft3/hr":
                L1 = (L * 0.028316846592) / 3600;
                break;
            case "ft3/m":
                L1 = (L * 0.028316846592) / 60;
                break;
            case "ft3/s":
                L1 = L * 0.028316846592;
                break;
            case "ft3/d":
                L1 = (L * 0.028316846592) / 86400;
                break;
            case "gal/hr":
                L1 = ((L * 4.54609) / 1000) / 3600;
                break;
            case "gal/m":
                L1 = ((L * 4.54609) / 1000) / 60;
                break;
            case "gal/s":
                L1 = ((L * 4.54609) / 1000);
                break;
            case "gal/d":
                L1 = ((L * 4.54609) / 1000) / 86400;
                break;
            case "USgal/hr":
                L1 = ((L * 3.785411784) / 1000) / 3600;
                break;
            case "USgal/m":
                L1 = ((L * 3.785411784) / 1000) / 60;
                break;
            case "USgal/s":
                L1 = ((L * 3.785411784) / 1000);
                break;
            case "USgal/d":
                L1 = (((L * 3.785411784) / 1000) / 84600);
                break;
            case "m3/hr":
                L1 = L / 3600;
                break;
            case "m3/d":
                L1 = L / 86400;
                break;
            case "m3/s":
                L1 = L;
                break;
            case "litre/hr":
                L1 = (L / 1000) / 3600;
                break;
            case "litre/d":
                L1 = (L / 1000) / 86400;
                break;
            case "litre/s":
                L1 = L / 1000;
                break;
            case "barrel/hr":
                L1 = (L * 0.158987294928) / 3600;
                break;
            case "barrel/d":
                L1 = (L * 0.158987294928) / 86400;
                break;
            case "barrel/m":
                L1 = (L * 0.158987294928) / 60;
                break;
            case "barrel/s":
                L1 = L * 0.158987294928;
                break;
        }
        switch (y1) {
            case "ft3/hr":
                L1 = (L1 / 0.028316846592) * 3600;
                break;
            case "ft3/m":
                L1 = (L1 / 0.028316846592) * 60;
                break;
            case "ft3/d":
                L1 = (L1 / 0.028316846592) * 86400;
                break;
            case "ft3/s":
                L1 = (L1 / 0.028316846592);
                break;
            case "gal/hr":
                L1 = ((L1 / 4.54609) * 1000) * 3600;
                break;
            case "gal/m":
                L1 = ((L1 / 4.54609) * 1000) * 60;
                break;
            case "gal/d":
                L1 = ((L1 / 4.54609) * 1000) * 86400;
                break;
            case "gal/s":
                L1 = ((L1 / 4.54609) * 1000);
                break;
            case "USgal/hr":
                L1 = ((L1 / 3.785411784) * 1000) * 3600;
                break;
            case "USgal/m":
                L1 = ((L1 / 3.785411784) * 1000) * 60;
                break;
            case "USgal/d":
                L1 = ((L1 / 3.785411784) * 1000) * 84600;
                break;
            case "USgal/s":
                L1 = ((L1 / 3.785411784) * 1000);
                break;
            case "m3/hr":
                L1 = L1 * 3600;
                break;
            case "m3/d":
                L1 = L1 * 86400;
                break;
            case "m3/s":
                break;
            case "litre/hr":
                L1 = (L1 * 1000) * 3600;
                break;
            case "litre/d":
                L1 = (L1 * 1000) * 86400;
                break;
            case "litre/s":
                L1 = L1 * 1000;
                break;
            case "barrel/hr":
                L1 = (L1 / 0.158987294928) * 3600;
                break;
            case "barrel/d":
                L1 = (L1 / 0.158987294928) * 86400;
                break;
            case "barrel/m":
                L1 = (L1 / 0.158987294928) * 60;
                break;
            case "barrel/s":
                L1 = L1 / 0.158987294928;
                break;
            default:
                L1 = 0;
                break;
        }
        return L1;
    }

    /**
     * Same two-step pattern through kg/s. Example: 1000 lb/hr is 1000 × 0.45359237 / 3600 ≈
     * 0.125998 kg/s, which is 453.59 kg/hr or 0.45359 tonne/hr. An unlisted target returns 0.
     */
    private static double massflowrate(double j, String x, String y) {
        double j1 = 0;
        switch (x) {
            case "kg/hr":
                j1 = j / 3600;
                break;
            case "kg/d":
                j1 = j / 86400;
                break;
            case "kg/s":
                j1 = j;
                break;
            case "lb/hr":
                j1 = (j * 0.45359237) / 3600;
                break;
            case "lb/d":
                j1 = (j * 0.45359237) / 86400;
                break;
            case "lb/s":
                j1 = j * 0.45359237;
                break;
            case "long ton/hr":
                j1 = (j * 1016.0469088) / 3600;
                break;
            case "long ton/d":
                j1 = (j * 1016.0469088) / 86400;
                break;
            case "long ton/s":
                j1 = j * 1016.0469088;
                break;
            case "tonne/hr":
                j1 = (j * 1000) / 3600;
                break;
            case "tonne/d":
                j1 = (j * 1000) / 86400;
                break;
            case "tonne/s":
                j1 = j * 1000;
                break;
            case "short ton/hr":
                j1 = (j * 907.18474) / 3600;
                break;
            case "short ton/d":
                j1 = (j * 907.18474) / 86400;
                break;
            case "short ton/s":
                j1 = j * 907.18474;
                break;
            case "k.lb/hr":
                j1 = (j * 453.59237) / 3600;
                break;
            case "k.lb/d":
                j1 = (j * 453.59237) / 86400;
                break;
            case "k.lb/s":
                j1 = j * 453.59237;
                break;
        }
        switch (y) {
            case "kg/hr":
                j1 *= 3600;
                break;
            case "kg/d":
                j1 *= 86400;
                break;
            case "kg/s":
                break;
            case "lb/hr":
                j1 = (j1 / 0.45359237) * 3600;
                break;
            case "lb/d":
                j1 = (j1 / 0.45359237) * 86400;
                break;
            case "lb/s":
                j1 = j1 / 0.45359237;
                break;
            case "long ton/hr":
                j1 = (j1 / 1016.0469088) * 3600;
                break;
            case "long ton/d":
                j1 = (j1 / 1016.0469088) * 86400;
                break;
            case "long ton/s":
                j1 = (j1 / 1016.0469088);
                break;
            case "tonne/hr":
                j1 = (j1 / 1000) * 3600;
                break;
            case "tonne/d":
                j1 = (j1 / 1000) * 86400;
                break;
            case "tonne/s":
                j1 = j1 / 1000;
                break;
            case "short ton/hr":
                j1 = (j1 / 907.18474) * 3600;
                break;
            case "short ton/d":
                j1 = (j1 / 907.18474) * 86400;
                break;
            case "short ton/s":
                j1 = (j1 / 907.18474);
                break;
            case "k.lb/hr":
                j1 = (j1 / 453.59237) * 3600;
                break;
            case "k.lb/d":
                j1 = (j1 / 453.59237) * 86400;
                break;
            case "k.lb/s":
                j1 = j1 / 453.59237;
                break;
            default:
                j1 = 0;
                break;
        }
        return j1;
    }

    /**
     * Converts through kg/m3. Example: 2 lb/ft3 is 32.0369 kg/m3, which is 0.0320369 g/cm3; an
     * unlisted target returns 0.
     */
    private static double density(double a, String text, String dfrom) {
        double vConvert = 0;
        switch (text) {
            case "kg/m3":
                vConvert = a;
                break;
            case "tonne/m3":
            case "g/cm3":
                vConvert = a * 1000;
                break;
            case "lb/ft3":
                vConvert = a * 16.0184633739601;
                break;
            case "mg/m3":
                vConvert = ((a / 1000) / 1000);
                break;
            case "g/m3":
                vConvert = (a / 1000);
                break;
            case "lb/in3":
                vConvert = a * 27679.9047102031;
                break;
        }
        switch (dfrom) {
            case "kg/m3":
                vConvert = vConvert;
                break;
            case "tonne/m3":
            case "g/cm3":
                vConvert = vConvert / 1000;
                break;
            case "lb/ft3":
                vConvert = vConvert / 16.0184633739601;
                break;
            case "mg/m3":
                vConvert *= 1000;
            case "g/m3":
                vConvert = vConvert * 1000;
                break;
            case "lb/in3":
                vConvert = vConvert / 27679.9047102031;
                break;
            default:
                vConvert = 0;
                break;
        }
        return vConvert;
    }

    /**
     * Converts through Pa.s; aga3calculateqm asks for cP. Example: 0.5 poise is 0.05 Pa.s, which
     * is 50 cP; an unlisted target returns 0.
     */
    private static double dynamicviscosity(double a2, String textdvis, String dfrom) {
        double v = 0;
        switch (textdvis) {
            case "Pa.s":
                v = a2; // kg/m.s
                break;
            case "rhe":
                v = a2 * 10;
                break;
            case "poise":
                v = a2 * 0.1;
                break;
            case "cP":
                v = a2 / 1000;
                break;
            case "lb/(ft.s)":
            case "pdl.s/ft2":
                v = a2 * 1.48816394356955;
                break;
            case "lbf.s/ft2":
                v = a2 * 47.8803;
                break;
            case "lbf.hr/ft2":
                v = a2 * 172369;
                break;
            case "kgf.s/m2":
                v = a2 * 9.80665;
                break;
        }
        switch (dfrom) {
            case "Pa.s":
                v = v;
                break;
            case "rhe":
                v = v / 10;
                break;
            case "poise":
                v = v / 0.1;
                break;
            case "cP":
                v = v * 1000;
                break;
            case "lb/(ft.s)":
            case "pdl.s/ft2":
                v = v / 1.48816394356955;
                break;
            case "lbf.s/ft2":
                v = v / 47.8803;
                break;
            case "lbf.hr/ft2":
                v = v / 172369;
                break;
            case "kgf.s/m2":
                v = v / 9.80665;
                break;
            default:
                v = 0;
                break;
        }
        return v;

    }

    /**
     * Converts through metres. Example: 100 mm is 0.1 m, which is 3.937 in, the unit
     * aga3calculateqm requests for both diameters; an unlisted target returns 0.
     */
    private static double length(double b, String fromunit, String tounit) {
        double l = 0;
        switch (fromunit) {
            case "\u00b5m":
                l = b / 1000000;
                break;
            case "mm": // convert to meter
                l = b / 1000;
                break;
            case "cm":
                l = b / 100;
                break;
            case "in":
                l = b * 0.0254;
                break;
            case "ft":
                l = b * 0.3048;
                break;
            case "m":
                l = b;
                break;
            case "km": // convert kilometer to meter
                l = b * 1000;
                break;
            case "mi":
                l = b * 1609.344;
                break;
            case "yd":
                l = b * 0.9144;
                break;
        }
        switch (tounit) { // getting meter to require unit
            case "\u00b5m":
                l = l * 1000000;
                break;
            case "mm":
                l = l * 1000;
                break;
            case "cm":
                l = l * 100;
                break;
            case "in":
                l = l / 0.0254;
                break;
            case "ft":
                l = l / 0.3048;
                break;
            case "m":
                break;
            case "km":
                l = l / 1000;
                break;
            case "mi":
                l = l / 1609.344;
                break;
            case "yd":
                l = l / 0.9144;
                break;
            default:
                l = 0;
                break;
        }
        return l;
    }

    /**
     * Converts through kelvin. Example: 60 °F is (60 + 459.67)/1.8 = 288.706 K, which is 15.556 °C
     * or 519.67 R. An unlisted source leaves 0 K before the second switch; an unlisted target
     * returns 0.
     */
    private static double temperature(double t, String text, String value) {
        double t1 = 0;
        switch (text) {
            case "°C":
                t1 = t + 273.15;
                break;
            case "°F":
                t1 = (t + 459.67) / 1.8;
                break;
            case "K":
                t1 = t;
                break;
            case "R":
                t1 = t / 1.8;
                break;
        }
        switch (value) {
            case "°C":
                t1 = t1 - 273.15;
                break;
            case "°F":
                t1 = (t1 * 1.8) - 459.67;
                break;
            case "K":
                break;
            case "R":
                t1 = t1 * 1.8;
                break;
            default:
                t1 = 0;
                break;
        }
        return t1;
    }

    /**
     * Validators share one pattern: an empty, non-numeric or negative entry gets a "!" error and returns false;
     * otherwise the error is cleared.
     */
    private boolean aga32Dvalid() {
        String inputD = iso5167D.getEditText().getText().toString();
        // Double.parseDouble runs only when isnumber accepted the text, because || stops at the
        // first true operand.
        if (!NumberText.isnumber(inputD) || Double.parseDouble(inputD) < 0) {
            iso5167D.setError("!");
            return false;
        } else {
            // Clearing the error on success removes a mark left by an earlier failed attempt.
            iso5167D.setError(null);
            return true;
        }

    }

    private boolean aga32dvalid() {
        String inputd = iso5167d.getEditText().getText().toString();
        if (!NumberText.isnumber(inputd) || Double.parseDouble(inputd) < 0) {
            iso5167d.setError("!");
            return false;
        } else {
            iso5167d.setError(null);
            return true;
        }
    }

    private boolean aga32Pvalid() {
        String inputP1 = iso5167p1.getEditText().getText().toString();
        if (!NumberText.isnumber(inputP1) || Double.parseDouble(inputP1) < 0) {
            iso5167p1.setError("!");
            return false;
        } else {
            iso5167p1.setError(null);
            return true;
        }
    }

    private boolean aga32dpvalid() {
        String inputdp = iso5167dp.getEditText().getText().toString();
        if (!NumberText.isnumber(inputdp) || Double.parseDouble(inputdp) < 0) {
            iso5167dp.setError("!");
            return false;
        } else {
            iso5167dp.setError(null);
            return true;
        }
    }

    private boolean aga32Rovalid() {
        String inputRo = iso5167Ro.getEditText().getText().toString();
        if (!NumberText.isnumber(inputRo) || Double.parseDouble(inputRo) < 0) {
            iso5167Ro.setError("!");
            return false;
        } else {
            iso5167Ro.setError(null);
            return true;
        }
    }

    private boolean aga32visvalid() {
        String inputvis = iso5167vis.getEditText().getText().toString();
        if (!NumberText.isnumber(inputvis) || Double.parseDouble(inputvis) < 0) {
            iso5167vis.setError("!");
            return false;
        } else {
            iso5167vis.setError(null);
            return true;
        }
    }

    private boolean aga32kvalid() {
        String inputk = iso5167k.getEditText().getText().toString();
        // Zero passes, since only values below 0 are refused.
        if (!NumberText.isnumber(inputk) || Double.parseDouble(inputk) < 0) {
            iso5167k.setError("!");
            return false;
        } else {
            iso5167k.setError(null);
            return true;
        }
    }

    /**
     * Tf is only checked for being a number, so negative temperatures are accepted here.
     */
    private boolean aga32Tfvalid() {
        String inputTf = iso5167Tf.getEditText().getText().toString();
        if (!NumberText.isnumber(inputTf)) {
            iso5167Tf.setError("!");
            return false;
        } else {
            iso5167Tf.setError(null);
            return true;
        }
    }

    private boolean aga32Tr1valid() {
        String inputTr1 = iso5167Tr1.getEditText().getText().toString();
        // Unlike Tf, the reference temperatures refuse values below zero in whatever unit is
        // selected.
        if (!NumberText.isnumber(inputTr1) || Double.parseDouble(inputTr1) < 0) {
            iso5167Tr1.setError("!");
            return false;
        } else {
            iso5167Tr1.setError(null);
            return true;
        }
    }

    private boolean aga32Tr2valid() {
        String inputTr2 = iso5167Tr2.getEditText().getText().toString();
        if (!NumberText.isnumber(inputTr2) || Double.parseDouble(inputTr2) < 0) {
            iso5167Tr2.setError("!");
            return false;
        } else {
            iso5167Tr2.setError(null);
            return true;
        }
    }

    private boolean aga32alpha1valid() {
        String inputalpha1 = iso5167alpha1.getEditText().getText().toString();
        // Only non-negative expansion coefficients pass.
        if (!NumberText.isnumber(inputalpha1) || Double.parseDouble(inputalpha1) < 0) {
            iso5167alpha1.setError("!");
            return false;
        } else {
            iso5167alpha1.setError(null);
            return true;
        }
    }

    private boolean aga32alpha2valid() {
        String inputalpha2 = iso5167alpha2.getEditText().getText().toString();
        if (!NumberText.isnumber(inputalpha2) || Double.parseDouble(inputalpha2) < 0) {
            iso5167alpha2.setError("!");
            return false;
        } else {
            iso5167alpha2.setError(null);
            return true;
        }
    }

    /**
     * Returns metres for the listed labels; "In" works as a3/100 × 2.54, so 10 in gives 0.254 m.
     * Any other label returns 0.
     */
    private double convertDtometer(double a3, String textd) {
        double md = 0;
        switch (textd) {
            case "Mm":
                md = a3 / 1000;
                break;
            case "Cm":
                md = a3 / 100;
                break;
            case "M":
                md = a3;
                break;
            case "In":
                md = (a3 / 100) * 2.54;
                break;
        }
        return md;
    }

    /**
     * Returns kg/m3 for the three listed labels, e.g. 2 gm/cm3 gives 2000; other labels return 0.
     */
    private double convertRotokgM3(double a4, String textRo) {
        double KgM3 = 0;
        switch (textRo) {
            case "gm/cm3":
                KgM3 = a4 * 1000;
                break;
            case "Kg/m3":
                KgM3 = a4;
                break;
            case "Ib/in3":
                KgM3 = a4 * 27679.9;
                break;
        }
        return KgM3;
    }

    /**
     * Returns Pa·s, e.g. 50 Cp gives 0.05; other labels return 0.
     */
    private double convertviscositytopas(double a6, String textvis) {
        double pas = 0;
        switch (textvis) {
            case "Poise":
                pas = a6 / 10;
                break;
            case "Cp":
                pas = a6 / 1000;
                break;
            case "Pas":
                pas = a6;
                break;
            case "Ib/Ft-s":
                pas = a6 * 1.4881639; //Pa.s
                break;
        }
        return pas;
    }

    /**
     * Per-degree-C and per-kelvin labels share a case because both degrees have the same size; the
     * mm forms are divided by 1000 to reach metres. Other labels return 0.
     */
    private double convertalphatoMc(double a8, String textalpha) {
        double Mc = 0;
        switch (textalpha) {
            case "M/c":
            case "M/k":
                Mc = a8; // M/ºc to M/ºK
                break;
            case "mm/c":
            case "mm/k":
                Mc = a8 / 1000;  // mm/ºc to M/ºK
                break;
        }
        return Mc;
    }

    /**
     * Goes through kelvin and then subtracts 273.15, so an unlisted label yields -273.15 rather
     * than 0. Example: F 212 gives (212 + 459.67) × 5/9 = 373.15 K, which is 100 °C.
     */
    private double convertTtoC(double a7, String textT) {
        double C = 0;
        switch (textT) {
            case "C":
                C = a7 + 273.15; // convert from ºC to K
                break;
            case "K":
                C = a7;
                break;
            case "R":
                C = a7 * 5.0 / 9.0; // convert ºR to K
                break;
            case "F":
                C = (a7 + 459.67) * 5.0 / 9.0; // convert ºF to K
                break;
        }
        C = C - 273.15; //  converts to  ºC
        return C;
    }

    /**
     * Converts through metres. Example: 12 In is 0.3048 m, which is 1 Feet. An unlisted source
     * falls to the default and gives 0; an unlisted target leaves d2 at 0.
     */
    private double convertD(double d, String fromunit, String tounit) {
        double d2 = 0;
        switch (fromunit) {
            case "Mm":
                d = d / 1000;
                break;
            case "Cm":
                d = d / 100;
                break;
            case "In":
                d = (d / 100) * 2.54;
                break;
            case "M":
                d = d;
                break;
            case "Km":
                d = d * 1000;
                break;
            case "Feet":
                d = d * 0.3048;
                break;
            case "Miles":
                d = (d * 1000) * 1.609344;
                break;
            default:
                d = 0;
                break;
        }
        switch (tounit) {
            case "Mm":
                d2 = d * 1000;
                break;
            case "Cm":
                d2 = d * 100;
                break;
            case "In":
                d2 = (d * 100) / 2.54;
                break;
            case "Km":
                d2 = d / 1000;
                break;
            case "Feet":
                d2 = d / 0.3048;
                break;
            case "Miles":
                d2 = (d / 1000) / 1.609344;
                break;
            case "M":
                d2 = d;
                break;
        }
        return d2;
    }

    /**
     * Converts through kg/day using 2.2046226 lb per kg. Example: 1 Kg/hour is 24 kg/day, which is
     * 2.2046226 lb/hour. An unlisted source gives 0; an unlisted target leaves q2 at 0.
     */
    private double convertqm(double q, String fromunit, String tounit) {
        double q2 = 0;
        switch (fromunit) {
            case "Kg/day":
                q = q;
                break;
            case "lb/day":
                q = q / 2.2046226;
                break;
            case "Kg/s":
                q = (q * 24) * 3600;
                break;
            case "Kg/hour":
                q = q * 24;
                break;
            case "lb/s":
                q = ((q * 24) * 3600) / 2.2046226;
                break;
            case "lb/hour":
                q = ((q * 24) / 2.2046226);
                break;
            default:
                q = 0;
                break;
        }
        switch (tounit) {
            case "Kg/day":
                q2 = q;
                break;
            case "lb/day":
                q2 = q * 2.2046226;
                break;
            case "Kg/s":
                q2 = (q / 24) / 3600;
                break;
            case "Kg/hour":
                q2 = (q / 24);
                break;
            case "lb/s":
                q2 = ((q * 2.2046226) / 24) / 3600;
                break;
            case "lb/hour":
                q2 = (q / 24) * 2.2046226;
                break;
        }
        return q2;
    }

    /**
     * Reads the AGA32Calc count, adds one and writes it back only while isconnected returns false;
     * with a network the increment stays in calcnumber but is not saved. apply() writes the
     * preference asynchronously.
     */
    private void storecalcdata() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        calcnumber = preferences.getInt("AGA32Calc", 0);
        calcnumber = calcnumber + 1;
        final boolean neverconnecetd = isconnected(AGA32OrficeFlowrate.this);
        if (!neverconnecetd) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("AGA32Calc", calcnumber);
            editor.apply();
        }

    }

    /**
     * Same pattern as storecalcdata for the AGA32report key.
     */
    private void storereportdata() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        reportcalc = preferences.getInt("AGA32report", 0);
        reportcalc = reportcalc + 1;
        final boolean neverconnecetd = isconnected(AGA32OrficeFlowrate.this);
        if (!neverconnecetd) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("AGA32report", reportcalc);
            editor.apply();
        }

    }

    /**
     * True when either the Wi-Fi or the mobile NetworkInfo exists and is connected; a null entry
     * counts as not connected.
     */
    private boolean isconnected(AGA32OrficeFlowrate aga32OrficeFlowrate) {
        ConnectivityManager connectivityManager = (ConnectivityManager) aga32OrficeFlowrate.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wificheck = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobiledata = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if ((wificheck != null && wificheck.isConnected()) || (mobiledata != null && mobiledata.isConnected())) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Converts to kPa first and multiplies by 1000 at the end to return pascals. Gauge labels add
     * atmosphere in their own unit: 10 Psig is 24.6959 × 6.89475729 ≈ 170.27 kPa, returned as
     * about 170270 Pa. Unlisted labels return 0.
     */
    private double pconverttopa(double a3, String textd){
        double d= 0;
        switch (textd){
            case "mmH2o":
                d=a3*0.00980665;
                break;
            case "Kpa":
                d=a3;
                break;
            case "Mpa":
                d=a3*1e3;
                break;
            case "mmHg":
                d=a3*0.133322368;
                break;
            case "atm":
                d=a3*101.325;
                break;
            case "Psig":
                d=(a3+14.6959)*6.89475729;
                break;
            case "Psia":
                d=a3*6.89475729;
                break;
            case "Barg":
                d=(a3+1.01325)*100;
                break;
            case "Bara":
                d=a3*100;
                break;
            case "Kg/cm2":
                d=a3*98.0665;
                break;
        }
        d=d*1e3;
        return d;
    }
}
