/*
 * Routes results for a ModalPage to DisconnectTask steps. Mode 0 starts the removal at step 0 when
 * resultCode is -1, mode 1 queues the reload step 1, and any other mode queues the reconnect step
 * 2.
 */
package app.tasks;

import app.camera.control.AppState;

public final class ResultCallback implements app.camera.control.ResultCallback {
	public final int mode;
	public final ModalPage owner;

	public ResultCallback(ModalPage owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	public final void onResult(int resultCode) {
		switch (mode) {
			case 0:
				if (resultCode == -1) {
					boolean isCameraError = AppState.cameraServiceHolder.isCameraError();
					owner.connector.errorShown = isCameraError;
					AppState.modalActive = false;
					// Progress is shown before the removal task is posted, so it covers the
					// service calls that follow.
					AppState.setViewShown(owner.progressView, true);
					AppState.post(new DisconnectTask(owner, 0));
				}

				return;
			case 1:
				ModalPage panel1 = owner;
				panel1.getClass();
				AppState.modalActive = true;
				AppState.setViewShown(panel1.progressView, false);
				AppState.postDelayed(new DisconnectTask(owner, 1));
				return;
			default:
				AppState.postDelayed(new DisconnectTask(owner, 2));
		}
	}
}
