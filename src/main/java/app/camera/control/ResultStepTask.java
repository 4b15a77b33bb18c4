/*
 * Handles a dialog or download result for the camera master startup step held in arg, with kind
 * choosing the action: 0 moves to the next step, 1 shows the follow-up dialog through
 * CameraActionTask, and any other kind (CameraActionTask creates kind 2) opens the support page on
 * -4 and otherwise moves on.
 */
package app.camera.control;

import app.remotecontrol.FirmwareUpdateManager;
import app.resources.SupportLinks;

public final class ResultStepTask implements ResultCallback {
    public final DownloadListener owner;
    public final int arg;
    public final int kind;

    public ResultStepTask(DownloadListener downloadListener, int n, int n2) {
        this.kind = n2;
        this.owner = downloadListener;
        this.arg = n;
    }

    @Override
    public final void onResult(int n) {
        int n2 = this.arg;
        DownloadListener downloadListener = this.owner;
        switch (this.kind) {
            default: {
                if (n == -4) {
                    AppState.openUrl(SupportLinks.getSupportUrl(SupportLinks.SupportPage.CameraMasterPage.INSTANCE));
                    return;
                }
                FirmwareUpdateManager firmwareUpdateManager = AppDelegate.appModule;
                // Moving on calls runStartupStep with arg + 1, so a task made for step 3 continues
                // at step 4.
                downloadListener.owner.runStartupStep(n2 + 1);
                return;
            }
            case 1: {
                AppState.postNow(new CameraActionTask(n2, 1, downloadListener));
                return;
            }
            case 0: 
        }
        FirmwareUpdateManager firmwareUpdateManager = AppDelegate.appModule;
        downloadListener.owner.runStartupStep(n2 + 1);
    }
}
