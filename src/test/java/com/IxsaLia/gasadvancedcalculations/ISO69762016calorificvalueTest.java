/*
 * Checks the ISO 6976 calorific-value screen against table values and hand-worked cases, using the
 * open, type, select, field and num helpers shared from HeatingValueTest. The gas helper first
 * zeroes every composition field listed in CID and then fills only the chosen ones, so each test
 * starts from a complete composition. After iso6976calculatefunction has run once, changing the
 * reference-condition or unit spinners must refresh the outputs without another call. One test
 * enters percentages (100) and another enters mole fractions that sum to 1, and both are held to
 * tabulated values.
 */
package com.IxsaLia.gasadvancedcalculations;

import static com.IxsaLia.gasadvancedcalculations.HeatingValueTest.field;
import static com.IxsaLia.gasadvancedcalculations.HeatingValueTest.num;
import static com.IxsaLia.gasadvancedcalculations.HeatingValueTest.open;
import static com.IxsaLia.gasadvancedcalculations.HeatingValueTest.select;
import static com.IxsaLia.gasadvancedcalculations.HeatingValueTest.type;
import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ISO 6976:2016 screen, run as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class ISO69762016calorificvalueTest {

    /** Opens the screen and types a composition: {field number, value}, every other field 0. */
    static ISO69762016calorificvalue gas(double[][] parts) {
        ISO69762016calorificvalue a = open(ISO69762016calorificvalue.class);
        // Every field gets "0" first because a single blank field stops the calculation, as
        // emptyFieldShowsErrorAndNoResult shows.
        for (int id : ISO69762016calorificvalue.CID) type(a, id, "0");
        // Field numbers are 1-based, so {1, 100} writes to CID[0]; String.valueOf(100.0) types
        // "100.0".
        for (double[] p : parts) type(a, ISO69762016calorificvalue.CID[(int) p[0] - 1], String.valueOf(p[1]));
        return a;
    }

    @Test
    public void pureMethaneAt15_15GivesTheTabulatedValues() {
        ISO69762016calorificvalue a = gas(new double[][]{{1, 100}});
        // The sum field already reads "100" before the calculation runs, so it must update as the
        // fields are typed.
        assertEquals("100", field(a, R.id.Gpa2172sum).getText().toString());
        a.iso6976calculatefunction(null);
        // ISO 6976:2016 methane, real gas 15/15 °C: 37.78 MJ/m3 gross, 0.6798 kg/m3
        assertEquals(37.779, num(a, R.id.isogrossvol), 1e-3);
        assertEquals(0.6798, num(a, R.id.isodensity), 1e-4);
        // Molar heats use a 1e-9 tolerance, which means exact table entries, while volume and
        // density values allow rounding to their quoted digits.
        assertEquals(891.51, num(a, R.id.isogrossmolar), 1e-9);
        assertEquals(802.648, num(a, R.id.isonetmolar), 1e-9);
    }

    @Test
    public void annexDExample1At15_15And25_0() {
        // ISO 6976:2016 Annex D.2: methane 0.933212, ethane 0.025656, propane 0.015368, N2 0.01035, CO2 0.015414
        ISO69762016calorificvalue a = gas(new double[][]{{1, 0.933212}, {4, 0.025656}, {5, 0.015368}, {2, 0.01035}, {3, 0.015414}});
        a.iso6976calculatefunction(null);
        assertEquals(17.3884301, num(a, R.id.isoM), 1e-7);
        assertEquals(0.99776224, num(a, R.id.isoZ), 1e-8);
        assertEquals(906.1799588, num(a, R.id.isogrossmolar), 1e-6);
        assertEquals(52.113961, num(a, R.id.isogrossmass), 1e-6);
        assertEquals(38.410611, num(a, R.id.isogrossvol), 1e-6);
        // By hand at 25/0 °C, s(0 °C) = .04886, .0997, .1465, .0214, .0821; Hc(25 °C) = 890.58, 1560.69, 2219.17;
        // L(25 °C) = 44.013; Z = 1 - (sum x s)^2 = 0.99730711; Hg = 905.24521 kJ/mol; Hn = Hg - (sum x nH)/2 L = 817.00513;
        // V = 8.3144621 * 273.15 / 101.325 * Z m3/kmol; Hv = H / V; D = M / V; G = M / 28.96546 * 0.999419 / Z; W = Hvg / sqrt(G)
        select(a, R.id.isorefcondition, "25/0 °C");
        assertEquals(0.99730711, num(a, R.id.isoZ), 1e-8);
        assertEquals(52.0602036, num(a, R.id.isogrossmass), 1e-6);
        assertEquals(40.4966006, num(a, R.id.isogrossvol), 1e-6);
        assertEquals(36.5491362, num(a, R.id.isonetvol), 1e-6);
        assertEquals(0.7778802, num(a, R.id.isodensity), 1e-7);
        assertEquals(0.6015873, num(a, R.id.isorelatived), 1e-7);
        assertEquals(52.2118708, num(a, R.id.isowobbe), 1e-6);
        select(a, R.id.isovolunit, "Btu/ft3");
        // The unit spinner divides the MJ/m3 value by the factor: 40.4966006 / 0.0372589458 ≈
        // 1086.89 Btu/ft3.
        assertEquals(40.4966006 / 0.0372589458078313, num(a, R.id.isogrossvol), 1e-4);
    }

    @Test
    public void eachReferenceConditionUsesItsTableColumns() {
        // methane: s at 0, 15, 15.55, 20 °C and Hc at 0, 15, 15.55, 20, 25 °C (ISO 6976:2016 Tables A.3, A.4)
        String[] t1 = {"0", "15", "15.55", "20", "25"}, t2 = {"0", "15", "15.55", "20"};
        double[] hc = {892.92, 891.51, 891.46, 891.05, 890.58}, s = {0.04886, 0.04452, 0.04437, 0.04317};
        ISO69762016calorificvalue a = gas(new double[][]{{1, 1}});
        a.iso6976calculatefunction(null);
        Spinner ref = a.findViewById(R.id.isorefcondition);
        for (int i = 0; i < ref.getCount(); i++) {
            // An item such as "25/0 °C" splits on slash or space into "25", "0" and "°C". t[0]
            // then indexes the Hc temperatures and t[1] indexes the s temperatures.
            String[] t = ref.getItemAtPosition(i).toString().split("[/ ]");
            select(a, R.id.isorefcondition, ref.getItemAtPosition(i).toString());
            // indexOf returns -1 for a temperature missing from t1 or t2, so an added spinner
            // entry fails here with an index exception until the tables are extended.
            double si = s[java.util.Arrays.asList(t2).indexOf(t[1])];
            // For pure methane Z = 1 − s²; at 15 °C this gives 1 − 0.04452² = 0.998018.
            assertEquals(1 - si * si, num(a, R.id.isoZ), 1e-8);
            assertEquals(hc[java.util.Arrays.asList(t1).indexOf(t[0])], num(a, R.id.isogrossmolar), 1e-9);
        }
    }

    @Test
    public void compressionFactorSumsTheSummationFactorsIncludingHydrogensNegativeOne() {
        // Percentages 90 and 10 act as fractions 0.9 and 0.1. With s = -0.01 in field 8, the sum
        // is 0.040068 − 0.001 = 0.039068, so Z = 1 − 0.0015263 = 0.998474.
        ISO69762016calorificvalue a = gas(new double[][]{{1, 90}, {8, 10}});
        a.iso6976calculatefunction(null);
        double sum = 0.9 * 0.04452 + 0.1 * -0.01;
        assertEquals(1 - sum * sum, num(a, R.id.isoZ), 1e-8);
    }

    @Test
    public void emptyFieldShowsErrorAndNoResult() {
        ISO69762016calorificvalue a = gas(new double[][]{{1, 100}});
        // Only this field is blank, since gas typed "0" in every other field. The calculation must
        // mark it with "!" and write no result.
        type(a, R.id.GPA2172C12, "");
        a.iso6976calculatefunction(null);
        assertEquals("!", ((TextInputLayout) a.findViewById(R.id.GPA2172C12)).getError().toString());
        assertEquals("", field(a, R.id.isogrossvol).getText().toString());
    }
}
