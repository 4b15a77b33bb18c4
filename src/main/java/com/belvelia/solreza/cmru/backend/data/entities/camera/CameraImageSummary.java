/*
 * Identifies one object on the camera by its integer handle, along with its image type and an
 * optional last update time. Instances are immutable and can be built from raw values or from an
 * ObjectMetaData. Equality and hashing use only the handle, so the class can key sets and maps by
 * camera object. For parcelling, the type is written by enum name and the date as a presence byte
 * plus a millisecond long.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.ParcelableUtil;
import com.belvelia.solreza.cmru.backend.utils.StringUtil;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectMetaData;

import java.util.Date;

/**
 * カメラ内のオブジェクトダイジェスト情報。
 */
public class CameraImageSummary implements Parcelable {
    /**
     * ハンドル。
     */
    public final int handle;

    /**
     * 画像種別。
     */
    public final CameraImageType imageType;

    /**
     * 最終更新日。
     */
    public final Date lastUpdateAt;

    /**
     * Rebuilds instances from a Parcel through the Parcel constructor; newArray supplies typed
     * arrays for Android.
     */
    public static final Parcelable.Creator<CameraImageSummary> CREATOR = new Parcelable.Creator<CameraImageSummary>() {
        @Override
        public CameraImageSummary createFromParcel(Parcel source) {
            return new CameraImageSummary(source);
        }

        @Override
        public CameraImageSummary[] newArray(int size) {
            return new CameraImageSummary[size];
        }
    };

    /**
     * With this constructor the last update time is always null, and writeToParcel encodes that
     * with a false presence flag.
     */
    public CameraImageSummary(int handle, CameraImageType imageType) {
        this.handle = handle;
        this.imageType = imageType;
        this.lastUpdateAt = null;
    }

    public CameraImageSummary(int handle, Date lastUpdateAt, CameraImageType imageType) {
        this.handle = handle;
        this.imageType = imageType;
        this.lastUpdateAt = lastUpdateAt;
    }

    /**
     * The handle and the update time are both taken from the metadata; the update time is stored
     * as returned and may therefore be null.
     */
    public CameraImageSummary(ObjectMetaData objectMetaData, CameraImageType imageType) {
        this.handle = objectMetaData.getObjectHandle().getHandle();
        this.imageType = imageType;
        this.lastUpdateAt = objectMetaData.getLastUpdateAt();
    }

    /**
     * Only the handle is compared. For example, two summaries with handle 5, one STILL_JPEG and
     * one VIDEO with different dates, are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        return handle == ((CameraImageSummary) obj).handle;
    }

    public int getHandle() {
        return handle;
    }

    public CameraImageType getImageType() {
        return imageType;
    }

    public Date getLastUpdateAt() {
        return lastUpdateAt;
    }

    /**
     * Returns the handle itself, which keeps hashing consistent with equals: equal handles give
     * equal hash codes.
     */
    @Override
    public int hashCode() {
        return handle;
    }

    @Override
    public String toString() {
        return StringUtil.format("{handle=%d, imageType=%s}", handle, imageType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * imageType must be non-null here, because its name() is written; the reader turns that name
     * back into a constant with valueOf.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.handle);
        dest.writeString(this.imageType.name());

        ParcelableUtil.Companion companion = ParcelableUtil.Companion;
        // The long is written whether or not a date is present, so the reader can always consume a
        // fixed flag-then-long layout. A null date is written as a false flag followed by 0.
        dest.writeByte(companion.booleanToByte(this.lastUpdateAt != null));
        dest.writeLong(this.lastUpdateAt == null ? 0 : this.lastUpdateAt.getTime());
    }

    /**
     * Mirrors writeToParcel: handle, type name, presence flag, then the millisecond value.
     */
    public CameraImageSummary(Parcel in) {
        this.handle = in.readInt();
        this.imageType = CameraImageType.valueOf(in.readString());

        ParcelableUtil.Companion companion = ParcelableUtil.Companion;
        boolean dateIsNotNull = companion.byteToBoolean(in.readByte());
        long dateValue = in.readLong();
        // The flag, not the long, decides null. A null date round-trips as null even though 0 was
        // read, while a real epoch date of 0 comes back as new Date(0) because its flag is true.
        this.lastUpdateAt = dateIsNotNull ? new Date(dateValue) : null;
    }
}
