/*
 * Immutable sign-in result holding a code, a sharing state, and album and item identifiers,
 * readable through the public final fields or the getters. It is Parcelable: writeToParcel writes
 * the four values as strings in a fixed order. The Parcel constructor, reached through CREATOR,
 * reads them back in that same order, so the two sequences must change together.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.nis;

import android.os.Parcel;
import android.os.Parcelable;

public class WebNisSignInResponse extends WebNisResponse implements Parcelable {
    public final String code;
    public final WebNisSharingStatus share;
    public final String albumId;
    public final String itemId;


    //----------------------------------------------------------------------------------------------
    //region Constructors
    //----------------------------------------------------------------------------------------------

    public WebNisSignInResponse(String code, WebNisSharingStatus share, String albumId, String itemId) {
        this.code = code;
        this.share = share;
        this.albumId = albumId;
        this.itemId = itemId;
    }

    //endregion Constructors


    //----------------------------------------------------------------------------------------------
    //region Properties
    //----------------------------------------------------------------------------------------------

    public String getAlbumId() {
        return albumId;
    }

    public String getCode() {
        return code;
    }

    public String getItemId() {
        return itemId;
    }

    public WebNisSharingStatus getShare() {
        return share;
    }
    //endregion Properties


    //----------------------------------------------------------------------------------------------
    //region Parcelable
    //----------------------------------------------------------------------------------------------
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        // share is written as its name and must be non-null, since calling name() on null throws
        // NullPointerException. The three String fields may be null, because writeString accepts
        // null and readString returns it.
        dest.writeString(share.name());
        dest.writeString(albumId);
        dest.writeString(itemId);

    }

    public WebNisSignInResponse(final Parcel source) {
        code = source.readString();
        // Throws IllegalArgumentException if this string is not a WebNisSharingStatus name, as
        // happens when the reads fall out of step with the writes.
        share = WebNisSharingStatus.valueOf(source.readString());
        albumId = source.readString();
        itemId = source.readString();
    }

    public static final Creator<WebNisSignInResponse> CREATOR = new Creator<WebNisSignInResponse>() {
        @Override
        public WebNisSignInResponse createFromParcel(final Parcel source) {
            return new WebNisSignInResponse(source);
        }

        @Override
        public WebNisSignInResponse[] newArray(final int size) {
            return new WebNisSignInResponse[size];
        }
    };
    //endregion Parcelable

}
