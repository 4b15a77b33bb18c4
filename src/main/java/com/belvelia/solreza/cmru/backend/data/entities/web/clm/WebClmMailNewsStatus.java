package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import android.os.Parcel;
import android.os.Parcelable;

/** E-mail newsletter status. */
public enum WebClmMailNewsStatus implements Parcelable {

    /** the user opts out of the e-mail newsletter */
    DISABLE,

    /** the user subscribes to the e-mail newsletter */
    ENABLE;

    /** for parcelable */
    public static final Creator<WebClmMailNewsStatus> CREATOR = new Creator<WebClmMailNewsStatus>() {
        @Override
        public WebClmMailNewsStatus createFromParcel(final Parcel parcel) {
            // valueOf throws if the string read matches neither constant.
            return WebClmMailNewsStatus.valueOf(parcel.readString());
        }

        @Override
        public WebClmMailNewsStatus[] newArray(final int size) {
            return new WebClmMailNewsStatus[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // The constant name is written, so renaming DISABLE or ENABLE breaks reading values
        // written under the old name.
        parcel.writeString(this.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
