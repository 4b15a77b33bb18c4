package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas;

/**
 * 位置情報のデータ
 */
public class BleLocationInformationData implements IBleCharacteristicData {
    /** [値0x00]GPSデータ使用無し */
    public static final byte DISABLE_GPS_DATA = 0;
    /** [値0x01]GPSデータ有り */
    public static final byte ENABLE_GPS_DATA = 1;

    /** [値'N']北緯 */
    public static final byte NORTH_LATITUDE = 'N';
    /** [値'S']南緯 */
    public static final byte SOUTH_LATITUDE = 'S';
    /** [値'W']西経 */
    public static final byte WEST_LONGITUDE = 'W';
    /** [値'E']東経 */
    public static final byte EAST_LONGITUDE = 'E';
    /** [値'P']高度プラス */
    public static final byte ALTITUDE_PLUS = 'P';
    /** [値'M']高度マイナス */
    public static final byte ALTITUDE_MINUS = 'M';

    /** マップ測地系WGS84 */
    public final static byte[] MAP_DATUM_WGS_84 = {'W', 'G', 'S', '-', '8', '4', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /** MapDatumに対応する配列サイズ */
    public final static int MAP_DATA_SIZE = 16;

    /** 緯度情報の存在 */
    private boolean latitudeInfo = true;

    /** 経度情報の存在 */
    private boolean longitudeInfo = true;

    /** 衛星数情報の存在 */
    private boolean satelliteNumInfo = true;

    /** 高度情報の存在 */
    private boolean altitudeInfo = true;

    /** 測位/更新日情報の存在 */
    private boolean positioningDateInfo = true;

    /** GPS情報の存在 */
    private boolean gpsInfo = true;

    /** マップ情報の存在 */
    private boolean mapInfo = true;

    /** 緯度の北緯／南緯 */
    private byte latitudeRef = NORTH_LATITUDE;

    /** 緯度の度 */
    private byte latitudeDeg = 0;

    /** 緯度の分 */
    private byte latitudeMin = 0;

    /** 緯度の十分の一分 */
    private byte latitudeSubMin1 = 0;

    /** 緯度の百分の一分 */
    private byte latitudeSubMin2 = 0;

    /** 経度の東経／西経 */
    private byte longitudeRef = EAST_LONGITUDE;

    /** 経度の度 */
    private byte longitudeDeg = 0;

    /** 経度の分 */
    private byte longitudeMin = 0;

    /** 経度の十分の一分 */
    private byte longitudeSubMin1 = 0;

    /** 経度の百分の一分 */
    private byte longitudeSubMin2 = 0;

    /** 測位に用いた衛星数 */
    private byte satellites = 0;

    /** 高度の符号(ALTITUDE_PLUS／ALTITUDE_MINUS) */
    private byte altitudeRef = ALTITUDE_PLUS;

    /** 高度(unit: 0.1m) */
    private short altitude = 0;

    /** 測位日時、更新日時(年) */
    private short posYear = 0;

    /** 測位日時、更新日時(月) */
    private byte posMonth = 0;

    /** 測位日時、更新日時(日) */
    private byte posDay = 0;

    /** 測位日時、更新日時(時) */
    private byte posHour = 0;

    /** 測位日時、更新日時(分) */
    private byte posMin = 0;

    /** 測位日時、更新日時(秒) */
    private byte posSec = 0;

    /** 測位日時、更新日時(10ミリ秒) */
    private byte posSubSec = 0;

    /** GPSの有効データ */
    private byte validGpsData = 1;

    /** マップ測地系 */
    private byte[] mapData = new byte[MAP_DATA_SIZE];


    /**
     * 高度データを取得します。
     *
     * @return 高度データ
     */
    public short getAltitude() {
        // Unit is 0.1 m and the value has no sign; the sign is held in altitudeRef, so 1234 with
        // ALTITUDE_MINUS means -123.4 m.
        return altitude;
    }

    /**
     * 高度の符号を取得します。
     *
     * @return ALTITUDE_PLUS:プラス ALTITUDE_MINUS:マイナス
     */
    public byte getAltitudeRef() {
        // Holds the character 'P' or 'M' as a byte, not a numeric sign.
        return altitudeRef;
    }

    /**
     * 緯度の度を取得します。
     *
     * @return 緯度の度
     */
    public byte getLatitudeDeg() {
        // Signed byte: a degree up to 90 fits, and the hemisphere is held in latitudeRef.
        return latitudeDeg;
    }

    /**
     * 緯度の分を取得します。
     *
     * @return 緯度の分
     */
    public byte getLatitudeMin() {
        return latitudeMin;
    }

    /**
     * 北緯南緯を取得します。
     *
     * @return NORTH_LATITUDE:北緯 SOUTH_LATITUDE:南緯
     */
    public byte getLatitudeRef() {
        // Holds 'N' or 'S' as an ASCII byte; starts as NORTH_LATITUDE.
        return latitudeRef;
    }

    /**
     * 緯度の十分の一分を取得します。
     *
     * @return 緯度の十分の一分
     */
    public byte getLatitudeSubMin1() {
        // Minutes are split into digits: 35.27 minutes is latitudeMin 35, SubMin1 2, SubMin2 7.
        return latitudeSubMin1;
    }

    /**
     * 緯度の百分の一分を取得します。
     *
     * @return 緯度の百分の一分
     */
    public byte getLatitudeSubMin2() {
        return latitudeSubMin2;
    }

    /**
     * 経度の度を取得します。
     *
     * @return 経度の度
     */
    public byte getLongitudeDeg() {
        // Longitude runs to 180, above the signed byte limit of 127, so values from 128 read back
        // negative and callers mask with 0xFF.
        return longitudeDeg;
    }

    /**
     * 経度の分を取得します。
     *
     * @return 経度の分
     */
    public byte getLongitudeMin() {
        return longitudeMin;
    }

    /**
     * 東経西経を取得します。
     *
     * @return EAST_LONGITUDE:東経 WEST_LONGITUDE:西経
     */
    public byte getLongitudeRef() {
        // Holds 'E' or 'W' as an ASCII byte; starts as EAST_LONGITUDE.
        return longitudeRef;
    }

    /**
     * 経度の十分の一分を取得します。
     *
     * @return 経度の十分の一分
     */
    public byte getLongitudeSubMin1() {
        return longitudeSubMin1;
    }

    /**
     * 経度の百分の一分を取得します。
     *
     * @return 経度の百分の一分
     */
    public byte getLongitudeSubMin2() {
        return longitudeSubMin2;
    }

    /**
     * マップ測地系を取得します。
     *
     * @return マップ測地系
     */
    public byte[] getMapData() {
        // Returns the stored array itself; it starts as MAP_DATA_SIZE zero bytes, not as
        // MAP_DATUM_WGS_84.
        return mapData;
    }

    /**
     * 測位日時、更新日時(日)を取得します。
     *
     * @return 測位日時、更新日時(日)
     */
    public byte getPosDay() {
        return posDay;
    }

    /**
     * 測位日時、更新日時(時)を取得します。
     *
     * @return 測位日時、更新日時(時)
     */
    public byte getPosHour() {
        return posHour;
    }

    /**
     * 測位日時、更新日時(分)を取得します。
     *
     * @return 測位日時、更新日時(分)
     */
    public byte getPosMin() {
        return posMin;
    }

    /**
     * 測位日時、更新日時(月)を取得します。
     *
     * @return 測位日時、更新日時(月)
     */
    public byte getPosMonth() {
        return posMonth;
    }

    /**
     * 測位日時、更新日時(秒)を取得します。
     *
     * @return 測位日時、更新日時(秒)
     */
    public byte getPosSec() {
        return posSec;
    }

    /**
     * 測位日時、更新日時(10ミリ秒)を取得します。
     *
     * @return 測位日時、更新日時(10ミリ秒)
     */
    public byte getPosSubSec() {
        // Counts tens of milliseconds, so the range is 0 to 99, with 50 for half a second.
        return posSubSec;
    }

    /**
     * 測位日時、更新日時(年)を取得します。
     *
     * @return 測位日時、更新日時(年)
     */
    public short getPosYear() {
        // Stored as a short because a four-digit year does not fit in a byte.
        return posYear;
    }

    /**
     * 衛星数を取得します。
     *
     * @return 衛星数
     */
    public byte getSatellites() {
        return satellites;
    }

    /**
     * GPSの有効データを取得します。
     *
     * @return GPSの有効データ
     */
    public byte getValidGpsData() {
        // Starts at 1, which equals ENABLE_GPS_DATA, while the other numeric fields start at zero.
        return validGpsData;
    }

    /**
     * 高度情報の存在チェック
     *
     * @return true:フラグが有効 false:無効
     */
    public boolean isAltitudeInfo() {
        // Every presence flag starts true, so every group counts as present until it is switched
        // off.
        return altitudeInfo;
    }

    /**
     * GPS情報の存在チェック
     *
     * @return true:フラグが有効 false:無効
     */
    public boolean isGpsInfo() {
        return gpsInfo;
    }

    /**
     * 緯度情報の存在チェック
     *
     * @return true:フラグが有効 false:無効
     */
    public boolean isLatitudeInfo() {
        return latitudeInfo;
    }

    /**
     * 経度情報の存在チェック
     *
     * @return true:フラグが有効 false:無効
     */
    public boolean isLongitudeInfo() {
        return longitudeInfo;
    }

    /**
     * マップ情報の存在チェック
     *
     * @return true:フラグが有効 false:無効
     */
    public boolean isMapInfo() {
        return mapInfo;
    }

    /**
     * 測位/更新日情報の存在チェック
     *
     * @return true:フラグが有効 false:無効
     */
    public boolean isPositioningDateInfo() {
        return positioningDateInfo;
    }

    /**
     * 衛星数情報の存在チェック
     *
     * @return true:フラグが有効 false:無効
     */
    public boolean isSatelliteNumInfo() {
        return satelliteNumInfo;
    }

    /**
     * 高度データを設定します。
     *
     * @param altitude
     *         高度データ
     */
    public void setAltitude(short altitude) {
        // A short tops out at 32767, which is 3276.7 m in 0.1 m units.
        this.altitude = altitude;
    }

    /**
     * 高度情報の存在を設定します。
     *
     * @param altitudeInfo
     *         高度情報の存在
     */
    public void setAltitudeInfo(boolean altitudeInfo) {
        this.altitudeInfo = altitudeInfo;
    }

    /**
     * 高度の符号を設定します。
     *
     * @param altitudeRef
     *         高度の符号
     */
    public void setAltitudeRef(byte altitudeRef) {
        // Any byte is accepted, not only ALTITUDE_PLUS or ALTITUDE_MINUS.
        this.altitudeRef = altitudeRef;
    }

    /**
     * GPS情報の存在を設定します。
     *
     * @param gpsInfo
     *         GPS情報の存在
     */
    public void setGpsInfo(boolean gpsInfo) {
        this.gpsInfo = gpsInfo;
    }

    /**
     * 緯度の度を設定します。
     *
     * @param latitudeDeg
     *         緯度の度
     */
    public void setLatitudeDeg(byte latitudeDeg) {
        this.latitudeDeg = latitudeDeg;
    }

    /**
     * 緯度情報の存在を設定します。
     *
     * @param latitudeInfo
     *         緯度情報の存在
     */
    public void setLatitudeInfo(boolean latitudeInfo) {
        this.latitudeInfo = latitudeInfo;
    }

    /**
     * 緯度の分を設定します。
     *
     * @param latitudeMin
     *         緯度の分
     */
    public void setLatitudeMin(byte latitudeMin) {
        this.latitudeMin = latitudeMin;
    }

    /**
     * 北緯南緯を設定します。
     *
     * @param latitudeRef
     *         北緯南緯
     */
    public void setLatitudeRef(byte latitudeRef) {
        // Any byte is accepted, not only NORTH_LATITUDE or SOUTH_LATITUDE.
        this.latitudeRef = latitudeRef;
    }

    /**
     * 緯度の十分の一分を設定します。
     *
     * @param latitudeSubMin1
     *         緯度の十分の一分
     */
    public void setLatitudeSubMin1(byte latitudeSubMin1) {
        this.latitudeSubMin1 = latitudeSubMin1;
    }

    /**
     * 緯度の百分の一分を設定します。
     *
     * @param latitudeSubMin2
     *         緯度の百分の一分
     */
    public void setLatitudeSubMin2(byte latitudeSubMin2) {
        this.latitudeSubMin2 = latitudeSubMin2;
    }

    /**
     * 経度の度を設定します。
     *
     * @param longitudeDeg
     *         経度の度
     */
    public void setLongitudeDeg(byte longitudeDeg) {
        // Pass the degree as a byte cast: 139 is stored as -117 and read back with & 0xFF.
        this.longitudeDeg = longitudeDeg;
    }

    /**
     * 経度情報の存在を設定します。
     *
     * @param longitudeInfo
     *         経度情報の存在
     */
    public void setLongitudeInfo(boolean longitudeInfo) {
        this.longitudeInfo = longitudeInfo;
    }

    /**
     * 経度の分を設定します。
     *
     * @param longitudeMin
     *         経度の分
     */
    public void setLongitudeMin(byte longitudeMin) {
        this.longitudeMin = longitudeMin;
    }

    /**
     * 東経西経を設定します。
     *
     * @param longitudeRef
     *         東経西経
     */
    public void setLongitudeRef(byte longitudeRef) {
        // Any byte is accepted, not only EAST_LONGITUDE or WEST_LONGITUDE.
        this.longitudeRef = longitudeRef;
    }

    /**
     * 経度の十分の一分を設定します。
     *
     * @param longitudeSubMin1
     *         経度の十分の一分
     */
    public void setLongitudeSubMin1(byte longitudeSubMin1) {
        this.longitudeSubMin1 = longitudeSubMin1;
    }

    /**
     * 経度の百分の一分を設定します。
     *
     * @param longitudeSubMin2
     *         経度の百分の一分
     */
    public void setLongitudeSubMin2(byte longitudeSubMin2) {
        this.longitudeSubMin2 = longitudeSubMin2;
    }

    /**
     * マップ測地系を設定します。
     *
     * @param mapData
     *         マップ測地系
     */
    public void setMapData(byte[] mapData) {
        // Stores the reference as given; no copy is made and the length is not checked against
        // MAP_DATA_SIZE. Passing MAP_DATUM_WGS_84 shares the static array.
        this.mapData = mapData;
    }

    /**
     * マップ情報の存在を設定します。
     *
     * @param mapInfo
     *         マップ情報の存在
     */
    public void setMapInfo(boolean mapInfo) {
        this.mapInfo = mapInfo;
    }

    /**
     * 測位日時、更新日時(日)を設定します。
     *
     * @param posDay
     *         測位日時、更新日時(日)
     */
    public void setPosDay(byte posDay) {
        this.posDay = posDay;
    }

    /**
     * 測位日時、更新日時(時)を設定します。
     *
     * @param posHour
     *         測位日時、更新日時(時)
     */
    public void setPosHour(byte posHour) {
        this.posHour = posHour;
    }

    /**
     * 測位日時、更新日時(分)を設定します。
     *
     * @param posMin
     *         測位日時、更新日時(分)
     */
    public void setPosMin(byte posMin) {
        this.posMin = posMin;
    }

    /**
     * 測位日時、更新日時(月)を設定します。
     *
     * @param posMonth
     *         測位日時、更新日時(月)
     */
    public void setPosMonth(byte posMonth) {
        this.posMonth = posMonth;
    }

    /**
     * 測位日時、更新日時(秒)を設定します。
     *
     * @param posSec
     *         測位日時、更新日時(秒)
     */
    public void setPosSec(byte posSec) {
        this.posSec = posSec;
    }

    /**
     * 測位日時、更新日時(10ミリ秒)を設定します。
     *
     * @param posSubSec
     *         測位日時、更新日時(10ミリ秒)
     */
    public void setPosSubSec(byte posSubSec) {
        this.posSubSec = posSubSec;
    }

    /**
     * 測位日時、更新日時(年)を設定します。
     *
     * @param posYear
     *         測位日時、更新日時(年)
     */
    public void setPosYear(short posYear) {
        this.posYear = posYear;
    }

    /**
     * 測位/更新日情報の存在を設定します。
     *
     * @param positioningDateInfo
     *         測位/更新日情報の存在
     */
    public void setPositioningDateInfo(boolean positioningDateInfo) {
        this.positioningDateInfo = positioningDateInfo;
    }

    /**
     * 衛星数情報の存在を設定します。
     *
     * @param satelliteNumInfo
     *         衛星数情報の存在
     */
    public void setSatelliteNumInfo(boolean satelliteNumInfo) {
        this.satelliteNumInfo = satelliteNumInfo;
    }

    /**
     * 衛星数を設定します。
     *
     * @param satellites
     *         衛星数
     */
    public void setSatellites(byte satellites) {
        this.satellites = satellites;
    }

    /**
     * GPSの有効データを設定します。
     *
     * @param validGpsData
     *         GPSの有効データ
     */
    public void setValidGpsData(byte validGpsData) {
        // Any byte is accepted, not only DISABLE_GPS_DATA or ENABLE_GPS_DATA.
        this.validGpsData = validGpsData;
    }
}
