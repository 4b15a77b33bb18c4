/*
 * Lists the outcomes of a memo-setting request, success or a rejected free comment. Each outcome
 * is made Parcelable by writing and reading the constant's name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * スタンプ情報メモの設定のレスポンスコード
 */
public enum CameraDorvoLioSaveDetailResultCode implements Parcelable {
    /**
     * 成功
     */
    SUCCESS,
    /**
     * 不正なフリーコメント
     */
    INVALID_FREE_COMMENT;

    /**
     * Parcel rebuilds values through this field, so it must stay public, static and named CREATOR.
     */
    public static final Creator<CameraDorvoLioSaveDetailResultCode> CREATOR =
            new Creator<CameraDorvoLioSaveDetailResultCode>() {
                @Override
                public CameraDorvoLioSaveDetailResultCode createFromParcel(Parcel parcel) {
                    // Looks up the read name with valueOf, which throws if the name is neither
                    // SUCCESS nor INVALID_FREE_COMMENT.
                    return CameraDorvoLioSaveDetailResultCode.valueOf(parcel.readString());
                }

                @Override
                public CameraDorvoLioSaveDetailResultCode[] newArray(int size) {
                    return new CameraDorvoLioSaveDetailResultCode[size];
                }
            };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the name keeps the encoding independent of declaration order.
        dest.writeString(this.name());
    }

    @Override
    public int describeContents() {
        // No file descriptors are included.
        return 0;
    }
}
