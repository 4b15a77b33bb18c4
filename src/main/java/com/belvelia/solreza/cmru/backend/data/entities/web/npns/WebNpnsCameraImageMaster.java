/*
 * Holds a camera image master: a float version, a root URL and a list of WebNpnsCameraInfo
 * entries. Jackson can fill it from JSON through the annotated constructor, and it can also move
 * between Android components as a Parcelable. Parceling writes the version, the root URL and the
 * typed camera list in that order, and reads them back through WebNpnsCameraInfo.CREATOR.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class WebNpnsCameraImageMaster implements Parcelable {
    public final float version;
    public final String rootUrl;
    public final List cameras;


    /**
     * コンストラクタ.
     *
     * @param version
     * @param rootUrl
     * @param cameras
     */
    public WebNpnsCameraImageMaster(@JsonProperty("version") float version,
                                    @JsonProperty("root_url") String rootUrl,
                                    @JsonProperty("camera") List<WebNpnsCameraInfo> cameras
    ) {
        // The JSON key "camera", in the singular, fills the cameras field, and "root_url" fills
        // rootUrl. The list is stored as passed, not copied.
        this.version = version;
        this.rootUrl = rootUrl;
        this.cameras = cameras;


    }

    /**
     * WebNpnsCameraInfo情報取得.
     *
     * @return
     */
    public List<WebNpnsCameraInfo> getCameras() {
        return cameras;
    }

    /**
     * ルートURL項目を取得する
     *
     * @return
     */
    public String getRootUrl() {
        return rootUrl;
    }

    /**
     * バージョン項目を取得する
     *
     * @return
     */
    public float getVersion() {
        return version;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.version);
        dest.writeString(this.rootUrl);
        // The list is written without per-element class names, so the reader must use
        // WebNpnsCameraInfo.CREATOR to rebuild it.
        dest.writeTypedList(this.cameras);

    }

    public WebNpnsCameraImageMaster(Parcel in) {
        // The read order matches writeToParcel: a float, then a string, then the typed list.
        this.version = in.readFloat();
        this.rootUrl = in.readString();
        this.cameras = in.createTypedArrayList(WebNpnsCameraInfo.CREATOR);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this CREATOR to unparcel the master; newArray only allocates an empty
     * array.
     */
    public static final Creator<WebNpnsCameraImageMaster> CREATOR = new Creator<WebNpnsCameraImageMaster>() {
        @Override
        public WebNpnsCameraImageMaster createFromParcel(Parcel source) {
            return new WebNpnsCameraImageMaster(source);
        }

        @Override
        public WebNpnsCameraImageMaster[] newArray(int size) {
            return new WebNpnsCameraImageMaster[size];
        }
    };
}
