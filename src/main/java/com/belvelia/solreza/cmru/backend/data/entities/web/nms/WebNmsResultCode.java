/*
 * Two-value result code, SUCCESS or ERROR, that parcels itself by constant name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.nms;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  結果コード.
 */
public enum WebNmsResultCode implements Parcelable {
    SUCCESS,
    ERROR;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the name is written, and createFromParcel turns it back with valueOf, so "SUCCESS"
        // becomes SUCCESS again. valueOf throws IllegalArgumentException on a name that matches no
        // constant, so renaming a constant stops parcels written with the old name from being
        // read.
        dest.writeString(name());
    }

    public static final Creator<WebNmsResultCode> CREATOR = new Creator<WebNmsResultCode>() {
        @Override
        public WebNmsResultCode createFromParcel(Parcel source) {
            return WebNmsResultCode.valueOf(source.readString());
        }

        @Override
        public WebNmsResultCode[] newArray(int size) {
            return new WebNmsResultCode[size];
        }
    };
}
