/*
 * Detail payload for the free comment stamp type, holding a font and the comment text, both
 * mutable. Parcelling writes the font first and the comment second, and the Parcel constructor
 * reads them back in that order.
 */
package com.belvelia.solreza.cmru.backend.data.entities.dorvolio;

import android.os.Parcel;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

public class DorvoLioDetailFreeComment extends DorvoLioDetail {

    public DorvoLioFont font;

    /**
     * May be any string, including empty or null, because no length or content check is made here.
     */
    public String comment;

    /**
     * コンストラクタ。
     *
     * @param font    フォント情報
     * @param comment フリーコメント
     */
    public DorvoLioDetailFreeComment(final DorvoLioFont font, final String comment) {
        this.font = font;
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public DorvoLioFont getFont() {
        return font;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public void setFont(final DorvoLioFont font) {
        this.font = font;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(font, 0);
        // The comment follows the font, so the reader must finish reading the nested font before
        // calling readString.
        dest.writeString(this.comment);
    }
    public static final Creator<DorvoLioDetailFreeComment> CREATOR
            = new Creator<DorvoLioDetailFreeComment>() {
        @Override
        public DorvoLioDetailFreeComment createFromParcel(final Parcel in) {
            return new DorvoLioDetailFreeComment(in);
        }

        @Override
        public DorvoLioDetailFreeComment[] newArray(final int size) {
            return new DorvoLioDetailFreeComment[size];
        }
    };
    @Override
    public String toString() {
        return StringUtil.format(
                "{font=%s, comment=%s}",
                this.font,
                this.comment
        );
    }

    /**
     * Mirrors writeToParcel; reading the comment before the font would misread both values.
     */
    public DorvoLioDetailFreeComment(final Parcel in) {
        this.font = in.readParcelable(DorvoLioFont.class.getClassLoader());
        this.comment = in.readString();
    }
}
