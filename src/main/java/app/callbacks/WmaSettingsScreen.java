/*
 * Shows the camera's wireless settings, read once from the camera service, opens a page for each
 * row, and checks the result before leaving. The constructor reads the bundle and keeps a copy of
 * it. onClick hands the read bundle itself to each page, so their edits land in savedSettings
 * while editedSettings keeps the values first read. dismiss compares the two across ten keys and
 * leaves at once when nothing differs; otherwise it checks the passphrase and shows one of three
 * prompts, with a ConnectPromptCallback tagged 0, 1 or 2. onAttached shows the settings area only
 * for models whose capabilities allow it.
 */
package app.callbacks;

import app.camera.control.AnalyticsTracker;
import app.camera.control.AppState;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.ui.navigation.TransitionPanel;

import camera.liveview.ModelSelector;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;
import com.belvelia.solreza.cmru.frontend.ui.NklEditText;

public final class WmaSettingsScreen extends TransitionPanel implements SettingsCallback {
	/**
	 * Bundle read from the camera at construction, or null. It is passed by reference to every
	 * page onClick opens, so their writes change it. dismiss checks the passphrase from it.
	 */
	public final Bundle savedSettings;
	/**
	 * Copy of savedSettings taken at construction, and null when savedSettings is null. This class
	 * does not write to it after the constructor, so dismiss uses it as the baseline.
	 */
	public Bundle editedSettings;
	public final View infoView;
	/**
	 * Shown or hidden in onAttached depending on the connected model's capabilities.
	 */
	public final View wmaContainer;

	public WmaSettingsScreen() {
		super(R.layout.camera_settings_wma_screen);
		setBarTitle(AppState.context.getString(R.string.wla_app_state_SHORTCUT_WIFI_MOBILE_DEVICE_SETTINGS));
		setBarType(3);
		// The ids looked up here are the ones onClick tests for.
		findButton(R.id.ssidRow);
		findButton(R.id.authRow);
		findButton(R.id.passphraseRow);
		findButton(R.id.channelRow);
		findButton(R.id.idleTimeoutRow);
		findButton(R.id.wpsRow);
		findButton(R.id.infoRow);
		findButton(R.id.closeInfoButton);
		infoView = findViewById(R.id.infoView);
		wmaContainer = findViewById(R.id.wmaContainer);
		// Read once from the camera service and null when no service is connected or the read
		// fails; dismiss then leaves without comparing.
		savedSettings = getCameraWmaSetting();
		if (savedSettings != null) {
			// The copy holds its own mappings, so a later putString on savedSettings does not show
			// up in it.
			editedSettings = new Bundle(savedSettings);
		}
	}

	@Override
	public void onAttached() {
		ModelSelector modelSelector = ModelSelector.instance;
		// The selector must be pointed at the connected model before its capabilities are read on
		// the next line.
		modelSelector.selectModel(AppState.cameraController.getConnectedModel());
		if (modelSelector.capabilities.isVisibleWMASettingModel()) {
			wmaContainer.setVisibility(View.VISIBLE);
		} else {
			wmaContainer.setVisibility(View.GONE);
		}
		AnalyticsTracker.sendScreen(52);
	}

	@Override
	public void dismiss() {
		// currentSettings is the copy made at construction and originSettings is the bundle the
		// pages edited, so any difference means a page changed a value.
		Bundle currentSettings = editedSettings;
		Bundle originSettings = savedSettings;
		// Leaves without prompting when no settings were read or all ten keys are unchanged. Each
		// getString result is dereferenced, so every key must be present in both bundles.
		if (originSettings == null || currentSettings.getString("WMA_SSID_BUNDLE_KEY").equals(originSettings.getString("WMA_SSID_BUNDLE_KEY")) && currentSettings.getString("WMA_WIFI_AUTH_BUNDLE_KEY").equals(originSettings.getString("WMA_WIFI_AUTH_BUNDLE_KEY")) && currentSettings.getString("WMA_WPA_PASSPHRASE_BUNDLE_KEY").equals(originSettings.getString("WMA_WPA_PASSPHRASE_BUNDLE_KEY")) && currentSettings.getString("WMA_WIFI_CHANNEL_BUNDLE_KEY").equals(originSettings.getString("WMA_WIFI_CHANNEL_BUNDLE_KEY")) && currentSettings.getString("WMA_IDLE_TIMEOUT_BUNDLE_KEY").equals(originSettings.getString("WMA_IDLE_TIMEOUT_BUNDLE_KEY")) && currentSettings.getString("WMA_WPS_PIN_BUNDLE_KEY").equals(originSettings.getString("WMA_WPS_PIN_BUNDLE_KEY")) && currentSettings.getString("WMA_WPS_MODE_BUNDLE_KEY").equals(originSettings.getString("WMA_WPS_MODE_BUNDLE_KEY")) && currentSettings.getString("WMA_IP_MASK_BUNDLE_KEY").equals(originSettings.getString("WMA_IP_MASK_BUNDLE_KEY")) && currentSettings.getString("WMA_IP_ADDR_BUNDLE_KEY").equals(originSettings.getString("WMA_IP_ADDR_BUNDLE_KEY")) && currentSettings.getString("WMA_DHCP_CLIENT_IP_ADDR_BUNDLE_KEY").equals(originSettings.getString("WMA_DHCP_CLIENT_IP_ADDR_BUNDLE_KEY"))) {
			// Reached only when nothing changed or no settings were read; the restart flag is not
			// set on this path.
			animateOut(true);
		} else {
			// an authenticated network needs a passphrase
			if (!originSettings.getString("WMA_WIFI_AUTH_BUNDLE_KEY").equals("0") && originSettings.getString("WMA_WPA_PASSPHRASE_BUNDLE_KEY").length() == 0) {
				// An auth value of "0" skips both passphrase checks. This check comes first, so an
				// empty passphrase gets the missing-passphrase prompt (tag 0) rather than the
				// length prompt.
				AppState.showDialog("", AppState.context.getString(R.string.WLA_APP_wi_fi_connection_miss_ssid_title), AppState.context.getString(R.string.wla_app_common_back_button_label), AppState.context.getString(R.string.wla_app_common_abandon_button_label), new ConnectPromptCallback(this,0));
			}
			// ASCII passphrases take 8 to 63 characters, HEX ones exactly 64
			else if (!originSettings.getString("WMA_WIFI_AUTH_BUNDLE_KEY").equals("0") && ((originSettings.getString("WMA_WPA_PASSPHRASE_TYPE_BUNDLE_KEY").equals("ASCII") && ((originSettings.getString(("WMA_WPA_PASSPHRASE_BUNDLE_KEY")).length() < 8) | (originSettings.getString("WMA_WPA_PASSPHRASE_BUNDLE_KEY").length() > 63))) || (!originSettings.getString("WMA_WPA_PASSPHRASE_TYPE_BUNDLE_KEY").equals("ASCII") && originSettings.getString("WMA_WPA_PASSPHRASE_BUNDLE_KEY").length() != 64))) {
				// Example: with auth "3", type "ASCII" and passphrase "abc", the length is 3,
				// which is below 8, so this prompt (tag 1) shows. A type of "HEX" with 63
				// characters also lands here, because any type other than "ASCII" must be 64 long.
				// The single | evaluates both length tests and gives the same result as ||.
				AppState.showDialog("", AppState.context.getString(R.string.WLA_APP_Wi_Fi_Connection_Invalid_Passphrase), AppState.context.getString(R.string.wla_app_common_back_button_label), AppState.context.getString(R.string.wla_app_common_abandon_button_label), new ConnectPromptCallback(this,1));
			}
			else {
				// The flag is set as soon as the changes pass both checks, before the user answers
				// the tag 2 prompt.
				AppState.wmaRestartRequested = true;
				AppState.showDialog(AppState.context.getString(R.string.WLA_APP_Wi_Fi_Connection_confirmation_title), AppState.context.getString(R.string.WLA_APP_Wi_Fi_Connection_confirmation_info), AppState.context.getString(R.string.wla_app_restart_button_label), AppState.context.getString((R.string.wla_app_cancel_button_label)), new ConnectPromptCallback(this,2));
			}
		}
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		// Every click flips the view's selected state, before any branch runs and whichever branch
		// runs.
		v.setSelected(!v.isSelected());
		if (id == R.id.ssidRow) {
			// Each branch fetches savedSettings itself, not a copy, and gives it to the new page,
			// so whatever the page writes is what dismiss later compares against editedSettings.
			Bundle currentSettings = getTempSaveWmaSettingBundle();
			SsidPage screen = new SsidPage(R.layout.camera_settings_wma_ssid_screen);
			screen.setBarTitle(AppState.context.getString(R.string.wla_app_Network_SSID));
			screen.setBarType(3);
			NklEditText ssidInput = screen.ssidInput = screen.findEditText(R.id.ssid, 4);
			screen.findImageButton(R.id.ssidRow);
			screen.bundle = currentSettings;
			// The field starts empty when no settings were read or the SSID key is missing.
			ssidInput.setText(currentSettings != null ? currentSettings.getString("WMA_SSID_BUNDLE_KEY", "") : "");
			screen.animateIn();
		} else if (id == R.id.authRow) {
			Bundle currentBundle = getTempSaveWmaSettingBundle();
			final WifiOptionDialog wifiOptionDialog = new WifiOptionDialog(R.layout.camera_settings_wma_auth_screen, 0);
			wifiOptionDialog.setBarTitle(AppState.context.getString(R.string.wla_app_setting_wep_authentication));
			wifiOptionDialog.setBarType(3);
			wifiOptionDialog.findButton(R.id.okButton);
			wifiOptionDialog.findButton(R.id.back);
			wifiOptionDialog.firstIcon = wifiOptionDialog.findViewById(R.id.firstIcon);
			wifiOptionDialog.secondIcon = wifiOptionDialog.findViewById(R.id.secondIcon);
			wifiOptionDialog.settingsBundle = currentBundle;
			String selectedValue = currentBundle != null ? currentBundle.getString("WMA_WIFI_AUTH_BUNDLE_KEY", "") : "";
			// A missing or empty auth value starts the page on "0".
			wifiOptionDialog.selectedValue = selectedValue.equals("") ? "0" : selectedValue;
			wifiOptionDialog.animateIn();
		} else if (id == R.id.passphraseRow) {
			Bundle currentSettings = getTempSaveWmaSettingBundle();
			final PassphrasePage passphraseScreen = new PassphrasePage(R.layout.camera_settings_wma_passphrase_screen);
			passphraseScreen.bundle = currentSettings;
			String securitySelected = currentSettings != null ? currentSettings.getString("WMA_WPA_PASSPHRASE_TYPE_BUNDLE_KEY", "") : "";
			// Only the exact string "HEX" selects type 1; "ASCII", an empty or missing value and
			// any other string select 0.
			switch (securitySelected) {
				case "HEX":
					passphraseScreen.securityType = 1;
					break;
				case "ASCII":
				default:
					passphraseScreen.securityType = 0;
					break;
			}
			// The bar title names the other format: type 0 shows the shift-to-HEX label and type 1
			// the shift-to-ASCII label.
			passphraseScreen.setBarTitle(passphraseScreen.securityType == 0 ? AppState.context.getString(R.string.wla_app_shift_to_HEX) : AppState.context.getString(R.string.wla_app_shift_to_ASCII));
			passphraseScreen.setBarType(3);
			// The second argument follows the type: 5 for type 0, 6 for type 1.
			NklEditText passphraseInput = passphraseScreen.findEditText(R.id.passphrase, passphraseScreen.securityType == 0 ? 5 : 6);
			passphraseScreen.passphraseInput = passphraseInput;
			passphraseScreen.findImageButton(R.id.passphraseRow);
			TextView passphraseTypeLabel = passphraseScreen.findViewById(R.id.passphraseType);
			if (passphraseScreen.securityType == 1) {
				passphraseTypeLabel.setText(R.string.WLA_APP_Wi_Fi_Connection_HEX_Format_Display_Title);
			} else {
				passphraseTypeLabel.setText(R.string.WLA_APP_Wi_Fi_Connection_ASCII_Format_Display_Title);
			}
			final String authMethodType = currentSettings != null ? currentSettings.getString("WMA_WIFI_AUTH_BUNDLE_KEY", "") : "";
			// Only auth "6" sets clearOnSave to false; "0", an empty or missing value and anything
			// else set it to true.
			switch (authMethodType) {
				case "6":
					passphraseScreen.clearOnSave = false;
					break;
				case "0":
				default:
					passphraseScreen.clearOnSave = true;
					break;
			}
			String passphrase = currentSettings != null ? currentSettings.getString("WMA_WPA_PASSPHRASE_BUNDLE_KEY", "") : "";
			passphraseInput.setText(passphrase);
			// If the field does not hold exactly the stored passphrase after setText, it is
			// emptied rather than left showing an altered value.
			if (!passphraseInput.getText().toString().equals(passphrase)) {
				passphraseInput.setText("");
			}
			passphraseScreen.animateIn();
		} else if (id == R.id.channelRow) {
			Bundle currentSettings = getTempSaveWmaSettingBundle();
			final WifiChannelDialog wifiChannelDialog = new WifiChannelDialog(R.layout.camera_settings_wma_channel_screen);
			wifiChannelDialog.setBarTitle(AppState.context.getString(R.string.wla_app_setting_item_network_channel));
			wifiChannelDialog.setBarType(3);
			wifiChannelDialog.findButton(R.id.channel0);
			wifiChannelDialog.findButton(R.id.channel1);
			wifiChannelDialog.findButton(R.id.channel2);
			wifiChannelDialog.findButton(R.id.channel3);
			wifiChannelDialog.findButton(R.id.channel4);
			wifiChannelDialog.findButton(R.id.channel5);
			wifiChannelDialog.findButton(R.id.channel6);
			wifiChannelDialog.findButton(R.id.channel7);
			wifiChannelDialog.findButton(R.id.channel8);
			wifiChannelDialog.findButton(R.id.channel9);
			wifiChannelDialog.findButton(R.id.channel10);
			wifiChannelDialog.findButton(R.id.channel11);
			wifiChannelDialog.channel0Icon = wifiChannelDialog.findViewById(R.id.channel0Icon);
			wifiChannelDialog.channel1Icon = wifiChannelDialog.findViewById(R.id.channel1Icon);
			wifiChannelDialog.channel2Icon = wifiChannelDialog.findViewById(R.id.channel2Icon);
			wifiChannelDialog.channel3Icon = wifiChannelDialog.findViewById(R.id.channel3Icon);
			wifiChannelDialog.channel4Icon = wifiChannelDialog.findViewById(R.id.channel4Icon);
			wifiChannelDialog.channel5Icon = wifiChannelDialog.findViewById(R.id.channel5Icon);
			wifiChannelDialog.channel6Icon = wifiChannelDialog.findViewById(R.id.channel6Icon);
			wifiChannelDialog.channel7Icon = wifiChannelDialog.findViewById(R.id.channel7Icon);
			wifiChannelDialog.channel8Icon = wifiChannelDialog.findViewById(R.id.channel8Icon);
			wifiChannelDialog.channel9Icon = wifiChannelDialog.findViewById(R.id.channel9Icon);
			wifiChannelDialog.channel10Icon = wifiChannelDialog.findViewById(R.id.channel10Icon);
			wifiChannelDialog.channel11Icon = wifiChannelDialog. findViewById(R.id.channel11Icon);
			wifiChannelDialog.settingsBundle = currentSettings;
			String selectedValue = currentSettings != null ? currentSettings.getString("WMA_WIFI_CHANNEL_BUNDLE_KEY", "") : "";
			// A missing or empty channel starts the page on "0".
			wifiChannelDialog.selectedValue = selectedValue.equals("") ? "0" : selectedValue;
			wifiChannelDialog.animateIn();
		} else if (id == R.id.idleTimeoutRow) {
			Bundle currentSettings = getTempSaveWmaSettingBundle();
			final WifiIdleTimeoutDialog wifiIdleTimeoutDialog = new WifiIdleTimeoutDialog(R.layout.camera_settings_wma_idle_timeout_screen);
			wifiIdleTimeoutDialog.setBarTitle(AppState.context.getString(R.string.wla_app_setting_item_auto_shutdown));
			wifiIdleTimeoutDialog.setBarType(3);
			wifiIdleTimeoutDialog.findButton(R.id.option1Button);
			wifiIdleTimeoutDialog.findButton(R.id.option2Button);
			wifiIdleTimeoutDialog.findButton(R.id.option3Button);
			wifiIdleTimeoutDialog.findButton(R.id.option0Button);
			wifiIdleTimeoutDialog.option1Icon = wifiIdleTimeoutDialog.findViewById(R.id.option1Icon);
			wifiIdleTimeoutDialog.option2Icon = wifiIdleTimeoutDialog.findViewById(R.id.option2Icon);
			wifiIdleTimeoutDialog.option3Icon = wifiIdleTimeoutDialog.findViewById(R.id.option3Icon);
			wifiIdleTimeoutDialog.option0Icon = wifiIdleTimeoutDialog.findViewById(R.id.option0Icon);
			wifiIdleTimeoutDialog.settingsBundle = currentSettings;
			String value = currentSettings != null ? currentSettings.getString("WMA_IDLE_TIMEOUT_BUNDLE_KEY", "") : "";
			// A missing or empty timeout starts on "1", unlike the auth and channel pages, which
			// start on "0".
			wifiIdleTimeoutDialog.selectedValue = value.equals("") ? "1" : value;
			wifiIdleTimeoutDialog.animateIn();
		} else if (id == R.id.wpsRow) {
			Bundle currentSettings = getTempSaveWmaSettingBundle();
			final AuthCallback authMethodDialog = new AuthCallback(R.layout.camera_settings_wma_auth_method_screen);
			authMethodDialog.setBarTitle(AppState.context.getString(R.string.wla_app_setting_item_wps_setting));
			authMethodDialog.setBarType(3);
			authMethodDialog.findButton(R.id.pinMode);
			authMethodDialog.findButton(R.id.pbcMode);
			authMethodDialog.findButton(R.id.wpsOkButton);
			authMethodDialog.findButton(R.id.wpsBackButton);
			authMethodDialog.findButton(R.id.wpsPinRow);
			authMethodDialog.findButton(R.id.wpsModeRow);
			authMethodDialog.firstView = authMethodDialog.findViewById(R.id.b2);
			authMethodDialog.secondView = authMethodDialog.findViewById(R.id.b3);
			// This page gets only the bundle; no initial selection is set here.
			authMethodDialog.settingsBundle = currentSettings;
			authMethodDialog.animateIn();
		} else if (id == R.id.infoRow) {
			Bundle currentSettings = getTempSaveWmaSettingBundle();
			final WifiSettingsSummaryFragment wifiSettingsSummaryFragment = new WifiSettingsSummaryFragment(R.layout.camera_settings_wma_summary_screen);
			wifiSettingsSummaryFragment.setBarTitle(AppState.context.getString(R.string.wla_app_setting_item_wireless_settings_summary));
			wifiSettingsSummaryFragment.setBarType(3);
			// The summary page gets the same shared bundle, and the text views and sections below
			// are handed to it to fill.
			wifiSettingsSummaryFragment.settingsBundle = currentSettings;
			wifiSettingsSummaryFragment.ssidText = wifiSettingsSummaryFragment.findViewById(R.id.ssid);
			wifiSettingsSummaryFragment.wifiAuthText = wifiSettingsSummaryFragment.findViewById(R.id.wifiAuth);
			wifiSettingsSummaryFragment.passphraseText = wifiSettingsSummaryFragment.findViewById(R.id.passphrase);
			wifiSettingsSummaryFragment.wifiChannelText = wifiSettingsSummaryFragment.findViewById(R.id.wifiChannel);
			wifiSettingsSummaryFragment.autoPowerOffText  = wifiSettingsSummaryFragment.findViewById(R.id.autoPowerOff);
			wifiSettingsSummaryFragment.wpsPinText = wifiSettingsSummaryFragment.findViewById(R.id.wpsPin);
			wifiSettingsSummaryFragment.wpsModeText = wifiSettingsSummaryFragment.findViewById(R.id.wpsMode);
			wifiSettingsSummaryFragment.ipMaskText = wifiSettingsSummaryFragment.findViewById(R.id.ipMask);
			wifiSettingsSummaryFragment.ipAddrText = wifiSettingsSummaryFragment.findViewById(R.id.ipAddr);
			wifiSettingsSummaryFragment.dhcpClientIpText = wifiSettingsSummaryFragment.findViewById(R.id.dhcpClientIp);
			wifiSettingsSummaryFragment.firstSection = wifiSettingsSummaryFragment.findViewById(R.id.wifiInfoContainerItem1);
			wifiSettingsSummaryFragment.secondSection = wifiSettingsSummaryFragment.findViewById(R.id.b2);
			wifiSettingsSummaryFragment.thirdSection  = wifiSettingsSummaryFragment.findViewById(R.id.b3);
			wifiSettingsSummaryFragment.animateIn();
		} else if (id == R.id.closeInfoButton) {
			// Unlike the rows, this opens no page; it only shows a prompt whose callback is tagged
			// 3.
			AppState.showDialog("", AppState.context.getString(R.string.wla_app_wi_fi_settings_central_connection_check_reguired_after_leaving_screen), AppState.context.getString(R.string.wla_app_common_cancel_button_label), AppState.context.getString(R.string.wla_app_common_next_button_label), new ConnectPromptCallback(this,3));
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		buttonView.getId();
	}

	public Bundle getTempSaveWmaSettingBundle() {
		// Returns the field itself, so every caller shares one bundle; it is null when the read at
		// construction produced nothing.
		return savedSettings;
	}

	private Bundle getCameraWmaSetting() {
		// Any RemoteException is caught here, so the constructor never sees it and simply gets
		// null.
		ICameraService cameraService = AppState.cameraController.cameraService;
		Bundle bundle = null;
		if (cameraService != null) {
			try {
				bundle = cameraService.readWmaSetting();
			}
			catch (RemoteException ex) {
				// no setting could be read; null is returned
			}
		}
		return bundle;
	}
}
