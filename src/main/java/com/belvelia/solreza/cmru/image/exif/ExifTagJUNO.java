/*
 * Lists the Exif tags that this package reads or writes, each carrying an int tag number exposed
 * through the public field value and getValue().
 */
package com.belvelia.solreza.cmru.image.exif;

/**
 * Exif タグの種類をまとめた列挙型
 */
public enum ExifTagJUNO {
    TAG_CAMERA(0x0110),
    TAG_COPYRIGHT(0x8298),
    TAG_USER_COMMENT(0x9286),
    TAG_FOCALLENGTH(0x920a),
    TAG_LENS(0x80084),
    TAG_SHUTTER_SPEED(0x829a),
    TAG_APERTURE(0x829d),
    TAG_ARTIST(0x013b),
    TAG_DATETIME_ORIGINAL(0x9003),

    // GPSタグはGPSオフセット(0x30000)を足す
    TAG_GPSVERSIONID(0x30000),
    TAG_LATITUDEREF(0x30001),
    /**
     * With that offset, TAG_LATITUDE is 0x30000 + 0x2 = 0x30002, and TAG_MAPDATUM is 0x30000 +
     * 0x12.
     */
    TAG_LATITUDE(0x30002),
    TAG_LONGITUDEREF(0x30003),
    TAG_LONGITUDE(0x30004),
    TAG_ALTITUDEREF(0x30005),
    TAG_ALTITUDE(0x30006),
    TAG_GPSTIMESTAMP(0x30007),
    TAG_SATELLITES(0x30008),
    TAG_MAPDATUM(0x30012),
    TAG_GPSDATESTUMP(0x3001d);

    public final int value;

    ExifTagJUNO(final int value){
        this.value = value;
    }

    /**
     * Exif タグの値(int型)を取得する。
     * @return Exif タグの値
     */
    public int getValue() {
        return value;
    }
}
