/*
 * Immutable value that carries a camera category id, an int number and an image URL across an
 * Android Parcel. writeToParcel writes the fields in order, and the Parcel constructor reads them
 * back in that order. CREATOR gives the platform a way to rebuild single objects and to allocate
 * arrays.
 */
package com.belvelia.solreza.cmru.backend.domain.entities.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The pairing induction image entity of NPNS
 */
public class NpnsDownloadPairingInductionImage implements Parcelable {
    public final long cameraCategoryId;
    public final int number;
    public final String imageUrl;

    public NpnsDownloadPairingInductionImage(
        long cameraCategoryId,
        int number,
        String imageUrl
    ) {
        this.cameraCategoryId = cameraCategoryId;
        this.number = number;
        this.imageUrl = imageUrl;
    }

    public long getCameraCategoryId() {
        return cameraCategoryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getNumber() {
        return number;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is long, int, String. The reads must follow the same types and order, or
        // number would be read from the wrong bytes.
        dest.writeLong(this.cameraCategoryId);
        dest.writeInt(this.number);
        dest.writeString(this.imageUrl);
    }

    public NpnsDownloadPairingInductionImage(Parcel in) {
        this.cameraCategoryId = in.readLong();
        // readInt pairs with the writeInt of number. Switching either side to a long would shift
        // the string that follows.
        this.number = in.readInt();
        this.imageUrl = in.readString();
    }

    public static final Parcelable.Creator<NpnsDownloadPairingInductionImage> CREATOR
        = new Parcelable.Creator<NpnsDownloadPairingInductionImage>() {
        @Override
        public NpnsDownloadPairingInductionImage createFromParcel(Parcel source) {
            return new NpnsDownloadPairingInductionImage(source);
        }

        @Override
        public NpnsDownloadPairingInductionImage[] newArray(int size) {
            return new NpnsDownloadPairingInductionImage[size];
        }
    };
}
