/*
 * Carries one language entry of the CLM master, made of a code, one name and an order, and moves
 * it through an Android Parcel. writeToParcel writes the three values in sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

/** Language of the CLM master */
public class WebClmMasterLanguage implements Parcelable {

    public final String code;
    public final String name;
    public final int order;

    public WebClmMasterLanguage(
            final String code,
            final String name,
            final int order) {

        this.code = code;
        this.name = name;
        this.order = order;
    }

    /** Gets language name. */
    public String getName() {
        return this.name;
    }

    /* for parcelable */
    public static final Creator<WebClmMasterLanguage> CREATOR = new Parcelable.Creator<WebClmMasterLanguage>() {
        @Override
        public WebClmMasterLanguage createFromParcel(Parcel source) {
            return new WebClmMasterLanguage(source);
        }

        @Override
        public WebClmMasterLanguage[] newArray(int size) {
            return new WebClmMasterLanguage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Positions matter: the Parcel constructor reads code, then name, then the int, so any
        // added field must be appended in the same place on both sides.
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeInt(this.order);
    }

    public WebClmMasterLanguage(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.order = in.readInt();
    }
}
