/*
 * A runnable that performs one of two screen updates, chosen by its mode number. Mode 0 refreshes
 * the remaining movie recording time on the memory view and hides the auto-transfer icon. Any
 * other mode shows the auto-transfer error message, passing false as the recoverable flag.
 */
package app.camera.shooting;

import app.camera.control.AppState;

import android.view.View;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode;
import com.belvelia.solreza.cmru.frontend.ui.NklMemoryView;

public final class ShootingModeTask implements Runnable {
	public final int mode;
	public final ScreenHolder holder;

	public ShootingModeTask(ScreenHolder holder, int mode) {
		this.mode = mode;
		this.holder = holder;
	}

	public void run() {
		switch (mode) {
			case 0: {
				CameraController3 screen = holder.screen;
				// Nothing happens while the mode is changing or when the camera is not in movie
				// mode.
				if (!screen.modeChanging && screen.state.shootingMode == CameraRemoteShootingMode.MOVIE) {
					String text = AppState.formatRemainingTime(screen.remote.getMovieRecRemainingTime());
					NklMemoryView memory = screen.memoryView;
					// The view is redrawn only when the text changed. postInvalidate requests a
					// redraw without needing to run on the UI thread.
					if (!memory.displayText.equals(text)) {
						memory.displayText = text;
						memory.widthOffset = 88.0F;
						memory.postInvalidate();
					}
					// The icon is hidden on every movie-mode run, even when the text is unchanged.
					screen.autoTransferIcon.setVisibility(View.GONE);
				}
				break;
			}

			default: {
				ScreenHolder holder = this.holder;
				String text = AppState.context.getString(R.string.MSG_AutoTransferError);
				holder.screen.showErrorMessage(text, false);
				break;
			}
		}
	}
}
