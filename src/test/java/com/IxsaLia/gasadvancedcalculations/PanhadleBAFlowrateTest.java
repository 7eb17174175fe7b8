/*
 * Robolectric tests of the PanhadleBAFlowrate activity. open() builds the activity with a "method"
 * extra, runs the main looper and types one fixed input set into eleven TextInputLayouts found by
 * resource name. Each test then calls panhandlecalculatefunction(null) directly and parses numbers
 * back out of the result fields through out(). The tests check that the extra decides which result
 * layout is hidden, that a unit spinner change recomputes the shown flow, that elevation changes
 * the result, and that bad input is flagged with "!" and leaves results empty. Every helper reads
 * through the field a, so open() must run first in each test.
 */
package com.IxsaLia.gasadvancedcalculations;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PanhadleBAFlowrateTest {
    /**
     * The activity under test. Only open() sets it, and til() and out() dereference it.
     */
    private PanhadleBAFlowrate a;

    /** Pb 101.325 Kpa, Tb 15 C, P1 8500 Kpa, P2 6000 Kpa, T 20 C, D 500 Mm, L 100 Km, dH 0 M, E 0.92, Z 0.9, G 0.6. */
    private void open(String method) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PanhadleBAFlowrate.class).putExtra("method", method);
        a = Robolectric.buildActivity(PanhadleBAFlowrate.class, i).setup().get();
        // Drains work posted during setup before the inputs are typed.
        shadowOf(Looper.getMainLooper()).idle();
        String[][] in = {{"panhandlebasep", "101.325"}, {"panhandlebaset", "15"}, {"panhandlep1", "8500"},
                {"panhandlep2", "6000"}, {"panhandltavg", "20"}, {"panhandledpipe", "500"}, {"panhandlelpipe", "100"},
                {"panhandleh2h1", "0"}, {"panhandleepipe", "0.92"}, {"panhandlez", "0.9"}, {"panhandleg", "0.6"}};
        // Names are looked up as strings, so a name missing from R.id makes getIdentifier return 0
        // and the lookup fails.
        for (String[] f : in) til(f[0]).getEditText().setText(f[1]);
    }

    private TextInputLayout til(String id) {
        // Resolving the id by name lets the input table above use plain strings instead of R.id
        // constants.
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private double out(String id) {
        // Double.parseDouble throws NumberFormatException on an empty field, so this may only be
        // called after a calculation has filled the field.
        return Double.parseDouble(til(id).getEditText().getText().toString());
    }

    @Test
    public void panhandleGivesVolumeAndBaseDensityMassFlows() {
        open("panhandle");
        assertEquals(View.GONE, a.findViewById(R.id.velocityresultlayout).getVisibility());
        // Calls the click handler directly; null stands in for the clicked view.
        a.panhandlecalculatefunction(null);
        // A delta of 0.005 means the volume flows are checked to two decimals.
        assertEquals(9487111.72, out("panhandleaqv"), 0.005);
        assertEquals(9228424.42, out("panhandlebqv"), 0.005);
        // base density = G * 28.94 * Pb / (8.314 * Tb) = 0.73441 kg/m3
        double rhoBase = 0.6 * 28.94 * 101.325 / 8.314 / 288.15;
        // Mass flow is density times volume flow, about 0.73441 × 9487111.72 ≈ 6967430. The delta
        // of 1 absorbs rounding of the shown volume.
        assertEquals(rhoBase * 9487111.72, out("panhandleaqm"), 1);
        assertEquals(rhoBase * 9228424.42, out("panhandlebqm"), 1);
    }

    @Test
    public void unitChangeReconvertsFlow() {
        open("panhandle");
        a.panhandlecalculatefunction(null);
        ((Spinner) a.findViewById(R.id.panhandleaqvunit)).setSelection(1);
        // The spinner delivers its selection through the main looper, so it must be idled before
        // the field is re-read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9487111.72 / 24, out("panhandleaqv"), 0.01);
    }

    @Test
    public void elevationUsesEquivalentLength() {
        open("panhandle");
        til("panhandleh2h1").getEditText().setText("100");
        a.panhandlecalculatefunction(null);
        // s = 0.0684 * 0.6 * 100 / 293.15 / 0.9 = 0.01556, Le = 100.771 km
        assertEquals(9368256.50, out("panhandleaqv"), 0.01);
    }

    @Test
    public void velocityModeGivesVelocities() {
        open("velocity");
        // In velocity mode the flow results are hidden instead of the velocity results.
        assertEquals(View.GONE, a.findViewById(R.id.panhandleresultlayout).getVisibility());
        a.panhandlecalculatefunction(null);
        // The velocities are checked to four decimals.
        assertEquals(6.9603, out("velocity"), 1e-4);
        assertEquals(16.0854, out("erosionvelocity"), 1e-4);
        assertEquals(8.4103, out("outvelocity"), 1e-4);
    }

    @Test
    public void emptyFieldShowsErrorAndNoResult() {
        open("panhandle");
        til("panhandlep2").getEditText().setText("");
        a.panhandlecalculatefunction(null);
        // "!" is the error text put on an input that cannot be read.
        assertEquals("!", til("panhandlep2").getError().toString());
        // No result is written when an input is bad, so the output field stays empty.
        assertEquals("", til("panhandleaqv").getEditText().getText().toString());
        // p2 is still empty here. The later field is still flagged, so an error on one input does
        // not stop the others from being checked, and a lone "-" does not count as a number.
        til("panhandleh2h1").getEditText().setText("-");
        a.panhandlecalculatefunction(null);
        assertEquals("!", til("panhandleh2h1").getError().toString());
    }
}
