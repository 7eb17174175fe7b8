package com.IxsaLia.gasadvancedcalculations;

import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that also serves as the item-selected listener for the views it implements. aga8zmethod
 * reads no instance state, only its arguments and its own local tables, so the same arguments
 * always give the same result.
 */
public class AGA8ZFactor extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener,
        RecyclerViewAdapter.selecteditem {

    // Computes the compressibility factor for the given pressure, temperature and 21-component
    // gas composition (the composition is normalised before use).
    private double aga8zmethod(final double pressure,
                               final double temperature,
                               final double inputZC1,
                               final double inputZC2,
                               final double inputZC3,
                               final double inputZC4,
                               final double inputZC5,
                               final double inputZC6,
                               final double inputZC7,
                               final double inputZC8,
                               final double inputZC9,
                               final double inputZC10,
                               final double inputZC11,
                               final double inputZC12,
                               final double inputZC13,
                               final double inputZC14,
                               final double inputZC15,
                               final double inputZC16,
                               final double inputZC17,
                               final double inputZC18,
                               final double inputZC19,
                               final double inputZC20,
                               final double inputZC21) {

        // Per-term table of 58 coefficients. This array and krK, mN, dAdder, tAdder, lAdder,
        // oAdder, pAdder, qAdder and temperatureExponent are all indexed by the same term number
        // n. Each must keep exactly 58 entries in matching order, since the loops below hard-code
        // the bounds 12, 18 and 58. Terms 0 to 17 feed the second virial sum through v, and terms
        // 12 to 57 feed dx, so 12 to 17 are used by both.
        final double[] krNAdder = new double[]{0.1538326, 1.341953, -2.998583, -0.04831228, 0.3757965,
                -1.589575, -0.05358847, 0.88659463, -0.71023704, -1.471722, 1.32185035, -0.78665925,
                2.29129E-09, 0.1576724, -0.4363864, -0.04408159, -0.003433888, 0.03205905,
                0.02487355, 0.07332279, -0.001600573, 0.6424706, -0.4162601, -0.06689957,
                0.2791795, -0.6966051, -0.002860589, -0.008098836, 3.150547, 0.007224479,
                -0.7057529, 0.5349792, -0.07931491, -1.418465, -5.99905E-17, 0.1058402,
                0.03431729, -0.007022847, 0.02495587, 0.04296818, 0.7465453,
                -0.2919613, 7.294616, -9.936757, -0.005399808, -0.2432567, 0.04987016,
                0.003733797, 1.874951, 0.002168144, -0.6587164, 0.000205518, 0.009776195,
                -0.02048708, 0.01557322, 0.006862415, -0.001226752, 0.002850908};
        // krK[n] is the integer power of reduced density in term n of the Z sum. It is 1 for every
        // term below 18, which the subtraction in each Z evaluation depends on.
        final int[] krK = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 6, 6, 7, 7, 8, 8, 8, 9, 9};
        // mN is a 0/1 switch. Where it is 0, the exponential becomes exp(0) = 1 and its prefactor
        // becomes plain krK[n]. Where it is 1, both carry reduced density to the power dAdder[n].
        final int[] mN = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 0, 1, 0, 1, 1, 1, 1, 1, 1};
        // dAdder only matters where mN is 1; every term with mN equal to 0 has dAdder 0.
        final int[] dAdder = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 2, 2, 2, 4, 4, 0, 0, 2, 2, 2, 4, 4, 4, 4, 0, 1, 1, 2, 2, 3, 3, 4, 4, 4, 0, 0, 2, 2, 2, 4, 4, 0, 2, 2, 4, 4, 0, 2, 0, 2, 1, 2, 2, 2, 2};
        // tAdder, lAdder, oAdder, pAdder and qAdder must stay 0 or 1. They are used as pow(value +
        // 1 - f, f), so f = 0 gives pow(anything, 0) = 1 and f = 1 gives the value itself. Any
        // other number reduces to neither; f = 2, for example, gives (value - 1) squared.
        final int[] tAdder = new int[]{0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 1, 0, 0};
        final int[] lAdder = new int[]{0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1};
        final int[] oAdder = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // pAdder is non-zero only at terms 7 and 8, and qAdder only at 9 to 11, all below 12. That
        // is why the dx loop applies only the t, l and o factors. A p or q flag set from term 12
        // up would have no effect there.
        final int[] pAdder = new int[]{0, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        final int[] qAdder = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // temperatureExponent[n] is used three ways: as the power of the pair energy eij in v, as
        // the power of mixtureEnergy in dx, and as the power of temperature divided out of both.
        // Several values are fractional or negative. A negative temperature therefore gives NaN
        // from Math.pow, and zero makes some divisors zero.
        final double[] temperatureExponent = new double[]{0.0, 0.5, 1.0, 3.5, -0.5, 4.5, 0.5, 7.5, 9.5, 6.0, 12.0, 12.5, -6.0, 2.0, 3.0, 2.0, 2.0, 11.0,
                -0.5, 0.5, 0.0, 4.0, 6.0, 21.0, 23.0, 22.0, -1.0, -0.5, 7.0, -1.0, 6.0, 4.0, 1.0, 9.0, -13.0, 21.0, 8.0,
                -0.5, 0.0, 2.0, 7.0, 9.0, 22.0, 23.0, 1.0, 9.0, 3.0, 8.0, 23.0, 1.5, 5.0, -0.5, 4.0, 7.0, 3.0, 0.0, 1.0,
                0.0};
        // energy, size, orientation, quadrupole, highTemperature, Q_fi and Ef_i each hold 21
        // per-component values. Index i belongs to argument inputZC(i+1), so the argument order
        // and the table order must match.
        final double[] energy = new double[]{151.3183, 99.73778, 241.9606, 244.1667, 298.1183, 514.0156, 296.355, 26.95794, 105.5348,
                122.7667, 324.0689, 337.6389, 365.5999, 370.6823, 402.636293, 427.72263, 450.325022, 470.840891,
                489.558373, 2.610111, 119.6299};
        final double[] size = new double[]{0.4619255, 0.4479153, 0.4557489, 0.5279209, 0.583749, 0.3825868, 0.4618263, 0.3514916,
                0.4533894, 0.4186954, 0.6406937, 0.6341423, 0.6738577, 0.6798307, 0.7175118, 0.7525189, 0.784955,
                0.8152731, 0.8437826, 0.3589888, 0.4216551};
        final double[] orientation = new double[]{0.0, 0.027815, 0.189065, 0.0793, 0.141239, 0.3325, 0.0885, 0.034369, 0.038953, 0.021, 0.256692,
                0.281835, 0.332267, 0.366911, 0.289731, 0.337542, 0.383381, 0.427354, 0.469659, 0.0, 0.0};
        // In v a term with lAdder set uses the product of the two components' quadrupole values.
        // With only indices 2, 5 and 6 non-zero, pairs outside those three add nothing to such a
        // term.
        final double[] quadrupole = new double[]{0.0, 0.0, 0.69, 0.0, 0.0, 1.06775, 0.633276, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                0.0, 0.0, 0.0, 0.0};
        // highTemperature is non-zero only at index 7. In v, the one oAdder term among the first
        // 18 (term 12) therefore gets a contribution only from that component paired with itself.
        // In dx it enters through highTemperatureSum.
        final double[] highTemperature = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                0.0, 0.0};
        // Q_fi is non-zero only at indices 5 and 6. Terms 7 and 8, the pAdder ones, therefore
        // collect contributions only from pairs drawn from those two components.
        final double[] Q_fi = new double[]{0, 0, 0, 0, 0, 1.5822, 0.39, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // Ef_i is non-zero only at index 5. Terms 9 to 11, the qAdder ones, therefore get a
        // contribution only from that component paired with itself.
        final double[] Ef_i = new double[]{0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        // If1 to If4 are 21 by 21 pair tables, always looked up with the smaller component index
        // as the row. If1 and If4 are read for column >= row; If2 and If3 only for column > row.
        // Entries below the diagonal are all 1 and are never read, so editing one there changes
        // nothing. The diagonal entries that are read are all 1.
        final double[][] If1 = new double[21][];
        final double[] If1_0 = new double[21];
        If1[0] = If1_0;
        // A value of 1 leaves the pair at the plain combining rule, adding no binary correction.
        If1_0[0] = 1;
        If1_0[1] = 0.97164;
        If1_0[2] = 0.960644;
        If1_0[3] = 1;
        If1_0[4] = 0.994635;
        If1_0[5] = 0.708218;
        If1_0[6] = 0.931484;
        If1_0[7] = 1.17052;
        If1_0[8] = 0.990126;
        If1_0[9] = 1;
        If1_0[10] = 1.01953;
        If1_0[11] = 0.989844;
        If1_0[12] = 1.00235;
        If1_0[13] = 0.999268;
        If1_0[14] = 1.107274;
        If1_0[15] = 0.88088;
        If1_0[16] = 0.880973;
        If1_0[17] = 0.881067;
        If1_0[18] = 0.881161;
        If1_0[19] = 1;
        If1_0[20] = 1;
        final double[] If1_1 = new double[21];
        If1[1] = If1_1;
        If1_1[0] = 1;
        If1_1[1] = 1;
        If1_1[2] = 1.02274;
        If1_1[3] = 0.97012;
        If1_1[4] = 0.945939;
        If1_1[5] = 0.746954;
        If1_1[6] = 0.902271;
        If1_1[7] = 1.08632;
        If1_1[8] = 1.00571;
        If1_1[9] = 1.021;
        If1_1[10] = 0.946914;
        If1_1[11] = 0.973384;
        If1_1[12] = 0.95934;
        If1_1[13] = 0.94552;
        If1_1[14] = 1;
        If1_1[15] = 1;
        If1_1[16] = 1;
        If1_1[17] = 1;
        If1_1[18] = 1;
        If1_1[19] = 1;
        If1_1[20] = 1;
        final double[] If1_2 = new double[21];
        If1[2] = If1_2;
        If1_2[0] = 1;
        If1_2[1] = 1;
        If1_2[2] = 1;
        If1_2[3] = 0.925053;
        If1_2[4] = 0.960237;
        If1_2[5] = 0.849408;
        If1_2[6] = 0.955052;
        If1_2[7] = 1.28179;
        If1_2[8] = 1.5;
        If1_2[9] = 1;
        If1_2[10] = 0.906849;
        If1_2[11] = 0.897362;
        If1_2[12] = 0.726255;
        If1_2[13] = 0.859764;
        If1_2[14] = 0.855134;
        If1_2[15] = 0.831229;
        If1_2[16] = 0.80831;
        If1_2[17] = 0.786323;
        If1_2[18] = 0.765171;
        If1_2[19] = 1;
        If1_2[20] = 1;
        final double[] If1_3 = new double[21];
        If1[3] = If1_3;
        If1_3[0] = 1;
        If1_3[1] = 1;
        If1_3[2] = 1;
        If1_3[3] = 1;
        If1_3[4] = 1.02256;
        If1_3[5] = 0.693168;
        If1_3[6] = 0.946871;
        If1_3[7] = 1.16446;
        If1_3[8] = 1;
        If1_3[9] = 1;
        If1_3[10] = 1;
        If1_3[11] = 1.01306;
        If1_3[12] = 1;
        If1_3[13] = 1.00532;
        If1_3[14] = 1;
        If1_3[15] = 1;
        If1_3[16] = 1;
        If1_3[17] = 1;
        If1_3[18] = 1;
        If1_3[19] = 1;
        If1_3[20] = 1;
        final double[] If1_4 = new double[21];
        If1[4] = If1_4;
        If1_4[0] = 1;
        If1_4[1] = 1;
        If1_4[2] = 1;
        If1_4[3] = 1;
        If1_4[4] = 1;
        If1_4[5] = 1;
        If1_4[6] = 1;
        If1_4[7] = 1.034787;
        If1_4[8] = 1;
        If1_4[9] = 1;
        If1_4[10] = 1;
        If1_4[11] = 1.0049;
        If1_4[12] = 1;
        If1_4[13] = 1;
        If1_4[14] = 1;
        If1_4[15] = 1;
        If1_4[16] = 1;
        If1_4[17] = 1;
        If1_4[18] = 1;
        If1_4[19] = 1;
        If1_4[20] = 1;
        final double[] If1_5 = new double[21];
        If1[5] = If1_5;
        If1_5[0] = 1;
        If1_5[1] = 1;
        If1_5[2] = 1;
        If1_5[3] = 1;
        If1_5[4] = 1;
        If1_5[5] = 1;
        If1_5[6] = 1;
        If1_5[7] = 1;
        If1_5[8] = 1;
        If1_5[9] = 1;
        If1_5[10] = 1;
        If1_5[11] = 1;
        If1_5[12] = 1;
        If1_5[13] = 1;
        If1_5[14] = 1;
        If1_5[15] = 1;
        If1_5[16] = 1;
        If1_5[17] = 1;
        If1_5[18] = 1;
        If1_5[19] = 1;
        If1_5[20] = 1;
        final double[] If1_6 = new double[21];
        If1[6] = If1_6;
        If1_6[0] = 1;
        If1_6[1] = 1;
        If1_6[2] = 1;
        If1_6[3] = 1;
        If1_6[4] = 1;
        If1_6[5] = 1;
        If1_6[6] = 1;
        If1_6[7] = 1;
        If1_6[8] = 1;
        If1_6[9] = 1;
        If1_6[10] = 1;
        If1_6[11] = 1;
        If1_6[12] = 1;
        If1_6[13] = 1;
        If1_6[14] = 1.008692;
        If1_6[15] = 1.010126;
        If1_6[16] = 1.011501;
        If1_6[17] = 1.012821;
        If1_6[18] = 1.014089;
        If1_6[19] = 1;
        If1_6[20] = 1;
        final double[] If1_7 = new double[21];
        If1[7] = If1_7;
        If1_7[0] = 1;
        If1_7[1] = 1;
        If1_7[2] = 1;
        If1_7[3] = 1;
        If1_7[4] = 1;
        If1_7[5] = 1;
        If1_7[6] = 1;
        If1_7[7] = 1;
        If1_7[8] = 1.1;
        If1_7[9] = 1;
        If1_7[10] = 1.3;
        If1_7[11] = 1.3;
        If1_7[12] = 1;
        If1_7[13] = 1;
        If1_7[14] = 1;
        If1_7[15] = 1;
        If1_7[16] = 1;
        If1_7[17] = 1;
        If1_7[18] = 1;
        If1_7[19] = 1;
        If1_7[20] = 1;
        final double[] If1_8 = new double[21];
        If1[8] = If1_8;
        If1_8[0] = 1;
        If1_8[1] = 1;
        If1_8[2] = 1;
        If1_8[3] = 1;
        If1_8[4] = 1;
        If1_8[5] = 1;
        If1_8[6] = 1;
        If1_8[7] = 1;
        If1_8[8] = 1;
        If1_8[9] = 1;
        If1_8[10] = 1;
        If1_8[11] = 1;
        If1_8[12] = 1;
        If1_8[13] = 1;
        If1_8[14] = 1;
        If1_8[15] = 1;
        If1_8[16] = 1;
        If1_8[17] = 1;
        If1_8[18] = 1;
        If1_8[19] = 1;
        If1_8[20] = 1;
        final double[] If1_9 = new double[21];
        If1[9] = If1_9;
        If1_9[0] = 1;
        If1_9[1] = 1;
        If1_9[2] = 1;
        If1_9[3] = 1;
        If1_9[4] = 1;
        If1_9[5] = 1;
        If1_9[6] = 1;
        If1_9[7] = 1;
        If1_9[8] = 1;
        If1_9[9] = 1;
        If1_9[10] = 1;
        If1_9[11] = 1;
        If1_9[12] = 1;
        If1_9[13] = 1;
        If1_9[14] = 1;
        If1_9[15] = 1;
        If1_9[16] = 1;
        If1_9[17] = 1;
        If1_9[18] = 1;
        If1_9[19] = 1;
        If1_9[20] = 1;
        final double[] If1_10 = new double[21];
        If1[10] = If1_10;
        If1_10[0] = 1;
        If1_10[1] = 1;
        If1_10[2] = 1;
        If1_10[3] = 1;
        If1_10[4] = 1;
        If1_10[5] = 1;
        If1_10[6] = 1;
        If1_10[7] = 1;
        If1_10[8] = 1;
        If1_10[9] = 1;
        If1_10[10] = 1;
        If1_10[11] = 1;
        If1_10[12] = 1;
        If1_10[13] = 1;
        If1_10[14] = 1;
        If1_10[15] = 1;
        If1_10[16] = 1;
        If1_10[17] = 1;
        If1_10[18] = 1;
        If1_10[19] = 1;
        If1_10[20] = 1;
        final double[] If1_11 = new double[21];
        If1[11] = If1_11;
        If1_11[0] = 1;
        If1_11[1] = 1;
        If1_11[2] = 1;
        If1_11[3] = 1;
        If1_11[4] = 1;
        If1_11[5] = 1;
        If1_11[6] = 1;
        If1_11[7] = 1;
        If1_11[8] = 1;
        If1_11[9] = 1;
        If1_11[10] = 1;
        If1_11[11] = 1;
        If1_11[12] = 1;
        If1_11[13] = 1;
        If1_11[14] = 1;
        If1_11[15] = 1;
        If1_11[16] = 1;
        If1_11[17] = 1;
        If1_11[18] = 1;
        If1_11[19] = 1;
        If1_11[20] = 1;
        final double[] If1_12 = new double[21];
        If1[12] = If1_12;
        If1_12[0] = 1;
        If1_12[1] = 1;
        If1_12[2] = 1;
        If1_12[3] = 1;
        If1_12[4] = 1;
        If1_12[5] = 1;
        If1_12[6] = 1;
        If1_12[7] = 1;
        If1_12[8] = 1;
        If1_12[9] = 1;
        If1_12[10] = 1;
        If1_12[11] = 1;
        If1_12[12] = 1;
        If1_12[13] = 1;
        If1_12[14] = 1;
        If1_12[15] = 1;
        If1_12[16] = 1;
        If1_12[17] = 1;
        If1_12[18] = 1;
        If1_12[19] = 1;
        If1_12[20] = 1;
        final double[] If1_13 = new double[21];
        If1[13] = If1_13;
        If1_13[0] = 1;
        If1_13[1] = 1;
        If1_13[2] = 1;
        If1_13[3] = 1;
        If1_13[4] = 1;
        If1_13[5] = 1;
        If1_13[6] = 1;
        If1_13[7] = 1;
        If1_13[8] = 1;
        If1_13[9] = 1;
        If1_13[10] = 1;
        If1_13[11] = 1;
        If1_13[12] = 1;
        If1_13[13] = 1;
        If1_13[14] = 1;
        If1_13[15] = 1;
        If1_13[16] = 1;
        If1_13[17] = 1;
        If1_13[18] = 1;
        If1_13[19] = 1;
        If1_13[20] = 1;
        final double[] If1_14 = new double[21];
        If1[14] = If1_14;
        If1_14[0] = 1;
        If1_14[1] = 1;
        If1_14[2] = 1;
        If1_14[3] = 1;
        If1_14[4] = 1;
        If1_14[5] = 1;
        If1_14[6] = 1;
        If1_14[7] = 1;
        If1_14[8] = 1;
        If1_14[9] = 1;
        If1_14[10] = 1;
        If1_14[11] = 1;
        If1_14[12] = 1;
        If1_14[13] = 1;
        If1_14[14] = 1;
        If1_14[15] = 1;
        If1_14[16] = 1;
        If1_14[17] = 1;
        If1_14[18] = 1;
        If1_14[19] = 1;
        If1_14[20] = 1;
        final double[] If1_15 = new double[21];
        If1[15] = If1_15;
        If1_15[0] = 1;
        If1_15[1] = 1;
        If1_15[2] = 1;
        If1_15[3] = 1;
        If1_15[4] = 1;
        If1_15[5] = 1;
        If1_15[6] = 1;
        If1_15[7] = 1;
        If1_15[8] = 1;
        If1_15[9] = 1;
        If1_15[10] = 1;
        If1_15[11] = 1;
        If1_15[12] = 1;
        If1_15[13] = 1;
        If1_15[14] = 1;
        If1_15[15] = 1;
        If1_15[16] = 1;
        If1_15[17] = 1;
        If1_15[18] = 1;
        If1_15[19] = 1;
        If1_15[20] = 1;
        final double[] If1_16 = new double[21];
        If1[16] = If1_16;
        If1_16[0] = 1;
        If1_16[1] = 1;
        If1_16[2] = 1;
        If1_16[3] = 1;
        If1_16[4] = 1;
        If1_16[5] = 1;
        If1_16[6] = 1;
        If1_16[7] = 1;
        If1_16[8] = 1;
        If1_16[9] = 1;
        If1_16[10] = 1;
        If1_16[11] = 1;
        If1_16[12] = 1;
        If1_16[13] = 1;
        If1_16[14] = 1;
        If1_16[15] = 1;
        If1_16[16] = 1;
        If1_16[17] = 1;
        If1_16[18] = 1;
        If1_16[19] = 1;
        If1_16[20] = 1;
        final double[] If1_17 = new double[21];
        If1[17] = If1_17;
        If1_17[0] = 1;
        If1_17[1] = 1;
        If1_17[2] = 1;
        If1_17[3] = 1;
        If1_17[4] = 1;
        If1_17[5] = 1;
        If1_17[6] = 1;
        If1_17[7] = 1;
        If1_17[8] = 1;
        If1_17[9] = 1;
        If1_17[10] = 1;
        If1_17[11] = 1;
        If1_17[12] = 1;
        If1_17[13] = 1;
        If1_17[14] = 1;
        If1_17[15] = 1;
        If1_17[16] = 1;
        If1_17[17] = 1;
        If1_17[18] = 1;
        If1_17[19] = 1;
        If1_17[20] = 1;
        final double[] If1_18 = new double[21];
        If1[18] = If1_18;
        If1_18[0] = 1;
        If1_18[1] = 1;
        If1_18[2] = 1;
        If1_18[3] = 1;
        If1_18[4] = 1;
        If1_18[5] = 1;
        If1_18[6] = 1;
        If1_18[7] = 1;
        If1_18[8] = 1;
        If1_18[9] = 1;
        If1_18[10] = 1;
        If1_18[11] = 1;
        If1_18[12] = 1;
        If1_18[13] = 1;
        If1_18[14] = 1;
        If1_18[15] = 1;
        If1_18[16] = 1;
        If1_18[17] = 1;
        If1_18[18] = 1;
        If1_18[19] = 1;
        If1_18[20] = 1;
        final double[] If1_19 = new double[21];
        If1[19] = If1_19;
        If1_19[0] = 1;
        If1_19[1] = 1;
        If1_19[2] = 1;
        If1_19[3] = 1;
        If1_19[4] = 1;
        If1_19[5] = 1;
        If1_19[6] = 1;
        If1_19[7] = 1;
        If1_19[8] = 1;
        If1_19[9] = 1;
        If1_19[10] = 1;
        If1_19[11] = 1;
        If1_19[12] = 1;
        If1_19[13] = 1;
        If1_19[14] = 1;
        If1_19[15] = 1;
        If1_19[16] = 1;
        If1_19[17] = 1;
        If1_19[18] = 1;
        If1_19[19] = 1;
        If1_19[20] = 1;
        final double[] If1_20 = new double[21];
        If1[20] = If1_20;
        If1_20[0] = 1;
        If1_20[1] = 1;
        If1_20[2] = 1;
        If1_20[3] = 1;
        If1_20[4] = 1;
        If1_20[5] = 1;
        If1_20[6] = 1;
        If1_20[7] = 1;
        If1_20[8] = 1;
        If1_20[9] = 1;
        If1_20[10] = 1;
        If1_20[11] = 1;
        If1_20[12] = 1;
        If1_20[13] = 1;
        If1_20[14] = 1;
        If1_20[15] = 1;
        If1_20[16] = 1;
        If1_20[17] = 1;
        If1_20[18] = 1;
        If1_20[19] = 1;
        If1_20[20] = 1;

        // If2 enters the energy correction as If2^5 - 1, so an entry of 1 adds nothing. Example:
        // If2[0][1] = 0.886106 gives about -0.454.
        final double[][] If2 = new double[21][];
        final double[] If2_0 = new double[21];
        If2[0] = If2_0;
        If2_0[0] = 1;
        If2_0[1] = 0.886106;
        If2_0[2] = 0.963827;
        If2_0[3] = 1;
        If2_0[4] = 0.990877;
        If2_0[5] = 1;
        If2_0[6] = 0.736833;
        If2_0[7] = 1.15639;
        If2_0[8] = 1;
        If2_0[9] = 1;
        If2_0[10] = 1;
        If2_0[11] = 0.992291;
        If2_0[12] = 1;
        If2_0[13] = 1.00367;
        If2_0[14] = 1.302576;
        If2_0[15] = 1.191904;
        If2_0[16] = 1.205769;
        If2_0[17] = 1.219634;
        If2_0[18] = 1.233498;
        If2_0[19] = 1;
        If2_0[20] = 1;
        final double[] If2_1 = new double[21];
        If2[1] = If2_1;
        If2_1[0] = 1;
        If2_1[1] = 1;
        If2_1[2] = 0.835058;
        If2_1[3] = 0.816431;
        If2_1[4] = 0.915502;
        If2_1[5] = 1;
        If2_1[6] = 0.993476;
        If2_1[7] = 0.408838;
        If2_1[8] = 1;
        If2_1[9] = 1;
        If2_1[10] = 1;
        If2_1[11] = 0.993556;
        If2_1[12] = 1;
        If2_1[13] = 1;
        If2_1[14] = 1;
        If2_1[15] = 1;
        If2_1[16] = 1;
        If2_1[17] = 1;
        If2_1[18] = 1;
        If2_1[19] = 1;
        If2_1[20] = 1;
        final double[] If2_2 = new double[21];
        If2[2] = If2_2;
        If2_2[0] = 1;
        If2_2[1] = 1;
        If2_2[2] = 1;
        If2_2[3] = 0.96987;
        If2_2[4] = 1;
        If2_2[5] = 1;
        If2_2[6] = 1.04529;
        If2_2[7] = 1;
        If2_2[8] = 0.9;
        If2_2[9] = 1;
        If2_2[10] = 1;
        If2_2[11] = 1;
        If2_2[12] = 1;
        If2_2[13] = 1;
        If2_2[14] = 1.066638;
        If2_2[15] = 1.077634;
        If2_2[16] = 1.088178;
        If2_2[17] = 1.098291;
        If2_2[18] = 1.108021;
        If2_2[19] = 1;
        If2_2[20] = 1;
        final double[] If2_3 = new double[21];
        If2[3] = If2_3;
        If2_3[0] = 1;
        If2_3[1] = 1;
        If2_3[2] = 1;
        If2_3[3] = 1;
        If2_3[4] = 1.065173;
        If2_3[5] = 1;
        If2_3[6] = 0.971926;
        If2_3[7] = 1.61666;
        If2_3[8] = 1;
        If2_3[9] = 1;
        If2_3[10] = 1.25;
        If2_3[11] = 1.25;
        If2_3[12] = 1.25;
        If2_3[13] = 1.25;
        If2_3[14] = 1;
        If2_3[15] = 1;
        If2_3[16] = 1;
        If2_3[17] = 1;
        If2_3[18] = 1;
        If2_3[19] = 1;
        If2_3[20] = 1;
        final double[] If2_4 = new double[21];
        If2[4] = If2_4;
        If2_4[0] = 1;
        If2_4[1] = 1;
        If2_4[2] = 1;
        If2_4[3] = 1;
        If2_4[4] = 1;
        If2_4[5] = 1;
        If2_4[6] = 1;
        If2_4[7] = 1;
        If2_4[8] = 1;
        If2_4[9] = 1;
        If2_4[10] = 1;
        If2_4[11] = 1;
        If2_4[12] = 1;
        If2_4[13] = 1;
        If2_4[14] = 1;
        If2_4[15] = 1;
        If2_4[16] = 1;
        If2_4[17] = 1;
        If2_4[18] = 1;
        If2_4[19] = 1;
        If2_4[20] = 1;
        final double[] If2_5 = new double[21];
        If2[5] = If2_5;
        If2_5[0] = 1;
        If2_5[1] = 1;
        If2_5[2] = 1;
        If2_5[3] = 1;
        If2_5[4] = 1;
        If2_5[5] = 1;
        If2_5[6] = 1;
        If2_5[7] = 1;
        If2_5[8] = 1;
        If2_5[9] = 1;
        If2_5[10] = 1;
        If2_5[11] = 1;
        If2_5[12] = 1;
        If2_5[13] = 1;
        If2_5[14] = 1;
        If2_5[15] = 1;
        If2_5[16] = 1;
        If2_5[17] = 1;
        If2_5[18] = 1;
        If2_5[19] = 1;
        If2_5[20] = 1;
        final double[] If2_6 = new double[21];
        If2[6] = If2_6;
        If2_6[0] = 1;
        If2_6[1] = 1;
        If2_6[2] = 1;
        If2_6[3] = 1;
        If2_6[4] = 1;
        If2_6[5] = 1;
        If2_6[6] = 1;
        If2_6[7] = 1;
        If2_6[8] = 1;
        If2_6[9] = 1;
        If2_6[10] = 1;
        If2_6[11] = 1;
        If2_6[12] = 1;
        If2_6[13] = 1;
        If2_6[14] = 1.028973;
        If2_6[15] = 1.033754;
        If2_6[16] = 1.038338;
        If2_6[17] = 1.042735;
        If2_6[18] = 1.046966;
        If2_6[19] = 1;
        If2_6[20] = 1;
        final double[] If2_7 = new double[21];
        If2[7] = If2_7;
        If2_7[0] = 1;
        If2_7[1] = 1;
        If2_7[2] = 1;
        If2_7[3] = 1;
        If2_7[4] = 1;
        If2_7[5] = 1;
        If2_7[6] = 1;
        If2_7[7] = 1;
        If2_7[8] = 1;
        If2_7[9] = 1;
        If2_7[10] = 1;
        If2_7[11] = 1;
        If2_7[12] = 1;
        If2_7[13] = 1;
        If2_7[14] = 1;
        If2_7[15] = 1;
        If2_7[16] = 1;
        If2_7[17] = 1;
        If2_7[18] = 1;
        If2_7[19] = 1;
        If2_7[20] = 1;
        final double[] If2_8 = new double[21];
        If2[8] = If2_8;
        If2_8[0] = 1;
        If2_8[1] = 1;
        If2_8[2] = 1;
        If2_8[3] = 1;
        If2_8[4] = 1;
        If2_8[5] = 1;
        If2_8[6] = 1;
        If2_8[7] = 1;
        If2_8[8] = 1;
        If2_8[9] = 1;
        If2_8[10] = 1;
        If2_8[11] = 1;
        If2_8[12] = 1;
        If2_8[13] = 1;
        If2_8[14] = 1;
        If2_8[15] = 1;
        If2_8[16] = 1;
        If2_8[17] = 1;
        If2_8[18] = 1;
        If2_8[19] = 1;
        If2_8[20] = 1;
        final double[] If2_9 = new double[21];
        If2[9] = If2_9;
        If2_9[0] = 1;
        If2_9[1] = 1;
        If2_9[2] = 1;
        If2_9[3] = 1;
        If2_9[4] = 1;
        If2_9[5] = 1;
        If2_9[6] = 1;
        If2_9[7] = 1;
        If2_9[8] = 1;
        If2_9[9] = 1;
        If2_9[10] = 1;
        If2_9[11] = 1;
        If2_9[12] = 1;
        If2_9[13] = 1;
        If2_9[14] = 1;
        If2_9[15] = 1;
        If2_9[16] = 1;
        If2_9[17] = 1;
        If2_9[18] = 1;
        If2_9[19] = 1;
        If2_9[20] = 1;
        final double[] If2_10 = new double[21];
        If2[10] = If2_10;
        If2_10[0] = 1;
        If2_10[1] = 1;
        If2_10[2] = 1;
        If2_10[3] = 1;
        If2_10[4] = 1;
        If2_10[5] = 1;
        If2_10[6] = 1;
        If2_10[7] = 1;
        If2_10[8] = 1;
        If2_10[9] = 1;
        If2_10[10] = 1;
        If2_10[11] = 1;
        If2_10[12] = 1;
        If2_10[13] = 1;
        If2_10[14] = 1;
        If2_10[15] = 1;
        If2_10[16] = 1;
        If2_10[17] = 1;
        If2_10[18] = 1;
        If2_10[19] = 1;
        If2_10[20] = 1;
        final double[] If2_11 = new double[21];
        If2[11] = If2_11;
        If2_11[0] = 1;
        If2_11[1] = 1;
        If2_11[2] = 1;
        If2_11[3] = 1;
        If2_11[4] = 1;
        If2_11[5] = 1;
        If2_11[6] = 1;
        If2_11[7] = 1;
        If2_11[8] = 1;
        If2_11[9] = 1;
        If2_11[10] = 1;
        If2_11[11] = 1;
        If2_11[12] = 1;
        If2_11[13] = 1;
        If2_11[14] = 1;
        If2_11[15] = 1;
        If2_11[16] = 1;
        If2_11[17] = 1;
        If2_11[18] = 1;
        If2_11[19] = 1;
        If2_11[20] = 1;
        final double[] If2_12 = new double[21];
        If2[12] = If2_12;
        If2_12[0] = 1;
        If2_12[1] = 1;
        If2_12[2] = 1;
        If2_12[3] = 1;
        If2_12[4] = 1;
        If2_12[5] = 1;
        If2_12[6] = 1;
        If2_12[7] = 1;
        If2_12[8] = 1;
        If2_12[9] = 1;
        If2_12[10] = 1;
        If2_12[11] = 1;
        If2_12[12] = 1;
        If2_12[13] = 1;
        If2_12[14] = 1;
        If2_12[15] = 1;
        If2_12[16] = 1;
        If2_12[17] = 1;
        If2_12[18] = 1;
        If2_12[19] = 1;
        If2_12[20] = 1;
        final double[] If2_13 = new double[21];
        If2[13] = If2_13;
        If2_13[0] = 1;
        If2_13[1] = 1;
        If2_13[2] = 1;
        If2_13[3] = 1;
        If2_13[4] = 1;
        If2_13[5] = 1;
        If2_13[6] = 1;
        If2_13[7] = 1;
        If2_13[8] = 1;
        If2_13[9] = 1;
        If2_13[10] = 1;
        If2_13[11] = 1;
        If2_13[12] = 1;
        If2_13[13] = 1;
        If2_13[14] = 1;
        If2_13[15] = 1;
        If2_13[16] = 1;
        If2_13[17] = 1;
        If2_13[18] = 1;
        If2_13[19] = 1;
        If2_13[20] = 1;
        final double[] If2_14 = new double[21];
        If2[14] = If2_14;
        If2_14[0] = 1;
        If2_14[1] = 1;
        If2_14[2] = 1;
        If2_14[3] = 1;
        If2_14[4] = 1;
        If2_14[5] = 1;
        If2_14[6] = 1;
        If2_14[7] = 1;
        If2_14[8] = 1;
        If2_14[9] = 1;
        If2_14[10] = 1;
        If2_14[11] = 1;
        If2_14[12] = 1;
        If2_14[13] = 1;
        If2_14[14] = 1;
        If2_14[15] = 1;
        If2_14[16] = 1;
        If2_14[17] = 1;
        If2_14[18] = 1;
        If2_14[19] = 1;
        If2_14[20] = 1;
        final double[] If2_15 = new double[21];
        If2[15] = If2_15;
        If2_15[0] = 1;
        If2_15[1] = 1;
        If2_15[2] = 1;
        If2_15[3] = 1;
        If2_15[4] = 1;
        If2_15[5] = 1;
        If2_15[6] = 1;
        If2_15[7] = 1;
        If2_15[8] = 1;
        If2_15[9] = 1;
        If2_15[10] = 1;
        If2_15[11] = 1;
        If2_15[12] = 1;
        If2_15[13] = 1;
        If2_15[14] = 1;
        If2_15[15] = 1;
        If2_15[16] = 1;
        If2_15[17] = 1;
        If2_15[18] = 1;
        If2_15[19] = 1;
        If2_15[20] = 1;
        final double[] If2_16 = new double[21];
        If2[16] = If2_16;
        If2_16[0] = 1;
        If2_16[1] = 1;
        If2_16[2] = 1;
        If2_16[3] = 1;
        If2_16[4] = 1;
        If2_16[5] = 1;
        If2_16[6] = 1;
        If2_16[7] = 1;
        If2_16[8] = 1;
        If2_16[9] = 1;
        If2_16[10] = 1;
        If2_16[11] = 1;
        If2_16[12] = 1;
        If2_16[13] = 1;
        If2_16[14] = 1;
        If2_16[15] = 1;
        If2_16[16] = 1;
        If2_16[17] = 1;
        If2_16[18] = 1;
        If2_16[19] = 1;
        If2_16[20] = 1;
        final double[] If2_17 = new double[21];
        If2[17] = If2_17;
        If2_17[0] = 1;
        If2_17[1] = 1;
        If2_17[2] = 1;
        If2_17[3] = 1;
        If2_17[4] = 1;
        If2_17[5] = 1;
        If2_17[6] = 1;
        If2_17[7] = 1;
        If2_17[8] = 1;
        If2_17[9] = 1;
        If2_17[10] = 1;
        If2_17[11] = 1;
        If2_17[12] = 1;
        If2_17[13] = 1;
        If2_17[14] = 1;
        If2_17[15] = 1;
        If2_17[16] = 1;
        If2_17[17] = 1;
        If2_17[18] = 1;
        If2_17[19] = 1;
        If2_17[20] = 1;
        final double[] If2_18 = new double[21];
        If2[18] = If2_18;
        If2_18[0] = 1;
        If2_18[1] = 1;
        If2_18[2] = 1;
        If2_18[3] = 1;
        If2_18[4] = 1;
        If2_18[5] = 1;
        If2_18[6] = 1;
        If2_18[7] = 1;
        If2_18[8] = 1;
        If2_18[9] = 1;
        If2_18[10] = 1;
        If2_18[11] = 1;
        If2_18[12] = 1;
        If2_18[13] = 1;
        If2_18[14] = 1;
        If2_18[15] = 1;
        If2_18[16] = 1;
        If2_18[17] = 1;
        If2_18[18] = 1;
        If2_18[19] = 1;
        If2_18[20] = 1;
        final double[] If2_19 = new double[21];
        If2[19] = If2_19;
        If2_19[0] = 1;
        If2_19[1] = 1;
        If2_19[2] = 1;
        If2_19[3] = 1;
        If2_19[4] = 1;
        If2_19[5] = 1;
        If2_19[6] = 1;
        If2_19[7] = 1;
        If2_19[8] = 1;
        If2_19[9] = 1;
        If2_19[10] = 1;
        If2_19[11] = 1;
        If2_19[12] = 1;
        If2_19[13] = 1;
        If2_19[14] = 1;
        If2_19[15] = 1;
        If2_19[16] = 1;
        If2_19[17] = 1;
        If2_19[18] = 1;
        If2_19[19] = 1;
        If2_19[20] = 1;
        final double[] If2_20 = new double[21];
        If2[20] = If2_20;
        If2_20[0] = 1;
        If2_20[1] = 1;
        If2_20[2] = 1;
        If2_20[3] = 1;
        If2_20[4] = 1;
        If2_20[5] = 1;
        If2_20[6] = 1;
        If2_20[7] = 1;
        If2_20[8] = 1;
        If2_20[9] = 1;
        If2_20[10] = 1;
        If2_20[11] = 1;
        If2_20[12] = 1;
        If2_20[13] = 1;
        If2_20[14] = 1;
        If2_20[15] = 1;
        If2_20[16] = 1;
        If2_20[17] = 1;
        If2_20[18] = 1;
        If2_20[19] = 1;
        If2_20[20] = 1;

        // If3 enters the size correction as If3^5 - 1. Example: If3[0][1] = 1.00363 gives about
        // 0.0183.
        final double[][] If3 = new double[21][];
        final double[] If3_0 = new double[21];
        If3[0] = If3_0;
        If3_0[0] = 1;
        If3_0[1] = 1.00363;
        If3_0[2] = 0.995933;
        If3_0[3] = 1;
        If3_0[4] = 1.007619;
        If3_0[5] = 1;
        If3_0[6] = 1.00008;
        If3_0[7] = 1.02326;
        If3_0[8] = 1;
        If3_0[9] = 1;
        If3_0[10] = 1;
        If3_0[11] = 0.997596;
        If3_0[12] = 1;
        If3_0[13] = 1.002529;
        If3_0[14] = 0.982962;
        If3_0[15] = 0.983565;
        If3_0[16] = 0.982707;
        If3_0[17] = 0.981849;
        If3_0[18] = 0.980991;
        If3_0[19] = 1;
        If3_0[20] = 1;
        final double[] If3_1 = new double[21];
        If3[1] = If3_1;
        If3_1[0] = 1;
        If3_1[1] = 1;
        If3_1[2] = 0.982361;
        If3_1[3] = 1.00796;
        If3_1[4] = 1;
        If3_1[5] = 1;
        If3_1[6] = 0.942596;
        If3_1[7] = 1.03227;
        If3_1[8] = 1;
        If3_1[9] = 1;
        If3_1[10] = 1;
        If3_1[11] = 1;
        If3_1[12] = 1;
        If3_1[13] = 1;
        If3_1[14] = 1;
        If3_1[15] = 1;
        If3_1[16] = 1;
        If3_1[17] = 1;
        If3_1[18] = 1;
        If3_1[19] = 1;
        If3_1[20] = 1;
        final double[] If3_2 = new double[21];
        If3[2] = If3_2;
        If3_2[0] = 1;
        If3_2[1] = 1;
        If3_2[2] = 1;
        If3_2[3] = 1.00851;
        If3_2[4] = 1;
        If3_2[5] = 1;
        If3_2[6] = 1.00779;
        If3_2[7] = 1;
        If3_2[8] = 1;
        If3_2[9] = 1;
        If3_2[10] = 1;
        If3_2[11] = 1;
        If3_2[12] = 1;
        If3_2[13] = 1;
        If3_2[14] = 0.910183;
        If3_2[15] = 0.895362;
        If3_2[16] = 0.881152;
        If3_2[17] = 0.86752;
        If3_2[18] = 0.854406;
        If3_2[19] = 1;
        If3_2[20] = 1;
        final double[] If3_3 = new double[21];
        If3[3] = If3_3;
        If3_3[0] = 1;
        If3_3[1] = 1;
        If3_3[2] = 1;
        If3_3[3] = 1;
        If3_3[4] = 0.986893;
        If3_3[5] = 1;
        If3_3[6] = 0.999969;
        If3_3[7] = 1.02034;
        If3_3[8] = 1;
        If3_3[9] = 1;
        If3_3[10] = 1;
        If3_3[11] = 1;
        If3_3[12] = 1;
        If3_3[13] = 1;
        If3_3[14] = 1;
        If3_3[15] = 1;
        If3_3[16] = 1;
        If3_3[17] = 1;
        If3_3[18] = 1;
        If3_3[19] = 1;
        If3_3[20] = 1;
        final double[] If3_4 = new double[21];
        If3[4] = If3_4;
        If3_4[0] = 1;
        If3_4[1] = 1;
        If3_4[2] = 1;
        If3_4[3] = 1;
        If3_4[4] = 1;
        If3_4[5] = 1;
        If3_4[6] = 1;
        If3_4[7] = 1;
        If3_4[8] = 1;
        If3_4[9] = 1;
        If3_4[10] = 1;
        If3_4[11] = 1;
        If3_4[12] = 1;
        If3_4[13] = 1;
        If3_4[14] = 1;
        If3_4[15] = 1;
        If3_4[16] = 1;
        If3_4[17] = 1;
        If3_4[18] = 1;
        If3_4[19] = 1;
        If3_4[20] = 1;
        final double[] If3_5 = new double[21];
        If3[5] = If3_5;
        If3_5[0] = 1;
        If3_5[1] = 1;
        If3_5[2] = 1;
        If3_5[3] = 1;
        If3_5[4] = 1;
        If3_5[5] = 1;
        If3_5[6] = 1;
        If3_5[7] = 1;
        If3_5[8] = 1;
        If3_5[9] = 1;
        If3_5[10] = 1;
        If3_5[11] = 1;
        If3_5[12] = 1;
        If3_5[13] = 1;
        If3_5[14] = 1;
        If3_5[15] = 1;
        If3_5[16] = 1;
        If3_5[17] = 1;
        If3_5[18] = 1;
        If3_5[19] = 1;
        If3_5[20] = 1;
        final double[] If3_6 = new double[21];
        If3[6] = If3_6;
        If3_6[0] = 1;
        If3_6[1] = 1;
        If3_6[2] = 1;
        If3_6[3] = 1;
        If3_6[4] = 1;
        If3_6[5] = 1;
        If3_6[6] = 1;
        If3_6[7] = 1;
        If3_6[8] = 1;
        If3_6[9] = 1;
        If3_6[10] = 1;
        If3_6[11] = 1;
        If3_6[12] = 1;
        If3_6[13] = 1;
        If3_6[14] = 0.96813;
        If3_6[15] = 0.96287;
        If3_6[16] = 0.957828;
        If3_6[17] = 0.952441;
        If3_6[18] = 0.948338;
        If3_6[19] = 1;
        If3_6[20] = 1;
        final double[] If3_7 = new double[21];
        If3[7] = If3_7;
        If3_7[0] = 1;
        If3_7[1] = 1;
        If3_7[2] = 1;
        If3_7[3] = 1;
        If3_7[4] = 1;
        If3_7[5] = 1;
        If3_7[6] = 1;
        If3_7[7] = 1;
        If3_7[8] = 1;
        If3_7[9] = 1;
        If3_7[10] = 1;
        If3_7[11] = 1;
        If3_7[12] = 1;
        If3_7[13] = 1;
        If3_7[14] = 1;
        If3_7[15] = 1;
        If3_7[16] = 1;
        If3_7[17] = 1;
        If3_7[18] = 1;
        If3_7[19] = 1;
        If3_7[20] = 1;
        final double[] If3_8 = new double[21];
        If3[8] = If3_8;
        If3_8[0] = 1;
        If3_8[1] = 1;
        If3_8[2] = 1;
        If3_8[3] = 1;
        If3_8[4] = 1;
        If3_8[5] = 1;
        If3_8[6] = 1;
        If3_8[7] = 1;
        If3_8[8] = 1;
        If3_8[9] = 1;
        If3_8[10] = 1;
        If3_8[11] = 1;
        If3_8[12] = 1;
        If3_8[13] = 1;
        If3_8[14] = 1;
        If3_8[15] = 1;
        If3_8[16] = 1;
        If3_8[17] = 1;
        If3_8[18] = 1;
        If3_8[19] = 1;
        If3_8[20] = 1;
        final double[] If3_9 = new double[21];
        If3[9] = If3_9;
        If3_9[0] = 1;
        If3_9[1] = 1;
        If3_9[2] = 1;
        If3_9[3] = 1;
        If3_9[4] = 1;
        If3_9[5] = 1;
        If3_9[6] = 1;
        If3_9[7] = 1;
        If3_9[8] = 1;
        If3_9[9] = 1;
        If3_9[10] = 1;
        If3_9[11] = 1;
        If3_9[12] = 1;
        If3_9[13] = 1;
        If3_9[14] = 1;
        If3_9[15] = 1;
        If3_9[16] = 1;
        If3_9[17] = 1;
        If3_9[18] = 1;
        If3_9[19] = 1;
        If3_9[20] = 1;
        final double[] If3_10 = new double[21];
        If3[10] = If3_10;
        If3_10[0] = 1;
        If3_10[1] = 1;
        If3_10[2] = 1;
        If3_10[3] = 1;
        If3_10[4] = 1;
        If3_10[5] = 1;
        If3_10[6] = 1;
        If3_10[7] = 1;
        If3_10[8] = 1;
        If3_10[9] = 1;
        If3_10[10] = 1;
        If3_10[11] = 1;
        If3_10[12] = 1;
        If3_10[13] = 1;
        If3_10[14] = 1;
        If3_10[15] = 1;
        If3_10[16] = 1;
        If3_10[17] = 1;
        If3_10[18] = 1;
        If3_10[19] = 1;
        If3_10[20] = 1;
        final double[] If3_11 = new double[21];
        If3[11] = If3_11;
        If3_11[0] = 1;
        If3_11[1] = 1;
        If3_11[2] = 1;
        If3_11[3] = 1;
        If3_11[4] = 1;
        If3_11[5] = 1;
        If3_11[6] = 1;
        If3_11[7] = 1;
        If3_11[8] = 1;
        If3_11[9] = 1;
        If3_11[10] = 1;
        If3_11[11] = 1;
        If3_11[12] = 1;
        If3_11[13] = 1;
        If3_11[14] = 1;
        If3_11[15] = 1;
        If3_11[16] = 1;
        If3_11[17] = 1;
        If3_11[18] = 1;
        If3_11[19] = 1;
        If3_11[20] = 1;
        final double[] If3_12 = new double[21];
        If3[12] = If3_12;
        If3_12[0] = 1;
        If3_12[1] = 1;
        If3_12[2] = 1;
        If3_12[3] = 1;
        If3_12[4] = 1;
        If3_12[5] = 1;
        If3_12[6] = 1;
        If3_12[7] = 1;
        If3_12[8] = 1;
        If3_12[9] = 1;
        If3_12[10] = 1;
        If3_12[11] = 1;
        If3_12[12] = 1;
        If3_12[13] = 1;
        If3_12[14] = 1;
        If3_12[15] = 1;
        If3_12[16] = 1;
        If3_12[17] = 1;
        If3_12[18] = 1;
        If3_12[19] = 1;
        If3_12[20] = 1;
        final double[] If3_13 = new double[21];
        If3[13] = If3_13;
        If3_13[0] = 1;
        If3_13[1] = 1;
        If3_13[2] = 1;
        If3_13[3] = 1;
        If3_13[4] = 1;
        If3_13[5] = 1;
        If3_13[6] = 1;
        If3_13[7] = 1;
        If3_13[8] = 1;
        If3_13[9] = 1;
        If3_13[10] = 1;
        If3_13[11] = 1;
        If3_13[12] = 1;
        If3_13[13] = 1;
        If3_13[14] = 1;
        If3_13[15] = 1;
        If3_13[16] = 1;
        If3_13[17] = 1;
        If3_13[18] = 1;
        If3_13[19] = 1;
        If3_13[20] = 1;
        final double[] If3_14 = new double[21];
        If3[14] = If3_14;
        If3_14[0] = 1;
        If3_14[1] = 1;
        If3_14[2] = 1;
        If3_14[3] = 1;
        If3_14[4] = 1;
        If3_14[5] = 1;
        If3_14[6] = 1;
        If3_14[7] = 1;
        If3_14[8] = 1;
        If3_14[9] = 1;
        If3_14[10] = 1;
        If3_14[11] = 1;
        If3_14[12] = 1;
        If3_14[13] = 1;
        If3_14[14] = 1;
        If3_14[15] = 1;
        If3_14[16] = 1;
        If3_14[17] = 1;
        If3_14[18] = 1;
        If3_14[19] = 1;
        If3_14[20] = 1;
        final double[] If3_15 = new double[21];
        If3[15] = If3_15;
        If3_15[0] = 1;
        If3_15[1] = 1;
        If3_15[2] = 1;
        If3_15[3] = 1;
        If3_15[4] = 1;
        If3_15[5] = 1;
        If3_15[6] = 1;
        If3_15[7] = 1;
        If3_15[8] = 1;
        If3_15[9] = 1;
        If3_15[10] = 1;
        If3_15[11] = 1;
        If3_15[12] = 1;
        If3_15[13] = 1;
        If3_15[14] = 1;
        If3_15[15] = 1;
        If3_15[16] = 1;
        If3_15[17] = 1;
        If3_15[18] = 1;
        If3_15[19] = 1;
        If3_15[20] = 1;
        final double[] If3_16 = new double[21];
        If3[16] = If3_16;
        If3_16[0] = 1;
        If3_16[1] = 1;
        If3_16[2] = 1;
        If3_16[3] = 1;
        If3_16[4] = 1;
        If3_16[5] = 1;
        If3_16[6] = 1;
        If3_16[7] = 1;
        If3_16[8] = 1;
        If3_16[9] = 1;
        If3_16[10] = 1;
        If3_16[11] = 1;
        If3_16[12] = 1;
        If3_16[13] = 1;
        If3_16[14] = 1;
        If3_16[15] = 1;
        If3_16[16] = 1;
        If3_16[17] = 1;
        If3_16[18] = 1;
        If3_16[19] = 1;
        If3_16[20] = 1;
        final double[] If3_17 = new double[21];
        If3[17] = If3_17;
        If3_17[0] = 1;
        If3_17[1] = 1;
        If3_17[2] = 1;
        If3_17[3] = 1;
        If3_17[4] = 1;
        If3_17[5] = 1;
        If3_17[6] = 1;
        If3_17[7] = 1;
        If3_17[8] = 1;
        If3_17[9] = 1;
        If3_17[10] = 1;
        If3_17[11] = 1;
        If3_17[12] = 1;
        If3_17[13] = 1;
        If3_17[14] = 1;
        If3_17[15] = 1;
        If3_17[16] = 1;
        If3_17[17] = 1;
        If3_17[18] = 1;
        If3_17[19] = 1;
        If3_17[20] = 1;
        final double[] If3_18 = new double[21];
        If3[18] = If3_18;
        If3_18[0] = 1;
        If3_18[1] = 1;
        If3_18[2] = 1;
        If3_18[3] = 1;
        If3_18[4] = 1;
        If3_18[5] = 1;
        If3_18[6] = 1;
        If3_18[7] = 1;
        If3_18[8] = 1;
        If3_18[9] = 1;
        If3_18[10] = 1;
        If3_18[11] = 1;
        If3_18[12] = 1;
        If3_18[13] = 1;
        If3_18[14] = 1;
        If3_18[15] = 1;
        If3_18[16] = 1;
        If3_18[17] = 1;
        If3_18[18] = 1;
        If3_18[19] = 1;
        If3_18[20] = 1;
        final double[] If3_19 = new double[21];
        If3[19] = If3_19;
        If3_19[0] = 1;
        If3_19[1] = 1;
        If3_19[2] = 1;
        If3_19[3] = 1;
        If3_19[4] = 1;
        If3_19[5] = 1;
        If3_19[6] = 1;
        If3_19[7] = 1;
        If3_19[8] = 1;
        If3_19[9] = 1;
        If3_19[10] = 1;
        If3_19[11] = 1;
        If3_19[12] = 1;
        If3_19[13] = 1;
        If3_19[14] = 1;
        If3_19[15] = 1;
        If3_19[16] = 1;
        If3_19[17] = 1;
        If3_19[18] = 1;
        If3_19[19] = 1;
        If3_19[20] = 1;
        final double[] If3_20 = new double[21];
        If3[20] = If3_20;
        If3_20[0] = 1;
        If3_20[1] = 1;
        If3_20[2] = 1;
        If3_20[3] = 1;
        If3_20[4] = 1;
        If3_20[5] = 1;
        If3_20[6] = 1;
        If3_20[7] = 1;
        If3_20[8] = 1;
        If3_20[9] = 1;
        If3_20[10] = 1;
        If3_20[11] = 1;
        If3_20[12] = 1;
        If3_20[13] = 1;
        If3_20[14] = 1;
        If3_20[15] = 1;
        If3_20[16] = 1;
        If3_20[17] = 1;
        If3_20[18] = 1;
        If3_20[19] = 1;
        If3_20[20] = 1;

        // If4 scales the pair orientation in v. As If4 - 1 it also weights the binary correction
        // to orientationSum.
        final double[][] If4 = new double[21][];
        final double[] If4_0 = new double[21];
        If4[0] = If4_0;
        If4_0[0] = 1;
        If4_0[1] = 1;
        If4_0[2] = 0.807653;
        If4_0[3] = 1;
        If4_0[4] = 1;
        If4_0[5] = 1;
        If4_0[6] = 1;
        If4_0[7] = 1.95731;
        If4_0[8] = 1;
        If4_0[9] = 1;
        If4_0[10] = 1;
        If4_0[11] = 1;
        If4_0[12] = 1;
        If4_0[13] = 1;
        If4_0[14] = 1;
        If4_0[15] = 1;
        If4_0[16] = 1;
        If4_0[17] = 1;
        If4_0[18] = 1;
        If4_0[19] = 1;
        If4_0[20] = 1;
        final double[] If4_1 = new double[21];
        If4[1] = If4_1;
        If4_1[0] = 1;
        If4_1[1] = 1;
        If4_1[2] = 0.982746;
        If4_1[3] = 1;
        If4_1[4] = 1;
        If4_1[5] = 1;
        If4_1[6] = 1;
        If4_1[7] = 1;
        If4_1[8] = 1;
        If4_1[9] = 1;
        If4_1[10] = 1;
        If4_1[11] = 1;
        If4_1[12] = 1;
        If4_1[13] = 1;
        If4_1[14] = 1;
        If4_1[15] = 1;
        If4_1[16] = 1;
        If4_1[17] = 1;
        If4_1[18] = 1;
        If4_1[19] = 1;
        If4_1[20] = 1;
        final double[] If4_2 = new double[21];
        If4[2] = If4_2;
        If4_2[0] = 1;
        If4_2[1] = 1;
        If4_2[2] = 1;
        If4_2[3] = 0.370296;
        If4_2[4] = 1;
        If4_2[5] = 1.67309;
        If4_2[6] = 1;
        If4_2[7] = 1;
        If4_2[8] = 1;
        If4_2[9] = 1;
        If4_2[10] = 1;
        If4_2[11] = 1;
        If4_2[12] = 1;
        If4_2[13] = 1;
        If4_2[14] = 1;
        If4_2[15] = 1;
        If4_2[16] = 1;
        If4_2[17] = 1;
        If4_2[18] = 1;
        If4_2[19] = 1;
        If4_2[20] = 1;
        final double[] If4_3 = new double[21];
        If4[3] = If4_3;
        If4_3[0] = 1;
        If4_3[1] = 1;
        If4_3[2] = 1;
        If4_3[3] = 1;
        If4_3[4] = 1;
        If4_3[5] = 1;
        If4_3[6] = 1;
        If4_3[7] = 1;
        If4_3[8] = 1;
        If4_3[9] = 1;
        If4_3[10] = 1;
        If4_3[11] = 1;
        If4_3[12] = 1;
        If4_3[13] = 1;
        If4_3[14] = 1;
        If4_3[15] = 1;
        If4_3[16] = 1;
        If4_3[17] = 1;
        If4_3[18] = 1;
        If4_3[19] = 1;
        If4_3[20] = 1;
        final double[] If4_4 = new double[21];
        If4[4] = If4_4;
        If4_4[0] = 1;
        If4_4[1] = 1;
        If4_4[2] = 1;
        If4_4[3] = 1;
        If4_4[4] = 1;
        If4_4[5] = 1;
        If4_4[6] = 1;
        If4_4[7] = 1;
        If4_4[8] = 1;
        If4_4[9] = 1;
        If4_4[10] = 1;
        If4_4[11] = 1;
        If4_4[12] = 1;
        If4_4[13] = 1;
        If4_4[14] = 1;
        If4_4[15] = 1;
        If4_4[16] = 1;
        If4_4[17] = 1;
        If4_4[18] = 1;
        If4_4[19] = 1;
        If4_4[20] = 1;
        final double[] If4_5 = new double[21];
        If4[5] = If4_5;
        If4_5[0] = 1;
        If4_5[1] = 1;
        If4_5[2] = 1;
        If4_5[3] = 1;
        If4_5[4] = 1;
        If4_5[5] = 1;
        If4_5[6] = 1;
        If4_5[7] = 1;
        If4_5[8] = 1;
        If4_5[9] = 1;
        If4_5[10] = 1;
        If4_5[11] = 1;
        If4_5[12] = 1;
        If4_5[13] = 1;
        If4_5[14] = 1;
        If4_5[15] = 1;
        If4_5[16] = 1;
        If4_5[17] = 1;
        If4_5[18] = 1;
        If4_5[19] = 1;
        If4_5[20] = 1;
        final double[] If4_6 = new double[21];
        If4[6] = If4_6;
        If4_6[0] = 1;
        If4_6[1] = 1;
        If4_6[2] = 1;
        If4_6[3] = 1;
        If4_6[4] = 1;
        If4_6[5] = 1;
        If4_6[6] = 1;
        If4_6[7] = 1;
        If4_6[8] = 1;
        If4_6[9] = 1;
        If4_6[10] = 1;
        If4_6[11] = 1;
        If4_6[12] = 1;
        If4_6[13] = 1;
        If4_6[14] = 1;
        If4_6[15] = 1;
        If4_6[16] = 1;
        If4_6[17] = 1;
        If4_6[18] = 1;
        If4_6[19] = 1;
        If4_6[20] = 1;
        final double[] If4_7 = new double[21];
        If4[7] = If4_7;
        If4_7[0] = 1;
        If4_7[1] = 1;
        If4_7[2] = 1;
        If4_7[3] = 1;
        If4_7[4] = 1;
        If4_7[5] = 1;
        If4_7[6] = 1;
        If4_7[7] = 1;
        If4_7[8] = 1;
        If4_7[9] = 1;
        If4_7[10] = 1;
        If4_7[11] = 1;
        If4_7[12] = 1;
        If4_7[13] = 1;
        If4_7[14] = 1;
        If4_7[15] = 1;
        If4_7[16] = 1;
        If4_7[17] = 1;
        If4_7[18] = 1;
        If4_7[19] = 1;
        If4_7[20] = 1;
        final double[] If4_8 = new double[21];
        If4[8] = If4_8;
        If4_8[0] = 1;
        If4_8[1] = 1;
        If4_8[2] = 1;
        If4_8[3] = 1;
        If4_8[4] = 1;
        If4_8[5] = 1;
        If4_8[6] = 1;
        If4_8[7] = 1;
        If4_8[8] = 1;
        If4_8[9] = 1;
        If4_8[10] = 1;
        If4_8[11] = 1;
        If4_8[12] = 1;
        If4_8[13] = 1;
        If4_8[14] = 1;
        If4_8[15] = 1;
        If4_8[16] = 1;
        If4_8[17] = 1;
        If4_8[18] = 1;
        If4_8[19] = 1;
        If4_8[20] = 1;
        final double[] If4_9 = new double[21];
        If4[9] = If4_9;
        If4_9[0] = 1;
        If4_9[1] = 1;
        If4_9[2] = 1;
        If4_9[3] = 1;
        If4_9[4] = 1;
        If4_9[5] = 1;
        If4_9[6] = 1;
        If4_9[7] = 1;
        If4_9[8] = 1;
        If4_9[9] = 1;
        If4_9[10] = 1;
        If4_9[11] = 1;
        If4_9[12] = 1;
        If4_9[13] = 1;
        If4_9[14] = 1;
        If4_9[15] = 1;
        If4_9[16] = 1;
        If4_9[17] = 1;
        If4_9[18] = 1;
        If4_9[19] = 1;
        If4_9[20] = 1;
        final double[] If4_10 = new double[21];
        If4[10] = If4_10;
        If4_10[0] = 1;
        If4_10[1] = 1;
        If4_10[2] = 1;
        If4_10[3] = 1;
        If4_10[4] = 1;
        If4_10[5] = 1;
        If4_10[6] = 1;
        If4_10[7] = 1;
        If4_10[8] = 1;
        If4_10[9] = 1;
        If4_10[10] = 1;
        If4_10[11] = 1;
        If4_10[12] = 1;
        If4_10[13] = 1;
        If4_10[14] = 1;
        If4_10[15] = 1;
        If4_10[16] = 1;
        If4_10[17] = 1;
        If4_10[18] = 1;
        If4_10[19] = 1;
        If4_10[20] = 1;
        final double[] If4_11 = new double[21];
        If4[11] = If4_11;
        If4_11[0] = 1;
        If4_11[1] = 1;
        If4_11[2] = 1;
        If4_11[3] = 1;
        If4_11[4] = 1;
        If4_11[5] = 1;
        If4_11[6] = 1;
        If4_11[7] = 1;
        If4_11[8] = 1;
        If4_11[9] = 1;
        If4_11[10] = 1;
        If4_11[11] = 1;
        If4_11[12] = 1;
        If4_11[13] = 1;
        If4_11[14] = 1;
        If4_11[15] = 1;
        If4_11[16] = 1;
        If4_11[17] = 1;
        If4_11[18] = 1;
        If4_11[19] = 1;
        If4_11[20] = 1;
        final double[] If4_12 = new double[21];
        If4[12] = If4_12;
        If4_12[0] = 1;
        If4_12[1] = 1;
        If4_12[2] = 1;
        If4_12[3] = 1;
        If4_12[4] = 1;
        If4_12[5] = 1;
        If4_12[6] = 1;
        If4_12[7] = 1;
        If4_12[8] = 1;
        If4_12[9] = 1;
        If4_12[10] = 1;
        If4_12[11] = 1;
        If4_12[12] = 1;
        If4_12[13] = 1;
        If4_12[14] = 1;
        If4_12[15] = 1;
        If4_12[16] = 1;
        If4_12[17] = 1;
        If4_12[18] = 1;
        If4_12[19] = 1;
        If4_12[20] = 1;
        final double[] If4_13 = new double[21];
        If4[13] = If4_13;
        If4_13[0] = 1;
        If4_13[1] = 1;
        If4_13[2] = 1;
        If4_13[3] = 1;
        If4_13[4] = 1;
        If4_13[5] = 1;
        If4_13[6] = 1;
        If4_13[7] = 1;
        If4_13[8] = 1;
        If4_13[9] = 1;
        If4_13[10] = 1;
        If4_13[11] = 1;
        If4_13[12] = 1;
        If4_13[13] = 1;
        If4_13[14] = 1;
        If4_13[15] = 1;
        If4_13[16] = 1;
        If4_13[17] = 1;
        If4_13[18] = 1;
        If4_13[19] = 1;
        If4_13[20] = 1;
        final double[] If4_14 = new double[21];
        If4[14] = If4_14;
        If4_14[0] = 1;
        If4_14[1] = 1;
        If4_14[2] = 1;
        If4_14[3] = 1;
        If4_14[4] = 1;
        If4_14[5] = 1;
        If4_14[6] = 1;
        If4_14[7] = 1;
        If4_14[8] = 1;
        If4_14[9] = 1;
        If4_14[10] = 1;
        If4_14[11] = 1;
        If4_14[12] = 1;
        If4_14[13] = 1;
        If4_14[14] = 1;
        If4_14[15] = 1;
        If4_14[16] = 1;
        If4_14[17] = 1;
        If4_14[18] = 1;
        If4_14[19] = 1;
        If4_14[20] = 1;
        final double[] If4_15 = new double[21];
        If4[15] = If4_15;
        If4_15[0] = 1;
        If4_15[1] = 1;
        If4_15[2] = 1;
        If4_15[3] = 1;
        If4_15[4] = 1;
        If4_15[5] = 1;
        If4_15[6] = 1;
        If4_15[7] = 1;
        If4_15[8] = 1;
        If4_15[9] = 1;
        If4_15[10] = 1;
        If4_15[11] = 1;
        If4_15[12] = 1;
        If4_15[13] = 1;
        If4_15[14] = 1;
        If4_15[15] = 1;
        If4_15[16] = 1;
        If4_15[17] = 1;
        If4_15[18] = 1;
        If4_15[19] = 1;
        If4_15[20] = 1;
        final double[] If4_16 = new double[21];
        If4[16] = If4_16;
        If4_16[0] = 1;
        If4_16[1] = 1;
        If4_16[2] = 1;
        If4_16[3] = 1;
        If4_16[4] = 1;
        If4_16[5] = 1;
        If4_16[6] = 1;
        If4_16[7] = 1;
        If4_16[8] = 1;
        If4_16[9] = 1;
        If4_16[10] = 1;
        If4_16[11] = 1;
        If4_16[12] = 1;
        If4_16[13] = 1;
        If4_16[14] = 1;
        If4_16[15] = 1;
        If4_16[16] = 1;
        If4_16[17] = 1;
        If4_16[18] = 1;
        If4_16[19] = 1;
        If4_16[20] = 1;
        final double[] If4_17 = new double[21];
        If4[17] = If4_17;
        If4_17[0] = 1;
        If4_17[1] = 1;
        If4_17[2] = 1;
        If4_17[3] = 1;
        If4_17[4] = 1;
        If4_17[5] = 1;
        If4_17[6] = 1;
        If4_17[7] = 1;
        If4_17[8] = 1;
        If4_17[9] = 1;
        If4_17[10] = 1;
        If4_17[11] = 1;
        If4_17[12] = 1;
        If4_17[13] = 1;
        If4_17[14] = 1;
        If4_17[15] = 1;
        If4_17[16] = 1;
        If4_17[17] = 1;
        If4_17[18] = 1;
        If4_17[19] = 1;
        If4_17[20] = 1;
        final double[] If4_18 = new double[21];
        If4[18] = If4_18;
        If4_18[0] = 1;
        If4_18[1] = 1;
        If4_18[2] = 1;
        If4_18[3] = 1;
        If4_18[4] = 1;
        If4_18[5] = 1;
        If4_18[6] = 1;
        If4_18[7] = 1;
        If4_18[8] = 1;
        If4_18[9] = 1;
        If4_18[10] = 1;
        If4_18[11] = 1;
        If4_18[12] = 1;
        If4_18[13] = 1;
        If4_18[14] = 1;
        If4_18[15] = 1;
        If4_18[16] = 1;
        If4_18[17] = 1;
        If4_18[18] = 1;
        If4_18[19] = 1;
        If4_18[20] = 1;
        final double[] If4_19 = new double[21];
        If4[19] = If4_19;
        If4_19[0] = 1;
        If4_19[1] = 1;
        If4_19[2] = 1;
        If4_19[3] = 1;
        If4_19[4] = 1;
        If4_19[5] = 1;
        If4_19[6] = 1;
        If4_19[7] = 1;
        If4_19[8] = 1;
        If4_19[9] = 1;
        If4_19[10] = 1;
        If4_19[11] = 1;
        If4_19[12] = 1;
        If4_19[13] = 1;
        If4_19[14] = 1;
        If4_19[15] = 1;
        If4_19[16] = 1;
        If4_19[17] = 1;
        If4_19[18] = 1;
        If4_19[19] = 1;
        If4_19[20] = 1;
        final double[] If4_20 = new double[21];
        If4[20] = If4_20;
        If4_20[0] = 1;
        If4_20[1] = 1;
        If4_20[2] = 1;
        If4_20[3] = 1;
        If4_20[4] = 1;
        If4_20[5] = 1;
        If4_20[6] = 1;
        If4_20[7] = 1;
        If4_20[8] = 1;
        If4_20[9] = 1;
        If4_20[10] = 1;
        If4_20[11] = 1;
        If4_20[12] = 1;
        If4_20[13] = 1;
        If4_20[14] = 1;
        If4_20[15] = 1;
        If4_20[16] = 1;
        If4_20[17] = 1;
        If4_20[18] = 1;
        If4_20[19] = 1;
        If4_20[20] = 1;

        // v accumulates the 18 temperature-free second-virial terms. dx has 58 slots, but only 12
        // to 57 are ever written or read; 0 to 11 stay 0.
        final double[] v = new double[18];
        final double[] dx = new double[58];
        final double[] X = new double[21];
        // Raw amounts in argument order. Any common scale works, since only their ratios survive
        // normalisation.
        final double[] x = new double[]{inputZC1, inputZC2, inputZC3, inputZC4, inputZC5, inputZC6, inputZC7, inputZC8, inputZC9, inputZC10,
                inputZC11, inputZC12, inputZC13, inputZC14, inputZC15, inputZC16, inputZC17, inputZC18,
                inputZC19, inputZC20, inputZC21};
        // X gets its own copy, which the following loops normalise in place.
        for (int iii = 0; iii <= 20; iii++) {
            X[iii] = x[iii];
        }
        // The sum must cover all 21 raw values before any is divided, because the next loop
        // overwrites X as it goes. Example: inputs 90 and 10 with the rest 0 sum to 100, giving
        // X[0] = 0.9 and X[1] = 0.1. A composition summing to zero makes every fraction NaN or
        // infinite, and that carries into the result.
        double sumxunnorm = 0;
        for (int ii2 = 0; ii2 <= 20; ii2++) {
            sumxunnorm = sumxunnorm + X[ii2];
        }
        for (int i4 = 0; i4 <= 20; i4++) {
            // KfcalcTempX1 refers to the same array as X, so this division updates X itself.
            final double[] KfcalcTempX1 = X;
            KfcalcTempX1[i4] = KfcalcTempX1[i4] / sumxunnorm;
        }
        // v must start at 0 because the pair loop only adds into it.
        for (int l = 0; l <= 17; l++) {
            v[l] = 0;
        }

        // Mixture sums over the pure components
        double sizeSum = 0.0;
        double energySum = 0.0;
        double orientationSum = 0.0;
        double quadrupoleSum = 0.0;
        double highTemperatureSum = 0.0;
        for (int i = 0; i < 21; i++) {
            // The 2.5 power makes the square of the sum a fifth-power quantity, which the 0.2
            // power later undoes. Example: pure component 0 (X[0] = 1) gives sizeSquared =
            // 0.4619255^5 and so mixtureSize = 0.4619255.
            sizeSum += X[i] * Math.pow(size[i], 2.5);
            energySum += X[i] * Math.pow(energy[i], 2.5);
            double fraction = X[i];
            orientationSum += orientation[i] * fraction;
            quadrupoleSum += quadrupole[i] * fraction;
            // Unlike the other sums, this one uses the squared fraction. X[7] = 0.5 adds 0.25 × 1
            // = 0.25.
            highTemperatureSum += fraction * fraction * highTemperature[i];
        }
        // Squared before the binary corrections, because those are added at the fifth-power level.
        double sizeSquared = sizeSum * sizeSum;
        double energySquared = energySum * energySum;

        // Binary corrections to the mixture sums
        for (int i1 = 0; i1 < 20; i1++) {
            // Each unordered pair is visited once. The size and energy corrections are doubled to
            // cover both orders.
            for (int i2 = i1 + 1; i2 < 21; i2++) {
                double xij = X[i1] * X[i2];
                // A pair with an absent component contributes nothing, so it is skipped.
                if (xij != 0.0) {
                    double xij2 = xij * 2.0;
                    // With If3 = 1 the factor If3^5 - 1 is 0, and the pair leaves sizeSquared
                    // unchanged.
                    sizeSquared += (Math.pow(If3[i1][i2], 5.0) - 1.0) * xij2 * Math.pow(size[i1] * size[i2], 2.5);
                    energySquared += xij2 * (Math.pow(If2[i1][i2], 5.0) - 1.0) * Math.pow(energy[i1] * energy[i2], 2.5);
                    // Not doubled, unlike the two lines above. With If4 = 1 the pair adds nothing.
                    orientationSum += xij * (If4[i1][i2] - 1.0) * (orientation[i1] + orientation[i2]);
                }
            }
        }

        // Temperature-independent second virial coefficient terms
        for (int i1 = 0; i1 < 21; i1++) {
            // Starting i2 at i1 includes each component paired with itself, which the binary loop
            // above leaves out.
            for (int i2 = i1; i2 < 21; i2++) {
                double xij = X[i1] * X[i2];
                if (xij != 0.0) {
                    // An off-diagonal pair stands for both orderings, so its weight is doubled,
                    // while a self-pair counts once. Example: fractions 0.9 and 0.1 give weights
                    // 0.81, 0.01 and 2 × 0.09 = 0.18, totalling 1.
                    if (i1 != i2) {
                        xij *= 2.0;
                    }
                    // Example: If1 = 1 with both energies 151.3183 gives eij = 151.3183.
                    double eij = If1[i1][i2] * Math.sqrt(energy[i1] * energy[i2]);
                    // Example: If4 = 1 with orientations 0 and 0.027815 gives gij = 0.0139075.
                    double gij = If4[i1][i2] * (orientation[i1] + orientation[i2]) / 2.0;
                    // Only the first 18 terms take part in the second virial sum.
                    for (int n = 0; n <= 17; n++) {
                        // With tAdder 1 this factor is gij; with tAdder 0 it is 1.
                        double term = Math.pow(gij + 1.0 - tAdder[n], tAdder[n]);
                        term = term * Math.pow(quadrupole[i1] * quadrupole[i2] + 1.0 - lAdder[n], lAdder[n]);
                        term = term * Math.pow(Math.sqrt(highTemperature[i1] * highTemperature[i2]) + 1.0 - oAdder[n], oAdder[n]);
                        term = term * Math.pow(Q_fi[i1] * Q_fi[i2] + 1.0 - pAdder[n], pAdder[n]);
                        term = term * Math.pow(Ef_i[i1] * Ef_i[i2] + 1.0 - qAdder[n], qAdder[n]);
                        // v[n] leaves temperature out. It is divided by
                        // temperature^temperatureExponent[n] once, when secondVirial is formed.
                        v[n] += krNAdder[n] * xij * Math.pow(eij, temperatureExponent[n]) * Math.pow(size[i1] * size[i2], 1.5)
                                * term;
                    }
                }
            }
        }

        // The 0.2 power undoes the fifth power built by squaring the 2.5-power sums.
        double mixtureSize = Math.pow(sizeSquared, 0.2);
        double mixtureEnergy = Math.pow(energySquared, 0.2);
        // dx is built from the mixture sums rather than per pair. It has no pAdder or qAdder
        // factor, since those flags are 0 from term 12 on.
        for (int n = 12; n < 58; n++) {
            double term = Math.pow(orientationSum + 1.0 - tAdder[n], tAdder[n]);
            // quadrupoleSum is squared here, whereas v uses the product of the two components'
            // values.
            term = term * Math.pow(quadrupoleSum * quadrupoleSum + 1.0 - lAdder[n], lAdder[n]);
            // Like v, dx leaves temperature out. Each Z evaluation divides it by
            // temperature^temperatureExponent[n].
            dx[n] = term * Math.pow(highTemperatureSum + 1.0 - oAdder[n], oAdder[n]) * krNAdder[n]
                    * Math.pow(mixtureEnergy, temperatureExponent[n]);
        }
        double secondVirial = 0.0;
        for (int n = 0; n < 18; n++) {
            // Example: exponent 0.5 at temperature 300 divides v[n] by about 17.32, exponent -0.5
            // multiplies it by the same amount, and exponent 0 leaves it unchanged.
            secondVirial += v[n] / Math.pow(temperature, temperatureExponent[n]);
        }

        // Solve for the density whose pressure matches the given pressure, between a low and a high bound
        double low = 1e-06;
        // The root is searched for in density between 1e-06 and 40. The value returned is Z at the
        // density found, not the density.
        double high = 40.0;
        // This loop exits only through a return. After 50 inner iterations without meeting the
        // tolerance, it re-evaluates Z at both ends of the current, narrowed bracket, repeats the
        // sign check and runs another 50.
        while (true) {
            // Reduced density is density times mixtureSize cubed. For example, 2 × 0.4619255^3 ≈
            // 0.197.
            double reducedLow = low * mixtureSize * mixtureSize * mixtureSize;
            double zLow = secondVirial * low + 1.0;
            // Terms 12 to 17 are also in secondVirial, and krK is 1 for them. So their leading
            // part in the sum below is dx[n] times reduced density over the temperature power.
            // Subtracting it here makes Z tend to 1 + secondVirial × density as density goes to 0.
            for (int n = 12; n < 18; n++) {
                zLow -= dx[n] * reducedLow / Math.pow(temperature, temperatureExponent[n]);
            }
            // The same Z expression is written out for low, high, secant and trial. A change to
            // one has to be made in all four.
            for (int n = 12; n < 58; n++) {
                double coefficient = dx[n] / Math.pow(temperature, temperatureExponent[n]);
                // With mN 0 this reduces to krK[n] × reduced^krK[n]. For krK 2 and reduced density
                // 0.1 that is 2 × 0.01 = 0.02 times the coefficient.
                zLow += coefficient * (krK[n] - mN[n] * dAdder[n] * Math.pow(reducedLow, dAdder[n])) * Math.pow(reducedLow, krK[n])
                        * Math.exp(-mN[n] * Math.pow(reducedLow, dAdder[n]));
            }
            // The residual is zero where density × 0.00831451 × temperature × Z equals the given
            // pressure. Pressure and temperature must therefore be in the units this constant
            // fits.
            double lowResidual = low * 0.00831451 * temperature * zLow - pressure;

            double reducedHigh = high * mixtureSize * mixtureSize * mixtureSize;
            double zHigh = secondVirial * high + 1.0;
            for (int n = 12; n < 18; n++) {
                zHigh -= dx[n] * reducedHigh / Math.pow(temperature, temperatureExponent[n]);
            }
            for (int n = 12; n < 58; n++) {
                double coefficient = dx[n] / Math.pow(temperature, temperatureExponent[n]);
                zHigh += coefficient * (krK[n] - mN[n] * dAdder[n] * Math.pow(reducedHigh, dAdder[n])) * Math.pow(reducedHigh, krK[n])
                        * Math.exp(-mN[n] * Math.pow(reducedHigh, dAdder[n]));
            }
            double highResidual = high * 0.00831451 * temperature * zHigh - pressure;
            // Residuals of the same sign give no sign change to bracket. The method then returns Z
            // at the high bound (density 40) without solving. A product of exactly 0 also lands
            // here.
            if (lowResidual * highResidual >= 0.0) {
                return zHigh;
            }

            // Each pass evaluates Z twice: once at the secant point and once at the interpolated
            // or bisected trial point.
            for (int iteration = 1; iteration <= 50; iteration++) {
                // This is non-zero on entry because the bracket check above only lets through
                // residuals of opposite sign.
                double residualSpan = highResidual - lowResidual;
                // Secant example: low 0, high 10 and residuals -2 and 3 give 0 - 10 × (-2) / 5 =
                // 4.
                double secant = low - (high - low) * lowResidual / residualSpan;
                double reducedSecant = secant * mixtureSize * mixtureSize * mixtureSize;
                double zSecant = secondVirial * secant + 1.0;
                for (int n = 12; n < 18; n++) {
                    zSecant -= dx[n] * reducedSecant / Math.pow(temperature, temperatureExponent[n]);
                }
                for (int n = 12; n < 58; n++) {
                    double coefficient = dx[n] / Math.pow(temperature, temperatureExponent[n]);
                    zSecant += coefficient * (krK[n] - mN[n] * dAdder[n] * Math.pow(reducedSecant, dAdder[n]))
                            * Math.pow(reducedSecant, krK[n]) * Math.exp(-mN[n] * Math.pow(reducedSecant, dAdder[n]));
                }
                double secantResidual = secant * 0.00831451 * temperature * zSecant - pressure;

                // Inverse quadratic interpolation, falling back to bisection outside the bracket
                double trial = low * highResidual * secantResidual / ((lowResidual - highResidual) * (lowResidual - secantResidual))
                        + high * lowResidual * secantResidual / ((highResidual - secantResidual) * residualSpan)
                        + secant * lowResidual * highResidual / ((secantResidual - lowResidual) * (secantResidual - highResidual));
                // The product is >= 0 when trial lies outside the interval or exactly on an end,
                // whichever of low and high is larger; bisection takes over then. Example: low 1,
                // high 3, trial 4 gives 3 × 1 = 3, so trial becomes 2.
                if ((trial - low) * (trial - high) >= 0.0) {
                    trial = (low + high) / 2.0;
                }
                double reducedTrial = trial * mixtureSize * mixtureSize * mixtureSize;
                double zTrial = secondVirial * trial + 1.0;
                for (int n = 12; n < 18; n++) {
                    zTrial -= dx[n] * reducedTrial / Math.pow(temperature, temperatureExponent[n]);
                }
                for (int n = 12; n < 58; n++) {
                    double coefficient = dx[n] / Math.pow(temperature, temperatureExponent[n]);
                    zTrial += coefficient * (krK[n] - mN[n] * dAdder[n] * Math.pow(reducedTrial, dAdder[n]))
                            * Math.pow(reducedTrial, krK[n]) * Math.exp(-mN[n] * Math.pow(reducedTrial, dAdder[n]));
                }
                double trialResidual = trial * 0.00831451 * temperature * zTrial - pressure;
                // The tolerance is absolute, in pressure units, and is tested only at trial, never
                // at secant.
                if (Math.abs(trialResidual) <= 5e-10) {
                    return zTrial;
                }

                // Narrow the bracket
                if (Math.abs(secantResidual) < Math.abs(trialResidual) && trialResidual * secantResidual > 0.0) {
                    // Secant has the smaller residual and lies on the same side of the root as
                    // trial. It replaces the end whose residual shares its sign, keeping a sign
                    // change between low and high.
                    if (secantResidual * lowResidual > 0.0) {
                        low = secant;
                        lowResidual = secantResidual;
                    } else {
                        high = secant;
                        highResidual = secantResidual;
                    }
                } else if (!(trialResidual * secantResidual < 0.0)) {
                    // Trial and secant do not straddle the root, so trial replaces one end. The
                    // side is chosen by secant's sign, which matches trial's when both residuals
                    // are non-zero.
                    if (secantResidual * lowResidual > 0.0) {
                        low = trial;
                        lowResidual = trialResidual;
                    } else {
                        high = trial;
                        highResidual = trialResidual;
                    }
                } else {
                    // Trial and secant straddle the root, so they become the new bracket. After
                    // this, low may exceed high. Nothing below needs low < high: the secant
                    // formula, the interpolation and the bisection test all work with either
                    // order.
                    low = trial;
                    lowResidual = trialResidual;
                    high = secant;
                    highResidual = secantResidual;
                }
            }
        }
    }
}
