package app.remote

import androidx.lifecycle.G_2
import androidx.lifecycle.t_2
import app.remotecontrol.BleRemoteControllerUseCase
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlCameraMode
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlKeyEvent
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlShootingInfo
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlStatusInfo
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlInfoListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRemoteControlInfoErrorCode
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlKeyEventErrorCode

/**
 * Shared by the shutter screen, the pad screen and the alert fragment, since each fragment fetches
 * it from the activity-scoped provider, so flags set on one screen are seen by the others.
 */
class RemoteControlViewModel(
        val bleRemoteControllerUseCase: BleRemoteControllerUseCase,
        val router: RemoteControlCallback) : G_2() {

    // Raw status/shooting info
    val statusInfo = t_2<RemoteControlStatusInfo>()
    val shootingInfo = t_2<RemoteControlShootingInfo>()

    // UI state flags
    val isAvailable = t_2<Boolean>().also { it.j(false) }
    val halfPressed = t_2<Boolean>().also { it.j(false) }
    val isIdleShooting = t_2<Boolean>().also { it.j(false) }
    val isNotMovieRecording = t_2<Boolean>().also { it.j(false) }

    // Display labels
    val frameCount = t_2<Int>()
    val releaseStateCode = t_2<Int>()
    val recordStateCode = t_2<Int>()
    val stillCaptureLabel = t_2<String>()
    val shootingSubLabel = t_2<String>()
    val focusLocked = t_2<Boolean>().also { it.j(false) }
    val errorShown = t_2<Boolean>().also { it.j(false) }
    val captureError = t_2<Boolean>().also { it.j(false) }
    val showStillAlert = t_2<Boolean>().also { it.j(false) }
    val isStillAllowed = t_2<Boolean>().also { it.j(false) }
    val recModeLabel = t_2<String>()
    val pendingLabel = t_2<String>()

    /**
     * Only ever reset to null in the shown code; status and error callbacks clear it before
     * updating the error flag.
     */
    var lastErrorCode: CameraSetRemoteControlKeyEventErrorCode? = null
    /**
     * True between ACTION_DOWN and ACTION_UP on the shutter button; a bulb status report while
     * this is false releases the half-press.
     */
    var shutterPressed = false
    var disconnected = false

    // Listener for camera status/shooting info from the camera
    val chk = object : ICameraRemoteControlInfoListener.Stub() {
        override fun onReceivedStatusInfo(info: RemoteControlStatusInfo?) {
            if (info == null) return
            lastErrorCode = null
            setErrorShown(false)
            captureError.k(false)
            if (info.photoError || info.movieError) {
                captureError.k(true)
            }
            // Dismiss the alert if it is shown
            if (showStillAlert.d() == true) {
                showStillAlert.k(false)
            }

            // Read before statusInfo is replaced, so the router is told only when the main or sub
            // status differs from the last report; the first report always counts as changed.
            val previous = statusInfo.d()
            val changed = previous?.controlMainStatus != info.controlMainStatus ||
                          statusInfo.d()?.shootingSubStatus != info.shootingSubStatus
            // In bulb mode the half-press is held by the camera, so once the finger is up the
            // half-press is sent OFF.
            if (info.stillCaptureStatus == RemoteControlStatusInfo.StillCaptureStatus.BULB_PHOTO
                    && !shutterPressed) {
                setShutter(false)
            }
            statusInfo.k(info)

            if (isStillCaptureAvailable(info)) {
                isStillAllowed.k(true)
            } else {
                isStillAllowed.k(false)
            }

            // This read happens after statusInfo.k(info), so if the setter stores at once this
            // compares the report with itself and the reset only runs on the first report.
            val prevPod = statusInfo.d()
            if (prevPod == null || prevPod.recOperationLimit != info.recOperationLimit) {
                focusLocked.k(false)
            }
            if (info.focusNotify) {
                focusLocked.k(true)
            }

            // Idle means playback, or photo mode with no interval, time-lapse, focus-shift or
            // movie run in progress.
            val idle = info.controlMainStatus == RemoteControlStatusInfo.ControlMainStatus.PLAY ||
                    (info.controlMainStatus == RemoteControlStatusInfo.ControlMainStatus.PHOTO &&
                            info.shootingSubStatus == RemoteControlStatusInfo.ShootingSubStatus.NORMAL)
            isIdleShooting.k(idle)

            val notMovie = info.controlMainStatus != RemoteControlStatusInfo.ControlMainStatus.PHOTO ||
                    !isMovieShooting(info)
            isNotMovieRecording.k(notMovie)

            if (changed) {
                router.onStatusInfoReceived(info)
            }

            // Determine display labels
            val releaseDone = !info.releaseOperationLimit
            // A half-press flag not yet set counts as released.
            val half = halfPressed.d() ?: false
            val releaseCode = bleRemoteControllerUseCase.releaseState(releaseDone, half)
            releaseStateCode.k(releaseCode)

            val recordDone = !info.recOperationLimit
            val recordCode = bleRemoteControllerUseCase.recordState(recordDone, isMovieShooting(info))
            recordStateCode.k(recordCode)

            stillCaptureLabel.k(bleRemoteControllerUseCase.stillCaptureLabel(info.stillCaptureStatus))

            // The sub label is written only for these three modes; any other mode keeps the last
            // label shown.
            if (info.shootingSubStatus in listOf(
                    RemoteControlStatusInfo.ShootingSubStatus.INTERVAL,
                    RemoteControlStatusInfo.ShootingSubStatus.TIME_LAPSE,
                    RemoteControlStatusInfo.ShootingSubStatus.FOCUS_SHIFT)) {
                shootingSubLabel.k(bleRemoteControllerUseCase.shootingSubStatusLabel(info.shootingSubStatus))
            }
        }

        // The error code is not inspected; any failure just raises the error flag.
        override fun onError(code: CameraRemoteControlInfoErrorCode?) {
            lastErrorCode = null
            setErrorShown(true)
        }

        override fun onDisconnected() {
            disconnected = true
            router.onConnected()
        }

        override fun onReceivedShootingInfo(info: RemoteControlShootingInfo?) {
            // Not used
        }
    }

    /**
     * Null, no still status, or any sub status other than NORMAL and MOVIE_SHOOTING gives false.
     */
    fun isStillCaptureAvailable(info: RemoteControlStatusInfo?): Boolean =
            info != null && info.stillCaptureStatus != RemoteControlStatusInfo.StillCaptureStatus.NONE &&
                    (info.shootingSubStatus == RemoteControlStatusInfo.ShootingSubStatus.NORMAL ||
                            info.shootingSubStatus == RemoteControlStatusInfo.ShootingSubStatus.MOVIE_SHOOTING)

    fun isMovieShooting(info: RemoteControlStatusInfo?): Boolean =
            info != null && info.shootingSubStatus == RemoteControlStatusInfo.ShootingSubStatus.MOVIE_SHOOTING

    /**
     * Pressing clears the focus-locked flag so a new half-press starts unlocked. The release state
     * is recomputed from the last status, treating a missing status as not limited.
     */
    fun setShutter(pressed: Boolean) {
        if (pressed) focusLocked.k(false)
        halfPressed.k(pressed)
        val code = RemoteControlKeyEvent.KeyCode.SHUTTER_RELEASE_HALF
        val op = if (pressed) RemoteControlKeyEvent.KeyOperation.ON else RemoteControlKeyEvent.KeyOperation.OFF
        bleRemoteControllerUseCase.sendKeyEvent(code, op, KeyEventErrorListener(this))
        releaseStateCode.k(bleRemoteControllerUseCase.releaseState(!(statusInfo.d()?.releaseOperationLimit ?: false), pressed))
    }

    /**
     * A running interval, time-lapse or focus-shift sequence (including a paused interval) asks
     * the user to confirm first; otherwise leaves straight away if idle.
     */
    fun updateStillBlocked() {
        when (statusInfo.d()?.shootingSubStatus) {
            RemoteControlStatusInfo.ShootingSubStatus.INTERVAL,
            RemoteControlStatusInfo.ShootingSubStatus.PAUSE_INTERVAL,
            RemoteControlStatusInfo.ShootingSubStatus.TIME_LAPSE,
            RemoteControlStatusInfo.ShootingSubStatus.FOCUS_SHIFT -> {
                showStillAlert.k(true)
            }
            else -> disconnectIfIdle()
        }
    }

    fun setCameraMode(newMode: RemoteControlCameraMode) {
        val listener = CameraModeErrorListener(this)
        // Leaving a half-press held while switching to playback would leave it stuck, so it is
        // released before the mode change.
        if (newMode == RemoteControlCameraMode.PLAY_BACK && halfPressed.d() == true) {
            setShutter(false)
        }
        bleRemoteControllerUseCase.setCameraMode(newMode, listener)
    }

    fun sendKeyEvent(keyCode: RemoteControlKeyEvent.KeyCode, event: RemoteControlKeyEvent.KeyOperation) {
        bleRemoteControllerUseCase.sendKeyEvent(keyCode, event, KeyEventErrorListener(this))
    }

    /**
     * Leaves by calling router.onConnected only when still capture is not available and no movie
     * is being shot.
     */
    fun disconnectIfIdle() {
        // Only leave while neither still capture nor movie shooting is active
        if (isStillCaptureAvailable(statusInfo.d()) || isMovieShooting(statusInfo.d())) return
        router.onConnected()
    }

    fun setErrorShown(value: Boolean) { errorShown.k(value) }
}
