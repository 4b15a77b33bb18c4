/*
 * On every layout change of the watched view, records its new right edge on the screen and posts a
 * screen update task with code 17 through AppState.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.tasks.ScreenUpdateTask;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final ShootingScreen screen;

    public LayoutChangeListener(ShootingScreen screen) {
	this.screen = screen;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
	screen.zoomRatio = right;
	AppState.post(new ScreenUpdateTask(screen, 17));
    }
}
