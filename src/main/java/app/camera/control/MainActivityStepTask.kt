/*
 * Runs AppDelegate's numbered startup and UI steps as Runnables that can be posted or submitted,
 * with taskId choosing the step. Step 0 measures the display and builds the camera tab screen the
 * first time it runs, registering the broadcast receivers at most once under the delegate's lock.
 * Step 2 starts services and restarts the Wi-Fi station action manager, the connection holder and
 * camera discovery from a reset state; depending on launchVisible it either runs startup step 0 or
 * posts step 3. Step 3 prepares the tabs and applies preference-driven state. Steps 1, 3 and the
 * default use cameraTabScreen, which only step 0 creates.
 */
package app.camera.control

import android.content.IntentFilter
import android.os.RemoteException
import android.util.DisplayMetrics
import android.view.View
import app.async.Launcher
import app.camera.ui.CameraTabScreen
import app.cloud.CloudTabPage
import app.task.DispatchRunnable
import app.log.AppLog
import app.tasks.CameraPage
import app.ui.navigation.CameraMainView
import app.util.CommonUtils
import app.webview.WebViewHelper
import app.wifi.ActionType
import app.wifi.CameraRegistry
import app.wifi.ConnectionHolder
import app.wifi.MonitorTask
import app.wifi.UiTask
import app.wifi.WifiStationActionManager
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState
import com.belvelia.solreza.cmru.frontend.ui.NklTabPager
import java.util.Date

class MainActivityStepTask(
    val activity: AppDelegate,
    val taskId: Int
) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                // Density and screen size are refreshed every time step 0 runs, before the screen
                // is built or refreshed.
                val metrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(metrics)
                AppState.density = metrics.scaledDensity
                // The size is read from the root layout's current width and height, which are 0 if
                // the layout has not been measured yet.
                AppState.screenSize.x = activity.rootLayout.width
                AppState.screenSize.y = activity.rootLayout.height
                // A tab screen already exists only when step 0 runs again. In that case the front
                // view is refreshed only if it is a CameraTabScreen, and nothing is built or
                // registered.
                if (activity.cameraTabScreen != null) {
                    val currentView = activity.getCurrentView()
                    if (currentView is CameraTabScreen) {
                        currentView.refresh()
                    }
                } else {
                    val mainView = CameraMainView()
                    val tabScreen = CameraTabScreen()
                    activity.cameraTabScreen = tabScreen
                    // The tab screen is placed in the main view's body, and the bar takes its
                    // title and type from the tab screen.
                    mainView.bodyContainer.addView(tabScreen)
                    mainView.setBarTitle(tabScreen.getBarTitle())
                    mainView.setBarType(tabScreen.getBarType())
                    // Both the main view's visibility and the tab screen's launch state follow
                    // launchVisible.
                    mainView.setVisibility(AppState.visibilityFor(activity.launchVisible))
                    tabScreen.setLaunchVisible(activity.launchVisible)
                    tabScreen.initialize()
                    activity.rootLayout.addView(mainView)
                    // A startTab of 1 opens the gallery tab; any other value keeps the default
                    // tab.
                    if (activity.startTab == 1) {
                        tabScreen.setTab(CameraTabScreen.TabType.GALLERY)
                    }
                    activity.requestLocationPermission()
                    // receiversRegistered is checked and set under the delegate's lock, so the
                    // four receivers below are registered at most once per delegate.
                    synchronized(activity) {
                        if (!activity.receiversRegistered) {
                            activity.receiversRegistered = true

                            val ki = IntentFilter()
                            ki.addAction(AppDelegate.NOTIFY_ACTION)
                            // The notification and camera-event receivers are registered through
                            // registerReceiverSafely, while the package and location receivers
                            // call registerReceiver directly.
                            WebViewHelper.registerReceiverSafely(activity, activity.notificationReceiver, ki)

                            val pan = IntentFilter()
                            pan.addAction("com.belvelia.solreza.cmru.backend.camera.NOTIFY_CAMERA_BATTERY_STATUS")
                            pan.addAction("com.belvelia.solreza.cmru.backend.camera.NOTIFY_IMAGE_TRANSFER_STATUS")
                            pan.addAction("com.belvelia.solreza.cmru.backend.camera.NOTIFY_CAMERA_NOT_FOUND")
                            pan.addAction("com.belvelia.solreza.cmru.backend.camera.NOTIFY_IMAGE_TRANSFER_START")
                            pan.addAction("com.belvelia.solreza.cmru.backend.camera.NOTIFY_IMAGE_TRANSFER_FINISHED")
                            pan.addAction("com.belvelia.solreza.cmru.backend.camera.NOTIFY_CAMERA_UPDATED_INFO")
                            pan.addAction("com.belvelia.solreza.cmru.backend.web.NOTIFY_WEB_NIS_UPLOAD_ERROR")
                            pan.addAction("com.belvelia.solreza.cmru.backend.web.NOTIFY_WEB_NIS_UPLOAD_START")
                            pan.addAction("com.belvelia.solreza.cmru.backend.web.NOTIFY_WEB_NIS_UPLOAD_FINISHED")
                            pan.addAction("com.belvelia.solreza.cmru.backend.web.NOTIFY_WEB_NIS_LOGOUT")
                            pan.addAction("com.belvelia.solreza.cmru.backend.camera.NOTIFY_WMU_AUTO_TRANSFER_WAIT_LIST_ADDED")
                            pan.addAction("com.belvelia.solreza.cmru.backend.camera.NOTIFY_WIFI_STATION_AUTO_TRANSFER_WAIT_LIST_ADDED")
                            WebViewHelper.registerReceiverSafely(activity, activity.cameraEventReceiver, pan)

                            val pkg = IntentFilter()
                            pkg.addAction("android.intent.action.PACKAGE_ADDED")
                            // PACKAGE_ADDED broadcasts carry a package: data URI, so the filter
                            // must declare this scheme or it will not match them.
                            pkg.addDataScheme("package")
                            activity.registerReceiver(activity.packageAddedReceiver, pkg)

                            val loc = IntentFilter()
                            loc.addAction("android.location.PROVIDERS_CHANGED")
                            activity.registerReceiver(activity.locationReceiver, loc)
                        }
                    }
                }
            }
            1 -> {
                val pager: NklTabPager = activity.cameraTabScreen.tabPager
                // Step 1 deactivates the first page only when the pager has any pages. The first
                // page must be a CameraPage, or the cast throws.
                if (pager.pages.size != 0) {
                    (pager.pages[0] as CameraPage).setActive(false)
                }
            }
            2 -> {
                // With launchVisible set, step 2 stops the camera service, submits dispatch task 6
                // for the controller and runs startup step 0. Otherwise it sets startedAt 2000 ms
                // earlier than now (a clock of 10,000 ms gives 8,000), records that timing and
                // posts step 3.
                if (activity.launchVisible) {
                    AppState.cameraController.stopService()
                    val controller = AppState.cameraController
                    AppState.submit(DispatchRunnable(6, controller, null))
                    activity.runStartupStep(0)
                } else {
                    activity.startedAt = System.currentTimeMillis() - 2000L
                    AppState.recordTiming(2000, activity.startedAt)
                    AppState.post(MainActivityStepTask(activity, 3))
                }
                // Everything from here on runs in both cases.
                AppState.startServices()

                val actionManager = WifiStationActionManager.instance
                AppLog.info("Start WifiStationModeTaskManager.")
                // The manager's thread, pending tasks, current task and action type are reset
                // before the new worker thread starts, so the worker begins with an empty queue
                // and NOT_ACTION.
                actionManager.thread = null
                actionManager.pendingTasks.clear()
                actionManager.currentTask = null
                val actionType = ActionType.NOT_ACTION
                actionManager.currentActionType = actionType
                actionManager.running = true
                val workerThread = Thread(UiTask(actionManager, 1))
                actionManager.thread = workerThread
                workerThread.start()

                val holder = ConnectionHolder.instance
                // The holder is reset to not connected, not busy and not pending, with the current
                // time. It is then bound to the manager and registered for action-queue,
                // network-state, discovery and PTP events.
                holder.task = null
                holder.type = actionType
                holder.connected = false
                holder.ptpState = CameraPtpConnectionState.NOT_CONNECTED
                holder.busy = false
                holder.timestamp = Date()
                holder.pending = false
                holder.task = actionManager
                actionManager.actionQueue.register(holder.taskListener)
                NetworkMonitor.Listeners.add(holder.stateListener)
                CameraRegistry.listeners.register(holder.bonjourListener)
                AppState.appContext.ptpRegistry.register(holder.ptpListener)

                // Reset the camera discovery state before it is started again below.
                CameraRegistry.active = false
                // notifyChanged is called after each change to active and to monitorJob, so
                // observers see both the inactive state and the cleared job.
                CameraRegistry.notifyChanged()
                CameraRegistry.monitorJob = null
                CameraRegistry.notifyChanged()
                // The registry lock is released and the discovered cameras are cleared, so
                // discovery restarts from an unknown state with an empty list.
                CameraRegistry.lock.release()
                CameraRegistry.setState(CameraRegistry.State.UNKNOWN)
                CameraRegistry.discovered.clear()
                NetworkMonitor.networkListeners.register(CameraRegistry.NetworkListener)
                NetworkMonitor.Listeners.add(CameraRegistry.StateListener)
                val service = AppState.cameraController.service
                // The service listener is registered only if the camera service is already bound.
                // If it is not, or on a RemoteException, discovery continues without that
                // listener.
                if (service != null) {
                    try {
                        service.registerBonjourServiceListener(CameraRegistry.ServiceListener)
                    } catch (e: RemoteException) {
                        // Ignored.
                    }
                }
                val application = AppState.getSolreZaApplication()
                application.eventListeners.register(CameraRegistry.AppListener)
                // The monitor job is launched only after every listener is registered, and the
                // final notifyChanged reports the new job.
                CameraRegistry.monitorJob = Launcher.launch(MonitorTask.task)
                CameraRegistry.notifyChanged()
            }
            3 -> {
                // Step 3 resets the tabs and activates the gallery page before reloading the page
                // at index 2, which must be a CloudTabPage.
                activity.cameraTabScreen.resetTabs()
                activity.cameraTabScreen.setGalleryPageActive(true)

                val pager: NklTabPager = activity.cameraTabScreen.tabPager
                if (pager.pages.size != 0) {
                    (pager.pages[2] as CloudTabPage).reload()
                }
                activity.cameraTabScreen.updateTabBackgrounds()

                // When firmwareUpdateNotify is set, collaboration is enabled for two targets, auto
                // collaboration is disabled, and the flag is cleared both in memory and under key
                // "-1". This block therefore runs only once until the flag is set again.
                if (AppState.prefs.firmwareUpdateNotify) {
                    AppState.cameraController.setCollaborationEnabled("nikon", true)
                    AppState.cameraController.setCollaborationEnabled("solreza", true)
                    val svc = AppState.cameraController.service
                    if (svc != null) {
                        try {
                            svc.disableAutoCollaboration()
                        } catch (e: RemoteException) {
                            // Ignored.
                        }
                    }
                    val prefs = AppState.prefs
                    prefs.firmwareUpdateNotify = false
                    CommonUtils.putBoolean(prefs.preferences, "-1", false)
                }

                // The notice flag is cleared only when it is set and loadImage returns a non-null
                // value.
                if (AppState.prefs.noticeShown && AppState.loadImage() != null) {
                    AppState.prefs.clearNoticeShown()
                }

                activity.showStartupScreen()

                activity.cameraTabScreen.getNavigationView().setVisibility(View.VISIBLE)

                // The step ends by clearing the launch state and showing the gallery preloader,
                // after the navigation view has been made visible.
                activity.cameraTabScreen.setLaunchVisible(false)
                activity.cameraTabScreen.setGalleryPreloaderVisible(true)
            }
            4 -> {
                // Step 4 only starts the camera connection through the delegate.
                activity.connectCamera()
            }
            else -> {
                // Any taskId other than 0 to 4, including negative values, finishes the launch on
                // the tab screen.
                activity.cameraTabScreen.onLaunchFinished()
            }
        }
    }
}
