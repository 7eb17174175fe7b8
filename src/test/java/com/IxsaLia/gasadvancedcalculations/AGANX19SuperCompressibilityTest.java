/*
 * Robolectric tests for the NX-19 supercompressibility screen. A fresh activity is built before
 * each test. calculate always sets a base of 14.73 and 60, fills the flowing pressure and
 * temperature, specific gravity, CO2 and N2, and clicks Calculate. Most results are compared as
 * exact strings, so the display format is fixed as well as the value. Other tests cover unit
 * conversion, the Pro-only method, an empty field, and a PDF written to the public Documents
 * folder once storage permissions are granted.
 */
package com.IxsaLia.gasadvancedcalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AGANX19SuperCompressibilityTest {
    AGANX19SuperCompressibility a;

    @Before
    public void open() {
        a = Robolectric.buildActivity(AGANX19SuperCompressibility.class).setup().get();
    }

    TextInputLayout field(int id) {
        return a.findViewById(id);
    }

    void pick(int id, String item) {
        Spinner s = a.findViewById(id);
        // Items are compared with equals against a String, and an unmatched label leaves the
        // selection unchanged without failing, unlike the other test classes' helpers.
        for (int i = 0; i < s.getCount(); i++) if (s.getItemAtPosition(i).equals(item)) s.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void calculate(String pf, String tf, String g, String co2, String n2) {
        // Base pressure and base temperature are the same for every test.
        field(R.id.aganxpb).getEditText().setText("14.73");
        field(R.id.aganxtb).getEditText().setText("60");
        field(R.id.aganxpf).getEditText().setText(pf);
        field(R.id.aganxtf).getEditText().setText(tf);
        field(R.id.aganxg).getEditText().setText(g);
        field(R.id.aganxco2).getEditText().setText(co2);
        field(R.id.aganxn).getEditText().setText(n2);
        a.findViewById(R.id.aganxcalculatebutton).performClick();
    }

    String fpv() {
        return field(R.id.aganxfpv).getEditText().getText().toString();
    }

    @Test
    public void specificGravityMethod() {
        pick(R.id.aganxpfunit, "Psig");
        calculate("500", "60", "0.6", "0", "0");
        // The specific gravity method has no methane input, so that field shows N/A.
        assertEquals("N/A", field(R.id.aganxch4).getEditText().getText().toString());
        assertEquals("1.0413244", fpv());
        assertEquals("37.88960262", field(R.id.aganxvcf).getEditText().getText().toString());
        assertEquals("NX19-The Specific Gravity Method", ((TextView) a.findViewById(R.id.textaganxoutmethod)).getText().toString());
        // tr >= 1.09: E's last factor is (2.17 + 1.4 sqrt(tr - 1.09) - pr)^2.
        calculate("725", "120", "0.61503", "0.02", "0.04");
        // A different branch of the formula is checked here, so the value is compared with a 5e-7
        // tolerance instead of as text.
        assertEquals(1.034471, Double.parseDouble(fpv()), 5e-7);
    }

    @Test
    public void unitsAreConvertedToPsiaAndFahrenheit() {
        pick(R.id.aganxpfunit, "Kpa");
        pick(R.id.aganxtfunit, "C");
        // 500 psig + 14.6959 = 514.6959 psia, times 6.89475729 kPa per psi, and 15.5555556 °C is
        // 60 °F. The Kpa entry is therefore taken as absolute, and the result matches the psig
        // case.
        calculate(String.valueOf(514.6959 * 6.89475729), String.valueOf(15.5555556), "0.6", "0", "0");
        assertEquals(1.0413244, Double.parseDouble(fpv()), 1e-6);
    }

    @Test
    public void proMethodIsRefused() {
        pick(R.id.aganxmethod, "The Methane Gravity Method (Pro)");
        calculate("500", "60", "0.6", "0", "0");
        // Choosing the Pro method shows a toast and the upgrade dialog.
        assertEquals("Sorry , Available in Pro only !", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.popupupgrade).isShown());
        // No result is written.
        assertEquals("", fpv());
    }

    @Test
    public void emptyFieldShowsErrorAndNoResult() {
        calculate("500", "60", "", "0", "0");
        assertEquals("!", field(R.id.aganxg).getError());
        assertEquals("", fpv());
    }

    @Test
    public void pdfReportIsWrittenToDocuments() throws Exception {
        a.findViewById(R.id.aganxPdf).performClick();
        // Without storage permissions, Pdf shows only "Permission Denied"; the permissions are
        // then granted on the shadow application.
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        pick(R.id.aganxpfunit, "Psig");
        calculate("500", "60", "0.6", "0", "0");
        a.findViewById(R.id.aganxPdf).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.joinpopupskip).performClick();
        Dialog site = ShadowDialog.getLatestDialog();
        ((TextInputLayout) site.findViewById(R.id.popuppdfsitename)).getEditText().setText("Plant A");
        site.findViewById(R.id.popuppdfgenerate).performClick();
        // The report is found by the prefix AGANX19_ plus the site name with its space removed;
        // pdfs[0] needs at least one match.
        File[] pdfs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                .listFiles((d, n) -> n.startsWith("AGANX19_PlantA_"));
        String text = new String(Files.readAllBytes(pdfs[0].toPath()));
        // The report must hold the site name, the flowing pressure and Fpv as displayed.
        assertTrue(text.contains("Plant A") && text.contains("500") && text.contains("1.0413244"));
    }
}
