/*
 * Keeps the typed expression as a list of number and operator tokens that the key handlers edit in
 * place, showing it after each key. Digit and operator keys both read done and result, so after
 * "=" the next key decides whether the answer is dropped or carried on. calculatorequals evaluates
 * once and sets done, and calculatorclear resets all of this state.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;

/**
 * Plain arithmetic calculator. The keys are wired from the layout by android:onClick and pass
 * their own text. The expression is kept as tokens (numbers and the operators + − × ÷), shown as
 * typed, and worked out on "=" with × and ÷ before + and −.
 */
public class CalculatorActivity extends AppCompatActivity {

    TextView calculatorexpression,calculatorresult;
    ImageView calculatorback;
    /**
     * Always alternates number, operator, number: an operator is only added after a number and a
     * second one replaces the first, which evaluate relies on when it reads operators at odd
     * indexes.
     */
    ArrayList<String> tokens=new ArrayList<>();
    /**
     * After "=", result holds the answer (null after an error): a digit starts a new expression,
     * an operator carries on from the answer.
     */
    boolean done=false;
    BigDecimal result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_calculator);
        calculatorexpression=findViewById(R.id.calculatorexpression);
        calculatorresult=findViewById(R.id.calculatorresult);
        calculatorback=findViewById(R.id.calculatorback);
        calculatorback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void calculatordigit(View view){
        String key=((TextView) view).getText().toString();
        if (done){
            calculatorclear(view);
        }
        String number="";
        // A trailing number token is taken back out so the key extends it, e.g. "12" then "3"
        // gives "123"; after an operator a new number starts.
        if (!tokens.isEmpty() && !isoperator(tokens.get(tokens.size()-1))){
            number=tokens.remove(tokens.size()-1);
        }
        if (key.equals(".")){
            // A second point is ignored by appending "", and a number started with a point gets a
            // leading zero, e.g. "." after "+" adds "0.".
            key=number.contains(".")?"":number.isEmpty()?"0.":".";
        }
        tokens.add(number+key);
        calculatorexpression.setText(TextUtils.join(" ",tokens));
    }

    public void calculatoroperator(View view){
        String key=((TextView) view).getText().toString();
        if (done){
            BigDecimal answer=result;
            calculatorclear(view);
            // After a division by zero result is null, so the operator finds an empty list and is
            // dropped below.
            if (answer!=null){
                tokens.add(answer.toPlainString());
            }
        }
        // No operator can come first, so the expression never starts with a sign.
        if (tokens.isEmpty()){
            return;
        }
        // Operators pressed in a row keep only the last, e.g. "3 +" then "×" becomes "3 ×".
        if (isoperator(tokens.get(tokens.size()-1))){
            tokens.set(tokens.size()-1,key);
        }else {
            tokens.add(key);
        }
        calculatorexpression.setText(TextUtils.join(" ",tokens));
    }

    public void calculatorequals(View view){
        // done blocks a second "=" from evaluating the same expression again.
        if (done || tokens.isEmpty()){
            return;
        }
        if (isoperator(tokens.get(tokens.size()-1))){
            tokens.remove(tokens.size()-1);
        }
        calculatorexpression.setText(TextUtils.join(" ",tokens)+" =");
        try {
            result=evaluate();
            calculatorresult.setText(result.toPlainString());
        }catch (ArithmeticException e){
            // BigDecimal refuses to divide by zero, so the screen shows a message, not a number.
            result=null;
            calculatorresult.setText("Can't divide by zero");
        }
        done=true;
    }

    public void calculatorclear(View view){
        tokens.clear();
        done=false;
        result=null;
        calculatorexpression.setText("");
        calculatorresult.setText("");
    }

    private boolean isoperator(String token){
        // Matches the keys' text exactly, including the minus sign "−" (U+2212) rather than the
        // ASCII hyphen.
        return token.equals("+") || token.equals("−") || token.equals("×") || token.equals("÷");
    }

    /**
     * Runs left to right: × and ÷ fold into the current term, + and − close it into the total.
     */
    private BigDecimal evaluate(){
        BigDecimal total=BigDecimal.ZERO;
        BigDecimal term=new BigDecimal(tokens.get(0));
        String sign="+";
        // Worked example 2 + 3 × 4 − 5: term starts at 2; "+" adds 2 to total; "×" makes term 12;
        // "−" adds 12, so total is 14; after the loop the pending "−" subtracts 5, giving 9.
        for (int i=1;i+1<tokens.size();i+=2){
            String op=tokens.get(i);
            BigDecimal next=new BigDecimal(tokens.get(i+1));
            if (op.equals("×")){
                // DECIMAL64 keeps 16 significant digits, so 1 ÷ 3 gives 0.3333333333333333 rather
                // than throwing for a non-terminating quotient.
                term=term.multiply(next,MathContext.DECIMAL64);
            }else if (op.equals("÷")){
                term=term.divide(next,MathContext.DECIMAL64);
            }else {
                total=sign.equals("+")?total.add(term):total.subtract(term);
                sign=op;
                term=next;
            }
        }
        total=sign.equals("+")?total.add(term):total.subtract(term);
        // Drops trailing zeros, e.g. 2.50 becomes 2.5; the caller prints with toPlainString, so a
        // value stripped to 1E+2 still shows as 100.
        return total.stripTrailingZeros();
    }
}
