/*
 * Mutable font description for credit stamp text, made of a style, a size and a color, each a
 * Parcelable value changed through its own setter. It is nested inside the EXIF and free comment
 * detail payloads. Parcelling writes style, size and color in that order, and the Parcel
 * constructor reads them back in the same order.
 */
package com.belvelia.solreza.cmru.backend.data.entities.dorvolio;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

public class DorvoLioFont implements Parcelable {

    public DorvoLioFontStyle style;

    public DorvoLioFontSize size;

    public DorvoLioFontColor color;

    /**
     * コンストラクタ。
     *
     * @param style フォントスタイル
     * @param size  フォントサイズ
     * @param color フォントカラー
     */
    public DorvoLioFont(
            final DorvoLioFontStyle style,
            final DorvoLioFontSize size,
            final DorvoLioFontColor color
    ) {
        this.style = style;
        this.size = size;
        this.color = color;
    }

    public DorvoLioFontColor getColor() {
        return color;
    }

    public DorvoLioFontSize getSize() {
        return size;
    }

    public DorvoLioFontStyle getStyle() {
        return style;
    }

    public void setColor(final DorvoLioFontColor color) {
        this.color = color;
    }

    public void setSize(final DorvoLioFontSize size) {
        this.size = size;
    }

    public void setStyle(final DorvoLioFontStyle style) {
        this.style = style;
    }

    @Override
    public String toString() {
        return StringUtil.format("{style=%s, size=%s, color=%s}", style, size, color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Each value goes out as a nested Parcelable together with its class name; a null value is
        // written as null and reads back as null.
        dest.writeParcelable(this.style, 0);
        dest.writeParcelable(this.size, 0);
        dest.writeParcelable(this.color, 0);
    }

    public static final Creator<DorvoLioFont> CREATOR = new Creator<DorvoLioFont>() {
        @Override
        public DorvoLioFont createFromParcel(final Parcel in) {
            return new DorvoLioFont(in);
        }

        @Override
        public DorvoLioFont[] newArray(final int size) {
            return new DorvoLioFont[size];
        }
    };

    /**
     * Each read uses the class loader of the expected type to resolve the class name stored in the
     * parcel. Swapping any two reads would hand a field a value of another type and fail.
     */
    public DorvoLioFont(final Parcel in) {
        this.style = in.readParcelable(DorvoLioFontStyle.class.getClassLoader());
        this.size = in.readParcelable(DorvoLioFontSize.class.getClassLoader());
        this.color = in.readParcelable(DorvoLioFontColor.class.getClassLoader());
    }
}
