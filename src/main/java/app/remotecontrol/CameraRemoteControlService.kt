/*
 * Forwards remote-control requests (key events, shooting start and stop, camera mode, status and
 * battery queries, listener registration, ending remote control) to the camera service held in
 * AppGlobals.serviceHolder, and maps status values to display strings and drawable resources.
 * Every forwarding call uses a safe call, so when no camera service is present the request is
 * dropped and its listener is not handed on. A RemoteException is swallowed the same way, so
 * callers get no sign of failure. The mapping methods use only their arguments and string
 * resources.
 */
package app.remotecontrol

import android.os.RemoteException
import app.camera.control.AppGlobals
import app.remote.RemoteControlInfoListener
import app.remote.ShootingEventErrorListener
import app.remote.KeyEventErrorListener
import app.remote.RemoteControlNoopListener
import app.remote.CameraModeErrorListener
import app.remote.ShootingFailureListener
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlCameraMode
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlKeyEvent
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlPlaybackEvent
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlShootingEvent
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlStatusInfo
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlInfoListener

class CameraRemoteControlService : BleRemoteControllerUseCase {
	override fun sendKeyEvent(
		keyCode: RemoteControlKeyEvent.KeyCode,
		operation: RemoteControlKeyEvent.KeyOperation,
		errorListener: KeyEventErrorListener?
	) {
		try {
			AppGlobals.serviceHolder.cameraService?.setRemoteControlKeyEvent(
				RemoteControlKeyEvent(keyCode,operation),
				errorListener
			)
		} catch (e:RemoteException){
			// 通信エラーは無視する
		}
	}
	override fun registerRemoteControlInfoListener(listener: ICameraRemoteControlInfoListener.Stub) {
		try {
			AppGlobals.serviceHolder.cameraService?.registerRemoteControlInfoListener(listener)
		} catch (e:RemoteException){
			// 通信エラーは無視する
		}
	}
	override fun getRemoteControlShootingInfo( remoteControlInfoListener:RemoteControlInfoListener?) {
		try {
			AppGlobals.serviceHolder.cameraService?.getRemoteControlShootingInfo(remoteControlInfoListener)
		} catch (e:RemoteException){
			// 通信エラーは無視する
		}
	}

	/**
	 * The when has no else branch, so it must cover every StillCaptureStatus constant; NONE gives
	 * an empty string rather than null.
	 */
	override fun getStillCaptureStatusText(status: RemoteControlStatusInfo.StillCaptureStatus): String {
		val statusStr = when (status) {
			RemoteControlStatusInfo.StillCaptureStatus.SHOOTING -> {
				AppGlobals.appDelegate.getString(R.string.MID_BLE_REMOTE_SHOOTING)
			}
			RemoteControlStatusInfo.StillCaptureStatus.BULB_PHOTO -> {
				AppGlobals.appDelegate.getString(R.string.MID_BLE_REMOTE_BULBE_SHOOTING)
			}
			RemoteControlStatusInfo.StillCaptureStatus.TIME_PHOTO -> {
				AppGlobals.appDelegate.getString(R.string.MID_BLE_REMOTE_TIME_SHOOTING)
			}
			RemoteControlStatusInfo.StillCaptureStatus.NONE -> ""
		}
		return statusStr
	}

	override fun getActiveCameraBatteryStatus(remoteControlInfoListener: RemoteControlInfoListener.BatteryStatusListener?) {
		try {
			AppGlobals.serviceHolder.cameraService?.getActiveCameraBatteryStatus(
				remoteControlInfoListener
			)
		} catch (e:RemoteException){
			// 通信エラーは無視する
		}
	}

	/**
	 * Thresholds give 81 and above full, 61–80, 41–60, 21–40, 11–20, and anything below 11
	 * (negatives included) the outline icon; for example 60 fails the 61 check and gets the 2_3
	 * resource.
	 */
	override fun getBatteryIconRes(batteryLevel: Int): Int {
		val res = when {
			batteryLevel >= 81 -> R.drawable.todo_captureapp_solid_battery_full_line_24
			batteryLevel >= 61 -> R.drawable.todo_captureapp_solid_battery_1_3_line_24
			batteryLevel >= 41 -> R.drawable.todo_captureapp_solid_battery_2_3_line_24
			batteryLevel >= 21 -> R.drawable.todo_captureapp_solid_battery_3_3_line_24
			batteryLevel >= 11 -> R.drawable.todo_captureapp_solid_battery_low_line_24
			else -> R.drawable.todo_captureapp_solid_battery_outer_line_24
		}
		return res
	}

	/**
	 * Uses the same service call as startShootingEvent, differing only in STOP; a null
	 * shootingMode is passed on unchanged.
	 */
	override fun stopShootingEvent(
		shootingMode: RemoteControlShootingEvent?,
		listener: ShootingEventErrorListener?
	) {
		try {
			AppGlobals.serviceHolder.cameraService?.setRemoteControlShootingEvent(
				shootingMode,
				RemoteControlPlaybackEvent.STOP,
				listener
			)
		} catch (e:RemoteException){
			// 通信エラーは無視する
		}
	}


	/**
	 * Takes no listener argument, so it pairs with registerRemoteControlInfoListener only through
	 * the service's own bookkeeping.
	 */
	override fun unregisterRemoteControlInfoListener() {
		try {
			AppGlobals.serviceHolder.cameraService?.unregisterRemoteControlInfoListener()
		} catch (e:RemoteException){
			// 通信エラーは無視する
		}
	}

	override fun endRemoteControl(remoteControlNoopListener: RemoteControlNoopListener?) {
		try {
			AppGlobals.serviceHolder.cameraService?.finishRemoteControl(
				remoteControlNoopListener
			)
		} catch (e:RemoteException){
			// 通信エラーは無視する
		}
	}

	/**
	 * Mirrors stopShootingEvent but sends START and takes a ShootingFailureListener instead.
	 */
	override fun startShootingEvent(
		shootingMode: RemoteControlShootingEvent?,
		listener: ShootingFailureListener?
	) {
		try {
			AppGlobals.serviceHolder.cameraService?.setRemoteControlShootingEvent(
				shootingMode,
				RemoteControlPlaybackEvent.START,
				listener
			)
		} catch (e:RemoteException){
			// 通信エラーは無視する
		}
	}

	/**
	 * When isRecording is false the result is remote_shoot whatever isMovieRecording is; a
	 * recording movie shows stop, a recording still shows the shooting icon.
	 */
	override fun getSwipePhotoRemoteShootIconRes(
		isRecording: Boolean,
		isMovieRecording: Boolean
	): Int {
		val res = when {
			isRecording && isMovieRecording -> R.drawable.remote_stop
			isRecording && !isMovieRecording -> R.drawable.remote_shooting
			else -> R.drawable.remote_shoot
		}
		return res
	}


	override fun setCameraMode(
		newMode: RemoteControlCameraMode,
		errorListener: CameraModeErrorListener?
	) {
		try {
			AppGlobals.serviceHolder.cameraService?.setRemoteControlCameraMode(newMode, errorListener)
		} catch (e:RemoteException){
			// 通信エラーは無視する
		}
	}

	/**
	 * Both flags true means auto mode; both false falls through to the unknown icon.
	 */
	override fun getModeIconRes(
		isStill: Boolean,
		isMovie: Boolean
	): Int {
		val res: Int = when {
			isStill && isMovie -> R.drawable.remote_mode_auto
			isStill && !isMovie -> R.drawable.remote_mode_photo
			!isStill && isMovie -> R.drawable.remote_mode_video
			else -> R.drawable.remote_mode_unknown
		}
		return res
	}

	/**
	 * The else branch makes every sub status other than INTERVAL, TIME_LAPSE and FOCUS_SHIFT an
	 * empty string.
	 */
	override fun getShootingSubStatusText(status: RemoteControlStatusInfo.ShootingSubStatus): String {
		val statusStr = when (status) {
			RemoteControlStatusInfo.ShootingSubStatus.INTERVAL -> {
				AppGlobals.appDelegate.getString(R.string.MID_BLE_REMOTE_INTERVAL_SHOOTING)
			}
			RemoteControlStatusInfo.ShootingSubStatus.TIME_LAPSE -> {
				AppGlobals.appDelegate.getString(R.string.MID_BLE_REMOTE_TIME_LAPSE_SHOOTING)
			}
			RemoteControlStatusInfo.ShootingSubStatus.FOCUS_SHIFT -> {
				AppGlobals.appDelegate.getString(R.string.MID_BLE_REMOTE_FOCUS_SHIFT_SHOOTING)
			}
			else -> ""
		}
		return statusStr
	}


}
