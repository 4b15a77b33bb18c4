/*
 * Holds the metadata of one camera image: file name, dates, protection flag, sizes, pixel
 * dimensions, thumbnail figures and image type. It is immutable and crosses Android process or
 * component boundaries as a Parcelable. Callers build it with one of two public constructors, and
 * the receiving side rebuilds it through CREATOR, which calls the Parcel constructor.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order,
 * because a Parcel is read back sequentially.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class CameraImageDetail implements Parcelable {
    public final boolean protectionStatus;
    public final Date createDate;
    public final Date modificationDate;
    public final long fileSize;
    public final String fileName;
    public final int pixWidth;
    public final int pixHeight;
    public final int thumbnailFileSize;
    public final int thumbnailPixWidth;
    public final int thumbnailPixHeight;
    public final CameraImageType cameraImageType;

    /**
     * Android uses this factory to unparcel instances; createFromParcel hands the Parcel to the
     * Parcel constructor, and newArray gives a typed array of the requested size with every slot
     * null.
     */
    public static final Parcelable.Creator<CameraImageDetail> CREATOR = new Parcelable.Creator<CameraImageDetail>() {
        public CameraImageDetail createFromParcel(Parcel parcel) {
            return new CameraImageDetail(parcel);
        }

        public CameraImageDetail[] newArray(int size) {
            return new CameraImageDetail[size];
        }
    };

    /**
     * Older form without an image type; it delegates to the full constructor and passes
     * CameraImageType.UNDEFINED, so details built this way never carry a known type.
     */
    @Deprecated
    public CameraImageDetail(
            String fileName,
            Date createDate,
            Date modificationDate,
            boolean protectionStatus,
            long fileSize,
            int pixWidth,
            int pixHeight,
            int thumbnailFileSize,
            int thumbnailPixWidth,
            int thumbnailPixHeight) {

        this(
                fileName,
                createDate,
                modificationDate,
                protectionStatus,
                fileSize,
                pixWidth,
                pixHeight,
                thumbnailFileSize,
                thumbnailPixWidth,
                thumbnailPixHeight,
                CameraImageType.UNDEFINED);
    }

    /**
     * Every value is stored as given, with no validation or copying, so the caller's Date objects
     * are shared and later changes to them show through here.
     */
    public CameraImageDetail(
            String fileName,
            Date createDate,
            Date modificationDate,
            boolean protectionStatus,
            long fileSize,
            int pixWidth,
            int pixHeight,
            int thumbnailFileSize,
            int thumbnailPixWidth,
            int thumbnailPixHeight,
            CameraImageType cameraImageType) {

        this.fileName = fileName;
        this.createDate = createDate;
        this.modificationDate = modificationDate;
        this.protectionStatus = protectionStatus;
        this.fileSize = fileSize;
        this.pixWidth = pixWidth;
        this.pixHeight = pixHeight;
        this.thumbnailFileSize = thumbnailFileSize;
        this.thumbnailPixWidth = thumbnailPixWidth;
        this.thumbnailPixHeight = thumbnailPixHeight;
        this.cameraImageType = cameraImageType;
    }

    public CameraImageType getCameraImageType() {
        return cameraImageType;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    public int getPixHeight() {
        return pixHeight;
    }

    public int getPixWidth() {
        return pixWidth;
    }

    public int getThumbnailFileSize() {
        return thumbnailFileSize;
    }

    public int getThumbnailPixHeight() {
        return thumbnailPixHeight;
    }

    public int getThumbnailPixWidth() {
        return thumbnailPixWidth;
    }

    public boolean isProtectionStatus() {
        return protectionStatus;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Writes name, two dates, protection byte, file size, five ints and the type, in that order;
     * any change here must be mirrored in the Parcel constructor or every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeSerializable(createDate);
        dest.writeSerializable(modificationDate);
        // A boolean is written as one byte: 1 for true and 0 for false.
        dest.writeByte((byte) (protectionStatus ? 1 : 0));
        dest.writeLong(fileSize);
        dest.writeInt(pixWidth);
        dest.writeInt(pixHeight);
        dest.writeInt(thumbnailFileSize);
        dest.writeInt(thumbnailPixWidth);
        dest.writeInt(thumbnailPixHeight);
        // The type is written with Java serialization rather than by name, so the reader must use
        // readSerializable and cast, as the Parcel constructor does.
        dest.writeSerializable(cameraImageType);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    public CameraImageDetail(Parcel in) {
        this.fileName = in.readString();
        this.createDate = (Date) in.readSerializable();
        this.modificationDate = (Date) in.readSerializable();
        // Any nonzero byte becomes true, so the 1 written for true round-trips correctly.
        this.protectionStatus = in.readByte() != 0;
        this.fileSize = in.readLong();
        this.pixWidth = in.readInt();
        this.pixHeight = in.readInt();
        this.thumbnailFileSize = in.readInt();
        this.thumbnailPixWidth = in.readInt();
        this.thumbnailPixHeight = in.readInt();
        this.cameraImageType = (CameraImageType) in.readSerializable();
    }
}
