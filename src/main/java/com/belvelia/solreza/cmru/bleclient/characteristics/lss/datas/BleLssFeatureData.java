/*
 * Describes what the camera supports: twelve boolean capability flags plus a power-control support
 * level from the nested enum. Every flag starts false and the support level starts UNDEFINED, so a
 * fresh instance claims no capability until each setter is called. Getters return exactly what was
 * last stored, and the class does not relate flags to one another, so time and locationInfo, for
 * example, can be set in any combination. PowerControlSupport converts between its constants and
 * the int codes -1 to 2, mapping unknown codes to UNDEFINED.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas;

/**
 * カメラの機能情報のデータ
 */
public class BleLssFeatureData implements IBleCharacteristicData {
    /** クライアント(スマートデバイス)サーバ(デジタルカメラ)の機器名を取得可能か */
    private boolean clientServerName = false;

    /** 電源制御サポート */
    private PowerControlSupport powerControl = PowerControlSupport.UNDEFINED;

    /** BT接続情報を設定可能か */
    private boolean configBt = false;

    /** Wi-Fi接続情報を設定可能か */
    private boolean configWiFi = false;

    /** 画像転送可能か */
    private boolean imageTransfer = false;

    /** 時刻設定可能か */
    private boolean time = false;

    /** 測位情報を通知 */
    private boolean locationInfo = false;

    /** バッテリー残量を通知 */
    private boolean batteryInfo = false;

    /** カメラとケーブルで接続されているかを取得可能 */
    private boolean cableAttachment = false;

    /** 未接続動作し、切断検知後の再接続が必要ないか */
    private boolean connectionNotRequiredEstablishment = false;

    /** カメラの設定を操作したり、現在の設定状態についての情報を取得可能か */
    private boolean cameraControl = false;

    /** ファームウェアの更新が可能か */
    private boolean firmwareUpdateTransfer = false;

    /** BTC連携に対応しているか */
    private boolean btcCooperation = false;


    /**
     * BTC連携に対応かチェック
     *
     * @return true：BTC連携に対応、false：BTC連携に対応しない
     */
    public boolean canBtcCooperation() {
        // Uses a can prefix, like canFirmwareUpdateTransfer, while the other flag getters use is;
        // all of them read the field directly.
        return btcCooperation;
    }

    /**
     * ファームウェア更新に対応かチェック
     *
     * @return true：ファームウェア更新に対応、false：ファームウェア更新に対応しない
     */
    public boolean canFirmwareUpdateTransfer() {
        // False on a new instance, so firmware update is treated as unsupported until set.
        return firmwareUpdateTransfer;
    }

    /**
     * 電源制御サポートを取得します。
     *
     * @return 電源制御サポート
     */
    public PowerControlSupport getPowerControl() {
        // UNDEFINED until a setter stores a real level, which keeps a level never set apart from
        // REMOTE_NOT_SUPPORT with code 0.
        return powerControl;
    }

    /**
     * バッテリー残量を通知チェック
     *
     * @return true：バッテリー残量を通知、false：バッテリー残量を通知しない
     */
    public boolean isBatteryInfo() {
        return batteryInfo;
    }

    /**
     * カメラとケーブルで接続されているかを取得可能チェック
     *
     * @return true：カメラとケーブルで接続されているかを取得可能、false：カメラとケーブルで接続されているかを取得しない
     */
    public boolean isCableAttachment() {
        // Reports whether the cable state can be obtained, not whether a cable is attached; that
        // state is held separately in BleLssCableAttachmentData.
        return cableAttachment;
    }

    /**
     * カメラの設定を操作したり、現在の設定状態についての情報を取得可能チェック
     *
     * @return true：カメラの設定を操作したり、現在の設定状態についての情報を取得可能、false：カメラの設定を操作したり、現在の設定状態についての情報を取得不可
     */
    public boolean isCameraControl() {
        return cameraControl;
    }

    /**
     * クライアント(スマートデバイス)サーバ(デジタルカメラ)の機器名を取得可能かチェック
     *
     * @return true：名前を取得可能、false：名前を取得しない
     */
    public boolean isClientServerName() {
        return clientServerName;
    }

    /**
     * BT接続情報を設定可能か
     *
     * @return true：BT接続情報設定可能、false：BT接続情報設定不可
     */
    public boolean isConfigBt() {
        // configBt and configWiFi are separate flags, so either, both or neither may be true.
        return configBt;
    }

    /**
     * Wi-Fi接続情報を設定可能か
     *
     * @return true：Wi-Fi接続情報設定可能、false：Wi-Fi接続情報設定不可
     */
    public boolean isConfigWiFi() {
        return configWiFi;
    }

    /**
     * 未接続動作し、切断後の再接続が必要ないチェック
     *
     * @return true：未接続動作し、切断後の再接続が必要ない、false：未接続動作し、切断後の再接続が必要
     */
    public boolean isConnectionNotRequiredEstablishment() {
        // A capability flag only; the choice to actually run without a connection is the
        // like-named flag in BleConnectionEstablishmentData.
        return connectionNotRequiredEstablishment;
    }

    /**
     * 画像転送可能か
     *
     * @return true：画像転送可能、false：画像転送不可
     */
    public boolean isImageTransfer() {
        return imageTransfer;
    }

    /**
     * 測位情報を通知チェック
     *
     * @return true：測位情報通知、false：測位情報を通知しない
     */
    public boolean isLocationInfo() {
        return locationInfo;
    }

    /**
     * 時刻設定可能か
     *
     * @return true：時刻設定可能、false：時刻設定不可
     */
    public boolean isTime() {
        // Returns the time-setting capability; the name time refers to this flag, not to a clock
        // value.
        return time;
    }

    /**
     * バッテリー残量を通知を設定します。
     *
     * @param batteryInfo
     *         バッテリー残量を通知
     */
    public void setBatteryInfo(boolean batteryInfo) {
        // Each setter overwrites only its own flag.
        this.batteryInfo = batteryInfo;
    }

    /**
     * BTC連携に対応かを設定します。
     *
     * @param btcCooperation
     *         BTC連携に対応するか
     */
    public void setBtcCooperation(boolean btcCooperation) {
        this.btcCooperation = btcCooperation;
    }

    /**
     * カメラとケーブルで接続されているかを設定します。
     *
     * @param cableAttachment
     *         カメラとケーブルで接続されているか
     */
    public void setCableAttachment(boolean cableAttachment) {
        this.cableAttachment = cableAttachment;
    }

    /**
     * カメラの設定を操作したり、現在の設定状態についての情報取得可能かを設定します。
     *
     * @param cameraControl
     *         カメラの設定を操作したり、現在の設定状態についての情報取得可能
     */
    public void setCameraControl(boolean cameraControl) {
        // One flag covers both changing camera settings and reading their current state.
        this.cameraControl = cameraControl;
    }

    /**
     * クライアント(スマートデバイス)サーバ(デジタルカメラ)の機器名を取得可能かを設定します。
     *
     * @param clientServerName
     *         名前を取得可能
     */
    public void setClientServerName(boolean clientServerName) {
        this.clientServerName = clientServerName;
    }

    /**
     * BT接続情報を設定可能かを設定します。
     *
     * @param configBt
     *         BT接続情報設定可能
     */
    public void setConfigBt(boolean configBt) {
        this.configBt = configBt;
    }

    /**
     * Wi-Fi接続情報を設定可能かを設定します。
     *
     * @param configWiFi
     *         Wi-Fi接続情報設定可能
     */
    public void setConfigWiFi(boolean configWiFi) {
        this.configWiFi = configWiFi;
    }

    /**
     * 未接続動作し、切断検知後の再接続が必要ないかを設定します。
     *
     * @param connectionNotRequiredEstablishment
     *         未接続動作し、切断後の再接続が必要ない
     */
    public void setConnectionNotRequiredEstablishment(boolean connectionNotRequiredEstablishment) {
        this.connectionNotRequiredEstablishment = connectionNotRequiredEstablishment;
    }

    /**
     * ファームウェアの更新可能かを設定します。
     *
     * @param firmwareUpdateTransfer
     *         ファームウェアの更新可能
     */
    public void setFirmwareUpdateTransfer(boolean firmwareUpdateTransfer) {
        this.firmwareUpdateTransfer = firmwareUpdateTransfer;
    }

    /**
     * 画像転送可能かを設定します。
     *
     * @param imageTransfer
     *         画像転送可能
     */
    public void setImageTransfer(boolean imageTransfer) {
        this.imageTransfer = imageTransfer;
    }

    /**
     * 測位情報を通知かを設定します。
     *
     * @param locationInfo
     *         測位情報を通知
     */
    public void setLocationInfo(boolean locationInfo) {
        this.locationInfo = locationInfo;
    }

    /**
     * 電源制御サポートを設定します。
     *
     * @param powerControl
     *         電源制御サポート
     */
    public void setPowerControl(PowerControlSupport powerControl) {
        // Accepts any constant, UNDEFINED included, replacing the earlier level.
        this.powerControl = powerControl;
    }

    /**
     * 時刻設定可能かを設定します。
     *
     * @param time
     *         時刻設定可能
     */
    public void setTime(boolean time) {
        this.time = time;
    }

    /**
     * 電源制御サポート
     */
    public enum PowerControlSupport {
        /** 状態なし */
        UNDEFINED(-1),
        /** クライアントは、カメラの電源の状態を常に監視でき、サーバはClient Characteristic Configuration に値が保持されていても、電源オフの設定を受け付けない */
        REMOTE_NOT_SUPPORT(0),
        /** サーバはClient Characteristic Configuration に値が保持されていても、電源オフの設定をキャンセルしない */
        WAKE_NOT_SUPPORT(1),
        /** スリープ時などで、BLE接続が切断された後も、サーバは電源オフの設定が残る。カメラを電源オンでの状態にする場合は、クライアントが明示的にClient Characteristic Configuration に0を書き込む。 */
        WAKE_SUPPORT(2);

        /**
         * Code for the support level: -1 for UNDEFINED, then 0 to 2 for the three support levels.
         */
        private final int value;

        PowerControlSupport(int value) {
            // Fixed per constant at construction; getValue and getByte only read it.
            this.value = value;
        }

        /**
         * 値(byte型)を取得します。
         *
         * @return 値(byte型)
         */
        public byte getByte() {
            // Narrows the code to a byte; 0 to 2 are unchanged and -1 becomes the bit pattern
            // 0xFF.
            return (byte) value;
        }

        /**
         * 値(int型)を取得します。
         *
         * @return 値(int型)
         */
        public int getValue() {
            return value;
        }

        /**
         * int値からPowerControlSupportを取得します。
         *
         * @param value
         *         int値
         * @return PowerControlSupport値
         */
        public static PowerControlSupport valueOf(int value) {
            // Scans the four constants in declaration order and returns the first with a matching
            // code; the codes are distinct, so at most one matches.
            for (PowerControlSupport support : PowerControlSupport.values()) {
                if (support.getValue() == value) {
                    return support;
                }
            }
            // Reached for codes such as 3 or -5, so an unknown code becomes UNDEFINED instead of
            // causing an exception.
            return UNDEFINED;
        }
    }
}
