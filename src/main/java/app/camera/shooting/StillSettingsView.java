/*
 * A panel for automatic image transfer. The switch turns transfer on or off, and three rows choose
 * the size passed to AppState.camera.setAutoTransferSize: 2MP, 8MP or original, with null when
 * off. Option numbers 1 to 3 link the rows, the icons and the publishDateCache preference. That
 * preference is read when switching on, but written only while AppState.autoTransferEnabled is
 * true. updateVisibility derives which rows, hint and action button are visible from the switch
 * and the camera's capabilities.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.camera.control.AppPreferences;
import app.camera.control.CameraController2;
import app.ui.navigation.TransitionPanel;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;

@SuppressLint("ViewConstructor")
public final class StillSettingsView extends TransitionPanel {
	public Switch toggleSwitch;
	public TextView row1;
	public ImageView icon1;
	public View row2;
	public ImageView icon2;
	public View row3;
	public ImageView icon3;
	public View row4;

	public Button actionButton;
	public TextView titleText;
	public TextView hintText;

	public StillSettingsView(int layoutId) {
		super(layoutId);
	}

	/**
	 * Options 1 to 3 each show one icon; 0 or any other value hides all three.
	 */
	private void setSelect(int option) {
		icon1.setVisibility(AppState.toVisibility(option == 1));
		icon2.setVisibility(AppState.toVisibility(option == 2));
		icon3.setVisibility(AppState.toVisibility(option == 3));
	}

	@Override
	public void onAttached() {
		CameraImageAutoTransferImageSize size = AppState.camera.getAutoTransferSize();
		// A null size means transfer is off, so the switch starts unchecked.
		boolean on = size != null;
		setSwitchCheckedSilently(toggleSwitch, on);

		int option = 0;
		if (size == null) {
			// When off, the selection still shows the size that would be used: the saved option
			// when autoTransferEnabled, otherwise 1.
			option = AppState.autoTransferEnabled ? AppState.preferences.publishDateCache : 1;
		} else if (size == CameraImageAutoTransferImageSize.IMAGE_2MP) {
			option = 1;
		} else if (size == CameraImageAutoTransferImageSize.IMAGE_8MP) {
			// An 8MP setting on a camera without 8MP support is shown as option 1. A size outside
			// the three checks leaves option 0, which shows no icon.
			option = AppState.camera.isEightMpSupported() ? 2 : 1;
		} else if (size == CameraImageAutoTransferImageSize.IMAGE_ORIGINAL)
			option = 3;

		setSelect(option);
		updateVisibility();
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checkedChecked) {
		if (button.getId() == R.id.swt_hidden_files) {

			CameraImageAutoTransferImageSize size = null;
			if (checkedChecked) {
				// This uses the same rule as onAttached. For example, with autoTransferEnabled and
				// a saved 3, it sends IMAGE_ORIGINAL; without autoTransferEnabled, it sends
				// IMAGE_2MP. A saved value outside 1 to 3 leaves size null, the same value the off
				// branch passes.
				int prevOption = AppState.autoTransferEnabled ? AppState.preferences.publishDateCache : 1;
				CameraController2 camera = AppState.camera; 
				if (prevOption == 1)
					size = CameraImageAutoTransferImageSize.IMAGE_2MP; 
				else if (prevOption == 2)
					size = CameraImageAutoTransferImageSize.IMAGE_8MP;
				else if (prevOption == 3)
					size = CameraImageAutoTransferImageSize.IMAGE_ORIGINAL;
				camera.setAutoTransferSize(size);
			} else
				AppState.camera.setAutoTransferSize(null);
			updateVisibility();
		}
	}

	@Override
	public void onClick(View view) {
		// Each of the three row ids maps to an option from 1 to 3. Any other view gives 0, and the
		// click is ignored.
		int option = view.getId() == 2131230982 ? 1
			: view.getId() == 2131230983 ? 2
			: view.getId() == 2131230984 ? 3 : 0;

		if (option != 0) {
			CameraImageAutoTransferImageSize size = null; 
			if (option == 1)
				size = CameraImageAutoTransferImageSize.IMAGE_2MP; 
			else if (option == 2)
				size = CameraImageAutoTransferImageSize.IMAGE_8MP;
			else if (option == 3)
				size = CameraImageAutoTransferImageSize.IMAGE_ORIGINAL;
			// The size goes to the camera every time. The choice is saved under "9" only when
			// autoTransferEnabled, so otherwise a later switch-on falls back to option 1.
			AppState.camera.setAutoTransferSize(size);

			if (AppState.autoTransferEnabled) {
				AppPreferences appPrefs = AppState.preferences;
				appPrefs.publishDateCache = option;
				SharedPreferences.Editor editor = appPrefs.prefs.edit();
				editor.putInt("9", option);
				editor.apply();
			}
			setSelect(option);
			animateOut(true);
		}
	}

	@Override
	public void onGlobalLayout() {
		Point screenSize = AppState.screenSize;
		// Portrait means width strictly less than height, the same rule as the movie panel.
		AppState.setPortraitMode(screenSize.x < screenSize.y);
	}

	public void updateVisibility() {
		boolean enabled = toggleSwitch.isChecked();
		View row4 = this.row4;
		View row2 = this.row2;
		View row1 = this.row1;
		View row3 = this.row3;
		TextView hintText = this.hintText;
		if (enabled) {
			row1.setVisibility(View.VISIBLE);
			row2.setVisibility(View.VISIBLE);
			row3.setVisibility(View.VISIBLE);
			row4.setVisibility(View.VISIBLE);

			int message;
			// row3 stays visible only when the camera supports 8MP, and the hint message differs
			// between the two cases.
			if (AppState.camera.isEightMpSupported()) {
				row3.setVisibility(View.VISIBLE);
				message = R.string.MSG_ATInfoNikonRww;
			} else {
				row3.setVisibility(View.GONE);
				message = R.string.MSG_ATInfoNikonRw;
			}
			hintText.setText(message);

			int color;
			int visibility;
			// autoTransferEnabled selects the title colour and whether the action button is shown.
			if (AppState.autoTransferEnabled) {
				color = AppState.context.getColor(R.color.MCSELECT300);
				visibility = View.VISIBLE;
			} else {
				color = AppState.context.getColor(R.color.MCSBASIC300);
				visibility = View.GONE;
			}
			titleText.setTextColor(color);
			actionButton.setVisibility(visibility);

			// The hint shows only when the app is ready, the camera is not finalized, and either
			// autoTransferEnabled is set or the connection is Wi-Fi Direct. Switching off hides
			// the rows and the hint, but leaves the title colour and button as last set.
			boolean visible = AppState.autoTransferEnabled || AppState.camera.getConnectionMode() == CameraConnectionMode.WIFI_DIRECT;
			if (AppState.isReady() && visible && !AppState.camera.isFinalized()) {
				hintText.setVisibility(View.VISIBLE);
			} else {
				hintText.setVisibility(View.GONE);
			}
		} else {
			row1.setVisibility(View.GONE);
			row2.setVisibility(View.GONE);
			row3.setVisibility(View.GONE);
			row4.setVisibility(View.GONE);
			hintText.setVisibility(View.GONE);
		}
	}
}
