/*
 * Holds one CameraController3 so tasks such as ShootingModeTask can reach it.
 */
package app.camera.shooting;

public final class ScreenHolder {
	public final CameraController3 screen;

	public ScreenHolder(CameraController3 screen) {
		this.screen = screen;
	}
}
