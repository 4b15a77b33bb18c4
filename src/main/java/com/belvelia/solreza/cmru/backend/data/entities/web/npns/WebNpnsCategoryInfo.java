/*
 * Holds one category record bound from JSON through the annotated constructor and lets it cross
 * Android component boundaries as a Parcelable. Fields are fixed at construction, and the parcel
 * constructor rebuilds an instance by reading the fields in the same order that writeToParcel
 * writes them.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class WebNpnsCategoryInfo implements Parcelable {

    /**
     * Android calls this to rebuild instances from a parcel, through the parcel constructor, and
     * to allocate typed arrays.
     */
    public static final Creator<WebNpnsCategoryInfo> CREATOR = new Creator<WebNpnsCategoryInfo>() {

        public WebNpnsCategoryInfo createFromParcel(final Parcel parcel) {

            return new WebNpnsCategoryInfo(parcel);
        }

        public WebNpnsCategoryInfo[] newArray(final int size) {

            return new WebNpnsCategoryInfo[size];
        }
    };

    public final int categoryId;
    public final float version;
    public final String name;
    public final String img;
    public final String disp;
    public final List inductionImg;

    /**
     * Jackson binds each parameter to the JSON key in its annotation, for example category_id to
     * categoryId. The list reference is stored as given.
     */
    public WebNpnsCategoryInfo(@JsonProperty("category_id") int categoryId, @JsonProperty("version") float version, @JsonProperty("name") String name, @JsonProperty("img") String img, @JsonProperty("disp") String disp, @JsonProperty("induction_img") List<String> inductionImg) {
        this.categoryId = categoryId;
        this.version = version;
        this.name = name;
        this.img = img;
        this.disp = disp;
        this.inductionImg = inductionImg;
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public String getDisp() {
        return this.disp;
    }

    public String getImg() {
        return this.img;
    }

    public List<String> getInductionImg() {
        return this.inductionImg;
    }

    public String getName() {
        return this.name;
    }

    public float getVersion() {
        return this.version;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {

        // The write order is int, float, three strings, then the string list. The parcel
        // constructor must read in this order, or values shift into the wrong fields.
        parcel.writeInt(categoryId);
        parcel.writeFloat(version);

        parcel.writeString(name);
        parcel.writeString(img);
        parcel.writeString(disp);

        parcel.writeStringList(inductionImg);
    }

    public WebNpnsCategoryInfo(Parcel parcel) {

        this.categoryId = parcel.readInt();
        this.version    = parcel.readFloat();
        this.name       = parcel.readString();
        this.img        = parcel.readString();
        this.disp       = parcel.readString();
        // Returns a new ArrayList, or null if a null list was written.
        this.inductionImg = parcel.createStringArrayList();
    }
}
