/*
 * Holds a shutter speed as an integer numerator and denominator, and recognizes three special
 * settings (bulb, sync flash and time) by fixed pairs. Unlike the other entities here it is
 * mutable through setters. It parcels as two ints, numerator first.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * カメラのシャッター速度設定値.
 */
public class CameraShutterSpeed implements Parcelable {
    /**
     * Both fields are public and non-final, so any holder can change them directly or through the
     * setters, and that also changes the results of the is-methods.
     */
    public int numerator;
    public int denominator;

    public static final Parcelable.Creator<CameraShutterSpeed> CREATOR = new Parcelable.Creator<CameraShutterSpeed>() {
        public CameraShutterSpeed createFromParcel(Parcel parcel) {
            return new CameraShutterSpeed(parcel);
        }

        public CameraShutterSpeed[] newArray(int size) {
            return new CameraShutterSpeed[size];
        }
    };

    public CameraShutterSpeed(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public int getDenominator() {
        return denominator;
    }

    public int getNumerator() {
        return numerator;
    }

    /**
     * The three special checks share numerator 65535 and differ only in the denominator. For
     * example, 65535/65535 is bulb, while 65535/65534 is sync flash and not bulb.
     */
    public boolean isBulb() {
        return numerator == 65535 && denominator == 65535;
    }

    /**
     * Exact match on both values; a speed of 1/65534 is not sync flash because its numerator is 1.
     */
    public boolean isSyncFlash() {
        return numerator == 65535 && denominator == 65534;
    }

    /**
     * True only for 65535/65533; at most one of the three checks can be true for a given pair.
     */
    public boolean isTime() {
        return numerator == 65535 && denominator == 65533;
    }

    public void setDenominator(int denominator) {
        this.denominator = denominator;
    }

    public void setNumerator(int numerator) {
        this.numerator = numerator;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Numerator is written before denominator, and the Parcel constructor reads them in that
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.numerator);
        dest.writeInt(this.denominator);
    }

    public CameraShutterSpeed(Parcel in) {
        this.numerator = in.readInt();
        this.denominator = in.readInt();
    }
}
