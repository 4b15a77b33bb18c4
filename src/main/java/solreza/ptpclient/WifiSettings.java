/*
 * Keeps wireless and network settings as strings and converts one setting at a time to or from its
 * byte form, chosen by a Field value. Depending on the field, parse reads a little-endian buffer
 * as a string, a signed byte shown in decimal, a 4-byte address in dotted form, or a version
 * number. toBytes does the reverse for ten of the twelve fields. Serial number and firmware
 * version have no setters, so only parse sets them, and toBytes returns null for them.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class WifiSettings {
    private String ssid = "";
    private String wifiAuth = "";
    private String wpaPassphrase = "";
    private String wifiChannel = "";
    private String idleTimeout = "";
    private String wpsPin = "";
    private String wpsMode = "";
    private String ipMask = "";
    private String ipAddr = "";
    private String dhcpClientIpAddr = "";
    private String serialNumber = "";
    private String firmwareVersion = "";

    /**
     * Byte.parseByte accepts only decimal -128 to 127. A stored "-1" encodes as 0xFF, while "200"
     * or non-numeric text throws NumberFormatException.
     */
    private byte[] encodeByte(String value) {
        ByteBuffer buf = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN);
        buf.put(Byte.parseByte(value));
        return buf.array();
    }

    private byte []encodeString(String value) {
        // Capacity is the UTF-16LE byte length plus three, so "ab" gets 4 + 3 = 7 bytes. The whole
        // backing array is returned, whatever PtpWriter fills.
        ByteBuffer buf = ByteBuffer.allocate(value.getBytes(StandardCharsets.UTF_16LE).length + 3).order(ByteOrder.LITTLE_ENDIAN);
        PtpWriter.writeString(value, buf);
        return buf.array();
    }

    public String getSsid() {
        return ssid;
    }

    public String getWifiAuth() {
        return wifiAuth;
    }

    public String getWpaPassphrase() {
        return wpaPassphrase;
    }

    public String getDhcpClientIpAddr() {
        return dhcpClientIpAddr;
    }

    public String getIdleTimeout() {
        return idleTimeout;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public String getIpMask() {
        return ipMask;
    }

    public String getWifiChannel() {
        return wifiChannel;
    }

    public String getWpsMode() {
        return wpsMode;
    }

    public String getWpsPin() {
        return wpsPin;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWifiAuth(String wifiAuth) {
        this.wifiAuth = wifiAuth;
    }

    public void setWpaPassphrase(String wpaPassphrase) {
        this.wpaPassphrase = wpaPassphrase;
    }

    public void setWifiChannel(String wifiChannel) {
        this.wifiChannel = wifiChannel;
    }

    public void setIdleTimeout(String idleTimeout) {
        this.idleTimeout = idleTimeout;
    }

    public void setWpsMode(String wpsMode) {
        this.wpsMode = wpsMode;
    }

    public void setIpMask(String ipMask) {
        this.ipMask = ipMask;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public void setDhcpClientIpAddr(String dhcpClientIpAddr) {
        this.dhcpClientIpAddr = dhcpClientIpAddr;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public enum Field {
        SSID,
        WIFI_AUTH,
        WPA_PASSPHRASE,
        WIFI_CHANNEL,
        IDLE_TIMEOUT,
        WPS_PIN,
        WPS_MODE,
        IP_MASK,
        IP_ADDR,
        DHCP_CLIENT_IP_ADDR,
        SERIAL_NUMBER,
        FIRMWARE_VERSION
    }

    public void parse(byte[] data, Field field) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);

        // Each case blanks its field before reading. If the read throws, for example
        // BufferUnderflowException on short data, that field is left empty instead of keeping its
        // old value.
        switch (field) {
            case SSID:
                ssid = ""; ssid  = PtpReader.readString(buffer); break;
            case WIFI_AUTH:
                // The byte is signed, so a raw 0x81 is stored as "-127", and encodeByte parses
                // that text back to the same byte.
                wifiAuth = ""; wifiAuth  = String.valueOf(buffer.get()); break;
            case WPA_PASSPHRASE:
                wpaPassphrase = ""; wpaPassphrase  = PtpReader.readString(buffer); break;
            case WIFI_CHANNEL:
                wifiChannel = ""; wifiChannel = String.valueOf(buffer.get()); break;
            case IDLE_TIMEOUT:
                idleTimeout = ""; idleTimeout  = String.valueOf(buffer.get()); break;
            case WPS_PIN:
                wpsPin = ""; wpsPin  = PtpReader.readString(buffer); break;
            case WPS_MODE:
                wpsMode = ""; wpsMode = String.valueOf(buffer.get()); break;
            case IP_MASK:
                // The address is read as one little-endian int, so wire bytes 04 03 02 01 become
                // 0x01020304 and format as 1.2.3.4.
                ipMask = ""; ipMask = formatAddress(buffer.getInt()); break;
            case IP_ADDR:
                ipAddr = ""; ipAddr = formatAddress(buffer.getInt()); break;
            case DHCP_CLIENT_IP_ADDR:
                dhcpClientIpAddr = ""; dhcpClientIpAddr = formatAddress(buffer.getInt()); break;
            case SERIAL_NUMBER:
                serialNumber = ""; serialNumber  = PtpReader.readString(buffer); break;
            case FIRMWARE_VERSION:
                firmwareVersion = ""; firmwareVersion = formatVersion(buffer.getInt()); break;
        }

    }

    private byte[] addressToBytes(String value) {
        byte[] result = new byte[4];
        String[] octets = value.split("\\.");

        if (octets.length < 4) {
            return null;
        }

        for (int i = 0; i<4; i++) {
            result[i] = (byte) Long.parseLong(octets[3 - i]);
        }

        return result;
    }

    public byte[] toBytes(Field field) {
        switch (field) {
            case SSID:
                return encodeString(getSsid());
            case WIFI_AUTH:
                return encodeByte(getWifiAuth());
            case WPA_PASSPHRASE:
                return encodeString(getWpaPassphrase());
            case WIFI_CHANNEL:
                return encodeByte(getWifiChannel());
            case IDLE_TIMEOUT:
                return encodeByte(getIdleTimeout());
            case WPS_PIN:
                return encodeString(getWpsPin());
            case WPS_MODE:
                return encodeByte(getWpsMode());
            case IP_MASK:
                return addressToBytes(getIpMask());
            case IP_ADDR:
                return addressToBytes(getIpAddr());
            case DHCP_CLIENT_IP_ADDR:
                return addressToBytes(getDhcpClientIpAddr());
            // Reached by SERIAL_NUMBER and FIRMWARE_VERSION, which have no byte form here.
            default:
                return null;
        }
    }

    /**
     * Uses only the top two bytes, each as two decimal digits, so 0x01020000 gives "01.02" and the
     * low 16 bits are ignored.
     */
    private String formatVersion(int versionNumeric) {
        return String.format(Locale.US, "%02d.%02d", (versionNumeric >> 24) & 0xff, (versionNumeric >> 16) & 0xff);
    }

    /**
     * The widened int carries sign-extended high bits, but each term is masked to 0xff, so a top
     * byte of 0xC0 still prints as 192.
     */
    private String formatAddress(long value) {
        return  ((value >> 24) & 0xff) + "." +
                ((value >> 16) & 0xff) + "." +
                ((value >> 8) & 0xff) + "." +
                (value & 0xff);
    }

    public void setWpsPin(String newPin) {
        this.wpsPin = newPin;
    }
}
