/*
 * Describes one registered camera as a mutable record with public fields and matching accessors.
 * The capability flags are boxed Booleans that may be null. The plain getters return such a null
 * as is, while the AfterBleConnected variants unbox it and so throw NullPointerException. The id
 * is -1 when the shorter constructor is used, and applicationBtcCooperationSupport is the only
 * field fixed at construction.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import java.util.Date;

/**
 * 登録済みカメラ情報
 *
 */
public class RegisteredCamera {
    /**
     * The constructor without an id stores -1 here; setId can change it afterwards.
     */
    public long id;
    public String cameraName;
    public String nickname;
    public String btcAddress;
    public Date pairingCompletedAt;
    public Date lastConnectedAt;
    public boolean active;
    /**
     * hasWiFi, canRemoteControl, canFwUpdate and canBtcCooperation are boxed so they can be null,
     * which the AfterBleConnected getters cannot handle.
     */
    public Boolean hasWiFi;
    public Boolean canRemoteControl;
    public String modelNumber;
    public String serialNumber;
    public String fwVersion;
    public Boolean canFwUpdate;
    public Boolean canBtcCooperation;
    /**
     * This is the only final field and it has no setter, so the constructor's value stays for the
     * object's life; null is allowed and is read as false.
     */
    public final Boolean applicationBtcCooperationSupport;

    public RegisteredCamera(String cameraName, String nickname, String btcAddress, Date pairingCompletedAt, Date lastConnectedAt, boolean active, Boolean hasWiFi, Boolean canRemoteControl, String modelNumber, String serialNumber, String fwVersion, Boolean canFwUpdate, Boolean canBtcCooperation, Boolean applicationBtcCooperationSupport) {
        // Delegates to the full constructor with id -1L, so a camera built this way carries -1
        // until setId is called.
        this(-1L, cameraName, nickname, btcAddress, pairingCompletedAt, lastConnectedAt, active, hasWiFi, canRemoteControl, modelNumber, serialNumber,fwVersion, canFwUpdate, canBtcCooperation, applicationBtcCooperationSupport);
    }

    /**
     * BTCアドレス
     * @return BTCアドレス
     */
    public String getBtcAddress() {
        return this.btcAddress;
    }

    /**
     * カメラ名
     * @return カメラ名
     */
    public String getCameraName() {
        return this.cameraName;
    }

    /**
     * ファームウェアバージョン
     * @return ファームウェアバージョン
     */
    public String getFwVersion() {
        return this.fwVersion;
    }

    /**
     * ID
     * @return ID
     */
    public long getId() {
        return this.id;
    }

    /**
     * 最終接続日時
     * @return 最終接続日時
     */
    public Date getLastConnectedAt() {
        return this.lastConnectedAt;
    }

    /**
     * モデル番号
     * @return モデル番号
     */
    public String getModelNumber() {
        return this.modelNumber;
    }

    /**
     * カメラニックネーム
     * @return カメラニックネーム
     */
    public String getNickname() {
        return this.nickname;
    }

    /**
     * ペアリング完了日時
     * @return ペアリング完了日時
     */
    public Date getPairingCompletedAt() {
        return this.pairingCompletedAt;
    }

    /**
     * シリアル番号
     * @return シリアル番号
     */
    public String getSerialNumber() {
        return this.serialNumber;
    }

    /**
     * Active
     * @return Active
     */
    public boolean isActive() {
        return this.active;
    }

    /**
     * アプリがBTC協調接続に対応しているかを取得する。
     *
     * @return BTC協調接続に対応しているなら{@code true}
     */
    public boolean isApplicationBtcCooperationSupport() {
        // A null support flag is treated as false, so this getter never throws, unlike the
        // unboxing AfterBleConnected getters.
        if (applicationBtcCooperationSupport == null) {
            return false;
        }
        return applicationBtcCooperationSupport;
    }

    /**
     * BTC協調接続に対応しているかを取得する。
     *
     * @return BTC協調接続に対応しているなら{@code true}、対応していないなら{@code false}
     */
    public Boolean isCanBtcCooperation() {
        // Returns the boxed value as stored, so callers get null when the flag is unset and must
        // check for it before unboxing.
        return canBtcCooperation;
    }

    /**
     * BLE接続確立後のみで使用可能。BTC協調接続に対応しているかを返却する。
     *
     * @return BTC協調接続に対応しているなら{@code true}、対応していないなら{@code false}
     * @throws NullPointerException BLE未接続時、BTC協調接続に対応しているかを自動取得できていない状態でcallされた場合に発生
     */
    public boolean isCanBtcCooperationAfterBleConnected() throws NullPointerException {
        //noinspection ConstantConditions BLE接続後にはnullではないため
        return canBtcCooperation;
    }

    /**
     * ファームウェアアップデートに対応可能かを取得する。
     *
     * @return ファームウェアアップデートに対応可能なら{@code true}、対応していないなら{@code false}
     */
    public Boolean isCanFwUpdate() {
        // Null passes through unchanged; isCanFwUpdateAfterBleConnected is the variant that
        // unboxes and throws on null.
        return canFwUpdate;
    }

    /**
     * BLE接続確立後のみで使用可能。ファームウェアアップデートに対応可能かを返却する。
     *
     * @return ファームウェアアップデートに対応可能なら{@code true}
     * @throws NullPointerException BLE未接続時、ファームウェアアップデートに対応可能かを自動取得できていない状態でcallされた場合に発生
     */
    public boolean isCanFwUpdateAfterBleConnected() throws NullPointerException {
        //noinspection ConstantConditions BLE接続後にはnullではないため
        return canFwUpdate;
    }

    /**
     * リモート対応が可能かを取得する。
     *
     * @return リモート対応が可能なら{@code true}、対応していないなら{@code false}
     */
    public Boolean isCanRemoteControl() {
        return canRemoteControl;
    }

    /**
     * BLE接続確立後のみで使用可能。リモート対応可能かを返却する。
     *
     * @return リモート対応が可能なら{@code true}
     * @throws NullPointerException BLE未接続時、リモート対応に対応可能かを自動取得できていない状態でcallされた場合に発生
     */
    public boolean isCanRemoteControlAfterBleConnected() throws NullPointerException {
        //noinspection ConstantConditions BLE接続後にはnullではないため
        return canRemoteControl;
    }

    /**
     * Wi-Fi機能有無
     * @return Wi-Fi機能有無
     */
    public Boolean isHasWiFi() {
        // May return null: for example, a camera built with hasWiFi null yields null here but
        // NullPointerException from isHasWiFiAfterBleConnected.
        return this.hasWiFi;
    }

    /**
     * BLE接続確立後のみで使用可能。Wi-Fi機能有無設定値を返却する。
     *
     * @return Wi-Fi機能が有効なら{@code true}
     * @throws NullPointerException BLE未接続時、Wi-Fi機能が有効か自動取得できていない状態でcallされた場合に発生
     */
    public boolean isHasWiFiAfterBleConnected() throws NullPointerException {
        //noinspection ConstantConditions BLE接続後にはnullではないため
        return hasWiFi;
    }

    /**
     * Active
     * @param active Active
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * BTCアドレス
     * @param btcAddress BTCアドレス
     */
    public void setBtcAddress(String btcAddress) {
        this.btcAddress = btcAddress;
    }

    /**
     * BTC協調接続に対応しているかを設定する。
     * @param canBtcCooperation BTC協調接続に対応しているならtrue。それ以外ならfalse。
     */
    public void setBtcCooperation(Boolean canBtcCooperation) {
        // The setter's name differs from the field it sets. Passing null makes
        // isCanBtcCooperationAfterBleConnected throw until a non-null value is set.
        this.canBtcCooperation = canBtcCooperation;
    }

    /**
     * カメラ名
     * @param cameraName カメラ名
     */
    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    /**
     * 対応カメラモデルがカメラリモート機能を利用可能かを設定する。
     * @param canRemoteControl 対応カメラモデルがカメラリモート機能を利用可能ならtrueを、それ以外ならfalseを設定する。
     */
    public void setCanRemoteControl(Boolean canRemoteControl) {
        // Accepts null, which puts the object back in the state where
        // isCanRemoteControlAfterBleConnected throws.
        this.canRemoteControl = canRemoteControl;
    }

    /**
     * 対応カメラモデルのファームウェアがアップデート可能かを設定する。
     * @param canFwUpdate 対応カメラモデルのファームウェアがアップデート可能ならtrueを、それ以外ならfalseを設定する。
     */
    public void setFirmwareUpdate(Boolean canFwUpdate) {
        // setFirmwareUpdate writes canFwUpdate; passing null makes isCanFwUpdateAfterBleConnected
        // throw NullPointerException.
        this.canFwUpdate = canFwUpdate;
    }

    /**
     * ファームウェアバージョン
     * @param fwVersion ファームウェアバージョン
     */
    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    /**
     * Wi-Fi機能有無
     * @param hasWiFi Wi-Fi機能有無
     */
    public void setHasWiFi(Boolean hasWiFi) {
        // Accepts null, after which isHasWiFiAfterBleConnected throws until a non-null value is
        // set again.
        this.hasWiFi = hasWiFi;
    }

    /**
     * ID
     * @param id ID
     */
    public void setId(long id) {
        // Overwrites the -1 stored by the constructor without an id; the value is not checked.
        this.id = id;
    }

    /**
     * 最終接続日時
     * @param lastConnectedAt 最終接続日時
     */
    public void setLastConnectedAt(Date lastConnectedAt) {
        // The Date is stored by reference, so later changes to the passed object show through this
        // camera's getter.
        this.lastConnectedAt = lastConnectedAt;
    }

    /**
     * モデル番号
     * @param modelNumber モデル番号
     */
    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    /**
     * カメラニックネーム
     * @param nickname カメラニックネーム
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * ペアリング完了日時
     * @param pairingCompletedAt ペアリング完了日時
     */
    public void setPairingCompletedAt(Date pairingCompletedAt) {
        this.pairingCompletedAt = pairingCompletedAt;
    }

    /**
     * シリアル番号
     * @param serialNumber シリアル番号
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Copies every argument into its field without validation; null is accepted for any reference
     * parameter, including the boxed capability flags.
     */
    public RegisteredCamera(long id, String cameraName, String nickname, String btcAddress, Date pairingCompletedAt, Date lastConnectedAt, boolean active, Boolean hasWiFi, Boolean canRemoteControl, String modelNumber, String serialNumber, String fwVersion, Boolean canFwUpdate, Boolean canBtcCooperation, Boolean applicationBtcCooperationSupport) {
        this.id = id;
        this.cameraName = cameraName;
        this.nickname = nickname;
        this.btcAddress = btcAddress;
        this.pairingCompletedAt = pairingCompletedAt;
        this.lastConnectedAt = lastConnectedAt;
        this.active = active;
        this.hasWiFi = hasWiFi;
        this.canRemoteControl = canRemoteControl;
        this.modelNumber = modelNumber;
        this.serialNumber = serialNumber;
        this.fwVersion = fwVersion;
        this.canFwUpdate = canFwUpdate;
        this.canBtcCooperation = canBtcCooperation;
        // Java requires a final field to be set once in each constructor, and the shorter
        // constructor reaches this assignment by delegating here.
        this.applicationBtcCooperationSupport = applicationBtcCooperationSupport;
    }
}
