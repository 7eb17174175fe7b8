/*
 * Drives AGA32OrficeFlowrate under Robolectric, with one reference case typed in by field name in
 * the @Before step. Each test calls aga32calculate directly and reads results back from the output
 * fields. Spinner picks change units, edition and the density or temperature location, and the
 * main looper is idled after each pick so the selection listeners run before the next step. The
 * tests cover the upstream result, output reconversion, the 2012 edition, the SI equivalents,
 * downstream referral and the empty-field guard.
 */
package com.IxsaLia.gasadvancedcalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AGA32OrficeFlowrateTest {
    private AGA32OrficeFlowrate a;

    @Before
    public void typeSanityCase() {
        a = Robolectric.buildActivity(AGA32OrficeFlowrate.class).setup().get();
        // Runs the queued main-looper work once the screen is set up, so the spinners' first
        // callbacks have run before the inputs go in.
        shadowOf(Looper.getMainLooper()).idle();
        // P1 500 psi gauge, dp 100 inH2O@60°F, k 1.3, 0.0103 cP, 1.5 lb/ft3, d 2 in, D 4 in, Tf 60 °F,
        // Tr 68 °F, alpha 6.2e-6 (pipe) and 9.25e-6 (orifice) per °F: the spinners' first entries.
        String[][] in = {{"agap1", "500"}, {"agadp", "100"}, {"agak", "1.3"}, {"agavis", "0.0103"},
                {"agaRo", "1.5"}, {"agad", "2"}, {"agaD", "4"}, {"agaTf", "60"}, {"agapipeTr", "68"},
                {"agaorficeTr", "68"}, {"agapipealpha", "6.2e-6"}, {"agaorficealpha", "9.25e-6"}};
        for (String[] f : in) type(f[0], f[1]);
    }

    private TextInputLayout til(String id) {
        // Looks ids up by name at runtime, so the tables can list plain id names.
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private void type(String id, String v) {
        til(id).getEditText().setText(v);
    }

    private double out(String id) {
        // Parses the displayed text, so an empty result makes this throw NumberFormatException.
        return Double.parseDouble(til(id).getEditText().getText().toString());
    }

    private void pick(int id, String item) {
        Spinner s = a.findViewById(id);
        // An item that matches no entry leaves the spinner as it was.
        for (int i = 0; i < s.getCount(); i++) if (s.getItemAtPosition(i).equals(item)) s.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void upstreamCaseGivesMassFlowAndCoefficients() {
        // Called directly rather than through a button click.
        a.aga32calculate(null);
        assertEquals(10927.11, out("aga32qm"), 0.01);
        assertEquals(0.60295, out("aga32c"), 1e-6);
        assertEquals(1.032792, out("aga32Red"), 1e-6);
        assertEquals(0.997671, out("aga32Dcorrected"), 1e-6);
    }

    @Test
    public void outputUnitChangeReconvertsMassFlow() {
        a.aga32calculate(null);
        pick(R.id.aga32qmunit, "kg/hr");
        // No new calculation is run: the unit change alone multiplies the shown mass flow by
        // 0.45359237 kg per lb.
        assertEquals(10927.105567 * 0.45359237, out("aga32qm"), 0.001);
    }

    @Test
    public void edition2012UsesItsExpansionFactor() {
        pick(R.id.aga3edition, "2012");
        a.aga32calculate(null);
        // The expansion factor rises from 0.997671 to 0.997985, a ratio of 1.000315, which takes
        // q_m from 10927.11 to about 10930.54.
        assertEquals(0.997985, out("aga32Dcorrected"), 1e-6);
        assertEquals(10930.54, out("aga32qm"), 0.01);
    }

    @Test
    public void siUnitsGiveTheSameFlow() {
        // The same case in SI units: 3447.379 kPa gauge, 24884 Pa, 1.03e-5 Pa.s, 24.02770 kg/m3,
        // 50.8 mm, 101.6 mm, 15.5556 °C and Tr 20 °C.
        pick(R.id.agap1unit, "KPa");
        pick(R.id.agadpunit, "Pa");
        pick(R.id.agavisunit, "Pa.s");
        pick(R.id.agaRounit, "kg/m3");
        pick(R.id.agadunit, "mm");
        pick(R.id.agaDunit, "mm");
        for (int id : new int[]{R.id.agaTfunit, R.id.agapipeTrunit, R.id.agaorficeTrunit}) pick(id, "°C");
        String[][] in = {{"agap1", "3447.379"}, {"agadp", "24884"}, {"agavis", "1.03e-5"}, {"agaRo", "24.0277"},
                {"agad", "50.8"}, {"agaD", "101.6"}, {"agaTf", "15.55556"}, {"agapipeTr", "20"}, {"agaorficeTr", "20"}};
        for (String[] f : in) type(f[0], f[1]);
        a.aga32calculate(null);
        // The tolerance is wider than in the imperial test because the SI inputs are rounded
        // conversions, e.g. 500 psi to 3447.379 kPa.
        assertEquals(10927.11, out("aga32qm"), 0.05);
    }

    @Test
    public void downstreamDensityShowsReferralAndIsReferredUpstream() {
        View row = a.findViewById(R.id.aga3roreferrallayout);
        assertEquals(View.GONE, row.getVisibility());
        pick(R.id.aga3rolocation, "Downstream");
        // The referral row shows only while density is taken downstream.
        assertEquals(View.VISIBLE, row.getVisibility());
        a.aga32calculate(null);
        // Isentropic: rho1 = 1.5 * (p1 / (p1 - dp))^(1/k), p1 = 3548703 Pa, dp = 24884 Pa, so q_m
        // rises by sqrt(1.0070615^(1/1.3)).
        assertEquals(10927.11 * Math.sqrt(Math.pow(3548703.0 / (3548703 - 24884), 1 / 1.3)), out("aga32qm"), 0.1);
        pick(R.id.aga3rolocation, "Upstream");
        assertEquals(View.GONE, row.getVisibility());
    }

    @Test
    public void downstreamTemperatureCalculates() {
        pick(R.id.aga3tlocation, "Downstream");
        assertEquals(View.VISIBLE, a.findViewById(R.id.aga3treferrallayout).getVisibility());
        a.aga32calculate(null);
        // Isentropic: Tf = 288.706 K * (1 - 24884/3548703)^((1-k)/k) = 60.84 °F, so d and D expand
        // a little more than at 60 °F and q_m rises by about 2 * 9.25e-6 * 0.84 * q_m.
        double qm = out("aga32qm");
        // Only a band from 10927.2 to 10927.4 is checked, since the expected rise is about 0.17.
        assertTrue(qm > 10927.2 && qm < 10927.4);
        // Isenthalpic: the Joule-Thomson coefficient, in K per bar at p1 = 35.49 bar, is 0.51, so dp =
        // 0.249 bar raises Tf by 0.13 K and q_m stays within 0.01 % of the upstream case.
        pick(R.id.aga3trefferral, "Isenthalpic");
        a.aga32calculate(null);
        // A tolerance of 1.09 is about 0.01 % of 10927.11.
        assertEquals(10927.11, out("aga32qm"), 1.09);
    }

    @Test
    public void emptyFieldShowsErrorAndNoResult() {
        type("agad", "");
        a.aga32calculate(null);
        assertEquals("!", til("agad").getError().toString());
        assertEquals("", til("aga32qm").getEditText().getText().toString());
        // A lone point fails the same check as empty text.
        type("agad", ".");
        a.aga32calculate(null);
        assertEquals("!", til("agad").getError().toString());
        type("agad", "2");
        a.aga32calculate(null);
        // A valid value clears the error on the next calculation.
        assertNull(til("agad").getError());
    }
}
