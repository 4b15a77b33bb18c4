package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * class Name: NkLDeviceInfoDataSet<br>
 * description: Structure of DeviceInfoDataSet
 * <p/>
 */
public class NkLDeviceInfoDataSet {
    /**
     * PTP Standard Version
     */
    public short standardVersion;
    /**
     * Vendor Extension ID
     */
    public int vendorExtensionID;
    /**
     * Vendor Extension Version
     */
    public short vendorExtensionVersion;
    /**
     * Vendor Extension Description
     */
    public String vendorExtensionDesc;
    /**
     * Functional Mode
     */
    public short functionalMode;
    /**
     * List of Operations Supported
     */
    public ArrayList<Short> operationsSupported;
    /**
     * List of Events Supported
     */
    public ArrayList<Short> eventsSupported;
    /**
     * List of Device Properties Supported
     */
    public ArrayList<Short> devicePropertiesSupported;
    /**
     * List of Supported Capture Formats
     */
    public ArrayList<Short> captureFormats;
    /**
     * List of Supported Image Formats
     */
    public ArrayList<Short> imageFormats;
    /**
     * Manufacturer
     */
    public String manufacture;
    /**
     * Model
     */
    public String model;
    /**
     * Device Version
     */
    public String deviceVersion;
    /**
     * Serial Number
     */
    public String serialNumber;


    /**
     * Generate sample "NkLDeviceInfoDataSet" data for program debug
     *
     * @return sample data(NkLDeviceInfoDataSet)
     */
    public NkLDeviceInfoDataSet getSample() {
        // Debug-only object. Every field other than the four strings keeps its default value.
        final NkLDeviceInfoDataSet deviceInfo = new NkLDeviceInfoDataSet();
        deviceInfo.manufacture = "sample manufacture";
        deviceInfo.model = "sample manufacture";
        deviceInfo.deviceVersion = "sample manufacture";
        deviceInfo.serialNumber = "sample manufacture";
        return deviceInfo;
    }

    /**
     * Analyze PTP device info
     *
     * @param data raw data (from GetDeviceInfo command )
     * @return true : analyze is success<br>
     * false: analyze is fail
     */
    public boolean ptpDeviceInfoAnalyze(final byte[] data) {
        // Fields are read strictly in DeviceInfo wire order, and each read depends on the offset
        // returned by the one before it.
        try {
            final NkLPtpUtil util = new NkLPtpUtil();

            // Get Standard Version
            int offset = 0;
            // The fixed header occupies bytes 0-1 for the standard version, 2-5 for the vendor ID
            // and 6-7 for the vendor version. The description string starts at 8.
            standardVersion = (short) util.ptpByteConverterLittle(data, offset, 2);
            offset += 2;
            // Get Vendor Extension ID
            vendorExtensionID = (int) util.ptpByteConverterLittle(data, offset, 4);
            offset += 4;
            // get Vendor Extension Version
            vendorExtensionVersion = (short) util.ptpByteConverterLittle(data, offset, 2);
            offset += 2;
            // get Vendor Extension Description
            offset = util.ptpStringFromData(data, offset);
            // strResult is overwritten by every ptpStringFromData call, so it must be stored
            // before the next string is parsed.
            vendorExtensionDesc = util.strResult;
            // get Functional Mode
            functionalMode = (short) util.ptpByteConverterLittle(data, offset, 2);
            offset += 2;
            // get Supported Operation
            offset = util.ptpShortArrayFromData(data, offset);
            // arrayResult likewise holds the latest parsed array and is replaced by each later
            // ptpShortArrayFromData call.
            operationsSupported = util.arrayResult;
            for (int ii = 0; ii < util.arrayResult.size(); ii++) {
                new StringBuilder("[SupportedCode: Operation] 0x")
                        .append(Integer.toHexString(util.arrayResult.get
                                (ii).shortValue() & 0xffff));
            }
            // get Supported Event
            offset = util.ptpShortArrayFromData(data, offset);
            eventsSupported = util.arrayResult;
            for (int ii = 0; ii < util.arrayResult.size(); ii++) {
                new StringBuilder("[SupportedCode: Event] 0x")
                        .append(Integer.toHexString(util.arrayResult.get
                                (ii).shortValue() & 0xffff));
            }
            // get Supported Property
            offset = util.ptpShortArrayFromData(data, offset);
            devicePropertiesSupported = util.arrayResult;
            for (int ii = 0; ii < util.arrayResult.size(); ii++) {
                new StringBuilder("[SupportedCode: Property] 0x")
                        .append(Integer.toHexString(util.arrayResult.get
                                (ii).shortValue() & 0xffff));
            }
            // get Supported Capture Format
            offset = util.ptpShortArrayFromData(data, offset);
            captureFormats = util.arrayResult;
            // get Supported Image Format
            offset = util.ptpShortArrayFromData(data, offset);
            imageFormats = util.arrayResult;
            // get Manufacturer's name
            offset = util.ptpStringFromData(data, offset);
            manufacture = util.strResult;
            // get Model NAME
            offset = util.ptpStringFromData(data, offset);
            model = util.strResult;
            // get Device version
            offset = util.ptpStringFromData(data, offset);
            deviceVersion = util.strResult;
            // get SerialNumber
            util.ptpStringFromData(data, offset);
            serialNumber = util.strResult;
        } catch (final UnsupportedEncodingException e) {
            // When decoding fails, fields parsed before the failure keep their new values while
            // the method returns false.
            NkLExceptionUtil.log("PTP DeviceInfo", e);
            return false;
        }
        return true;
    }
}
