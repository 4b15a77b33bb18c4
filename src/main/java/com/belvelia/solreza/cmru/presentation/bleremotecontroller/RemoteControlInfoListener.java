/*
 * Reacts to remote-control info pushes on behalf of a BleRemoteControllerViewModel. Status and
 * disconnect pushes are ignored, and errors raise the model's showError except for
 * NOT_REMOTE_MODE. Shooting info triggers a battery status request through the model's use case.
 * Only when that request completes with a battery status are the shooting info, battery image and
 * the two remaining-amount texts written to the model. After that, shootingInfoReceived is raised
 * and lowered again two seconds later on the main thread.
 */
package com.belvelia.solreza.cmru.presentation.bleremotecontroller;

import android.os.Handler;
import android.os.Looper;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlShootingInfo;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlStatusInfo;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBatteryStatus;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetBatteryStatusListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlInfoListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetBatteryStatusErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRemoteControlInfoErrorCode;
import com.belvelia.solreza.cmru.frontend.AppUtils;

public final class RemoteControlInfoListener extends ICameraRemoteControlInfoListener.Stub {
    /**
     * The view model whose values and use case this listener drives.
     */
    final BleRemoteControllerViewModel model;

    /**
     * Status pushes and disconnects have no effect through this listener.
     */
    @Override
    public final void onReceivedStatusInfo(RemoteControlStatusInfo remoteControlStatusInfo) {
    }

    @Override
    public final void onDisconnected() {
    }

    @Override
    public final void onError(CameraRemoteControlInfoErrorCode cameraRemoteControlInfoErrorCode) {
        // A null code skips the switch and still raises showError; only NOT_REMOTE_MODE is
        // dropped.
        if (cameraRemoteControlInfoErrorCode != null) {
            switch (cameraRemoteControlInfoErrorCode) {
                case NOT_REMOTE_MODE:
                    return;
                default:
                    break;
            }
        }
        this.model.setShowError(true);
    }

    @Override
    public final void onReceivedShootingInfo(final RemoteControlShootingInfo remoteControlShootingInfo) {
        // Null shooting info is ignored without any battery request.
        if (remoteControlShootingInfo != null) {
            BleRemoteControllerViewModel.access$getUseCase$p(this.model).getBatteryStatus(new ICameraGetBatteryStatusListener.Stub() {
                @Override
                public final void onCompleted(CameraBatteryStatus cameraBatteryStatus) {
                    // A null battery status leaves every shooting value unchanged.
                    if (cameraBatteryStatus == null) {
                        return;
                    }
                    BleRemoteControllerViewModel bleRemoteControllerViewModel = RemoteControlInfoListener.this.model;
                    bleRemoteControllerViewModel.shootingInfo.a(remoteControlShootingInfo);
                    int batteryImage = BleRemoteControllerViewModel.access$getUseCase$p(bleRemoteControllerViewModel).getBatteryLevelImage(cameraBatteryStatus.getBatteryLevel());
                    bleRemoteControllerViewModel.batteryImage.a(Integer.valueOf(batteryImage));
                    // Exposure remaining is cast to int before AppUtils.memory2str formats it; the
                    // remaining count is formatted as it is.
                    bleRemoteControllerViewModel.exposureRemainingText.a(AppUtils.memory2str((int) remoteControlShootingInfo.getExposureRemaining()));
                    bleRemoteControllerViewModel.remainingCountText.a(AppUtils.memory2str(remoteControlShootingInfo.getRemainingCount()));
                    bleRemoteControllerViewModel.setShootingInfoReceived(true);
                    // The received state is cleared again after two seconds
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            RemoteControlInfoListener.this.model.setShootingInfoReceived(false);
                        }
                    }, 2000L);
                }

                @Override
                public final void onError(CameraGetBatteryStatusErrorCode cameraGetBatteryStatusErrorCode) {
                    // A battery error raises showError, and the shooting info received with this
                    // request is not written to the model.
                    RemoteControlInfoListener.this.model.setShowError(true);
                }
            });
        }
    }

    public RemoteControlInfoListener(BleRemoteControllerViewModel bleRemoteControllerViewModel) {
        this.model = bleRemoteControllerViewModel;
    }
}
