/*
 * Describes the XML body sent to ask NMS for the latest firmware: a Request root holding
 * interface, app and per-product details plus an empty ExtendInfo. Simple XML reads the annotated
 * fields and the annotated getter when serializing. The @Order on each class fixes the child
 * sequence. All fields are final and set once through the constructors.
 */
package com.belvelia.solreza.cmru.webclient.nms.entities;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {"InterfaceInfo", "AppInfo", "ProductInfo", "ExtendInfo"})
@Root(name = "Request", strict = false)
public class NmsGetLatestFirmwareInformationRequest extends NmsRequest {

    // Each @Element here defaults to required, so Simple's serializer throws if the value is null
    // when writing.
    @Element(name = "AppInfo")
    private final AppInfo appInfo;
    @Element(name = "InterfaceInfo")
    private final InterfaceInfo interfaceInfo;
    // Inline means no wrapper element: a list of two products yields two sibling ProductInfo
    // elements directly under Request, and an empty list yields none.
    @ElementList(entry = "ProductInfo", inline = true)
    private final List<ProductInfo> productInfoList;


    // The list is stored as given, not copied, so later changes made by the caller show up in the
    // serialized request.
    public NmsGetLatestFirmwareInformationRequest(InterfaceInfo interfaceInfo, AppInfo appInfo, List<ProductInfo> productInfoList) {
        this.interfaceInfo = interfaceInfo;
        this.appInfo = appInfo;
        this.productInfoList = productInfoList;
    }

    // Serialized as an empty ExtendInfo element.
    @Element(name="ExtendInfo")
    private String getExtendInfo() {
        return "";
    }


    public AppInfo getAppInfo() {
        return appInfo;
    }

    public InterfaceInfo getInterfaceInfo() {
        return interfaceInfo;
    }

    public List<ProductInfo> getProductInfoList() {
        return productInfoList;
    }


    // Written as an InterfaceInfo element, with ProtocolName before ProtocolVersion.
    @Order(elements = {"ProtocolName", "ProtocolVersion"})
    public static class InterfaceInfo {

        @Element(name = "ProtocolName")
        private final String protocolName;
        @Element(name = "ProtocolVersion")
        private final String protocolVersion;

        public InterfaceInfo(String protocolName, String protocolVersion) {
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

    // Element order follows the @Order list, the three app fields before the three OS fields.
    @Order(elements = {"AppName", "AppVersion", "AppLanguage", "OSName", "OSVersion", "OSLocale"})
    public static class AppInfo {

        @Element(name = "AppName")
        private final String appName;
        @Element(name = "AppVersion")
        private final String appVersion;
        @Element(name = "AppLanguage")
        private final String appLanguage;

        @Element(name = "OSName")
        private final String osName;
        @Element(name = "OSVersion")
        private final String osVersion;
        @Element(name = "OSLocale")
        private final String osLocale;

        public AppInfo(String appName, String appVersion, String appLanguage, String osName, String osVersion, String osLocale) {
            this.appName = appName;
            this.appVersion = appVersion;
            this.appLanguage = appLanguage;

            this.osName = osName;
            this.osVersion = osVersion;
            this.osLocale = osLocale;
        }

        public String getAppLanguage() {
            return this.appLanguage;
        }

        public String getAppName() {
            return this.appName;
        }

        public String getAppVersion() {
            return this.appVersion;
        }

        // Returns the value stored for the OSLocale element.
        public String getOSLocal() {
            return this.osLocale;
        }

        public String getOSName() {
            return this.osName;
        }

        public String getOSVersion() {
            return this.osVersion;
        }
    }

    // One entry per product in the inline list; ProductName is written before FWVersion.
    @Order(elements = {"ProductName", "FWVersion"})
    public static class ProductInfo {

        @Element(name = "ProductName")
        private final String productName;
        @Element(name = "FWVersion")
        private final String fwVersion;

        public ProductInfo(String productName, String fwVersion) {
            this.productName = productName;
            this.fwVersion = fwVersion;
        }

        public String getFwVersion() {
            return this.fwVersion;
        }

        public String getProductName() {
            return this.productName;
        }
    }
}
