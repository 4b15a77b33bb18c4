/*
 * Pairs a credit stamp type, fixed at construction, with a replaceable detail payload whose
 * concrete class depends on that type. getDetailClassFromType maps the type to the matching detail
 * subclass, and both parcelling directions call it once the type is known. Writing casts the
 * detail to that class, so a detail of the wrong subclass fails with ClassCastException before it
 * is written.
 */
package com.belvelia.solreza.cmru.backend.data.entities.dorvolio;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

public class DorvoLioDetailSetting implements Parcelable {

    public final DorvoLioType type;

    /**
     * Must be an instance of the subclass that getDetailClassFromType gives for type, or null.
     * setDetail does not check this, so a mismatch only shows up when writeToParcel runs.
     */
    public DorvoLioDetail detail;

    /**
     * クレジットスタンプ詳細設定を生成する。
     *
     * @param type   クレジットスタンプ種別
     * @param detail 詳細設定
     */
    public DorvoLioDetailSetting(
            final DorvoLioType type,
            final DorvoLioDetail detail
    ) {
        this.type = type;
        this.detail = detail;
    }


    public DorvoLioDetail getDetail() {
        return detail;
    }

    public DorvoLioType getType() {
        return type;
    }

    public void setDetail(final DorvoLioDetail detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        return StringUtil.format(
                "{type=%s, detail=%s}",
                this.type,
                this.detail
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(this.type, 0);

        final Class<? extends DorvoLioDetail> cls = getDetailClassFromType();
        dest.writeParcelable(cls.cast(detail), 0);
    }

    public static final Creator<DorvoLioDetailSetting> CREATOR
            = new Creator<DorvoLioDetailSetting>() {
        @Override
        public DorvoLioDetailSetting createFromParcel(final Parcel in) {
            return new DorvoLioDetailSetting(in);
        }

        @Override
        public DorvoLioDetailSetting[] newArray(final int size) {
            return new DorvoLioDetailSetting[size];
        }
    };

    /**
     * The four EXIF-style types map to DorvoLioDetailExif, LOGO maps to the logo detail and
     * FREE_COMMENT maps to the free comment detail. Any other type throws
     * IllegalArgumentException, and a null type makes the switch throw NullPointerException.
     */
    private Class<? extends DorvoLioDetail> getDetailClassFromType() {
        Class<? extends DorvoLioDetail> cls;
        switch (type) {
            case COPYRIGHT:
            case EXIF_COMMENT:
            case CAPTURE_DATE:
            case CAPTURE_INFORMATION:
                cls = DorvoLioDetailExif.class;
                break;
            case LOGO:
                cls = DorvoLioDetailLogo.class;
                break;
            case FREE_COMMENT:
                cls = DorvoLioDetailFreeComment.class;
                break;
            default:
                throw new IllegalArgumentException("Illegal credit stamp type.");
        }
        return cls;
    }

    /**
     * type must be read first, because getDetailClassFromType switches on it to choose the class
     * loader for the detail read.
     */
    public DorvoLioDetailSetting(final Parcel in) {
        this.type = in.readParcelable(DorvoLioType.class.getClassLoader());

        final Class<? extends DorvoLioDetail> cls = getDetailClassFromType();

        this.detail = in.readParcelable(cls.getClassLoader());
    }
}
