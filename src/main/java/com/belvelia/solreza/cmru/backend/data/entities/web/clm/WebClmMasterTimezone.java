/*
 * Carries one timezone entry of the CLM master, with a code, a Japanese name, an English name and
 * an order, and moves it through an Android Parcel. The fields are public and final, so the object
 * cannot change after construction; getCode only returns one of them. writeToParcel and the Parcel
 * constructor, which CREATOR calls, share one field sequence.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

/** Timezone of the CLM master */
public class WebClmMasterTimezone implements Parcelable {

    public final String code;
    public final String nameJa;
    public final String nameEn;
    public final int order;

    public WebClmMasterTimezone(
            final String code,
            final String nameJa,
            final String nameEn,
            final int order) {

        this.code = code;
        this.nameJa = nameJa;
        this.nameEn = nameEn;
        this.order = order;
    }

    /** Gets timezone code. */
    public String getCode() {
        return this.code;
    }

    /* for parcelable */
    public static final Creator<WebClmMasterTimezone> CREATOR = new Parcelable.Creator<WebClmMasterTimezone>() {
        @Override
        public WebClmMasterTimezone createFromParcel(Parcel source) {
            return new WebClmMasterTimezone(source);
        }

        @Override
        public WebClmMasterTimezone[] newArray(int size) {
            return new WebClmMasterTimezone[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the reads in the Parcel constructor one for one, because Parcel keeps no
        // field names.
        dest.writeString(this.code);
        dest.writeString(this.nameJa);
        dest.writeString(this.nameEn);
        dest.writeInt(this.order);
    }

    public WebClmMasterTimezone(Parcel in) {
        this.code = in.readString();
        this.nameJa = in.readString();
        this.nameEn = in.readString();
        this.order = in.readInt();
    }
}
