/*
 * Carries one country entry of the CLM master as four final fields and lets it cross component
 * boundaries as an Android Parcelable. writeToParcel and the Parcel constructor are a matched pair
 * that write and read code, nameJa, nameEn and order in one fixed sequence. CREATOR calls that
 * constructor when the system rebuilds the object.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

/** Country of the CLM master */
public class WebClmMasterCountry implements Parcelable {

    public final String code;
    public final String nameJa;
    public final String nameEn;
    public final int order;

    public WebClmMasterCountry(
            final String code,
            final String nameJa,
            final String nameEn,
            final int order) {

        this.code = code;
        this.nameJa = nameJa;
        this.nameEn = nameEn;
        this.order = order;
    }

    /** Gets Japanese name. */
    public String getNameJa() {
        return this.nameJa;
    }

    /** Gets English name. */
    public String getNameEn() {
        return this.nameEn;
    }

    /* for parcelable */
    public static final Creator<WebClmMasterCountry> CREATOR = new Parcelable.Creator<WebClmMasterCountry>() {
        @Override
        public WebClmMasterCountry createFromParcel(Parcel source) {
            return new WebClmMasterCountry(source);
        }

        @Override
        public WebClmMasterCountry[] newArray(int size) {
            return new WebClmMasterCountry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores values by position only, so this write order must stay identical to the
        // read order in the Parcel constructor; swapping two strings would swap nameJa and nameEn
        // on arrival.
        dest.writeString(this.code);
        dest.writeString(this.nameJa);
        dest.writeString(this.nameEn);
        dest.writeInt(this.order);
    }

    public WebClmMasterCountry(Parcel in) {
        this.code = in.readString();
        this.nameJa = in.readString();
        this.nameEn = in.readString();
        this.order = in.readInt();
    }
}
