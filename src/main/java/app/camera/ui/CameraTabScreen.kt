/*
 * Hosts a three-tab screen whose pager holds a camera page, a gallery page and a cloud page, built
 * in that order in init; other methods reach the pages by index 0, 1 and 2 and cast them to those
 * types. setTab is the central switch: it syncs the pager position, the tab button states, the
 * saved tab label and the toolbar, and on the camera tab it refreshes the camera page, which can
 * start Wi-Fi auto transfer. Many setters re-post themselves to the main thread until AppState
 * reports ready, so they can be called from binder or worker threads. The flags progressShown,
 * receiveActive, connectStatus0 and connectStatus1 are only recorded by their setters;
 * updateTabBackgrounds turns them into the underline indicators under the camera and gallery tabs.
 * The companion object exposes the raw progress animation and a confirmation step before leaving a
 * Wi-Fi connection.
 */
package app.camera.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Build
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import app.camera.control.AnalyticsTracker
import app.camera.control.AppState
import app.camera.control.CameraConnectionState
import app.camera.control.CameraWorkerTask
import app.camera.control.MainActivity
import app.camera.control.PendingAction
import app.camera.control.ResultCallback
import app.camera.control.ResultDispatcher
import app.camera.control.ResultForwarder
import app.camera.control.ViewVisibilityTask
import app.camera.dialog.CameraDialogAction
import app.camera.overlay.CameraTabView
import app.camera.shooting.LiveViewFragment
import app.camera.shooting.MovieSettingsView
import app.camera.shooting.ShootingScreen
import app.camera.shooting.StillSettingsView
import app.cloud.CloudTabPage
import app.galnelio.GalneLioActivity
import app.logging.AppLogger
import app.photoviewer.GalleryPage
import app.photoviewer.ImageBrowserPage
import app.photoviewer.ImageListItem
import app.photoviewer.PhotoDetailView
import app.resources.ActionType
import app.resources.AnalyticsArea
import app.resources.ScreenName
import app.resources.SupportLinks
import app.settings.SettingsMenuScreen
import app.task.DispatchRunnable
import app.tasks.CameraActionCallback
import app.tasks.CameraPage
import app.tips.ShootingTipsScreen
import app.ui.ActionCallback
import app.ui.navigation.MessageDialogView
import app.ui.navigation.TransitionPanel
import app.ui.navigation.ValueListener

import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.SolreZaApplication
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBatteryStatus
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBleConnectionState
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetBatteryStatusListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetImageDetailListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraWiFiDirectConnectResultListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetBatteryStatusErrorCode
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetImageDetailErrorCode
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiDirectConnectErrorCode
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiDirectConnectProgress
import com.belvelia.solreza.cmru.frontend.ui.NklTabPager

import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CountDownLatch

@SuppressLint("ViewConstructor")
class CameraTabScreen : TransitionPanel(R.layout.tab_screen), ValueListener {

	/**
	 * Collects summaries for one image handle: a detail whose type is in imageTypes is appended to
	 * the given list, and both completion and error count the latch down exactly once, so a thread
	 * waiting on the latch is released whether the lookup succeeds or fails.
	 */
	class ImageSummaryCollector(
		private val imageTypes: List<CameraImageType?>, private val imageSummaries: ArrayList<CameraImageSummary>,
		private val handle: Int, private val latch: CountDownLatch
	) : ICameraGetImageDetailListener.Stub() {

		override fun onCompleted(cameraImageDetail: CameraImageDetail) {
			val cameraImageType: CameraImageType? = cameraImageDetail.cameraImageType
			// contains compares by equality, so a null detail type matches only when imageTypes
			// itself holds null.
			if (imageTypes.contains(cameraImageType)) {
				val imageSummary = CameraImageSummary(handle, cameraImageDetail.cameraImageType)
				// The entry is added before countDown, so a thread released by the latch sees it
				// in the list.
				imageSummaries.add(imageSummary)
			}
			latch.countDown()
		}

		override fun onError(errorCode: CameraGetImageDetailErrorCode) {
			AppLogger.error("wifiAutoTransfer() getCameraImageDetail Error :%s", errorCode)
			latch.countDown()
		}
	}

	/**
	 * position must equal the page index in the list built in init (camera 0, gallery 1, cloud 2),
	 * and label is the value setTab saves and init matches to restore the tab; a saved label that
	 * no longer matches any entry makes init throw IllegalArgumentException.
	 */
	enum class TabType(val label: String, val position: Int) {
		CAMERA_TOP("camera", 0),
		GALLERY("gallery", 1),
		NIS("cloud", 2)
	}

	/**
	 * Public flag written at the end of setLayoutFirmUpNotify with the requested visibility.
	 */
	var firmUpNotifyShown = false

	/**
	 * Guard for startWifiAutoTransfer, set under the screen's lock; while it is true, further
	 * calls queue nothing until it is reset through setIsWifiAutoTransferPrepare.
	 */
	private var isWifiAutoTransferPrepare: Boolean = false

	/**
	 * Binder callback for a Wi-Fi Direct connect result; both outcomes refresh the camera page
	 * first, which can start auto transfer, and then record the result in CameraConnectionState.
	 */
	val wifiDirectConnectListener: ICameraWiFiDirectConnectResultListener.Stub =
		object : ICameraWiFiDirectConnectResultListener.Stub() {
			override fun onConnected() {
				refreshCameraPage()
				CameraConnectionState.connectResult = CameraConnectionState.ConnectResult.SUCCESS
				(AppState.activity.application as SolreZaApplication).connectionPending = false
			}

			override fun onError(errorCode: CameraWiFiDirectConnectErrorCode) {
				refreshCameraPage()
				CameraConnectionState.connectResult = CameraConnectionState.ConnectResult.ERROR
				// The error dialog appears only when the failure is not a cancel and the camera
				// tab is in front with focus, no info panel and no dialog. connectionPending is
				// cleared only in that branch; otherwise it stays set, and reportScreenState
				// queues CameraWorkerTask mode 5 again on its next camera-tab call.
				if (errorCode !== CameraWiFiDirectConnectErrorCode.CANCEL
					&& AppState.activity.currentView is CameraTabScreen
					&& currentTab === TabType.CAMERA_TOP
					&& AppState.activity.hasWindowFocus()
					&& !navigationView.isInfoPanelVisible
					&& AppState.activity.activeDialog == null
				) {
					showWifiDirectError(errorCode)
					(AppState.activity.application as SolreZaApplication).connectionPending = false
				}
			}

			// Progress updates are ignored.
			override fun onProgress(percent: CameraWiFiDirectConnectProgress?) {
			}
		}

	/**
	 * Starts as CAMERA_TOP, so when init restores the camera tab, setTab returns early; that is
	 * why init marks cameraTab selected directly.
	 */
	private var currentTab: TabType = TabType.CAMERA_TOP

	/**
	 * Last state requested through setProgressVisible, separate from AppState.progressShown, which
	 * tracks the animation; it also lights the camera indicator, blocks the margin change in
	 * setLayoutFirmUpNotify and can stop ensureCameraConnected.
	 */
	private var progressShown = false
	private var receiveActive = false
	/**
	 * connectStatus0 shares the camera underline with progressShown and receiveActive;
	 * connectStatus1 alone drives the gallery underline.
	 */
	private var connectStatus0 = false
	private var connectStatus1 = false
	/**
	 * While set, the toolbar shows an empty title and bar type 7, and maybeShowPendingNotice does
	 * nothing.
	 */
	var overlay: CameraTabView? = null

	val contentGroup: ViewGroup
	val pageDrawerContainer: ViewGroup
	val progressGrp: Group
	val progressMsg: TextView
	val progressCancelB: Button
	val progressBar: ProgressBar
	val indicator: ImageView
	val pager: NklTabPager
	val cameraTab: ImageButton
	val galleryTab: ImageButton
	val nisTab: ImageButton
	val cameraIndicator: View
	val galleryIndicator: View
	val badge: View
	val preloader: View
	val firmUpNotifyB1: ViewGroup

	val tab: TabType
		get() = currentTab

	/**
	 * Screen id for analytics: camera 16, gallery 26, and cloud 20 or 21 depending on
	 * updateNotifyEnabled; reportScreenState also uses it as the fallback id.
	 */
	val tabScreen: Int
		get() {
			val tab = currentTab
			if (tab === TabType.CAMERA_TOP) {
				return 16
			}
			if (tab === TabType.GALLERY) {
				return 26
			}
			if (tab === TabType.NIS) {
				if (AppState.preferences.updateNotifyEnabled) {
					return 20
				}
				return 21
			}
			return 0
		}

	/**
	 * Per-tab id sent with each button tap logged in onClick: camera 1, gallery 5, cloud 3.
	 */
	val tabAnalyticsId: Int
		get() {
			val curTab = currentTab
			if (curTab === TabType.CAMERA_TOP) {
				return 1
			}
			if (curTab === TabType.GALLERY) {
				return 5
			}
			if (curTab === TabType.NIS) {
				return 3
			}
			return 0
		}

	fun getIsWifiAutoTransferPrepare(): Boolean {
		return isWifiAutoTransferPrepare
	}

	fun setIsWifiAutoTransferPrepare(prepare: Boolean) {
		isWifiAutoTransferPrepare = prepare
	}

	/**
	 * Fetches the active camera's battery level asynchronously; a level of 20 or less counts as
	 * low (20 gives true, 21 gives false), and the camera page is refreshed only when that low
	 * flag actually flips. Errors and RemoteException are ignored, leaving AppState.lowBattery
	 * unchanged.
	 */
	private fun getActiveCameraBatteryStatus() {
		if (AppState.isCameraConnected()) {
			val holder = AppState.cameraServiceHolder
			val listener: ICameraGetBatteryStatusListener.Stub = object : ICameraGetBatteryStatusListener.Stub() {
				override fun onCompleted(batteryStatus: CameraBatteryStatus) {
					val lowNew = batteryStatus.batteryLevel <= 20
					if (AppState.lowBattery != lowNew) {
						AppState.lowBattery = lowNew
						notifyFirstPageChanged()
					}
				}

				override fun onError(errorCode: CameraGetBatteryStatusErrorCode) {
				}
			}
			val service = holder.service
			if (service != null) {
				try {
					service.getActiveCameraBatteryStatus(listener)
				} catch (ex: RemoteException) {
				}
			}
		}
	}

	/**
	 * Queues CameraWorkerTask mode 3 only with no overlay, update pause enabled, the notice not
	 * yet shown and at least one discovered camera.
	 */
	fun maybeShowPendingNotice() {
		if (overlay == null) {
			val prefs = AppState.preferences
			if (prefs.updatePauseEnabled && !prefs.noticeShown && AppState.discoveredCameras.size > 0) {
				AppState.runMainThread(CameraWorkerTask(this, 3))
			}
		}
	}

	/**
	 * Assumes page 0 is the CameraPage added first in init; an empty page list is a no-op.
	 */
	fun notifyFirstPageChanged() {
		val pages = pager.pages
		if (pages.size != 0) {
			val page = pages[0] as CameraPage
			page.refresh()
		}
	}

	/**
	 * Marks the camera page ready, then starts auto transfer only while this tab screen is the
	 * activity's current view and no connection is pending; both Wi-Fi Direct callbacks, setTab
	 * and onRestore come through here.
	 */
	fun refreshCameraPage() {
		val pages = pager.pages
		if (pages.size != 0) {
			(pages[0] as CameraPage).setCameraReady(true)
		}
		if (AppState.activity.currentView === AppState.activity.tabScreen
			&& !AppState.cameraServiceHolder.isConnectionPending()
		) {
			startWifiAutoTransfer()
		}
	}

	/**
	 * Re-posts itself to the main thread until AppState reports ready, as do the other setters
	 * that begin with this check.
	 */
	fun refreshToolbar() {
		if (!AppState.isReady()) {
			AppState.runMainThread { refreshToolbar() }
			return
		}
		// pos picks the title, while selectedPosition together with pos picks the bar type below.
		val tabIndex = pager.pos
		if (overlay != null) {
			// An overlay forces an empty title; the gallery in selection mode shows the count, so
			// three selected images give "3"; outside selection mode the selection set is emptied.
			setBarTitle("")
		} else if (tabIndex == 1) {
			if (!AppState.selectionActive) {
				setBarTitle(null)
				// Cleared under the set's own monitor, so other code that locks the set never sees
				// it half-cleared.
				synchronized(AppState.selectedImages) {
					AppState.selectedImages.clear()
				}
			} else {
				setBarTitle(AppState.selectedImages.size.toString())
			}
		} else {
			setBarTitle(null)
		}
		val ty: Int
		if (overlay != null) {
			ty = 7
		} else {
			val selInd = pager.selectedPosition
			// && binds tighter than ||, so this reads selInd == 0 || (selInd == 1 && images > 0).
			// With selInd 1 and an empty gallery, the type is 0; otherwise pos decides: 0 gives 1,
			// 1 gives 2, anything else 0.
			ty = if (selInd == 0 || selInd == 1 && AppState.galleryImages.size > 0) {
				if (tabIndex == 0) {
					1
				} else if (tabIndex == 1) {
					2
				} else {
					0
				}
			} else {
				0
			}
		}
		setBarType(ty)
		// Selection mode locks every tab button and pager swiping, so the selection cannot leave
		// its page.
		cameraTab.isEnabled = !AppState.selectionActive
		galleryTab.isEnabled = !AppState.selectionActive
		nisTab.isEnabled = !AppState.selectionActive
		pager.setPagingEnabled(!AppState.selectionActive)
		// The badge shows while remoteModeCache is positive; choosing the gallery tab in setTab
		// resets it to 0.
		val visible = AppState.preferences.remoteModeCache > 0
		badge.visibility = AppState.visibilityOf(visible)
	}

	/**
	 * Only the not-active-camera error produces a dialog here; every other code returns without
	 * any visible effect.
	 */
	fun showWifiDirectError(errorCode: CameraWiFiDirectConnectErrorCode?) {
		if (!AppState.isReady()) {
			AppState.runMainThread { showWifiDirectError(errorCode) }
			return
		}
		if (errorCode === CameraWiFiDirectConnectErrorCode.CONNECTED_DEVICE_IS_NOT_ACTIVE_CAMERA) {
			val context = AppState.activity
			val title = context.getString(R.string.byod_temp_title)
			val msg = context.getString(R.string.ha_text)
			val no = context.getString(R.string.byod_change_select)
			val yes = context.getString(R.string.yes)
			val callback = TabSelectListener(this, 0)
			// dialogPending is raised before the dialog exists and cleared once it is handed to
			// the activity; on the deferred PendingAction path it is not cleared here.
			AppState.dialogPending = true
			if (!AppState.isReady()) {
				AppState.runMainThread(PendingAction(title, msg, no, yes, callback, 1))
			} else {
				val dialog = MessageDialogView()
				AppState.messageDialog = dialog
				CameraDialogAction.setDialogContent(dialog, 1, title, msg, no)
				dialog.setYesText(yes)
				dialog.setCompletion(callback)
				AppState.dialogPending = false
				AppState.activity.setPendingView(dialog)
			}
		}
	}

	/**
	 * Runs the slide animation unconditionally; callers outside the companion pass through
	 * setProgressVisible, which drops repeated requests. AppState.progressShown is false during
	 * the 300 ms animation and true after it ends.
	 */
	private fun setProgressVisibleExe(visible: Boolean) {
		if (!AppState.isReady()) {
			AppState.runMainThread {
				setProgressVisibleExe(visible)
			}
			return
		}
		// Resets the text, cancel button and bar before the group becomes visible, so a new
		// transfer never shows the previous one's values.
		if (visible) {
			progressMsg.text = ""
			progressCancelB.isEnabled = true
			progressBar.progress = 0
		}
		updateTabBackgrounds()
		AppState.progressShown = false
		if (visible) {
			progressGrp.visibility = View.VISIBLE
		}
		val listener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
			override fun onAnimationEnd(animation: Animator) {
				AppState.progressShown = true
				// On hiding, the group goes invisible only after the slide ends; then the
				// preloader is shown and DispatchRunnable mode 6 is queued with a ResultDispatcher
				// of mode 24.
				if (!visible) {
					progressGrp.visibility = View.INVISIBLE
					AppState.setVisibleAnimated(preloader, true)
					val holder = AppState.cameraServiceHolder
					val dispatcher = ResultDispatcher(this@CameraTabScreen, 24)
					AppState.execute(DispatchRunnable(6, holder, dispatcher))
				}
			}
		}
		// TabAnimationUpdate receives the nav panel height and direction and is driven for 300 ms,
		// decelerating when showing and accelerating when hiding.
		val height = resources.getDimensionPixelSize(R.dimen.nav_panel_height)
		val animator = ValueAnimator.ofFloat(1f)
		animator.duration = 300
		if (visible) {
			animator.interpolator = AppState.decelerateInterpolator
		} else {
			animator.interpolator = AppState.accelerateInterpolator
		}
		animator.addUpdateListener(TabAnimationUpdate(height, this, visible))
		animator.addListener(listener)
		animator.start()
	}

	fun setTab(tab: TabType) {
		// The gallery badge count is reset and saved under key "15" even when the gallery is
		// already the current tab, because this runs before the early return.
		if (tab === TabType.GALLERY) {
			val prefs = AppState.preferences
			if (prefs.remoteModeCache > 0) {
				prefs.remoteModeCache = 0
				val editor = prefs.sharedPreferences.edit()
				editor.putInt("15", 0)
				editor.apply()
			}
		}
		// Reselecting the current tab skips the pager, preferences, toolbar and camera refresh.
		if (currentTab === tab) {
			return
		}
		// currentTab is assigned before scrolling, so if the pager reports the new position back
		// through onDurationChanged, the resulting setTab call stops at the equality check above.
		currentTab = tab
		val curItem = tab.position
		val pager: NklTabPager = this.pager
		if (pager.selectedPosition != curItem) {
			pager.selectedPosition = curItem
			pager.programmaticScroll = true
			pager.viewPager.setCurrentItem(curItem, true)
		}

		cameraTab.isSelected = tab === TabType.CAMERA_TOP
		galleryTab.isSelected = tab === TabType.GALLERY
		nisTab.isSelected = tab === TabType.NIS

		val prefs = AppState.preferences
		// The label is saved under key "17" and in noticeText; init reads noticeText back to
		// restore the tab.
		prefs.noticeText = tab.label
		val editor = prefs.sharedPreferences.edit()
		editor.putString("17", tab.label)
		editor.apply()
		refreshToolbar()
		// Returning to the camera tab clears every entry of the camera page's selection array
		// before refreshing it.
		if (currentTab === TabType.CAMERA_TOP) {
			val pages = pager.pages
			if (pages.size != 0) {
				val pagePtr: CameraPage = pages[0] as CameraPage
				Arrays.fill(pagePtr.selection, false)
			}
			refreshCameraPage()
		}
		// The gallery counter is increased on each switch to the gallery while it holds images;
		// RemoteException is ignored.
		if (tab === TabType.GALLERY && AppState.galleryImages.size > 0) {
			val cameraService = AppState.cameraServiceHolder.service
			if (cameraService != null) {
				try {
					cameraService.increaseSpecifiedCounter("gallery")
				} catch (ex: RemoteException) {
				}
			}
		}
	}

	override fun onClick(v: View) {
		val id = v.id
		// The button is disabled first so a second tap cannot cancel twice.
		if (id == R.id.pager_camera_progress_cancel_button) {
			progressCancelB.isEnabled = false
			AppState.cameraServiceHolder.cancelTransfer()
			AppState.showMessage(null, AppState.activity.getString(2131821769), null)
		} else if (id == R.id.tab_camera_button) {
			// Tab taps are logged with tabScreen and tabAnalyticsId read before setTab, so they
			// describe the tab being left.
			AnalyticsTracker.logButtonTap(
				tabScreen, tabAnalyticsId,
				AnalyticsTracker.TrackedButton.TAB_CAMERA_BTN, 29
			)
			setTab(TabType.CAMERA_TOP)
		} else if (id == R.id.tab_gallery_button) {
			AnalyticsTracker.logButtonTap(
				tabScreen, tabAnalyticsId,
				AnalyticsTracker.TrackedButton.TAB_GALLERY_BTN, 29
			)
			setTab(TabType.GALLERY)
		} else if (id == R.id.tab_cloud_button) {
			AnalyticsTracker.logButtonTap(
				tabScreen, tabAnalyticsId,
				AnalyticsTracker.TrackedButton.TAB_CLOUD_BTN, 29
			)
			setTab(TabType.NIS)
		} else if (id == R.id.setting_menu_guide) {
			val fragment: TransitionPanel = GalneLioActivity()
			fragment.setTransition(2)
			fragment.animateIn()
			navigationView.hideInfoPanel()
		} else if (id == R.id.setting_menu_help) {
			AnalyticsTracker.logButtonTap(
				tabScreen, tabAnalyticsId,
				AnalyticsTracker.TrackedButton.HELP_BTN, 29
			)
			AppState.openUrl(SupportLinks.getSupportUrl(SupportLinks.SupportPage.HelpIndexPage))
		} else if (id == R.id.setting_menu_settings) {
			AnalyticsTracker.logButtonTap(
				tabScreen, tabAnalyticsId,
				AnalyticsTracker.TrackedButton.APPSETTINGS_BTN, 29
			)
			val fragment: TransitionPanel = SettingsMenuScreen()
			fragment.setTransition(2)
			fragment.animateIn()
			navigationView.hideInfoPanel()
		} else if (id == R.id.setting_menu_shooting_tips) {
			AnalyticsTracker.logButtonTap(
				tabScreen, tabAnalyticsId,
				AnalyticsTracker.TrackedButton.SHOOTING_TIPS_BTN, 29
			)
			val fragment = ShootingTipsScreen(R.layout.screen_shooting_tips)
			fragment.showCloseButton = true
			fragment.setTransition(2)
			fragment.animateIn()
			navigationView.hideInfoPanel()
		} else if (id == R.id.setting_menu_u2110_cloud) {
			AnalyticsTracker.logButtonTap(
				tabScreen, tabAnalyticsId,
				AnalyticsTracker.TrackedButton.U2110_BTN, 29
			)
			AppState.openUrl(SupportLinks.getSupportUrl(SupportLinks.SupportPage.ImagingCloudPage))
		} else if (id == R.id.setting_menu_instagram) {
			AnalyticsTracker.logButtonTap(
				tabScreen, tabAnalyticsId,
				AnalyticsTracker.TrackedButton.INSTAGRAM_BTN, 29
			)
			AppState.openUrl("https://www.instagram.com/explore/tags/solreza")
		} else if (id != R.id.firm_up_notify_title && id != R.id.firm_up_notify_b1_layout) {
			pager.currentItem.onClick(v)
		} else {
			// The firmware notice does nothing without a current firmware update, or when
			// resultCodeFor is not -1.
			if (MainActivity.firmwareUpdateHolder.current() == null) {
				return
			}
			val listener = ActionCallback(14)
			// PTP over Wi-Fi asks for confirmation through a dialog whose result goes to the
			// listener; BTC may move the connection path and reconnect, then reports 1; any other
			// state reports 1 directly.
			if (CameraDialogAction.resultCodeFor(CameraConnectionState.resultCode) == -1) {
				if (CameraConnectionState.ptpState === CameraPtpConnectionState.WIFI) {
					val title = AppState.activity.getString(2131821608)
					val msg = AppState.activity.getString(2131821465)
					val no = AppState.activity.getString(2131820878)
					val yes = AppState.activity.getString(2131820933)
					val completion = ResultDispatcher(this, listener)
					AppState.dialogPending = true
					if (!AppState.isReady()) {
						AppState.runMainThread(PendingAction(title, msg, no, yes, completion, 1))
					} else {
						val dialog = MessageDialogView()
						AppState.messageDialog = dialog
						CameraDialogAction.setDialogContent(dialog, 1, title, msg, no)
						dialog.setYesText(yes)
						dialog.setCompletion(completion)
						AppState.dialogPending = false
						AppState.activity.setPendingView(dialog)
					}
				} else if (CameraConnectionState.ptpState === CameraPtpConnectionState.BTC) {
					if (AppState.activeCameraInfo != null
						&& AppState.cameraServiceHolder.isBtcAvailable()
						&& AppState.activeCameraInfo?.canBtcCooperation() == true
					) {
						val service = AppState.cameraServiceHolder.service
						if (service != null) {
							try {
								// RemoteException is ignored here, and reconnect still runs
								// afterwards.
								service.migrateConnectionPath(0)
							} catch (e: RemoteException) {
							}
						}
						AppState.cameraServiceHolder.reconnect()
					}
					listener.onResult(1)
				} else {
					listener.onResult(1)
				}
			}
		}
	}

	/**
	 * Back handling: an open info panel closes first and consumes the event; otherwise, in
	 * selection mode, the current page handles it.
	 */
	override fun dismiss() {
		val navigationView = navigationView
		if (navigationView.isInfoPanelVisible) {
			navigationView.hideInfoPanel()
			return
		}
		if (AppState.selectionActive) {
			pager.currentItem.dismiss()
		}
	}

	override fun onOffset(value: Int) {}

	/**
	 * Only the views are hidden; the status flags are kept, so a later updateTabBackgrounds
	 * restores the underlines.
	 */
	override fun onPrepareTransition() {
		AppState.hideView(cameraIndicator)
		AppState.hideView(galleryIndicator)
		for (page in pager.pages) {
			page.onPrepareTransition()
		}
	}

	override fun onVisibilityChanged(value: Boolean) {}

	/**
	 * Pages are attached before the toolbar and underlines are recomputed, then status and
	 * analytics are reported, the pending notice is checked and the feature is enabled.
	 */
	override fun onAttached() {
		for (page in pager.pages) {
			page.onAttached()
		}
		refreshToolbar()
		updateTabBackgrounds()
		AppState.refreshStatus()
		reportScreenState()
		maybeShowPendingNotice()
		AppState.setFeatureEnabled(true)
	}

	/**
	 * The camera tab goes through refreshCameraPage, which repeats the same auto-transfer check
	 * after marking the page ready; the other tabs run the check directly.
	 */
	override fun onRestore() {
		if (currentTab === TabType.CAMERA_TOP) {
			refreshCameraPage()
		} else if (AppState.activity.currentView === AppState.activity.tabScreen
			&& !AppState.cameraServiceHolder.isConnectionPending()
		) {
			startWifiAutoTransfer()
		}
	}

	/**
	 * value is the pager offset in tab units, and each tab is a third of the display width; on a
	 * 1080 px display, 1.5 gives x = 540.
	 */
	override fun onFraction(value: Float) {
		val w = (AppState.displaySize.x / 3f * value).toInt()
		AppState.setX(indicator, w)
	}

	/**
	 * Maps a pager position back to its tab; a position with no matching tab throws
	 * IllegalArgumentException.
	 */
	override fun onDurationChanged(i: Int) {
		for (tabType: TabType in TabType.values()) {
			if (tabType.position == i) {
				setTab(tabType)
				reportScreenState()
				return
			}
		}
		throw IllegalArgumentException()
	}

	override fun onTransitionType(type: Int) {}

	/**
	 * Hiding the launch view checks the pending notice and, while the notice is not yet shown,
	 * reports the screen state.
	 */
	fun setLaunchVisible(value: Boolean) {
		navigationView.setLaunchVisible(value)
		if (!value) {
			maybeShowPendingNotice()
			if (!AppState.preferences.noticeShown) {
				reportScreenState()
			}
		}
	}

	fun setLayoutFirmUpNotify(visible: Boolean) {
		if (!AppState.isReady()) {
			AppState.runMainThread { setLayoutFirmUpNotify(visible) }
			return
		}
		// While progressShown is set, the pager margin is left as it is; otherwise the notice
		// pushes the pager down by the nav panel height or restores a margin of 0.
		if (!progressShown) {
			val container: View = pageDrawerContainer
			if (visible) {
				val height = resources.getDimensionPixelSize(R.dimen.nav_panel_height)
				val layoutParams = container.layoutParams as ConstraintLayout.LayoutParams
				layoutParams.topMargin = height
				container.layoutParams = layoutParams
			} else {
				val layoutParams = container.layoutParams as ConstraintLayout.LayoutParams
				layoutParams.topMargin = 0
				container.layoutParams = layoutParams
			}
		}
		val notifyView: View = firmUpNotifyB1
		if (visible) {
			AppLogger.info(
				"ScreenName:%s Area:%s Action:%s",
				ScreenName.CAMERA_TOP, AnalyticsArea.FW_NOTIFICATION, ActionType.SHOW
			)
			notifyView.visibility = View.VISIBLE
			val title = findViewById<TextView>(R.id.firm_up_notify_title)
			val description = findViewById<TextView>(2131231914)
			if (AppState.preferences.sharedPreferences.getBoolean("FirmwareUpdatePause", false)) {
				title.text = AppState.activity.getText(2131821044)
			} else {
				title.text = AppState.activity.getText(2131821045)
			}
			// When a connection is required, the notice is disabled only if PTP is neither WIFI
			// nor BTC and BLE is in neither CONNECTED nor NOT_CONNECTED; every other case enables
			// it.
			if (AppState.activity.isConnectionRequiredForFirmUp(AppState.activeCameraInfo)) {
				if (CameraConnectionState.ptpState !== CameraPtpConnectionState.WIFI
					&& CameraConnectionState.ptpState !== CameraPtpConnectionState.BTC
					&& CameraConnectionState.bleState !== CameraBleConnectionState.CONNECTED
					&& CameraConnectionState.bleState !== CameraBleConnectionState.NOT_CONNECTED
				) {
					notifyView.isEnabled = false
					title.isEnabled = false
					description.setTextColor(AppState.activity.getColor(2131034129))
				} else {
					notifyView.isEnabled = true
					title.isEnabled = true
					description.setTextColor(AppState.activity.getColor(2131034135))
				}
			} else {
				notifyView.isEnabled = true
				title.isEnabled = true
				description.setTextColor(AppState.activity.getColor(2131034135))
			}
		} else {
			notifyView.visibility = View.GONE
		}
		firmUpNotifyShown = visible
	}

	/**
	 * Drops requests that match the last recorded state, so repeated calls do not restart the 300
	 * ms animation.
	 */
	fun setProgressVisible(visible: Boolean) {
		if (progressShown == visible) {
			return
		}
		progressShown = visible
		setProgressVisibleExe(visible)
	}

	fun setProgressText(txt: String?) {
		if (!AppState.isReady()) {
			AppState.runMainThread { setProgressText(txt) }
			return
		}
		progressMsg.text = txt
	}

	fun setProgress(value: Int) {
		if (!AppState.isReady()) {
			AppState.runMainThread { setProgress(value) }
			return
		}
		val pb = progressBar
		// An invisible bar is set directly; a smaller value first snaps the bar to 0, so a bar at
		// 80 given 30 animates from 0 up to 30 over 100 ms.
		if (pb.visibility == View.INVISIBLE) {
			pb.progress = value
			return
		}
		if (value < pb.progress) {
			pb.progress = 0
		}
		val animation = ObjectAnimator.ofInt(pb, "progress", value)
		animation.duration = 100
		animation.start()
	}

	/**
	 * Assumes page 1 is the GalleryPage; the visibility change is queued through AppState.execute
	 * instead of applied here.
	 */
	fun setGalleryPageActive(active: Boolean) {
		val pages = pager.pages
		if (pages.size != 0) {
			val page = pages[1] as GalleryPage
			AppState.execute(ViewVisibilityTask(2, page, active))
		}
	}

	/**
	 * The camera underline shows when any of progressShown, receiveActive or connectStatus0 is
	 * set; the gallery underline depends on connectStatus1 alone, and a hidden underline also
	 * loses its background.
	 */
	fun updateTabBackgrounds() {
		run {
			val showProgress = progressShown || receiveActive || connectStatus0
			if (showProgress) {
				AppState.setBackgroundRes(cameraIndicator, R.drawable.tab_ripple_underline)
			} else {
				AppState.hideView(cameraIndicator)
				cameraIndicator.background = null
			}
		}
		run {
			val showProgress = connectStatus1
			if (showProgress) {
				AppState.setBackgroundRes(galleryIndicator, R.drawable.tab_ripple_underline)
			} else {
				AppState.hideView(galleryIndicator)
				galleryIndicator.background = null
			}
		}
	}

	/**
	 * Each status setter switches to the main thread, records its flag and recomputes both
	 * underlines.
	 */
	fun setConnectStatus0(showProgress: Boolean) {
		if (!AppState.isReady()) {
			AppState.runMainThread { setConnectStatus0(showProgress) }
			return
		}
		connectStatus0 = showProgress
		updateTabBackgrounds()
	}

	fun setConnectStatus1(showProgress: Boolean) {
		if (!AppState.isReady()) {
			AppState.runMainThread { setConnectStatus1(showProgress) }
			return
		}
		connectStatus1 = showProgress
		updateTabBackgrounds()
	}

	fun setReceiveActive(isActive: Boolean) {
		if (!AppState.isReady()) {
			AppState.runMainThread { setReceiveActive(isActive) }
			return
		}
		receiveActive = isActive
		updateTabBackgrounds()
	}

	val isPreloaderVisible: Boolean
		get() = preloader.visibility == View.VISIBLE

	fun setPreloaderVisible(visible: Boolean) {
		if (!AppState.isReady()) {
			AppState.runMainThread { setPreloaderVisible(visible) }
			return
		}
		AppState.setVisibleAnimated(preloader, visible)
	}

	fun setFirmUpNotifyEnabled(enabled: Boolean) {
		if (!AppState.isReady()) {
			AppState.runMainThread { setFirmUpNotifyEnabled(enabled) }
			return
		}
		firmUpNotifyB1.isEnabled = enabled
		findViewById<View>(R.id.firm_up_notify_title).isEnabled = enabled
	}

	/**
	 * Only outside Wi-Fi Direct and Wi-Fi station modes; with allowMenu, a busy camera underline
	 * stops here. A reconnect needs an unregistered camera, a PTP link, a negative result code, a
	 * current view that is not a shooting or browsing screen (a PhotoDetailView blocks only in
	 * remote mode) and no pending connection.
	 */
	fun ensureCameraConnected(allowMenu: Boolean) {
		if (!AppState.isReady()) {
			AppState.runMainThread {
				ensureCameraConnected(allowMenu)
			}
			return
		}
		val mode = CameraConnectionState.connectionMode
		if (mode !== CameraConnectionMode.WIFI_DIRECT && mode !== CameraConnectionMode.WIFI_STATION) {
			if (allowMenu && (progressShown || receiveActive || connectStatus0)) {
				return
			}
			val camInfo = AppState.getRegisteredCameraInfo()
			val currentInfo = AppState.activity.currentView ?: return
			if ((camInfo == null || !AppState.cameraRegistered)
				&& CameraConnectionState.ptpState !== CameraPtpConnectionState.NOT_CONNECTED
				&& CameraDialogAction.resultCodeFor(CameraConnectionState.resultCode) < 0
				&& currentInfo !is ShootingScreen
				&& currentInfo !is LiveViewFragment
				&& currentInfo !is StillSettingsView
				&& currentInfo !is MovieSettingsView
				&& currentInfo !is ImageBrowserPage
				&& currentInfo !is ImageListItem
				&& (currentInfo !is PhotoDetailView || !currentInfo.inRemote)
			) {
				if (AppState.cameraServiceHolder.isConnectionPending()) {
					return
				}
				AppState.cameraServiceHolder.reconnect()
			}
		}
	}

	fun setGalleryPreloaderVisible(currentVisible: Boolean) {
		pager.setGalleryPreloaderVisible(currentVisible)
	}

	fun reportScreenState() {
		val navigationView = navigationView
		// Nothing is reported while the launch view is visible.
		if (navigationView != null && !navigationView.isLaunchVisible) {
			val cameraTop = TabType.CAMERA_TOP
			val pager: NklTabPager = this.pager
			if (currentTab === cameraTop) {
				getActiveCameraBatteryStatus()
				if ((AppState.activity.application as SolreZaApplication).connectionPending) {
					AppState.execute(CameraWorkerTask(this, 5))
				}
			} else {
				// Leaving the camera tab cancels any Wi-Fi Direct connect attempt; RemoteException
				// is ignored.
				val cameraService = AppState.cameraServiceHolder.service
				if (cameraService != null) {
					try {
						cameraService.cancelConnectByWiFiDirect()
					} catch (ex: RemoteException) {
					}
				}
				if (currentTab === TabType.NIS && pager.pages.size != 0) {
					(pager.pages[2] as CloudTabPage).refresh()
				}
			}

			val gallery = TabType.GALLERY
			if (currentTab === gallery && pager.pages.size != 0) {
				val page = pager.pages[1] as GalleryPage
				val pageNavigationView = page.navigationView
				val parent = page.parent as ViewGroup?
				val activity = AppState.activity
				// The media permission prompt is skipped unless the gallery page is the only child
				// of its parent, the tab screen is in front, AppState.progressShown is true, and
				// no secondary view, dialog, pending message, panel or busy state is present.
				val skip = activity.secondaryView != null
						|| !AppState.progressShown
						|| activity.currentView !== activity.tabScreen
						|| activity.tabScreen.tab !== gallery
						|| parent == null
						|| parent.childCount != 1
						|| activity.hasBackgroundMessages()
						|| pageNavigationView.isInfoPanelVisible
						|| pageNavigationView.isLaunchVisible
						|| activity.busy
						|| AppState.dialogPending
				// loadingPending is true only during the permission check, so a call that
				// re-enters meanwhile skips this block.
				if (!skip && !page.loadingPending) {
					page.loadingPending = true
					// The check runs only on API level 34 and above, and the dialog appears only
					// when media permissions are missing.
					if (Build.VERSION.SDK_INT >= 34) {
						if (!MainActivity.PermissionHelper.hasPermissions(
								AppState.activity,
								MainActivity.PermissionHelper.mediaPermissions
							)
						) {
							AppState.showDialog(
								"",
								AppState.activity.getString(R.string.byod_allow_new_photos),
								AppState.activity.getString(R.string.allow),
								AppState.activity.getString(R.string.cancel),
								CameraActionCallback(18)
							)
						}
					}
					page.loadingPending = false
				}
			}

			// Camera top screen ids depend on the current connection path
			val scrId: Int = if (currentTab === cameraTop) {
				// Wi-Fi Direct with PTP over Wi-Fi gives 51 when Wi-Fi Direct is ready and 48
				// otherwise; any other PTP-over-Wi-Fi case gives 60; no PTP link gives 59;
				// anything else falls back to tabScreen, which is 16 on this tab.
				when (CameraConnectionState.connectionMode) {
					CameraConnectionMode.WIFI_DIRECT, CameraConnectionMode.WIFI_STATION -> {
						if (CameraConnectionState.connectionMode === CameraConnectionMode.WIFI_DIRECT
							&& CameraConnectionState.ptpState === CameraPtpConnectionState.WIFI
						) {
							if (AppState.cameraServiceHolder.isWifiDirectReady()) 51 else 48
						} else if (CameraConnectionState.ptpState === CameraPtpConnectionState.WIFI) {
							60
						} else if (CameraConnectionState.ptpState === CameraPtpConnectionState.NOT_CONNECTED) {
							59
						} else {
							tabScreen
						}
					}
					else -> tabScreen
				}
			} else {
				tabScreen
			}
			AnalyticsTracker.sendScreen(scrId)
		}
	}

	/**
	 * The check and set run under the screen's lock, so concurrent callers queue at most one
	 * CameraWorkerTask mode 2; the task itself runs outside the lock.
	 */
	fun startWifiAutoTransfer() {
		synchronized(this) {
			if (getIsWifiAutoTransferPrepare()) {
				return
			}
			setIsWifiAutoTransferPrepare(true)
		}
		AppState.execute(CameraWorkerTask(this, 2))
	}

	/**
	 * Views and pages must be bound before setTab, because setTab reads the pager, tab buttons and
	 * toolbar.
	 */
	init {
		setBarTitle(null)
		contentGroup = findViewById(R.id.pager_camera_content_group)
		pageDrawerContainer = findViewById(R.id.pager_camera_pager)
		progressGrp = findViewById(R.id.pager_camera_progress_group)
		progressMsg = findViewById(R.id.pager_camera_progress_text)
		progressCancelB = findButton(R.id.pager_camera_progress_cancel_button)
		progressBar = findViewById(R.id.pager_camera_progress_bar)
		indicator = findViewById(R.id.pager_camera_tab_indicator)
		pager = findViewById(R.id.pager_camera_pager)
		// This order fixes the page indices that the rest of the class casts by.
		val list: ArrayList<TransitionPanel> = ArrayList()
		list.add(CameraPage())
		list.add(GalleryPage())
		list.add(CloudTabPage())
		pager.setItems(list)
		pager.setListener(this)
		cameraTab = findImageButton(R.id.tab_camera_button)
		galleryTab = findImageButton(R.id.tab_gallery_button)
		nisTab = findImageButton(R.id.tab_cloud_button)
		cameraTab.isSelected = true
		cameraIndicator = findViewById(R.id.tab_indicator_camera)
		galleryIndicator = findViewById(R.id.tab_indicator_gallery)
		// Each tab is a third of the display width, and each underline sits 25 dp left of its
		// tab's right edge; at 1080 px and density 3, w is 360, the camera underline is at 285 and
		// the gallery underline at 645.
		val w: Int = AppState.displaySize.x / 3
		AppState.setX(indicator, 0)
		AppState.setWidth(indicator, w)
		AppState.setX(cameraIndicator, w - (AppState.density * 25f).toInt())
		AppState.setX(galleryIndicator, w * 2 - (AppState.density * 25f).toInt())
		badge = findViewById(R.id.badge)
		preloader = findViewById(R.id.pager_camera_preloader_group)
		firmUpNotifyB1 = findViewById(R.id.firm_up_notify_b1_layout)
		firmUpNotifyB1.visibility = View.GONE
		firmUpNotifyB1.setOnClickListener(this)
		findViewById<TextView>(R.id.firm_up_notify_title).setOnClickListener(this)

		// Restore the last selected tab; an unknown label is an error
		val curTxt = AppState.preferences.noticeText
		val savedTab = TabType.values().firstOrNull { it.label == curTxt } ?: throw IllegalArgumentException()
		// When the saved tab is CAMERA_TOP, this returns early, because currentTab already starts
		// there.
		setTab(savedTab)
	}

	companion object {
		@JvmStatic
		fun updateProgressVisible(tabScreen: CameraTabScreen, visibility: Boolean) {
			tabScreen.setProgressVisibleExe(visibility)
		}

		// Asks before leaving a Wi-Fi connection that is not in station mode; reports 0 when a result code is pending
		@JvmStatic
		fun confirmWifiDisconnect(callback: ResultCallback) {
			if (CameraDialogAction.resultCodeFor(CameraConnectionState.resultCode) != -1) {
				callback.onResult(0)
				return
			}
			// Only PTP over Wi-Fi outside station mode needs the confirmation dialog, whose answer
			// goes through a ResultForwarder; every other state reports 1 at once.
			if (CameraConnectionState.ptpState === CameraPtpConnectionState.WIFI
				&& AppState.cameraServiceHolder.getConnectionMode() !== CameraConnectionMode.WIFI_STATION
			) {
				val title = AppState.activity.getString(2131821608)
				val msg = AppState.activity.getString(2131821465)
				val no = AppState.activity.getString(2131820878)
				val yes = AppState.activity.getString(2131820933)
				val completion = ResultForwarder(callback, 1)
				AppState.dialogPending = true
				if (!AppState.isReady()) {
					AppState.runMainThread(PendingAction(title, msg, no, yes, completion, 1))
				} else {
					val dialog = MessageDialogView()
					AppState.messageDialog = dialog
					CameraDialogAction.setDialogContent(dialog, 1, title, msg, no)
					dialog.setYesText(yes)
					dialog.setCompletion(completion)
					AppState.dialogPending = false
					AppState.activity.setPendingView(dialog)
				}
			} else {
				callback.onResult(1)
			}
		}
	}
}
