/*
 * Drives the orifice flow-rate screen under Robolectric the way a user would. typeCase builds a
 * fresh activity, sets every unit spinner and types one fixed gas case into the input fields. Each
 * test then changes at most a few inputs, calls aga32calculate and parses the output fields back
 * into numbers. The pick helper idles the main looper after each selection so that spinner
 * listeners run before the next step. Every expected value is worked by hand from the equations in
 * the class comment.
 */
package com.IxsaLia.gasadvancedcalculations;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Hand-worked ISO 5167-2:2003 case: D 200 mm, d 100 mm (beta 0.5, no expansion: Tf = Tr, alpha 0),
 * p1 50 bar absolute, dp 250 mbar, kappa 1.3, 1.1e-5 Pa.s, 40 kg/m3.
 * epsilon = 1 - (0.351 + 0.256/16 + 0.93/256)(1 - 0.995^(1/1.3)) = 0.998574.
 * Corner tappings (L1 = L'2 = 0): the L1 term is 0.043 + 0.080 - 0.123 = 0 and M'2 = 0, so
 * C = 0.5961 + 0.0261/4 - 0.216/256 + 0.000521 (0.5e6/ReD)^0.7 + (0.0188 + 0.0063 A) 0.5^3.5 (1e6/ReD)^0.3
 * = 0.603002 at ReD = 3.998e6; q_m = C eps pi/4 d^2 sqrt(2 dp rho)/sqrt(1 - beta^4) = 24866.85 kg/h.
 */
@RunWith(RobolectricTestRunner.class)
public class ISO5167OrficeFlowrateTest {
    /**
     * The activity under test; it is rebuilt before every test, so inputs changed in one test
     * never carry into another.
     */
    private ISO5167OrficeFlowrate a;

    @Before
    public void typeCase() {
        // setup() runs the activity through create, start and resume so its views exist; idling
        // afterwards runs any posted work before the spinners are touched.
        a = Robolectric.buildActivity(ISO5167OrficeFlowrate.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        pick(R.id.aga3orficetapping, "Corner");
        pick(R.id.agap1unit, "bar");
        pick(R.id.agap1unittype, "absolute");
        pick(R.id.agadpunit, "mbar");
        pick(R.id.agavisunit, "Pa.s");
        pick(R.id.agaRounit, "kg/m3");
        pick(R.id.agadunit, "mm");
        pick(R.id.agaDunit, "mm");
        pick(R.id.aga32qmunit, "kg/hr");
        // Pairs of field resource name and text, resolved at run time by til. Tf equals both Tr
        // values and both alphas are 0, so d and D stay at 100 and 200 mm, as the hand calculation
        // assumes.
        String[][] in = {{"agap1", "50"}, {"agadp", "250"}, {"agak", "1.3"}, {"agavis", "1.1e-5"}, {"agaRo", "40"},
                {"agad", "100"}, {"agaD", "200"}, {"agaTf", "60"}, {"agapipeTr", "60"}, {"agaorficeTr", "60"},
                {"agapipealpha", "0"}, {"agaorficealpha", "0"}};
        for (String[] f : in) til(f[0]).getEditText().setText(f[1]);
    }

    private TextInputLayout til(String id) {
        // getIdentifier returns 0 for an unknown name, so a misspelled id gives a null layout and
        // fails with a NullPointerException on the next call.
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private double out(String id) {
        // An empty or non-numeric output throws NumberFormatException here rather than failing an
        // assertion.
        return Double.parseDouble(til(id).getEditText().getText().toString());
    }

    private void pick(int id, String item) {
        Spinner s = a.findViewById(id);
        // Compares the exact item text; if no item matches, the spinner keeps its current
        // selection and nothing reports it.
        for (int i = 0; i < s.getCount(); i++) if (s.getItemAtPosition(i).equals(item)) s.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cornerTappingsGiveTheHandWorkedFlow() {
        // The click handler is called directly with a null View, so it must not rely on its
        // argument.
        a.aga32calculate(null);
        assertEquals(0.603002, out("aga32c"), 1e-6);
        assertEquals(0.998574, out("aga32Dcorrected"), 1e-6);
        // The tolerance of 1000 on 3.998e6 allows for the hand value being rounded to four
        // figures.
        assertEquals(3.998e6, out("aga32Red"), 1e3);
        assertEquals(24866.85, out("aga32qm"), 0.01);
        // The flow is not recalculated after the switch, so the unit spinner alone must convert
        // the shown value: 24866.85 / 0.45359237 ≈ 54822 lb/hr.
        pick(R.id.aga32qmunit, "lb/hr");
        assertEquals(24866.85 / 0.45359237, out("aga32qm"), 0.03);
    }

    @Test
    public void dAndDOver2AndFlangeTappings() {
        // D and D/2: L1 = 1, L'2 = 0.47, M'2 = 1.88: C = 0.602360, q_m = 24840.35 kg/h.
        pick(R.id.aga3orficetapping, "D and D/2");
        // Only the tapping spinner changes; every other input stays as typeCase typed it.
        a.aga32calculate(null);
        assertEquals(0.602360, out("aga32c"), 1e-6);
        assertEquals(24840.35, out("aga32qm"), 0.01);
        // Flange: L1 = L'2 = 25.4/200 = 0.127: C = 0.602381, q_m = 24841.24 kg/h.
        pick(R.id.aga3orficetapping, "Flange");
        a.aga32calculate(null);
        assertEquals(0.602381, out("aga32c"), 1e-6);
        assertEquals(24841.24, out("aga32qm"), 0.01);
    }

    @Test
    public void lowReynoldsNumberIsIterated() {
        // 5e-3 Pa.s: ReD falls to 9037, where A = (19000 beta/ReD)^0.8 = 1.0 raises C to 0.619626,
        // 3 % above the start value 0.6; q_m = 25552.40 kg/h.
        til("agavis").getEditText().setText("5e-3");
        // ReD falls with viscosity but rises with the larger q_m, so it lands at 9037 rather than
        // 3.998e6 × 1.1e-5 / 5e-3 ≈ 8796.
        a.aga32calculate(null);
        assertEquals(9037.31, out("aga32Red"), 0.01);
        assertEquals(0.619626, out("aga32c"), 1e-6);
        assertEquals(25552.40, out("aga32qm"), 0.01);
    }

    @Test
    public void smallPipeAddsTheDiameterTerm() {
        // D 50 mm < 71.12 mm, d 25 mm: C gains 0.011 (0.75 - 0.5)(2.8 - 50/25.4): C = 0.606060.
        til("agad").getEditText().setText("25");
        // beta stays 0.5, and 50/25.4 = 1.9685 gives an added term of 0.011 × 0.25 × 0.8315 ≈
        // 0.00229.
        til("agaD").getEditText().setText("50");
        a.aga32calculate(null);
        assertEquals(0.606060, out("aga32c"), 1e-6);
        // With d quartered, d² is 1/16 of the base case: 24866.85 / 16 × 0.606060 / 0.603002 ≈
        // 1562.06.
        assertEquals(1562.06, out("aga32qm"), 0.01);
    }
}
