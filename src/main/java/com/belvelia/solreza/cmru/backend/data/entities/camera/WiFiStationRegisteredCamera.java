package com.belvelia.solreza.cmru.backend.data.entities.camera;

import java.util.Date;

/**
 * Wi-Fi局で管理しているカメラ情報
 *
 */
public class WiFiStationRegisteredCamera {
    /**
     * -1 is the id given by the constructor that takes no id.
     */
    public long id;
    public String name;
    public String guid;
    public String modelNumber;
    public String serialNumber;
    public String fwVersion;
    /**
     * Dates are stored by reference, so a caller changing the Date object changes this record too.
     */
    public Date lastPairingDate;
    public Date lastConnectDate;
    public boolean active;

    public WiFiStationRegisteredCamera(String name, String guid, String modelNumber, String serialNumber, String fwVersion, Date lastPairingDate, Date lastConnectDate, boolean active) {
        // Delegates with id -1L, which marks a camera that has not been given an id.
        this(-1L, name, guid, modelNumber, serialNumber, fwVersion, lastPairingDate, lastConnectDate, active);
    }

    /**
     * Firmware version
     * カメラのファームウェアバージョン
     * @return Firmware version
     */
    public String getFwVersion() {
        return fwVersion;
    }

    /**
     * Globally Unique Identifier
     * GUID
     * @return GUID
     */
    public String getGuid() {
        return guid;
    }

    /**
     * ID
     * @return ID
     */
    public long getId() {
        return id;
    }

    /**
     * 最終接続日
     * @return 最終接続日
     */
    public Date getLastConnectDate() {
        return lastConnectDate;
    }

    /**
     * 最終ペアリング日
     * @return 最終ペアリング日
     */
    public Date getLastPairingDate() {
        return lastPairingDate;
    }

    /**
     * モデル番号
     * カメラのモデル番号
     * @return モデル番号
     */
    public String getModelNumber() {
        return modelNumber;
    }

    /**
     * カメラ名
     * @return カメラ名
     */
    public String getName() {
        return name;
    }

    /**
     * シリアル
     * カメラのシリアル番号
     * @return シリアル
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * カメラ有効
     * @return カメラ有効
     */
    public boolean isActive() {
        return active;
    }

    /**
     * カメラ有効
     * @param active カメラ有効
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Firmware version
     * カメラのファームウェアバージョン
     * @param fwVersion Firmware version
     */
    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    /**
     * Globally Unique Identifier
     * GUID
     * @param guid Globally Unique Identifier
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * ID
     * @param id ID
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * 最終接続日
     * @param lastConnectDate 最終接続日
     */
    public void setLastConnectDate(Date lastConnectDate) {
        this.lastConnectDate = lastConnectDate;
    }

    /**
     * 最終ペアリング日
     * @param lastPairingDate 最終ペアリング日
     */
    public void setLastPairingDate(Date lastPairingDate) {
        this.lastPairingDate = lastPairingDate;
    }

    /**
     * モデル番号
     * カメラのモデル番号
     * @param modelNumber モデル番号
     */
    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    /**
     * カメラ名
     * @param name カメラ名
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * シリアル
     * カメラのシリアル番号
     * @param serialNumber シリアル
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Assigns every argument as given, nulls included, without validation or copying.
     */
    public WiFiStationRegisteredCamera(long id, String name, String guid, String modelNumber, String serialNumber, String fwVersion, Date lastPairingDate, Date lastConnectDate, boolean active) {
        this.id = id;
        this.name = name;
        this.guid = guid;
        this.modelNumber = modelNumber;
        this.serialNumber = serialNumber;
        this.fwVersion = fwVersion;
        this.lastPairingDate = lastPairingDate;
        this.lastConnectDate = lastConnectDate;
        this.active = active;
    }
}
