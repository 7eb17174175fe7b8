/*
 * Reads 21 component amounts and three spinner choices and fills eleven result fields. A shared
 * TextWatcher shows the running total while typing. iso6976calculatefunction validates,
 * normalises, picks table columns from the reference-condition text and applies the ISO 6976 sums.
 * onItemSelected stores the spinner texts and, once a calculation has succeeded (testcalculate 1),
 * calculates again so the results follow a change of condition or unit.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * ISO 6976:2016 calorific values, compression factor, density, relative density and Wobbe index
 * from the 21-component composition (the composition block and order of GPA2172HeatingValueActivity)
 * at the chosen combustion/metering temperatures and 101.325 kPa.
 */
public class ISO69762016calorificvalue extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    // Component order: methane, N2, CO2, ethane, propane, water, H2S, H2, CO, O2, i-butane, n-butane,
    // i-pentane, n-pentane, n-hexane, n-heptane, n-octane, n-nonane, n-decane, He, Ar.
    // ISO 6976:2016 Table A.2: molar mass (kg/kmol); hydrogen atoms per molecule.
    static final double[] MI = {16.04246, 28.0134, 44.0095, 30.06904, 44.09562, 18.01528, 34.08088, 2.01588, 28.0101, 31.9988,
            58.1222, 58.1222, 72.14878, 72.14878, 86.17536, 100.20194, 114.22852, 128.2551, 142.28168, 4.002602, 39.948};
    /**
     * Hydrogen atoms per molecule, used to count the water formed for the net calorific value.
     */
    static final int[] NH = {4, 0, 0, 6, 8, 2, 2, 2, 0, 0, 10, 10, 12, 12, 14, 16, 18, 20, 22, 0, 0};
    // Table A.3: summation factor s at the metering temperatures T2.
    static final double[] T2 = {0, 15, 15.55, 20};
    /**
     * Row i follows the component order above and column j matches T2[j]; T2 and T1 must stay
     * ascending because iso6976calculatefunction finds the column with Arrays.binarySearch.
     */
    static final double[][] S = {{0.04886, 0.04452, 0.04437, 0.04317}, {0.0214, 0.0170, 0.0169, 0.0156}, {0.0821, 0.0752, 0.0749, 0.0730},
            {0.0997, 0.0919, 0.0916, 0.0895}, {0.1465, 0.1344, 0.1340, 0.1308}, {0.3093, 0.2562, 0.2546, 0.2419},
            {0.1006, 0.0923, 0.0920, 0.0898}, {-0.01, -0.01, -0.01, -0.01}, {0.0258, 0.0217, 0.0215, 0.0203},
            {0.0311, 0.0276, 0.0275, 0.0265}, {0.1885, 0.1722, 0.1717, 0.1673}, {0.2022, 0.1840, 0.1834, 0.1785},
            {0.2458, 0.2251, 0.2244, 0.2189}, {0.2586, 0.2361, 0.2354, 0.2295}, {0.3319, 0.3001, 0.2990, 0.2907},
            {0.4076, 0.3668, 0.3654, 0.3547}, {0.4845, 0.4346, 0.4329, 0.4198}, {0.5617, 0.5030, 0.5010, 0.4856},
            {0.6713, 0.5991, 0.5967, 0.5778}, {-0.01, -0.01, -0.01, -0.01}, {0.0307, 0.0273, 0.0272, 0.0262}};
    // Table A.4: ideal gross molar calorific value (kJ/mol) at the combustion temperatures T1; for water
    // it is the enthalpy of vaporisation L, which also turns gross into net (Eq. 3).
    static final double[] T1 = {0, 15, 15.55, 20, 25};
    static final double[][] HC = {{892.92, 891.51, 891.46, 891.05, 890.58}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0},
            {1564.35, 1562.14, 1562.06, 1561.42, 1560.69}, {2224.03, 2221.10, 2220.99, 2220.13, 2219.17},
            {45.064, 44.431, 44.408, 44.222, 44.013}, {562.93, 562.38, 562.36, 562.19, 562.01},
            {286.64, 286.15, 286.13, 285.99, 285.83}, {282.80, 282.91, 282.91, 282.95, 282.98}, {0, 0, 0, 0, 0},
            {2874.21, 2870.58, 2870.45, 2869.39, 2868.20}, {2883.35, 2879.76, 2879.63, 2878.58, 2877.40},
            {3536.01, 3531.68, 3531.52, 3530.25, 3528.83}, {3542.91, 3538.60, 3538.45, 3537.19, 3535.77},
            {4203.24, 4198.24, 4198.06, 4196.60, 4194.95}, {4862.88, 4857.18, 4856.98, 4855.31, 4853.43},
            {5522.41, 5516.01, 5515.78, 5513.90, 5511.80}, {6182.92, 6175.82, 6175.56, 6173.48, 6171.15},
            {6842.69, 6834.90, 6834.62, 6832.33, 6829.77}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}};
    // Table A.1: dry air molar mass and compression factor at T2; molar gas constant; reference pressure (kPa).
    static final double MAIR = 28.96546, RGAS = 8.3144621, PREF = 101.325;
    /**
     * ZAIR[j] belongs to metering temperature T2[j] and enters only the relative density.
     */
    static final double[] ZAIR = {0.999419, 0.999595, 0.999601, 0.999645};

    /**
     * CID[i] is the field for component i; these are the GPA 2172 composition ids, whose order
     * must match the table rows.
     */
    static final int[] CID = {R.id.GPA2172C1, R.id.GPA2172C2, R.id.GPA2172C3, R.id.GPA2172C4, R.id.GPA2172C5, R.id.GPA2172C6,
            R.id.GPA2172C7, R.id.GPA2172C8, R.id.GPA2172C9, R.id.GPA2172C10, R.id.GPA2172C11, R.id.GPA2172C12, R.id.GPA2172C13,
            R.id.GPA2172C14, R.id.GPA2172C15, R.id.GPA2172C16, R.id.GPA2172C17, R.id.GPA2172C18, R.id.GPA2172C19, R.id.GPA2172C20,
            R.id.GPA2172C21};

    TextInputLayout[] isoc = new TextInputLayout[21];
    TextInputLayout isoZ, isoM, isogrossmolar, isonetmolar, isogrossmass, isonetmass, isogrossvol, isonetvol, isowobbe, isodensity, isorelatived;
    TextView isosum;
    String textrefcondition, textvolunit, textdensityunit;
    /**
     * 1 after a successful calculation and 0 after a rejected one; spinner changes recalculate
     * only at 1.
     */
    int testcalculate = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_iso6976_2016_calorific_value);

        // The three spinners share this activity as listener, and onItemSelected tells them apart
        // by id; Android calls it for each spinner's initial selection, which fills the three
        // strings before any calculation reads them.
        for (int id : new int[]{R.id.isorefcondition, R.id.isovolunit, R.id.isodensityunit})
            ((Spinner) findViewById(id)).setOnItemSelectedListener(this);
        isoZ = findViewById(R.id.isoZ);
        isoM = findViewById(R.id.isoM);
        isogrossmolar = findViewById(R.id.isogrossmolar);
        isonetmolar = findViewById(R.id.isonetmolar);
        isogrossmass = findViewById(R.id.isogrossmass);
        isonetmass = findViewById(R.id.isonetmass);
        isogrossvol = findViewById(R.id.isogrossvol);
        isonetvol = findViewById(R.id.isonetvol);
        isowobbe = findViewById(R.id.isowobbe);
        isodensity = findViewById(R.id.isodensity);
        isorelatived = findViewById(R.id.isorelatived);
        isosum = findViewById(R.id.Gpa2172sum);
        findViewById(R.id.isoback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Live sum of the composition, green at 1 or 100, as on the sibling screens.
        TextWatcher sumwatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                double testsum = 0;
                for (TextInputLayout c : isoc) {
                    String in = c.getEditText().getText().toString();
                    // An empty field or a lone "." counts as 0, so a half-typed entry does not
                    // stop the total.
                    testsum += in.isEmpty() | in.equals(".") ? 0 : Double.parseDouble(in);
                }
                DecimalFormat df = new DecimalFormat("#.#########");
                df.setRoundingMode(RoundingMode.HALF_UP);
                isosum.setText(df.format(testsum));
                // The total is compared after rounding to 9 decimals, so 0.9999999999 shows "1"
                // and turns green.
                isosum.setTextColor(ContextCompat.getColor(getApplicationContext(), df.format(testsum).equals("1") | df.format(testsum).equals("100") ? R.color.Green : R.color.Red));
            }
        };
        for (int i = 0; i < 21; i++) {
            isoc[i] = findViewById(CID[i]);
            isoc[i].getEditText().addTextChangedListener(sumwatcher);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.isorefcondition) {
            textrefcondition = parent.getItemAtPosition(position).toString();
        } else if (parent.getId() == R.id.isovolunit) {
            textvolunit = parent.getItemAtPosition(position).toString();
        } else if (parent.getId() == R.id.isodensityunit) {
            textdensityunit = parent.getItemAtPosition(position).toString();
        }
        // New conditions or units are shown by calculating again.
        if (testcalculate == 1) {
            // A null view is passed because iso6976calculatefunction never reads its argument.
            iso6976calculatefunction(null);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    public void iso6976calculatefunction(View view) {
        // Each component from 0 to 100 (fractions or percent); an empty field or one that is not a number is marked "!".
        double[] x = new double[21];
        double sum = 0;
        boolean valid = true;
        for (int i = 0; i < 21; i++) {
            String in = isoc[i].getEditText().getText().toString();
            if (!NumberText.isnumber(in) || Double.parseDouble(in) > 100 || Double.parseDouble(in) < 0) {
                isoc[i].setError("!");
                valid = false;
            } else {
                isoc[i].setError(null);
                x[i] = Double.parseDouble(in);
                sum += x[i];
            }
        }
        // An all-zero composition would divide by zero during normalisation, so it gets a message
        // instead; setting testcalculate to 0 stops spinner changes from recalculating.
        if (!valid || sum == 0) {
            if (valid) Toast.makeText(this, "Enter the gas composition", Toast.LENGTH_SHORT).show();
            testcalculate = 0;
            return;
        }
        // "t1/t2 °C ..." picks the table columns of the combustion (t1) and metering (t2) temperatures.
        String[] t = textrefcondition.split("[/ ]");
        int i1 = Arrays.binarySearch(T1, Double.parseDouble(t[0]));
        int i2 = Arrays.binarySearch(T2, Double.parseDouble(t[1]));

        // Normalised mole fractions; Eq. 1 (Z at 101.325 kPa), Eq. 2 (gross), Eq. 3 (net), Eq. 5 (M).
        double sumxs = 0, nh = 0, M = 0, Hg = 0;
        for (int i = 0; i < 21; i++) {
            // Dividing by the total accepts fractions or percent alike, e.g. 90 and 10 become 0.9
            // and 0.1.
            double xi = x[i] / sum;
            sumxs += xi * S[i][i2];
            nh += xi * NH[i];
            M += xi * MI[i];
            Hg += xi * HC[i][i1];
        }
        // Each molecule with nh hydrogen atoms forms nh/2 water molecules; for pure methane at 15
        // °C this gives 891.51 - 2 × 44.431 = 802.648 kJ/mol.
        double Hn = Hg - nh / 2 * HC[5][i1];
        // For pure methane at T2 = 15 °C, Z = 1 - 0.04452^2 = 0.998018.
        double Z = 1 - sumxs * sumxs;
        // Real-gas molar volume (m3/kmol) at t2 and 101.325 kPa; volumetric values in MJ/m3.
        double V = RGAS * (273.15 + T2[i2]) / PREF * Z;
        // The ideal ratio M / MAIR is corrected by ZAIR / Z; e.g. pure methane at 15 °C gives
        // 16.04246 / 28.96546 × 0.999595 / 0.998018 ≈ 0.5547.
        double G = M / MAIR * ZAIR[i2] / Z;

        DecimalFormat df = new DecimalFormat("#.########");
        df.setRoundingMode(RoundingMode.HALF_UP);
        isoZ.getEditText().setText(df.format(Z));
        isoM.getEditText().setText(df.format(M));
        isogrossmolar.getEditText().setText(df.format(Hg));
        isonetmolar.getEditText().setText(df.format(Hn));
        // kJ/mol over kg/kmol is MJ/kg, so the mass-based values need no factor.
        isogrossmass.getEditText().setText(df.format(Hg / M));
        isonetmass.getEditText().setText(df.format(Hn / M));
        // The MJ/m3 values go with the selected volume unit to
        // ASTMD358892HeatingValueZ.energypervolume, and the kg/m3 density goes with the selected
        // density unit to density.
        isogrossvol.getEditText().setText(df.format(ASTMD358892HeatingValueZ.energypervolume(Hg / V, "MJ/m3", textvolunit)));
        isonetvol.getEditText().setText(df.format(ASTMD358892HeatingValueZ.energypervolume(Hn / V, "MJ/m3", textvolunit)));
        // The Wobbe index divides the gross volumetric value by the square root of the relative
        // density G.
        isowobbe.getEditText().setText(df.format(ASTMD358892HeatingValueZ.energypervolume(Hg / V / Math.sqrt(G), "MJ/m3", textvolunit)));
        isodensity.getEditText().setText(df.format(ASTMD358892HeatingValueZ.density(M / V, "kg/m3", textdensityunit)));
        isorelatived.getEditText().setText(df.format(G));
        testcalculate = 1;
    }
}
