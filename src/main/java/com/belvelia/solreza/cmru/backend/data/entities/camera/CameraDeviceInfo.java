package com.belvelia.solreza.cmru.backend.data.entities.camera;

import com.belvelia.solreza.cmru.ptpclient.datasets.DeviceInfoDataset;

/**
 * Deviceの情報
 */
public class CameraDeviceInfo {

    /** StandardVersion Member */
    public final short standardVersion;

    /** MtpVendorExtensionId Member */
    public final int mtpVendorExtensionId;

    /** MtpVersion Member */
    public final short mtpVersion;

    /** MtpExtensions Member */
    public final String mtpExtensions;

    /** FunctionalMode Member */
    public final short functionalMode;

    /** OperationsSupported Member */
    public final short[] operationsSupported;

    /** EventsSupported Member */
    public final short[] eventsSupported;

    /** DevicePropertiesSupported Member */
    public final short[] devicePropertiesSupported;

    /** CaptureFormats Member */
    public final short[] captureFormats;

    /** PlaybackFormats Member */
    public final short[] playbackFormats;

    /** Manufacturer Member */
    public final String manufacturer;

    /** Model Member */
    public final String model;

    /** DeviceVersion Member */
    public final String deviceVersion;

    /** SerialNumber Member */
    public final String serialNumber;

    /**
     * コンストラクタ。<br>
     * DeviceInfoDatasetの内容からDeviceInfoを生成する。
     * @param dataset DeviceInfoDataset
     */
    public CameraDeviceInfo(DeviceInfoDataset dataset) {
        // Copies each value once; later changes to the dataset are not reflected here.
        this.standardVersion = dataset.getStandardVersion();
        this.mtpVendorExtensionId = dataset.getMtpVendorExtensionId();
        this.mtpVersion = dataset.getMtpVersion();
        this.mtpExtensions = dataset.getMtpExtensions();
        this.functionalMode = dataset.getFunctionalMode();
        // The array references are kept as they come from the dataset, so a caller that changes
        // the returned array changes this object too.
        this.operationsSupported = dataset.getOperationsSupported();
        this.eventsSupported = dataset.getEventsSupported();
        this.devicePropertiesSupported = dataset.getDevicePropertiesSupported();
        this.captureFormats = dataset.getCaptureFormats();
        this.playbackFormats = dataset.getPlaybackFormats();
        this.manufacturer = dataset.getManufacturer();
        this.model = dataset.getModel();
        this.deviceVersion = dataset.getDeviceVersion();
        this.serialNumber = dataset.getSerialNumber();
    }

    /**
     * StandardVersion (16bit unsigned) を取得する。
     *
     * @return short
     */
    public short getStandardVersion() {
        // The protocol value is unsigned 16 bit but held in a signed short; mask with 0xFFFF to
        // read it. Example: 0xFFFF reads as -1 here.
        return standardVersion;
    }

    /**
     * MtpVendorExtensionId を取得する。
     *
     * @return int
     */
    public int getMtpVendorExtensionId() {
        return mtpVendorExtensionId;
    }

    /**
     * MtpVersion (16bit unsigned) を取得する。
     *
     * @return short
     */
    public short getMtpVersion() {
        return mtpVersion;
    }

    /**
     * MtpExtensions (String) を取得する。
     *
     * @return String
     */
    public String getMtpExtensions() {
        return mtpExtensions;
    }

    /**
     * FunctionalMode (16bit unsigned) を取得する。
     *
     * @return short
     */
    public short getFunctionalMode() {
        return functionalMode;
    }

    /**
     * OperationsSupported (16bit unsigned配列) を取得する。
     *
     * @return short[]
     */
    public short[] getOperationsSupported() {
        // Entries are unsigned 16-bit codes in signed shorts; compare with masking, e.g. (op &
        // 0xFFFF).
        return operationsSupported;
    }

    /**
     * EventsSupported (16bit unsigned配列) を取得する。
     *
     * @return short[]
     */
    public short[] getEventsSupported() {
        return eventsSupported;
    }

    /**
     * DevicePropertiesSupported (16bit unsigned配列) を取得する。
     *
     * @return short[]
     */
    public short[] getDevicePropertiesSupported() {
        return devicePropertiesSupported;
    }

    /**
     * CaptureFormats (16bit unsigned配列) を取得する。
     *
     * @return short[]
     */
    public short[] getCaptureFormats() {
        return captureFormats;
    }

    /**
     * PlaybackFormats (16bit unsigned配列) を取得する。
     *
     * @return short[]
     */
    public short[] getPlaybackFormats() {
        return playbackFormats;
    }

    /**
     * Manufacturer (String) を取得する。
     *
     * @return String
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * Model (String) を取得する。
     *
     * @return String
     */
    public String getModel() {
        return model;
    }

    /**
     * DeviceVersion (String) を取得する。
     *
     * @return String
     */
    public String getDeviceVersion() {
        return deviceVersion;
    }

    /**
     * SerialNumber (String) を取得する。
     *
     * @return String
     */
    public String getSerialNumber() {
        return serialNumber;
    }

}
