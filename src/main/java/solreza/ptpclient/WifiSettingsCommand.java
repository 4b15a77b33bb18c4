/*
 * Reads one Wi-Fi setting from the device. createCommand sends the held code as a parameter, and
 * the data of an OK response is parsed into the matching field of a WifiSettings object. The
 * getters read fields of that object, so a response fills only the field selected by this
 * command's code. onReceive zeroes the transaction id before passing the message on.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class WifiSettingsCommand extends PtpTransaction {

    private static final String TAG18 = "d6";

    private final CodeHolder code;

    /**
     * Each command has its own settings object, and only parseResponse writes to it.
     */
    private final WifiSettings settings = new WifiSettings();

    public WifiSettingsCommand(PtpSession connection, CodeHolder codeHolder) {
        super(connection);
        this.code = codeHolder;
    }

    private void parseResponse(PtpPacket ptpPacket) {
        try {
            byte[] data = ptpPacket.getData();
            // Empty data is not parsed but still marks success, as does a code that matches no
            // branch. Only an exception thrown inside this try leaves the command unsucceeded.
            if (data.length > 0) {
                // Codes are compared as ints in this order, not numerically, and each code selects
                // exactly one field.
                if (this.code.getCode() == 53825) {
                    this.settings.parse(data, WifiSettings.Field.SSID);
                } else if (this.code.getCode() == 53828) {
                    this.settings.parse(data, WifiSettings.Field.WIFI_AUTH);
                } else if (this.code.getCode() == 53831) {
                    this.settings.parse(data, WifiSettings.Field.WPA_PASSPHRASE);
                } else if (this.code.getCode() == 53834) {
                    this.settings.parse(data, WifiSettings.Field.WIFI_CHANNEL);
                } else if (this.code.getCode() == 53842) {
                    this.settings.parse(data, WifiSettings.Field.IDLE_TIMEOUT);
                } else if (this.code.getCode() == 53826) {
                    this.settings.parse(data, WifiSettings.Field.WPS_PIN);
                } else if (this.code.getCode() == 53829) {
                    this.settings.parse(data, WifiSettings.Field.WPS_MODE);
                } else if (this.code.getCode() == 53836) {
                    this.settings.parse(data, WifiSettings.Field.IP_MASK);
                } else if (this.code.getCode() == 53835) {
                    this.settings.parse(data, WifiSettings.Field.IP_ADDR);
                } else if (this.code.getCode() == 53838) {
                    this.settings.parse(data, WifiSettings.Field.DHCP_CLIENT_IP_ADDR);
                } else if (this.code.getCode() == 53840) {
                    this.settings.parse(data, WifiSettings.Field.SERIAL_NUMBER);
                } else if (this.code.getCode() == 53841) {
                    this.settings.parse(data, WifiSettings.Field.FIRMWARE_VERSION);
                }
            }
            setSucceeded(true);
        } catch (Exception e) {
            // The catch covers getData, getCode and parse, so a failure in any of them is logged
            // and the command stays unsucceeded.
            PtpLogger.error(TAG18, "command response deserialize error", e);
        }
    }

    @Override
    public void handleResponse(PtpPacket response) {
        // Non-OK responses are ignored and leave success unset.
        if (response.getCode() == ResponseCodes.OK) {
            parseResponse(response);
        }
    }

    @Override
    public PtpAction createCommand() {
        return new CodeParamOperation(getConnection(), this.code);
    }

    /**
     * Each getter returns whatever WifiSettings holds for that field. For fields this command's
     * code did not select, that value comes from WifiSettings, not from the response.
     */
    public String getSsid() {
        return this.settings.getSsid();
    }

    public String getWifiAuth() {
        return this.settings.getWifiAuth();
    }

    public String getWpaPassphrase() {
        return this.settings.getWpaPassphrase();
    }

    public String getWifiChannel() {
        return this.settings.getWifiChannel();
    }

    public String getIdleTimeout() {
        return this.settings.getIdleTimeout();
    }

    public String getWpsPin() {
        return this.settings.getWpsPin();
    }

    public String getWpsMode() {
        return this.settings.getWpsMode();
    }

    public String getIpMask() {
        return this.settings.getIpMask();
    }

    public String getIpAddr() {
        return this.settings.getIpAddr();
    }

    public String getDhcpClientIpAddr() {
        return this.settings.getDhcpClientIpAddr();
    }

    public String getSerialNumber() {
        return this.settings.getSerialNumber();
    }

    public String getFirmwareVersion() {
        return this.settings.getFirmwareVersion();
    }

    /**
     * Support is checked against the codes CodeParamOperation reports.
     */
    public static Set supportedCodes() {
        return CodeParamOperation.getSupportedCodes();
    }

    @Override
    public void onReceive(PtpMessage2 msg) {
        // The superclass then handles the message with a transaction id of 0, whatever id was set
        // before.
        this.transactionId = 0;
        super.onReceive(msg);
    }
}
