package com.IxsaLia.gasadvancedcalculations;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Activity that takes a 21-component gas analysis and base pressure, then fills the outputs with
 * compressibility, relative density, density, molar weight and gross and net heating values, using
 * the table set for the chosen edition.
 */
public class ASTMD358892HeatingValueZ extends AppCompatActivity implements AdapterView.OnItemSelectedListener, RecyclerViewAdapter.selecteditem {

    TextInputLayout astmP;
    TextInputLayout astmc1;
    TextInputLayout astmc2;
    TextInputLayout astmc3;
    TextInputLayout astmc4;
    TextInputLayout astmc5;
    TextInputLayout astmc7;
    TextInputLayout astmc8;
    TextInputLayout astmc9;
    TextInputLayout astmc10;
    TextInputLayout astmc11;
    TextInputLayout astmc12;
    TextInputLayout astmc13;
    TextInputLayout astmc14;
    TextInputLayout astmc15;
    TextInputLayout astmc16;
    TextInputLayout astmc17;
    TextInputLayout astmc18;
    TextInputLayout astmc19;
    TextInputLayout astmc20;
    TextInputLayout astmc21;
    TextInputLayout astmzgas;
    TextInputLayout astmzair;
    TextInputLayout astmmolecularweight;
    TextInputLayout astmidealdensity;
    TextInputLayout astmidealrelatived;
    TextInputLayout astmidealgrosshv;
    TextInputLayout astmidealnethv;
    TextInputLayout astmrealdensity;
    TextInputLayout astmrealrelatived;
    TextInputLayout astmrealgrosshv;
    TextInputLayout astmrealnethv;
    String textastmbasepunit;
    String textastmmolecularweightunit;
    String textastmidealdensityunit;
    String textastmrealdensityunit;
    String textastmidealgrosshvunit;
    String textastmrealgrosshvunit;
    String textastmidealnethvunit;
    String textastmrealnethvunit;
    String textcompositiontype;
    String textGPA2145Edition;
    TextView astmtypeofcalc;
    int testcalculate = 0;
    double sumximi = 0, Zgas = 0, Gidealgas = 0, Grealgas = 0, Roidealgas = 0, Rorealgas = 0, Hvgrossideal = 0, Hvgrossreal = 0, hvnetideal = 0, hvnetreal = 0;
    private boolean astmc12valid() {
        // Component percentage must be within 0 to 100
        String input_astmc12 = astmc12.getEditText().getText().toString();
        // The limits 0 and 100 are both accepted. Empty text is rejected before parsing, but text
        // that is not a number makes Double.parseDouble throw NumberFormatException instead of
        // returning false.
        if (input_astmc12.isEmpty() || Double.parseDouble(input_astmc12) > 100 || Double.parseDouble(input_astmc12) < 0) {
            astmc12.setError("!");
            return false;
        } else {
            astmc12.setError(null);
            return true;
        }
    }

    private boolean astmc13valid() {
        // Component percentage must be within 0 to 100
        String input_astmc13 = astmc13.getEditText().getText().toString();
        if (input_astmc13.isEmpty() || Double.parseDouble(input_astmc13) > 100 || Double.parseDouble(input_astmc13) < 0) {
            astmc13.setError("!");
            return false;
        } else {
            astmc13.setError(null);
            return true;
        }
    }

    private boolean astmc14valid() {
        // Component percentage must be within 0 to 100
        String input_astmc14 = astmc14.getEditText().getText().toString();
        if (input_astmc14.isEmpty() || Double.parseDouble(input_astmc14) > 100 || Double.parseDouble(input_astmc14) < 0) {
            astmc14.setError("!");
            return false;
        } else {
            astmc14.setError(null);
            return true;
        }
    }

    private boolean astmc15valid() {
        // Component percentage must be within 0 to 100
        String input_astmc15 = astmc15.getEditText().getText().toString();
        if (input_astmc15.isEmpty() || Double.parseDouble(input_astmc15) > 100 || Double.parseDouble(input_astmc15) < 0) {
            astmc15.setError("!");
            return false;
        } else {
            astmc15.setError(null);
            return true;
        }
    }

    private boolean astmc16valid() {
        // Component percentage must be within 0 to 100
        String input_astmc16 = astmc16.getEditText().getText().toString();
        if (input_astmc16.isEmpty() || Double.parseDouble(input_astmc16) > 100 || Double.parseDouble(input_astmc16) < 0) {
            astmc16.setError("!");
            return false;
        } else {
            astmc16.setError(null);
            return true;
        }
    }

    private boolean astmc17valid() {
        // Component percentage must be within 0 to 100
        String input_astmc17 = astmc17.getEditText().getText().toString();
        if (input_astmc17.isEmpty() || Double.parseDouble(input_astmc17) > 100 || Double.parseDouble(input_astmc17) < 0) {
            astmc17.setError("!");
            return false;
        } else {
            astmc17.setError(null);
            return true;
        }
    }

    private boolean astmc18valid() {
        // Component percentage must be within 0 to 100
        String input_astmc18 = astmc18.getEditText().getText().toString();
        if (input_astmc18.isEmpty() || Double.parseDouble(input_astmc18) > 100 || Double.parseDouble(input_astmc18) < 0) {
            astmc18.setError("!");
            return false;
        } else {
            astmc18.setError(null);
            return true;
        }
    }

    private boolean astmc19valid() {
        // Component percentage must be within 0 to 100
        String input_astmc19 = astmc19.getEditText().getText().toString();
        if (input_astmc19.isEmpty() || Double.parseDouble(input_astmc19) > 100 || Double.parseDouble(input_astmc19) < 0) {
            astmc19.setError("!");
            return false;
        } else {
            astmc19.setError(null);
            return true;
        }
    }

    private boolean astmc20valid() {
        // Component percentage must be within 0 to 100
        String input_astmc20 = astmc20.getEditText().getText().toString();
        if (input_astmc20.isEmpty() || Double.parseDouble(input_astmc20) > 100 || Double.parseDouble(input_astmc20) < 0) {
            astmc20.setError("!");
            return false;
        } else {
            astmc20.setError(null);
            return true;
        }
    }

    private boolean astmc21valid() {
        // Component percentage must be within 0 to 100
        String input_astmc21 = astmc21.getEditText().getText().toString();
        if (input_astmc21.isEmpty() || Double.parseDouble(input_astmc21) > 100 || Double.parseDouble(input_astmc21) < 0) {
            astmc21.setError("!");
            return false;
        } else {
            astmc21.setError(null);
            return true;
        }
    }

    public void astmcalculatefunction(View view) {
        // The single | is deliberate: every validator runs and sets or clears its own error
        // marker, so all bad fields are flagged at once. With || only the first failing field
        // would show "!".
        if (!astmPvalid() | !astmc1valid() | !astmc2valid() | !astmc3valid() | !astmc4valid() | !astmc5valid() | !astmc6valid() | !astmc7valid()
                | !astmc8valid() | !astmc9valid() | !astmc10valid() | !astmc11valid() | !astmc12valid() | !astmc13valid() | !astmc14valid() | !astmc15valid()
                | !astmc16valid() | !astmc17valid() | !astmc18valid() | !astmc19valid() | !astmc20valid() | !astmc21valid()) {
            // Failed validation clears the flag, so results from an earlier run are not treated as
            // current.
            testcalculate = 0;
            return;
        }
        // Pro-only editions and the Pro wet type stop here, before any table is chosen;
        // testcalculate is left unchanged on this path.
        if (textGPA2145Edition.equals("2009 (Pro)") | textGPA2145Edition.equals("2016 (Pro)") | textcompositiontype.equals("Wet Gas (Composition includes Water) (Pro)")) {
            Toast.makeText(this, "Sorry , Available in Pro only !", Toast.LENGTH_LONG).show();
            showupgradepopup();
            return;
        }
        // All five tables follow the order of maincomp: methane, nitrogen, CO2, ethane, propane,
        // water, H2S, H2, CO, O2, iC4, nC4, iC5, nC5, C6 to C10, He, Ar. Index 5 is water, used
        // directly below. Reordering one array without the others mixes up components.
        double[] Mi = new double[21];
        double[] Zi = new double[21];
        double[] HV1i = new double[21];
        double[] HV2i = new double[21];
        double[] kij = new double[21];
        double km;
        double Zair;
        double Pabsolute;
        double Ppsia;
        // Matches Zi[5] in the 2016, 2009 and 1989 tables; the 2003 branch overrides it to match
        // its own Zi[5].
        double ZiW = 0.62202;
        double kW;

        // Mi    : molar weight
        // Zi    : ideal relative density
        // HV1i  : ideal gross heating value
        // HV2i  : ideal net heating value
        // kij   : summation factor of each component
        // km    : summation factor of air
        // kW    : summation factor of water
        // ZiW   : ideal relative density of water
        switch (textGPA2145Edition) {
            case "2016":
                Mi = new double[]{16.0425, 28.0134, 44.0095, 30.0690, 44.0956, 18.0153, 34.0809, 2.0159, 28.0101, 31.9988, 58.1222, 58.1222, 72.1488, 72.1488, 86.1754, 100.2019, 114.2285, 128.2551, 142.2817, 4.0026, 39.9480};
                Zi = new double[]{0.5539, 0.9672, 1.5195, 1.0382, 1.5225, 0.62202, 1.1767, 0.0696, 0.9671, 1.1048, 2.0068, 2.0068, 2.4911, 2.4911, 2.9754, 3.4597, 3.944, 4.4283, 4.9126, 0.1382, 1.3793};
                HV1i = new double[]{1010.0, 0.0, 0.0, 1769.7, 2516.1, 50.31, 637.1, 324.2, 320.5, 0, 3251.9, 3262.3, 4000.9, 4008.7, 4755.9, 5502.6, 6249.0, 6996.3, 7742.9, 0, 0};
                HV2i = new double[]{909.4, 0.0, 0.0, 1619.0, 2315.0, 0, 586.79, 273.9, 320.5, 0, 3000.0, 3011.0, 3699.0, 3707.0, 4404.0, 5100.0, 5796.0, 6493.0, 7190.0, 0.0, 0.0};
                kij = new double[]{0.0116, 0.00442, 0.0195, 0.0238, 0.0347, 0.0651, 0.0239, 0.0, 0.0056, 0.0072, 0.0441, 0.0470, 0.0576, 0.0606, 0.0776, 0.0951, 0.1128, 0.1307, 0.1556, 0.0, 0.0071};
                // air
                km = 0.00537;
                // H2O
                kW = 0.0651;
                break;
            case "2009":
                Mi = new double[]{16.0425, 28.0134, 44.0095, 30.0690, 44.0956, 18.0153, 34.0809, 2.0159, 28.0101, 31.9988, 58.122, 58.122, 72.1488, 72.1488, 86.1754, 100.2019, 114.2285, 128.2551, 142.2817, 4.0026, 39.9480};
                Zi = new double[]{0.5539, 0.9672, 1.5195, 1.0382, 1.5225, 0.62202, 1.1767, 0.0696, 0.9671, 1.1048, 2.0068, 2.0068, 2.4911, 2.4911, 2.9754, 3.4597, 3.9445, 4.4283, 4.9126, 0.1382, 1.3793};
                HV1i = new double[]{1010.0, 0.0, 0.0, 1769.7, 2516.1, 50.31, 637.1, 324.2, 320.5, 0, 3251.9, 3262.3, 4000.9, 4008.7, 4755.9, 5502.6, 6249.0, 6996.3, 7742.9, 0, 0};
                HV2i = new double[]{909.4, 0.0, 0.0, 1619.0, 2315.0, 0, 586.79, 273.9, 320.5, 0, 3000.0, 3011.0, 3699.0, 3707.0, 4404.0, 5100.0, 5796.0, 6493.0, 7190.0, 0.0, 0.0};
                kij = new double[]{0.0116, 0.00442, 0.0195, 0.0238, 0.0347, 0.0651, 0.0239, 0.0, 0.0056, 0.0072, 0.0441, 0.0470, 0.0576, 0.0606, 0.0776, 0.0951, 0.1128, 0.1307, 0.1556, 0.0, 0.0071};
                // air
                km = 0.00537;
                // H2O
                kW = 0.0651;
                break;
            case "2003":
                Mi = new double[]{16.042, 28.0130, 44.010, 30.069, 44.096, 18.0153, 34.082, 2.0159, 28.0101, 31.999, 58.122, 58.122, 72.149, 72.149, 86.175, 100.202, 114.229, 128.255, 142.282, 4.0026, 39.948};
                Zi = new double[]{0.55397, 0.96730, 1.5197, 1.0383, 1.5227, 0.6221, 1.1769, 0.0696, 0.96711, 1.1050, 2.0071, 2.0071, 2.4914, 2.4914, 2.9758, 3.4601, 3.9445, 4.4289, 4.9132, 0.1382, 1.3793};
                HV1i = new double[]{1010.0, 0.0, 0.0, 1769.70, 2516.20, 50.312, 637.11, 324.2, 320.5, 0.0, 3252.0, 3262.4, 4000.9, 4008.7, 4756.0, 5502.5, 6248.90, 6996.4, 7743.0, 0.0, 0.0};
                HV2i = new double[]{909.0, 0.0, 0.0, 1619.0, 2315.0, 0, 586.8, 273.93, 320.5, 0, 3000.0, 3011.0, 3699.0, 3707, 4404.0, 5100.0, 5796.0, 6493.0, 7190.0, 0, 0};
                kij = new double[]{0.0116, 0.00442, 0.0195, 0.0238, 0.0349, 0.05557, 0.0242, 0, 0.0053, 0.0072, 0.0444, 0.0471, 0.0572, 0.0603, 0.0792, 0.0953, 0.1214, 0.1350, 0.1516, 0, 0.00710};
                // air
                km = 0.00523;
                ZiW = 0.6221;
                // H2O
                kW = 0.05557;
                break;
            case "1989":
                Mi = new double[]{16.043, 28.0134, 44.010, 30.070, 44.097, 18.0153, 34.08, 2.0159, 28.010, 31.9988, 58.123, 58.123, 72.150, 72.150, 86.177, 100.204, 114.231, 128.258, 142.285, 4.0026, 39.948};
                Zi = new double[]{0.55392, 0.96723, 1.5196, 1.0382, 1.5226, 0.62202, 1.1767, 0.06960, 0.96711, 1.1048, 2.0068, 2.0068, 2.4912, 2.4912, 2.9755, 3.4598, 3.9441, 4.4284, 4.9127, 0.13820, 1.3793};
                HV1i = new double[]{1010.0, 0.0, 0.0, 1769.70, 2516.10, 50.312, 637.10, 324.20, 320.5, 0, 3251.9, 3262.3, 4000.9, 4008.9, 4755.9, 5502.5, 6248.9, 6996.5, 7742.9, 0.0, 0.0};
                HV2i = new double[]{909.4, 0, 0, 1618.7, 2314.9, 0, 586.80, 273.93, 320.5, 0, 3000.4, 3010.8, 3699, 3703.9, 4403.9, 5100.3, 5796.2, 6493.6, 7189.9, 0, 0};
                kij = new double[]{0.0116, 0.0044, 0.0197, 0.0239, 0.0344, 0.0623, 0.0253, 0.0, 0.0053, 0.0073, 0.0458, 0.0478, 0.0581, 0.0631, 0.0802, 0.0944, 0.1137, 0.1331, 0.1538, 0.0, 0.0071};
                // air
                km = 0.005;
                // H2O
                kW = 0.0623;
                break;
            // An unmatched edition keeps every table at zero, so molar weight, relative densities
            // and heating values come out 0. With k at 0, Zgas comes out 1.
            default:
                kW = 0.0623;
                km = 0.005;
                break;
        }
//----------------------------------------------------------------
        // Base pressure in atmospheres
        Pabsolute = convertPtopsia(Double.parseDouble(astmP.getEditText().getText().toString()), textastmbasepunit) / 14.696;
        //----------------------------------------------------------------
        // input all component data in double easily to be callable in function
        double water;
        double methane = Double.parseDouble(astmc1.getEditText().getText().toString());
        double nitrogen = Double.parseDouble(astmc2.getEditText().getText().toString());
        double co2 = Double.parseDouble(astmc3.getEditText().getText().toString());
        double ethane = Double.parseDouble(astmc4.getEditText().getText().toString());
        double propane = Double.parseDouble(astmc5.getEditText().getText().toString());
        // Water is read only for the wet type; for every other type its entry is ignored and
        // counted as 0.
        switch (textcompositiontype) {
            case "Wet Gas (Composition includes Water)":
                water = Double.parseDouble(astmc6.getEditText().getText().toString());
                break;
            case "Dry Gas (without wet correction)":
            case "Dry Gas (with wet correction)":
            default:
                water = 0;
                break;
        }
        double h2s = Double.parseDouble(astmc7.getEditText().getText().toString());
        double h2 = Double.parseDouble(astmc8.getEditText().getText().toString());
        double co = Double.parseDouble(astmc9.getEditText().getText().toString());
        double o2 = Double.parseDouble(astmc10.getEditText().getText().toString());
        double ic4 = Double.parseDouble(astmc11.getEditText().getText().toString());
        double nc4 = Double.parseDouble(astmc12.getEditText().getText().toString());
        double ic5 = Double.parseDouble(astmc13.getEditText().getText().toString());
        double nc5 = Double.parseDouble(astmc14.getEditText().getText().toString());
        double c6 = Double.parseDouble(astmc15.getEditText().getText().toString());
        double c7 = Double.parseDouble(astmc16.getEditText().getText().toString());
        double c8 = Double.parseDouble(astmc17.getEditText().getText().toString());
        double c9 = Double.parseDouble(astmc18.getEditText().getText().toString());
        double c10 = Double.parseDouble(astmc19.getEditText().getText().toString());
        double he = Double.parseDouble(astmc20.getEditText().getText().toString());
        double ar = Double.parseDouble(astmc21.getEditText().getText().toString());
        // build main components
        double[] maincomp = {methane, nitrogen, co2, ethane, propane, water, h2s, h2, co, o2, ic4, nc4, ic5, nc5, c6, c7, c8, c9, c10, he, ar};
        // storage for calculation
        sumximi = 0;
        Zgas = 0;
        Gidealgas = 0;
        Grealgas = 0;
        Roidealgas = 0;
        Rorealgas = 0;
        Hvgrossideal = 0;
        Hvgrossreal = 0;
        hvnetideal = 0;
        hvnetreal = 0;
        // main variables for calculation
        double B;
        double k;
        double Sumxioki;
        double Sumxizi;
        double xH2O;
        double HVV60ideal;
        double HVV60real;
        //--------------------------------------------------------------------
        //          Normalized method to 1
        // store Normalized Data
        double[] Xi = new double[21];
        // Inputs are rescaled to fractions that sum to 1, so entries need not total 100. For
        // example, entries summing to 98 are each divided by 98. If every entry is 0, sumxi is 0
        // and every Xi becomes NaN, which carries into all outputs.
        for (int in = 0; in <= 20; in++) {
            Xi[in] = maincomp[in];
        }
        double sumxi = 0;
        for (int in = 0; in <= 20; in++) {
            sumxi = sumxi + Xi[in];
        }
        for (int in = 0; in <= 20; in++) {
            Xi[in] = Xi[in] / sumxi;
        }
        // ------------------------------------------------------------------------------------
        // Summation factor of the mixture
        Sumxioki = 0;
        for (int in = 0; in <= 20; in++) {
            // k is the mole-fraction-weighted summation factor of the mixture; the gas
            // compressibility below depends on its square.
            Sumxioki = Sumxioki + Xi[in] * kij[in];
        }
        k = Sumxioki;
        // ------------------------------------------------------------------------------------
        // Ideal relative density of the mixture
        Sumxizi = 0;
        for (int in = 0; in <= 20; in++) {
            Sumxizi = Sumxizi + Xi[in] * Zi[in];
        }
        // B is the ideal relative density; every case uses it as Gidealgas.
        B = Sumxizi;
        // Molecular weight of the mixture
        for (int in = 0; in <= 20; in++) {
            sumximi = sumximi + Xi[in] * Mi[in];
        }
        // Ideal gross heating value
        HVV60ideal = 0;
        for (int in = 0; in <= 20; in++) {
            HVV60ideal = HVV60ideal + Xi[in] * HV1i[in];
        }
        // Ideal net heating value
        HVV60real = 0;
        for (int in = 0; in <= 20; in++) {
            HVV60real = HVV60real + Xi[in] * HV2i[in];
        }
        //--------------------------------------------------------------------
        // Base pressure in psia
        Ppsia = 14.696 * Pabsolute;
        // Compressibility of air
        Zair = 1 - Ppsia * km * km;

        double zvalue2;
        switch (textcompositiontype) {
            case "Dry Gas (without wet correction)":
                zvalue2 = 1 - Ppsia * k * k;
                Zgas = zvalue2;
                Gidealgas = B;
                //--------------------------------------f(h)
                Grealgas = B * Zair / zvalue2;
                //--------------------------------------(Vpress)
                Roidealgas = sumximi * (Ppsia / 5576.890571999999);
                Rorealgas = Roidealgas / zvalue2;
                //--------------------------------------(hv)
                Hvgrossideal = HVV60ideal * Pabsolute;
                Hvgrossreal = Hvgrossideal / zvalue2;
                hvnetideal = HVV60real * Pabsolute;
                hvnetreal = hvnetideal / zvalue2;
                astmtypeofcalc.setText("Calculation for Gas Analysis on Dry Basis ");
                break;
            case "Wet Gas (Composition includes Water)":
                zvalue2 = 1 - Ppsia * k * k;
                Zgas = zvalue2;
                //--------------------------------------f(h)
                Gidealgas = B;
                Grealgas = B * Zair / zvalue2;
                //--------------------------------------(Vpress)
                Roidealgas = sumximi * (Ppsia / 5576.890571999999);
                Rorealgas = Roidealgas / zvalue2;
                //----------dry-wet----------hv
                Hvgrossideal = (HVV60ideal - (HV1i[5] * water)) * Pabsolute;
                Hvgrossreal = Hvgrossideal / zvalue2;
                hvnetideal = (HVV60real - (water * HV2i[5])) * Pabsolute;
                hvnetreal = hvnetideal / zvalue2;
                astmtypeofcalc.setText("Calculation for Gas Analysis on Wet Basis ");
                break;
            case "Dry Gas (with wet correction)":
                // saturated water fraction
                xH2O = 0.0174;
                k = (k * 0.9826) + (kW * xH2O);
                zvalue2 = 1 - Ppsia * k * k;
                Zgas = zvalue2;
                //----------------------------------------f(h)
                B = (B * 0.9826) + (ZiW * xH2O);
                Gidealgas = B;
                Grealgas = B * Zair / zvalue2;
                //----------------------------------------Vpress
                Roidealgas = Ppsia / 5576.890571999999 * ((sumximi * 0.9826) + (Mi[5] * xH2O));
                Rorealgas = Roidealgas / zvalue2;
                //----------dry-wet----------hv
                Hvgrossideal = HVV60ideal * 0.9826 * Pabsolute;
                Hvgrossreal = Hvgrossideal / zvalue2;
                hvnetideal = HVV60real * Pabsolute * 0.9826;
                hvnetreal = hvnetideal / zvalue2;
                astmtypeofcalc.setText("Calculation for Gas Analysis on Dry Basis with Wet(saturated) Correction ");
                break;
            // An unknown composition type leaves Zgas, densities and heating values at the zero
            // set above, and the calculation-type label unchanged. Zair is still shown.
            default:
                break;
        }
        // Up to 11 decimals with half-up rounding, and trailing zeros dropped; for example,
        // 0.9995760 is shown as 0.999576.
        DecimalFormat format = new DecimalFormat("#.###########");
        format.setRoundingMode(RoundingMode.HALF_UP);
        astmzgas.getEditText().setText(format.format(Zgas));
        astmzair.getEditText().setText(format.format(Zair));
        // Results are held in Kg/kmol, lb/ft3 and Btu/ft3 and converted only here to the units
        // chosen for each field.
        astmmolecularweight.getEditText().setText(format.format(molarweight(sumximi, "Kg/kmol", textastmmolecularweightunit)));
        astmidealdensity.getEditText().setText(format.format(density(Roidealgas, "lb/ft3", textastmidealdensityunit)));
        astmidealrelatived.getEditText().setText(format.format(Gidealgas));
        astmidealgrosshv.getEditText().setText(format.format(energypervolume(Hvgrossideal, "Btu/ft3", textastmidealgrosshvunit)));
        astmidealnethv.getEditText().setText(format.format(energypervolume(hvnetideal, "Btu/ft3", textastmidealnethvunit)));
        astmrealdensity.getEditText().setText(format.format(density(Rorealgas, "lb/ft3", textastmrealdensityunit)));
        astmrealrelatived.getEditText().setText(format.format(Grealgas));
        astmrealgrosshv.getEditText().setText(format.format(energypervolume(Hvgrossreal, "Btu/ft3", textastmrealgrosshvunit)));
        astmrealnethv.getEditText().setText(format.format(energypervolume(hvnetreal, "Btu/ft3", textastmrealnethvunit)));
        // The flag is set only after every output field has been written, and before storecalcdata
        // runs.
        testcalculate = 1;
        storecalcdata();
    }
}
