/*
 * Serves as a result callback, a dialog button listener and an activity-result callback, with kind
 * selecting both the expected type of target and the reaction. onResult branches over many kinds:
 * opening a store page, launching another package or falling back to Wi-Fi Direct, saving notice
 * flags, showing errors, disconnecting the camera, or animating setup pages out. onButtonClick
 * handles kind 6 by cancelling the cooperation-mode change; for other kinds, result -1 cancels the
 * start of remote control. onActivityResult finishes the target activity whatever the result.
 */
package app.camera.control

import android.os.RemoteException
import app.analytics.AnalyticsStateHolder
import app.camera.dialog.CameraDialogAction
import app.camera.shooting.ScreenHolder
import app.camera.shooting.ShootingModeTask
import app.camera.shooting.ShootingScreen
import app.camera.ui.CameraTabScreen
import app.callbacks.DhcpClientIpPage
import app.callbacks.IpMaskPage
import app.callbacks.IpAddressPage
import app.callbacks.PassphrasePage
import app.callbacks.SsidPage
import app.share.CheckboxClickListener
import app.tasks.CameraCategoryScreen
import app.tasks.CameraConnectionView
import app.tasks.CameraPage
import app.tasks.ConnectionScreen
import app.tasks.ConnectionStatusScreen
import app.tasks.ConnectStepCallback
import app.tasks.DelayedTask
import app.tasks.TransitionScreen
import app.tasks.WiFiStationSettingsScreen
import app.tasks.WifiModeScreen
import app.ui.ActionCallback
import app.ui.navigation.MessageDialogView
import app.wifi.ActionRunnable as WifiActionRunnable
import app.wifi.ConnectionHolder
import androidx.activity.result.ActivityResultCallback
import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewUpdateResult
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRestartLiveViewListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageImmediatelyErrorCode
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.LocationSyncImmediateErrorCode
import com.belvelia.solreza.cmru.frontend.controller.regist.NklRegisterNewAuthCustomTabActivity
import java.util.Date

/**
 * target must have the type that the chosen kind casts to, or the cast throws. In onResult, any
 * kind without its own branch falls into the IpMaskPage branch.
 */
class ResultDispatcher(val target: Any?, val kind: Int) : ResultCallback, MessageDialogView.ButtonClickListener, ActivityResultCallback<Any?> {
    /**
     * Binds the listener to kind 23, the onResult branch that disconnects the camera on result -1.
     */
    constructor(tab: CameraTabScreen, listener: ActionCallback) : this(listener, 23)

    override fun onActivityResult(result: Any?) {
        val activityResult = result as Int?
        val activity = this.target as NklRegisterNewAuthCustomTabActivity
        // The target must be the custom-tab activity; it is finished whatever result arrives.
        activity.finish()
    }

    override fun onButtonClick(which: Int) {
        when (this.kind) {
            // For kind 6, the cancel request is flagged on the screen and the dialog stops waiting
            // before the service call. A RemoteException is swallowed, so the screen is still
            // marked cancelled, its button re-enabled and WifiActionRunnable(2) posted.
            6 -> {
                val listener = this.target as TransitionScreen.CancelListener
                val screen = listener.screen
                screen.cancelRequested = true
                val dialog = AppState.currentDialog
                if (dialog != null) {
                    dialog.isWaiting = false
                }
                val service = AppState.cameraServiceHolder.cameraService
                if (service != null) {
                    try {
                        service.cancelChangeCameraBtcCooperationMode()
                    } catch (e: RemoteException) {
                    }
                }
                screen.cancelled = true
                screen.button.isEnabled = true
                AppState.post(WifiActionRunnable(2))
                return
            }
            else -> {
                // Other kinds react only to which == -1. OK is disabled before
                // cancelStartRemoteControl is sent, and a RemoteException leaves it disabled.
                if (which == -1) {
                    val dialog = this.target as MessageDialogView
                    dialog.setOkEnabled(false)
                    val service = AppState.cameraServiceHolder.cameraService
                    if (service != null) {
                        try {
                            service.cancelStartRemoteControl()
                        } catch (e: RemoteException) {
                        }
                    }
                }
                return
            }
        }
    }

    override fun onResult(result: Int) {
        when (this.kind) {
            0 -> {
                // Kind 0 runs the AuthCallback for any result.
                val task = this.target as AuthCallback
                task.run()
                return
            }
            1 -> {
                val holder = this.target as AnalyticsStateHolder
                // Kind 1 applies the holder's state only for result 1.
                if (result == 1) {
                    AppState.applyState(holder)
                }
                return
            }
            2 -> {
                // Kind 2 forwards completion to the live-view listener stub for any result; a
                // RemoteException is ignored.
                val stub = this.target as ICameraRestartLiveViewListener.Stub
                try {
                    stub.onCompleted()
                } catch (e: RemoteException) {
                }
                return
            }
            3 -> {
                // On -1, opens the store page for the package id that matches this app's R
                // package. The repository then gets 0 on every path.
                if (result == -1) {
                    AppState.openStorePage("com.belvelia.solreza.cmru")
                }
                val repo = this.target as CameraConnectionRepository
                repo.onResult(0)
                return
            }
            4 -> {
                // Kind 4 behaves the same as kind 3.
                if (result == -1) {
                    AppState.openStorePage("com.belvelia.solreza.cmru")
                }
                val repo = this.target as CameraConnectionRepository
                repo.onResult(0)
                return
            }
            5 -> {
                val screen = this.target as TransitionScreen
                // Kind 5 posts DelayedTask kind 3 for the screen, whatever the result.
                AppState.post(DelayedTask(screen, 3))
                return
            }
            7 -> {
                val screen = this.target as ConnectionScreen
                // The result codes combine as follows. -5 clears the pending notice and then tries
                // the helper package; -6 clears it and starts Wi-Fi Direct; -2 only starts Wi-Fi
                // Direct; any other code tries the helper package. If the helper package is not
                // installed, Wi-Fi Direct starts instead.
                if (result == -5 || result == -6) {
                    AppState.prefs.clearPendingNotice()
                }
                if (result == -2 || result == -6) {
                    screen.startWifiDirect()
                    return
                }
                val hasIntent = AppState.isPackageInstalled("com.belvelia.wu.wmau")
                if (hasIntent) {
                    // The flag is set before the launch, so it is already true when the other
                    // package starts.
                    AppState.wmauLaunched = true
                    AppState.launchPackage("com.belvelia.wu.wmau")
                } else {
                    screen.startWifiDirect()
                    return
                }
                return
            }
            8 -> {
                // shownAt is stamped for every result, and only -5 clears holder.flag. The flag is
                // then stored under a key built from category and noticeId; category A with
                // noticeId 3 gives ImportantNotice_A_3_NextFlg.
                val now = Date()
                val holder = this.target as CameraPage.NoticeHolder
                holder.shownAt = now
                if (result == -5) {
                    holder.flag = false
                }
                val prefs = AppState.prefs
                val category = holder.category
                val noticeId = holder.noticeId
                prefs.setBoolean("ImportantNotice_" + category + "_" + noticeId + "_NextFlg", holder.flag)
                return
            }
            9 -> {
                // The listener gets the notification permission as read at this moment, not the
                // value passed in.
                val granted = AppDelegate.hasNotificationPermission()
                val listener = this.target as ConnectStepCallback
                listener.onChanged(granted)
                return
            }
            11 -> {
                // target may be null. Any code other than CANCEL, including null, shows the
                // send-failure message with an empty title.
                val state = LocationSyncImmediateErrorCode.CANCEL
                val code = this.target as LocationSyncImmediateErrorCode?
                if (code !== state) {
                    val message = AppState.appDelegate.getString(R.string.error_image_location_send_failed)
                    AppState.showErrorDialog("", message, null)
                }
                return
            }
            12 -> {
                val screen = this.target as CameraCategoryScreen
                // Same flow as kind 7, but the fallback calls startWifiDirectConnection on a
                // CameraCategoryScreen.
                if (result == -5 || result == -6) {
                    AppState.prefs.clearPendingNotice()
                }
                if (result == -2 || result == -6) {
                    screen.startWifiDirectConnection()
                    return
                }
                val hasIntent = AppState.isPackageInstalled("com.belvelia.wu.wmau")
                if (hasIntent) {
                    AppState.wmauLaunched = true
                    AppState.launchPackage("com.belvelia.wu.wmau")
                } else {
                    screen.startWifiDirectConnection()
                    return
                }
                return
            }
            13 -> {
                // Kind 13, for any result, marks the app launched, hides the screen's progress
                // view and refreshes the camera state.
                val screen = this.target as ConnectionStatusScreen
                AppState.isLaunched = true
                AppState.showView(screen.progressView, false)
                AppState.refreshCameraState()
                return
            }
            14 -> {
                val screen = this.target as WiFiStationSettingsScreen
                // The run count is reset before the not-discovered message is shown with
                // CameraDialogAction kind 28 for the screen.
                AppState.prefs.resetRunCount()
                val message = AppState.appDelegate.getString(R.string.camera_not_discovered_try_again_later_message)
                val action = CameraDialogAction(screen, 28)
                AppState.showDialog(null, message, action)
                return
            }
            15 -> {
                if (result == -1) {
                    // Kinds 15 and 16 select the clicked device's camera by guid, and only on -1.
                    ConnectionHolder.instance.selectCamera((this.target as CameraConnectionView.DeviceClick).device.guid)
                }
                return
            }
            16 -> {
                if (result == -1) {
                    val click = this.target as CameraConnectionView.GuidClick
                    val device = click.device
                    val guid = device.getGuid()
                    ConnectionHolder.instance.selectCamera(guid)
                }
                return
            }
            17 -> {
                val screen = this.target as WifiModeScreen
                // Same flow as kind 7, on a WifiModeScreen.
                if (result == -5 || result == -6) {
                    AppState.prefs.clearPendingNotice()
                }
                if (result == -2 || result == -6) {
                    screen.startWifiDirect()
                    return
                }
                val hasIntent = AppState.isPackageInstalled("com.belvelia.wu.wmau")
                if (hasIntent) {
                    AppState.wmauLaunched = true
                    AppState.launchPackage("com.belvelia.wu.wmau")
                } else {
                    screen.startWifiDirect()
                    return
                }
                return
            }
            18 -> {
                val listener = this.target as CheckboxClickListener
                // Only result 1 acts. When the screen is pending and the other package is
                // installed, it is launched; otherwise its store page opens.
                if (result == 1) {
                    val screen = listener.owner
                    val isPending = screen.pending
                    if (isPending) {
                        val has = AppState.isPackageInstalled("com.mypicturetown.gadget.mypt")
                        if (has) {
                            AppState.launchPackage("com.mypicturetown.gadget.mypt")
                            return
                        }
                    }
                    AppState.openStorePage("com.mypicturetown.gadget.mypt")
                    return
                }
                return
            }
            19 -> {
                val error = this.target as CameraReceiveImageImmediatelyErrorCode
                // Both the message and the recoverable flag come from the error constant's name
                // string. THUMBNAIL_GENERATE_BUSY gets a dialog with the busy title, and every
                // other code gets an error message carrying that flag.
                val name = error.toString()
                val message = CameraController2.messageFor(name)
                val recoverable = CameraController2.isRecoverable(name)
                if (error === CameraReceiveImageImmediatelyErrorCode.THUMBNAIL_GENERATE_BUSY) {
                    val title = AppState.appDelegate.getString(R.string.error_camera_busy)
                    AppState.showDialog(title, message, null)
                } else {
                    AppState.showErrorMessage(message, recoverable, null)
                }
                return
            }
            21 -> {
                val liveView = this.target as ShootingScreen.LiveViewCallback
                val screen = liveView.screen
                val ok = CameraLiveViewUpdateResult.SUCCESS
                // Any live-view update result other than SUCCESS shows the communication error
                // with true.
                val updateResult = screen.liveView.getUpdateResult()
                if (updateResult !== ok) {
                    val message = AppState.appDelegate.getString(R.string.error_communication)
                    screen.showErrorMessage(message, true)
                }
                return
            }
            22 -> {
                val holder = this.target as ScreenHolder
                val screen = holder.screen
                val input = screen.exposureState
                val mode = input.stillSettings.mode
                val isBulb = mode.isBulb()
                // longExposure becomes true for bulb or time modes. Sync-flash modes then post
                // ShootingModeTask kind 1; other modes check movie recording directly.
                screen.longExposure = isBulb || mode.isTime()
                val syncFlash = mode.isSyncFlash()
                if (syncFlash) {
                    AppState.post(ShootingModeTask(holder, 1))
                } else {
                    ShootingScreen.callCanMovieRecording(screen)
                }
                return
            }
            23 -> {
                val listener = this.target as ActionCallback
                // Only -1 acts. migrateConnectionPath(0) is requested only when the PTP state is
                // WIFI, btc support exists, the holder is connected and cooperation is possible,
                // and its RemoteException is ignored. The disconnect and the listener's result 1
                // follow in every -1 case.
                if (result == -1) {
                    val ptpState = AdvertiseListener.ptpState
                    val isWifi = ptpState === CameraPtpConnectionState.WIFI
                    if (isWifi && AppState.btcSupport != null && AppState.cameraServiceHolder.isConnected() &&
                        AppState.btcSupport?.canBtcCooperation() == true
                    ) {
                        val service = AppState.cameraServiceHolder.cameraService
                        if (service != null) {
                            try {
                                service.migrateConnectionPath(0)
                            } catch (e: RemoteException) {
                            }
                        }
                    }
                    AppState.cameraServiceHolder.disconnect()
                    listener.onResult(1)
                }
                return
            }
            24 -> {
                val screen = this.target as CameraTabScreen
                // Kind 24 hides the preloader and marks the app launched for any result.
                AppState.showView(screen.preloader, false)
                AppState.isLaunched = true
                return
            }
            25 -> {
                val screen = this.target as DhcpClientIpPage
                // Kinds 25 to 28 and the fallback branch each animate their page out with true,
                // and only on -1.
                if (result == -1) {
                    screen.animateOut(true)
                }
                return
            }
            26 -> {
                val screen = this.target as IpAddressPage
                if (result == -1) {
                    screen.animateOut(true)
                }
                return
            }
            27 -> {
                val screen = this.target as PassphrasePage
                if (result == -1) {
                    screen.animateOut(true)
                }
                return
            }
            28 -> {
                val screen = this.target as SsidPage
                if (result == -1) {
                    screen.animateOut(true)
                }
                return
            }
            else -> {
                val screen = this.target as IpMaskPage
                if (result == -1) {
                    screen.animateOut(true)
                }
                return
            }
        }
    }
}
