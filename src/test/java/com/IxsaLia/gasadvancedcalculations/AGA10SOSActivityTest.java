/*
 * Runs AGA10SOSActivity under Robolectric and checks its outputs against reference numbers,
 * reusing AGA8ZFactorTest's composition, typing and reading helpers. calculate fills the screen
 * and clicks calculate, so each test sees results only as displayed text. The last test calls the
 * static speedofsound and derivatives directly and checks the derivative terms against numerical
 * differences.
 */
package com.IxsaLia.gasadvancedcalculations;

import static com.IxsaLia.gasadvancedcalculations.AGA8ZFactorTest.CHECK_GAS;
import static com.IxsaLia.gasadvancedcalculations.AGA8ZFactorTest.pick;
import static com.IxsaLia.gasadvancedcalculations.AGA8ZFactorTest.read;
import static com.IxsaLia.gasadvancedcalculations.AGA8ZFactorTest.type;
import static com.IxsaLia.gasadvancedcalculations.AGA8ZFactorTest.typeComposition;
import static org.junit.Assert.assertEquals;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AGA10SOSActivityTest {

    /**
     * Units are passed as spinner entries such as KPa and K, so these strings must match the
     * spinner items exactly.
     */
    static AGA10SOSActivity calculate(String[] x, String p, String punit, String t, String tunit) {
        AGA10SOSActivity a = Robolectric.buildActivity(AGA10SOSActivity.class).setup().get();
        typeComposition(a, x);
        type(a, R.id.aga8P, p);
        pick(a, R.id.aga8Punit, punit);
        type(a, R.id.aga8T, t);
        pick(a, R.id.aga8Tunit, tunit);
        a.findViewById(R.id.aga10calculate).performClick();
        return a;
    }

    @Test
    public void publishedCheckGasGivesItsSpeedOfSound() {
        AGA10SOSActivity a = calculate(CHECK_GAS, "50000", "KPa", "400", "K");
        assertEquals(712.6394, read(a, R.id.aga10SOSresult), 1e-4);
        // The ft/s result is the m/s one divided by 0.3048 m per ft.
        assertEquals(712.6394 / 0.3048, read(a, R.id.aga10SOSftresult), 1e-3);
        assertEquals(2.6725092, read(a, R.id.aga10Kresult), 1e-7);
        assertEquals(1.1738014, read(a, R.id.aga10Zresult), 1e-7);
        assertEquals(20.54333, read(a, R.id.aga10Mmassresult), 1e-5);
    }

    @Test
    public void pureMethaneAtOneAtmosphereIsNearItsIdealGasValue() {
        String[] methane = new String[21];
        java.util.Arrays.fill(methane, "0");
        methane[0] = "100";
        AGA10SOSActivity a = calculate(methane, "14.696", "psi", "59", "°F");
        // The loose tolerance is there because at one atmosphere the result is only near the
        // ideal-gas value, not equal to it.
        assertEquals(441.5, read(a, R.id.aga10SOSresult), 0.5);
        // Pure methane's molar mass is its single component's value, so it is checked tightly.
        assertEquals(16.043, read(a, R.id.aga10Mmassresult), 1e-9);
    }

    @Test
    public void emptyFieldShowsItsErrorAndNoResult() {
        AGA10SOSActivity a = calculate(CHECK_GAS, "50", "MPa", "", "K");
        assertEquals("!", ((TextInputLayout) a.findViewById(R.id.aga8T)).getError().toString());
        // The result stays empty, so a failed field stops the calculation.
        assertEquals("", ((TextInputLayout) a.findViewById(R.id.aga10SOSresult)).getEditText().getText().toString());
    }

    static double density(double P, double T, double[] x) {
        // Density follows from P = D R T Z, with index 2 of speedofsound's result taken as Z.
        return P / (0.00831451 * T * AGA10SOSActivity.speedofsound(P, T, x)[2]);
    }

    /** Z, dP/dD and dP/dT from the terms, against central differences of AGA8ZFactor's solver. */
    @Test
    public void derivativesMatchNumericalDifferencesOfTheSolver() {
        double[] x = new double[21];
        for (int i = 0; i < 21; i++) {
            x[i] = Double.parseDouble(CHECK_GAS[i]);
        }
        double R = 0.00831451, P = 50, T = 400, h = 0.01;
        // Central differences with step h = 0.01, in pressure here and in temperature on the next
        // line.
        double dDdP = (density(P + h, T, x) - density(P - h, T, x)) / (2 * h);
        double dDdT = (density(P, T + h, x) - density(P, T - h, x)) / (2 * h);
        double D = density(P, T, x);
        double[] d = AGA10SOSActivity.derivatives(D, T);
        assertEquals(P / (R * T * D), d[0], 1e-12);
        // dP/dD at constant T is R T (Z + d[1]), so its product with the numerical dD/dP should be
        // 1.
        assertEquals(1, R * T * (d[0] + d[1]) * dDdP, 1e-6);
        // By the triple product rule, -(dD/dT)/(dD/dP) is dP/dT at constant D, which should equal
        // D R (Z + d[2]).
        assertEquals(1, D * R * (d[0] + d[2]) / (-dDdT / dDdP), 1e-6);
    }
}
