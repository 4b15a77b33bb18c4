/*
 * Read-only summary of the Wi-Fi settings held in settingsBundle. On attach it reads all ten keys
 * that the setting dialogs and pages write, each defaulting to an empty string, and fills the text
 * views. Free-text values such as the SSID, PIN and addresses are shown as stored. Code values for
 * authentication, channel, power off and WPS mode are turned into string resources. Three sections
 * are shown or hidden according to the connected camera's model, as in the settings fragment.
 * Clicks only flip a view's selected flag, and dismiss closes without writing anything.
 */
package app.callbacks;

import app.camera.control.AppState;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.ui.navigation.TransitionPanel;

import camera.liveview.ModelSelector;

public final class WifiSettingsSummaryFragment extends TransitionPanel implements SettingsCallback {
    /**
     * Read in onAttached without a null check, so it must be set before the panel attaches.
     */
    public Bundle settingsBundle;
    public TextView passphraseText;
    public TextView ssidText;
    public TextView wifiAuthText;
    public TextView wifiChannelText;
    public TextView autoPowerOffText;
    public TextView wpsPinText;
    public TextView wpsModeText;
    public TextView ipAddrText;
    public TextView ipMaskText;
    public TextView dhcpClientIpText;
    public View firstSection;
    public View secondSection;
    public View thirdSection;

    public WifiSettingsSummaryFragment(int resId) {
        super(resId);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        compoundButton.getId();
    }

    @Override
    public final void onClick(View view) {
        view.getId();
        view.setSelected(!view.isSelected());
    }

    @Override
    public final void onAttached() {
        Bundle bundle = this.settingsBundle;
        // The "" defaults keep every value non-null, so the helper methods below can call equals
        // and switch on them safely.
        String ssid = bundle.getString("WMA_SSID_BUNDLE_KEY", "");
        String wifiAuth = bundle.getString("WMA_WIFI_AUTH_BUNDLE_KEY", "");
        String passphrase = bundle.getString("WMA_WPA_PASSPHRASE_BUNDLE_KEY", "");
        String wifiChannel = bundle.getString("WMA_WIFI_CHANNEL_BUNDLE_KEY", "");
        String idleTimeout = bundle.getString("WMA_IDLE_TIMEOUT_BUNDLE_KEY", "");
        String wpsPin = bundle.getString("WMA_WPS_PIN_BUNDLE_KEY", "");
        String wpsMode = bundle.getString("WMA_WPS_MODE_BUNDLE_KEY", "");
        String ipMask = bundle.getString("WMA_IP_MASK_BUNDLE_KEY", "");
        String ipAddr = bundle.getString("WMA_IP_ADDR_BUNDLE_KEY", "");
        String dhcpClientIp = bundle.getString("WMA_DHCP_CLIENT_IP_ADDR_BUNDLE_KEY", "");
        this.ssidText.setText(ssid);
        setWmaSettingWifiAuth(wifiAuth);
        setWmaSettingWpaPassphrase(passphrase);
        setWmaSettingWifiChannel(wifiChannel);
        setWmuAutoPowerOffSetting(idleTimeout);
        this.wpsPinText.setText(wpsPin);
        setWmaSettingWpsMode(wpsMode);
        this.ipMaskText.setText(ipMask);
        this.ipAddrText.setText(ipAddr);
        this.dhcpClientIpText.setText(dhcpClientIp);
        ModelSelector modelSelector = ModelSelector.INSTANCE;
        modelSelector.select(AppState.cameraConnection.getModelName());
        // Uses the same model check as the settings fragment. The three sections change visibility
        // together, and the early return skips the hiding branch.
        if (modelSelector.model.isVisibleWMASettingModel()) {
            this.firstSection.setVisibility(0);
            this.secondSection.setVisibility(0);
            this.thirdSection.setVisibility(0);
            return;
        }
        this.firstSection.setVisibility(8);
        this.secondSection.setVisibility(8);
        this.thirdSection.setVisibility(8);
    }

    @Override
    public final void dismiss() {
        animateOut(true);
    }

    /**
     * Maps "0" and "6", the codes the authentication dialog writes, to string resources. Any other
     * value leaves the previous text untouched.
     */
    private void setWmaSettingWifiAuth(String value) {
        TextView textView = this.wifiAuthText;
        if (value.equals("0")) {
            textView.setText(2131820897);
        } else if (value.equals("6")) {
            textView.setText(2131820930);
        }
    }

    private void setWmaSettingWpaPassphrase(String value) {
        // An empty passphrase shows a fixed string resource instead of a blank field; a non-empty
        // one is shown as plain text.
        if (value.equals("")) {
            this.passphraseText.setText(2131821751);
        } else {
            this.passphraseText.setText(value);
        }
    }

    private void setWmaSettingWifiChannel(String value) {
        TextView textView = this.wifiChannelText;
        // Codes "0" to "11" match those the channel dialog writes, each with its own string
        // resource. An unknown code leaves the text as it was.
        switch (value) {
            case "0":
                textView.setText(2131820838);
                return;
            case "1":
                textView.setText(2131820819);
                return;
            case "2":
                textView.setText(2131820823);
                return;
            case "3":
                textView.setText(2131820825);
                return;
            case "4":
                textView.setText(2131820827);
                return;
            case "5":
                textView.setText(2131820828);
                return;
            case "6":
                textView.setText(2131820829);
                return;
            case "7":
                textView.setText(2131820831);
                return;
            case "8":
                textView.setText(2131820832);
                return;
            case "9":
                textView.setText(2131820833);
                return;
            case "10":
                textView.setText(2131820820);
                return;
            case "11":
                textView.setText(2131820821);
                return;
            default:
                return;
        }
    }

    private void setWmuAutoPowerOffSetting(String value) {
        TextView textView = this.autoPowerOffText;
        // Codes "0" to "3" are as written by the idle timeout dialog. No default text is set for
        // an empty value.
        switch (value) {
            case "0":
                textView.setText(2131820835);
                return;
            case "1":
                textView.setText(2131820826);
                return;
            case "2":
                textView.setText(2131820830);
                return;
            case "3":
                textView.setText(2131820822);
                return;
            default:
                return;
        }
    }

    private void setWmaSettingWpsMode(String value) {
        TextView textView = this.wpsModeText;
        // WPS mode "0" and "1" are as written by the option dialog's WPS branch; other values
        // leave the text unchanged.
        if (value.equals("0")) {
            textView.setText(2131820904);
        } else if (value.equals("1")) {
            textView.setText(2131820905);
        }
    }
}
