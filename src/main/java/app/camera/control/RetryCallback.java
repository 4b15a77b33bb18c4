/*
 * Dialog result handler that moves a download owner's host to the next index, count + 1. Kinds 0
 * and 1 advance unconditionally. Any other kind checks the code first: -1 posts a CameraActionTask
 * for the current count, and anything else clears the connecting flag before advancing. For
 * example, with count 4 and code 0 the host moves to index 5.
 */
package app.camera.control;

import app.remotecontrol.FirmwareUpdateManager;

public final class RetryCallback implements ResultCallback {
    public final int kind;
    public final DownloadSizeListener owner;
    public final int count;
    public RetryCallback(DownloadSizeListener owner, int count, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.count = count;
    }

    @Override
    public final void onResult(int code) {
        int count = this.count;
        DownloadSizeListener owner = this.owner;
        switch (this.kind) {
            default: {
                // A -1 result posts the task at the current index and does not advance here.
                if (code == -1) {
                    AppState.postTask(new CameraActionTask(count, 0, owner));
                    return;
                }
                AppState.cameraConnecting = false;
                int nextIndex = count + 1;
                FirmwareUpdateManager appModule = AppDelegate.appModule;
                owner.host.updateIndex(nextIndex);
                return;
            }
            case 1: {
                owner.getClass();
                int nextIndex = count + 1;
                FirmwareUpdateManager appModule = AppDelegate.appModule;
                owner.host.updateIndex(nextIndex);
                return;
            }
            case 0: 
        }
        owner.getClass();
        int nextIndex = count + 1;
        FirmwareUpdateManager appModule = AppDelegate.appModule;
        owner.host.updateIndex(nextIndex);
    }
}
