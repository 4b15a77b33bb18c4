/*
 * This is the contract between the remote-control screens and the camera connection. It covers
 * sending key events and camera-mode changes with optional error listeners, and registering a
 * status listener that has a no-argument unregister. It also turns status values into the button
 * states and labels the screens show. RemoteSettingsViewModel calls
 * unregisterRemoteControlInfoListener before registerRemoteControlInfoListener, so an
 * implementation sees that order each time the view model is created.
 */
package app.remotecontrol

import app.remote.CameraModeErrorListener
import app.remote.KeyEventErrorListener
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlCameraMode
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlKeyEvent
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlStatusInfo
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlInfoListener

/**
 * What the remote-control screens ask of the camera: key events, the camera mode, the status
 * listener, and the labels and states shown for a status.
 */
interface BleRemoteControllerUseCase {
    /**
     * errorListener is nullable, so a caller may send a key event without one.
     */
    fun sendKeyEvent(keyCode: RemoteControlKeyEvent.KeyCode, operation: RemoteControlKeyEvent.KeyOperation, errorListener: KeyEventErrorListener?)

    fun setCameraMode(newMode: RemoteControlCameraMode, errorListener: CameraModeErrorListener?)

    fun registerRemoteControlInfoListener(listener: ICameraRemoteControlInfoListener.Stub)

    fun unregisterRemoteControlInfoListener()

    /** The shutter button state for whether release is allowed and whether it is half-pressed. */
    fun releaseState(releaseAllowed: Boolean, halfPressed: Boolean): Int

    /** The record button state for whether recording is allowed and whether a movie is being shot. */
    fun recordState(recordAllowed: Boolean, movieShooting: Boolean): Int

    fun stillCaptureLabel(status: RemoteControlStatusInfo.StillCaptureStatus): String

    fun shootingSubStatusLabel(status: RemoteControlStatusInfo.ShootingSubStatus): String
}
