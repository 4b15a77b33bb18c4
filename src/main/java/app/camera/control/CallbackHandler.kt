/*
 * Sends permission and dialog results (onResult) and activity results (onActivityResult) back into
 * AppDelegate, with the branch fixed by the callbackId given at construction. The same id can mean
 * different things for the two entry points; for example, 17 and 18 are handled only in
 * onActivityResult. Branches set or clear the delegate's cameraBusy and cameraBusy2 flags, or
 * launch permission requests through ActivityLauncher. Others run one of the delegate's pending
 * callbacks and then set it to null, so each one runs at most once. Some branches chain further by
 * creating new handlers: id 10 goes to the service connection, and ids 11 and 13 go to explanatory
 * alerts.
 */
package app.camera.control

import android.content.Intent
import android.os.RemoteException
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.permission.ActivityLauncher
import app.resources.UrlBuilder
import app.tasks.ConnectionGuideScreen
import app.util.CommonUtils
import com.belvelia.solreza.cmru.SolreZaApplication
import com.belvelia.solreza.cmru.backend.presentation.services.camera.CameraService

/** Handles dialog, permission and activity results for [AppDelegate], selected by [callbackId]. */
class CallbackHandler(
    val activity: AppDelegate,
    val callbackId: Int
) : PermissionCallback, ActivityResultCallback<ActivityResult> {

    /**
     * Ids 17 and 18 have their own branches. Any other id clears cameraBusy and completes
     * pendingResultCallback with 1, whatever the result code.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (callbackId) {
            17 -> {
                // The returned URI is saved as the transfer destination only for result code -1
                // with non-null data. If no service is bound, or a RemoteException occurs, the
                // destination is left unchanged without any report.
                if (result.resultCode == -1) {
                    val resultData = result.data
                    if (resultData != null) {
                        val destination = resultData.data
                        val service = AppState.cameraController.service
                        if (service != null) {
                            try {
                                service.saveCameraImageTransferDestination(destination)
                            } catch (e: RemoteException) {
                                // Ignored.
                            }
                        }
                    }
                }
                val callback = activity.pendingResultCallback
                if (callback != null) {
                    // The callback gets 1 for code -1 and 0 for any other code. It is then cleared
                    // so a later result cannot call it a second time.
                    callback.onResult(if (result.resultCode != -1) 0 else 1)
                    activity.pendingResultCallback = null
                }
            }
            18 -> {
                // Id 18 ignores the result completely and only notifies the delegate.
                activity.onSettingsResult()
            }
            else -> {
                activity.cameraBusy = false
                val callback = activity.pendingResultCallback
                if (callback != null) {
                    callback.onResult(1)
                    activity.pendingResultCallback = null
                }
            }
        }
    }

    /**
     * Ids 0 to 14 each have their own branch. Every other id runs the closing path at the end.
     */
    override fun onResult(result: Int) {
        when (callbackId) {
            0 -> {
                if (result == -1) {
                    activity.onPositiveResult()
                }
            }
            1 -> {
                if (result == -1) {
                    activity.onPositiveResult()
                }
                // Whatever the result, id 1 then checks the additional permissions. If any is
                // still missing and the connection guide is the current view, it updates that
                // screen's permission state; any other view is left alone.
                if (!AppDelegate.PermissionHelper.hasPermissions(AppState.appContext, AppDelegate.PermissionHelper.additionalPermissions)) {
                    val currentView = activity.getCurrentView()
                    if (currentView is ConnectionGuideScreen) {
                        currentView.updatePermissionState(true)
                    }
                }
            }
            2 -> {
                if (result == -1) {
                    activity.onPositiveResult()
                }
                // Id 2 restarts the camera only while cameraBusy2 is unset. Id 10 sets that flag
                // before submitting startup step 2, so after it runs this restart is skipped.
                if (!activity.cameraBusy2) {
                    activity.cameraBusy = false
                    activity.startCamera()
                }
            }
            3 -> {
                activity.cameraBusy = true
                // Ids 3, 4, 6, 8 and 12 each set cameraBusy before launching their permission
                // request. They differ in the permission set and the request code (4, 0, 1, 2)
                // passed to ActivityLauncher.
                ActivityLauncher.launch(activity, AppDelegate.PermissionHelper.cameraPermissions, 4)
            }
            4 -> {
                activity.cameraBusy = true
                ActivityLauncher.launch(activity, AppDelegate.PermissionHelper.storagePermissions, 0)
            }
            5 -> {
                val controller = AppState.cameraController
                val handler = CallbackHandler(activity, 10)
                val listener = activity.cameraInfoListener
                // Id 5 binds the camera service only when the controller has no service yet. The
                // listener, the flags and the connection are set under the controller's lock.
                synchronized(controller) {
                    if (controller.service == null) {
                        controller.cameraListener = listener
                        controller.connected = false
                        controller.released = false
                        // The connection gets a handler with id 10; that id's branch sets
                        // cameraBusy2 and submits startup step 2.
                        val connection = CameraServiceConnection(controller, handler)
                        controller.connection = connection
                        val intent = Intent(AppState.appContext, CameraService::class.java)
                        AppState.appContext.bindService(intent, connection, 4)
                        val appComponent = (AppState.appContext.application as SolreZaApplication).appComponent
                        // The repository is taken from the application's dependency graph right
                        // after bindService, still inside the same lock.
                        controller.repository = appComponent.graph.provideRepository()
                    }
                }
            }
            6 -> {
                activity.cameraBusy = true
                ActivityLauncher.launch(activity, AppDelegate.PermissionHelper.locationPermissions, 1)
            }
            7 -> {
                val permissions = AppDelegate.PermissionHelper.locationPermissions
                // Already asked once and no rationale is due: explain instead of requesting again.
                if (!activity.shouldShowRationale(permissions) && AppState.prefs.preferences.getBoolean("25", false)) {
                    // The alert's handler (id 11) clears cameraBusy and completes locationCallback
                    // with 1. The flow therefore ends without requesting the permission again.
                    AppState.showAlert(null, AppState.appContext.getString(2131821231), CallbackHandler(activity, 11))
                } else {
                    activity.cameraBusy = true
                    ActivityLauncher.launch(activity, permissions, 1)
                }
            }
            8 -> {
                activity.cameraBusy = true
                ActivityLauncher.launch(activity, AppDelegate.PermissionHelper.locationPermissions, 2)
            }
            9 -> {
                val permissions = AppDelegate.PermissionHelper.locationPermissions
                // Already asked once and no rationale is due: explain instead of requesting again.
                if (!activity.shouldShowRationale(permissions) && AppState.prefs.preferences.getBoolean("25", false)) {
                    // Same as id 7, but the alert's handler is id 13, which completes
                    // locationRetryCallback instead. The launch uses request code 2.
                    AppState.showAlert(null, AppState.appContext.getString(2131821231), CallbackHandler(activity, 13))
                } else {
                    activity.cameraBusy = true
                    ActivityLauncher.launch(activity, permissions, 2)
                }
            }
            10 -> {
                // Sets cameraBusy2 before submitting step 2, so a later id 2 result no longer
                // restarts the camera.
                activity.cameraBusy2 = true
                AppState.submit(MainActivityStepTask(activity, 2))
            }
            11 -> {
                activity.cameraBusy = false
                val callback = activity.locationCallback
                if (callback != null) {
                    // Reports 1 and clears the callback so it runs at most once. When it is null,
                    // only cameraBusy changes.
                    callback.onResult(1)
                    activity.locationCallback = null
                }
            }
            12 -> {
                activity.cameraBusy = true
                ActivityLauncher.launch(activity, AppDelegate.PermissionHelper.cameraPermissions, 4)
            }
            13 -> {
                activity.cameraBusy = false
                val callback = activity.locationRetryCallback
                if (callback != null) {
                    callback.onResult(1)
                    activity.locationRetryCallback = null
                }
            }
            14 -> {
                // Id 14 handles three buttons by result: -4 opens the feedback link, -2 clears the
                // transfer count and the gallery counter, and -1 marks the review as done and
                // opens the app's store listing. Each logs its button; any other result does
                // nothing.
                when (result) {
                    -4 -> {
                        AppState.openBrowser(UrlBuilder.build(UrlBuilder.Link.Feedback))
                        AnalyticsLogger.log(41, 9, AnalyticsLogger.ButtonType.COMMENT_BTN, 29)
                    }
                    -2 -> {
                        val service = AppState.cameraController.service
                        if (service != null) {
                            try {
                                service.clearImageTransferCount()
                            } catch (e: RemoteException) {
                                // Ignored.
                            }
                        }
                        // The service is read again for the second call, with its own null check
                        // and its own catch. A RemoteException from the first call therefore does
                        // not skip the second.
                        val counterService = AppState.cameraController.service
                        if (counterService != null) {
                            try {
                                counterService.deleteSpecifiedCounter("gallery")
                            } catch (e: RemoteException) {
                                // Ignored.
                            }
                        }
                        AnalyticsLogger.log(41, 9, AnalyticsLogger.ButtonType.CANCEL_BTN, 29)
                    }
                    -1 -> {
                        val service = AppState.cameraController.service
                        if (service != null) {
                            try {
                                service.setReviewCompletion(true)
                            } catch (e: RemoteException) {
                                // Ignored.
                            }
                        }
                        AppState.openMarket("com.belvelia.solreza.cmru")
                        AnalyticsLogger.log(41, 9, AnalyticsLogger.ButtonType.ON_BTN, 29)
                    }
                }
            }
            else -> {
                // The closing path blocks the calling thread, checking every 100 ms until
                // findIndex returns a negative value for the network state. Only then does it set
                // closing, drop the pending close-all event and hide the preloader.
                while (CommonUtils.findIndex(NetworkMonitor.state) >= 0) {
                    AppState.sleep(100)
                }
                AppState.closing = true
                AppState.pendingEvents.remove(AppState.ViewEvent.APP_DELEGATE_CLOSE_VIEW_ALL)
                activity.cameraTabScreen.setPreloaderVisible(false)
            }
        }
    }
}
