/*
 * Immutable shutter speed stored as a numerator and denominator, where a numerator of 0xFFFF with
 * a denominator of 0xFFFF, 0xFFFE or 0xFFFD marks the bulb, flush and time settings instead of a
 * fraction.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

import java.util.Locale;

public class ShutterSpeed {
    private final int numerator;
    private final int denominator;

    public ShutterSpeed(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    @Override
    public boolean equals(Object object) {
        // Two speeds match only when both parts match; for any other type, the inherited check
        // applies.
        if (object instanceof ShutterSpeed) {
            return this.numerator == ((ShutterSpeed) object).numerator && this.denominator == ((ShutterSpeed) object).denominator;
        }
        return super.equals(object);
    }

    public int getDenominator() {
        return denominator;
    }

    public int getNumerator() {
        return numerator;
    }

    public boolean isBulb() {
        return this.numerator == 0xFFFF && this.denominator == 0xFFFF;
    }

    public boolean isSyncFlush() {
        return this.numerator == 0xFFFF && this.denominator == 0xFFFE;
    }

    public boolean isTime() {
        return this.numerator == 0xFFFF && this.denominator == 0xFFFD;
    }

    @Override
    public String toString() {
        if (isBulb()) {
            return "Bulb";
        } else if (isSyncFlush()) {
            return "Flush";
        } else if (isTime()) {
            return "Time";
        } else if (this.denominator > 1) {
            return String.format(Locale.getDefault(), "%d/%d", this.numerator, this.denominator);
        } else {
            return String.format(Locale.getDefault(), "%d", this.numerator);
        }
    }
}
