/*
 * Runs one of many small jobs picked by an integer kind, with target and payload cast to whatever
 * types that kind expects. Kinds cover queue chaining, broadcast notices from the backend, camera
 * list and connection UI updates, thumbnail and preview loading, building a web link, and shooting
 * screen tweaks. Kinds 13 and 15 do their work here and then post a new DispatchRunnable of kind
 * 14 or 16 through AppState.post to apply the resulting bitmap. Kinds 5, 6 and 22 can hold the
 * running thread: they sleep, poll or wait on a CountDownLatch. Kind 0 must finish by calling
 * scheduleNext so that its SequentialExecutor moves on.
 */
package app.task

import app.wifi.ActionType
import app.wifi.ConnectionHolder
import app.wifi.WifiStationActionManager
import app.camera.control.ActionRunner
import app.camera.control.AdminTokenCallback
import app.camera.control.AppDelegate
import app.camera.control.AppState
import app.camera.control.CallbackHolder
import app.camera.control.CallbackTask
import app.camera.control.CameraConnectionState2
import app.camera.control.CameraListListener
import app.camera.control.CameraServiceHolder
import app.camera.control.DeferredCameraTask
import app.camera.control.DeviceUuidListener
import app.camera.control.FileDownloader
import app.camera.control.LoginManager
import app.camera.control.ProductSaveListener
import app.camera.control.ResultCallback
import app.camera.control.ResultDispatcher
import app.tasks.CameraCategoryScreen
import app.tasks.CameraConnectScreen
import app.tasks.CameraConnectionView
import app.tasks.CameraInfoComparator
import app.tasks.CameraPage
import app.tasks.ConnectionGuideScreen
import app.tasks.RemoteControlCallback
import app.dorvolio.DorvoLioEditScreen
import app.dorvolio.DorvoLioSettingsScreen
import app.photoviewer.GalleryPage
import app.photoviewer.ImageBrowserPage
import app.photoviewer.ThumbnailCollector
import app.galnelio.FadeUpdateListener
import app.galnelio.GalneLioActivity
import app.camera.shooting.LiveViewRestartListener
import app.camera.shooting.ShootingScreen
import app.camera.ui.CameraTabScreen
import app.assurance.CallbackAdapter
import app.menu.MenuPage
import app.ui.navigation.BaseView
import app.ui.navigation.SmartDeviceImageHolder
import app.resources.BitmapUtils
import app.font.FontResources
import app.log.AppLogger
import com.belvelia.solreza.cmru.frontend.controller.regist.NklRegisterNewAuthCustomTabActivity
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode
import com.belvelia.solreza.cmru.backend.data.entities.camera.WiFiStationActiveCameraInfo
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioType
import com.belvelia.solreza.cmru.backend.data.entities.web.nms.WebNmsGetLatestFirmwareInfoResponse
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraInfo
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState
import com.belvelia.solreza.cmru.backend.domain.entities.camera.WiFiStationRegisteredCameraInfo
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRestartLiveViewErrorCode
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiDirectConnectErrorCode
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetAdminTokenListener
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetAdminTokenErrorCode
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.RemoteException
import android.util.Pair
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import java.util.Collections
import java.util.concurrent.CountDownLatch

/**
 * One class serves every kind, and each branch casts target and payload without checking them
 * first. Constructing a kind with the wrong pairing throws ClassCastException when run() executes,
 * not when the object is created.
 */
class DispatchRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                // target is the wrapped job and payload is the executor that queued it.
                val definedSum = this.target as Runnable
                val executor = this.payload as SequentialExecutor
                try {
                    definedSum.run()
                } finally {
                    // The call sits in finally, so the next queued job starts even when the
                    // wrapped one throws. Without it, a single failure would stall the whole
                    // sequence.
                    executor.scheduleNext()
                }
                return
            }
            1 -> {
                val task = this.target as AppDelegate
                task.runWhenReady(this.payload as BaseView)
                return
            }
            2 -> {
                val task = this.target as AppDelegate
                task.runCallback(this.payload as ResultCallback)
                return
            }
            3 -> {
                val manager = this.target as AppDelegate

                // A status of 999 skips the admin token request and runs the deferred task
                // straight away. Any other status first fetches a token.
                val diff = AppState.serviceHolder.cameraStatus()
                val deferredTask = this.payload as DeferredCameraTask
                if (diff == 999) {
                    AppDelegate.runAfterCheck(deferredTask)
                } else {
                    val holder = AppState.serviceHolder
                    // The deferred task travels inside the listener, so the token result decides
                    // what happens to it next.
                    val listener: IWebGetAdminTokenListener = AdminTokenCallback(manager, deferredTask)
                    try {
                        val webService = holder.webService
                        // A missing web service is reported to the same listener as SYSTEM_ERROR.
                        // That way the error path is the same one that handles a failed token
                        // request.
                        if (webService == null) {
                            listener.onError(WebGetAdminTokenErrorCode.SYSTEM_ERROR, null)
                        } else {
                            webService.getAdminToken(listener)
                        }
                    } catch (e: RemoteException) {
                        AppState.accelerate
                    }
                }
                return
            }
            4 -> {
                val receiver = this.target as AppDelegate.NotifyReceiver
                // The broadcast carries two string extras, "action" and "param". If either is
                // missing, or there are no extras at all, nothing happens.
                val baseBundle = (this.payload as Intent).extras

                val action = baseBundle?.getString("action")
                val param = baseBundle?.getString("param")
                if (action != null && param != null) {
                    val delegate = receiver.owner
                    when (action) {
                        "com.belvelia.solreza.cmru.backend.web.NOTIFY_WEB_NIS_UPLOAD_ERROR" -> {
                            // An upload error clears the upload indicator and refreshes the
                            // gallery and the menu page. It then turns off the saved auto-upload
                            // setting and writes it back through the camera service.
                            delegate.tabScreen.setConnectStatus1(false)
                            delegate.tabScreen.updateGallery(true)
                            val pager = delegate.tabScreen.tabPager
                            if (pager.pages.size != 0) {
                                (pager.pages[2] as MenuPage).refreshStatus()
                            }
                            val holder = AppState.serviceHolder
                            // When no setting is stored, the disable-and-save step is skipped, but
                            // updateNisStatus(true) still runs.
                            val setting = holder.loadNisAutoUploadSetting()
                            if (setting != null) {
                                setting.setEnable(false)
                                val cameraService = holder.cameraService
                                if (cameraService != null) {
                                    try {
                                        cameraService.saveNisAutoUploadSetting(setting)
                                    } catch (e: RemoteException) {
                                        AppState.accelerate
                                    }
                                }
                            }
                            AppState.serviceHolder.updateNisStatus(true)
                        }
                        "com.belvelia.solreza.cmru.backend.web.NOTIFY_WEB_NIS_UPLOAD_START" -> {
                            delegate.tabScreen.setConnectStatus1(true)
                        }
                        "com.belvelia.solreza.cmru.backend.web.NOTIFY_WEB_NIS_UPLOAD_FINISHED" -> {
                            delegate.tabScreen.setConnectStatus1(false)
                            delegate.tabScreen.updateGallery(true)
                        }
                        "com.belvelia.solreza.cmru.backend.camera.NOTIFY_CAMERA_BATTERY_STATUS" -> {
                            AppState.batteryStatusReceived = true
                            delegate.tabScreen.showBatteryStatus()
                        }
                        "com.belvelia.solreza.cmru.backend.camera.NOTIFY_IMAGE_TRANSFER_FINISHED" -> {
                            // The finished transfer's id is kept so that a later start notice can
                            // be compared against it.
                            delegate.lastTransferId = param.toLong()
                            delegate.tabScreen.setReceiveActive(false)
                            delegate.tabScreen.updateTransferState(false)
                            AppLogger.info("\u8ee2\u9001\u7d42\u4e86\u901a\u77e5 ID:%s", param)
                        }
                        "com.belvelia.solreza.cmru.backend.web.NOTIFY_WEB_NIS_LOGOUT" -> {
                            LoginManager.logout(true)
                        }
                        "com.belvelia.solreza.cmru.backend.camera.NOTIFY_IMAGE_TRANSFER_START" -> {
                            // A start notice with an id not above the last finished one arrived out of order
                            if (param.toLong() > delegate.lastTransferId) {
                                delegate.tabScreen.setReceiveActive(true)
                                AppLogger.info("\u8ee2\u9001\u958b\u59cb\u901a\u77e5 ID:%s", param)
                            } else {
                                AppLogger.info("\u8ee2\u9001\u958b\u59cb\u901a\u77e5 ID:" + param + " \u9006\u8ee2")
                            }
                        }
                        "com.belvelia.solreza.cmru.backend.camera.NOTIFY_IMAGE_TRANSFER_STATUS" -> {
                            // Only "SUCCESS" counts as a received image. Every other param resets
                            // the transfer state, and three known failure codes also report an
                            // error first.
                            if (param == "SUCCESS") {
                                delegate.tabScreen.updateGallery(false)
                                // The new-image counter only goes up while the gallery tab is not
                                // showing. It is stored under preference key "15" so the badge
                                // count survives a restart.
                                if (delegate.tabScreen.tab != CameraTabScreen.Tab.GALLERY) {
                                    val prefs = AppState.prefs
                                    val count = ++prefs.newImageCount
                                    val editor = prefs.preferences.edit()
                                    editor.putInt("15", count)
                                    editor.apply()
                                    delegate.tabScreen.showNewImageBadge()
                                }
                            } else {
                                when (param) {
                                    "NOT_ENOUGH_STORAGE" -> AppState.serviceHolder.reportTransferError()
                                    "FAILED_SAVE_IMAGE" -> AppState.serviceHolder.reportTransferError()
                                    "WRITE_STORAGE_PERMISSION_DENIED" -> AppState.serviceHolder.reportTransferError()
                                }
                                // This runs for every non-success param, including ones not in the
                                // list above.
                                AppState.serviceHolder.resetTransfer()
                            }
                        }
                    }
                }
                return
            }
            5 -> {
                val holder = this.target as CameraServiceHolder

                // Keeps at least 200 ms between the last camera command and this result. For
                // example, a delta of 50 ms sleeps 150 ms before onResult(1). A delta of 0, a
                // negative delta or one of 200 ms or more does not wait.
                val delta = System.currentTimeMillis() - holder.lastCommandTime
                if (0L < delta && delta < 200L) {
                    AppState.waitMillis((200L - delta).toInt())
                }
                (this.payload as ResultCallback).onResult(1)
                return
            }
            6 -> {
                val holder = this.target as CameraServiceHolder
                val callback = this.payload as ResultDispatcher?

                while (holder.retryCount > 0 && holder.cameraService != null) {
                    val msg = AppState.app.hasPendingView()
                    if (AppState.liveViewReady != msg) {
                        AppState.liveViewReady = msg
                    }
                    AppState.waitMillis(100)
                }

                try {
                    holder.cameraService?.clearCameraImageReceiveStatus()
                } catch (e: RemoteException) {
                    AppState.accelerate
                }
                // liveViewReady is forced to true whatever the polling left it at. The optional
                // callback then gets 1.
                AppState.liveViewReady = true
                callback?.onResult(1)
                return
            }
            7 -> {
                val runner = this.target as WebNmsGetLatestFirmwareInfoResponse
                val tabGallery = this.payload as ActionRunner
                // The list is cleared and refilled under its own lock, so readers never see it
                // half rebuilt. Only entries with isDataExistFlg set are kept, and execute(1) runs
                // after the lock is released.
                synchronized(AppState.firmwareInfos) {
                    AppState.firmwareInfos.clear()
                    runner.fwInfoList.forEach {
                        if (it.isDataExistFlg) {
                            AppState.firmwareInfos.add(it)
                        }
                    }
                }
                tabGallery.execute(1)
                return
            }
            8 -> {
                val tab = this.target as CameraListListener
                val time = System.currentTimeMillis()
                val owner = tab.owner
                // Three conditions gate the refresh: the throttle time has passed, a refresh
                // handle exists and live view is ready. Otherwise the incoming list is dropped.
                if (time >= owner.nextRefreshTime && owner.refreshHandle != null && AppState.liveViewReady) {
                    val list = AppState.cameraList
                    @Suppress("UNCHECKED_CAST")
                    val cameraInfos = this.payload as ArrayList<CameraInfo>
                    var flag = false
                    // flag ends up true only when both lists have the same size and match pairwise
                    // by MAC address and nickname. For example, two cameras each, where the second
                    // nickname differs, gives false and the stored list is replaced.
                    if (cameraInfos.size == list.size) {
                        flag = true

                        for (closenessStatus in cameraInfos.indices) {
                            flag = true
                            if (closenessStatus >= list.size) {
                                break
                            }

                            val cameraInfo = cameraInfos[closenessStatus]
                            val exerciseInfo = list[closenessStatus]
                            if (!(cameraInfo.macAddress == exerciseInfo.macAddress) || !(cameraInfo.nickname == exerciseInfo.nickname)) {
                                flag = false
                                break
                            }
                        }
                    }
                    if (!flag) {
                        AppState.cameraList.clear()
                        AppState.cameraList.addAll(cameraInfos)
                    }
                    // Each branch that touches the UI pushes the next refresh 1000 ms ahead. With
                    // no current view, nothing on screen changes.
                    val screen = AppState.app.currentView
                    if (screen != null) {
                        // An empty list hides the connect screen if it is showing.
                        if (AppState.cameraList.size == 0) {
                            if (screen is CameraConnectScreen) {
                                screen.hide()
                                owner.nextRefreshTime = time + 1000
                            }
                        } else if (screen is CameraCategoryScreen || screen is ConnectionGuideScreen) {
                            if (!flag) {
                                CameraConnectScreen(null).refreshCameraList()
                                owner.nextRefreshTime = time + 1000
                            }
                        } else if (screen is CameraConnectScreen && !flag) {
                            // The adapter is only told about the change in mode 0. The throttle
                            // still moves forward in every mode.
                            if (screen.mode == 0) {
                                val viewAdapter = (screen.cameraList.adapter as CameraConnectScreen.CameraListAdapter)
                                viewAdapter.notifyDataSetChanged()
                            }
                            owner.nextRefreshTime = time + 1000
                        }
                    }
                }
                return
            }
            9 -> {
                // target is the download location string. The payload's CallbackHolder is wrapped
                // with adapter kind 4 to receive the result.
                FileDownloader().download(this.target as String, CallbackAdapter(this.payload as CallbackHolder, 4))
                return
            }
            10 -> {
                val tab = this.target as CameraPage
                AppState.showMessage(-1, null, null, AppState.app.getString(2131820681), AppState.app.getString(2131820842))
                val messageDialog = AppState.messageDialog()
                // The dialog starts with OK disabled and stays open on clicks. Its button clicks
                // go to ResultDispatcher kind 10 until the submitted remote control task finishes.
                messageDialog.setOkEnabled(false)
                messageDialog.dismissOnClick = false
                messageDialog.setOnButtonClickListener(ResultDispatcher(messageDialog, 10))
                AppState.serviceHolder.submit(CallbackTask(9, tab, this.payload as RemoteControlCallback), true)
                return
            }
            11 -> {
                val bundle = this.target as CameraConnectionView
                val setting = AppState.serviceHolder
                // Counts as connected only in Wi-Fi station mode with the PTP state also on Wi-Fi.
                // Either alone falls through to the connecting or disconnected branches.
                val isConnected = setting.connectionMode() == CameraConnectionMode.WIFI_STATION && CameraConnectionState2.ptpState == CameraPtpConnectionState.WIFI
                val cameraBtn = bundle.selectButton
                val cameraNameText = bundle.nameText
                val connectedIcon = bundle.connectedIcon
                val connectedLayout = bundle.connectedLayout
                val disconnectLayout = bundle.disconnectedLayout
                val connectingIcon = bundle.connectingIcon
                // 8 and 0 are the Android View.GONE and View.VISIBLE values used throughout this
                // class.
                val gone = 8
                val animatedIcon = connectingIcon

                if (isConnected) {
                    disconnectLayout.setVisibility(gone)
                    connectedLayout.setVisibility(0)

                    animatedIcon.clearAnimation()
                    animatedIcon.setVisibility(gone)
                    connectedIcon.setVisibility(0)
                    val payload = this.payload as WiFiStationActiveCameraInfo?
                    if (payload != null) {
                        val name = payload.name
                        // An empty name from the active camera keeps whatever text the view
                        // already shows.
                        if (!name.isEmpty()) {
                            cameraNameText.setText(name)
                        }
                    }
                    cameraBtn.isEnabled = true
                } else if (ConnectionHolder.instance.action == ActionType.CONNECT_ACTION) {
                    disconnectLayout.setVisibility(gone)
                    connectedLayout.setVisibility(0)

                    connectingIcon.startAnimation(
                        AnimationUtils.loadAnimation(
                            AppState.app,
                            2130772011
                        )
                    )
                    connectingIcon.setVisibility(0)
                    connectedIcon.setVisibility(gone)
                    val targetInfo = WifiStationActionManager.instance.currentTargetInfo()
                    if (targetInfo != null) {
                        cameraNameText.setText(targetInfo.serviceName)
                    }
                    cameraBtn.isEnabled = false
                } else {
                    disconnectLayout.setVisibility(0)
                    connectedLayout.setVisibility(gone)
                }
                return
            }
            12 -> {
                val area = this.target as CameraConnectionView
                area.refresh()
                @Suppress("UNCHECKED_CAST")
                val content = payload as MutableList<WiFiStationRegisteredCameraInfo>
                // A non-empty list hides the empty view and is sorted with comparator mode 1
                // before the adapter gets it.
                val visual = content.size
                val viewAdapter = area.adapter
                val emptyView = area.emptyView
                if (visual >= 1) {
                    emptyView.visibility = 8
                    Collections.sort(content, CameraInfoComparator(1))
                    viewAdapter.o(content)
                } else {
                    val registered = CameraConnectionView.registeredCameras
                    // An empty result with a non-null but empty registered list keeps the empty
                    // view hidden and leaves the adapter untouched. Any other empty case shows the
                    // empty view and passes the empty list on.
                    if (registered != null && registered.size == 0) {
                        emptyView.visibility = 8
                    } else {
                        emptyView.visibility = 0
                        viewAdapter.o(content)
                    }
                }
                return
            }
            13 -> {
                val wrapper = this.target as DorvoLioSettingsScreen
                val service = AppState.serviceHolder
                val definedNum = this.payload as DorvoLioType
                val endSum = service.cameraService
                // msg stays null when the camera service is missing or the remote call fails. A
                // null path is then saved and loaded like any other.
                var msg: String? = null
                if (endSum != null) {
                    try {
                        msg = endSum.generateDorvoLioPreview(definedNum)
                    } catch (e: RemoteException) {
                        AppState.accelerate
                    }
                }
                AppState.prefs.setImagePath(msg)
                val outputStream = AppState.prefs.loadImage()
                // The loaded bitmap, possibly null, goes back as kind 14 to be shown on the
                // settings screen.
                AppState.post(
                    DispatchRunnable(
                        14,
                        wrapper,
                        outputStream
                    )
                )
                return
            }
            14 -> {
                val wrapper = this.target as DorvoLioSettingsScreen
                DorvoLioSettingsScreen.setPreviewBitmap(wrapper.previewView, payload as Bitmap?)
                // The flag is cleared after the bitmap is applied, whether or not a bitmap came
                // back.
                wrapper.loadingPreview = false
                return
            }
            15 -> {
                val outputStream = this.target as DorvoLioEditScreen
                val service = AppState.serviceHolder
                val definedNum = this.payload as DorvoLioType
                val endSum = service.cameraService
                var msg: String? = null
                if (endSum != null) {
                    try {
                        msg = endSum.generateDorvoLioPreview(definedNum)
                    } catch (e: RemoteException) {
                        AppState.accelerate
                    }
                }
                // Same flow as kind 13, but the result is posted as kind 16 for the edit screen.
                AppState.prefs.setImagePath(msg)
                val outputStream2 = AppState.prefs.loadImage()
                AppState.post(DispatchRunnable(16, outputStream, outputStream2))
                return
            }
            16 -> {
                val wrapper = this.target as DorvoLioEditScreen
                DorvoLioEditScreen.showPreview(wrapper.preview, this.payload as Bitmap?)
                // The request flag is cleared after the preview is set, even for a null bitmap.
                wrapper.loadRequested = false
                return
            }
            17 -> {
                val message = this.payload as Pair<*, *>
                val generation = this.target as ImageBrowserPage.ThumbnailLoadTask
                try {
                    // The Pair holds (from, to). A first value of -1 means there was no move, so
                    // only the second index is used, and only with a grid adapter.
                    if (message.first != -1 && generation.owner.adapter is ImageBrowserPage.SectionAdapter) {
                        val owner = generation.owner.adapter as ImageBrowserPage.SectionAdapter
                        val firstObject = message.first as Int
                        owner.onItemMoved(firstObject, message.second as Int)
                    } else if (generation.owner.adapter is ImageBrowserPage.GridAdapter) {
                        val adapter = generation.owner.adapter as ImageBrowserPage.GridAdapter
                        val payload1 = message.second as Int
                        adapter.a.d(payload1, 1)
                    }
                } catch (e: IndexOutOfBoundsException) {
                    // An index past the adapter's current size is logged and ignored, not
                    // propagated.
                    AppLogger.tree.debug("out of bounds. probably canceled.", arrayOfNulls<Any>(0))
                }
                return
            }
            18 -> {
                val generation = this.target as ThumbnailCollector
                val message = this.payload as Pair<*, *>
                // Unlike kind 17, there is no adapter type check here. A first value other than -1
                // assumes a SectionAdapter, and a mismatch throws ClassCastException.
                val firstValue = message.first as Int
                val task = generation.task

                if (firstValue != -1) {
                    val adapter = task.owner.adapter as ImageBrowserPage.SectionAdapter
                    val firstObject = message.first as Int
                    adapter.onItemMoved(firstObject, message.second as Int)
                } else {
                    val adapter = task.owner.adapter
                    val secondObject = message.second as Int
                    adapter.a.d(secondObject, 1)
                }
                return
            }
            19 -> {
                val tab = this.target as GalleryPage
                val holder = this.payload as SmartDeviceImageHolder
                // The image type's ordinal is mapped to 1 through 4. Any other value loads nothing
                // and calls no callback.
                val type = GalleryPage.ImageTypeSwitchMap.smartDeviceImageTypeSwitchMap[holder.summary.imageType.ordinal]
                val summary = holder.summary
                if (type == 1) {
                    tab.onThumbnailLoaded(holder, BitmapUtils.decodeSampledUri(summary.uri, false))
                } else if (type == 2) {
                    // Type 2 uses a fixed drawable. An OutOfMemoryError while decoding it delivers
                    // a null bitmap instead of failing.
                    val definedNum = try {
                        BitmapFactory.decodeResource(AppState.app.resources, 2131165740)
                    } catch (outOfMemoryError: OutOfMemoryError) {
                        AppState.accelerate
                        null
                    }
                    tab.onThumbnailLoaded(holder, definedNum)
                } else if (type == 3) {
                    // HLG images get the same fixed drawable as type 2. Other images of this type
                    // ask the service for a thumbnail, which arrives later through
                    // ThumbnailCallback.
                    if (summary.isHLG) {
                        val genDecl = try {
                            BitmapFactory.decodeResource(AppState.app.resources, 2131165740)
                        } catch (outOfMemoryError2: OutOfMemoryError) {
                            AppState.accelerate
                            null
                        }
                        tab.onThumbnailLoaded(holder, genDecl)
                    } else {
                        val definedSum = GalleryPage.ThumbnailCallback(tab, holder)
                        val count = AppState.serviceHolder
                        count.requestThumbnail(summary, definedSum)
                    }
                } else if (type == 4) {
                    tab.onThumbnailLoaded(holder, BitmapUtils.loadVideoThumbnail(summary.uri, false))
                }
                return
            }
            20 -> {
                val holder = this.target as SmartDeviceImageHolder
                val newNum = holder.position
                val thumbnailView = holder.rightButton
                val notice = thumbnailView.tag as Int
                // The bitmap is applied only if the holder's position still equals the Int tag on
                // rightButton. Otherwise the result belongs to an earlier binding and is dropped.
                if (newNum == notice) {
                    val accumulator = payload as Bitmap?

                    if (accumulator != null) {
                        thumbnailView.setImageBitmap(accumulator)
                        holder.leftButton.isEnabled = true
                        thumbnailView.isEnabled = true
                    } else {
                        // A null bitmap shows thumbnailView and clears the image. leftButton is
                        // left as it was.
                        holder.thumbnailView.setVisibility(0)
                        thumbnailView.setImageBitmap(null as Bitmap?)
                        thumbnailView.isEnabled = true
                    }
                }
                return
            }
            21 -> {
                val v = this.target as GalneLioActivity
                val v2 = v.photoFrameLeft
                val currentDrawable = v2.drawable
                val v4 = v.photoFrameRight
                val actionKey = this.payload as Bitmap?
                if (currentDrawable == null) {
                    v2.setImageBitmap(actionKey)
                    v4.visibility = 8
                } else {
                    v4.setImageBitmap(actionKey)
                    v4.setAlpha(0f)
                    v4.visibility = 0
                    val matchAction = ValueAnimator.ofFloat(1f)
                    matchAction.duration = 1000
                    matchAction.interpolator = AppState.interpolator
                    matchAction.addUpdateListener(FadeUpdateListener(v, actionKey))
                    matchAction.start()
                }
                return
            }
            22 -> {
                val activity = this.target as NklRegisterNewAuthCustomTabActivity
                val version = this.payload as String
                var url: String? = null
                val sb = StringBuilder()

                // The API key is fetched first. If it is null, whether from a missing service or a
                // remote error, url stays null and showError() runs.
                val comparison = AppState.serviceHolder.webService
                val releaseDate = if (comparison == null) {
                    null
                } else {
                    try {
                        comparison.getGaApiKey()
                    } catch (e: RemoteException) {
                        AppState.accelerate
                        null
                    }
                }
                if (releaseDate != null) {
                    val old = AppState.serviceHolder
                    val deviceUuid = if (old.webService == null) {
                        null
                    } else {
                        // The device UUID arrives through a listener. The latch blocks this thread
                        // until the listener counts down.
                        val uuidHolder = arrayOfNulls<String>(1)
                        val uuidLatch = CountDownLatch(1)
                        try {
                            old.webService!!.generateDeviceUuid(
                                DeviceUuidListener(
                                    uuidHolder,
                                    uuidLatch
                                )
                            )
                        } catch (e: RemoteException) {
                            AppState.accelerate
                            // The latch is counted down by hand on RemoteException, so the await
                            // below returns instead of waiting forever.
                            uuidLatch.countDown()
                        }
                        try {
                            uuidLatch.await()
                        } catch (e: InterruptedException) {
                            // An interrupt only prints the stack trace. The code then goes on with
                            // whatever the holder contains, possibly null.
                            e.printStackTrace()
                        }
                        AppLogger.info("getGenerateDeviceUuid deviceUuid:${uuidHolder[0]}")
                        uuidHolder[0]
                    }
                    if (!deviceUuid.isNullOrEmpty()) {
                        // The UUID service can answer with the sentinel "APPLICATION_MAINTAINING".
                        // It is passed on unchanged as url so that showMaintenance() runs at the
                        // end.
                        if (deviceUuid == "APPLICATION_MAINTAINING") {
                            url = deviceUuid
                        } else {
                            val registUrl = NklRegisterNewAuthCustomTabActivity.PRODUCT_REGIST_URL
                            // A missing product token or maintenance leaves the linked url unbuilt
                            var buildLink = true
                            // Only the product registration URL needs a product token. url is
                            // reused here to hold that token before the link is built.
                            if (version == registUrl) {
                                val tenant = AppState.serviceHolder
                                if (tenant.webService != null) {
                                    val tokenHolder = arrayOfNulls<String>(1)
                                    val latch = CountDownLatch(1)
                                    val cameraInfo = AppState.displayCameraInfo()
                                    // Without display camera info, url stays null and the link
                                    // falls through to showError().
                                    if (cameraInfo != null) {
                                        val modelNumber = cameraInfo.modelNumber
                                        val serialNumber = cameraInfo.serialNumber
                                        AppLogger.info("getProductToken modelNumber:$modelNumber, serialNumber:$serialNumber")
                                        if (modelNumber != null && serialNumber != null) {
                                            try {
                                                tenant.webService!!.saveProduct(
                                                    ProductSaveListener(
                                                        tokenHolder,
                                                        latch
                                                    ), modelNumber, serialNumber
                                                )
                                            } catch (e: RemoteException) {
                                                e.printStackTrace()
                                                latch.countDown()
                                            }
                                            try {
                                                latch.await()
                                            } catch (e: InterruptedException) {
                                                e.printStackTrace()
                                            }
                                            AppLogger.info("getProductToken productToken:" + (if (tokenHolder[0] == null) "null" else "(received)"))
                                            url = tokenHolder[0]
                                        } else {
                                            url = null
                                        }
                                    }
                                }
                                // A null or empty token leads to showError(). The maintenance
                                // sentinel keeps url as the sentinel so showMaintenance() runs.
                                if (url == null || url.length == 0) {
                                    url = null
                                    buildLink = false
                                } else if (url == "APPLICATION_MAINTAINING") {
                                    buildLink = false
                                }
                            } else {
                                url = null
                            }
                            if (buildLink) {
                                // For example, version V, key K and UUID U build
                                // "V?apiKey=K&deviceUuid=U". The registration URL with token T
                                // also appends "&productToken=T&prodRegFlg=1".
                                sb.append(version)
                                sb.append("?apiKey=")
                                sb.append(releaseDate)
                                sb.append("&deviceUuid=")
                                sb.append(deviceUuid)
                                if (version == registUrl) {
                                    sb.append("&productToken=")
                                    sb.append(url)
                                    sb.append("&prodRegFlg=1")
                                }
                                AppLogger.tagged("NklRegisterNewAuthCustomTabActivity").info("createLinkedUrl : $version")
                                url = sb.toString()
                            }
                        }
                    } else {
                        url = null
                    }
                }
                if (url == null) {
                    activity.showError()
                } else if (url == "APPLICATION_MAINTAINING") {
                    activity.showMaintenance()
                } else {
                    activity.urlLoader.loadUrl(url)
                    activity.overridePendingTransition(2130771998, 2130772016)
                }
                return
            }
            23 -> {
                val value = this.target as ShootingScreen
                // The exposure bias is applied with false before the payload layout is made
                // visible.
                value.applyExposureBias(false)
                (payload as LinearLayout).visibility = 0
                return
            }
            24 -> {
                val screen = this.target as ShootingScreen
                val global = (this.payload as BooleanArray)[0]
                val layout = screen.editOverlay

                // The payload's first boolean must be true and the edit mode -1 or 0. All three
                // focal values must be positive. The overlay is also barred when the camera is
                // busy and canBulb is set at the same time. Any failed check hides the overlay.
                if (global && (screen.editMode == -1 || screen.editMode == 0)) {
                    val settings = screen.state.settings
                    if (settings.focalLength > 0 && settings.focalMin > 0 && settings.focalMax > 0 && (!screen.cameraBusy || !screen.canBulb)) {
                        layout.visibility = 0

                        screen.updateFocalInfo()
                        return
                    }
                }
                layout.visibility = 8
                return
            }
            25 -> {
                val value = this.target as ShootingScreen
                value.thumbnailView.setImageBitmap(this.payload as Bitmap?)
                return
            }
            26 -> {
                val msg = this.target as LiveViewRestartListener
                // Live view is marked ready and the busy view is hidden before the error code is
                // looked at.
                AppState.liveViewReady = true
                val nodeObj = msg.screen
                val prop = nodeObj.busyView
                AppState.setVisibilityAnimated(prop, false)
                val str = (this.payload as CameraRestartLiveViewErrorCode).toString()
                var string = CameraServiceHolder.errorMessage(str)
                // "POWER_OFF" replaces the looked-up message with a fixed string.
                if (str == "POWER_OFF") {
                    string = AppState.app.getString(2131820638)
                }
                val flag = CameraServiceHolder.isRecoverable(str)

                // A code with no message counts as success and finishes the restart. Otherwise an
                // alert shows, with the recoverable flag taken from the same code.
                if (string == null) {
                    nodeObj.finishRestart(true)
                } else {
                    AppState.showAlert(string, flag, null)
                }
                return
            }
            27 -> {
                (this.target as CameraTabScreen).showWifiDirectError(this.payload as CameraWiFiDirectConnectErrorCode)
                return
            }
            28 -> {
                (this.target as CameraTabScreen).setProgressText(this.payload as String)
                return
            }
            else -> {
                (this.target as FontResources.FontCallback).onFontRetrieved(this.payload as Typeface?)
                return
            }
        }
    }
}
