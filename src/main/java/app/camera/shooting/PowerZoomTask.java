/*
 * Background loop that keeps a power zoom going while a zoom button is held: in mode 0 it starts
 * the zoom once, then checks ShootingScreen's pendingCount every 100 ms and queues itself again
 * until the count drops to 0. Any other mode applies speed as an edit step to the screen instead.
 */
package app.camera.shooting;

import app.camera.control.AppState;

import android.os.RemoteException;
import android.view.animation.AccelerateInterpolator;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraPowerZoomDirection;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;

public final class PowerZoomTask implements Runnable {
    public final int mode;
    public final ShootingScreen screen;
    public final int speed;

    public PowerZoomTask(ShootingScreen screen, int speed, int mode) {
	this.mode = mode;
	this.screen = screen;
	this.speed = speed;
    }

    @Override
    public void run() {
	CameraPowerZoomDirection direction;
	ICameraService service;
	int steps = this.speed;
	ShootingScreen screen = this.screen;
	switch (mode) {
	    case 0: {
		int iterations;
		// stateFlagX marks that a zoom was started; only a pendingCount of 1 (tele) or 2 (wide)
		// starts one, and any other count starts nothing.
		if (!screen.stateFlagX) {
		    int pending = screen.pendingCount;
		    if (pending == 1) {
			direction = CameraPowerZoomDirection.TELE;
			screen.stateFlagX = true;
			ICameraService service2 = AppState.cameraServiceHolder.service;
			if (service2 != null) {
			    try {
				service2.startPowerZoom(direction, steps, new StartPowerZoomListener(screen));
			    } catch (RemoteException e) {
				AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
			    }
			}
		    } else if (pending == 2) {
			direction = CameraPowerZoomDirection.WIDE;
			screen.stateFlagX = true;
			service = AppState.cameraServiceHolder.service;
			if (service != null) {
			    try {
				service.startPowerZoom(direction, steps, new StartPowerZoomListener(screen));
			    } catch (RemoteException e) {
				AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
			    }
			}
		    }
		    // The first wait is longer at speed 1: 8 checks, about 800 ms, versus 4 checks for
		    // other speeds, and 1 check once a zoom is already running.
		    if (steps == 1) {
			iterations = 8;
		    } else {
			iterations = 4;
		    }
		} else {
		    iterations = 1;
		}
		// Stop once the zoom button is released; otherwise keep going at speed 5.
		for (int i = 0; i < iterations; i++) {
		    AppState.sleepMillis(100);
		    if (screen.pendingCount == 0) {
			screen.stateFlagW = false;
			return;
		    }
		}
		// Set before queuing again, so the touch handler does not start a second loop while this
		// chain runs.
		screen.stateFlagW = true;
		AppState.runInBackground(new PowerZoomTask(screen, 5, 0));
		return;
	    }
	}
	ShootingScreen.applyEdit(screen, steps);
    }
}
