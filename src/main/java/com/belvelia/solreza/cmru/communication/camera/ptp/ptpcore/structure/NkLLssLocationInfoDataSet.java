/*
 * Holds decoded location data as plain public fields: a timestamp, GPS validity, latitude and
 * longitude in reference, degree, minute and sub-minute parts, satellites, map datum and altitude.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

/**
 * このクラスはPTP LssLocationInfoのデータセットを格納するためのクラスです。
 * RETRIEVEコマンドの結果データを展開（LocationInfoを登録）します。
 *
 */
public class NkLLssLocationInfoDataSet {
    public short posYear;
    public byte posMonth;
    public byte posDay;
    public byte posHour;
    public byte posMin;
    public byte posSec;
    public byte posSubSec;
    public byte validGPSData;
    public byte latitudeRef;
    public byte latitudeDeg;
    public byte latitudeMin;
    public byte latitudeSubMin1;
    public byte latitudeSubMin2;
    public byte longitudeRef;
    public byte longitudeDeg;
    public byte longitudeMin;
    public byte longitudeSubMin1;
    public byte longitudeSubMin2;
    public byte satelites;
    public String mapDatum;
    public byte altitudeRef;
    public short altitude;
}
