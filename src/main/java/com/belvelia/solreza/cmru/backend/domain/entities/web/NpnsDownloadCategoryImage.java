/*
 * Immutable value that carries two long ids and an image URL across an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. CREATOR hands the platform that constructor for single objects, and plain empty
 * arrays for lists.
 */
package com.belvelia.solreza.cmru.backend.domain.entities.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Image entity corresponding to category of NPNS
 */
public class NpnsDownloadCategoryImage implements Parcelable {

    public final long cameraCategoryManagementId;
    public final long categoryId;
    public final String imageUrl;

    public NpnsDownloadCategoryImage(
        long cameraCategoryManagementId,
        long categoryId,
        String imageUrl
    ) {
        this.cameraCategoryManagementId = cameraCategoryManagementId;
        this.categoryId = categoryId;
        this.imageUrl = imageUrl;
    }

    public long getCameraCategoryManagementId() {
        return cameraCategoryManagementId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (long, long, String) must match the reads in the Parcel constructor, or
        // values land in the wrong fields.
        dest.writeLong(this.cameraCategoryManagementId);
        dest.writeLong(this.categoryId);
        dest.writeString(this.imageUrl);
    }

    public NpnsDownloadCategoryImage(Parcel in) {
        // Reads in write order, so the first long goes to cameraCategoryManagementId and the
        // second to categoryId.
        this.cameraCategoryManagementId = in.readLong();
        this.categoryId = in.readLong();
        this.imageUrl = in.readString();
    }

    public static final Parcelable.Creator<NpnsDownloadCategoryImage> CREATOR
        = new Parcelable.Creator<NpnsDownloadCategoryImage>() {
        @Override
        public NpnsDownloadCategoryImage createFromParcel(Parcel source) {
            return new NpnsDownloadCategoryImage(source);
        }

        @Override
        public NpnsDownloadCategoryImage[] newArray(int size) {
            // Elements start as null; the platform fills them itself.
            return new NpnsDownloadCategoryImage[size];
        }
    };
}
