/*
 * Tests the base-condition conversion screen. A physical-quantity spinner chooses what is
 * converted, sets the value label and shows or hides the T1 fields. The test types input and
 * output reference conditions and presses the convert button, and the result is read back as raw
 * text. The @Before method builds a fresh activity for each test. pick idles the main looper so
 * that visibility and label changes have been applied before they are asserted.
 */
package com.IxsaLia.gasadvancedcalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IsoBaseConditionsActivityTest {
    IsoBaseConditionsActivity a;

    @Before
    public void open() {
        a = Robolectric.buildActivity(IsoBaseConditionsActivity.class).setup().get();
    }

    void type(int id, String text) {
        ((TextInputLayout) a.findViewById(id)).getEditText().setText(text);
    }

    void pick(int id, String item) {
        Spinner s = a.findViewById(id);
        // Selects every exact text match and then idles, so the quantity listener has run before
        // any field is typed.
        for (int i = 0; i < s.getCount(); i++) if (s.getItemAtPosition(i).equals(item)) s.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    String result() {
        // Returns the raw text, so an empty result can be asserted directly; callers parse it when
        // they need a number.
        return ((TextInputLayout) a.findViewById(R.id.isobaseoutputvalue)).getEditText().getText().toString();
    }

    @Test
    public void idealVolumeFrom0To15C() {
        pick(R.id.isobasephysicalspinner, "Ideal Volume");
        // Ideal volume depends only on the metering conditions, so the combustion temperature
        // field must be hidden.
        assertEquals(View.GONE, a.findViewById(R.id.isobaset1in).getVisibility());
        assertEquals("Ideal Volume M3", ((TextView) a.findViewById(R.id.isobasephysicalvaluename)).getText().toString());
        type(R.id.isobaseinputvalue, "1");
        type(R.id.isobaset2in, "0");
        type(R.id.isobasep2in, "101.325");
        type(R.id.isobaset2out, "15");
        type(R.id.isobasep2out, "101.325");
        a.findViewById(R.id.isobaseconvert).performClick();
        // Same pressure, 0 °C to 15 °C: the volume scales by 288.15 / 273.15 = 1.0549149.
        assertEquals(1.0549149, Double.parseDouble(result()), 1e-7);
    }

    @Test
    public void volumeCalorificValueUsesT1AndConvertsUnits() {
        pick(R.id.isobasephysicalspinner, "Volume-basis ideal superior calorific value");
        // Calorific value does depend on combustion temperature, so T1 must be visible for this
        // quantity.
        assertEquals(View.VISIBLE, a.findViewById(R.id.isobaset1in).getVisibility());
        pick(R.id.t1outunit, "F");
        pick(R.id.p2outunit, "Bara");
        type(R.id.isobaseinputvalue, "40");
        type(R.id.isobaset1in, "25");
        // 59 °F is 15 °C and 1.01325 bar is 101.325 kPa, so output metering sits at 15 °C and the
        // input pressure. The expected 40 × 273.15 / 288.15 × 1.001 ≈ 37.9557 carries 1.001 for
        // the only other change, T1 going from 25 to 15 °C.
        type(R.id.isobaset1out, "59");
        type(R.id.isobaset2in, "0");
        type(R.id.isobasep2in, "101.325");
        type(R.id.isobaset2out, "15");
        type(R.id.isobasep2out, "1.01325");
        a.findViewById(R.id.isobaseconvert).performClick();
        assertEquals(40 * 273.15 / 288.15 * 1.001, Double.parseDouble(result()), 1e-9);
    }

    @Test
    public void emptyFieldShowsErrorAndNoResult() {
        pick(R.id.isobasephysicalspinner, "Real density");
        type(R.id.isobaseinputvalue, "0.8");
        type(R.id.isobaset2in, "0");
        type(R.id.isobasep2in, "101.325");
        type(R.id.isobaset2out, "15");
        // P2 out is left blank. Only that field gets "missed !", T2 out keeps a null error, and
        // the result stays empty.
        a.findViewById(R.id.isobaseconvert).performClick();
        assertEquals("missed !", ((TextInputLayout) a.findViewById(R.id.isobasep2out)).getError());
        assertNull(((TextInputLayout) a.findViewById(R.id.isobaset2out)).getError());
        assertEquals("", result());
        // "." is not a number, so it must be refused with the same message as an empty field.
        type(R.id.isobaseinputvalue, ".");
        a.findViewById(R.id.isobaseconvert).performClick();
        assertEquals("missed !", ((TextInputLayout) a.findViewById(R.id.isobaseinputvalue)).getError());
    }
}
