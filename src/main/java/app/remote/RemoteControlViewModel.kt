/*
 * Holds the remote-control screen state and turns camera status reports into LiveData flags and
 * labels for the bound layouts. The chk listener takes each report, resets and sets the error,
 * alert, focus, idle and movie flags, gets release, record and capture labels from
 * bleRemoteControllerUseCase, and tells router when the main or sub status changed. The fragments
 * and the touch listener call setShutter, sendKeyEvent, setCameraMode and disconnectIfIdle, which
 * send commands through the same use case, each with a new listener built on this view model.
 * Updates use postValue, so they reach observers later, not at once.
 */
package app.remote

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.remotecontrol.BleRemoteControllerUseCase
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlCameraMode
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlKeyEvent
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlShootingInfo
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlStatusInfo
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlInfoListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRemoteControlInfoErrorCode
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlKeyEventErrorCode

class RemoteControlViewModel(
        val bleRemoteControllerUseCase: BleRemoteControllerUseCase,
        val router: RemoteControlCallback) : ViewModel() {

    // Raw status/shooting info
    val statusInfo = MutableLiveData<RemoteControlStatusInfo>()
    val shootingInfo = MutableLiveData<RemoteControlShootingInfo>()

    // UI state flags
    val isAvailable = MutableLiveData<Boolean>().also { it.setValue(false) }
    val halfPressed = MutableLiveData<Boolean>().also { it.setValue(false) }
    val isIdleShooting = MutableLiveData<Boolean>().also { it.setValue(false) }
    val isNotMovieRecording = MutableLiveData<Boolean>().also { it.setValue(false) }

    // Display labels
    val frameCount = MutableLiveData<Int>()
    val releaseStateCode = MutableLiveData<Int>()
    val recordStateCode = MutableLiveData<Int>()
    val stillCaptureLabel = MutableLiveData<String>()
    val shootingSubLabel = MutableLiveData<String>()
    val focusLocked = MutableLiveData<Boolean>().also { it.setValue(false) }
    val errorShown = MutableLiveData<Boolean>().also { it.setValue(false) }
    val captureError = MutableLiveData<Boolean>().also { it.setValue(false) }
    val showStillAlert = MutableLiveData<Boolean>().also { it.setValue(false) }
    val isStillAllowed = MutableLiveData<Boolean>().also { it.setValue(false) }
    val recModeLabel = MutableLiveData<String>()
    val pendingLabel = MutableLiveData<String>()

    @JvmField
    var lastErrorCode: CameraSetRemoteControlKeyEventErrorCode? = null
    /**
     * RemoteKeyTouchListener sets this on shutter-button down and clears it on up. While it is
     * false, a BULB_PHOTO report releases the half press.
     */
    var shutterPressed = false
    /**
     * Set when the camera link reports disconnection; nothing in this class clears it again.
     */
    var disconnected = false

    // Listener for camera status/shooting info from the camera
    val chk = object : ICameraRemoteControlInfoListener.Stub() {
        override fun onReceivedStatusInfo(info: RemoteControlStatusInfo?) {
            if (info == null) return
            // Each report first clears the last key-event error and both error flags. The photo or
            // movie error bits then post captureError true again, and that later post wins.
            lastErrorCode = null
            setErrorShown(false)
            captureError.postValue(false)
            if (info.photoError || info.movieError) {
                captureError.postValue(true)
            }
            // Dismiss the alert if it is shown
            if (showStillAlert.value == true) {
                showStillAlert.postValue(false)
            }

            val previous = statusInfo.value
            // The comparison uses the status from before this report is posted. For example,
            // previous PHOTO/NORMAL and new PHOTO/INTERVAL gives changed = true, so
            // router.onStatusInfoReceived runs further down.
            val changed = previous?.controlMainStatus != info.controlMainStatus ||
                          statusInfo.value?.shootingSubStatus != info.shootingSubStatus
            // A bulb report while the shutter button is not held sends half-press OFF through
            // setShutter, so the half press is not left on.
            if (info.stillCaptureStatus == RemoteControlStatusInfo.StillCaptureStatus.BULB_PHOTO
                    && !shutterPressed) {
                setShutter(false)
            }
            statusInfo.postValue(info)

            if (isStillCaptureAvailable(info)) {
                isStillAllowed.postValue(true)
            } else {
                isStillAllowed.postValue(false)
            }

            // This read happens after statusInfo.postValue(info), so if the setter stores at once this
            // compares the report with itself and the reset only runs on the first report.
            val prevPod = statusInfo.value
            if (prevPod == null || prevPod.recOperationLimit != info.recOperationLimit) {
                focusLocked.postValue(false)
            }
            if (info.focusNotify) {
                focusLocked.postValue(true)
            }

            // Idle means playback, or photo mode with a NORMAL sub status. For example, PHOTO with
            // INTERVAL gives false.
            val idle = info.controlMainStatus == RemoteControlStatusInfo.ControlMainStatus.PLAY ||
                    (info.controlMainStatus == RemoteControlStatusInfo.ControlMainStatus.PHOTO &&
                            info.shootingSubStatus == RemoteControlStatusInfo.ShootingSubStatus.NORMAL)
            isIdleShooting.postValue(idle)

            // This is false only in PHOTO mode with a MOVIE_SHOOTING sub status.
            val notMovie = info.controlMainStatus != RemoteControlStatusInfo.ControlMainStatus.PHOTO ||
                    !isMovieShooting(info)
            isNotMovieRecording.postValue(notMovie)

            if (changed) {
                router.onStatusInfoReceived(info)
            }

            // Determine display labels
            val releaseDone = !info.releaseOperationLimit
            // The use case gets whether each operation is allowed (its limit flag negated),
            // together with the half-press state or the movie state.
            val half = halfPressed.value ?: false
            val releaseCode = bleRemoteControllerUseCase.releaseState(releaseDone, half)
            releaseStateCode.postValue(releaseCode)

            val recordDone = !info.recOperationLimit
            val recordCode = bleRemoteControllerUseCase.recordState(recordDone, isMovieShooting(info))
            recordStateCode.postValue(recordCode)

            stillCaptureLabel.postValue(bleRemoteControllerUseCase.stillCaptureLabel(info.stillCaptureStatus))

            // Only these three sub statuses post a new label; any other status leaves the last
            // posted label in place.
            if (info.shootingSubStatus in listOf(
                    RemoteControlStatusInfo.ShootingSubStatus.INTERVAL,
                    RemoteControlStatusInfo.ShootingSubStatus.TIME_LAPSE,
                    RemoteControlStatusInfo.ShootingSubStatus.FOCUS_SHIFT)) {
                shootingSubLabel.postValue(bleRemoteControllerUseCase.shootingSubStatusLabel(info.shootingSubStatus))
            }
        }

        // The error code is not inspected; every error just raises errorShown.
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
     * Still capture needs a capture status other than NONE and a NORMAL or MOVIE_SHOOTING sub
     * status. Null info always gives false, and an INTERVAL sub status gives false whatever the
     * capture status.
     */
    fun isStillCaptureAvailable(info: RemoteControlStatusInfo?): Boolean =
            info != null && info.stillCaptureStatus != RemoteControlStatusInfo.StillCaptureStatus.NONE &&
                    (info.shootingSubStatus == RemoteControlStatusInfo.ShootingSubStatus.NORMAL ||
                            info.shootingSubStatus == RemoteControlStatusInfo.ShootingSubStatus.MOVIE_SHOOTING)

    fun isMovieShooting(info: RemoteControlStatusInfo?): Boolean =
            info != null && info.shootingSubStatus == RemoteControlStatusInfo.ShootingSubStatus.MOVIE_SHOOTING

    /**
     * Sends half-press ON or OFF, then refreshes the release label from the current status,
     * treating a missing status as no release limit. Pressing also clears focusLocked first, so a
     * later focus notice is needed to set it again.
     */
    fun setShutter(pressed: Boolean) {
        if (pressed) focusLocked.postValue(false)
        halfPressed.postValue(pressed)
        val code = RemoteControlKeyEvent.KeyCode.SHUTTER_RELEASE_HALF
        val op = if (pressed) RemoteControlKeyEvent.KeyOperation.ON else RemoteControlKeyEvent.KeyOperation.OFF
        bleRemoteControllerUseCase.sendKeyEvent(code, op, KeyEventErrorListener(this))
        releaseStateCode.postValue(bleRemoteControllerUseCase.releaseState(!(statusInfo.value?.releaseOperationLimit ?: false), pressed))
    }

    /**
     * During INTERVAL, PAUSE_INTERVAL, TIME_LAPSE or FOCUS_SHIFT this raises the confirm alert
     * instead of leaving. Any other sub status, or no status, goes straight to disconnectIfIdle.
     */
    fun updateStillBlocked() {
        when (statusInfo.value?.shootingSubStatus) {
            RemoteControlStatusInfo.ShootingSubStatus.INTERVAL,
            RemoteControlStatusInfo.ShootingSubStatus.PAUSE_INTERVAL,
            RemoteControlStatusInfo.ShootingSubStatus.TIME_LAPSE,
            RemoteControlStatusInfo.ShootingSubStatus.FOCUS_SHIFT -> {
                showStillAlert.postValue(true)
            }
            else -> disconnectIfIdle()
        }
    }

    fun setCameraMode(newMode: RemoteControlCameraMode) {
        val listener = CameraModeErrorListener(this)
        // Switching to PLAY_BACK while half-pressed first sends half-press OFF, so it goes out
        // before the mode request.
        if (newMode == RemoteControlCameraMode.PLAY_BACK && halfPressed.value == true) {
            setShutter(false)
        }
        bleRemoteControllerUseCase.setCameraMode(newMode, listener)
    }

    fun sendKeyEvent(keyCode: RemoteControlKeyEvent.KeyCode, event: RemoteControlKeyEvent.KeyOperation) {
        bleRemoteControllerUseCase.sendKeyEvent(keyCode, event, KeyEventErrorListener(this))
    }

    fun disconnectIfIdle() {
        // Only leave while neither still capture nor movie shooting is active
        if (isStillCaptureAvailable(statusInfo.value) || isMovieShooting(statusInfo.value)) return
        // With no status yet, both checks are false, so router.onConnected runs.
        router.onConnected()
    }

    /**
     * postValue may be called from any thread, unlike setValue.
     */
    fun setErrorShown(value: Boolean) { errorShown.postValue(value) }
}
