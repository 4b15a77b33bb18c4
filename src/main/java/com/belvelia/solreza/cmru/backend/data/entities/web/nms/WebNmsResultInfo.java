/*
 * Wraps one WebNmsResultCode, set by the constructor. It parcels the code as the constant's name
 * string rather than through the enum's own CREATOR.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.nms;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  結果情報.
 */
public class WebNmsResultInfo implements Parcelable {

    // 結果コード.
    public final WebNmsResultCode resultCode;

    /**
     * コンストラクタ.
     *
     * @param resultCode
     */
    public WebNmsResultInfo(WebNmsResultCode resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * 結果コード.
     *
     * @return
     */
    public WebNmsResultCode getResultCode() {
        return resultCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // resultCode must be non-null when writing, because name() is called on it directly. For
        // ERROR the string "ERROR" is written.
        dest.writeString(this.resultCode.name());
    }

    public WebNmsResultInfo(Parcel in) {
        // valueOf maps the written name back to the same constant, so "ERROR" becomes
        // WebNmsResultCode.ERROR.
        this.resultCode = WebNmsResultCode.valueOf(in.readString());
    }

    public static final Creator<WebNmsResultInfo> CREATOR = new Creator<WebNmsResultInfo>() {
        @Override
        public WebNmsResultInfo createFromParcel(Parcel source) {
            return new WebNmsResultInfo(source);
        }

        @Override
        public WebNmsResultInfo[] newArray(int size) {
            return new WebNmsResultInfo[size];
        }
    };
}
