package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas;

/**
 * 認証情報のデータ
 */
public class BleAuthenticationData implements IBleCharacteristicData {
    /** nonce値のbyte数 */
    public static final int NONCE_LENGTH = 8;
    /** デバイスIDのbyte数 */
    public static final int DEVICE_ID_LENGTH = 8;

    /** [値0x01]STAGE_1 */
    public static final byte STAGE_1 = 1;
    /** [値0x02]STAGE_2 */
    public static final byte STAGE_2 = 2;
    /** [値0x03]STAGE_3 */
    public static final byte STAGE_3 = 3;
    /** [値0x04]STAGE_4 */
    public static final byte STAGE_4 = 4;

    /** 認証段階 */
    private byte stage = STAGE_1;

    /** nonce値 */
    private byte[] nonce = new byte[NONCE_LENGTH];

    /** デバイスID */
    private byte[] deviceId = new byte[DEVICE_ID_LENGTH];


    /**
     * デバイスIDを取得します。
     *
     * @return デバイスID
     */
    public byte[] getDeviceId() {
        // Returns the stored array itself, so writes by the caller change this object's device ID.
        return deviceId;
    }

    /**
     * nonce値を取得します。
     *
     * @return nonce値
     */
    public byte[] getNonce() {
        return nonce;
    }

    /**
     * 認証段階を取得します。
     *
     * @return 認証段階
     */
    public byte getStage() {
        return stage;
    }

    /**
     * デバイスIDを設定します。
     *
     * @param deviceId
     *         デバイスID
     */
    public void setDeviceId(byte[] deviceId) {
        // Stores the reference as given; nothing checks that the length is DEVICE_ID_LENGTH or
        // that it is not null.
        this.deviceId = deviceId;
    }

    /**
     * nonce値を設定します。
     *
     * @param nonce
     *         nonce値
     */
    public void setNonce(byte[] nonce) {
        // Stores the reference as given; nothing checks that the length is NONCE_LENGTH or that it
        // is not null.
        this.nonce = nonce;
    }

    /**
     * 認証段階を設定します。
     *
     * @param stage
     *         認証段階
     */
    public void setStage(byte stage) {
        // Any byte is accepted, not only STAGE_1 to STAGE_4.
        this.stage = stage;
    }
}
