/*
 * Shows the region, language and timezone held in shared app state, together with the registered
 * camera's details. onAttached fills each view with the stored value, or with a placeholder string
 * when that value is unset. It also copies the camera's model and serial numbers back into
 * AppState, and enables the next button only when region, language and timezone are all set.
 * onClick dispatches a task for the next button, or opens a new AuthController whose type depends
 * on which link was pressed.
 */
package app.ui;

import app.camera.control.AppState;
import app.resources.SupportLinks;
import app.tasks.DispatchTask;
import app.ui.navigation.TransitionPanel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmMasterLanguage;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmMasterTimezone;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.DisplayRegisteredCameraInfo;

public final class DeviceInfoFragment extends TransitionPanel {
	public boolean enabled;
	public Button nextButton;
	public TextView nameView;
	public TextView languageView;
	public TextView timezoneView;
	public TextView modelView;
	public TextView serialView;
	public TextView firmwareView;

	public DeviceInfoFragment(int transition) {
		super(transition);
	}

	@Override
	public final void onAttached() {
		String value$countryDefaultDisplay = AppState.resources.getString(R.string.inactive_value_placeholder);

		if (AppState.country != null) {
			// The region tag picks the name's language: "ja" gives the Japanese name, and any
			// other tag, such as "en", gives the English one.
			value$countryDefaultDisplay = SupportLinks.getRegionTag().equals("ja") ? AppState.country.getNameJa() : AppState.country.getNameEn();
		}

		nameView.setText(value$countryDefaultDisplay);

		String value$languageDefaultDisplay = AppState.resources.getString(R.string.inactive_value_placeholder);
		WebClmMasterLanguage language = AppState.language;

		if (language != null) {
			value$languageDefaultDisplay = language.getName();
		}

		languageView.setText(value$languageDefaultDisplay);

		String value$timezoneDefaultDisplay = AppState.resources.getString(R.string.inactive_value_placeholder);
		WebClmMasterTimezone timezone = AppState.timezone;

		if (timezone != null) {
			value$timezoneDefaultDisplay = timezone.getCode();
		}

		timezoneView.setText(value$timezoneDefaultDisplay);
		DisplayRegisteredCameraInfo cameraInfo = AppState.getRegisteredCameraInfo();
		TextView value$firmwareView = firmwareView;
		TextView value$serialView = serialView;
		TextView value$modelView = modelView;

		// Without camera info the three views are set to empty strings rather than the
		// placeholder, and AppState's model and serial numbers keep whatever values they had.
		if (cameraInfo != null) {
			value$modelView.setText(cameraInfo.getModelNumber());
			value$serialView.setText(cameraInfo.getSerialNumber());
			value$firmwareView.setText(cameraInfo.getFwVersion());

			// Written back so that other code reading AppState sees the numbers of the camera that
			// is actually registered.
			AppState.modelNumber = cameraInfo.getModelNumber();
			AppState.serialNumber = cameraInfo.getSerialNumber();
		} else {
			value$modelView.setText("");
			value$serialView.setText("");
			value$firmwareView.setText("");
		}

		boolean z = AppState.country != null;
		boolean z2 = AppState.language != null;
		boolean z3 = AppState.timezone != null;

		// For example, with country and language set but timezone null the button stays disabled.
		nextButton.setEnabled(z && z2 && z3);
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();

		if (id == R.id.next_button) {
			AppState.dispatch(new DispatchTask(this, 7));
		} else if (id == 2131230981) {
			// Each link builds a new panel with the same transition 2. The type, 0, 1 or 2, is the
			// only thing that differs between them.
			AuthController panel = new AuthController();
			panel.setType(0);
			panel.setTransition(2);
			panel.animateIn();
		} else if (id == R.id.tos_link) {
			AuthController panel = new AuthController();
			panel.setType(1);
			panel.setTransition(2);
			panel.animateIn();
		} else if (id == R.id.privacy_link) {
			AuthController panel = new AuthController();
			panel.setType(2);
			panel.setTransition(2);
			panel.animateIn();
		}
	}
}
