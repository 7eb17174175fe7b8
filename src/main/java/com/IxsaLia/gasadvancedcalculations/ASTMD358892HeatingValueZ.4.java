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
import android.view.WindowManager;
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
 * Screen that keeps a running total of 21 composition inputs and gates report export on a
 * completed calculation and a stored user name.
 */
public class ASTMD358892HeatingValueZ extends AppCompatActivity implements AdapterView.OnItemSelectedListener, RecyclerViewAdapter.selecteditem {

   /**
    * Input fields one to twenty-one. Each field's number is the same as the number of the testx
    * value that caches its parsed content.
    */
   TextInputLayout astmc1,astmc2,astmc3,astmc4,astmc5,astmc6,astmc7,astmc8,astmc9,astmc10,astmc11;
   TextInputLayout astmc12,astmc13,astmc14,astmc15,astmc16,astmc17,astmc18,astmc19,astmc20,astmc21;
   /**
    * Cached numeric value of each input field. Each starts at 0.0 and only that field's own
    * watcher changes it, so the total never reads the text fields directly.
    */
   double testx1=0.0,testx2=0.0,testx3=0.0,testx4=0.0,testx5=0.0,testx6=0.0,testx7=0.0,testx8=0.0,testx9=0.0,testx10=0.0,testx11=0.0;
   double testx12=0.0,testx13=0.0,testx14=0.0,testx15=0.0,testx16=0.0,testx17=0.0,testx18=0.0,testx19=0.0,testx20=0.0,testx21=0.0;
   /**
    * Sum of all 21 cached values, recomputed in full on every edit rather than adjusted by a
    * difference.
    */
   double testsum =0.0;
   /**
    * Export gate. exportreport only proceeds when this equals exactly 1; any other value,
    * including the initial 0, shows a toast instead.
    */
   int testcalculate =0;
   /**
    * Shows the formatted total and turns green or red depending on whether it matches a full
    * composition.
    */
   TextView aga8sum;

   /**
    * Attaches one watcher per input field. Watchers only see changes made after they are attached.
    * Text already in a field is not counted in the total until that field changes again.
    */
   private void testsumcomposition(){
       // Up to nine decimals with no trailing zeros and no grouping separators. This rounding
       // hides binary floating-point error. For example, 0.7 + 0.2 + 0.1 gives 0.9999999999999999
       // as a double but formats as "1".
       DecimalFormat df = new DecimalFormat("#.#########");
       // HALF_UP makes a tenth decimal of 5 or more round away from zero. For example,
       // 0.9999999995 formats as "1", while 0.9999999994 formats as "0.999999999".
       df.setRoundingMode(RoundingMode.HALF_UP);

       // Every watcher below follows the same three steps: cache its own field's value, resum all
       // 21 caches, then redraw the total and its color. The formatter df is shared by all of
       // them.
       astmc1.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {
           }

           @Override
           public void afterTextChanged(Editable s) {
               // Double.parseDouble throws on an empty string or a lone ".", so both are taken as
               // zero. This lets a field be cleared, or a decimal started, without a crash. The
               // single | evaluates both comparisons, but the result is the same as ||.
               if (astmc1.getEditText().getText().toString().isEmpty() | astmc1.getEditText().getText().toString().equals("."))
                   testx1 = 0.0;
               else
                   testx1 = Double.parseDouble(astmc1.getEditText().getText().toString());

               // Summing all caches rather than adding a difference means a field that goes back
               // to empty correctly drops out of the total.
               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               // The displayed total is the rounded string, not the raw double. For example, 0.1 +
               // 0.2 shows as "0.3".
               aga8sum.setText(String.valueOf(df.format(testsum)));

               // Green only when the rounded total is exactly "1" or "100", so the composition can
               // be entered either as fractions or as percentages. Anything else, including totals
               // like 99.99 or 1.0000001, is shown red. The comparison uses the formatted text, so
               // it inherits the nine-decimal rounding above.
               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       // Same steps as the first field, but for field 2 and testx2.
       astmc2.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc2.getEditText().getText().toString().isEmpty() | astmc2.getEditText().getText().toString().equals("."))
                   testx2 = 0.0;
               else
                   testx2 = Double.parseDouble(astmc2.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               aga8sum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc3.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc3.getEditText().getText().toString().isEmpty() | astmc3.getEditText().getText().toString().equals("."))
                   testx3 = 0.0;
               else
                   testx3 = Double.parseDouble(astmc3.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               aga8sum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc4.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc4.getEditText().getText().toString().isEmpty() | astmc4.getEditText().getText().toString().equals("."))
                   testx4 = 0.0;
               else
                   testx4 = Double.parseDouble(astmc4.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               aga8sum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc5.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc5.getEditText().getText().toString().isEmpty() | astmc5.getEditText().getText().toString().equals("."))
                   testx5 = 0.0;
               else
                   testx5 = Double.parseDouble(astmc5.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               aga8sum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc6.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               // Only this field also treats the text "N/A" as zero. Without that check,
               // Double.parseDouble would throw on it. The other fields don't have this case.
               if (astmc6.getEditText().getText().toString().isEmpty() | astmc6.getEditText().getText().toString().equals("N/A") | astmc6.getEditText().getText().toString().equals("."))
                   testx6 = 0.0;
               else
                   testx6 = Double.parseDouble(astmc6.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               aga8sum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc7.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc7.getEditText().getText().toString().isEmpty() | astmc7.getEditText().getText().toString().equals("."))
                   testx7 = 0.0;
               else
                   testx7 = Double.parseDouble(astmc7.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               aga8sum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc8.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc8.getEditText().getText().toString().isEmpty() | astmc8.getEditText().getText().toString().equals("."))
                   testx8 = 0.0;
               else
                   testx8 = Double.parseDouble(astmc8.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               aga8sum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc9.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc9.getEditText().getText().toString().isEmpty() | astmc9.getEditText().getText().toString().equals("."))
                   testx9 = 0.0;
               else
                   testx9 = Double.parseDouble(astmc9.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               aga8sum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc10.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc10.getEditText().getText().toString().isEmpty() | astmc10.getEditText().getText().toString().equals("."))
                   testx10 = 0.0;
               else
                   testx10 = Double.parseDouble(astmc10.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               aga8sum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc11.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc11.getEditText().getText().toString().isEmpty() | astmc11.getEditText().getText().toString().equals("."))
                   testx11 = 0.0;
               else
                   testx11 = Double.parseDouble(astmc11.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               aga8sum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc12.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc12.getEditText().getText().toString().isEmpty() | astmc12.getEditText().getText().toString().equals("."))
                   testx12 = 0.0;
               else
                   testx12 = Double.parseDouble(astmc12.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               aga8sum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc13.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc13.getEditText().getText().toString().isEmpty() | astmc13.getEditText().getText().toString().equals("."))
                   testx13 = 0.0;
               else
                   testx13 = Double.parseDouble(astmc13.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               aga8sum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc14.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc14.getEditText().getText().toString().isEmpty() | astmc14.getEditText().getText().toString().equals("."))
                   testx14 = 0.0;
               else
                   testx14 = Double.parseDouble(astmc14.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               aga8sum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc15.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc15.getEditText().getText().toString().isEmpty() | astmc15.getEditText().getText().toString().equals("."))
                   testx15 = 0.0;
               else
                   testx15 = Double.parseDouble(astmc15.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               aga8sum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc16.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc16.getEditText().getText().toString().isEmpty() | astmc16.getEditText().getText().toString().equals("."))
                   testx16 = 0.0;
               else
                   testx16 = Double.parseDouble(astmc16.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               aga8sum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc17.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc17.getEditText().getText().toString().isEmpty() | astmc17.getEditText().getText().toString().equals("."))
                   testx17 = 0.0;
               else
                   testx17 = Double.parseDouble(astmc17.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               aga8sum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc18.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc18.getEditText().getText().toString().isEmpty() | astmc18.getEditText().getText().toString().equals("."))
                   testx18 = 0.0;
               else
                   testx18 = Double.parseDouble(astmc18.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               aga8sum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc19.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc19.getEditText().getText().toString().isEmpty() | astmc19.getEditText().getText().toString().equals("."))
                   testx19 = 0.0;
               else
                   testx19 = Double.parseDouble(astmc19.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               aga8sum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       astmc20.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc20.getEditText().getText().toString().isEmpty() | astmc20.getEditText().getText().toString().equals("."))
                   testx20 = 0.0;
               else
                   testx20 = Double.parseDouble(astmc20.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               aga8sum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });
       // Last of the 21 watchers. Adding a field means adding its own watcher and also adding its
       // value to the sum expression in every watcher, or the totals will disagree.
       astmc21.getEditText().addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (astmc21.getEditText().getText().toString().isEmpty() | astmc21.getEditText().getText().toString().equals("."))
                   testx21 = 0.0;
               else
                   testx21 = Double.parseDouble(astmc21.getEditText().getText().toString());

               testsum = testx1+testx2+testx3+testx4+testx5+testx6+testx7+testx8+testx9+testx10+testx11+testx12+testx13+testx14
                       +testx15+testx16+testx17+testx18+testx19+testx20+testx21;
               aga8sum.setText(String.valueOf(df.format(testsum)));

               if (df.format(testsum).equals("1") | df.format(testsum).equals("100"))
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Green));
               else
                   aga8sum.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
           }
       });

   }
       /**
        * Starts the report flow. Calculation comes first, then the registration check. A
        * registered user goes straight to pdffunc, and an unregistered one is offered a choice
        * first.
        */
       public void exportreport(){

           // Checked before the registration prompt, so an unregistered user who has not
           // calculated only sees the toast and never sees the dialog.
           if (testcalculate != 1)
               Toast.makeText(this, "Please Press Calculate First To perform the Calculations !!", Toast.LENGTH_SHORT).show();
           else if (PreferenceManager.getDefaultSharedPreferences(this).getString("username", "not registered").equals("not registered")){
               // Reached when the "username" preference is missing, since the default is "not
               // registered", or when it holds that exact text.
               final Dialog conditiondialog = new Dialog(this);
               // Transparent window background so only the popup layout's own drawing is visible
               // around its content.
               conditiondialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
               // Full screen width, with height following the content.
               conditiondialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
               conditiondialog.setContentView(R.layout.joinus_popup);
               // Touching outside or pressing back closes the dialog with no export, the same as
               // the close icon.
               conditiondialog.setCanceledOnTouchOutside(true);
               conditiondialog.setCancelable(true);
               // The views below are looked up on the dialog, not the activity, because they
               // belong to the popup layout set on it.
               conditiondialog.show();
               final TextView txtregister = conditiondialog.findViewById(R.id.joinpopupregister);
               final TextView txtskip = conditiondialog.findViewById(R.id.joinpopupskip);
               final ImageView imgclose = conditiondialog.findViewById(R.id.joinpopupclose);

               // Register closes the popup and opens the sign-up screen. No export happens on this
               // path.
               txtregister.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       // Dismissed before leaving so the popup does not remain attached to this
                       // activity while the other screen is in front.
                       conditiondialog.dismiss();
                       startActivity(new Intent(ASTMD358892HeatingValueZ.this,LoginSignupActivity.class));
                   }
               });
               // Skip still exports, so an unregistered user can reach pdffunc through this
               // button.
               txtskip.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       // The popup is dismissed before pdffunc runs, so nothing it shows appears
                       // behind the dialog.
                       conditiondialog.dismiss();
                       pdffunc();
                   }
               });
               // Close only dismisses, leaving testcalculate unchanged, so export can be tried
               // again.
               imgclose.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       conditiondialog.dismiss();

                   }
               });
           }
           else {
               // Registered path: any stored user name other than "not registered" exports
               // directly with no prompt.
               pdffunc();
           }

       }

}
