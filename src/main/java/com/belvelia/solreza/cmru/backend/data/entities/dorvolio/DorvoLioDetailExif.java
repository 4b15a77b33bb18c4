package com.belvelia.solreza.cmru.backend.data.entities.dorvolio;

import android.os.Parcel;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

public class DorvoLioDetailExif extends DorvoLioDetail {

    public DorvoLioFont font;

    public DorvoLioDetailExif(final DorvoLioFont font) {
        this.font = font;
    }

    public DorvoLioFont getFont() {
        return font;
    }

    public void setFont(final DorvoLioFont font) {
        this.font = font;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The font is written as a nested Parcelable together with its class name, so the Parcel
        // constructor below can read it back with DorvoLioFont's class loader.
        dest.writeParcelable(font, 0);
    }

    public static final Creator<DorvoLioDetailExif> CREATOR
            = new Creator<DorvoLioDetailExif>() {
        @Override
        public DorvoLioDetailExif createFromParcel(final Parcel in) {
            return new DorvoLioDetailExif(in);
        }

        @Override
        public DorvoLioDetailExif[] newArray(final int size) {
            return new DorvoLioDetailExif[size];
        }
    };

    @Override
    public String toString() {
        return StringUtil.format("{font=%s}", font);
    }

    public DorvoLioDetailExif(final Parcel in) {
        // A font written as null reads back as null, so a parcelled Exif detail may carry no font.
        this.font = in.readParcelable(DorvoLioFont.class.getClassLoader());
    }
}
