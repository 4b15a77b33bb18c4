/*
 * Holds the result of a firmware lookup for one product. The full constructor marks a latest
 * firmware as known. The short one fills the response name, version, URL and date with empty
 * strings and clears the flag, so isLatestFirmware should be checked before those fields are
 * relied on.
 */
package com.belvelia.solreza.cmru.communication.server.msc.data;

public class NkLMscApiFirmwareInfo {
    private String requestProductName;
    private String responseProductName;
    private String serialNumber;
    private String latestFirmwareVersion;
    private String downloadUrl;
    private String publishDate;
    /** true: latest firmware info held, false: none held */
    private boolean latestFirmware;

    /**
     * Always sets latestFirmware to true. Only the two-argument constructor clears it, after
     * delegating here.
     */
    public NkLMscApiFirmwareInfo(String requestProductName, String responseProductName, String serialNumber,
                                 String latestFirmwareVersion, String downloadUrl, String publishDate) {
        this.requestProductName = requestProductName;
        this.responseProductName = responseProductName;
        this.serialNumber = serialNumber;
        this.latestFirmwareVersion = latestFirmwareVersion;
        this.downloadUrl = downloadUrl;
        this.publishDate = publishDate;
        this.latestFirmware = true;
    }

    /**
     * The delegate sets the flag to true, so it must be reset to false after the this(...) call.
     * Reversing the order is impossible anyway, since this(...) must come first.
     */
    public NkLMscApiFirmwareInfo(String requestProductName, String serialNumber) {
        this(requestProductName, "", serialNumber, "", "", "");
        this.latestFirmware = false;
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

    public String getLatestFirmwareVersion() {
        return latestFirmwareVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPublishDate() {
        return publishDate;
    }

    /**
     * Example: new NkLMscApiFirmwareInfo("A", "1") returns false here and an empty string from
     * getDownloadUrl and getLatestFirmwareVersion.
     */
    public boolean isLatestFirmware() {
        return latestFirmware;
    }
}
