/*
 * Routes a click to one of the shooting screen's static click handlers, chosen by the actionCode
 * fixed at construction, and passes along the screen and the clicked view.
 */
package app.camera.shooting;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int actionCode;
    public final ShootingScreen screen;

    public ButtonClickListener(ShootingScreen screen, int actionCode) {
        this.actionCode = actionCode;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        switch (actionCode) {
            case 0:
                ShootingScreen.onApertureClick(screen, view);
                return;
            case 1:
                ShootingScreen.onShutterSpeedClick(screen, view);
                return;
            case 2:
                ShootingScreen.onIsoClick(screen, view);
                return;
            case 3:
                ShootingScreen.onProgramModeClick(screen, view);
                return;
            case 4:
                ShootingScreen.onWbClick(screen, view);
                return;
            // Any code other than 0 to 4 falls through to the speed-step handler, so an unknown
            // code still triggers an action instead of being ignored.
            default:
                ShootingScreen.onSpeedStepClick(screen, view);
        }
    }
}
