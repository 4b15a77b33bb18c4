package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas;

/**
 * 現在時刻のデータ
 */
public class BleCurrentTimeData implements IBleCharacteristicData {
    /** 年 */
    private short year = 0;

    /** 月 */
    private byte month = 0;

    /** 日 */
    private byte day = 0;

    /** 時 */
    private byte hours = 0;

    /** 分 */
    private byte minutes = 0;

    /** 秒 */
    private byte seconds = 0;

    /** サマータイムオフセット */
    private byte dstOffset = 0;

    /** タイムゾーンオフセット(時) */
    private byte tzOffsetHours = 0;

    /** タイムゾーンオフセット(分) */
    private byte tzOffsetMinutes = 0;


    /**
     * 日を取得します。
     *
     * @return 日
     */
    public byte getDay() {
        // All fields start at zero, which is not a valid day or month, until they are set.
        return day;
    }

    /**
     * サマータイムオフセットを取得します。
     *
     * @return サマータイムオフセット
     */
    public byte getDstOffset() {
        // The offset is kept as a raw byte; its unit is not fixed here.
        return dstOffset;
    }

    /**
     * 時を取得します。
     *
     * @return 時
     */
    public byte getHours() {
        return hours;
    }

    /**
     * 分を取得します。
     *
     * @return 分
     */
    public byte getMinutes() {
        return minutes;
    }

    /**
     * 月を取得します。
     *
     * @return 月
     */
    public byte getMonth() {
        return month;
    }

    /**
     * 秒を取得します。
     *
     * @return 秒
     */
    public byte getSeconds() {
        return seconds;
    }

    /**
     * タイムゾーンオフセット(時)を取得します。
     *
     * @return タイムゾーンオフセット(時)
     */
    public byte getTzOffsetHours() {
        // Signed byte, so offsets west of zero can be held as negative hours.
        return tzOffsetHours;
    }

    /**
     * タイムゾーンオフセット(分)を取得します。
     *
     * @return タイムゾーンオフセット(分)
     */
    public byte getTzOffsetMinutes() {
        // Kept apart from the hours so that zones with a half-hour offset can be set.
        return tzOffsetMinutes;
    }

    /**
     * 年を取得します。
     *
     * @return 年
     */
    public short getYear() {
        // Stored as a short because a four-digit year does not fit in a byte.
        return year;
    }

    /**
     * 日を設定します。
     *
     * @param day
     *         日
     */
    public void setDay(byte day) {
        // No range or calendar check is made on any field of this class.
        this.day = day;
    }

    /**
     * サマータイムオフセットを設定します。
     *
     * @param dstOffset
     *         サマータイムオフセット
     */
    public void setDstOffset(byte dstOffset) {
        this.dstOffset = dstOffset;
    }

    /**
     * 時を設定します。
     *
     * @param hours
     *         時
     */
    public void setHours(byte hours) {
        this.hours = hours;
    }

    /**
     * 分を設定します。
     *
     * @param minutes
     *         分
     */
    public void setMinutes(byte minutes) {
        this.minutes = minutes;
    }

    /**
     * 月を設定します。
     *
     * @param month
     *         月
     */
    public void setMonth(byte month) {
        this.month = month;
    }

    /**
     * 秒を設定します。
     *
     * @param seconds
     *         秒
     */
    public void setSeconds(byte seconds) {
        this.seconds = seconds;
    }

    /**
     * タイムゾーンオフセット(時)を設定します。
     *
     * @param tzOffsetHours
     *         タイムゾーンオフセット(時)
     */
    public void setTzOffsetHours(byte tzOffsetHours) {
        this.tzOffsetHours = tzOffsetHours;
    }

    /**
     * タイムゾーンオフセット(分)を設定します。
     *
     * @param tzOffsetMinutes
     *         タイムゾーンオフセット(分)
     */
    public void setTzOffsetMinutes(byte tzOffsetMinutes) {
        this.tzOffsetMinutes = tzOffsetMinutes;
    }

    /**
     * 年を設定します。
     *
     * @param year
     *         年
     */
    public void setYear(short year) {
        // A short holds years only up to 32767.
        this.year = year;
    }
}
