/*
 * Runs the two heating value screens by calling their public handler methods with a null view and
 * checking their formatted results. Helpers find fields in either an activity or the latest
 * dialog, unwrap TextInputLayouts and choose spinner items. The save and load dialogs keep
 * compositions that later show as rows of a RecyclerView. The PDF path goes through a registration
 * dialog, a site dialog and the document picker; the test answers the picker with a temporary file
 * and reads the written report back as text. Tests check exact figures for the built-in default
 * composition, for pure methane and across editions, along with Pro-only refusals and field
 * errors.
 */
package com.IxsaLia.gasadvancedcalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** ASTM D3588 and GPA 2172 screens, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class HeatingValueTest {

    /**
     * Component input ids C1 to C21 in order; C6 is the field that shows "N/A" for dry gas, so
     * loops that zero the composition skip it.
     */
    static final int[] ASTM_C = {R.id.astmC1, R.id.astmC2, R.id.astmC3, R.id.astmC4, R.id.astmC5, R.id.astmC6, R.id.astmC7,
            R.id.astmC8, R.id.astmC9, R.id.astmC10, R.id.astmC11, R.id.astmC12, R.id.astmC13, R.id.astmC14, R.id.astmC15,
            R.id.astmC16, R.id.astmC17, R.id.astmC18, R.id.astmC19, R.id.astmC20, R.id.astmC21};

    static <T extends Activity> T open(Class<T> c) {
        T a = Robolectric.buildActivity(c).setup().get();
        idle();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the view in an activity or a dialog and returns the EditText inside a TextInputLayout,
     * or else the view itself as a TextView; any other parent type fails the cast.
     */
    static TextView field(Object parent, int id) {
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((Dialog) parent).findViewById(id);
        return v instanceof TextInputLayout ? ((TextInputLayout) v).getEditText() : (TextView) v;
    }

    static void type(Activity a, int id, String text) {
        field(a, id).setText(text);
    }

    /**
     * Throws NumberFormatException when the field is empty or holds no number.
     */
    static double num(Activity a, int id) {
        return Double.parseDouble(field(a, id).getText().toString());
    }

    /**
     * The assert fails at once when no item with that exact label exists.
     */
    static void select(Activity a, int id, String item) {
        Spinner s = a.findViewById(id);
        for (int i = 0; i < s.getCount(); i++) if (s.getItemAtPosition(i).toString().equals(item)) s.setSelection(i);
        assertEquals(item, s.getSelectedItem().toString());
        idle();
    }

    /** Picks row n of the load dialog that is showing. */
    static void loadRow(int n) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.popuprecyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(n).itemView.performClick();
        idle();
    }

    /** Saves the screen's composition under a title through the save dialog. */
    static void saveAs(String title) {
        Dialog d = ShadowDialog.getLatestDialog();
        field(d, R.id.popupsavetitle).setText(title);
        d.findViewById(R.id.savepopupsave).performClick();
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
    }

    /** PDF button, Skip on the registration offer, a site name, Generate; the picker answers with a file. */
    static String report(Activity a, int pdfButton) throws Exception {
        a.findViewById(pdfButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.joinpopupskip).performClick();
        Dialog site = ShadowDialog.getLatestDialog();
        field(site, R.id.popuppdfsitename).setText("Site A");
        site.findViewById(R.id.popuppdfgenerate).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.getAction());
        assertTrue(pick.getStringExtra(Intent.EXTRA_TITLE).contains("SiteA"));
        File out = File.createTempFile("report", ".pdf");
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        return new String(Files.readAllBytes(out.toPath()));
    }

    // ---------------- ASTM D3588 ----------------

    @Test
    public void astmDefaultCompositionGivesTheStandardsValues() {
        ASTMD358892HeatingValueZ a = open(ASTMD358892HeatingValueZ.class);
        // Handlers are called directly with a null view instead of through a click.
        a.astmsetdefaultfunction(null);
        // The default fractions sum to exactly "1"; the exact strings below also fix how many
        // digits each result shows.
        assertEquals("1", field(a, R.id.astmsum).getText().toString());
        a.astmcalculatefunction(null);
        assertEquals("0.99784717063", field(a, R.id.astmzgas).getText().toString());
        assertEquals("16.8025887", field(a, R.id.astmmoleculerweight).getText().toString());
        assertEquals(0.04427751, num(a, R.id.astmidealdensity), 1e-8);
        assertEquals(0.5802331, num(a, R.id.astmidealrelatived), 1e-7);
        assertEquals(1030.874, num(a, R.id.astmidealgrosshv), 1e-3);
        assertEquals(1033.098, num(a, R.id.astmrealgrosshv), 1e-3);
        assertEquals("Calculation for Gas Analysis on Dry Basis ", field(a, R.id.astmtypeofcalc).getText().toString());
    }

    @Test
    public void astmPureMethaneInKpaAndMetricUnits() {
        ASTMD358892HeatingValueZ a = open(ASTMD358892HeatingValueZ.class);
        for (int id : ASTM_C) if (id != R.id.astmC6) type(a, id, "0");
        type(a, R.id.astmC1, "100");
        select(a, R.id.astmbasePunit, "Kpa");
        type(a, R.id.astmbaseP, "101.325");
        a.astmcalculatefunction(null);
        // methane 2003 table: M 16.042, G 0.55397, 1010 Btu/ft3 at 14.696 psia; sqrt(b) from Z = 0.99802250624 at 14.696 psia
        double psia = 101.325 / 6.89475729;
        double z = 1 - psia * (1 - 0.99802250624) / 14.696;
        assertEquals(z, num(a, R.id.astmzgas), 1e-10);
        assertEquals(16.042, num(a, R.id.astmmoleculerweight), 1e-9);
        select(a, R.id.astmidealgrosshvunit, "MJ/m3");
        // The table's 1010 is scaled by P/14.696 and multiplied by the factor that goes with the
        // MJ/m3 unit chosen just above.
        assertEquals(1010 * psia / 14.696 * 0.0372589458078313, num(a, R.id.astmidealgrosshv), 1e-8);
        select(a, R.id.astmrealdensityunit, "kg/m3");
        // Real density is P·M/(R·T)/z, with 10.7316 for R in psia·ft3/(lbmol·°R) and 519.67 °R for
        // 60 °F, then converted to kg/m3 as the unit chosen just above requires.
        assertEquals(psia * 16.042 / (10.7316 * 519.67) / z * 16.0184633739601, num(a, R.id.astmrealdensity), 1e-4);
    }

    @Test
    public void astmProChoicesAreRefusedAndDryTypesLockWater() {
        ASTMD358892HeatingValueZ a = open(ASTMD358892HeatingValueZ.class);
        assertEquals("N/A", field(a, R.id.astmC6).getText().toString());
        a.astmsetdefaultfunction(null);
        // A Pro edition refuses to calculate, shows the upgrade dialog and leaves Z empty.
        select(a, R.id.GPA2145edition, "2016 (Pro)");
        a.astmcalculatefunction(null);
        assertEquals("Sorry , Available in Pro only !", ShadowToast.getTextOfLatestToast());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.popupupgrade));
        assertEquals("", field(a, R.id.astmzgas).getText().toString());
        select(a, R.id.GPA2145edition, "2003");
        // The wet composition type empties C6 so water can be typed, but calculating is still
        // refused as Pro.
        select(a, R.id.astmcompositiontype, "Wet Gas (Composition includes Water) (Pro)");
        assertEquals("", field(a, R.id.astmC6).getText().toString());
        type(a, R.id.astmC6, "0");
        // a unit choice leaves the typed water as it is
        select(a, R.id.astmbasePunit, "Kpa");
        assertEquals("0", field(a, R.id.astmC6).getText().toString());
        ShadowToast.reset();
        a.astmcalculatefunction(null);
        assertEquals("Sorry , Available in Pro only !", ShadowToast.getTextOfLatestToast());
        assertEquals("", field(a, R.id.astmzgas).getText().toString());
        // The dry type with wet correction puts "N/A" back in C6, calculates, and says which basis
        // was used.
        select(a, R.id.astmcompositiontype, "Dry Gas (with wet correction)");
        assertEquals("N/A", field(a, R.id.astmC6).getText().toString());
        a.astmcalculatefunction(null);
        assertEquals("Calculation for Gas Analysis on Dry Basis with Wet(saturated) Correction ", field(a, R.id.astmtypeofcalc).getText().toString());
    }

    @Test
    public void astmEmptyComponentShowsErrorAndNoResult() {
        ASTMD358892HeatingValueZ a = open(ASTMD358892HeatingValueZ.class);
        a.astmsetdefaultfunction(null);
        // An empty C4 blocks the whole calculation, so Z stays empty.
        type(a, R.id.astmC4, "");
        a.astmcalculatefunction(null);
        assertEquals("!", ((TextInputLayout) a.findViewById(R.id.astmC4)).getError().toString());
        assertEquals("", field(a, R.id.astmzgas).getText().toString());
        // a lone point or minus sign is marked as the empty field is
        type(a, R.id.astmC12, ".");
        type(a, R.id.astmbaseP, "-");
        a.astmcalculatefunction(null);
        assertEquals("!", ((TextInputLayout) a.findViewById(R.id.astmC12)).getError().toString());
        assertEquals("!", ((TextInputLayout) a.findViewById(R.id.astmbaseP)).getError().toString());
        assertEquals("", field(a, R.id.astmzgas).getText().toString());
    }

    @Test
    public void astmSaveThenLoadComposition() {
        ASTMD358892HeatingValueZ a = open(ASTMD358892HeatingValueZ.class);
        // The fractions are given in percent here, 90 and 10.
        for (int id : ASTM_C) if (id != R.id.astmC6) type(a, id, "0");
        type(a, R.id.astmC1, "90");
        type(a, R.id.astmC4, "10");
        a.astmd3588showsavedialog(null);
        saveAs("Lean gas");
        a.astmclearfunction(null);
        assertEquals("", field(a, R.id.astmC1).getText().toString());
        a.astmd3588showloaddialog(null);
        // Row 0 holds the built-in default (the GPA tests load it from there), so the newly saved
        // composition is row 1.
        loadRow(1);
        assertEquals("90", field(a, R.id.astmC1).getText().toString());
        assertEquals("10", field(a, R.id.astmC4).getText().toString());
        assertEquals("Lean gas Composition Successfully Loaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void astmPdfReportHoldsInputsAndResults() throws Exception {
        ASTMD358892HeatingValueZ a = open(ASTMD358892HeatingValueZ.class);
        // Asking for the PDF before any calculation is refused with a toast.
        a.findViewById(R.id.astmd3588Pdf).performClick();
        assertEquals("Please Press Calculate First To perform the Calculations !!", ShadowToast.getTextOfLatestToast());
        a.astmsetdefaultfunction(null);
        a.astmcalculatefunction(null);
        String pdf = report(a, R.id.astmd3588Pdf);
        assertTrue(pdf.startsWith("%PDF-stand-in"));
        assertTrue(pdf.contains("Site A"));
        // "96.5" is the default's 0.9650 written as a percent.
        assertTrue(pdf.contains("96.5"));
        assertTrue(pdf.contains(field(a, R.id.astmrealgrosshv).getText().toString()));
        // Calling the result handler directly with request code 1 and a path in a missing
        // directory makes the write fail, and the screen reports "Not Saved".
        a.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/nonexistent/report.pdf"))));
        assertEquals("Not Saved", ShadowToast.getTextOfLatestToast());
    }

    // ---------------- GPA 2172 ----------------

    @Test
    public void gpaDefaultComposition1989GivesTheStandardsValues() {
        GPA2172HeatingValueActivity g = open(GPA2172HeatingValueActivity.class);
        // The edition is chosen before the default composition is loaded and calculated.
        select(g, R.id.GPA2172GPA2145edition, "1989");
        g.gpa2172showloaddialog(null);
        loadRow(0);
        assertEquals("1", field(g, R.id.Gpa2172sum).getText().toString());
        g.GPA2172calculatefunction(null);
        assertEquals("0.99784547", field(g, R.id.GPA2172zgas).getText().toString());
        assertEquals("16.8035816", field(g, R.id.GPA2172moleculerweight).getText().toString());
        assertEquals("1030.8735", field(g, R.id.GPA2172idealgrosshv).getText().toString());
        assertEquals(1033.0993, num(g, R.id.GPA2172realgrosshv), 1e-4);
        // The same composition gives Z 0.99784547 under 1989 and 0.99784717 under 2003, so
        // changing the edition needs a new Calculate.
        select(g, R.id.GPA2172GPA2145edition, "2003");
        g.GPA2172calculatefunction(null);
        assertEquals("0.99784717", field(g, R.id.GPA2172zgas).getText().toString());
        assertEquals(1033.098, num(g, R.id.GPA2172realgrosshv), 1e-3);
        g.GPA2172clearfunction(null);
        // The id array CID from ISO69762016calorificvalue is reused to zero every field except
        // GPA2172C6.
        for (int id : ISO69762016calorificvalue.CID) if (id != R.id.GPA2172C6) type(g, id, "0");
        type(g, R.id.GPA2172C1, "100");
        g.GPA2172calculatefunction(null);
        // Pure methane gives the same Z as the ASTM screen to eight places, with molecular weight
        // 16.042 and an ideal gross value of 1010.
        assertEquals("0.99802251", field(g, R.id.GPA2172zgas).getText().toString());
        assertEquals(16.042, num(g, R.id.GPA2172moleculerweight), 1e-9);
        assertEquals(1010, num(g, R.id.GPA2172idealgrosshv), 1e-9);
    }

    @Test
    public void gpaProEditionRefusedAndEmptyFieldFlagged() {
        GPA2172HeatingValueActivity g = open(GPA2172HeatingValueActivity.class);
        g.gpa2172showloaddialog(null);
        loadRow(0);
        // A Pro edition is refused even with a full composition; choosing 2003 again lets the
        // empty C2 and then the lone point in C3 be flagged.
        select(g, R.id.GPA2172GPA2145edition, "2009 (Pro)");
        g.GPA2172calculatefunction(null);
        assertEquals("Sorry , Available in Pro only !", ShadowToast.getTextOfLatestToast());
        assertEquals("", field(g, R.id.GPA2172zgas).getText().toString());
        select(g, R.id.GPA2172GPA2145edition, "2003");
        type(g, R.id.GPA2172C2, "");
        g.GPA2172calculatefunction(null);
        assertEquals("!", ((TextInputLayout) g.findViewById(R.id.GPA2172C2)).getError().toString());
        assertEquals("", field(g, R.id.GPA2172zgas).getText().toString());
        type(g, R.id.GPA2172C3, ".");
        g.GPA2172calculatefunction(null);
        assertEquals("!", ((TextInputLayout) g.findViewById(R.id.GPA2172C3)).getError().toString());
    }

    @Test
    public void gpaSaveLoadAndPdfReport() throws Exception {
        GPA2172HeatingValueActivity g = open(GPA2172HeatingValueActivity.class);
        g.gpa2172showloaddialog(null);
        loadRow(0);
        g.gpa2172showsavedialog(null);
        // Saving the loaded default puts a copy at row 1, and loading it back restores C1 as
        // "0.9650" with four decimals.
        saveAs("Copy of default");
        g.GPA2172clearfunction(null);
        g.gpa2172showloaddialog(null);
        loadRow(1);
        assertEquals("0.9650", field(g, R.id.GPA2172C1).getText().toString());
        g.GPA2172calculatefunction(null);
        String pdf = report(g, R.id.gpa2172Pdf);
        assertTrue(pdf.contains("Site A"));
        assertTrue(pdf.contains("96.5"));
        assertTrue(pdf.contains(field(g, R.id.GPA2172realgrosshv).getText().toString()));
        // a document that can't be written is not reported as saved
        g.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/nonexistent/report.pdf"))));
        assertEquals("Not Saved", ShadowToast.getTextOfLatestToast());
        // an edited composition needs a new calculation before a report
        type(g, R.id.GPA2172C1, "0.9");
        g.findViewById(R.id.gpa2172Pdf).performClick();
        assertEquals("Please Press Calculate First To perform the Calculations !!", ShadowToast.getTextOfLatestToast());
    }
}
