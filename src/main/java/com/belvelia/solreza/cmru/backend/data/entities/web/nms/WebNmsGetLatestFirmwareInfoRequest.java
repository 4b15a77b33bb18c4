/*
 * Builds the request for a latest-firmware lookup from one application-info object and a list of
 * product entries, both fixed at construction. toString renders the pair by appending each
 * product's own toString. As a Parcelable it writes the app info as a nested Parcelable and the
 * products as a typed list. The Parcel constructor restores them in the same order, using
 * WebNmsProductInfo.CREATOR.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.nms;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

import java.util.List;

/**
 *  最新ファームウェア情報取得のリクエストデータ.
 */
public class WebNmsGetLatestFirmwareInfoRequest extends WebNmsRequest implements Parcelable {

    // アプリケーション情報.
    public final WebNmsAppInfo appInfo;

    // 製品リスト.
    public final List productInfoList;

    /**
     * コンストラクタ.
     *
     * @param appInfo 
     * @param productInfoList 
     */
    public WebNmsGetLatestFirmwareInfoRequest(WebNmsAppInfo appInfo, List<WebNmsProductInfo> productInfoList) {
        this.appInfo = appInfo;
        this.productInfoList = productInfoList;
    }

    /**
     * アプリケーション情報.
     *
     * @return
     */
    public WebNmsAppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * 製品リスト.
     *
     * @return
     */
    public List<WebNmsProductInfo> getProductInfoList() {
        return productInfoList;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();

        // The field is declared as a raw List, so it is cast here to allow a typed loop variable.
        // Every element is followed by ", ", so products A and B give "A, B, " with a trailing
        // separator.
        for (WebNmsProductInfo info : (List<WebNmsProductInfo>) productInfoList) {
            builder.append(info).append(", ");
        }

        return StringUtil.format("{appInfo=%s, productInfoList=[%s]}", appInfo, builder.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the object's class name ahead of its data. That is why the reader
        // must supply a class loader that can resolve WebNmsAppInfo.
        dest.writeParcelable(this.appInfo, 0);
        // writeTypedList writes the size and then each element's own writeToParcel, with no class
        // names. The reader therefore has to know the element type and pass its CREATOR.
        dest.writeTypedList(this.productInfoList);
    }

    public WebNmsGetLatestFirmwareInfoRequest(Parcel in) {
        this.appInfo = in.readParcelable(WebNmsAppInfo.class.getClassLoader());
        // The list is rebuilt as a new ArrayList, whatever List type was given to the other
        // constructor.
        this.productInfoList = in.createTypedArrayList(WebNmsProductInfo.CREATOR);
    }

    public static final Creator<WebNmsGetLatestFirmwareInfoRequest> CREATOR = new Creator<WebNmsGetLatestFirmwareInfoRequest>() {
        @Override
        public WebNmsGetLatestFirmwareInfoRequest createFromParcel(Parcel source) {
            return new WebNmsGetLatestFirmwareInfoRequest(source);
        }

        @Override
        public WebNmsGetLatestFirmwareInfoRequest[] newArray(int size) {
            return new WebNmsGetLatestFirmwareInfoRequest[size];
        }
    };
}
