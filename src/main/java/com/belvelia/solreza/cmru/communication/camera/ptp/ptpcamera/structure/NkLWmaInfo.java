/*
 * Holds twenty configuration values, seven strings and thirteen ints, and moves them through a
 * Parcel. Getters and setters return and store values without checks, and every field starts as
 * null or 0. The private constructor reads the fields in exactly the order writeToParcel writes
 * them, which mixes strings and ints instead of grouping them by type. Adding or removing a field
 * therefore means changing both methods at the same position. Accessor names carry an Ncc prefix
 * that the field names lack; each accessor pair maps to the field it reads or writes.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure;

import android.os.Parcel;
import android.os.Parcelable;

public class NkLWmaInfo implements Parcelable {

    /**
     * String fields may be null; Parcel.writeString and readString carry a null through unchanged.
     */
    private String macAddress = null;

    private String ssid = null;

    private String wpsPin = null;

    private int wpsTimeout = 0;

    private int wifiAuth = 0;

    private int wpsMode = 0;

    private String wpaPassphrase = null;

    private int keyInterval = 0;

    private int wifiChannel = 0;

    /**
     * The address and mask are stored as raw ints. Nothing here converts them to or from text, so
     * their byte order is whatever the caller of the setter supplied.
     */
    private int ipAddr = 0;

    private int ipMask = 0;

    private int dhcpService = 0;

    private int dhcpClientIpAddr = 0;

    private String guid = null;

    private String serialNumber = null;

    private String firmwareVersion = null;

    private int idleTimeout = 0;

    private int wifiKeepAliveTime = 0;

    private int temperatureSet = 0;

    private int temperatureMark = 0;

    public static final Parcelable.Creator<NkLWmaInfo> CREATOR = new Parcelable.Creator<NkLWmaInfo>() {

        @Override
        public NkLWmaInfo[] newArray(int size) {
            return new NkLWmaInfo[size];
        }

        @Override
        public NkLWmaInfo createFromParcel(Parcel parcel) {
            return new NkLWmaInfo(parcel);
        }
    };

    /**
     * Leaves all strings null and all ints 0 until the setters are called.
     */
    public NkLWmaInfo() {
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getNccMacAddress() {
        return this.macAddress;
    }

    public void setNccMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getNccSSID() {
        return this.ssid;
    }

    public void setNccSSID(String ssid) {
        this.ssid = ssid;
    }

    public String getNccWpsPin() {
        return this.wpsPin;
    }

    public void setNccWpsPin(String wpsPin) {
        this.wpsPin = wpsPin;
    }

    public int getNccWpsTimeout() {
        return this.wpsTimeout;
    }

    public void setNccWpsTimeout(int wpsTimeout) {
        this.wpsTimeout = wpsTimeout;
    }

    public int getNccWifiAuth() {
        return this.wifiAuth;
    }

    public void setNccWifiAuth(int wifiAuth) {
        this.wifiAuth = wifiAuth;
    }

    public int getNccWpsMode() {
        return this.wpsMode;
    }

    public void setNccWpsMode(int wpsMode) {
        this.wpsMode = wpsMode;
    }

    public String getNccWpaPassphrase() {
        return this.wpaPassphrase;
    }

    public void setNccWpaPassphrase(String wpaPassphrase) {
        this.wpaPassphrase = wpaPassphrase;
    }

    public int getNccKeyInterval() {
        return this.keyInterval;
    }

    public void setNccKeyInterval(int keyInterval) {
        this.keyInterval = keyInterval;
    }

    public int getNccWifiChannel() {
        return this.wifiChannel;
    }

    public void setNccWifiChannel(int wifiChannel) {
        this.wifiChannel = wifiChannel;
    }

    public int getNccIpAddr() {
        return this.ipAddr;
    }

    public void setNccIpAddr(int ipAddr) {
        this.ipAddr = ipAddr;
    }

    public int getNccIpMask() {
        return this.ipMask;
    }

    public void setNccIpMask(int ipMask) {
        this.ipMask = ipMask;
    }

    public int getNccDhcpService() {
        return this.dhcpService;
    }

    public void setNccDhcpService(int dhcpService) {
        this.dhcpService = dhcpService;
    }

    public int getNccDhcpClientIpAddr() {
        return this.dhcpClientIpAddr;
    }

    public void setNccDhcpClientIpAddr(int dhcpClientIpAddr) {
        this.dhcpClientIpAddr = dhcpClientIpAddr;
    }

    public String getNccGUID() {
        return this.guid;
    }

    public void setNccGUID(String guid) {
        this.guid = guid;
    }

    public String getNccSerialNumber() {
        return this.serialNumber;
    }

    public void setNccSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getNccFirmwareVersion() {
        return this.firmwareVersion;
    }

    public void setNccFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getNccIdleTimeout() {
        return this.idleTimeout;
    }

    public void setNccIdleTimeout(int idleTimeout) {
        this.idleTimeout = idleTimeout;
    }

    public int getNccWifiKeepAliveTime() {
        return this.wifiKeepAliveTime;
    }

    public void setNccWifiKeepAliveTime(int wifiKeepAliveTime) {
        this.wifiKeepAliveTime = wifiKeepAliveTime;
    }

    public int getNccTemperatureSet() {
        return this.temperatureSet;
    }

    public void setNccTemperatureSet(int temperatureSet) {
        this.temperatureSet = temperatureSet;
    }

    public int getNccTemperatureMark() {
        return this.temperatureMark;
    }

    public void setNccTemperatureMark(int temperatureMark) {
        this.temperatureMark = temperatureMark;
    }

    /**
     * Reads must follow writeToParcel one for one. A readString where an int was written, for
     * example swapping wpsTimeout with wpaPassphrase, misreads every later field.
     */
    private NkLWmaInfo(Parcel parcel) {
        this.macAddress = parcel.readString();
        this.ssid = parcel.readString();
        this.wpsPin = parcel.readString();
        this.wpsTimeout = parcel.readInt();
        this.wifiAuth = parcel.readInt();
        this.wpsMode = parcel.readInt();
        this.wpaPassphrase = parcel.readString();
        this.keyInterval = parcel.readInt();
        this.wifiChannel = parcel.readInt();
        // ipAddr, ipMask and dhcpClientIpAddr come back as the same raw ints that were written,
        // with no change to their byte order.
        this.ipAddr = parcel.readInt();
        this.ipMask = parcel.readInt();
        this.dhcpService = parcel.readInt();
        this.dhcpClientIpAddr = parcel.readInt();
        // The second block of strings starts here, after the six ints from keyInterval to
        // dhcpClientIpAddr.
        this.guid = parcel.readString();
        this.serialNumber = parcel.readString();
        this.firmwareVersion = parcel.readString();
        // The last four values are ints, ending with temperatureMark; by this point all seven
        // strings have been read.
        this.idleTimeout = parcel.readInt();
        this.wifiKeepAliveTime = parcel.readInt();
        this.temperatureSet = parcel.readInt();
        this.temperatureMark = parcel.readInt();
    }

    /**
     * flags is not used because only strings and ints are written. The order here defines the
     * Parcel layout that the constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The layout opens with three strings, then three ints, then wpaPassphrase, so the two
        // types alternate in groups.
        parcel.writeString(this.macAddress);
        parcel.writeString(this.ssid);
        parcel.writeString(this.wpsPin);
        parcel.writeInt(this.wpsTimeout);
        parcel.writeInt(this.wifiAuth);
        parcel.writeInt(this.wpsMode);
        parcel.writeString(this.wpaPassphrase);
        parcel.writeInt(this.keyInterval);
        parcel.writeInt(this.wifiChannel);
        parcel.writeInt(this.ipAddr);
        parcel.writeInt(this.ipMask);
        parcel.writeInt(this.dhcpService);
        parcel.writeInt(this.dhcpClientIpAddr);
        parcel.writeString(this.guid);
        parcel.writeString(this.serialNumber);
        parcel.writeString(this.firmwareVersion);
        parcel.writeInt(this.idleTimeout);
        parcel.writeInt(this.wifiKeepAliveTime);
        parcel.writeInt(this.temperatureSet);
        parcel.writeInt(this.temperatureMark);
    }
}
