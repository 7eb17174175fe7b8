/*
 * Exercises the field tools by filling their inputs, choosing spinner units and tapping buttons by
 * their visible text, then reading the results and errors the screens show. Vent time and pig time
 * check numeric results, unit switching and input refusals. Purging is opened in its pressure mode
 * and its standard-table mode through a "method" extra. The unit converter and the calculator are
 * also driven key by key. Each action idles the main looper, so listeners such as spinner
 * selections finish before the assertions run.
 */
package com.IxsaLia.gasadvancedcalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Vent time, pig time, purging, unit converter and calculator, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class FieldToolsTest {

    /**
     * The "method" extra is added only when given; the purging screen reads it to choose its mode,
     * and the other screens get an empty intent.
     */
    private static <T extends Activity> T start(Class<T> c, String method) {
        Intent i = new Intent();
        if (method != null) i.putExtra("method", method);
        T a = Robolectric.buildActivity(c, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void type(Activity a, int id, String text) {
        ((TextInputLayout) a.findViewById(id)).getEditText().setText(text);
    }

    private static String out(Activity a, int id) {
        return ((TextInputLayout) a.findViewById(id)).getEditText().getText().toString();
    }

    /**
     * The error text shown on a TextInputLayout; the screens mark a missing or unparsable input
     * with "!".
     */
    private static CharSequence error(Activity a, int id) {
        return ((TextInputLayout) a.findViewById(id)).getError();
    }

    /**
     * Scans every item and selects the one whose label matches exactly, without animation; if no
     * label matches, the selection is left unchanged and nothing fails. Idling then lets the
     * spinner's selection listener run, and that listener may recompute or convert the result.
     */
    private static void pick(Activity a, int id, String label) {
        Spinner s = a.findViewById(id);
        for (int i = 0; i < s.getCount(); i++) {
            if (s.getItemAtPosition(i).toString().equals(label)) s.setSelection(i, false);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button or key showing this text, as the layout wires it. */
    private static void tap(Activity a, String... keys) {
        for (String k : keys) assertTrue(k, find(a.getWindow().getDecorView(), k));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the view tree depth first for a Button whose text matches exactly. performClick
     * returns true only when a click listener ran, so a button with no listener fails the caller's
     * assert. Views that are not Buttons are never clicked.
     */
    private static boolean find(View v, String text) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (find(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void ventTimeInMinutesThenHours() {
        VentTimeActivity a = start(VentTimeActivity.class, null);
        type(a, R.id.ventD, "20"); pick(a, R.id.ventDunit, "In");
        type(a, R.id.ventd, "4"); pick(a, R.id.ventdunit, "In");
        type(a, R.id.ventl, "10"); pick(a, R.id.ventlunit, "Km");
        type(a, R.id.ventp1, "70");
        type(a, R.id.ventp2, "1");
        tap(a, "Calculate");
        // The result first comes out in minutes.
        assertEquals(655.5, Double.parseDouble(out(a, R.id.ventt)), 1e-9);
        pick(a, R.id.venttunit, "Hour");
        // Changing the time unit converts the shown result without another Calculate: 655.5 / 60 =
        // 10.925 hours.
        assertEquals(10.925, Double.parseDouble(out(a, R.id.ventt)), 1e-9);
    }

    @Test
    public void ventRefusesEmptyFieldAndEndPressureAboveStart() {
        VentTimeActivity a = start(VentTimeActivity.class, null);
        type(a, R.id.ventD, "20");
        type(a, R.id.ventl, "10");
        type(a, R.id.ventp1, "5");
        type(a, R.id.ventp2, "6");
        tap(a, "Calculate");
        // Both problems, the empty diameter and an end pressure above the start pressure, are
        // flagged in the same pass, and no result is written.
        assertEquals("!", error(a, R.id.ventd));
        assertEquals("less than before vent", error(a, R.id.ventp2));
        assertEquals("", out(a, R.id.ventt));
        // A lone point cannot be parsed and is flagged the same way as an empty field.
        type(a, R.id.ventd, ".");
        tap(a, "Calculate");
        assertEquals("!", error(a, R.id.ventd));
    }

    /**
     * Fills every input that flow injection needs; callers then change the time unit, the mode or
     * one input before calculating.
     */
    private static PigTimeActivity pig() {
        PigTimeActivity a = start(PigTimeActivity.class, null);
        type(a, R.id.pigpipeD, "0.3");
        type(a, R.id.pigpipel, "10"); pick(a, R.id.pigpipelunit, "Km");
        type(a, R.id.pigD, "0.29");
        type(a, R.id.pigm, "50");
        type(a, R.id.pigfriction, "0.3");
        type(a, R.id.pigqv, "1000000");
        type(a, R.id.pigbasep, "101.325"); pick(a, R.id.pigbasepunit, "Kpa");
        type(a, R.id.pigbaset, "15");
        type(a, R.id.pigp1, "5000"); pick(a, R.id.pigp1unit, "Kpa");
        type(a, R.id.pigtavg, "20");
        type(a, R.id.pigz, "0.9");
        type(a, R.id.pigg, "0.6");
        return a;
    }

    @Test
    public void pigFlowInjectionSpeedAndTime() {
        PigTimeActivity a = pig();
        pick(a, R.id.pigtunit, "Second");
        tap(a, "Calculate");
        assertEquals(2.67826, Double.parseDouble(out(a, R.id.pigv)), 1e-5);
        // With the time unit set to seconds the run takes 3733.76; a lone point in the pipe
        // diameter then blocks the result.
        assertEquals(3733.76, Double.parseDouble(out(a, R.id.pigt)), 0.01);
        type(a, R.id.pigpipeD, ".");
        tap(a, "Calculate");
        assertEquals("!", error(a, R.id.pigpipeD));
    }

    @Test
    public void pigPressureInjectionShowsItsOwnInputs() {
        PigTimeActivity a = pig();
        // Pressure injection hides the flow input and shows the end pressure; the pipe efficiency
        // it needs is still empty, so the first Calculate flags it and gives no speed.
        pick(a, R.id.pigdriventype, "Pressure Injection");
        assertEquals(View.GONE, a.findViewById(R.id.pigqv).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.pigp2).getVisibility());
        tap(a, "Calculate");
        assertEquals("!", error(a, R.id.pigepipe));
        assertEquals("", out(a, R.id.pigv));
        type(a, R.id.pigepipe, "0.95");
        type(a, R.id.pigp2, "4000"); pick(a, R.id.pigp2unit, "Kpa");
        tap(a, "Calculate");
        assertEquals(12.399, Double.parseDouble(out(a, R.id.pigv)), 1e-3);
    }

    @Test
    public void pigTooSlowForTheGasIsRefused() {
        PigTimeActivity a = pig();
        // A flow of 1000 instead of 1000000 is too low to move the pig, so the speed field shows
        // an error and a toast explains why.
        type(a, R.id.pigqv, "1000");
        tap(a, "Calculate");
        assertEquals("Please Check Inputs", error(a, R.id.pigv));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("This Pig Can't Move"));
    }

    @Test
    public void purgingByPressure() {
        // The "pressure" mode titles the screen as pipeline purging and hides the fluid spinner.
        PurgingClynderActivity a = start(PurgingClynderActivity.class, "pressure");
        assertEquals(View.GONE, a.findViewById(R.id.purgenfpafluidtype).getVisibility());
        assertEquals("PipeLine Purging", ((TextView) a.findViewById(R.id.purgetitle)).getText().toString());
        type(a, R.id.purgepipel, "100");
        type(a, R.id.purgepipeD, "0.1");
        type(a, R.id.purgecylinderv, "50"); pick(a, R.id.purgecylindervunit, "Litre");
        type(a, R.id.purgecylinderp, "150");
        tap(a, "Calculate");
        assertEquals("!", error(a, R.id.purgepipep));
        assertEquals("", out(a, R.id.purgen));
        type(a, R.id.purgepipep, "5");
        tap(a, "Calculate");
        // The result is shown without a leading zero.
        assertEquals(".52", out(a, R.id.purgen));
    }

    @Test
    public void purgingByNfpa56ForCo2AndN2() {
        // The "nfpa" mode hides the pipe pressure input.
        PurgingClynderActivity a = start(PurgingClynderActivity.class, "nfpa");
        assertEquals(View.GONE, a.findViewById(R.id.purgepipep).getVisibility());
        type(a, R.id.purgepipeD, "5"); pick(a, R.id.purgepipeDunit, "In");
        type(a, R.id.purgepipel, "3000"); pick(a, R.id.purgepipelunit, "Feet");
        type(a, R.id.purgecylinderv, "1.5"); pick(a, R.id.purgecylindervunit, "Ft3");
        type(a, R.id.purgecylinderp, "2000"); pick(a, R.id.purgecylinderpunit, "Psig");
        tap(a, "Calculate");
        // The first result uses the fluid spinner's initial item; choosing nitrogen changes 23.12
        // to 25.93 for the same pipe and cylinder.
        assertEquals("23.12", out(a, R.id.purgen));
        pick(a, R.id.purgingfluid, "Nitrogen (N2)");
        tap(a, "Calculate");
        assertEquals("25.93", out(a, R.id.purgen));
        // Diameters above or below the table's bands are refused with the same message.
        type(a, R.id.purgepipeD, "40");
        tap(a, "Calculate");
        assertEquals("Pipe diameter out of range", error(a, R.id.purgepipeD));
        // below the table's first 2-4 in band
        type(a, R.id.purgepipeD, "1");
        tap(a, "Calculate");
        assertEquals("Pipe diameter out of range", error(a, R.id.purgepipeD));
    }

    @Test
    public void converterPressureThenTemperature() {
        ConverterActivity a = start(ConverterActivity.class, null);
        type(a, R.id.input, "1");
        pick(a, R.id.pinunit, "atm");
        pick(a, R.id.poutunit, "Psia");
        tap(a, "Convert");
        // 1 atm converts to 14.695948782 psia.
        assertEquals(14.695948782, Double.parseDouble(out(a, R.id.output)), 1e-9);
        // Switching the quantity swaps which unit spinners are visible; the item label is matched
        // as it is spelled in the spinner.
        pick(a, R.id.conveterphysical, "Temprature");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tinunit).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.pinunit).getVisibility());
        type(a, R.id.input, "100");
        pick(a, R.id.tinunit, "C");
        pick(a, R.id.toutunit, "F");
        tap(a, "Convert");
        assertEquals(212, Double.parseDouble(out(a, R.id.output)), 1e-9);
        // Both an empty input and a lone minus sign are flagged with "!".
        type(a, R.id.input, "");
        tap(a, "Convert");
        assertEquals("!", error(a, R.id.input));
        type(a, R.id.input, "-");
        tap(a, "Convert");
        assertEquals("!", error(a, R.id.input));
    }

    @Test
    public void calculatorChainsOnItsResult() {
        CalculatorActivity a = start(CalculatorActivity.class, null);
        TextView result = a.findViewById(R.id.calculatorresult);
        TextView expression = a.findViewById(R.id.calculatorexpression);
        // Digits and the point build 12.5, and "=" leaves the whole expression on the upper line
        // and the product on the lower one.
        tap(a, "1", "2", ".", "5", "×", "4", "=");
        assertEquals("12.5 × 4 =", expression.getText().toString());
        assertEquals("50", result.getText().toString());
        // An operator pressed after a result continues from it, and division is taken before
        // subtraction: 50 − 8 ÷ 2 = 50 − 4 = 46.
        tap(a, "−", "8", "÷", "2", "=");
        assertEquals("50 − 8 ÷ 2 =", expression.getText().toString());
        assertEquals("46", result.getText().toString());
        // C empties the expression line.
        tap(a, "C");
        assertEquals("", expression.getText().toString());
    }

    @Test
    public void calculatorDivisionByZeroShowsAnError() {
        CalculatorActivity a = start(CalculatorActivity.class, null);
        // Dividing by zero shows a message instead of a number; the operator pressed next clears
        // both lines instead of chaining on the message.
        tap(a, "7", "÷", "0", "=");
        assertEquals("Can't divide by zero", ((TextView) a.findViewById(R.id.calculatorresult)).getText().toString());
        tap(a, "+");
        assertEquals("", ((TextView) a.findViewById(R.id.calculatorexpression)).getText().toString());
        assertEquals("", ((TextView) a.findViewById(R.id.calculatorresult)).getText().toString());
    }
}
