/*
 * Holds the screen state of a camera remote controller as observable values, and turns camera
 * status pushes and user actions into those values and into key events. Status updates arrive
 * through remoteControlInfoListener. Its onReceivedStatusInfo resets the error flags and compares
 * the incoming status with the one held in statusInfo. It then recomputes capturing, focus,
 * mode-switch, control and button-image values, and calls the router only on a main or sub-status
 * change. Half-pressing or pressing the shutter, sending keys and changing the camera mode go
 * through useCase, each call with a fresh listener whose errors raise showError unless the code is
 * NOT_REMOTE_MODE. The router closes the screen on disconnect, or on back when nothing is
 * shooting.
 */
package com.belvelia.solreza.cmru.presentation.bleremotecontroller;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlCameraMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlKeyEvent;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlShootingInfo;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlStatusInfo;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlInfoListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlCameraModeListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlKeyEventListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRemoteControlInfoErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlCameraModeErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlKeyEventErrorCode;
import com.belvelia.solreza.cmru.domain.usecase.BleRemoteControllerUseCase;

import java.util.Arrays;

/**
 * keyEventErrorCode and showError are written both by key-event listeners and by the info
 * listener. statusInfo is read by pressShutterHalf, onBackPressed and closeIfNotShooting to pick
 * the shutter image and to decide whether to close.
 */
public final class BleRemoteControllerViewModel extends ViewModel {
    /**
     * Last error code stored by a key-event listener's onError; the info listener sets it back to
     * null on any status update or info error.
     */
    CameraSetRemoteControlKeyEventErrorCode keyEventErrorCode;
    /**
     * Read when a BULB_PHOTO status arrives: while false, that status releases the shutter half
     * press.
     */
    boolean bulbLocked;
    public final BleRemoteControllerUseCase useCase;
    public final BleRemoteControllerRouter router;
    /**
     * Last status passed in by the info listener; onReceivedStatusInfo reads it both before and
     * after passing the new one.
     */
    public MutableLiveData<RemoteControlStatusInfo> statusInfo;
    public MutableLiveData<RemoteControlShootingInfo> shootingInfo;
    public MutableLiveData<Boolean> shootingInfoReceived;
    public MutableLiveData<Boolean> shutterHalfPressed;
    public MutableLiveData<Boolean> modeSwitchEnabled;
    public MutableLiveData<Boolean> controlsEnabled;
    public MutableLiveData<Integer> batteryImage;
    public MutableLiveData<Integer> shutterButtonImage;
    public MutableLiveData<Integer> recButtonImage;
    public MutableLiveData<String> stillCaptureStatusText;
    public MutableLiveData<String> shootingSubStatusText;
    public MutableLiveData<Boolean> focusNotified;
    MutableLiveData<Boolean> showError;
    public MutableLiveData<Boolean> shootingError;
    MutableLiveData<Boolean> intervalShootingNotice;
    public MutableLiveData<Boolean> capturing;
    public MutableLiveData<String> exposureRemainingText;
    public MutableLiveData<String> remainingCountText;
    /**
     * Receives the camera's status pushes; the anonymous class below holds the whole mapping from
     * status to screen values.
     */
    final ICameraRemoteControlInfoListener.Stub remoteControlInfoListener;

    public BleRemoteControllerViewModel(BleRemoteControllerUseCase bleRemoteControllerUseCase, BleRemoteControllerRouter bleRemoteControllerRouter) {
        this.useCase = bleRemoteControllerUseCase;
        this.router = bleRemoteControllerRouter;
        this.statusInfo = new MutableLiveData<>();
        this.shootingInfo = new MutableLiveData<>();
        this.shootingInfoReceived = new MutableLiveData<>();
        // Flag values are passed false through b here, while the image, text and info values get
        // no such call.
        this.shootingInfoReceived.b(false);
        this.shutterHalfPressed = new MutableLiveData<>();
        this.shutterHalfPressed.b(false);
        this.modeSwitchEnabled = new MutableLiveData<>();
        this.modeSwitchEnabled.b(false);
        this.controlsEnabled = new MutableLiveData<>();
        this.controlsEnabled.b(false);
        this.batteryImage = new MutableLiveData<>();
        this.shutterButtonImage = new MutableLiveData<>();
        this.recButtonImage = new MutableLiveData<>();
        this.stillCaptureStatusText = new MutableLiveData<>();
        this.shootingSubStatusText = new MutableLiveData<>();
        this.focusNotified = new MutableLiveData<>();
        this.focusNotified.b(false);
        this.showError = new MutableLiveData<>();
        this.showError.b(false);
        this.shootingError = new MutableLiveData<>();
        this.shootingError.b(false);
        this.intervalShootingNotice = new MutableLiveData<>();
        this.intervalShootingNotice.b(false);
        this.capturing = new MutableLiveData<>();
        this.capturing.b(false);
        this.exposureRemainingText = new MutableLiveData<>();
        this.remainingCountText = new MutableLiveData<>();
        this.remoteControlInfoListener = new ICameraRemoteControlInfoListener.Stub() {
            @Override
            public final void onDisconnected() {
                // A lost connection ends the screen regardless of what is shooting.
                BleRemoteControllerViewModel.getRouter(BleRemoteControllerViewModel.this).close();
            }

            @Override
            public final void onError(CameraRemoteControlInfoErrorCode cameraRemoteControlInfoErrorCode) {
                // Any info-stream error, whatever its code, drops the stored key-event code and
                // raises showError.
                BleRemoteControllerViewModel.this.keyEventErrorCode = null;
                BleRemoteControllerViewModel.this.setShowError(true);
            }

            // Shooting info arriving through this listener leaves the state untouched.
            @Override
            public final void onReceivedShootingInfo(RemoteControlShootingInfo remoteControlShootingInfo) {
            }

            @Override
            public final void onReceivedStatusInfo(RemoteControlStatusInfo remoteControlStatusInfo) {
                // A null status changes nothing, not even the error flags.
                if (remoteControlStatusInfo != null) {
                    boolean statusChanged;
                    BleRemoteControllerViewModel.this.keyEventErrorCode = null;
                    // Both error flags are reset on each status, so a shooting error stays raised
                    // only while the camera keeps reporting a photo or movie error.
                    BleRemoteControllerViewModel.this.setShowError(false);
                    BleRemoteControllerViewModel.this.setShootingError(false);
                    if (remoteControlStatusInfo.getPhotoError() || remoteControlStatusInfo.getMovieError()) {
                        BleRemoteControllerViewModel.this.setShootingError(true);
                    }
                    // access$getMovieShooting$p returns intervalShootingNotice, so a notice raised
                    // by onBackPressed is withdrawn by the next status while it holds TRUE.
                    if (Boolean.TRUE.equals((Boolean) BleRemoteControllerViewModel.access$getMovieShooting$p(BleRemoteControllerViewModel.this).a())) {
                        BleRemoteControllerViewModel.this.setIntervalShootingNotice(false);
                    }
                    // The router is only told about the status when its main or sub status has changed
                    RemoteControlStatusInfo previousStatusInfo = (RemoteControlStatusInfo) BleRemoteControllerViewModel.access$getStatusInfo$p(BleRemoteControllerViewModel.this).a();
                    // The previous status is read before the new one is passed to statusInfo
                    // below; with no previous status, null is compared with the incoming main
                    // status. Example: previous PHOTO with NORMAL and incoming PHOTO with INTERVAL
                    // give equal main statuses but unequal sub-statuses, so statusChanged is true.
                    if ((previousStatusInfo != null ? previousStatusInfo.getControlMainStatus() : null) == remoteControlStatusInfo.getControlMainStatus()) {
                        RemoteControlStatusInfo previousSubStatusInfo = (RemoteControlStatusInfo) BleRemoteControllerViewModel.access$getStatusInfo$p(BleRemoteControllerViewModel.this).a();
                        statusChanged = (previousSubStatusInfo != null ? previousSubStatusInfo.getShootingSubStatus() : null) != remoteControlStatusInfo.getShootingSubStatus();
                    } else {
                        statusChanged = true;
                    }
                    // Entering bulb photo releases a held half press unless bulbLocked is true;
                    // pressShutterHalf(false) also sends the OFF key and redraws the shutter
                    // image.
                    if (remoteControlStatusInfo.getStillCaptureStatus() == RemoteControlStatusInfo.StillCaptureStatus.BULB_PHOTO && !BleRemoteControllerViewModel.access$getBulbLocked$p(BleRemoteControllerViewModel.this)) {
                        BleRemoteControllerViewModel.this.pressShutterHalf(false);
                    }
                    BleRemoteControllerViewModel bleRemoteControllerViewModel = BleRemoteControllerViewModel.this;
                    bleRemoteControllerViewModel.statusInfo.a(remoteControlStatusInfo);
                    // capturing is true when a still capture status other than NONE comes with
                    // sub-status NORMAL or MOVIE_SHOOTING; BULB_PHOTO during INTERVAL gives false.
                    if (BleRemoteControllerViewModel.isStillOrNormalStatus(remoteControlStatusInfo)) {
                        BleRemoteControllerViewModel.this.setCapturing(true);
                    } else {
                        BleRemoteControllerViewModel.this.setCapturing(false);
                    }
                    // statusInfo is read again here, after the new status was passed to it. A null
                    // result, or a rec operation limit that differs from the incoming one, clears
                    // focusNotified, and a focus notify flag then raises it again.
                    RemoteControlStatusInfo currentStatusInfo = (RemoteControlStatusInfo) BleRemoteControllerViewModel.access$getStatusInfo$p(BleRemoteControllerViewModel.this).a();
                    if (currentStatusInfo == null || currentStatusInfo.getRecOperationLimit() != remoteControlStatusInfo.getRecOperationLimit()) {
                        BleRemoteControllerViewModel.this.setFocusNotified(false);
                    }
                    if (remoteControlStatusInfo.getFocusNotify()) {
                        BleRemoteControllerViewModel.this.setFocusNotified(true);
                    }
                    // && binds before ||, so switching is allowed in PLAY with any sub-status, or
                    // in PHOTO only with NORMAL; PHOTO during MOVIE_SHOOTING gives false.
                    boolean modeSwitchable = remoteControlStatusInfo.getControlMainStatus() == RemoteControlStatusInfo.ControlMainStatus.PLAY
                            || remoteControlStatusInfo.getControlMainStatus() == RemoteControlStatusInfo.ControlMainStatus.PHOTO
                            && remoteControlStatusInfo.getShootingSubStatus() == RemoteControlStatusInfo.ShootingSubStatus.NORMAL;
                    BleRemoteControllerViewModel.this.modeSwitchEnabled.a(Boolean.valueOf(modeSwitchable));
                    // Controls are disabled only in PHOTO while MOVIE_SHOOTING; any other main
                    // status keeps them enabled.
                    boolean enabled = remoteControlStatusInfo.getControlMainStatus() != RemoteControlStatusInfo.ControlMainStatus.PHOTO
                            || !BleRemoteControllerViewModel.isMovieShooting(remoteControlStatusInfo);
                    BleRemoteControllerViewModel.this.controlsEnabled.a(Boolean.valueOf(enabled));
                    if (statusChanged) {
                        BleRemoteControllerViewModel.forwardStatus(BleRemoteControllerViewModel.this, remoteControlStatusInfo);
                    }
                    BleRemoteControllerUseCase bleRemoteControllerUseCase = BleRemoteControllerViewModel.access$getUseCase$p(BleRemoteControllerViewModel.this);
                    Boolean halfPressed = BleRemoteControllerViewModel.this.shutterHalfPressed.a();
                    // Release availability is passed as the inverse of the release operation
                    // limit, and an unset half-press value counts as false.
                    BleRemoteControllerViewModel.this.setShutterButtonImage(bleRemoteControllerUseCase.getShutterButtonImage(!remoteControlStatusInfo.getReleaseOperationLimit(), (halfPressed == null ? Boolean.valueOf(false) : halfPressed).booleanValue()));
                    // The rec image likewise gets the inverse of the rec operation limit and
                    // whether a movie is being shot.
                    int recImage = BleRemoteControllerViewModel.access$getUseCase$p(BleRemoteControllerViewModel.this).getRecButtonImage(!remoteControlStatusInfo.getRecOperationLimit(), BleRemoteControllerViewModel.isMovieShooting(remoteControlStatusInfo));
                    BleRemoteControllerViewModel.this.recButtonImage.a(Integer.valueOf(recImage));
                    String stillText = BleRemoteControllerViewModel.access$getUseCase$p(BleRemoteControllerViewModel.this).getStillCaptureStatusText(remoteControlStatusInfo.getStillCaptureStatus());
                    BleRemoteControllerViewModel.this.stillCaptureStatusText.a(stillText);
                    RemoteControlStatusInfo.ShootingSubStatus[] sequenceStatuses = {RemoteControlStatusInfo.ShootingSubStatus.INTERVAL,
                            RemoteControlStatusInfo.ShootingSubStatus.TIME_LAPSE,
                            RemoteControlStatusInfo.ShootingSubStatus.FOCUS_SHIFT};
                    // Only INTERVAL, TIME_LAPSE and FOCUS_SHIFT update the sub-status text; any
                    // other sub-status, PAUSE_INTERVAL included, leaves the last text in place.
                    if (Arrays.asList(sequenceStatuses).contains(remoteControlStatusInfo.getShootingSubStatus())) {
                        String subStatusText = BleRemoteControllerViewModel.access$getUseCase$p(BleRemoteControllerViewModel.this).getShootingSubStatusText(remoteControlStatusInfo.getShootingSubStatus());
                        BleRemoteControllerViewModel.this.shootingSubStatusText.a(subStatusText);
                    }
                }
            }
        };
    }

    /**
     * Null gives false. Example: BULB_PHOTO with NORMAL gives true, NONE with NORMAL gives false,
     * and BULB_PHOTO with INTERVAL gives false.
     */
    private static boolean isCapturingStatus(RemoteControlStatusInfo remoteControlStatusInfo) {
        return remoteControlStatusInfo != null && remoteControlStatusInfo.getStillCaptureStatus() != RemoteControlStatusInfo.StillCaptureStatus.NONE
                && (remoteControlStatusInfo.getShootingSubStatus() == RemoteControlStatusInfo.ShootingSubStatus.NORMAL
                || remoteControlStatusInfo.getShootingSubStatus() == RemoteControlStatusInfo.ShootingSubStatus.MOVIE_SHOOTING);
    }

    /**
     * True only for a non-null status whose sub-status is MOVIE_SHOOTING.
     */
    private static boolean isMovieShootingStatus(RemoteControlStatusInfo remoteControlStatusInfo) {
        return remoteControlStatusInfo != null && remoteControlStatusInfo.getShootingSubStatus() == RemoteControlStatusInfo.ShootingSubStatus.MOVIE_SHOOTING;
    }

    /**
     * A new listener is built for each key event. NOT_REMOTE_MODE is dropped silently; any other
     * code, a null code included, is stored in keyEventErrorCode before showError is raised.
     */
    final ICameraSetRemoteControlKeyEventListener createKeyEventListener() {
        return new ICameraSetRemoteControlKeyEventListener.Stub() {
            @Override
            public final void onError(CameraSetRemoteControlKeyEventErrorCode cameraSetRemoteControlKeyEventErrorCode) {
                if (cameraSetRemoteControlKeyEventErrorCode != null) {
                    switch (cameraSetRemoteControlKeyEventErrorCode) {
                        case NOT_REMOTE_MODE:
                            return;
                        default:
                            break;
                    }
                }
                BleRemoteControllerViewModel.this.keyEventErrorCode = cameraSetRemoteControlKeyEventErrorCode;
                BleRemoteControllerViewModel.this.setShowError(true);
            }

            @Override
            public final void onSuccess() {
            }
        };
    }

    /**
     * Raised by onBackPressed during sequence shooting and cleared by the status listener.
     */
    public final void setIntervalShootingNotice(boolean z) {
        this.intervalShootingNotice.a(Boolean.valueOf(z));
    }

    /**
     * Static accessors like this one let the anonymous listeners here and
     * RemoteControlInfoListener reach the model's fields.
     */
    public static final BleRemoteControllerUseCase access$getUseCase$p(BleRemoteControllerViewModel bleRemoteControllerViewModel) {
        return bleRemoteControllerViewModel.useCase;
    }

    /**
     * Returns intervalShootingNotice; the status listener reads it to withdraw a raised notice.
     */
    public static final MutableLiveData access$getMovieShooting$p(BleRemoteControllerViewModel bleRemoteControllerViewModel) {
        return bleRemoteControllerViewModel.intervalShootingNotice;
    }

    /**
     * The only call that passes a status to the router; the status listener makes it only when
     * statusChanged is true.
     */
    public static final void forwardStatus(BleRemoteControllerViewModel bleRemoteControllerViewModel, RemoteControlStatusInfo remoteControlStatusInfo) {
        bleRemoteControllerViewModel.router.onStatusChanged(remoteControlStatusInfo);
    }

    /**
     * Delegates to isCapturingStatus for the status listener.
     */
    public static final boolean isStillOrNormalStatus(RemoteControlStatusInfo remoteControlStatusInfo) {
        return isCapturingStatus(remoteControlStatusInfo);
    }

    public static final boolean isMovieShooting(RemoteControlStatusInfo remoteControlStatusInfo) {
        return isMovieShootingStatus(remoteControlStatusInfo);
    }

    /**
     * Sends any key with a fresh listener, so its errors reach showError in the same way as those
     * of the shutter keys.
     */
    public final void sendKeyEvent(RemoteControlKeyEvent.KeyCode keyCode, RemoteControlKeyEvent.KeyOperation keyOperation) {
        this.useCase.sendKeyEvent(keyCode, keyOperation, createKeyEventListener());
    }

    public static final MutableLiveData access$getStatusInfo$p(BleRemoteControllerViewModel bleRemoteControllerViewModel) {
        return bleRemoteControllerViewModel.statusInfo;
    }

    public static final boolean access$getBulbLocked$p(BleRemoteControllerViewModel bleRemoteControllerViewModel) {
        return bleRemoteControllerViewModel.bulbLocked;
    }

    public static final BleRemoteControllerRouter getRouter(BleRemoteControllerViewModel bleRemoteControllerViewModel) {
        return bleRemoteControllerViewModel.router;
    }

    public final void setShutterButtonImage(int image) {
        this.shutterButtonImage.a(Integer.valueOf(image));
    }

    public final void setShootingInfoReceived(boolean z) {
        this.shootingInfoReceived.a(Boolean.valueOf(z));
    }

    public final void stopRemoteControl() {
        this.useCase.stopRemoteControl();
    }

    public final void setShowError(boolean z) {
        this.showError.a(Boolean.valueOf(z));
    }

    public final void setFocusNotified(boolean z) {
        this.focusNotified.a(Boolean.valueOf(z));
    }

    /**
     * Does nothing while shutterHalfPressed holds null; otherwise it inverts the value and sends
     * the matching ON or OFF half-press key.
     */
    public final void toggleShutterHalf() {
        Boolean halfPressed = this.shutterHalfPressed.a();
        if (halfPressed == null) {
            return;
        }
        pressShutterHalf(!halfPressed);
    }

    public final void setShootingError(boolean z) {
        this.shootingError.a(Boolean.valueOf(z));
    }

    public final void setCapturing(boolean z) {
        this.capturing.a(Boolean.valueOf(z));
    }

    /**
     * Pressing clears focusNotified first, so only a focus notify received after this press raises
     * it again. The state is stored before the key is sent, and the shutter image is recomputed at
     * once instead of waiting for a status push.
     */
    public final void pressShutterHalf(boolean z) {
        if (z) {
            setFocusNotified(false);
        }
        this.shutterHalfPressed.a(Boolean.valueOf(z));
        this.useCase.sendKeyEvent(RemoteControlKeyEvent.KeyCode.SHUTTER_RELEASE_HALF, z ? RemoteControlKeyEvent.KeyOperation.ON : RemoteControlKeyEvent.KeyOperation.OFF, createKeyEventListener());
        RemoteControlStatusInfo info = this.statusInfo.a();
        // With no status yet, the release limit counts as absent; a press with no status therefore
        // asks for getShutterButtonImage(true, true).
        boolean releaseOperationLimit = info != null ? info.getReleaseOperationLimit() : false;
        setShutterButtonImage(this.useCase.getShutterButtonImage(!releaseOperationLimit, z));
    }

    /**
     * Sends a full shutter press or release; the result is always true.
     */
    final boolean pressShutter(boolean z) {
        this.useCase.sendKeyEvent(RemoteControlKeyEvent.KeyCode.SHUTTER_RELEASE, z ? RemoteControlKeyEvent.KeyOperation.ON : RemoteControlKeyEvent.KeyOperation.OFF, createKeyEventListener());
        return true;
    }

    // During sequence shooting a notice is shown instead of leaving the screen
    public final boolean onBackPressed() {
        // A null status or any sub-status outside the four sequence cases falls through to
        // closeIfNotShooting.
        RemoteControlStatusInfo info = this.statusInfo.a();
        RemoteControlStatusInfo.ShootingSubStatus shootingSubStatus = info != null ? info.getShootingSubStatus() : null;
        if (shootingSubStatus != null) {
            switch (shootingSubStatus) {
                case INTERVAL:
                case PAUSE_INTERVAL:
                case TIME_LAPSE:
                case FOCUS_SHIFT:
                    setIntervalShootingNotice(true);
                    return true;
                default:
                    break;
            }
        }
        closeIfNotShooting();
        // The back event is reported as handled on every path, even when the screen stays open.
        return true;
    }

    public final void closeIfNotShooting() {
        // Closes only when neither capturing nor movie shooting; a null status fails both checks,
        // so the screen closes.
        if (!isCapturingStatus(this.statusInfo.a()) && !isMovieShootingStatus(this.statusInfo.a())) {
            this.router.close();
        }
    }

    public final boolean changeCameraMode(RemoteControlCameraMode newMode) {
        ICameraSetRemoteControlCameraModeListener.Stub listener = new ICameraSetRemoteControlCameraModeListener.Stub() {
            @Override
            public final void onError(CameraSetRemoteControlCameraModeErrorCode cameraSetRemoteControlCameraModeErrorCode) throws RemoteException {
                // NOT_REMOTE_MODE is ignored; every other code raises showError without storing a
                // key-event code.
                switch (cameraSetRemoteControlCameraModeErrorCode) {
                    case NOT_REMOTE_MODE:
                        break;
                    default:
                        BleRemoteControllerViewModel.this.setShowError(true);
                        break;
                }
            }

            @Override
            public final void onSuccess() throws RemoteException {
            }
        };
        // A held half press is released before leaving for playback, so its OFF key is sent ahead
        // of the mode change request.
        if (newMode == RemoteControlCameraMode.PLAY_BACK && Boolean.TRUE.equals(this.shutterHalfPressed.a())) {
            pressShutterHalf(false);
        }
        this.useCase.setCameraMode(newMode, listener);
        // Always returns true.
        return true;
    }
}
