/*
 * Holds one WifiSettings object that is filled through null-ignoring setters; createCommand then
 * serializes the single field that matches the property's value into a SendDataCommand payload.
 * The payload is built from the settings at the moment createCommand runs, so a setter called
 * afterwards does not affect that command. handleResponse marks success through setSucceeded.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

/**
 * Sends one WiFi setting, chosen by the property code, and counts the attempt as a success only
 * when the response code is OK.
 */
public class WifiSettingsOperation extends PtpTransaction {

    private static final String LOG_TAG = "zc";

    private final DeviceProperty operation;
    /**
     * Created together with the operation and shared by the setters and createCommand; getSettings
     * returns this same instance, so changes made through it also reach the payload.
     */
    private final WifiSettings settings = new WifiSettings();

    public WifiSettingsOperation(final PtpSession session, final DeviceProperty operation) {
        super(session);
        this.operation = operation;
    }

    public static Set getSupportedCodes() {
        return SendDataCommand.getSupportedCodes();
    }

    @Override
    public void handleResponse(final PtpPacket response) {
        // A non-OK code leaves the success flag unchanged.
        if (response.getCode() == ResponseCodes.OK) {
            handleSetupRequest(response);
        }
    }

    private void handleSetupRequest(final PtpPacket response) {
        setSucceeded(true);
    }

    @Override
    public PtpAction createCommand() {
        // Stays null when the property value matches no case or when toBytes throws; the null
        // check below then substitutes an empty array, so a SendDataCommand is always returned.
        byte[] payload = null;
        try {
            // Each case serializes one field, so a property value of 0xd247 sends only the WPA
            // passphrase; a value with no case, such as 0xd243, leaves payload null.
            switch (operation.getValue()) {
                case 0xd241:
                    payload = settings.toBytes(WifiSettings.Field.SSID);
                    break;
                case 0xd242:
                    payload = settings.toBytes(WifiSettings.Field.WPS_PIN);
                    break;
                case 0xd244:
                    payload = settings.toBytes(WifiSettings.Field.WIFI_AUTH);
                    break;
                case 0xd245:
                    payload = settings.toBytes(WifiSettings.Field.WPS_MODE);
                    break;
                case 0xd247:
                    payload = settings.toBytes(WifiSettings.Field.WPA_PASSPHRASE);
                    break;
                case 0xd24a:
                    payload = settings.toBytes(WifiSettings.Field.WIFI_CHANNEL);
                    break;
                case 0xd24b:
                    payload = settings.toBytes(WifiSettings.Field.IP_ADDR);
                    break;
                case 0xd24c:
                    payload = settings.toBytes(WifiSettings.Field.IP_MASK);
                    break;
                case 0xd24e:
                    payload = settings.toBytes(WifiSettings.Field.DHCP_CLIENT_IP_ADDR);
                    break;
                case 0xd252:
                    payload = settings.toBytes(WifiSettings.Field.IDLE_TIMEOUT);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            PtpLogger.error(LOG_TAG, "command response serialize error", e);
        }
        if (payload == null) {
            payload = new byte[0];
        }

        return new SendDataCommand(getConnection(), operation, payload);
    }

    public WifiSettings getSettings() {
        return settings;
    }

    /**
     * A null input is ignored and any earlier value is kept; every setter below uses the same
     * guard.
     */
    public void setSsid(String s) {
        if (s == null) {
            return;
        }
        getSettings().setSsid(s);
    }

    public void setWpsPin(String s) {
        if (s == null) {
            return;
        }
        getSettings().setWpsPin(s);
    }

    public void setWifiAuth(String s) {
        if (s == null) {
            return;
        }
        getSettings().setWifiAuth(s);
    }

    public void setWpsMode(String s) {
        if (s == null) {
            return;
        }
        getSettings().setWpsMode(s);
    }

    public void setWpaPassphrase(String s) {
        if (s == null) {
            return;
        }
        getSettings().setWpaPassphrase(s);
    }

    public void setWifiChannel(String s) {
        if (s == null) {
            return;
        }
        getSettings().setWifiChannel(s);
    }

    public void setIpAddress(String s) {
        if (s == null) {
            return;
        }
        getSettings().setIpAddr(s);
    }

    public void setIpMask(String s) {
        if (s == null) {
            return;
        }
        getSettings().setIpMask(s);
    }

    public void setDhcpClientIpAddress(String s) {
        if (s == null) {
            return;
        }
        getSettings().setDhcpClientIpAddr(s);
    }

    public void setIdleTimeout(final String idleTimeout) {
        if (idleTimeout == null) {
            return;
        }
        getSettings().setIdleTimeout(idleTimeout);
    }
}
