/*
 * Main Wi-Fi settings panel: each button opens a child panel for one setting, and closing checks
 * the address fields before letting the panel go. Every child gets this panel's own settingsBundle
 * object, not a copy, so values a child writes on dismiss are already in place when this panel
 * validates them. Attaching shows or hides the IP and DHCP sections according to the connected
 * camera's model. dismiss parses the mask, address and DHCP client address into 32-bit ints and
 * runs a chain of checks. The first failure picks an alert string and keeps the panel open; only a
 * pass animates it out.
 */
package app.callbacks;

import app.camera.control.AppState;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;

import app.ui.ActionCallback;
import app.ui.navigation.TransitionPanel;

import com.belvelia.solreza.cmru.R;

import camera.liveview.ModelSelector;

public final class WifiSettingsFragment extends TransitionPanel implements SettingsCallback {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Must be set before dismiss, which reads it without a null check. The child panels guard
     * against receiving null.
     */
    public Bundle settingsBundle;
    public View ipSection;
    public View dhcpSection;

    public WifiSettingsFragment(int resId) {
        super(resId);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        compoundButton.getId();
    }

    @Override
    public final void onClick(View clickedView) {
        int clickedViewId = clickedView.getId();
        clickedView.setSelected(!clickedView.isSelected());
        if (clickedViewId == R.id.wmaSettingWpsPinButton) {
            // Returns the field itself, so the PIN screen edits the same Bundle that this panel
            // later validates.
            Bundle wmaBundleCopy = getTempSaveWmaSettingBundle();
            WpsPinScreen wpsPinScreen = new WpsPinScreen(2131427621);
            wpsPinScreen.setBarTitle(AppState.context.getString(2131820932));
            wpsPinScreen.setBarType(3);
            wpsPinScreen.pinInput = wpsPinScreen.findEditText(2131232027, 7);
            wpsPinScreen.findImageButton(2131231008);
            wpsPinScreen.settingsBundle = wmaBundleCopy;
            // Prefills the current PIN, or leaves the field empty when there is no bundle or no
            // stored value.
            wpsPinScreen.pinInput.setText(wmaBundleCopy != null
                    ? wmaBundleCopy.getString("WMA_WPS_PIN_BUNDLE_KEY", "") : "");
            wpsPinScreen.animateIn();
        } else if (clickedViewId == R.id.wmaSettingWpsModeButton) {
            Bundle wmaBundleCopy = getTempSaveWmaSettingBundle();
            // Mode 2 falls into WifiOptionDialog's default branch, the WPS mode choice, so its
            // icons are bound to the PBC and PIN icons to match.
            WifiOptionDialog wpsModeDialog = new WifiOptionDialog(2131427620, 2);
            wpsModeDialog.setBarTitle(AppState.context.getString(2131820931));
            wpsModeDialog.setBarType(3);
            wpsModeDialog.findButton(R.id.wmaSettingWpsModePbcSwitch);
            wpsModeDialog.findButton(R.id.wmaSettingWpsModePinSwitch);
            wpsModeDialog.firstIcon = (ImageView) wpsModeDialog.findViewById(R.id.wmaSettingWpsModePbcIcon);
            wpsModeDialog.secondIcon = (ImageView) wpsModeDialog.findViewById(R.id.wmaSettingWpsModePinIcon);
            wpsModeDialog.settingsBundle = wmaBundleCopy;
            String wpsModeValue = (wmaBundleCopy != null)
                    ? wmaBundleCopy.getString("WMA_WPS_MODE_BUNDLE_KEY", "") : "";
            // An unset mode defaults to "0" (PBC), so the dialog's icon redraw, which calls equals
            // on selectedValue, has a known value to show.
            if (wpsModeValue.equals("")) {
                wpsModeValue = "0";
            }
            wpsModeDialog.selectedValue = wpsModeValue;
            wpsModeDialog.animateIn();
        } else if (clickedViewId == R.id.wmaSettingWpaPassphraseButton) {
            Bundle wmaBundleCopy = getTempSaveWmaSettingBundle();
            WifiOptionDialog passphraseTypeDialog = new WifiOptionDialog(2131427613, 1);
            passphraseTypeDialog.setBarTitle(AppState.context.getString(2131820902));
            passphraseTypeDialog.setBarType(3);
            passphraseTypeDialog.findButton(R.id.wmaPassphraseTypeAsciiSwitch);
            passphraseTypeDialog.findButton(R.id.wmaPassphraseTypeHexSwitch);
            passphraseTypeDialog.firstIcon = (ImageView) passphraseTypeDialog.findViewById(R.id.wmaPassphraseTypeAsciiIcon);
            passphraseTypeDialog.secondIcon = (ImageView) passphraseTypeDialog.findViewById(R.id.wmaPassphraseTypeHexIcon);
            passphraseTypeDialog.settingsBundle = wmaBundleCopy;
            String passphraseValue = (wmaBundleCopy != null)
                    ? wmaBundleCopy.getString("WMA_WPA_PASSPHRASE_TYPE_BUNDLE_KEY", "") : "";
            // Same rule for passphrase type: an empty value becomes "ASCII", which lights the
            // first icon.
            if (passphraseValue.equals("")) {
                passphraseValue = "ASCII";
            }
            passphraseTypeDialog.selectedValue = passphraseValue;
            passphraseTypeDialog.animateIn();
        } else if (clickedViewId == R.id.wmaSettingIpMaskButton) {
            Bundle wmaBundleCopy = getTempSaveWmaSettingBundle();
            IpMaskPage ipMaskPage = new IpMaskPage(2131427617);
            ipMaskPage.setBarTitle(AppState.context.getString(2131820920));
            ipMaskPage.setBarType(3);
            ipMaskPage.ipMaskInput = ipMaskPage.findEditText(2131232030, 8);
            ipMaskPage.findImageButton(2131231032);
            ipMaskPage.settingsBundle = wmaBundleCopy;
            ipMaskPage.ipMaskInput.setText(wmaBundleCopy != null
                    ? wmaBundleCopy.getString("WMA_IP_MASK_BUNDLE_KEY", "") : "");
            ipMaskPage.animateIn();
        } else if (clickedViewId == R.id.wmaSettingIpAddrButton) {
            Bundle wmaBundleCopy = getTempSaveWmaSettingBundle();
            IpAddressPage ipAddressPage = new IpAddressPage(2131427612);
            ipAddressPage.setBarTitle(AppState.context.getString(2131820862));
            ipAddressPage.setBarType(3);
            ipAddressPage.ipAddressInput = ipAddressPage.findEditText(2131232017, 8);
            ipAddressPage.findImageButton(2131230904);
            ipAddressPage.settingsBundle = wmaBundleCopy;
            ipAddressPage.ipAddressInput.setText(wmaBundleCopy != null
                    ? wmaBundleCopy.getString("WMA_IP_ADDR_BUNDLE_KEY", "") : "");
            ipAddressPage.animateIn();
        } else if (clickedViewId == R.id.wmaSettingDhcpClientIpButton) {
            Bundle wmaBundleCopy = getTempSaveWmaSettingBundle();
            DhcpClientIpPage dhcpClientIpPage = new DhcpClientIpPage(2131427611);
            dhcpClientIpPage.setBarTitle(AppState.context.getString(2131820861));
            dhcpClientIpPage.setBarType(3);
            dhcpClientIpPage.dhcpInput = dhcpClientIpPage.findEditText(2131232017, 8);
            dhcpClientIpPage.findImageButton(2131230904);
            // This page's bundle field is named bundle rather than settingsBundle, but it still
            // receives the same shared object.
            dhcpClientIpPage.bundle = wmaBundleCopy;
            dhcpClientIpPage.dhcpInput.setText(wmaBundleCopy != null
                    ? wmaBundleCopy.getString("WMA_DHCP_CLIENT_IP_ADDR_BUNDLE_KEY", "") : "");
            dhcpClientIpPage.animateIn();
        }
    }

    @Override
    public final void onAttached() {
        // The singleton is re-selected from the camera's current model name before its model is
        // queried, so the check follows whichever camera is connected.
        ModelSelector modelSelector = ModelSelector.INSTANCE;
        modelSelector.select(AppState.cameraConnection.getModelName());
        if (modelSelector.model.isVisibleWMASettingModel()) {
            // 0 is View.VISIBLE and 8 is View.GONE; both sections always change together.
            this.ipSection.setVisibility(0);
            this.dhcpSection.setVisibility(0);
        } else {
            this.ipSection.setVisibility(8);
            this.dhcpSection.setVisibility(8);
        }
    }

    @Override
    public final void dismiss() {
        Bundle settingsBundle = this.settingsBundle;
        // A missing key gives null, which parseIpAddress turns into 0. An address of 0 then fails
        // the last-byte check below.
        int ipMaskHex = parseIpAddress(settingsBundle.getString("WMA_IP_MASK_BUNDLE_KEY"));
        int ipAddrHex = parseIpAddress(settingsBundle.getString("WMA_IP_ADDR_BUNDLE_KEY"));
        int dhcpClientIpHex = parseIpAddress(settingsBundle.getString("WMA_DHCP_CLIENT_IP_ADDR_BUNDLE_KEY"));
        int ipLastByte = ipAddrHex & 255;
        String resultMessage;
        if (ipLastByte == 255 || ipLastByte == 0) {
            resultMessage = AppState.context.getString(2131821181);
        } else {
            int dhcpLastByte = dhcpClientIpHex & 255;
            if (dhcpLastByte == 255 || dhcpLastByte == 0) {
                resultMessage = AppState.context.getString(2131821181);
            } else {
                // The mask is valid only if it is a contiguous run of leading one bits
                int tempMask = -1;
                while (tempMask != 0 && tempMask != ipMaskHex) {
                    tempMask <<= 1;
                }
                if (tempMask == 0) {
                    resultMessage = AppState.context.getString(2131821199);
                } else if (~ipMaskHex == (~ipMaskHex & ipAddrHex)) {
                    resultMessage = AppState.context.getString(2131821179);
                } else if (~ipMaskHex == (~ipMaskHex & dhcpClientIpHex)) {
                    resultMessage = AppState.context.getString(2131821179);
                } else if (ipAddrHex == dhcpClientIpHex) {
                    resultMessage = AppState.context.getString(2131821181);
                } else if ((ipAddrHex & ipMaskHex) == (dhcpClientIpHex & ipMaskHex)) {
                    if (dhcpClientIpHex < ipAddrHex) {
                        if (ipAddrHex <= dhcpClientIpHex + 3) {
                            resultMessage = AppState.context.getString(2131821180);
                        } else {
                            resultMessage = "";
                        }
                    } else {
                        resultMessage = "";
                    }
                } else {
                    // Different subnets under the same mask get the same alert as a broadcast
                    // address.
                    resultMessage = AppState.context.getString(2131821179);
                }
            }
        }
        // An empty string means every check passed. Otherwise the alert is shown and the panel
        // stays open for correction.
        if (!resultMessage.equals("")) {
            ActionCallback callback = new ActionCallback(18);
            AppState.showAlert("", resultMessage, callback);
        } else {
            animateOut(true);
        }
    }

    public static int parseIpAddress(String ipString) {
        int addr = 0;
        try {
            String[] parts = ipString.split("[.]");
            addr = (Integer.parseInt(parts[0]) << 24) | (Integer.parseInt(parts[1]) << 16) | (Integer.parseInt(parts[2]) << 8)
                    | Integer.parseInt(parts[3]);
        } catch (Exception e) {
            AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
        }
        return addr;
    }

    public Bundle getTempSaveWmaSettingBundle() {
        return this.settingsBundle;
    }
}
