/*
 * Copies network settings from a Bundle into a fresh WmaSettings object and sends them to the
 * connected camera through the SET_WMA_SETTING action. Each applyWmaSettings call replaces the
 * settings field, which keeps the last values afterwards. When the action succeeds, the camera
 * connection is disconnected. If there is no controller or the action is not available, nothing is
 * sent and the caller gets no sign of it, since the method returns void.
 */
package solreza.backend;

import android.os.Bundle;

import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetWmaSettingAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

public final class WmaSettingsHandler implements BackendMarkerTwo2 {
    public WmaSettings settings;
    public final MarkerInterface3 cameraProvider;

    public WmaSettingsHandler(MarkerInterface3 markerInterface3) {
        this.settings = null;
        this.cameraProvider = markerInterface3;
    }

    public final void applyWmaSettings(Bundle bundle) {
        this.settings = new WmaSettings();
        // Bundle.getString with a default returns "" for a missing or null entry, so every field
        // below ends up non-null.
        settings.ssid = bundle.getString("WMA_SSID_BUNDLE_KEY", "");
        settings.wifiAuth = bundle.getString("WMA_WIFI_AUTH_BUNDLE_KEY", "");
        settings.wpaPassphrase = bundle.getString("WMA_WPA_PASSPHRASE_BUNDLE_KEY", "");
        settings.wifiChannel = bundle.getString("WMA_WIFI_CHANNEL_BUNDLE_KEY", "");
        settings.idleTimeout = bundle.getString("WMA_IDLE_TIMEOUT_BUNDLE_KEY", "");
        settings.wpsPin = bundle.getString("WMA_WPS_PIN_BUNDLE_KEY", "");
        settings.wpsMode = bundle.getString("WMA_WPS_MODE_BUNDLE_KEY", "");
        settings.wpaPassphraseType = bundle.getString("WMA_WPA_PASSPHRASE_TYPE_BUNDLE_KEY", "");
        settings.ipMask = bundle.getString("WMA_IP_MASK_BUNDLE_KEY", "");
        settings.ipAddr = bundle.getString("WMA_IP_ADDR_BUNDLE_KEY", "");
        settings.dhcpClientIpAddr = bundle.getString("WMA_DHCP_CLIENT_IP_ADDR_BUNDLE_KEY", "");

        // Both casts fix the runtime types: the provider must be a CameraConnectionHandler3 and
        // its connection a CameraConnector.
        CameraConnectionHandler3 cameraConnectionHandler3 = (CameraConnectionHandler3) this.cameraProvider;
        WmaSettings wmaSettings = this.settings;
        CameraController cameraController = ((CameraConnector) cameraConnectionHandler3.connection).cameraController;
        // A null controller skips the whole send without logging.
        if (cameraController != null) {
            SetWmaSettingAction setWmaSettingAction = (SetWmaSettingAction) cameraController.getAction(Actions.SET_WMA_SETTING);
            if (setWmaSettingAction != null) {
                setWmaSettingAction.setSsid(wmaSettings.ssid);
                setWmaSettingAction.setWifiAuth(wmaSettings.wifiAuth);
                setWmaSettingAction.setWpaPassphrase(wmaSettings.wpaPassphrase);
                setWmaSettingAction.setWifiChannel(wmaSettings.wifiChannel);
                setWmaSettingAction.setIdleTimeout(wmaSettings.idleTimeout);
                setWmaSettingAction.setWpsPin(wmaSettings.wpsPin);
                setWmaSettingAction.setWpsMode(wmaSettings.wpsMode);
                setWmaSettingAction.setIpMask(wmaSettings.ipMask);
                setWmaSettingAction.setIpAddr(wmaSettings.ipAddr);
                setWmaSettingAction.setDhcpClientIpAddr(wmaSettings.dhcpClientIpAddr);
                // Only a true result from call() leads to disconnect(). On false, the connection
                // stays open and only a debug message is logged.
                if (setWmaSettingAction.call()) {
                    CameraConnectionHandler3.logger.d("SetWmaSettingAction : SetWmaSettingAction Success");
                    ((CameraConnector) cameraConnectionHandler3.connection).disconnect();
                } else {
                    CameraConnectionHandler3.logger.d("SetWmaSettingAction : SetWmaSettingAction Error");
                }
            }
        }
    }
}
