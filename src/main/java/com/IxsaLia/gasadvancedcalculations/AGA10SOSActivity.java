/*
 * Turns a pressure, a temperature and 21 component amounts into speed of sound (in m/s and ft/s),
 * isentropic exponent, Z and molar mass. aga10calculatefunction validates every field, converts
 * the inputs to K and MPa absolute, and calls speedofsound. speedofsound first solves Z through
 * AGA8ZFactor, then calls derivatives and sums the ideal-gas heat capacities from CP0. derivatives
 * takes no composition of its own: it uses the mixture terms AGA8ZFactor kept, so it must run
 * after the Z solve for the same composition.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * AGA Report No. 10: speed of sound, isentropic exponent, Z and molar mass of a natural gas from the
 * AGA 8 detail characterization. The density comes from AGA8ZFactor's solver; the derivatives the
 * speed of sound needs come from the same 58 terms (AGA8ZFactor's tables and the mixture terms its
 * last solve kept), with the ideal-gas heat capacities below.
 */
public class AGA10SOSActivity extends AppCompatActivity {

    TextInputLayout aga8P, aga8T, aga10SOSresult, aga10SOSftresult, aga10Kresult, aga10Zresult, aga10Mmassresult;
    /**
     * One field per component, looked up in onCreate by the ids aga8C1 to aga8C21; index i must
     * match row i of CP0 and the position of x[i] in the AGA8ZFactor calls.
     */
    TextInputLayout[] aga8C = new TextInputLayout[21];
    Spinner aga8Punit, aga8Punittype, aga8Tunit;

    // Ideal-gas heat capacity of each component in the app's order (AGA 8 Part 1, 2017), each row
    // {a, b, t, c, u, d, v, e, w}: cp0/R = a + b (t/T / sinh(t/T))^2 + c (u/T / cosh(u/T))^2
    // + d (v/T / sinh(v/T))^2 + e (w/T / cosh(w/T))^2
    static final double[][] CP0 = {
            {4.00088, 0.76315, 820.659, 0.0046, 178.41, 8.74432, 1062.82, -4.46921, 1090.53},   // methane
            {3.50031, 0.13732, 662.738, -0.1466, 680.562, 0.90066, 1740.06, 0, 0},   // nitrogen
            {3.50002, 2.04452, 919.306, -1.06044, 865.07, 2.03366, 483.553, 0.01393, 341.109},   // carbon dioxide
            {4.00263, 4.33939, 559.314, 1.23722, 223.284, 13.1974, 1031.38, -6.01989, 1071.29},   // ethane
            {4.02939, 6.60569, 479.856, 3.197, 200.893, 19.1921, 955.312, -8.37267, 1027.29},   // propane
            {4.00392, 0.01059, 268.795, 0.98763, 1141.41, 3.06904, 2507.37, 0, 0},   // water
            {4, 3.11942, 1833.63, 1.00243, 847.181, 0, 0, 0, 0},   // hydrogen sulfide
            {2.47906, 0.95806, 228.734, 0.45444, 326.843, 1.56039, 1651.71, -1.3756, 1671.69},   // hydrogen
            {3.50055, 1.02865, 1550.45, 0.00493, 704.525, 0, 0, 0, 0},   // carbon monoxide
            {3.50146, 1.07558, 2235.71, 1.01334, 1116.69, 0, 0, 0, 0},   // oxygen
            {4.06714, 8.97575, 438.27, 5.25156, 198.018, 25.1423, 1905.02, 16.1388, 893.765},   // i-butane
            {4.33944, 9.44893, 468.27, 6.89406, 183.636, 24.4618, 1914.1, 14.7824, 903.185},   // n-butane
            {4, 11.7618, 292.503, 20.1101, 910.237, 33.1688, 1919.37, 0, 0},   // i-pentane
            {4, 8.95043, 178.67, 21.836, 840.538, 33.4032, 1774.25, 0, 0},   // n-pentane
            {4, 11.6977, 182.326, 26.8142, 859.207, 38.6164, 1826.59, 0, 0},   // n-hexane
            {4, 13.7266, 169.789, 30.4707, 836.195, 43.5561, 1760.46, 0, 0},   // n-heptane
            {4, 15.6865, 158.922, 33.8029, 815.064, 48.1731, 1693.07, 0, 0},   // n-octane
            {4, 18.0241, 156.854, 38.1235, 814.882, 53.3415, 1693.79, 0, 0},   // n-nonane
            {4, 21.0069, 164.947, 43.4931, 836.264, 58.3657, 1750.24, 0, 0},   // n-decane
            {2.5, 0, 0, 0, 0, 0, 0, 0, 0},   // helium
            {2.5, 0, 0, 0, 0, 0, 0, 0, 0},   // argon
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_aga10_sos);
        aga8P = findViewById(R.id.aga8P);
        aga8T = findViewById(R.id.aga8T);
        aga8Punit = findViewById(R.id.aga8Punit);
        aga8Punittype = findViewById(R.id.aga8Punittype);
        aga8Tunit = findViewById(R.id.aga8Tunit);
        for (int i = 0; i < 21; i++) {
            aga8C[i] = findViewById(getResources().getIdentifier("aga8C" + (i + 1), "id", getPackageName()));
        }
        aga10SOSresult = findViewById(R.id.aga10SOSresult);
        aga10SOSftresult = findViewById(R.id.aga10SOSftresult);
        aga10Kresult = findViewById(R.id.aga10Kresult);
        aga10Zresult = findViewById(R.id.aga10Zresult);
        aga10Mmassresult = findViewById(R.id.aga10Mmassresult);
        findViewById(R.id.aga10back).setOnClickListener(v -> onBackPressed());
    }

    // The checks of AGA8ZFactor's validators: empty or outside min..max shows the error
    private boolean valid(TextInputLayout field, double min, double max, String error) {
        String a = field.getEditText().getText().toString();
        boolean ok = NumberText.isnumber(a) && Double.parseDouble(a) >= min && Double.parseDouble(a) <= max;
        field.setError(ok ? null : error);
        return ok;
    }

    public void aga10calculatefunction(View view) {
        // The single & instead of && makes every field get checked and marked even after an
        // earlier one fails; pressure must be at least 0, temperature may be any number, and each
        // component must be 0 to 100.
        boolean ok = valid(aga8P, 0, Double.MAX_VALUE, "P!") & valid(aga8T, -Double.MAX_VALUE, Double.MAX_VALUE, "!");
        for (TextInputLayout c : aga8C) {
            ok = valid(c, 0, 100, "!") & ok;
        }
        if (!ok) {
            return;
        }
        double[] x = new double[21];
        for (int i = 0; i < 21; i++) {
            x[i] = Double.parseDouble(aga8C[i].getEditText().getText().toString());
        }
        // Both inputs go into the units speedofsound expects, kelvin and MPa absolute, from the
        // units and pressure type chosen in the spinners.
        double T = AGA8ZFactor.temperature(Double.parseDouble(aga8T.getEditText().getText().toString()), aga8Tunit.getSelectedItem().toString(), "K");
        double P = AGA8ZFactor.pressure(Double.parseDouble(aga8P.getEditText().getText().toString()),
                aga8Punit.getSelectedItem().toString(), aga8Punittype.getSelectedItem().toString(), "MPa", "absolute");
        double[] r = speedofsound(P, T, x);
        DecimalFormat df = new DecimalFormat("#.########");
        df.setRoundingMode(RoundingMode.HALF_UP);
        aga10SOSresult.getEditText().setText(df.format(r[0]));
        // m/s divided by 0.3048 m/ft gives ft/s, e.g. 400 m/s shows as 1312.33595801.
        aga10SOSftresult.getEditText().setText(df.format(r[0] / 0.3048));
        aga10Kresult.getEditText().setText(df.format(r[1]));
        aga10Zresult.getEditText().setText(df.format(r[2]));
        aga10Mmassresult.getEditText().setText(df.format(r[3]));
    }

    /** {speed of sound m/s, isentropic exponent, Z, molar mass kg/kmol} at P in MPa absolute and T in K. */
    static double[] speedofsound(double P, double T, double[] x) {
        // R is in MPa·m3/(kmol·K), so D = P / (R T Z) comes out in kmol/m3; e.g. 1 MPa, 300 K and
        // Z = 1 give about 0.4009 kmol/m3.
        final double R = 0.00831451;
        double Z = AGA8ZFactor.aga8zmethod(P, T, x[0], x[1], x[2], x[3], x[4], x[5], x[6], x[7], x[8], x[9], x[10],
                x[11], x[12], x[13], x[14], x[15], x[16], x[17], x[18], x[19], x[20]);
        // The value returned here is used as the molar mass M in kg/kmol, both under the square
        // root of the speed of sound and as the fourth result.
        double M = AGA8ZFactor.aga8dmethod(1, x[0], x[1], x[2], x[3], x[4], x[5], x[6], x[7], x[8], x[9], x[10],
                x[11], x[12], x[13], x[14], x[15], x[16], x[17], x[18], x[19], x[20]);
        double D = P / (R * T * Z);
        double[] d = derivatives(D, T);
        // Each amount is divided by the total, so percent or fractions give the same cp0; e.g. 90
        // and 10 weigh 0.9 and 0.1.
        double sum = 0, cp0 = 0;
        for (double xi : x) {
            sum += xi;
        }
        for (int i = 0; i < 21; i++) {
            double cpi = CP0[i][0];
            // j runs 1, 3, 5, 7 over the pairs (b, t), (c, u), (d, v), (e, w); j % 4 == 1 picks
            // sinh for the first and third pair and cosh for the second and fourth, as the formula
            // above requires.
            for (int j = 1; j < 9; j += 2) {
                // A zero temperature constant marks an unused pair and is skipped, which also
                // keeps 0/0 out of the sum; helium and argon thus keep cp0/R = 2.5.
                if (CP0[i][j + 1] > 0) {
                    double y = CP0[i][j + 1] / T;
                    double h = j % 4 == 1 ? Math.sinh(y) : Math.cosh(y);
                    cpi += CP0[i][j] * (y / h) * (y / h);
                }
            }
            cp0 += x[i] / sum * cpi;
        }
        // All heat capacities here are divided by R: the ideal cv0/R is cp0/R - 1, and d[3] adds
        // the residual part.
        double cv = cp0 - 1 + d[3];
        // From P = D R T Z, dP/dD at constant T is R T (Z + D dZ/dD) and dP/dT at constant D is D
        // R (Z + T dZ/dT), taken from d[0], d[1] and d[2].
        double dPdD = R * T * (d[0] + d[1]);
        double dPdT = D * R * (d[0] + d[2]);
        // cp - cv = T (dP/dT)^2 / (D^2 dP/dD), divided here by R to stay dimensionless like cv.
        double cp = cv + T * dPdT * dPdT / (D * D * dPdD * R);
        // dP/dD is in MPa·m3/kmol, so 1e6 turns it into J/kmol, and dividing by M in kg/kmol
        // leaves m2/s2 under the root; the isentropic exponent (cp/cv)(D/P) dP/dD reduces to cp/cv
        // for an ideal gas, where D dP/dD = P.
        return new double[]{Math.sqrt(1e6 * cp / cv * dPdD / M), cp / cv * dPdD * D / P, Z, M};
    }

    /**
     * {Z, D (dZ/dD) at constant T, T (dZ/dT) at constant D, residual cv/R} at molar density D
     * (kmol/m3) and T (K), for the composition of AGA8ZFactor's last solve. Each term of Z - 1 and
     * of the residual Helmholtz energy a/RT goes with T^-u, so T d/dT gives -u and
     * -(2T d/dT + T^2 d2/dT2) gives -u(u - 1).
     */
    static double[] derivatives(double D, double T) {
        // Z starts at 1 and the other three sums at 0; each of the 58 terms is added in the loop.
        double[] r = {1, 0, 0, 0};
        double rr = AGA8ZFactor.aga10K3 * D;
        for (int n = 0; n < 58; n++) {
            double u = AGA8ZFactor.temperatureExponent[n];
            double f = Math.pow(T, -u);
            // term n of a/RT, of Z - 1 and of D dZ/dD
            double a = 0, z = 0, zd = 0;
            // Terms 0 to 17 are linear in D, so each equals its own D d/dD and the same value
            // serves as a, z and zd.
            if (n < 18) {
                a = z = zd = AGA8ZFactor.aga10v[n] * f * D;
            }
            // Terms 12 and up carry g = c rr^b exp(-ck) with ck = mN rr^k; D d/dD of g is (b - k
            // ck) g, and applying D d/dD again gives the zd factor. Terms 12 to 17 also take off c
            // rr, whose D d/dD is itself, so s leaves all three; z thus stays D da/dD and zd stays
            // D dz/dD.
            if (n >= 12) {
                double c = AGA8ZFactor.aga10dx[n] * f;
                int b = AGA8ZFactor.krK[n], k = AGA8ZFactor.dAdder[n];
                double ck = AGA8ZFactor.mN[n] * Math.pow(rr, k);
                double g = c * Math.pow(rr, b) * Math.exp(-ck);
                double s = n < 18 ? c * rr : 0;
                a += g - s;
                z += (b - k * ck) * g - s;
                zd += ((b - k * ck) * (b - k * ck) - k * k * ck) * g - s;
            }
            r[0] += z;
            r[1] += zd;
            // r[2] is built from z, the term of Z - 1, not from a; a term with u = 0 adds nothing
            // to r[2] or r[3], and one with u = 1 adds only to r[2].
            r[2] -= u * z;
            r[3] -= u * (u - 1) * a;
        }
        return r;
    }
}
