package com.IxsaLia.gasadvancedcalculations;

/**
 * AGA 8 (2017) Part 1 detail characterization: it gives the same Z and densities as the 1994
 * detail characterization, so this screen is AGA8ZFactor.
 */
public class AGA82017dc extends AGA8ZFactor {
}
