/*
 * Holds one firmware entry in public final fields, set once by the six-argument constructor and
 * read through the getters. The same fields also move between Android components as a Parcelable.
 * writeToParcel emits them in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. WebNmsGetLatestFirmwareInfoResponse rebuilds its list of
 * these entries through this CREATOR.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.nms;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 *  ファームウェア情報.
 */
public class WebNmsFwInfo implements Parcelable {

    // データ有無.
    public final boolean dataExistFlg;

    // 最新ファームウェアバージョン.
    public final String fwVersion;

    // 製品名1.
    public final String productName1;

    // 製品名2.
    public final String productName2;

    // 公開日.
    public final Date publishDate;

    // ダウンロードURL.
    public final String dlUrl;

    /**
     * コンストラクタ.
     *
     * @param dataExistFlag
     * @param productName1
     * @param productName2
     * @param fwVersion
     * @param dlUrl
     * @param publishDate
     */
    public WebNmsFwInfo(boolean dataExistFlag, String productName1, String productName2, String fwVersion, String dlUrl, Date publishDate) {
        // Parameters arrive in a different order from the field declarations, with the names
        // before the version and dlUrl before publishDate. Swapping two String arguments at a call
        // site still compiles, so call sites must keep this order.
        this.dataExistFlg = dataExistFlag;
        this.productName1 = productName1;
        this.productName2 = productName2;
        this.fwVersion = fwVersion;
        this.dlUrl = dlUrl;
        this.publishDate = publishDate;
    }

    /**
     * ダウンロードURL.
     *
     * @return
     */
    public String getDlUrl() {
        return dlUrl;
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
     * 製品名１.
     *
     * @return
     */
    public String getProductName1() {
        return productName1;
    }

    /**
     * 製品名２.
     *
     * @return
     */
    public String getProductName2() {
        return productName2;
    }

    /**
     * 公開日.
     *
     * @return
     */
    public Date getPublishDate() {
        return publishDate;
    }

    /**
     * データ有無.
     *
     * @return
     */
    public boolean isDataExistFlg() {
        return dataExistFlg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as a byte, true as 1 and false as 0. The Parcel constructor turns any
        // nonzero byte back into true.
        dest.writeByte((byte) (this.dataExistFlg ? 1 : 0));
        dest.writeString(this.productName1);
        dest.writeString(this.productName2);
        dest.writeString(this.fwVersion);
        dest.writeString(this.dlUrl);
        // The Date goes through Java serialization as the last item, so the reader must call
        // readSerializable last and cast the result back to Date.
        dest.writeSerializable(this.publishDate);
    }

    public WebNmsFwInfo(Parcel in) {
        // Reads follow writeToParcel exactly: the byte flag, productName1, productName2,
        // fwVersion, dlUrl, then the Date. Moving a line here without moving its matching write
        // shifts every later field.
        this.dataExistFlg = in.readByte() != 0;
        this.productName1 = in.readString();
        this.productName2 = in.readString();
        this.fwVersion = in.readString();
        this.dlUrl = in.readString();
        this.publishDate = (Date) in.readSerializable();
    }

    /**
     * Android looks up this static CREATOR to unparcel the type. newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<WebNmsFwInfo> CREATOR = new Creator<WebNmsFwInfo>() {
        @Override
        public WebNmsFwInfo createFromParcel(Parcel source) {
            return new WebNmsFwInfo(source);
        }

        @Override
        public WebNmsFwInfo[] newArray(int size) {
            return new WebNmsFwInfo[size];
        }
    };
}
