/*
 * Adapts a ResultCallback into a shooting-mode change. It calls
 * CameraController3.applyShootingMode on the controller reached through the outer
 * ShootingSettingsCallback's screen field.
 */
package app.camera.shooting;

import app.camera.control.ResultCallback;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode;

public final class ShootingModeCallback implements ResultCallback {
	public final CameraController3.ShootingSettingsCallback outer;

	public ShootingModeCallback(CameraController3.ShootingSettingsCallback outer) {
		this.outer = outer;
	}

	// the result is ignored; always switches to still shooting
	public void onResult(int connectResult) {
		CameraController3.applyShootingMode(outer.screen, CameraRemoteShootingMode.STILL);
	}
}
