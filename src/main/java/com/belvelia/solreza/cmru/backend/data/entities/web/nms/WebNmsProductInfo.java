/*
 * Describes one product by name and firmware version, as an element of the product list in
 * WebNmsGetLatestFirmwareInfoRequest. Both strings are fixed at construction and printed by
 * toString. They are parceled as two strings, name first and version second, and the Parcel
 * constructor reads them back in that order.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.nms;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

/**
 *  製品情報.
 */
public class WebNmsProductInfo implements Parcelable {

    // プロダクト名.
    public final String productName;

    // 最新ファームウェアバージョン.
    public final String fwVersion;

    /**
     * コンストラクタ.
     *
     * @param productName
     * @param fwVersion
     */
    public WebNmsProductInfo(String productName, String fwVersion) {
        this.productName = productName;
        this.fwVersion = fwVersion;
    }

    /**
     * 最新ファームウェアバージョン.
     *
     * @return
     */
    public String getFwVersion() {
        return fwVersion;
    }

    /**
     * プロダクト名.
     *
     * @return
     */
    public String getProductName() {
        return productName;
    }

    @Override
    public String toString() {
        // The request's toString embeds this text once per product, each followed by its ", "
        // separator.
        return StringUtil.format("{productName=%s, fwVersion=%s}", productName, fwVersion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // productName must stay first, because the Parcel constructor reads the first string as
        // the name and the second as the version.
        dest.writeString(this.productName);
        dest.writeString(this.fwVersion);
    }

    public WebNmsProductInfo(Parcel in) {
        this.productName = in.readString();
        this.fwVersion = in.readString();
    }

    /**
     * WebNmsGetLatestFirmwareInfoRequest passes this CREATOR to createTypedArrayList to rebuild
     * its product list.
     */
    public static final Creator<WebNmsProductInfo> CREATOR = new Creator<WebNmsProductInfo>() {
        @Override
        public WebNmsProductInfo createFromParcel(Parcel source) {
            return new WebNmsProductInfo(source);
        }

        @Override
        public WebNmsProductInfo[] newArray(int size) {
            return new WebNmsProductInfo[size];
        }
    };
}
