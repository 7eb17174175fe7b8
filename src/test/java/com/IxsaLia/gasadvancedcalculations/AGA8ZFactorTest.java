/*
 * Robolectric tests for the AGA 8 detail-method Z-factor screen, plus static helpers that the GERG
 * test reuses for its subclass screen. type and read work on TextInputLayout fields, pick selects
 * spinner items by label, typeComposition finds the 21 fraction fields by resource name, and
 * calculate sets pressure and temperature before clicking Calculate. The tests cover the default
 * composition, the published check gas, unit conversion, result-unit redisplay, validation, the
 * live sum, save and load, the PDF flow with its registration gate, a comma-decimal locale, an
 * all-zero composition, and the AGA82017dc screen. Any composition or base condition a test
 * doesn't set stays as the activity left it.
 */
package com.IxsaLia.gasadvancedcalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.TextView;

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
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AGA8ZFactorTest {

    /** The published AGA 8 detail-method check gas, in the app's component order. */
    static final String[] CHECK_GAS = {"0.77824", "0.02", "0.06", "0.08", "0.03", "0.0001", "0.0025", "0.004", "0.002",
            "0.005", "0.0015", "0.003", "0.0005", "0.00165", "0.00215", "0.00088", "0.00024", "0.00015", "0.00009", "0.007", "0.001"};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static void type(Activity a, int id, String text) {
        ((TextInputLayout) a.findViewById(id)).getEditText().setText(text);
    }

    /**
     * Parses the displayed text with Double.parseDouble, so an empty field or a comma decimal
     * throws instead of returning a value.
     */
    static double read(Activity a, int id) {
        return Double.parseDouble(((TextInputLayout) a.findViewById(id)).getEditText().getText().toString());
    }

    /**
     * Matches by label, idles the main looper so the selection listener runs (and may re-display
     * results), then asserts that the wanted label was found.
     */
    static void pick(Activity a, int id, String label) {
        Spinner s = a.findViewById(id);
        for (int i = 0; i < s.getCount(); i++) {
            if (s.getItemAtPosition(i).toString().equals(label)) s.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(label, s.getSelectedItem().toString());
    }

    static void typeComposition(Activity a, String[] x) {
        for (int i = 0; i < 21; i++) {
            // Ids are looked up by name at run time, so the fields must be named aga8C1 to
            // aga8C21; a missing name makes the lookup fail.
            type(a, a.getResources().getIdentifier("aga8C" + (i + 1), "id", a.getPackageName()), x[i]);
        }
    }

    /**
     * Takes the class, so subclasses such as AGA82017GERGActivity and AGA82017dc run through the
     * same helpers.
     */
    static AGA8ZFactor open(Class<? extends AGA8ZFactor> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /** P and T in the given units, the rest of the inputs left as they are, then Calculate. */
    static void calculate(AGA8ZFactor a, String p, String punit, String ptype, String t, String tunit) {
        // The value is typed before its units are picked; each pick idles the looper before the
        // next step.
        type(a, R.id.aga8P, p);
        pick(a, R.id.aga8Punit, punit);
        pick(a, R.id.aga8Punittype, ptype);
        type(a, R.id.aga8T, t);
        pick(a, R.id.aga8Tunit, tunit);
        a.findViewById(R.id.aga8calculate).performClick();
    }

    @Test
    public void defaultCompositionGivesTheSanityCase() {
        AGA8ZFactor a = open(AGA8ZFactor.class);
        // The default composition makes the live sum read exactly "1".
        a.findViewById(R.id.aga8setdefault).performClick();
        assertEquals("1", ((TextView) a.findViewById(R.id.aga8sum)).getText().toString());
        // The molar-mass unit is picked before calculating, so the first display is in Kg/kmol.
        pick(a, R.id.aga8Mmassresultunit, "Kg/kmol");
        calculate(a, "60", "bar", "absolute", "15", "°C");
        assertEquals(0.87694005, read(a, R.id.aga8Zresult), 1e-8);
        assertEquals(2.8557886, read(a, R.id.aga8Drresult), 1e-7);
        assertEquals(47.987478, read(a, R.id.aga8Dresult), 1e-6);
        assertEquals(16.80358, read(a, R.id.aga8Mmassresult), 1e-5);
        assertEquals(0.99784944, read(a, R.id.aga8Zbaseresult), 1e-8);
        assertEquals(0.71219378, read(a, R.id.aga8Dbaseresult), 1e-8);
        assertEquals(0.04238345, read(a, R.id.aga8Drbaseresult), 1e-8);
        assertEquals(1.06671292, read(a, R.id.aga8Zsuperresult), 1e-8);
    }

    @Test
    public void publishedCheckGasInKPaAndKelvin() {
        AGA8ZFactor a = open(AGA8ZFactor.class);
        typeComposition(a, CHECK_GAS);
        pick(a, R.id.aga8Mmassresultunit, "Kg/kmol");
        calculate(a, "50000", "KPa", "absolute", "400", "K");
        // The same published gas gives 1.1738014 here and 1.17469067 on the GERG screen, so each
        // screen is held to its own method's figure.
        assertEquals(1.1738014, read(a, R.id.aga8Zresult), 1e-7);
        assertEquals(12.807924, read(a, R.id.aga8Drresult), 1e-6);
        assertEquals(20.54333, read(a, R.id.aga8Mmassresult), 1e-5);
    }

    @Test
    public void gaugePsiAndFahrenheitInputsAreConverted() {
        AGA8ZFactor a = open(AGA8ZFactor.class);
        a.findViewById(R.id.aga8setdefault).performClick();
        pick(a, R.id.spinnerbasecondition, "14.696 psi/60 F");
        // 1000 psig at 60 °F; the second call keeps the composition and base condition and changes
        // only pressure and temperature, to 50 bar gauge at 15 °C.
        calculate(a, "1000", "psi", "gauge", "60", "°F");
        assertEquals(0.8596289967714, read(a, R.id.aga8Zresult), 1e-10);
        calculate(a, "50", "bar", "gauge", "15", "°C");
        assertEquals(0.8943091627393, read(a, R.id.aga8Zresult), 1e-10);
    }

    @Test
    public void changingAResultUnitRedisplaysTheResult() {
        AGA8ZFactor a = open(AGA8ZFactor.class);
        a.findViewById(R.id.aga8setdefault).performClick();
        calculate(a, "6", "MPa", "absolute", "26.85", "°C");
        // 45.139 is re-shown as 0.045139 g/cm3, the molar density as 1000 times the activity's DRf
        // field, 16.8036 as 0.0168036 kg/mol, and the base density divided by 16.018463, the
        // number of kg/m3 in one lb/ft3.
        assertEquals(45.1393164912567, read(a, R.id.aga8Dresult), 1e-10);
        pick(a, R.id.aga8Dresultunit, "g/cm3");
        assertEquals(0.0451393164913, read(a, R.id.aga8Dresult), 1e-12);
        pick(a, R.id.aga8Drresultunit, "mol/m3");
        // DRf and Dbase are read straight from the activity, so the expected values follow
        // whatever the last calculation stored.
        assertEquals(1000 * a.DRf, read(a, R.id.aga8Drresult), 1e-9);
        pick(a, R.id.aga8Mmassresultunit, "kg/mol");
        assertEquals(0.0168035819, read(a, R.id.aga8Mmassresult), 1e-9);
        pick(a, R.id.aga8Dbaseresultunit, "lb/ft3");
        assertEquals(a.Dbase / 16.018463, read(a, R.id.aga8Dbaseresult), 1e-7);
    }

    @Test
    public void validatorsRejectOutOfRangeInputs() {
        AGA8ZFactor a = open(AGA8ZFactor.class);
        a.findViewById(R.id.aga8setdefault).performClick();
        // 101 is above 100, the pressure is negative and the temperature is empty, so three fields
        // must be flagged at once.
        type(a, R.id.aga8C3, "101");
        calculate(a, "-1", "bar", "absolute", "", "°C");
        assertEquals("P!", ((TextInputLayout) a.findViewById(R.id.aga8P)).getError().toString());
        assertEquals("!", ((TextInputLayout) a.findViewById(R.id.aga8T)).getError().toString());
        assertEquals("!", ((TextInputLayout) a.findViewById(R.id.aga8C3)).getError().toString());
        // Valid fields carry no error, and the Z result stays empty.
        assertNull(((TextInputLayout) a.findViewById(R.id.aga8C1)).getError());
        assertEquals("", ((TextInputLayout) a.findViewById(R.id.aga8Zresult)).getEditText().getText().toString());
    }

    @Test
    public void liveSumTurnsRedAndClearEmptiesTheComposition() {
        AGA8ZFactor a = open(AGA8ZFactor.class);
        TextView sum = a.findViewById(R.id.aga8sum);
        // The sum updates as the user types: 90 + 5 = 95 is shown in red, and adding 5 more makes
        // 100, shown in green.
        type(a, R.id.aga8C1, "90");
        type(a, R.id.aga8C21, "5");
        assertEquals("95", sum.getText().toString());
        assertEquals(a.getColor(R.color.Red), sum.getCurrentTextColor());
        type(a, R.id.aga8C2, "5");
        assertEquals(a.getColor(R.color.Green), sum.getCurrentTextColor());
        // Clear empties the composition fields.
        a.findViewById(R.id.aga8clear).performClick();
        assertEquals("", ((TextInputLayout) a.findViewById(R.id.aga8C1)).getEditText().getText().toString());
    }

    @Test
    public void saveThenLoadAComposition() {
        AGA8ZFactor a = open(AGA8ZFactor.class);
        typeComposition(a, CHECK_GAS);
        a.findViewById(R.id.aga8save).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        ((TextInputLayout) save.findViewById(R.id.popupsavetitle)).getEditText().setText("check gas");
        save.findViewById(R.id.savepopupsave).performClick();
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.aga8clear).performClick();
        a.findViewById(R.id.aga8load).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.popuprecyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        // The last entry in the list is clicked, and its fractions are loaded back into the
        // fields.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        assertEquals("0.77824", ((TextInputLayout) a.findViewById(R.id.aga8C1)).getEditText().getText().toString());
        assertEquals("0.001", ((TextInputLayout) a.findViewById(R.id.aga8C21)).getEditText().getText().toString());
    }

    @Test
    public void pdfNeedsACalculationThenAsksForRegistration() {
        AGA8ZFactor a = open(AGA8ZFactor.class);
        a.findViewById(R.id.aga8Pdf).performClick();
        // Before any calculation, Pdf only shows this toast.
        assertEquals("Please Press Calculate First To perform the Calculations !!", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.aga8setdefault).performClick();
        calculate(a, "60", "bar", "absolute", "15", "°C");
        a.findViewById(R.id.aga8Pdf).performClick();
        // Register starts LoginSignupActivity; once a username is in the default preferences, Pdf
        // goes straight to the site-name dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.joinpopupregister).performClick();
        assertEquals(LoginSignupActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString("username", "u1").apply();
        a.findViewById(R.id.aga8Pdf).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.popuppdfsitename) != null);
    }

    @Test
    public void pdfReportIsWrittenWithInputsAndResults() throws Exception {
        AGA8ZFactor a = open(AGA8ZFactor.class);
        a.findViewById(R.id.aga8setdefault).performClick();
        calculate(a, "60", "bar", "absolute", "15", "°C");
        a.findViewById(R.id.aga8Pdf).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.joinpopupskip).performClick();
        Dialog site = ShadowDialog.getLatestDialog();
        ((TextInputLayout) site.findViewById(R.id.popuppdfsitename)).getEditText().setText("Station 7");
        site.findViewById(R.id.popuppdfgenerate).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        File out = tmp.newFile("report.pdf");
        a.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        String pdf = new String(Files.readAllBytes(out.toPath()), "UTF-8");
        assertTrue(pdf, pdf.startsWith("%PDF-stand-in"));
        // With no full name stored the report says "not registered"; Z, mass density and Zsuper
        // appear with thirteen decimals.
        for (String s : new String[]{"not registered", "Station 7", "60", "0.8769400518674", "47.9874781949684", "1.0667129241853"}) {
            assertTrue(s + " missing in\n" + pdf, pdf.contains(s));
        }
        // a document that can't be written is not reported as saved
        a.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(tmp.getRoot(), "missing/report.pdf"))));
        assertEquals("Not Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commaDecimalLocaleAndAllZeroCompositionDoNotBreakTheCalculation() throws Exception {
        Locale before = Locale.getDefault();
        // The German locale formats decimals with commas. Lowering one fraction so the default
        // total becomes 0.9999 must still produce the sum toast, quoting the number with a point,
        // rather than a parse failure.
        Locale.setDefault(Locale.GERMANY);
        try {
            AGA8ZFactor a = open(AGA8ZFactor.class);
            a.findViewById(R.id.aga8setdefault).performClick();
            type(a, R.id.aga8C1, "0.9649");
            calculate(a, "60", "bar", "absolute", "15", "°C");
            assertEquals("composition sum is 0.9999 not equal 1 !!", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restores the locale so later tests run under the original default.
            Locale.setDefault(before);
        }
        // all 21 fractions zero: Z is NaN, and the density search ends
        AGA8ZFactor a = open(AGA8ZFactor.class);
        double[] z = {0};
        // zfactor is called directly with 6, 288.15 K and 21 zero fractions. It runs on a daemon
        // thread joined for at most 10 s, so a search that never ends fails the test instead of
        // hanging the run.
        Thread solve = new Thread(() -> z[0] = a.zfactor(6, 288.15, new double[21]));
        solve.setDaemon(true);
        solve.start();
        solve.join(10000);
        assertFalse(solve.isAlive());
        assertTrue(Double.isNaN(z[0]));
    }

    @Test
    public void aga82017dcIsThisScreenAndCalculates() {
        // The AGA82017dc screen behaves as this one: the check gas at 50 MPa and 400 K gives the
        // same Z as 50000 KPa does here.
        AGA8ZFactor a = open(AGA82017dc.class);
        typeComposition(a, CHECK_GAS);
        calculate(a, "50", "MPa", "absolute", "400", "K");
        assertEquals(1.1738014, read(a, R.id.aga8Zresult), 1e-7);
    }
}
