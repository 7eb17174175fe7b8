/*
 * Subclass of the AGA 3 screen that changes only the title, hides the edition row, relabels three
 * result fields and overrides iso5167flow. iso5167flow converts the inherited US-unit inputs to
 * SI, computes ε once, then alternates Reynolds number and C until C settles, and writes the mass
 * flow back into the inherited q_m.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * ISO 5167-1/-2 orifice plate flow on the AGA 3 screen: the same inputs, units, validation,
 * downstream referral and thermal expansion, with ISO 5167-2's Reader-Harris/Gallagher discharge
 * coefficient for the chosen tappings, its expansibility factor and the iteration on Reynolds
 * number in place of the AGA 3 ones.
 */
public class ISO5167OrficeFlowrate extends AGA32OrficeFlowrate {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.aga32title)).setText("ISO 5167 Orifice Mass Flow");
        // ISO 5167 has no edition; the AGA 3 part that still runs before iso5167flow reads one.
        findViewById(R.id.aga3editionrow).setVisibility(View.GONE);
        textagaedition = "1992";
        // The inherited result fields are relabelled to show the discharge coefficient, Reynolds
        // number and expansibility factor that iso5167flow returns.
        iso5167c.setHint("Discharge coefficient C (-)");
        iso5167Red.setHint("Reynolds number ReD (-)");
        iso5167Dcorrected.setHint("Expansibility factor \u03b5 (-)");
    }

    /**
     * ISO 5167-2:2003 from d and D at flowing temperature in in, p1 in psia, dp in inH2O@60°F, vis
     * in cP and Ro (upstream) in lb/ft3, worked in SI units. Sets q_m (lb/hr, as the screen keeps
     * it) and returns C, the expansibility factor and ReD.
     */
    @Override
    double[] iso5167flow(double d, double D, double p1, double dp, double k, double vis, double Ro) {
        // Converts in to m, psi to Pa, inH2O to Pa, cP to Pa·s and lb/ft3 to kg/m3, so everything
        // below is in SI units.
        d = d * 0.0254;
        D = D * 0.0254;
        p1 = p1 * 6894.757293168361;
        dp = dp * 248.84;
        vis = vis / 1000;
        Ro = Ro * 16.0184633739601;
        double beta = d / D;
        double b4 = Math.pow(beta, 4);
        // expansibility factor, 5.3.2.2
        double eps = 1 - (0.351 + 0.256 * b4 + 0.93 * b4 * b4) * (1 - Math.pow((p1 - dp) / p1, 1 / k));
        // tapping spacings L1 = l1/D and L'2 = l'2/D: corner 0, D and D/2 1 and 0.47, flange 25.4 mm/D
        double L1 = 0, L2 = 0;
        if (texttapping.equals("D and D/2")) {
            L1 = 1;
            L2 = 0.47;
        } else if (texttapping.equals("Flange")) {
            // D is already in metres here, so e.g. D = 0.1 m gives L1 = L2 = 0.254; corner
            // tappings keep both at 0.
            L1 = L2 = 0.0254 / D;
        }
        // With corner tappings L2 = 0, so M2 = 0 and the last term of C vanishes.
        double M2 = 2 * L2 / (1 - beta);
        // q_m = C * eps * flow (kg/s), so ReD = 4 q_m / (pi vis D) depends on C: iterate from C = 0.6
        double flow = Math.PI / 4 * d * d * Math.sqrt(2 * dp * Ro) / Math.sqrt(1 - b4);
        double C = 0.6, last = 0, Re = 0;
        // last starts at 0, so at least one pass runs; the loop ends once C changes by 1e-12 or
        // less, or after 100 passes.
        for (int i = 0; i < 100 && Math.abs(C - last) > 1e-12; i++) {
            last = C;
            Re = 4 * C * eps * flow / (Math.PI * vis * D);
            double A = Math.pow(19000 * beta / Re, 0.8);
            // Reader-Harris/Gallagher, 5.3.2.1
            C = 0.5961 + 0.0261 * beta * beta - 0.216 * b4 * b4 + 0.000521 * Math.pow(1e6 * beta / Re, 0.7)
                    + (0.0188 + 0.0063 * A) * Math.pow(beta, 3.5) * Math.pow(1e6 / Re, 0.3)
                    + (0.043 + 0.080 * Math.exp(-10 * L1) - 0.123 * Math.exp(-7 * L1)) * (1 - 0.11 * A) * b4 / (1 - b4)
                    - 0.031 * (M2 - 0.8 * Math.pow(M2, 1.1)) * Math.pow(beta, 1.3);
            // Small-pipe term for D under 2.8 in (0.07112 m), with D / 0.0254 back in inches; e.g.
            // D = 2 in and beta = 0.5 add 0.011 × 0.25 × 0.8 = 0.0022.
            if (D < 0.07112) {
                C += 0.011 * (0.75 - beta) * (2.8 - D / 0.0254);
            }
        }
        // kg/s times 3600 over 0.45359237 kg/lb gives lb/hr.
        q_m = C * eps * flow * 3600 / 0.45359237;
        // ReD is worked out again with the final C, since Re inside the loop came from the C
        // before the last pass.
        return new double[]{C, eps, 4 * C * eps * flow / (Math.PI * vis * D)};
    }
}
