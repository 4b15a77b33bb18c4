/*
 * Edits the WPS PIN in a settings bundle handed in by the caller. pinReset empties the input.
 * dismiss keeps only the digits and accepts a 4- or 8-digit result, which it writes into the
 * bundle when one is set before leaving; any other count shows an error dialog and the page stays
 * open.
 */
package app.callbacks;

import app.camera.control.AppState;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import app.ui.navigation.TransitionPanel;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.frontend.ui.NklEditText;

public final class WpsPinScreen extends TransitionPanel implements SettingsCallback {
	public NklEditText pinInput;
	/**
	 * Set by the caller; when it is null, a valid PIN still closes the page but is stored nowhere.
	 */
	public Bundle settingsBundle;

	public WpsPinScreen(int wma_wps_pin_screen) {
		super(wma_wps_pin_screen);
	}

	@Override
	public void onAttached() {

	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		v.setSelected(!v.isSelected());
		if (id == R.id.pinReset) {
			pinInput.setText("");
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		buttonView.getId();
	}

	/**
	 * Only digits are counted when validating, and only the digits are stored. For example,
	 * "1234-5678" has 8 digits, so it is accepted and saved as "12345678".
	 */
	@Override
	public void dismiss() {
		AppState.hideKeyboard();
		String str_edit_text = pinInput.getText().toString();
		char[] chars = str_edit_text.toCharArray();
		// buff is as long as the input, so it can hold every character even if all of them are
		// digits.
		char[] buff = new char[str_edit_text.length()];
		int counter = 0;
		// keep only the digits of the entered PIN
		for (int i = 0; i < str_edit_text.length(); i++) {
			if (chars[i] >= '0' && chars[i] <= '9') {
				buff[counter] = chars[i];
				counter++;
			}
		}
		// Example: "12a3" keeps 3 digits, fails both length tests, and opens the dialog instead of
		// saving.
		if (String.copyValueOf(buff, 0, counter).length() == 4 || String.copyValueOf(buff, 0, counter).length() == 8)
		{
			if(settingsBundle != null) settingsBundle.putString("WMA_WPS_PIN_BUNDLE_KEY", String.copyValueOf(buff, 0, counter));
			animateOut(true);
		}
		else
		{
			AppState.showDialog("", AppState.context.getString(R.string.wla_app_common_invalid_auth_pin_message), AppState.context.getString(R.string.wla_app_common_invalid_auth_pin_title), AppState.context.getString(R.string.wla_app_wi_fi_settings_back_from_pin_to_change), new DispatchingCallback(this, 0));
		}
	}
}
