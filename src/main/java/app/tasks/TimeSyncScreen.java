/*
 * Edits the time-sync flag of a shared AutoLinkSettingInfo, showing a switch and a label whose
 * colour depends on the auto-link mode and on location sync. dismiss hands the settings back to
 * host.
 */
package app.tasks;

import app.camera.control.AnalyticsTracker;
import app.ui.navigation.TransitionPanel;

import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.AutoLinkSettingInfo;

public final class TimeSyncScreen extends TransitionPanel {
	public Switch timeSwitch;
	public TextView timeLabel;
	public TransitionScreen host;
	public AutoLinkSettingInfo settingInfo;

	public TimeSyncScreen(int layout) {
		super(layout);
	}

	public final void onAttached() {
		refreshViews();

		AnalyticsTracker.sendScreen(57);
	}

	public final void dismiss() {
		host.setAutoLinkSettingInfo(settingInfo);
		setBarType(10);
		animateOut(true);
	}

	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if (compoundButton.getId() == R.id.time_sync_switch) {
			// The switch is set and the flag stored before refreshViews, which sets the switch
			// again from settingInfo.
			setSwitchCheckedSilently(timeSwitch, isChecked);
			settingInfo.setTimeSync(isChecked);
			refreshViews();
		}
	}

	public final void refreshViews() {
		// setTextColor takes a packed ARGB int. Here -8355712 is 0xFF808080, an opaque grey used
		// for FOREGROUND mode with location sync on, and -1 is opaque white.
		if (settingInfo.getAutoLinkMode() == AutoLinkMode.FOREGROUND && settingInfo.isLocationSync()) {
			timeLabel.setTextColor(-8355712);
		} else {
			timeLabel.setTextColor(-1);
		}

		boolean isTimeSync = settingInfo.isTimeSync();
		setSwitchCheckedSilently(timeSwitch, isTimeSync);
	}
}
