/*
 * Tests AGA5HeatingValueActivity under Robolectric by filling its eight composition fields and the
 * gravity field, clicking calculate and comparing the displayed text. Unit spinners are then
 * switched to check that results are reconverted in place. The PDF test grants storage
 * permissions, walks through the two dialogs the PDF button opens and reads the file written to
 * the public Documents folder.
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
public class AGA5HeatingValueActivityTest {
    AGA5HeatingValueActivity a;

    @Before
    public void open() {
        a = Robolectric.buildActivity(AGA5HeatingValueActivity.class).setup().get();
    }

    TextInputLayout field(int id) {
        return a.findViewById(id);
    }

    String text(int id) {
        return field(id).getEditText().getText().toString();
    }

    void pick(int id, String item) {
        Spinner s = a.findViewById(id);
        for (int i = 0; i < s.getCount(); i++) if (s.getItemAtPosition(i).equals(item)) s.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Zeroes all eight fields first so none is left empty, then sets CO2 to 0.02 and N2 to 0.01
     * with the given gravity; an empty gravity drives the error path.
     */
    void calculate(String gravity) {
        int[] ids = {R.id.aga5co2, R.id.aga5n2, R.id.aga5o2, R.id.aga5he, R.id.aga5co, R.id.aga5h2s, R.id.aga5water, R.id.aga5h2};
        for (int id : ids) field(id).getEditText().setText("0");
        field(R.id.aga5co2).getEditText().setText("0.02");
        field(R.id.aga5n2).getEditText().setText("0.01");
        field(R.id.aga5g).getEditText().setText(gravity);
        a.findViewById(R.id.aga5calculate).performClick();
    }

    @Test
    public void heatingValueAndUnitChange() {
        calculate("0.6");
        assertEquals("14.7 Psia", text(R.id.aga5baseP));
        // These are exact string matches, so each field's number of decimals is checked too.
        assertEquals("1019.63499559", text(R.id.aga5Ev));
        assertEquals("22182.24573899", text(R.id.aga5Em));
        assertEquals("0.99784", text(R.id.aga5zgas));
        assertEquals("0.04597206", text(R.id.aga5density));
        pick(R.id.aga5Evunit, "Mj/m3");
        pick(R.id.aga5Emunit, "Mj/Kg");
        pick(R.id.aga5densityunit, "Kg/m3");
        // After the unit change, values are compared as numbers within 2e-8 rather than as text.
        assertEquals(37.98938136, Double.parseDouble(text(R.id.aga5Ev)), 2e-8);
        assertEquals(51.586618, Double.parseDouble(text(R.id.aga5Em)), 2e-8);
        assertEquals(0.73638052, Double.parseDouble(text(R.id.aga5density)), 2e-8);
    }

    @Test
    public void emptyFieldShowsErrorAndNoResult() {
        calculate("");
        assertEquals("!", field(R.id.aga5g).getError());
        // The result stays empty, so nothing is calculated while a field is missing.
        assertEquals("", text(R.id.aga5Ev));
    }

    @Test
    public void pdfReportIsWrittenToDocuments() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        a.findViewById(R.id.aga5Pdf).performClick();
        // Before any calculation, the button only shows this toast.
        assertEquals("Please Press Calculate First To perform the Calculations !!", ShadowToast.getTextOfLatestToast());
        calculate("0.6");
        a.findViewById(R.id.aga5Pdf).performClick();
        // The first dialog's skip button leads on to the site-name dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.joinpopupskip).performClick();
        Dialog site = ShadowDialog.getLatestDialog();
        ((TextInputLayout) site.findViewById(R.id.popuppdfsitename)).getEditText().setText("Plant A");
        site.findViewById(R.id.popuppdfgenerate).performClick();
        File[] pdfs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                .listFiles((d, n) -> n.startsWith("AGA5_PlantA_"));
        String text = new String(Files.readAllBytes(pdfs[0].toPath()));
        // This is a raw byte search, so it holds only while these strings are written uncompressed
        // in the file.
        assertTrue(text.contains("Plant A") && text.contains("0.02") && text.contains("1019.63499559"));
    }
}
