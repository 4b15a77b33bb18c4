/*
 * A Parcelable record of one camera model's master data: its model number and two image paths. The
 * three strings go into a Parcel in the order model number, name image path, body image path. The
 * Parcel constructor reads them back in the same order for CREATOR.
 */
package com.belvelia.solreza.cmru.backend.data.entities.master;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * カメラマスタ情報
 * <pre>カメラのモデル番号と、カメラ名画像・本体画像のパスを保持する。</pre>
 */
public class MasterCamera implements Parcelable {

    /**
     * カメラのモデル番号.
     */
    public final String modelNumber;
    /**
     * カメラ名画像のパス.
     */
    public final String cameraNameImagePath;
    /**
     * カメラ本体画像のパス.
     */
    public final String cameraBodyImagePath;

    /**
     * The strings are stored as given, and Parcel writeString and readString carry null through,
     * so a null path is still null after parceling.
     */
    public MasterCamera(final String modelNumber,
                        final String cameraNameImagePath,
                        final String cameraBodyImagePath) {
        this.modelNumber = modelNumber;
        this.cameraNameImagePath = cameraNameImagePath;
        this.cameraBodyImagePath = cameraBodyImagePath;
    }

    /**
     * Only the name image path has a getter; the other two values are read through their public
     * final fields.
     */
    public String getCameraNameImagePath() {
        return cameraNameImagePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.modelNumber);
        dest.writeString(this.cameraNameImagePath);
        dest.writeString(this.cameraBodyImagePath);
    }

    public MasterCamera(final Parcel parcel) {
        this.modelNumber = parcel.readString();
        this.cameraNameImagePath = parcel.readString();
        this.cameraBodyImagePath = parcel.readString();
    }

    public static final Creator<MasterCamera> CREATOR = new Creator<MasterCamera>() {
        @Override
        public MasterCamera createFromParcel(final Parcel parcel) {
            return new MasterCamera(parcel);
        }

        @Override
        public MasterCamera[] newArray(final int size) {
            return new MasterCamera[size];
        }
    };
}
