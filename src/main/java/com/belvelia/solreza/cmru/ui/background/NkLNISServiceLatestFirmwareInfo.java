/*
 * Holds one firmware lookup result for a product and serial number, pairing the requested product
 * name with the values a response carried. Every value except the read flag is fixed at
 * construction. The full constructor builds a result that carries data. The two-argument
 * constructor builds an empty placeholder. The read flag is the only mutable state and changes
 * through setRead after the object exists. Because the class is Serializable, instances can be
 * passed wherever Java serialization is used.
 */
package com.belvelia.solreza.cmru.ui.background;

import java.io.Serializable;

/**
 * 新しいファームウェア情報用クラス
 *
 */
public class NkLNISServiceLatestFirmwareInfo implements Serializable {
    private final String requestProductName;//リクエストしたトランスフォーマー製品名
    private final String responseProductName;//レスポンスの中に存在するレスポンス値（トランスフォーマー製品名）
    private final String serialNumber;//リクエストしたシリアル番号
    private final String latestFirmwareVersion;//レスポンスの中に存在するレスポンス値(ファームウェアバージョン)
    private final String downloadUrl;//レスポンスの中に存在するレスポンス値（ダウンロードURL）
    private final String publishDate;//レスポンスの中に存在するレスポンス値(発表アップデート日)
    private final boolean latestFirmware; //true:最新ファームウェア情報保持有 false:最新ファームウェア情報保持無し
    /**
     * The only mutable field. It is false after either constructor, implicitly in the first
     * because a boolean field defaults to false, and it changes only through setRead.
     */
    private boolean read;

    //--------------------------------------------------------------------------------------
    // コンストラクタ
    //--------------------------------------------------------------------------------------
    public NkLNISServiceLatestFirmwareInfo(String requestProductName, String responseProductName,
                                    String serialNumber, String latestFirmwareVersion,
                                    String downloadUrl, String publishDate, boolean latestFirmware) {
        // Arguments are stored exactly as given, including null, with no validation.
        this.requestProductName = requestProductName;
        this.responseProductName = responseProductName;
        this.serialNumber = serialNumber;
        this.latestFirmwareVersion = latestFirmwareVersion;
        this.downloadUrl = downloadUrl;
        this.publishDate = publishDate;
        this.latestFirmware = latestFirmware;
    }

    /**
     * Builds a placeholder with no response data. Each response-derived string is the empty string
     * rather than null, and latestFirmware is false. For example, passing "X" and "123" gives
     * getRequestProductName "X", getSerialNumber "123" and getDownloadUrl "".
     */
    public NkLNISServiceLatestFirmwareInfo(String productName, String serialNumber) {
        this.requestProductName = productName;
        this.responseProductName = "";
        this.serialNumber = serialNumber;
        this.latestFirmwareVersion = "";
        this.downloadUrl = "";
        this.publishDate = "";
        this.latestFirmware = false;
        read = false;
    }

    //--------------------------------------------------------------------------------------
    // getter/setter
    //--------------------------------------------------------------------------------------
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getLatestFirmwareVersion() {
        return latestFirmwareVersion;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getRequestProductName() {
        return requestProductName;
    }

    public String getResponseProductName() {
        return responseProductName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public boolean isLatestFirmware() {
        return latestFirmware;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isRead() {
        return read;
    }
}
