/*
 * Runs both flow screens against one base case, through helpers that address views by a prefix
 * plus a shared name, e.g. aga7qf and aga9qf. open builds the screen, sets Pf to gauge and Pb to
 * absolute units, and types the inputs. Each test then calls the screen's calculate method
 * directly and reads qb as text. Further tests cover output reconversion, input unit conversion,
 * the AGA8 buttons and the empty-field guard.
 */
package com.IxsaLia.gasadvancedcalculations;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** AGA 7 (turbine) and AGA 9 (ultrasonic) share one calculation: Qb = Qf (Pf/Pb)(Tb/Tf)(Zb/Zf). */
@RunWith(RobolectricTestRunner.class)
public class AGA7AGA9FlowrateTest {
    private Activity a;
    private String p;

    /** Qf 100 m3/hour, Pf 5 Barg, Tf 20 C, Zf 0.99, Pb 1.01325 Bara, Tb 15 C, Zb 0.998. */
    private void open(Class<? extends Activity> screen, String prefix) {
        a = Robolectric.buildActivity(screen).setup().get();
        p = prefix;
        // Idles before picking so the spinners' initial callbacks run first.
        shadowOf(Looper.getMainLooper()).idle();
        pick("pfunit", "Barg");
        pick("pbunit", "Bara");
        String[][] in = {{"qf", "100"}, {"pf", "5"}, {"tf", "20"}, {"zf", "0.99"}, {"pb", "1.01325"}, {"tb", "15"}, {"zb", "0.998"}};
        for (String[] f : in) til(f[0]).getEditText().setText(f[1]);
    }

    private int id(String name) {
        // Ids are resolved by name, so both layouts must use the same suffixes under their own
        // prefix.
        return a.getResources().getIdentifier(p + name, "id", a.getPackageName());
    }

    private TextInputLayout til(String name) {
        return a.findViewById(id(name));
    }

    private void pick(String name, String item) {
        Spinner s = a.findViewById(id(name));
        for (int i = 0; i < s.getCount(); i++) if (s.getItemAtPosition(i).equals(item)) s.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String qb() {
        return til("qb").getEditText().getText().toString();
    }

    @Test
    public void aga7GivesBaseVolumeAndReformatsOnUnitChange() {
        open(AGA7TurbineVolumeFlowrate.class, "aga7");
        ((AGA7TurbineVolumeFlowrate) a).aga7calculatefunction(null);
        // 100 x (6.01325 / 1.01325) x (288.15 / 293.15) x (0.998 / 0.99) = 588.05, with 5 Barg
        // taken as 6.01325 bar absolute.
        assertEquals("588.05", qb());
        pick("qbunit", "ft3/hour");
        // The unit change alone converts the shown value to ft3/hour, with no new calculation,
        // still shown to two decimals.
        assertEquals("20766.91", qb());
    }

    @Test
    public void aga9GivesBaseVolume() {
        open(AGA9UltraSonicFlowrate.class, "aga9");
        ((AGA9UltraSonicFlowrate) a).aga9calculatefunction(null);
        // The same inputs and formula give the same 588.05 on the ultrasonic screen.
        assertEquals("588.05", qb());
    }

    @Test
    public void aga8ButtonsOpenAGA8ZFactor() {
        AGA7TurbineVolumeFlowrate a7 = Robolectric.buildActivity(AGA7TurbineVolumeFlowrate.class).setup().get();
        a7.aga7toaga8(null);
        // Each button's target is checked through the next started intent.
        assertEquals(AGA8ZFactor.class.getName(), shadowOf(a7).getNextStartedActivity().getComponent().getClassName());
        AGA9UltraSonicFlowrate a9 = Robolectric.buildActivity(AGA9UltraSonicFlowrate.class).setup().get();
        a9.aga9toaga8(null);
        assertEquals(AGA8ZFactor.class.getName(), shadowOf(a9).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inputUnitsConvert() {
        // The same case as 2400 m3/day, 601.325 kPa, 68 F, 101.325 kPa, 518.67 R: again 14113.28 m3/day.
        open(AGA9UltraSonicFlowrate.class, "aga9");
        pick("qfunit", "m3/day");
        pick("pfunit", "Kpa");
        pick("tfunit", "F");
        pick("pbunit", "Kpa");
        pick("tbunit", "R");
        String[][] in = {{"qf", "2400"}, {"pf", "601.325"}, {"tf", "68"}, {"pb", "101.325"}, {"tb", "518.67"}};
        for (String[] f : in) til(f[0]).getEditText().setText(f[1]);
        pick("qbunit", "m3/day");
        ((AGA9UltraSonicFlowrate) a).aga9calculatefunction(null);
        // 2400 m3/day is 100 m3/hour, 601.325 kPa is 6.01325 bar, 68 F is 20 C and 518.67 R is 15
        // C, so the result is 588.05 x 24 per day.
        assertEquals("14113.28", qb());
    }

    @Test
    public void emptyFieldShowsErrorAndNoResult() {
        open(AGA7TurbineVolumeFlowrate.class, "aga7");
        til("zf").getEditText().setText("");
        ((AGA7TurbineVolumeFlowrate) a).aga7calculatefunction(null);
        assertEquals("!", til("zf").getError().toString());
        // A failed field leaves qb empty, so no partial result is shown.
        assertEquals("", qb());
        // a lone point or minus sign is marked as the empty field is
        til("pf").getEditText().setText(".");
        til("tf").getEditText().setText("-");
        ((AGA7TurbineVolumeFlowrate) a).aga7calculatefunction(null);
        assertEquals("!", til("pf").getError().toString());
        assertEquals("!", til("tf").getError().toString());
        // Reopening replaces a and the prefix, so the helpers now address the ultrasonic screen.
        open(AGA9UltraSonicFlowrate.class, "aga9");
        til("qf").getEditText().setText("-");
        ((AGA9UltraSonicFlowrate) a).aga9calculatefunction(null);
        assertEquals("!", til("qf").getError().toString());
        assertEquals("", qb());
    }
}
