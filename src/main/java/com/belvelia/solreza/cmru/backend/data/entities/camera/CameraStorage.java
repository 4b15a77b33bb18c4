/*
 * Holds one snapshot of a camera storage: access capability, ID, capacity, free space in bytes and
 * in images, media description and volume label. Instances are immutable and built either from all
 * seven values or from a Parcel. writeToParcel and the Parcel constructor move the fields in the
 * same fixed order, and toString prints all of them for logging.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

/**
 * ストレージ情報.
 */
public class CameraStorage implements Parcelable {
    /**
     * ストレージ アクセス性．
     */
    public final CameraStorageAccessCapability accessCapability;
    /**
     * ストレージ ID．
     */
    public final int storageId;
    /**
     * ストレージ 最大容量（Byte）．
     */
    public final long maxCapacity;
    /**
     * ストレージ 空き容量（Byte）．
     */
    public final long freeSpaceInBytes;
    /**
     * ストレージ 空き容量（枚）．
     */
    public final int freeSpaceInImages;
    /**
     * ストレージ 記録メディア情報．
     */
    public final String storageDescription;
    /**
     * ストレージ ボリューム名．
     */
    public final String volumeLabel;

    /**
     * Android calls this to rebuild a storage from a Parcel through the Parcel constructor, and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<CameraStorage> CREATOR = new Parcelable.Creator<CameraStorage>() {
        public CameraStorage createFromParcel(Parcel source) {
            return new CameraStorage(source);
        }

        public CameraStorage[] newArray(int size) {
            return new CameraStorage[size];
        }
    };

    /**
     * Argument order matches the field order used when parcelling. Nothing is validated, so for
     * example free space may exceed maxCapacity if the caller passes such values.
     */
    public CameraStorage(CameraStorageAccessCapability accessCapability, int storageId, long maxCapacity, long freeSpaceInBytes, int freeSpaceInImages, String storageDescription, String volumeLabel) {
        this.accessCapability = accessCapability;
        this.storageId = storageId;
        this.maxCapacity = maxCapacity;
        this.freeSpaceInBytes = freeSpaceInBytes;
        this.freeSpaceInImages = freeSpaceInImages;
        this.storageDescription = storageDescription;
        this.volumeLabel = volumeLabel;
    }

    public CameraStorageAccessCapability getAccessCapability() {
        return accessCapability;
    }

    public long getFreeSpaceInBytes() {
        return freeSpaceInBytes;
    }

    public int getFreeSpaceInImages() {
        return freeSpaceInImages;
    }

    public long getMaxCapacity() {
        return maxCapacity;
    }

    public String getStorageDescription() {
        return storageDescription;
    }

    public int getStorageId() {
        return storageId;
    }

    public String getVolumeLabel() {
        return volumeLabel;
    }

    /**
     * The byte counts are longs and the image count and ID are ints, each passed to a %d
     * conversion. The enum and the strings go through %s.
     */
    @Override
    public String toString() {
        return StringUtil.format("{accessCapability=%s, storageId=%d, maxCapacity=%d, freeSpaceInBytes=%d, freeSpaceInImages=%d, storageDescription=%s, volumeLabel=%s}",
                accessCapability, storageId, maxCapacity, freeSpaceInBytes, freeSpaceInImages, storageDescription, volumeLabel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * accessCapability must be non-null, because its name() is written; every other field is a
     * primitive or a string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The capability travels as its constant name, so the reader depends on
        // CameraStorageAccessCapability keeping the same constant names.
        dest.writeString(this.accessCapability.name());
        dest.writeInt(this.storageId);
        dest.writeLong(this.maxCapacity);
        dest.writeLong(this.freeSpaceInBytes);
        dest.writeInt(this.freeSpaceInImages);
        dest.writeString(this.storageDescription);
        dest.writeString(this.volumeLabel);
    }

    /**
     * Reads capability, ID, two longs, image count, description and label, exactly as written;
     * reading a long where an int was written would corrupt every later field.
     */
    public CameraStorage(Parcel in) {
        // valueOf throws if the name read does not match a capability constant.
        this.accessCapability = CameraStorageAccessCapability.valueOf(in.readString());
        this.storageId = in.readInt();
        this.maxCapacity = in.readLong();
        this.freeSpaceInBytes = in.readLong();
        this.freeSpaceInImages = in.readInt();
        this.storageDescription = in.readString();
        this.volumeLabel = in.readString();
    }
}
