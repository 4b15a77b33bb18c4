/*
 * Touch handler for the shooting screen. Kind 0 serves the zoom buttons: two pairs of ids drive
 * the power-zoom loop through pendingCount and stateFlagW, and two other ids start and stop a
 * z-zoom drive in the camera service. Any other kind ends bulb shooting when the finger lifts.
 * Returning false lets the view's own handling continue, while returning true consumes the event.
 */
package app.camera.shooting;

import app.camera.control.AppState;

import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.belvelia.solreza.cmru.backend.data.entities.camera.ZZoomDriveDirection;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraZZoomDriveListener;

public final class TouchListener implements View.OnTouchListener {
    public final ShootingScreen screen;
    public final int kind;

    public TouchListener(ShootingScreen screen, int kind) {
	this.kind = kind;
	this.screen = screen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
	switch (kind) {
	    case 0: {
		int id = view.getId();
		int action = event.getAction();
		// ACTION_DOWN; the view is shown as selected for the whole press.
		if (action == 0) {
		    view.setSelected(true);
		    if (id == R.id.top_scroll_left_arrow || id == R.id.id_still_stamp_list_camera_mode_select) {
			// stateFlagW stops a second PowerZoomTask from starting while one is still checking; a
			// pendingCount of 1 means tele.
			if (!screen.stateFlagW) {
			    screen.pendingCount = 1;
			    screen.stateFlagW = true;
			    AppState.runInBackground(new PowerZoomTask(screen, 1, 0));
			}
			return true;
		    }
		    ZoomDriveListener zoomListener = screen.auxListener;
		    // Starts a tele z-zoom at the screen's selected speed; events on these ids return
		    // false, so they are not consumed.
		    if (id == R.id.id_audio_setting_level_1) {
			ZZoomDriveDirection direction = ZZoomDriveDirection.TELE;
			int front = screen.speedSelect;
			ICameraService service = AppState.cameraServiceHolder.service;
			if (service != null) {
			    try {
				service.startDriveZZoom(direction, front, zoomListener);
			    } catch (RemoteException e) {
				AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
			    }
			}
		    } else {
			if (id == R.id.top_scroll_icon_lock || id == R.id.id_still_stamp_list_series_select) {
			    if (!screen.stateFlagW) {
				// A pendingCount of 2 makes PowerZoomTask zoom wide.
				screen.pendingCount = 2;
				screen.stateFlagW = true;
				AppState.runInBackground(new PowerZoomTask(screen, 1, 0));
			    }
			    return true;
			}
			// Any other id is consumed with no action.
			if (id != R.id.id_audio_setting_level_2) {
			    return true;
			}
			ZZoomDriveDirection direction = ZZoomDriveDirection.WIDE;
			int front = screen.speedSelect;
			ICameraService service = AppState.cameraServiceHolder.service;
			if (service != null) {
			    try {
				service.startDriveZZoom(direction, front, zoomListener);
			    } catch (RemoteException e) {
				AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
			    }
			}
		    }
		    return false;
		} else if (action == 1 || action == 3) {
		    if (id != R.id.id_audio_setting_level_1 && id != R.id.id_audio_setting_level_2) {
			view.setSelected(false);
			screen.pendingCount = 0;
			return true;
		    }
		    // Stopping passes zoomDriveListener, whereas starting used auxListener.
		    ICameraZZoomDriveListener.Default drive = screen.zoomDriveListener;
		    ICameraService camera = AppState.cameraServiceHolder.service;
		    if (camera != null) {
			try {
			    camera.stopDriveZZoom(drive);
			} catch (RemoteException e) {
			    AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
			}
		    }
		    return false;
		}
		return true;
	    }
	    default: {
		int action = event.getAction();
		// Fires only on ACTION_UP or ACTION_CANCEL during bulb shooting while the camera is not
		// busy; liveViewReady is cleared before finishBulb is called.
		if ((action == 1 || action == 3) && !screen.cameraBusy && screen.bulbShooting) {
		    AppState.liveViewReady = false;
		    ICameraService service = AppState.cameraServiceHolder.service;
		    if (service != null) {
			try {
			    service.finishBulb();
			} catch (RemoteException e) {
			    AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
			}
		    }
		    return true;
		}
		break;
	    }
	}
	return false;
    }
}
