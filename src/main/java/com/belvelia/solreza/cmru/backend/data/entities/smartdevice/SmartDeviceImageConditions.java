/*
 * Carries the filter used when listing images: an optional capture-date range and the sort order
 * by date. The fields start as no range with descending order and can be changed through the
 * setters at any time. In a Parcel they go as two serialized dates followed by the order's
 * constant name, which the Parcel constructor reads back in that same order.
 */
package com.belvelia.solreza.cmru.backend.data.entities.smartdevice;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.data.entities.common.SortOrder;
import com.belvelia.solreza.cmru.backend.utils.StringUtil;

import java.util.Date;

/**
 * 画像取得条件情報.
 *<pre>画像一覧を取得する場合の条件のデータオブジェクト</pre>
 *
 *
 */
public class SmartDeviceImageConditions implements Parcelable {

    /**
     * 撮影日絞込範囲（開始撮影日時）.
     */
    public Date startDate      = null;
    /**
     * 撮影日絞込範囲（終了撮影日時）.
     */
    public Date endDate        = null;
    /**
     * 撮影日のソート順.
     */
    public SortOrder dateOrder = SortOrder.DESC;


    /* begin public constructor */
    /**
     * コンストラクタ.
     * 撮影日絞込範囲と撮影日のソート順を設定しインスタンスを生成する.
     * @param startDate 撮影日絞込範囲（開始撮影日時）
     * @param endDate 撮影日絞込範囲（終了撮影日時）
     * @param dateOrder 撮影日のソート順
     */
    public SmartDeviceImageConditions(final Date startDate,
                                      final Date endDate,
                                      final SortOrder dateOrder) {
        // No checks are made: null dates, a start later than the end, and a null dateOrder are all
        // stored as given.
        this.startDate  = startDate;
        this.endDate    = endDate;
        this.dateOrder  = dateOrder;
    }

    /**
     * コンストラクタ.
     */
    public SmartDeviceImageConditions() {
    }
    /* end public constructor */

    /* begin public method */
    /**
     * 撮影日絞込範囲（開始撮影日時）の設定.
     *
     * @param startDate 撮影日絞込範囲（開始撮影日時）
     */
    public void setStartDate(final Date startDate) {
        // Each setter simply overwrites its field, so one instance can be adjusted and reused
        // across queries.
        this.startDate = startDate;
    }
    /**
     * 撮影日絞込範囲（開始撮影日時）の取得.
     *
     * @return 撮影日絞込範囲（開始撮影日時）
     */
    public Date getStartDate() {
        return this.startDate;
    }

    /**
     * 撮影日絞込範囲（終了撮影日時）の設定.
     *
     * @param endDate 撮影日絞込範囲（終了撮影日時）
     */
    public void setEndDate(final Date endDate) {
        this.endDate = endDate;
    }
    /**
     * 撮影日絞込範囲（終了撮影日時）の取得.
     *
     * @return 撮影日絞込範囲（終了撮影日時）
     */
    public Date getEndDate() {
        return this.endDate;
    }

    /**
     * 撮影日のソート順の設定.
     *
     * @param dateOrder 撮影日のソート順
     */
    public void setDateOrder(final SortOrder dateOrder) {
        this.dateOrder = dateOrder;
    }
    /**
     * 撮影日のソート順の取得.
     *
     * @return 撮影日のソート順
     */
    public SortOrder getDateOrder() {
        return this.dateOrder;
    }
    /* end public method */

    /* begin Object */
    @Override
    public String toString() {
        return StringUtil.format("{startDate=%s, endDate=%s, dateOrder=%s}",
                this.startDate,
                this.endDate,
                this.dateOrder
        );
    }
    /* end Object */

    /* begin Parcelable */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Dates go through Java serialization, so a null start or end survives the round trip as
        // null.
        dest.writeSerializable(this.startDate);
        dest.writeSerializable(this.endDate);
        // dateOrder must be non-null here because name() is called on it. The Parcel constructor
        // turns this string back into the constant with SortOrder.valueOf.
        dest.writeString(this.dateOrder.name());
    }

    public SmartDeviceImageConditions(final Parcel parcel) {
        // Reads in write order: start date, then end date, then the sort order name.
        this.startDate  = (Date)parcel.readSerializable();
        this.endDate    = (Date)parcel.readSerializable();
        // valueOf throws IllegalArgumentException if the string matches no SortOrder constant.
        this.dateOrder  = SortOrder.valueOf(parcel.readString());
    }

    /**
     * Lets Android rebuild instances from a Parcel by delegating to the Parcel constructor.
     */
    public static final Creator<SmartDeviceImageConditions> CREATOR = new Creator<SmartDeviceImageConditions>() {
        @Override
        public SmartDeviceImageConditions createFromParcel(final Parcel parcel) {
            return new SmartDeviceImageConditions(parcel);
        }

        @Override
        public SmartDeviceImageConditions[] newArray(final int size) {
            return new SmartDeviceImageConditions[size];
        }
    };
    /* end Parcelable */
}
