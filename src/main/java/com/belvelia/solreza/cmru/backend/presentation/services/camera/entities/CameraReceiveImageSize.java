/*
 * Three choices of image size, two fixed pixel counts and the original, written to a Parcel as the
 * constant name and read back by valueOf.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * プレビュー画像のサイズ
 */
public enum CameraReceiveImageSize implements Parcelable
{
    /**
     * 約200万画素
     */
    IMAGE_2MP,

    /**
     * 約800万画素
     */
    IMAGE_8MP,

    /**
     * カメラ上の元画像
     */
    IMAGE_ORIGINAL;

    /**
     * Parcelableインターフェースへの対応
     */
    public static final Parcelable.Creator<CameraReceiveImageSize> CREATOR
            = new Parcelable.Creator<CameraReceiveImageSize>()
    {

        @Override
        public CameraReceiveImageSize createFromParcel(final Parcel parcel)
        {
            // A string such as "IMAGE_8MP" comes back as IMAGE_8MP; any other text makes valueOf
            // throw IllegalArgumentException.
            return CameraReceiveImageSize.valueOf(parcel.readString());
        }

        @Override
        public CameraReceiveImageSize[] newArray(final int size)
        {
            return new CameraReceiveImageSize[size];
        }
    };


    @Override
    public int describeContents()
    {
        return 0;
    }


    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // Because the name is stored instead of the ordinal, reordering IMAGE_2MP, IMAGE_8MP and
        // IMAGE_ORIGINAL would not change what an existing parcel decodes to.
        dest.writeString(this.name());
    }
}
