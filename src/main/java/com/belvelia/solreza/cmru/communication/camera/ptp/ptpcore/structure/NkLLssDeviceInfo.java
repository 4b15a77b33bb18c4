/*
 * Holds one module's name, serial number and version, filled in by NkLLssDeviceInfoDataSet.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

/**
 * LSS Device Info Dataset の NKLSS_DEVICE_INFO を格納するクラスです。
 *
 */
public class NkLLssDeviceInfo {

    public String moduleName;
    public String moduleSerialNum;
    public String moduleVersion;
}
