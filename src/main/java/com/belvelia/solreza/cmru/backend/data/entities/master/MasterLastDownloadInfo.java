/*
 * Wraps the time of the last successful master download so it can be logged through toString and
 * passed in a Parcel. In the Parcel the Date travels as a Java-serialized object.
 */
package com.belvelia.solreza.cmru.backend.data.entities.master;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

import java.util.Date;

public class MasterLastDownloadInfo implements Parcelable {

    /**
     * マスター最終ダウンロード日時.
     */
    public final Date lastSucceededAt;

    public Date getLastSucceededAt() {
        return lastSucceededAt;
    }

    /**
     * コンストラクタ.
     *
     * @param lastSucceededAt マスター最終ダウンロード日時
     */
    public MasterLastDownloadInfo(final Date lastSucceededAt) {
        this.lastSucceededAt = lastSucceededAt;
    }

    @Override
    public String toString() {
        return StringUtil.format("{lastSucceededAt=%s}",
                this.lastSucceededAt
        );
    }

    /**
     * コンストラクタ.
     *
     * @param parcel Parcelable
     */
    public MasterLastDownloadInfo(final Parcel parcel) {
        // readSerializable returns Object, hence the cast. A null written by writeToParcel reads
        // back as null.
        this.lastSucceededAt = (Date)parcel.readSerializable();
    }


    /* begin Parcelable */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Date is Serializable, so it is written with Java serialization rather than as a long.
        // The read side must use readSerializable to match.
        dest.writeSerializable(this.lastSucceededAt);
    }

    public static final Creator<MasterLastDownloadInfo> CREATOR = new Creator<MasterLastDownloadInfo>() {
        @Override
        public MasterLastDownloadInfo createFromParcel(Parcel source) {
            return new MasterLastDownloadInfo(source);
        }

        @Override
        public MasterLastDownloadInfo[] newArray(int size) {
            return new MasterLastDownloadInfo[size];
        }
    };
    /* end Parcelable */
}
