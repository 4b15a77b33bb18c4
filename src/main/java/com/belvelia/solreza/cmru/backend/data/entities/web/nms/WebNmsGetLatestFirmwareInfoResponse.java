/*
 * Carries the result of a latest-firmware lookup: a result-info object plus a list of WebNmsFwInfo
 * entries, both set once by the constructor. Parceling writes the result info as a nested
 * Parcelable and the entries as a typed list. The Parcel constructor reads them back in that
 * order, using WebNmsResultInfo's class loader and WebNmsFwInfo.CREATOR.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.nms;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *  最新ファームウェア情報取得のレスポンスデータ.
 */
public class WebNmsGetLatestFirmwareInfoResponse extends WebNmsResponse implements Parcelable {

    // 結果情報.
    public final WebNmsResultInfo resultInfo;

    // ファームウェア情報リスト.
    public final List fwInfoList;

    /**
     * コンストラクタ.
     *
     * @param resultInfo 
     * @param fwInfoList 
     */
    public WebNmsGetLatestFirmwareInfoResponse(WebNmsResultInfo resultInfo, List<WebNmsFwInfo> fwInfoList) {
        this.resultInfo = resultInfo;
        // The field is a raw List, and getFwInfoList returns it typed as List<WebNmsFwInfo>. The
        // typed constructor parameter is what keeps other element types out.
        this.fwInfoList = fwInfoList;
    }

    /**
     * ファームウェア情報リスト.
     *
     * @return
     */
    public List<WebNmsFwInfo> getFwInfoList() {
        return fwInfoList;
    }

    /**
     * 結果情報.
     *
     * @return
     */
    public WebNmsResultInfo getResultInfo() {
        return resultInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.resultInfo, 0);
        // Elements are written without class names. The order, result info first and list second,
        // must match the Parcel constructor.
        dest.writeTypedList(this.fwInfoList);
    }

    public WebNmsGetLatestFirmwareInfoResponse(Parcel in) {
        // The class loader lets readParcelable resolve the class name stored by writeParcelable.
        this.resultInfo = in.readParcelable(WebNmsResultInfo.class.getClassLoader());
        this.fwInfoList = in.createTypedArrayList(WebNmsFwInfo.CREATOR);
    }

    public static final Creator<WebNmsGetLatestFirmwareInfoResponse> CREATOR = new Creator<WebNmsGetLatestFirmwareInfoResponse>() {
        @Override
        public WebNmsGetLatestFirmwareInfoResponse createFromParcel(Parcel source) {
            return new WebNmsGetLatestFirmwareInfoResponse(source);
        }

        @Override
        public WebNmsGetLatestFirmwareInfoResponse[] newArray(int size) {
            return new WebNmsGetLatestFirmwareInfoResponse[size];
        }
    };
}
