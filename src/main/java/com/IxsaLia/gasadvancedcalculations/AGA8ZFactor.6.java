package com.IxsaLia.gasadvancedcalculations;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Activity with 21 composition inputs, aga8C1 to aga8C21, and a running total of them in aga8sum
 * that turns green when the entries add up.
 */
public class AGA8ZFactor extends AppCompatActivity implements AdapterView.OnItemSelectedListener, RecyclerViewAdapter.selecteditem {

    /**
     * Each input pairs by number with one testx field: aga8C1 feeds testx1, through aga8C21
     * feeding testx21.
     */
    TextInputLayout aga8C1, aga8C2, aga8C3, aga8C4, aga8C5, aga8C6, aga8C7, aga8C8, aga8C9, aga8C10, aga8C11, aga8C12, aga8C13, aga8C14,
            aga8C15, aga8C16, aga8C17, aga8C18, aga8C19, aga8C20, aga8C21;

    /**
     * Shows the formatted total of all 21 inputs; its colour tells the user whether that total is
     * accepted.
     */
    TextView aga8sum;

    /**
     * Export is gated on this equalling exactly 1; any other value, including the initial 0,
     * blocks export with a toast.
     */
    int testcalculate = 0;

    /**
     * Last parsed value of each input. They start at 0, so a field never edited adds nothing to
     * the total.
     */
    double testx1 = 0, testx2 = 0, testx3 = 0, testx4 = 0, testx5 = 0, testx6 = 0, testx7 = 0, testx8 = 0, testx9 = 0, testx10 = 0, testx11 = 0, testx12 = 0, testx13 = 0, testx14 = 0, testx15 = 0,
            testx16 = 0, testx17 = 0, testx18 = 0, testx19 = 0, testx20 = 0, testx21 = 0;
    /**
     * Sum of testx1 to testx21, recomputed in full after every edit rather than adjusted by the
     * difference.
     */
    double testsum = 0;

    /**
     * Attaches one TextWatcher to each of the 21 inputs. Every aga8C field must already be bound,
     * with an EditText inside, before this runs. Call it once: each call adds another set of
     * watchers, and every one of them would then fire on each keystroke.
     */
    private void testsumcomposition() {

        // At most seven fraction digits, with trailing zeros dropped and no decimal point on a
        // whole number. For example, 1.0 formats as "1", 100.0 as "100", 0.25 as "0.25", and
        // 0.99999999 rounds to "1". The total is compared as this formatted text, not as a raw
        // double. A float sum such as 0.9999999999999999 would never equal 1 exactly, but it
        // formats as "1".
        DecimalFormat sixdigit = new DecimalFormat("#.#######");
        // HALF_UP makes a total that is 5 in the eighth decimal round away from zero. For example,
        // 0.99999995 shows as "1", not "0.9999999".
        sixdigit.setRoundingMode(RoundingMode.HALF_UP);

        // All 21 watchers share one body, differing only in which field they read and which testx
        // they write. Only afterTextChanged does any work, so the value is read once the edit is
        // complete.
        aga8C1.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every change to the text, including each single keystroke and a
            // programmatic setText.
            @Override
            public void afterTextChanged(Editable s) {

                // Empty text and a lone "." are treated as 0. Double.parseDouble throws on both,
                // and both are normal states while a user is still typing a number such as ".5".
                if (aga8C1.getEditText().getText().toString().isEmpty() | aga8C1.getEditText().getText().toString().equals(".")) {

                    testx1 = 0;

                } else if (!aga8C1.getEditText().getText().toString().isEmpty() | !aga8C1.getEditText().getText().toString().equals(".")) {

                    // Any other text is parsed as is, so it must be a form Double.parseDouble
                    // accepts. Only the empty and "." cases are guarded above.
                    testx1 = Double.parseDouble(aga8C1.getEditText().getText().toString());

                }

                // All 21 values are summed on every edit, so the order in which fields are filled
                // does not matter. A value that is cleared drops back to 0 in the total. Adding or
                // removing a component means changing a field, a watcher, and this same expression
                // in every one of the 21 watchers.
                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                // Displays the rounded text, so the user sees the same value that the colour check
                // below is based on.
                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                // The total is accepted when it is either 1 or 100, so entries may be given as
                // fractions or as percentages. Both targets have no decimal separator, so the
                // match holds whatever separator the default locale gives DecimalFormat. Anything
                // that rounds to another value, such as "0.9999999" or "100.5", shows red.
                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    // Colour is looked up through the application context each time; it reflects
                    // only the current total and keeps no state.
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        // Same steps as the aga8C1 watcher, for aga8C2 and testx2. Each watcher must write only
        // its own testx field, or one input would overwrite another's value in the total.
        aga8C2.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C2.getEditText().getText().toString().isEmpty() | aga8C2.getEditText().getText().toString().equals(".")) {

                    testx2 = 0;

                } else if (!aga8C2.getEditText().getText().toString().isEmpty() | !aga8C2.getEditText().getText().toString().equals(".")) {

                    testx2 = Double.parseDouble(aga8C2.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C3.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C3.getEditText().getText().toString().isEmpty() | aga8C3.getEditText().getText().toString().equals(".")) {

                    testx3 = 0;

                } else if (!aga8C3.getEditText().getText().toString().isEmpty() | !aga8C3.getEditText().getText().toString().equals(".")) {

                    testx3 = Double.parseDouble(aga8C3.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C4.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C4.getEditText().getText().toString().isEmpty() | aga8C4.getEditText().getText().toString().equals(".")) {

                    testx4 = 0;

                } else if (!aga8C4.getEditText().getText().toString().isEmpty() | !aga8C4.getEditText().getText().toString().equals(".")) {

                    testx4 = Double.parseDouble(aga8C4.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C5.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C5.getEditText().getText().toString().isEmpty() | aga8C5.getEditText().getText().toString().equals(".")) {

                    testx5 = 0;

                } else if (!aga8C5.getEditText().getText().toString().isEmpty() | !aga8C5.getEditText().getText().toString().equals(".")) {

                    testx5 = Double.parseDouble(aga8C5.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C6.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C6.getEditText().getText().toString().isEmpty() | aga8C6.getEditText().getText().toString().equals(".")) {

                    testx6 = 0;

                } else if (!aga8C6.getEditText().getText().toString().isEmpty() | !aga8C6.getEditText().getText().toString().equals(".")) {

                    testx6 = Double.parseDouble(aga8C6.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C7.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C7.getEditText().getText().toString().isEmpty() | aga8C7.getEditText().getText().toString().equals(".")) {

                    testx7 = 0;

                } else if (!aga8C7.getEditText().getText().toString().isEmpty() | !aga8C7.getEditText().getText().toString().equals(".")) {

                    testx7 = Double.parseDouble(aga8C7.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C8.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C8.getEditText().getText().toString().isEmpty() | aga8C8.getEditText().getText().toString().equals(".")) {

                    testx8 = 0;

                } else if (!aga8C8.getEditText().getText().toString().isEmpty() | !aga8C8.getEditText().getText().toString().equals(".")) {

                    testx8 = Double.parseDouble(aga8C8.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C9.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C9.getEditText().getText().toString().isEmpty() | aga8C9.getEditText().getText().toString().equals(".")) {

                    testx9 = 0;

                } else if (!aga8C9.getEditText().getText().toString().isEmpty() | !aga8C9.getEditText().getText().toString().equals(".")) {

                    testx9 = Double.parseDouble(aga8C9.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C10.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C10.getEditText().getText().toString().isEmpty() | aga8C10.getEditText().getText().toString().equals(".")) {

                    testx10 = 0;

                } else if (!aga8C10.getEditText().getText().toString().isEmpty() | !aga8C10.getEditText().getText().toString().equals(".")) {

                    testx10 = Double.parseDouble(aga8C10.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C11.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C11.getEditText().getText().toString().isEmpty() | aga8C11.getEditText().getText().toString().equals(".")) {

                    testx11 = 0;

                } else if (!aga8C11.getEditText().getText().toString().isEmpty() | !aga8C11.getEditText().getText().toString().equals(".")) {

                    testx11 = Double.parseDouble(aga8C11.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C12.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C12.getEditText().getText().toString().isEmpty() | aga8C12.getEditText().getText().toString().equals(".")) {

                    testx12 = 0;

                } else if (!aga8C12.getEditText().getText().toString().isEmpty() | !aga8C12.getEditText().getText().toString().equals(".")) {

                    testx12 = Double.parseDouble(aga8C12.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C13.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C13.getEditText().getText().toString().isEmpty() | aga8C13.getEditText().getText().toString().equals(".")) {

                    testx13 = 0;

                } else if (!aga8C13.getEditText().getText().toString().isEmpty() | !aga8C13.getEditText().getText().toString().equals(".")) {

                    testx13 = Double.parseDouble(aga8C13.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C14.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C14.getEditText().getText().toString().isEmpty() | aga8C14.getEditText().getText().toString().equals(".")) {

                    testx14 = 0;

                } else if (!aga8C14.getEditText().getText().toString().isEmpty() | !aga8C14.getEditText().getText().toString().equals(".")) {

                    testx14 = Double.parseDouble(aga8C14.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C15.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C15.getEditText().getText().toString().isEmpty() | aga8C15.getEditText().getText().toString().equals(".")) {

                    testx15 = 0;

                } else if (!aga8C15.getEditText().getText().toString().isEmpty() | !aga8C15.getEditText().getText().toString().equals(".")) {

                    testx15 = Double.parseDouble(aga8C15.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C16.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C16.getEditText().getText().toString().isEmpty() | aga8C16.getEditText().getText().toString().equals(".")) {

                    testx16 = 0;

                } else if (!aga8C16.getEditText().getText().toString().isEmpty() | !aga8C16.getEditText().getText().toString().equals(".")) {

                    testx16 = Double.parseDouble(aga8C16.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C17.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C17.getEditText().getText().toString().isEmpty() | aga8C17.getEditText().getText().toString().equals(".")) {

                    testx17 = 0;

                } else if (!aga8C17.getEditText().getText().toString().isEmpty() | !aga8C17.getEditText().getText().toString().equals(".")) {

                    testx17 = Double.parseDouble(aga8C17.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C18.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C18.getEditText().getText().toString().isEmpty() | aga8C18.getEditText().getText().toString().equals(".")) {

                    testx18 = 0;

                } else if (!aga8C18.getEditText().getText().toString().isEmpty() | !aga8C18.getEditText().getText().toString().equals(".")) {

                    testx18 = Double.parseDouble(aga8C18.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C19.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C19.getEditText().getText().toString().isEmpty() | aga8C19.getEditText().getText().toString().equals(".")) {

                    testx19 = 0;

                } else if (!aga8C19.getEditText().getText().toString().isEmpty() | !aga8C19.getEditText().getText().toString().equals(".")) {

                    testx19 = Double.parseDouble(aga8C19.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C20.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C20.getEditText().getText().toString().isEmpty() | aga8C20.getEditText().getText().toString().equals(".")) {

                    testx20 = 0;

                } else if (!aga8C20.getEditText().getText().toString().isEmpty() | !aga8C20.getEditText().getText().toString().equals(".")) {

                    testx20 = Double.parseDouble(aga8C20.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

        aga8C21.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (aga8C21.getEditText().getText().toString().isEmpty() | aga8C21.getEditText().getText().toString().equals(".")) {

                    testx21 = 0;

                } else if (!aga8C21.getEditText().getText().toString().isEmpty() | !aga8C21.getEditText().getText().toString().equals(".")) {

                    testx21 = Double.parseDouble(aga8C21.getEditText().getText().toString());

                }

                testsum = testx1 + testx2 + testx3 + testx4 + testx5 + testx6 + testx7 + testx8 + testx9 + testx10 + testx11 + testx12 + testx13 + testx14
                        + testx15 + testx16 + testx17 + testx18 + testx19 + testx20 + testx21;

                aga8sum.setText(String.valueOf(sixdigit.format(testsum)));

                if (sixdigit.format(testsum).equals("1") | sixdigit.format(testsum).equals("100")) {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                } else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        });

    }

    /**
     * Exports a report only after a calculation has been made. Users with a stored username go
     * straight to pdffunc. Users without one are first offered a choice in a popup.
     */
    public void exportreport() {

        // Checked first, so an unregistered user who has not calculated gets the toast and never
        // sees the popup.
        if (testcalculate != 1) {

            // Nothing is exported on this path; the user must calculate and then ask again.
            Toast.makeText(this, "Please Press Calculate First To perform the Calculations !!", Toast.LENGTH_SHORT).show();

        } else if (PreferenceManager.getDefaultSharedPreferences
                (AGA8ZFactor.this).getString("username", "not registered").equals("not registered")) {

            // No "username" preference, or one stored as "not registered", both count as
            // unregistered, because the read returns that same default. This popup lets the user
            // register, skip and still export, or close without exporting.
            final Dialog joinpopupdialog = new Dialog(AGA8ZFactor.this);

            // A transparent window background lets the joinus_popup layout's own shape show
            // instead of the default dialog frame.
            joinpopupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full width and height fitted to content; set on the window so the popup spans the
            // screen horizontally.
            joinpopupdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            joinpopupdialog.setContentView(R.layout.joinus_popup);
            // Touching outside or pressing back dismisses the popup with no export, the same as
            // the close icon.
            joinpopupdialog.setCanceledOnTouchOutside(true);
            joinpopupdialog.setCancelable(true);
            joinpopupdialog.show();

            TextView register = joinpopupdialog.findViewById(R.id.joinpopupregister);
            TextView skip = joinpopupdialog.findViewById(R.id.joinpopupskip);
            ImageView close = joinpopupdialog.findViewById(R.id.joinpopupclose);

            // Register leaves this flow: the dialog is dismissed and LoginSignupActivity is
            // opened, but no report is made here.
            register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    joinpopupdialog.dismiss();
                    startActivity(new Intent(AGA8ZFactor.this, LoginSignupActivity.class));

                }
            });
            // Skip still exports: the dialog is dismissed first, then pdffunc runs as it would for
            // a registered user.
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    joinpopupdialog.dismiss();
                    pdffunc();

                }
            });

            // Close only dismisses; nothing is exported and no activity is started.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    joinpopupdialog.dismiss();

                }
            });

        } else if(!PreferenceManager.getDefaultSharedPreferences
                (AGA8ZFactor.this).getString("username", "not registered").equals("not registered")){

            // A stored username other than "not registered" exports directly with no popup.
            pdffunc();

        }
    }
}
