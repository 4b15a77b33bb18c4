package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

/**
 * カメラ側に設定されている、画像自動転送設定を保持するクラス
 */
public class CameraImageAutoTransferSetting implements Parcelable {

    /** Parcel Creator */
    public static final Creator<CameraImageAutoTransferSetting> CREATOR = new Creator<CameraImageAutoTransferSetting>() {

        @Override
        public CameraImageAutoTransferSetting createFromParcel(Parcel source) {
            return new CameraImageAutoTransferSetting(source);
        }

        @Override
        public CameraImageAutoTransferSetting[] newArray(int size) {
            return new CameraImageAutoTransferSetting[size];
        }
    };

    /** 機能が有効状態ならtrue。無効状態ならfalse */
    public boolean isEnabled;

    /** バックグランド転送対象のサイズ */
    public CameraImageAutoTransferImageSize size;

    /**
     * コンストラクタ
     * @param isEnabled 機能の有効状態
     * @param size バックグランド転送対象のサイズ。
     */
    public CameraImageAutoTransferSetting(boolean isEnabled, CameraImageAutoTransferImageSize size) {
        // size must be non-null for parcelling, because writeToParcel calls size.name().
        this.isEnabled = isEnabled;
        this.size = size;
    }

    /**
     * 機能が有効か否かを返す
     *
     * @return 有効状態ならtrue。無効状態ならfalse
     */
    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * 機能を無効状態にする
     */
    public void disable() {
        isEnabled = false;
    }

    /**
     * 機能を有効状態にする
     */
    public void enable() {
        isEnabled = true;
    }

    /**
     * イメージのサイズを返す
     *
     * @return サイズ値
     */
    public CameraImageAutoTransferImageSize getSize() {
        return size;
    }

    /**
     * 指定のサイズを設定する。
     *
     * @param size サイズ値
     */
    public void setSize(CameraImageAutoTransferImageSize size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return StringUtil.format("{isEnabled=%s, size=%s}", isEnabled, size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as a byte 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte((byte) (isEnabled ? 1 : 0));
        // Throws NullPointerException when size is null.
        dest.writeString(size.name());
    }

    /**
     * The constructor used when reconstructs this model representation that
     * crossed a process boundary by parcelable.
     * @param source Parcel object in which data is saved.
     */
    public CameraImageAutoTransferSetting(Parcel source) {
        isEnabled = (source.readByte() != 0);
        // Reads the fields in write order: the enabled byte first, then the size name.
        size = CameraImageAutoTransferImageSize.valueOf(source.readString());
    }
}
