/*
 * Robolectric tests that drive the GERG-2008 screen through the static helpers of AGA8ZFactorTest,
 * which type a composition, pick spinner items, enter pressure and temperature, press Calculate
 * and then parse result fields. The screen is opened as an AGA8ZFactor so those shared helpers
 * apply to it unchanged. The static gergdensity and gergcomposition are also called directly, with
 * no UI, to check the density solver on its own. The report test follows the PDF flow: Pdf button,
 * skip registration, site name, generate, then an answer to the document picker writes the file.
 */
package com.IxsaLia.gasadvancedcalculations;

import static com.IxsaLia.gasadvancedcalculations.AGA8ZFactorTest.calculate;
import static com.IxsaLia.gasadvancedcalculations.AGA8ZFactorTest.pick;
import static com.IxsaLia.gasadvancedcalculations.AGA8ZFactorTest.read;
import static com.IxsaLia.gasadvancedcalculations.AGA8ZFactorTest.typeComposition;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AGA82017GERGActivityTest {

    /**
     * Pure methane as 21 mole fractions in the app's component order: the first entry is 1 and the
     * rest are 0, so the sum is exactly 1.
     */
    static final String[] METHANE = {"1", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The shared opener accepts any AGA8ZFactor subclass, so this screen can be built and driven
     * by the same helpers as the detail-method screen.
     */
    static AGA8ZFactor open() {
        return AGA8ZFactorTest.open(AGA82017GERGActivity.class);
    }

    @Test
    public void publishedCheckGas() {
        AGA8ZFactor a = open();
        typeComposition(a, AGA8ZFactorTest.CHECK_GAS);
        pick(a, R.id.aga8Drresultunit, "mol/l");
        pick(a, R.id.aga8Mmassresultunit, "g/mol");
        // 50000 KPa absolute at 400 K is 50 MPa, the same state as the direct solver call in the
        // density test, so both must give 12.7982863 mol/l.
        calculate(a, "50000", "KPa", "absolute", "400", "K");
        assertEquals(1.17469067, read(a, R.id.aga8Zresult), 1e-8);
        assertEquals(12.7982863, read(a, R.id.aga8Drresult), 1e-7);
        assertEquals(20.5427445, read(a, R.id.aga8Mmassresult), 1e-7);
    }

    @Test
    public void baseConditionsAndUnitChanges() {
        AGA8ZFactor a = open();
        typeComposition(a, METHANE);
        pick(a, R.id.spinnerbasecondition, "1.01325 bar/15 C");
        calculate(a, "60", "bar", "absolute", "26.85", "°C");
        assertEquals(0.90496594, read(a, R.id.aga8Zresult), 1e-8);
        assertEquals(0.99802194, read(a, R.id.aga8Zbaseresult), 1e-8);
        assertEquals(0.04237632, read(a, R.id.aga8Drbaseresult), 1e-8);
        pick(a, R.id.aga8Dresultunit, "g/cm3");
        // The expected g/cm3 value is the molar density times methane's 16.04246 g/mol, which
        // gives g/l, then divided by 1000.
        assertEquals(2.65804965 * 16.04246 / 1000, read(a, R.id.aga8Dresult), 1e-9);
    }

    @Test
    public void densitySolverAtLowAndHighPressure() {
        // Pressure is passed in MPa and temperature in K: 0.101325 MPa at 288.15 K is the
        // low-pressure case, and 50 at 400 repeats the 50000 KPa / 400 K screen case.
        assertEquals(0.0423763186, AGA82017GERGActivity.gergdensity(0.101325, 288.15,
                AGA82017GERGActivity.gergcomposition(1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)), 1e-10);
        assertEquals(12.7982862608, AGA82017GERGActivity.gergdensity(50, 400, AGA82017GERGActivity.gergcomposition(
                0.77824, 0.02, 0.06, 0.08, 0.03, 0.0001, 0.0025, 0.004, 0.002, 0.005, 0.0015, 0.003, 0.0005, 0.00165,
                0.00215, 0.00088, 0.00024, 0.00015, 0.00009, 0.007, 0.001)), 1e-9);
    }

    @Test
    public void reportNamesGerg2008() throws Exception {
        AGA8ZFactor a = open();
        typeComposition(a, METHANE);
        calculate(a, "60", "bar", "absolute", "26.85", "°C");
        a.findViewById(R.id.aga8Pdf).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.joinpopupskip).performClick();
        Dialog site = ShadowDialog.getLatestDialog();
        ((TextInputLayout) site.findViewById(R.id.popuppdfsitename)).getEditText().setText("Station 7");
        site.findViewById(R.id.popuppdfgenerate).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // The suggested file name carries the method tag and the site name with its space removed.
        assertTrue(picker.getStringExtra(Intent.EXTRA_TITLE).startsWith("AGA8_GERG2008_Station7_"));
        File out = tmp.newFile("report.pdf");
        // Answering the picker with request code 1 and a file Uri makes the activity write the
        // report into the temporary file.
        a.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        String pdf = new String(Files.readAllBytes(out.toPath()), "UTF-8");
        // The report must name the method and hold Z to at least seven decimals, matching the
        // computed 0.90496594.
        assertTrue(pdf, pdf.contains("GERG-2008") && pdf.contains("0.9049659"));
    }
}
