/*
 * Identifies which static document a static file access request asks for, such as terms of
 * service, notes or image rule books. Each value crosses a parcel as its constant name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

import android.os.Parcel;
import android.os.Parcelable;

public enum WebNpnsStaticFileAccessInterfaceId implements Parcelable {

    /**
     * ダウンロード利用規約.
     */
    DOWNLOAD_TERMS_OF_SERVICE,

    /**
     * バージョンアップ利用規約.
     */
    VERSION_UPGRADE_TERMS_OF_SERVICE,

    /**
     * バージョンアップ注意事項.
     */
    VERSION_UPGRADE_REQUIREMENT,

    /**
     * カテゴリー画像規定書.
     */
    CATEGORY_IMAGE_RULE_BOOK,

    /**
     * カメラ画像規定書.
     */
    CAMERA_IMAGE_RULE_BOOK,

    /**
     * 配信チャンネルバナー画像規定書.
     */
    CHANNEL_BANNER_IMAGE_RULE_BOOK;

    /**
     * Reading calls valueOf on the stored name, so the six constant names form the parcel format.
     * Renaming or removing one makes reading a name written earlier throw
     * IllegalArgumentException.
     */
    public static final Creator<WebNpnsStaticFileAccessInterfaceId> CREATOR = new Creator<WebNpnsStaticFileAccessInterfaceId>() {

        public WebNpnsStaticFileAccessInterfaceId createFromParcel(final Parcel parcel) {

            return WebNpnsStaticFileAccessInterfaceId.valueOf(parcel.readString());
        }

        public WebNpnsStaticFileAccessInterfaceId[] newArray(final int size) {

            return new WebNpnsStaticFileAccessInterfaceId[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Writes name() rather than ordinal(), so reordering or inserting constants leaves parcelled
     * values readable.
     */
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(this.name());
    }
}
