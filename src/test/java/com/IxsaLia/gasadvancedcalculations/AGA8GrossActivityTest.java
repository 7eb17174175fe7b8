/*
 * Robolectric tests for the AGA 8 Part 1 GROSS screen. Local helpers fill the 21 composition
 * fields by their ids, set pressure, temperature and base condition through spinners, click
 * Calculate, and parse result fields back as doubles. The tests check the published check case and
 * a second gas in percent against fixed figures. They also check that result-unit spinners
 * re-display stored results without a new calculation, that Method 1 refuses an unsuitable gas,
 * that bad fields are flagged, saving and loading through dialogs, and the PDF report path. Every
 * spinner change is followed by idling the main looper, so queued selection callbacks run before
 * anything is read.
 */
package com.IxsaLia.gasadvancedcalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AGA8GrossActivityTest {

    /**
     * A fresh folder for each test, used to receive the written PDF.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** The published check gas of AGA 8 Part 1 GROSS (NIST Gross_test_01), in app order. */
    static final String[] CHECK_GAS = {"0.77824", "0.02", "0.06", "0.08", "0.03", "0.0001", "0.0025", "0.004", "0.002", "0.005",
            "0.0015", "0.003", "0.0005", "0.00165", "0.00215", "0.00088", "0.00024", "0.00015", "0.00009", "0.007", "0.001"};
    /**
     * Ids of the 21 composition fields, in the same order as CHECK_GAS, so entry i of a gas array
     * is typed into C[i].
     */
    static final int[] C = {R.id.aga8grossC1, R.id.aga8grossC2, R.id.aga8grossC3, R.id.aga8grossC4, R.id.aga8grossC5, R.id.aga8grossC6,
            R.id.aga8grossC7, R.id.aga8grossC8, R.id.aga8grossC9, R.id.aga8grossC10, R.id.aga8grossC11, R.id.aga8grossC12, R.id.aga8grossC13,
            R.id.aga8grossC14, R.id.aga8grossC15, R.id.aga8grossC16, R.id.aga8grossC17, R.id.aga8grossC18, R.id.aga8grossC19,
            R.id.aga8grossC20, R.id.aga8grossC21};

    static AGA8GrossActivity open() {
        // setup() takes the activity through create, start and resume; idling the main looper then
        // runs any posted work so fields and spinners are ready.
        AGA8GrossActivity a = Robolectric.buildActivity(AGA8GrossActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static TextInputLayout til(Activity a, int id) {
        return a.findViewById(id);
    }

    static void type(Activity a, int id, String text) {
        til(a, id).getEditText().setText(text);
    }

    static String text(Activity a, int id) {
        return til(a, id).getEditText().getText().toString();
    }

    static double value(Activity a, int id) {
        return Double.parseDouble(text(a, id));
    }

    /**
     * Matches by the displayed label, so tests don't depend on item order; if several items match,
     * the last one wins, and if none does, the assertion fails with the wanted label. The idle
     * afterwards delivers the selection callback, which can re-display results.
     */
    static void select(Activity a, int id, String label) {
        Spinner s = a.findViewById(id);
        for (int i = 0; i < s.getCount(); i++) {
            if (s.getItemAtPosition(i).toString().equals(label)) s.setSelection(i);
        }
        assertEquals(label, s.getSelectedItem().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void calculate(AGA8GrossActivity a, String[] gas, String p, String punit, String ptype, String t, String tunit, String base) {
        // Exactly 21 entries are read, so a shorter gas array throws.
        for (int i = 0; i < 21; i++) type(a, C[i], gas[i]);
        type(a, R.id.aga8grossP, p);
        select(a, R.id.aga8grossPunit, punit);
        select(a, R.id.aga8grossPunittype, ptype);
        type(a, R.id.aga8grossT, t);
        select(a, R.id.aga8grossTunit, tunit);
        select(a, R.id.aga8grossspinnerbasecondition, base);
        a.findViewById(R.id.aga8grosscalculate).performClick();
    }

    @Test
    public void standardCheckCaseThenResultUnitsRedisplay() {
        AGA8GrossActivity a = open();
        // 10000 KPa absolute at 300 K, with the base condition 1.01325 bar at 0 C.
        calculate(a, CHECK_GAS, "10000", "KPa", "absolute", "300", "K", "1.01325 bar/0 C");
        assertEquals(0.7833795701, value(a, R.id.aga8grossZresult), 1e-9);
        assertEquals(20.54333051, value(a, R.id.aga8grossmmresult), 1e-8);
        assertEquals(5.117641317, value(a, R.id.aga8grossDresult), 1e-8);
        assertEquals(924.359178, value(a, R.id.aga8gross_molarhv_result), 1e-6);
        assertEquals(1004.738237, value(a, R.id.aga8gross_hch_result), 1e-6);
        // The hydrocarbon fraction 0.92 is 1 − 0.02 − 0.06, what remains after the nitrogen and
        // CO2 entries of the check gas.
        assertEquals(0.92, value(a, R.id.aga8gross_hc_mf_result), 1e-12);
        assertEquals(0.02, value(a, R.id.aga8gross_n_mf_result), 1e-12);
        assertEquals(0.06, value(a, R.id.aga8gross_co2_mf_result), 1e-12);
        // standard's figures at Td 273.15 K, Pd 101.325 kPa; its heating values are at 25 C, here
        // referred to the base temperature (factor 1 + 0.0001027 * (273.15 - 298.15))
        assertEquals(0.7112387719, value(a, R.id.aga8grossrelative_d_result), 1e-9);
        // The referral factor is 1 − 0.0001027 × 25 = 1 − 0.0025675 = 0.9974325, so the published
        // heating values are divided by it.
        assertEquals(41.37676729 / 0.9974325, value(a, R.id.aga8gross_vol_hv_ref_result), 1e-7);
        assertEquals(5.197833636, value(a, R.id.aga8gross_method2_d_result), 1e-7);
        assertEquals(42.15440903 / 0.9974325, value(a, R.id.aga8gross_method2_vol_hv_result), 1e-6);
        assertEquals(5.144374668, value(a, R.id.aga8gross_method1_d_result), 1e-7);
        // This gas passes Method 1, so its field carries no error.
        assertNull(til(a, R.id.aga8gross_method1_d_result).getError());

        // Only result-unit spinners change here, and each stored result is re-displayed: 20.5433
        // g/mol becomes 0.0205433 kg/mol, density 5.1176 becomes 5117.6 mol/m3, and the Method 2
        // density 5.1978 becomes 0.0051978 kmol/l.
        select(a, R.id.aga8grossmmresultunit, "kg/mol");
        select(a, R.id.aga8grossDresultunit, "mol/m3");
        select(a, R.id.aga8gross_method2_d_resultunit, "kmol/l");
        assertEquals(0.02054333051, value(a, R.id.aga8grossmmresult), 1e-11);
        assertEquals(5117.641317, value(a, R.id.aga8grossDresult), 1e-5);
        assertEquals(0.005197833636, value(a, R.id.aga8gross_method2_d_result), 1e-10);
    }

    @Test
    public void secondGasInPercentGaugePressureAndUsBaseConditions() {
        AGA8GrossActivity a = open();
        // The density unit is chosen before calculating, so the first display is already in
        // kmol/m3.
        select(a, R.id.aga8grossDresultunit, "kmol/m3");
        // Entries sum to 100, so the composition is given in percent: 96.5 + 0.3 + 0.6 + 1.8 +
        // 0.45 + 0.1 + 0.1 + 0.05 + 0.03 + 0.07 = 100.
        String[] gas = {"96.5", "0.3", "0.6", "1.8", "0.45", "0", "0", "0", "0", "0", "0.1", "0.1", "0.05", "0.03", "0.07",
                "0", "0", "0", "0", "0", "0"};
        // 50 bar gauge = 5101.325 kPa absolute, 15 C = 288.15 K; base 14.696 psia and 60 F
        calculate(a, gas, "50", "bar", "gauge", "15", "°C", "14.696 psi/60 F");
        assertEquals(0.8942086398, value(a, R.id.aga8grossZresult), 1e-9);
        assertEquals(16.8035819, value(a, R.id.aga8grossmmresult), 1e-8);
        assertEquals(2.381161474, value(a, R.id.aga8grossDresult), 1e-8);
        assertEquals(909.043846, value(a, R.id.aga8gross_molarhv_result), 1e-6);
        // 0.991 = 1 − 0.003 − 0.006, the percent inputs scaled down to fractions.
        assertEquals(0.991, value(a, R.id.aga8gross_hc_mf_result), 1e-12);
        assertEquals(0.5811873792, value(a, R.id.aga8grossrelative_d_result), 1e-9);
        assertEquals(38.49134397, value(a, R.id.aga8gross_vol_hv_ref_result), 1e-7);
        assertEquals(2.380893256, value(a, R.id.aga8gross_method2_d_result), 1e-8);
        assertEquals(2.381067696, value(a, R.id.aga8gross_method1_d_result), 1e-8);
    }

    @Test
    public void method1RefusesAGasWhoseNitrogenComesOutNegative() {
        AGA8GrossActivity a = open();
        // Pure methane: Method 1 marks its field with the N2 < 0 error and shows NaN, while the
        // other results are still filled.
        String[] methane = new String[21];
        java.util.Arrays.fill(methane, "0");
        methane[0] = "1";
        calculate(a, methane, "5000", "KPa", "absolute", "300", "K", "1.01325 bar/15 C");
        assertEquals("Method 1 not valid for this gas (N2 < 0)", til(a, R.id.aga8gross_method1_d_result).getError().toString());
        assertEquals("NaN", text(a, R.id.aga8gross_method1_d_result));
        // The heating value and relative density are still computed, so only Method 1 is refused.
        assertEquals(890.63, value(a, R.id.aga8gross_hch_result), 1e-9);
        assertEquals(0.554789687, value(a, R.id.aga8grossrelative_d_result), 1e-8);
    }

    @Test
    public void badFieldsShowTheirErrorsAndNoResult() {
        AGA8GrossActivity a = open();
        // Cloned so that the shared check-gas array stays intact for other tests.
        String[] gas = CHECK_GAS.clone();
        // An empty entry and a value above 100 each flag their own field with "!", a negative
        // pressure gives "P!", valid fields stay clear, and no Z is written, so the Pdf button
        // still reports that no calculation has been done.
        gas[4] = "";
        gas[0] = "100.5";
        calculate(a, gas, "-1", "KPa", "absolute", "300", "K", "1.01325 bar/15 C");
        assertEquals("!", til(a, R.id.aga8grossC5).getError().toString());
        assertEquals("!", til(a, R.id.aga8grossC1).getError().toString());
        assertEquals("P!", til(a, R.id.aga8grossP).getError().toString());
        assertNull(til(a, R.id.aga8grossC2).getError());
        assertEquals("", text(a, R.id.aga8grossZresult));
        a.findViewById(R.id.aga8grossPdf).performClick();
        assertEquals("Please Press Calculate First To perform the Calculations !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveThenLoadAComposition() {
        AGA8GrossActivity a = open();
        for (int i = 0; i < 21; i++) type(a, C[i], CHECK_GAS[i]);
        // The dialog handlers are invoked directly with a null View in place of a button click.
        a.aga8grossshowsavedialog(null);
        Dialog save = ShadowDialog.getLatestDialog();
        ((TextInputLayout) save.findViewById(R.id.popupsavetitle)).getEditText().setText("check gas");
        save.findViewById(R.id.savepopupsave).performClick();
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        a.aga8grossclearfunction(null);
        assertEquals("", text(a, R.id.aga8grossC1));
        a.aga8showloaddialog(null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.popuprecyclerview);
        // Measuring and laying out the RecyclerView by hand makes it bind its view holders;
        // without this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        // Clicking the item at adapter position 1, taken here as the composition just saved, loads
        // its 21 fractions back into the fields.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("0.77824", text(a, R.id.aga8grossC1));
        assertEquals("0.001", text(a, R.id.aga8grossC21));
    }

    @Test
    public void pdfReportAfterSkippingRegistrationHoldsInputsAndResults() throws Exception {
        AGA8GrossActivity a = open();
        // A full name stored in the default preferences must appear in the report.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString("fullname", "Ann Engineer").apply();
        calculate(a, CHECK_GAS, "10000", "KPa", "absolute", "300", "K", "1.01325 bar/0 C");
        a.findViewById(R.id.aga8grossPdf).performClick();
        // Skipping registration leads on to the site-name dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.joinpopupskip).performClick();
        Dialog site = ShadowDialog.getLatestDialog();
        ((TextInputLayout) site.findViewById(R.id.popuppdfsitename)).getEditText().setText("Station 7");
        site.findViewById(R.id.popuppdfgenerate).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // Generate opens the system document creator instead of writing a file itself.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        File out = tmp.newFile("report.pdf");
        // Answering with request code 1 and a file Uri makes the activity write the report there.
        a.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        String pdf = new String(Files.readAllBytes(out.toPath()), "UTF-8");
        assertTrue(pdf, pdf.startsWith("%PDF-stand-in"));
        // The report must hold the inputs as typed, the pressure unit with its type, the
        // base-condition label, the first fraction as a percent (0.77824 as 77.824 %), and the
        // results exactly as displayed.
        for (String s : new String[]{"Ann Engineer", "Station 7", "10000", "KPa absolute", "1.01325 bar/0 C", "77.824 %",
                text(a, R.id.aga8grossZresult), text(a, R.id.aga8gross_hch_result), text(a, R.id.aga8gross_method1_d_result)}) {
            assertTrue(s + " missing in\n" + pdf, pdf.contains(s));
        }
    }
}
