/*
 * Forwards remote-control info from the camera service into a RemoteControlViewModel. Only
 * shooting info and errors are acted on; the disconnection and status info callbacks are empty.
 * Each non-null shooting info starts a battery status request through the model's use case. Only
 * when that request completes with a status are the shooting info, converted battery level,
 * formatted counts and availability flag posted to the model's live data. A delayed task is then
 * queued on the main looper.
 */
package app.remote;

import app.camera.control.AppState;
import app.task.IndexedRunnable;

import android.os.Handler;
import android.os.Looper;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlShootingInfo;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlStatusInfo;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBatteryStatus;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetBatteryStatusListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlInfoListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetBatteryStatusErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRemoteControlInfoErrorCode;

public final class RemoteControlInfoListener extends ICameraRemoteControlInfoListener.Stub {
    public final RemoteControlViewModel viewModel;

    public RemoteControlInfoListener(RemoteControlViewModel remoteControlViewModel) {
        this.viewModel = remoteControlViewModel;
    }

    @Override
    public final void onDisconnected() {
    }

    @Override
    public final void onReceivedStatusInfo(RemoteControlStatusInfo remoteControlStatusInfo) {
    }

    @Override
    public final void onError(CameraRemoteControlInfoErrorCode cameraRemoteControlInfoErrorCode) {
        // NOT_REMOTE_MODE errors are ignored. Any other code only raises the model's error flag
        // and does not store the code.
        if (cameraRemoteControlInfoErrorCode != CameraRemoteControlInfoErrorCode.NOT_REMOTE_MODE) {
            this.viewModel.setErrorShown(true);
        }
    }

    @Override
    public final void onReceivedShootingInfo(RemoteControlShootingInfo remoteControlShootingInfo) {
        // A null shooting info is dropped without querying the battery.
        if (remoteControlShootingInfo != null) {
            final RemoteControlViewModel model = this.viewModel;
            // Fetch the battery status before publishing the shooting info
            model.useCase.getBatteryStatus(new ICameraGetBatteryStatusListener.Stub() {
                @Override
                public final void onCompleted(CameraBatteryStatus cameraBatteryStatus) {
                    // A null battery status posts nothing, so the shooting info from this round is
                    // discarded.
                    if (cameraBatteryStatus != null) {
                        RemoteControlViewModel remoteControlViewModel = model;
                        remoteControlViewModel.shootingInfo.postValue(remoteControlShootingInfo);
                        // postValue hands each value to the main thread asynchronously. frameCount
                        // receives the battery level only after the use case converts it.
                        remoteControlViewModel.frameCount.postValue(Integer.valueOf(remoteControlViewModel.useCase.convertBatteryLevel(cameraBatteryStatus.getBatteryLevel())));
                        // The exposure-remaining value is cast to int before AppState formats it.
                        // The remaining count is formatted as it is.
                        remoteControlViewModel.recModeLabel.postValue(AppState.formatCount((int) remoteControlShootingInfo.getExposureRemaining()));
                        remoteControlViewModel.pendingLabel.postValue(AppState.formatCount(remoteControlShootingInfo.getRemainingCount()));
                        remoteControlViewModel.isAvailable.postValue(Boolean.TRUE);
                        // IndexedRunnable with index 1 runs on the main looper 2000 ms after the
                        // values are posted.
                        new Handler(Looper.getMainLooper()).postDelayed(new IndexedRunnable(remoteControlViewModel, 1), 2000);
                    }
                }

                @Override
                public final void onError(CameraGetBatteryStatusErrorCode cameraGetBatteryStatusErrorCode) {
                    model.setErrorShown(true);
                }
            });
        }
    }
}
