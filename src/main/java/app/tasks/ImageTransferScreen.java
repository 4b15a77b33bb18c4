/*
 * Edits the automatic image transfer part of a shared AutoLinkSettingInfo: an on/off switch and a
 * choice between 2MP and 8MP. Each handler changes settingInfo and then calls refreshViews, which
 * redraws every control from it. dismiss hands the edited object back to host.
 */
package app.tasks;

import app.camera.control.AnalyticsTracker;
import app.camera.control.AppState;
import app.ui.navigation.TransitionPanel;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferSetting;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.AutoLinkSettingInfo;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.DisplayRegisteredCameraInfo;

public final class ImageTransferScreen extends TransitionPanel {
	public Switch transferSwitch;
	public View detailRowA;
	public View detailRowB;
	public View eightMpRow;
	public ImageView check2Mp;
	public ImageView check8Mp;
	public TransitionScreen host;
	public AutoLinkSettingInfo settingInfo;

	public ImageTransferScreen(int layout) {
		super(layout);
	}

	public final void onAttached() {
		refreshViews();

		AnalyticsTracker.sendScreen(56);
	}

	public final void dismiss() {
		// Edits made here reach host only through this call, so it runs before the bar change and
		// the exit animation.
		host.setAutoLinkSettingInfo(settingInfo);
		setBarType(10);
		animateOut(true);
	}

	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if (compoundButton.getId() == R.id.image_tranfare_switch) {
			AutoLinkSettingInfo linkSetting = settingInfo;
			// Enable or disable is applied to the transfer setting, which is then set back on the
			// link setting.
			CameraImageAutoTransferSetting transferSetting = linkSetting.getCameraImageAutoTransfer();
			if (isChecked) {
				transferSetting.enable();
			} else {
				transferSetting.disable();
			}

			linkSetting.setCameraImageAutoTransfer(transferSetting);
			refreshViews();
		}
	}

	public final void onClick(View view) {
		int viewId = view.getId();
		// Flips the selected state of whichever view was tapped, before its id is checked.
		view.setSelected(!view.isSelected());
		AutoLinkSettingInfo linkSetting = settingInfo;
		if (viewId == R.id.aboast_2mp_tranfer_size_stated) {
			linkSetting.getCameraImageAutoTransfer().setSize(CameraImageAutoTransferImageSize.IMAGE_2MP);
			refreshViews();
		} else if (viewId == R.id.aboast_8mp_tranfer_size_stated) {
			linkSetting.getCameraImageAutoTransfer().setSize(CameraImageAutoTransferImageSize.IMAGE_8MP);
			refreshViews();
		}
	}

	public final void refreshViews() {
		AutoLinkSettingInfo linkSetting = settingInfo;
		boolean isEnabled = linkSetting.getCameraImageAutoTransfer().isEnabled();
		setSwitchCheckedSilently(transferSwitch, isEnabled);
		boolean enabled = linkSetting.getCameraImageAutoTransfer().isEnabled();
		// The detail rows follow the switch; the 8MP row may be hidden again below.
		detailRowA.setVisibility(AppState.toVisibility(enabled));
		detailRowB.setVisibility(AppState.toVisibility(enabled));
		eightMpRow.setVisibility(AppState.toVisibility(enabled));

		DisplayRegisteredCameraInfo cameraInfo = AppState.getRegisteredCamera();
		// With no registered camera, or one without 8MP support, the 8MP row is hidden even when
		// transfer is on.
		if (cameraInfo == null || !cameraInfo.isSupport8MP()) {
			eightMpRow.setVisibility(View.GONE);
		}

		CameraImageAutoTransferImageSize transferSize = linkSetting.getCameraImageAutoTransfer().getSize();
		if (transferSize == CameraImageAutoTransferImageSize.IMAGE_2MP) {
			check2Mp.setVisibility(AppState.toVisibility(true));
			check8Mp.setVisibility(View.GONE);
		} else if (linkSetting.getCameraImageAutoTransfer().getSize() == CameraImageAutoTransferImageSize.IMAGE_8MP) {
			// A stored 8MP size on a camera without 8MP support shows the 2MP check, while the
			// stored size stays 8MP.
			if (cameraInfo == null || !cameraInfo.isSupport8MP()) {
				check2Mp.setVisibility(AppState.toVisibility(true));
				check8Mp.setVisibility(View.GONE);
			} else {
				check2Mp.setVisibility(View.GONE);
				check8Mp.setVisibility(AppState.toVisibility(true));
			}
		} else {
			// Any other size shows no check mark.
			check2Mp.setVisibility(View.GONE);
			check8Mp.setVisibility(View.GONE);
		}
	}
}
