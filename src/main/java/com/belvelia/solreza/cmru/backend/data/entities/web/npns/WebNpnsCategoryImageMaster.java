/*
 * Holds a category image master: a float version, a root URL and a list of WebNpnsCategoryInfo
 * entries, built either by Jackson from JSON or from a parcel. It follows the same layout as
 * WebNpnsCameraImageMaster, with the list key "category" in place of "camera". The parcel order is
 * version, root URL, then the typed list, which is read back through WebNpnsCategoryInfo.CREATOR.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class WebNpnsCategoryImageMaster implements Parcelable {
    public final float version;
    public final String rootUrl;
    public final List categories;


    /**
     * コンストラクタ.
     *
     * @param version
     * @param rootUrl
     * @param categories
     */
    public WebNpnsCategoryImageMaster(@JsonProperty("version") float version,
                                      @JsonProperty("root_url") String rootUrl,
                                      @JsonProperty("category") List<WebNpnsCategoryInfo> categories
    ) {

        // The JSON key "category" fills categories and "root_url" fills rootUrl. The list object
        // is kept as passed, not copied.
        this.version = version;
        this.rootUrl = rootUrl;
        this.categories = categories;
    }

    /**
     * WebNpnsCategoryInfo情報取得.
     *
     * @return
     */
    public List<WebNpnsCategoryInfo> getCategories() {
        return categories;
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
        // The typed list carries no class names per element, so the Parcel constructor must name
        // WebNpnsCategoryInfo.CREATOR explicitly.
        dest.writeTypedList(this.categories);
    }

    public WebNpnsCategoryImageMaster(Parcel in) {
        // These three reads must stay in the same order as the writes above. Moving the string
        // before the float would misread both values.
        this.version = in.readFloat();
        this.rootUrl = in.readString();
        this.categories = in.createTypedArrayList(WebNpnsCategoryInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this CREATOR when a parcel holds this master; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<WebNpnsCategoryImageMaster> CREATOR = new Creator<WebNpnsCategoryImageMaster>() {
        @Override
        public WebNpnsCategoryImageMaster createFromParcel(Parcel source) {
            return new WebNpnsCategoryImageMaster(source);
        }

        @Override
        public WebNpnsCategoryImageMaster[] newArray(int size) {
            return new WebNpnsCategoryImageMaster[size];
        }
    };
}
