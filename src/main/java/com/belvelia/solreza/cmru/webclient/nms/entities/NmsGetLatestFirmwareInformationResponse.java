/*
 * Maps the XML reply to the firmware lookup into immutable objects that Simple XML builds through
 * annotated constructors. The Response root carries interface details, a result code, an empty
 * ExtendInfo and zero or more FWInfo entries. Because the fields are final, each constructor
 * parameter's annotation names the same element as its field, so Simple can match every parsed
 * value to its argument.
 */
package com.belvelia.solreza.cmru.webclient.nms.entities;

import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * strict=false lets the parser skip elements in the reply that no field here names.
 */
@Root(name = "Response", strict = false)
public class NmsGetLatestFirmwareInformationResponse extends NmsResponse {

    @Element(name = "ExtendInfo")
    private final ExtendInfo extendInfo;

    /**
     * Optional inline list: FWInfo elements sit directly under Response, and when none are present
     * the list may be null rather than empty, so callers should check before iterating.
     */
    @ElementList(entry = "FWInfo", inline = true, required = false)
    private final List<FwInfo> fwInfo;

    @Element(name = "InterfaceInfo")
    private final InterfaceInfo interfaceInfo;
    /**
     * Required, so a reply lacking ResultInfo fails to parse instead of yielding a null result.
     */
    @Element(name = "ResultInfo")
    private final ResultInfo resultInfo;

    public NmsGetLatestFirmwareInformationResponse(
            @Element(name = "InterfaceInfo") InterfaceInfo interfaceInfo,
            @Element(name = "ResultInfo") ResultInfo resultInfo,
            @ElementList(entry = "FWInfo", inline = true, required = false) List<FwInfo> fwInfo,
            @Element(name = "ExtendInfo") ExtendInfo extendInfo) {
        this.interfaceInfo = interfaceInfo;
        this.resultInfo = resultInfo;
        this.fwInfo = fwInfo;
        this.extendInfo = extendInfo;
    }

    public ExtendInfo getExtendInfo() {
        return this.extendInfo;
    }

    public List<FwInfo> getFwInfo() {
        return this.fwInfo;
    }

    public InterfaceInfo getInterfaceInfo() {
        return this.interfaceInfo;
    }

    public ResultInfo getResultInfo() {
        return this.resultInfo;
    }


    public static class InterfaceInfo {

        @Element(name = "ProtocolName")
        private final String protocolName;
        @Element(name = "ProtocolVersion")
        private final String protocolVersion;

        /**
         * Annotated parameters let Simple fill the final fields during parsing, as there is no
         * setter or no-argument constructor.
         */
        public InterfaceInfo(@Element(name = "ProtocolName") String protocolName,
                @Element(name = "ProtocolVersion") String protocolVersion) {
            this.protocolName = protocolName;
            this.protocolVersion = protocolVersion;
        }

        public String getProtocolName() {
            return this.protocolName;
        }

        public String getProtocolVersion() {
            return this.protocolVersion;
        }
    }

    public static class ResultInfo {

        @Element(name = "ResultCode")
        private final NmsResultCode resultCode;

        public ResultInfo(@Element(name = "ResultCode") NmsResultCode resultCode) {
            this.resultCode = resultCode;
        }

        public NmsResultCode getResultCode() {
            return this.resultCode;
        }
    }

    public static class ExtendInfo {
    }

    /**
     * Only DataExistFlg and ProductName1 are required; the other four fields become null when
     * their elements are absent.
     */
    public static class FwInfo {

        @Element(name = "DataExistFlg")
        private final String dataExistFlg;

        @Element(name = "ProductName1")
        private final String productName1;
        @Element(name = "ProductName2", required = false)
        private final String productName2;

        @Element(name = "FWVersion", required = false)
        private final String fwVersion;

        @Element(name = "DLURL", required = false)
        private final String dlUrl;

        /**
         * Simple converts the element text to a Date with its built-in transform.
         */
        @Element(name = "PublishDate", required = false)
        private final Date publishDate;

        public FwInfo(@Element(name = "DataExistFlg") String dataExistFlg,
                @Element(name = "ProductName1") String productName1,
                @Element(name = "ProductName2") String productName2,
                @Element(name = "FWVersion") String fwVersion,
                @Element(name = "DLURL") String dlUrl,
                @Element(name = "PublishDate") Date publishDate) {
            this.dataExistFlg = dataExistFlg;
            this.productName1 = productName1;
            this.productName2 = productName2;
            this.fwVersion = fwVersion;
            this.dlUrl = dlUrl;
            this.publishDate = publishDate;
        }

        /**
         * Returns the raw flag text; nothing here interprets it.
         */
        public String getDataExistFlg() {
            return this.dataExistFlg;
        }

        public String getDlUrl() {
            return this.dlUrl;
        }

        public String getFwVersion() {
            return this.fwVersion;
        }

        public String getProductName1() {
            return this.productName1;
        }

        public String getProductName2() {
            return this.productName2;
        }

        public Date getPublishDate() {
            return this.publishDate;
        }

    }
}
