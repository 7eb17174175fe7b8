package com.IxsaLia.gasadvancedcalculations;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import java.math.RoundingMode;
import java.text.DecimalFormat;

//AGA8grossactivity
public class AGA8GrossActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, RecyclerViewAdapter.selecteditem {

    /**
     * The sum display. Every component watcher rewrites its text and its green or red color, so
     * both always match the latest edit in any of the 21 fields.
     */
    TextView aga8sum;
    /**
     * The 21 composition inputs. Each must be bound to a layout that wraps an EditText before
     * testsumcomposition runs, because each watcher is attached through getEditText().
     */
    TextInputLayout aga8C1;
    TextInputLayout aga8C2;
    TextInputLayout aga8C3;
    TextInputLayout aga8C4;
    TextInputLayout aga8C5;
    TextInputLayout aga8C6;
    TextInputLayout aga8C7;
    TextInputLayout aga8C8;
    TextInputLayout aga8C9;
    TextInputLayout aga8C10;
    TextInputLayout aga8C11;
    TextInputLayout aga8C12;
    TextInputLayout aga8C13;
    TextInputLayout aga8C14;
    TextInputLayout aga8C15;
    TextInputLayout aga8C16;
    TextInputLayout aga8C17;
    TextInputLayout aga8C18;
    TextInputLayout aga8C19;
    TextInputLayout aga8C20;
    TextInputLayout aga8C21;
    /**
     * Last parsed value of each input, matched by number: testx1 belongs to aga8C1, testx2 to
     * aga8C2, and so on. They start at zero, so a field the user never touched adds nothing to the
     * sum.
     */
    double testx1= 0.d, testx2= 0.d, testx3= 0.d, testx4= 0.d, testx5= 0.d, testx6= 0.d, testx7= 0.d, testx8= 0.d, testx9= 0.d, testx10= 0.d, testx11= 0.d, testx12= 0.d, testx13= 0.d, testx14= 0.d, testx15= 0.d, testx16= 0.d, testx17= 0.d, testx18= 0.d, testx19= 0.d, testx20= 0.d, testx21= 0.d ;
    /**
     * Total of all 21 values. It is recomputed in full on each edit rather than adjusted by a
     * difference, so replacing a value in a field never counts it twice.
     */
    double testsum= 0.0d ;

    /**
     * Attaches one watcher per component field. Call it once, after all fields and aga8sum are
     * assigned. Calling it again adds a second set of watchers that repeat the same work on each
     * edit.
     */
    private void testsumcomposition() {
        // At most nine decimals, trailing zeros dropped, and no grouping separator, so a whole
        // total prints bare: 100 prints "100". The cap also hides floating-point noise: 0.1 + 0.2
        // gives 0.30000000000000004, which prints "0.3".
        DecimalFormat formatter1 = new DecimalFormat("#.#########");
        // HALF_UP makes a total just under a whole number round up to it: 0.9999999996 prints "1",
        // so the check below still turns it green. Without this line DecimalFormat would use
        // HALF_EVEN.
        formatter1.setRoundingMode(RoundingMode.HALF_UP);
        // First field. All 21 watchers have the same body and differ only in which field they read
        // and which testx value they write, so a change to one must be repeated in all.
        aga8C1.getEditText().addTextChangedListener(new TextWatcher() {
            // Required by TextWatcher. Only afterTextChanged does any work.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs after each change to the text, whether typed or set in code, so the total is
            // refreshed on every keystroke.
            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C1.getEditText().getText().toString().isEmpty()|aga8C1.getEditText().getText().toString().equals(".")) {
                    // Zero here keeps a cleared field from leaving its last value in the total.
                    testx1 = 0.0d;
                } else {
                    // Overwrites the previous value from this field, so the sum below never keeps
                    // a stale figure.
                    testx1 =  Double.parseDouble(aga8C1.getEditText().getText().toString());
                }
                // Adds the saved values of all fields, not only this one, because the other
                // fields' values change only in their own watchers.
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                // The text shown is the rounded string, not the raw double.
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                // Compares the formatted text rather than the double, so a total within rounding
                // of a whole number still passes. Fractions that total 1 and percentages that
                // total 100 both show green. Anything else is red, including 0 when every field is
                // empty.
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    // Red is set on every miss so the color goes back once the total moves off 1
                    // or 100.
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // Second field, writing testx2, with the same steps as the first watcher.
        aga8C2.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C2.getEditText().getText().toString().isEmpty()|aga8C2.getEditText().getText().toString().equals(".")) {
                    testx2 = 0.0d;
                } else {
                    testx2 =  Double.parseDouble(aga8C2.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // Third field, writing testx3, with the same steps as the first watcher.
        aga8C3.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C3.getEditText().getText().toString().isEmpty()|aga8C3.getEditText().getText().toString().equals(".")) {
                    testx3 = 0.0d;
                } else {
                    testx3 =  Double.parseDouble(aga8C3.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // Fourth field, writing testx4, with the same steps as the first watcher.
        aga8C4.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C4.getEditText().getText().toString().isEmpty()|aga8C4.getEditText().getText().toString().equals(".")) {
                    testx4 = 0.0d;
                } else {
                    testx4 =  Double.parseDouble(aga8C4.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // Fifth field, writing testx5, with the same steps as the first watcher.
        aga8C5.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C5.getEditText().getText().toString().isEmpty()|aga8C5.getEditText().getText().toString().equals(".")) {
                    testx5 = 0.0d;
                } else {
                    testx5 =  Double.parseDouble(aga8C5.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // Sixth field, writing testx6, with the same steps as the first watcher.
        aga8C6.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C6.getEditText().getText().toString().isEmpty()|aga8C6.getEditText().getText().toString().equals(".")) {
                    testx6 = 0.0d;
                } else {
                    testx6 =  Double.parseDouble(aga8C6.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // Seventh field, writing testx7, with the same steps as the first watcher.
        aga8C7.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C7.getEditText().getText().toString().isEmpty()|aga8C7.getEditText().getText().toString().equals(".")) {
                    testx7 = 0.0d;
                } else {
                    testx7 =  Double.parseDouble(aga8C7.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // Eighth field, writing testx8, with the same steps as the first watcher.
        aga8C8.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C8.getEditText().getText().toString().isEmpty()|aga8C8.getEditText().getText().toString().equals(".")) {
                    testx8 = 0.0d;
                } else {
                    testx8 =  Double.parseDouble(aga8C8.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // Ninth field, writing testx9, with the same steps as the first watcher.
        aga8C9.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C9.getEditText().getText().toString().isEmpty()|aga8C9.getEditText().getText().toString().equals(".")) {
                    testx9 = 0.0d;
                } else {
                    testx9 =  Double.parseDouble(aga8C9.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // Tenth field, writing testx10, with the same steps as the first watcher.
        aga8C10.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C10.getEditText().getText().toString().isEmpty()|aga8C10.getEditText().getText().toString().equals(".")) {
                    testx10 = 0.0d;
                } else {
                    testx10 =  Double.parseDouble(aga8C10.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // Eleventh field, writing testx11, with the same steps as the first watcher.
        aga8C11.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C11.getEditText().getText().toString().isEmpty()|aga8C11.getEditText().getText().toString().equals(".")) {
                    testx11 = 0.0d;
                } else {
                    testx11 =  Double.parseDouble(aga8C11.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // Twelfth field, writing testx12, with the same steps as the first watcher.
        aga8C12.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C12.getEditText().getText().toString().isEmpty()|aga8C12.getEditText().getText().toString().equals(".")) {
                    testx12 = 0.0d;
                } else {
                    testx12 =  Double.parseDouble(aga8C12.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // Thirteenth field, writing testx13, with the same steps as the first watcher.
        aga8C13.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C13.getEditText().getText().toString().isEmpty()|aga8C13.getEditText().getText().toString().equals(".")) {
                    testx13 = 0.0d;
                } else {
                    testx13 =  Double.parseDouble(aga8C13.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // Fourteenth field, writing testx14, with the same steps as the first watcher.
        aga8C14.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C14.getEditText().getText().toString().isEmpty()|aga8C14.getEditText().getText().toString().equals(".")) {
                    testx14 = 0.0d;
                } else {
                    testx14 =  Double.parseDouble(aga8C14.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // Fifteenth field, writing testx15, with the same steps as the first watcher.
        aga8C15.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C15.getEditText().getText().toString().isEmpty()|aga8C15.getEditText().getText().toString().equals(".")) {
                    testx15 = 0.0d;
                } else {
                    testx15 =  Double.parseDouble(aga8C15.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // Sixteenth field, writing testx16, with the same steps as the first watcher.
        aga8C16.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C16.getEditText().getText().toString().isEmpty()|aga8C16.getEditText().getText().toString().equals(".")) {
                    testx16 = 0.0d;
                } else {
                    testx16 =  Double.parseDouble(aga8C16.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // Seventeenth field, writing testx17, with the same steps as the first watcher.
        aga8C17.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C17.getEditText().getText().toString().isEmpty()|aga8C17.getEditText().getText().toString().equals(".")) {
                    testx17 = 0.0d;
                } else {
                    testx17 =  Double.parseDouble(aga8C17.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // Eighteenth field, writing testx18, with the same steps as the first watcher.
        aga8C18.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C18.getEditText().getText().toString().isEmpty()|aga8C18.getEditText().getText().toString().equals(".")) {
                    testx18 = 0.0d;
                } else {
                    testx18 =  Double.parseDouble(aga8C18.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // Nineteenth field, writing testx19, with the same steps as the first watcher.
        aga8C19.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C19.getEditText().getText().toString().isEmpty()|aga8C19.getEditText().getText().toString().equals(".")) {
                    testx19 = 0.0d;
                } else {
                    testx19 =  Double.parseDouble(aga8C19.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // Twentieth field, writing testx20, with the same steps as the first watcher.
        aga8C20.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C20.getEditText().getText().toString().isEmpty()|aga8C20.getEditText().getText().toString().equals(".")) {
                    testx20 = 0.0d;
                } else {
                    testx20 =  Double.parseDouble(aga8C20.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
        // Last field, writing testx21, with the same steps as the first watcher. Adding a 22nd
        // field needs a new value, a new term in every sum line and a new watcher.
        aga8C21.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //AGA8_gross
                if (aga8C21.getEditText().getText().toString().isEmpty()|aga8C21.getEditText().getText().toString().equals(".")) {
                    testx21 = 0.0d;
                } else {
                    testx21 =  Double.parseDouble(aga8C21.getEditText().getText().toString());
                }
                testsum =testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14+testx15+testx16+testx17+testx18+testx19+testx20+testx21 ;
                aga8sum.setText(String.valueOf(formatter1.format(testsum)));
                if (formatter1.format(testsum).equals("1")| formatter1.format(testsum).equals("100")){
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
                }else {
                    aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }

        });
    }
}
