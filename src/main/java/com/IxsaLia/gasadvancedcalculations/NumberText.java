/*
 * Lets Double.parseDouble try the text and catches its NumberFormatException, so anything it
 * accepts counts as a number, including exponent forms such as 6.2e-6.
 */
package com.IxsaLia.gasadvancedcalculations;

/**
 * Whether the text of an input field reads as a number. Empty text and the fragments a numeric
 * keyboard lets through, such as ".", "-" and "-.", do not, so a validator marks such a field
 * instead of letting Double.parseDouble throw.
 */
public class NumberText {

    public static boolean isnumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
