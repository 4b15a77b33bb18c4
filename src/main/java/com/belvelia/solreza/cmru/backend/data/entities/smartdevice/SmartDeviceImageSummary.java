/*
 * Describes one smart-device image: its id, kind, size class, content Uri, transfer, upload and
 * capture times, and an HLG flag held as an int. All values are fixed at construction and can be
 * moved in a Parcel. There the two enums go as constant names, the Uri as a nested Parcelable, the
 * dates as serialized objects and the flag as a plain int, all read back in the same order.
 */
package com.belvelia.solreza.cmru.backend.data.entities.smartdevice;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

import java.util.Date;

/**
 * スマートデバイス画像のデータオブジェクト.
 */
public class SmartDeviceImageSummary implements Parcelable {

    public final long id;

    public SmartDeviceImageType getImageType() {
        return imageType;
    }

    public final SmartDeviceImageType imageType;

    public SmartDeviceImageSize getImageSize() {
        return imageSize;
    }

    public final SmartDeviceImageSize imageSize;

    public Uri getUri() {
        return uri;
    }

    public final Uri uri;

    public Date getTransferredAt() {
        return transferredAt;
    }

    public final Date transferredAt;

    public Date getUploadedAt() {
        return uploadedAt;
    }

    public final Date uploadedAt;

    public Date getTookAt() {
        return tookAt;
    }

    /**
     * Kept as the raw int passed to the constructor; only getIsHLG turns it into a boolean.
     */
    public final int isHLG;

    public boolean getIsHLG() {
        // True only for exactly 1. For example, both 0 and 2 give false.
        return isHLG == 1;
    }

    public final Date tookAt;

    public long getId() {
        return id;
    }

    /**
     * コンストラクタ.
     *
     * @param id ID
     * @param imageType イメージタイプ
     * @param imageSize イメージサイズ
     * @param uri URI
     * @param transferredAt 転送日
     * @param uploadedAt アップロード日
     * @param tookAt 撮影日時
     * @param isHLG HLG 画像なら 1
     */
    public SmartDeviceImageSummary(final long id,
                                   final SmartDeviceImageType imageType,
                                   final SmartDeviceImageSize imageSize,
                                   final Uri uri,
                                   final Date transferredAt,
                                   final Date uploadedAt,
                                   final Date tookAt,
                                   final int isHLG) {
        this.id = id;
        this.imageType = imageType;
        this.imageSize = imageSize;
        this.uri = uri;
        this.transferredAt = transferredAt;
        this.uploadedAt = uploadedAt;
        this.tookAt = tookAt;
        this.isHLG = isHLG;
    }

    @Override
    public String toString() {
        // isHLG is printed as its int value, not as the boolean from getIsHLG.
        return StringUtil.format("{id=%d, imageType=%s, imageSize=%s, uri=%s, transferredAt=%s, uploadedAt=%s, tookAt=%s, isHLG=%s}",
                this.id,
                this.imageType,
                this.imageSize,
                this.uri,
                this.transferredAt,
                this.uploadedAt,
                this.tookAt,
                this.isHLG
        );
    }

    /* begin Parcelable */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.id);
        // imageType and imageSize must be non-null, because name() is called on them.
        dest.writeString(this.imageType.name());
        dest.writeString(this.imageSize.name());
        // Flag 0 asks for no special write behaviour. writeParcelable also records the Uri's class
        // so that readParcelable can rebuild it.
        dest.writeParcelable(this.uri, 0);
        dest.writeSerializable(this.transferredAt);
        dest.writeSerializable(this.uploadedAt);
        dest.writeSerializable(this.tookAt);
        dest.writeInt(this.isHLG);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so any change to one side
     * must be matched on the other.
     */
    public SmartDeviceImageSummary(final Parcel parcel) {
        this.id = parcel.readLong();
        this.imageType = SmartDeviceImageType.valueOf(parcel.readString());
        this.imageSize = SmartDeviceImageSize.valueOf(parcel.readString());
        // Uri's class loader is passed so the nested Parcelable's class can be found when reading.
        this.uri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        this.transferredAt = (Date)parcel.readSerializable();
        this.uploadedAt = (Date)parcel.readSerializable();
        this.tookAt = (Date)parcel.readSerializable();
        // The int is restored exactly as written, so getIsHLG gives the same answer after the
        // round trip.
        this.isHLG = parcel.readInt();
    }

    public static final Creator<SmartDeviceImageSummary> CREATOR = new Creator<SmartDeviceImageSummary>() {
        @Override
        public SmartDeviceImageSummary createFromParcel(final Parcel parcel) {
            return new SmartDeviceImageSummary(parcel);
        }

        @Override
        public SmartDeviceImageSummary[] newArray(final int size) {
            return new SmartDeviceImageSummary[size];
        }
    };
    /* end Parcelable */

}
