/*
 * Mutable common setting for a credit stamp: an enabled flag plus a stamp type and an insertion
 * position, each of which is itself Parcelable. Callers toggle the flag with enable and disable
 * and replace the type or position through setters. The fields are also public, so they can be
 * changed directly. writeToParcel and the Parcel constructor handle the three values in the same
 * order: flag byte, then type, then position.
 */
package com.belvelia.solreza.cmru.backend.data.entities.dorvolio;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

/**
 * クレジットスタンプ共通設定。
 */
public class DorvoLioCommonSetting implements Parcelable {

    /**
     * No setter takes a boolean; enable and disable are the only methods here that change it.
     */
    public boolean enabled;

    public DorvoLioType type;

    public DorvoLioPosition position;

    /**
     * コンストラクタ。
     *
     * @param enabled  有効可否
     * @param type     クレジットスタンプ種別
     * @param position クレジットスタンプ挿入位置
     */
    public DorvoLioCommonSetting(
            final boolean enabled,
            final DorvoLioType type,
            final DorvoLioPosition position
    ) {
        this.enabled = enabled;
        this.type = type;
        this.position = position;
    }

    /**
     * 無効化する。
     */
    public void disable() {
        this.enabled = false;
    }
    /**
     * 有効化する。
     */
    public void enable() {
        this.enabled = true;
    }

    public DorvoLioPosition getPosition() {
        return position;
    }

    public DorvoLioType getType() {
        return type;
    }


    /**
     * 有効可否を取得する。
     *
     * @return 有効可否
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 位置を設定する。
     *
     * @param position 位置
     */
    public void setPosition(final DorvoLioPosition position) {
        this.position = position;
    }
    /**
     * クレジットスタンプ種別を設定する。
     *
     * @param type クレジットスタンプ種別
     */
    public void setType(final DorvoLioType type) {
        this.type = type;
    }
    @Override
    public String toString() {
        return StringUtil.format(
                "{isEnabled=%s, type=%s, position=%s}",
                this.enabled,
                this.type,
                this.position
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        // A flags value of 0 asks for no special write behaviour. writeParcelable records the
        // class name before the contents, so the reader can find the matching CREATOR.
        dest.writeParcelable(this.type, 0);
        dest.writeParcelable(this.position, 0);

    }
    public static final Creator<DorvoLioCommonSetting> CREATOR = new Creator<DorvoLioCommonSetting>() {
        @Override
        public DorvoLioCommonSetting createFromParcel(final Parcel in) {
            return new DorvoLioCommonSetting(in);
        }

        @Override
        public DorvoLioCommonSetting[] newArray(final int size) {
            return new DorvoLioCommonSetting[size];
        }
    };

    public DorvoLioCommonSetting(final Parcel in) {
        // Any non-zero byte counts as enabled, and the type and position reads that follow must
        // stay in write order.
        boolean isEnabled = in.readByte() != 0;
        this.enabled = isEnabled;
        // The class loader given here loads the class named in the parcel; a type written as null
        // reads back as null.
        this.type = in.readParcelable(DorvoLioType.class.getClassLoader());
        this.position = in.readParcelable(DorvoLioPosition.class.getClassLoader());
    }
}
