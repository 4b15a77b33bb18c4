/*
 * Chains the final confirmation steps of a camera action on selected items, and acts only when
 * option is 1. Kinds 1 and 2 pass a new SelectionCallback of kind 0 or 3, with the same lists, to
 * requireCameraConnection; kind 0 and every kind other than 1 and 2 join the selected ids and
 * start the camera action on the connected device.
 */
package app.photoviewer;

import app.camera.control.AppState;
import app.camera.control.ResultCallback;
import app.camera.ui.CameraTabScreen;

import java.util.ArrayList;

public final class SelectionCallback implements ResultCallback {

    public final int kind;
    public final ArrayList items;
    /**
     * Joined by AppState.joinIds into the id string passed to startCameraAction.
     */
    public final ArrayList selected;

    public SelectionCallback(final ArrayList items, final ArrayList selected, final int kind) {
        this.kind = kind;
        this.items = items;
        this.selected = selected;
    }

    @Override
    public final void onResult(final int option) {
        switch (this.kind) {
            case 0:
                if (option == 1) {
                    final String dev = AppState.cameraRepo.getConnectedDeviceId();
                    final String ids = AppState.joinIds(this.selected);
                    AppState.startCameraAction(dev, items, ids);
                }
                return;

            case 1:
                if (option == 1) {
                    final CameraTabScreen cam = AppState.activity.getCameraTab();
                    // The next step is kind 0 here and kind 3 for kind 2, and both run the same
                    // startCameraAction call.
                    final SelectionCallback next = new SelectionCallback(items, this.selected, 0);
                    cam.getClass();
                    CameraTabScreen.requireCameraConnection(next);
                }
                return;

            case 2:
                if (option == 1) {
                    final CameraTabScreen cam = AppState.activity.getCameraTab();
                    final SelectionCallback next = new SelectionCallback(items, this.selected, 3);
                    cam.getClass();
                    CameraTabScreen.requireCameraConnection(next);
                }
                return;

            default:
                if (option == 1) {
                    final String dev = AppState.cameraRepo.getConnectedDeviceId();
                    final String ids = AppState.joinIds(this.selected);
                    AppState.startCameraAction(dev, items, ids);
                }
        }
    }
}
