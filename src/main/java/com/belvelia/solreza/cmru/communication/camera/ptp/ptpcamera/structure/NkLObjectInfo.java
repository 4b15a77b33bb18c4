/*
 * Describes one object with sixteen fields (format, size and dimension ints, a protection flag, a
 * parent handle and three strings) and writes them into a Parcel. Setters store values unchanged,
 * except setObjectCompressedSize, which widens an int into a non-negative long. writeToParcel
 * fixes the Parcel order and the private constructor mirrors it: the protection flag first, then
 * the ints and the long size, then the parent handle as a one-element typed array, associationType
 * and the three strings. This order differs from the field declarations, so changes must follow
 * the write method, not the field list.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure;

import android.os.Parcel;
import android.os.Parcelable;

public class NkLObjectInfo implements Parcelable {

    private int storageId = 0;

    private int objectFormat = 0;

    private boolean protectionStatus = false;

    /**
     * Kept as a long so that sizes from 2147483648 to 4294967295 stay positive (see
     * setObjectCompressedSize).
     */
    private long objectCompressedSize = 0;

    private int thumbFormat = 0;

    private int thumbCompressedSize = 0;

    private int thumbPixWidth = 0;

    private int thumbPixHeight = 0;

    private int imagePixWidth = 0;

    private int imagePixHeight = 0;

    private int imageBitDepth = 0;

    /**
     * May stay null; the Parcel code writes it inside a one-element array, and a null slot is
     * kept.
     */
    private NkLObjectHandle parentObject = null;

    private int associationType = 0;

    private String filename = null;

    private String captureDate = null;

    private String modificationDate = null;

    public static final Parcelable.Creator<NkLObjectInfo> CREATOR = new Parcelable.Creator<NkLObjectInfo>() {

        @Override
        public NkLObjectInfo[] newArray(int size) {
            return new NkLObjectInfo[size];
        }

        @Override
        public NkLObjectInfo createFromParcel(Parcel parcel) {
            return new NkLObjectInfo(parcel);
        }
    };

    public NkLObjectInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The boolean is read first because writeToParcel writes it first, as a one-element boolean
     * array. readBooleanArray throws if the stored length is not 1.
     */
    private NkLObjectInfo(Parcel parcel) {
        boolean[] flags = new boolean[1];
        parcel.readBooleanArray(flags);
        this.protectionStatus = flags[0];
        this.storageId = parcel.readInt();
        this.objectFormat = parcel.readInt();
        // readLong matches the writeLong in writeToParcel; reading an int here instead would shift
        // every later value.
        this.objectCompressedSize = parcel.readLong();
        this.thumbFormat = parcel.readInt();
        this.thumbCompressedSize = parcel.readInt();
        this.thumbPixWidth = parcel.readInt();
        this.thumbPixHeight = parcel.readInt();
        this.imagePixWidth = parcel.readInt();
        this.imagePixHeight = parcel.readInt();
        this.imageBitDepth = parcel.readInt();
        // A length-one typed array lets a null parentObject round-trip; the written length must
        // stay 1.
        NkLObjectHandle[] handles = new NkLObjectHandle[1];
        parcel.readTypedArray(handles, NkLObjectHandle.CREATOR);
        this.parentObject = handles[0];
        this.associationType = parcel.readInt();
        // readString returns null where writeString was given null, so the default null strings
        // survive.
        this.filename = parcel.readString();
        this.captureDate = parcel.readString();
        this.modificationDate = parcel.readString();
    }

    public int getStorageID() {
        return this.storageId;
    }

    public void setStorageID(int storageId) {
        this.storageId = storageId;
    }

    public int getObjectFormat() {
        return this.objectFormat;
    }

    public void setObjectFormat(int objectFormat) {
        this.objectFormat = objectFormat;
    }

    public boolean getProtectionStatus() {
        return this.protectionStatus;
    }

    public void setProtectionStatus(boolean protectionStatus) {
        this.protectionStatus = protectionStatus;
    }

    /**
     * When set through setObjectCompressedSize the value lies between 0 and 4294967295, but a
     * value read from a Parcel can be any long.
     */
    public long getObjectCompressedSize() {
        return this.objectCompressedSize;
    }

    // The size arrives as an unsigned 32-bit value
    public void setObjectCompressedSize(int size) {
        // A negative int means its top bit is set. Masking with 0xffffffffL reads its 32 bits as
        // unsigned, so -1 becomes 4294967295 and -2147483648 becomes 2147483648. Non-negative
        // values such as 1000 are stored as they are, which gives the same result the mask would.
        if (size < 0) {
            this.objectCompressedSize = size & 0xffffffffL;
        } else {
            this.objectCompressedSize = size;
        }
    }

    public int getThumbFormat() {
        return this.thumbFormat;
    }

    public void setThumbFormat(int thumbFormat) {
        this.thumbFormat = thumbFormat;
    }

    public int getThumbCompressedSize() {
        return this.thumbCompressedSize;
    }

    public void setThumbCompressedSize(int thumbCompressedSize) {
        this.thumbCompressedSize = thumbCompressedSize;
    }

    public int getThumbPixWidth() {
        return this.thumbPixWidth;
    }

    public void setThumbPixWidth(int thumbPixWidth) {
        this.thumbPixWidth = thumbPixWidth;
    }

    public int getThumbPixHeight() {
        return this.thumbPixHeight;
    }

    public void setThumbPixHeight(int thumbPixHeight) {
        this.thumbPixHeight = thumbPixHeight;
    }

    public int getImagePixWidth() {
        return this.imagePixWidth;
    }

    public void setImagePixWidth(int imagePixWidth) {
        this.imagePixWidth = imagePixWidth;
    }

    public int getImagePixHeight() {
        return this.imagePixHeight;
    }

    public void setImagePixHeight(int imagePixHeight) {
        this.imagePixHeight = imagePixHeight;
    }

    public int getImageBitDepth() {
        return this.imageBitDepth;
    }

    public void setImageBitDepth(int imageBitDepth) {
        this.imageBitDepth = imageBitDepth;
    }


    public NkLObjectHandle getParentObject() {
        return this.parentObject;
    }

    public void setParentObject(NkLObjectHandle parentObject) {
        this.parentObject = parentObject;
    }

    public int getAssociationType() {
        return this.associationType;
    }

    public void setAssociationType(int associationType) {
        this.associationType = associationType;
    }

    public String getFilename() {
        return this.filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getCaptureDate() {
        return this.captureDate;
    }

    public void setCaptureDate(String captureDate) {
        this.captureDate = captureDate;
    }

    public String getModificationDate() {
        return this.modificationDate;
    }

    public void setModificationDate(String modificationDate) {
        this.modificationDate = modificationDate;
    }


    /**
     * writeTypedArray passes flags on to the parent handle's writeToParcel; every other value is
     * written directly.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBooleanArray(new boolean[]{this.protectionStatus});
        parcel.writeInt(this.storageId);
        parcel.writeInt(this.objectFormat);
        // The full long is written, so sizes above Integer.MAX_VALUE keep their value across the
        // Parcel.
        parcel.writeLong(this.objectCompressedSize);
        parcel.writeInt(this.thumbFormat);
        parcel.writeInt(this.thumbCompressedSize);
        parcel.writeInt(this.thumbPixWidth);
        parcel.writeInt(this.thumbPixHeight);
        parcel.writeInt(this.imagePixWidth);
        parcel.writeInt(this.imagePixHeight);
        parcel.writeInt(this.imageBitDepth);
        parcel.writeTypedArray(new NkLObjectHandle[]{this.parentObject}, flags);
        parcel.writeInt(this.associationType);
        parcel.writeString(this.filename);
        parcel.writeString(this.captureDate);
        parcel.writeString(this.modificationDate);
    }
}
