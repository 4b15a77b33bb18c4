package com.belvelia.solreza.cmru.bleclient.characteristics.device.datas;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;

/**
 * キャラクタリスティック PnP ID のデータ項目。
 */
public class BlePnpIdData implements IBleCharacteristicData {

    /** プロダクトID */
    private short productId = 0;

    /** プロダクトバージョン */
    private short productVersion = 0;

    /** メーカーID */
    private short vendorId = 0;

    /** BluetoothSIGかUSB IFか */
    private Source vendorIdSource = Source.UNDEFINED;

    /**
     * @return productId を返します。
     */
    public short getProductId() {
        return this.productId;
    }

    /**
     * @return productVersion を返します。
     */
    public short getProductVersion() {
        return this.productVersion;
    }

    /**
     * @return vendorId を返します。
     */
    public short getVendorId() {
        return this.vendorId;
    }

    /**
     * @return vendorIdSource を返します。
     */
    public Source getVendorIdSource() {
        return this.vendorIdSource;
    }

    /**
     * @param productId セットする productId。
     */
    public void setProductId(final short productId) {
        // A short is signed, so an ID above 32767 is held as a negative value; callers needing the
        // unsigned value must mask with 0xFFFF.
        this.productId = productId;
    }

    /**
     * @param productVersion セットする productVersion。
     */
    public void setProductVersion(final short productVersion) {
        this.productVersion = productVersion;
    }

    /**
     * @param vendorId セットする vendorId。
     */
    public void setVendorId(final short vendorId) {
        // Same signed range as productId: 0x8000 is stored as -32768.
        this.vendorId = vendorId;
    }

    /**
     * @param vendorIdSource セットする vendorIdSource。
     */
    public void setVendorIdSource(final Source vendorIdSource) {
        // A null here is stored as is and is not turned into UNDEFINED.
        this.vendorIdSource = vendorIdSource;
    }

    /**
     * Bluetooth SIG の定義ソース。
     */
    public enum Source {

        /** 未定義 */
        UNDEFINED(0),

        /** BluetoothSIG */
        BLUETOOTH_SIG(1),

        /** USB IF */
        USB_IMPLEMENTERS_FORUM(2);

        /**
         * コンストラクタ。
         *
         * @param value 値
         */
        private Source(final int value) {
            this.value = value;
        }

        /**
         * @return 値を返します。
         */
        public byte getByte() {
            // Narrows to a byte; all three defined values 0 to 2 fit unchanged.
            return (byte) this.value;
        }

        /**
         * @return 値を返します。
         */
        public int getValue() {
            return this.value;
        }

        /**
         * @param value 値
         * @return Source
         */
        public static Source valueOf(final int value) {
            // Unknown codes, such as 3 or -1, never throw; the loop falls through and they map to
            // UNDEFINED.
            for (final Source source : Source.values()) {
                if (source.getValue() == value) {
                    return source;
                }
            }
            // UNDEFINED is also code 0, so a code of 0 and an unknown code give the same result
            // and cannot be told apart afterwards.
            return UNDEFINED;
        }

        /** 値 */
        private final int value;
    }
}
