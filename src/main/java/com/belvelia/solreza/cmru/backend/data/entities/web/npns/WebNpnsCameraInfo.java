/*
 * Describes one camera within an image master: an int id, a float version, a model number and two
 * image path strings. Jackson fills it from the JSON keys camera_id, version, product_name,
 * name_img and real_img. As a Parcelable it writes and reads the five fields in constructor order.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WebNpnsCameraInfo implements Parcelable {
    public final int cameraId;
    public final float version;
    public final String modelNumber;
    public final String nameImg;
    public final String realImg;

    /**
     * コンストラクタ.
     *
     * @param cameraId
     * @param version
     * @param modelNumber
     * @param nameImg
     * @param realImg
     */
    public WebNpnsCameraInfo(@JsonProperty("camera_id") int cameraId, @JsonProperty("version") float version,
                             @JsonProperty("product_name") String modelNumber, @JsonProperty("name_img") String nameImg,
                             @JsonProperty("real_img") String realImg) {
        // The JSON key product_name, not a model-number key, lands in modelNumber. A payload whose
        // product_name is "X" therefore gives getModelNumber() the value "X".
        this.cameraId = cameraId;
        this.version = version;
        this.modelNumber = modelNumber;
        this.nameImg = nameImg;
        this.realImg = realImg;
    }

    /**
     * カメラIDを取得する項目
     *
     * @return
     */
    public int getCameraId() {
        return cameraId;
    }

    /**
     * プロダクト名を取得する項目
     *
     * @return
     */
    public String getModelNumber() {
        return modelNumber;
    }

    /**
     * モデル名の画像パスを取得する項目
     *
     * @return
     */
    public String getNameImg() {
        return nameImg;
    }

    /**
     * カメラ画像のパスを取得する項目
     *
     * @return
     */
    public String getRealImg() {
        return realImg;
    }

    /**
     * バージョンを取得する項目
     * @return
     */
    public float getVersion() {
        return version;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // cameraId and version are primitives written with writeInt and writeFloat, so they are
        // never null. The three strings follow and may be null.
        dest.writeInt(this.cameraId);
        dest.writeFloat(this.version);
        dest.writeString(this.modelNumber);
        dest.writeString(this.nameImg);
        dest.writeString(this.realImg);
    }

    public WebNpnsCameraInfo(Parcel in) {
        // Each read mirrors the write in the same position. Reading version before cameraId would
        // reinterpret the int's bits as a float.
        this.cameraId = in.readInt();
        this.version = in.readFloat();
        this.modelNumber = in.readString();
        this.nameImg = in.readString();
        this.realImg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * WebNpnsCameraImageMaster passes this CREATOR to createTypedArrayList to rebuild its camera
     * list from a parcel.
     */
    public static final Creator<WebNpnsCameraInfo> CREATOR = new Creator<WebNpnsCameraInfo>() {
        @Override
        public WebNpnsCameraInfo createFromParcel(Parcel source) {
            return new WebNpnsCameraInfo(source);
        }

        @Override
        public WebNpnsCameraInfo[] newArray(int size) {
            return new WebNpnsCameraInfo[size];
        }
    };
}
