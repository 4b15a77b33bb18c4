/*
 * Detail payload for the logo stamp type, holding only which logo to stamp; setLogoType can change
 * it.
 */
package com.belvelia.solreza.cmru.backend.data.entities.dorvolio;

import android.os.Parcel;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

public class DorvoLioDetailLogo extends DorvoLioDetail {

    public DorvoLioLogoType logoType;

    /**
     * コンストラクタ。
     *
     * @param logoType ロゴ種別
     */
    public DorvoLioDetailLogo(final DorvoLioLogoType logoType) {
        this.logoType = logoType;
    }

    public DorvoLioLogoType getLogoType() {
        return logoType;
    }

    public void setLogoType(final DorvoLioLogoType logoType) {
        this.logoType = logoType;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Written as a nested Parcelable together with its class name so the Parcel constructor
        // can find its CREATOR; a null logo type is written as null.
        dest.writeParcelable(this.logoType, 0);
    }
    public static final Creator<DorvoLioDetailLogo> CREATOR
            = new Creator<DorvoLioDetailLogo>() {
        @Override
        public DorvoLioDetailLogo createFromParcel(final Parcel in) {
            return new DorvoLioDetailLogo(in);
        }

        @Override
        public DorvoLioDetailLogo[] newArray(final int size) {
            return new DorvoLioDetailLogo[size];
        }
    };
    @Override
    public String toString() {
        return StringUtil.format("{logType=%s}", this.logoType);
    }

    public DorvoLioDetailLogo(final Parcel in) {
        // Uses DorvoLioLogoType's class loader to resolve the class named in the parcel; this
        // single read mirrors the single write.
        this.logoType = in.readParcelable(DorvoLioLogoType.class.getClassLoader());
    }
}
