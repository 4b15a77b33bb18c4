package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

/**
 * カメラのディレクトリを表す
 */
public class CameraDirectory implements Parcelable {

    /** Parcel Creator */
    public static final Creator<CameraDirectory> CREATOR = new Creator<CameraDirectory>() {

        @Override
        public CameraDirectory createFromParcel(Parcel source) {
            return new CameraDirectory(source);
        }

        @Override
        public CameraDirectory[] newArray(int size) {
            return new CameraDirectory[size];
        }
    };

    /** ハンドル */
    public final int handle;

    /** 名称 */
    public final String name;

    /** コンストラクタ */
    public CameraDirectory(int handle, String name) {
        // name may be null; writeString and readString carry null through the parcel.
        this.handle = handle;
        this.name = name;
    }

    /** ハンドルを取得する */
    public int getHandle() {
        return handle;
    }

    /** 名称を取得する */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // %d takes the handle as a signed int, so handles at or above 0x80000000 print as
        // negative.
        return StringUtil.format("{handle=%d, name=%s}", handle, name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // handle is written before name, and the Parcel constructor reads them in that order.
        dest.writeInt(handle);
        dest.writeString(name);
    }

    /**
     * The constructor used when reconstructs this model representation that
     * crossed a process boundary by parcelable.
     * @param source Parcel object in which data is saved.
     */
    public CameraDirectory(Parcel source) {
        this.handle = source.readInt();
        this.name = source.readString();
    }
}
