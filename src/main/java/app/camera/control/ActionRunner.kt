/*
 * Implements several unrelated callback interfaces in one class. Three untyped slots (target,
 * payload, extra) are cast to whatever the chosen branch needs, and the integer kind picks the
 * branch. The Adobe callback ignores kind. Network responses use kind 2 for identity hits and any
 * other kind for rules downloads; transactions use 9, 10 or another value; dialog results use 0,
 * 1, 3, 4, 5 or another value. A slot holding the wrong type for its kind fails with a
 * ClassCastException at the cast. Kind 4 can create a kind 5 instance for its warning dialog, so
 * two dialog results are chained.
 */
package app.camera.control

import app.account.AccountCheckCallback
import app.analytics.callback.RulesLoadCallback
import app.analytics.config.ConfigurationState
import app.analytics.hits.HitEntity
import app.analytics.identity.IdentityConstants
import app.analytics.identity.IdentityHitProcessing
import app.analytics.rules.RulesLoadResult
import app.analytics.rules.RulesLoader
import app.camera.ui.RegisteredCamerasPage
import app.camera.ui.UiAction
import app.photoviewer.ImageBrowserPage
import app.photoviewer.ImageListItem
import app.photoviewer.PageTask
import app.registration.AuthTabCallback
import app.services.HttpConnection
import app.services.NetworkCallback
import app.services.ServiceLog
import app.ui.alert.AlertDialogs
import app.ui.widget.DialogView
import app.ui.widget.OptionList
import app.util.common.UiUtils
import app.util.data.DataUtils

import android.location.Location
import android.os.RemoteException
import android.view.animation.AccelerateInterpolator

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.identity.IdentityExtension
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmExistsClmAccountRequest
import com.belvelia.solreza.cmru.backend.domain.entities.camera.ActiveCameraInfo
import com.belvelia.solreza.cmru.backend.domain.entities.camera.DisplayRegisteredCameraInfo
import com.belvelia.solreza.cmru.backend.domain.entities.camera.WiFiStationRegisteredCameraInfo
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebService
import com.belvelia.solreza.cmru.frontend.controller.regist.NklRegisterNewAuthCustomTabActivity

import java.io.InputStream
import java.net.URLConnection
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import kotlin.jvm.internal.Ref

import org.json.JSONException
import org.json.JSONObject

import solreza.backend.CameraLocationStore
import solreza.backend.WiFiStationCameraStore

// Shared callback object; [kind] selects which behaviour each callback runs.
class ActionRunner(
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val kind: Int,
) :
    DialogResultListener,
    NetworkCallback,
    AdobeCallback<Boolean>,
    Transaction {

    /**
     * Publishes snapshot under state's lock: it sets it as current, signals the notifier, reports
     * true to the stored callback, then clears pendingCallback. A thread taking the same lock
     * therefore never sees the new snapshot with the old pending callback still set. The callback
     * runs while the lock is held, and o is never read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun call(o: Boolean?) {
        val state = target as ConfigurationState
        val snapshot = payload as ConfigurationState.Snapshot?
        val callback = extra as AdobeCallback<Boolean>
        synchronized(state.lock) {
            state.current = snapshot
            state.notifier.signal()
            callback.call(true)
            state.pendingCallback = null
        }
    }

    /**
     * Handles a finished HTTP request. Kind 2 reports an identity hit's outcome; every other kind
     * turns a rules download into a RulesLoadResult for the RulesLoadCallback held in extra.
     */
    override fun onResponse(i_: HttpConnection?) {
        when (kind) {
            2 -> {
                val extension: IdentityExtension = (target as IdentityHitProcessing).extension
                val hit = payload as HitEntity
                val callback = extra as TaskCallback
                val event = hit.event as Event?
                if (i_ == null) {
                    ServiceLog.warn(
                        "Identity", "IdentityHitsProcessing",
                        "IdentityHitsDatabase.process : An unknown error occurred during the Identity network call, connection is null. Will not retry."
                    )
                    extension.p(null, event)
                    callback.complete(true)
                } else {
                    // On success the body is parsed as JSON, and the resulting response is passed
                    // to the extension with the hit's event. Malformed JSON completes the hit with
                    // false instead of true.
                    if (i_.responseCode() == 200) {
                        try {
                            val s = DataUtils.readAsString(i_.inputStream())
                            val response = IdentityHitProcessing.parseResponse(JSONObject(s))
                            ServiceLog.debug(
                                "Identity", "IdentityHitsProcessing",
                                "IdentityHitsDatabase.process : ECID Service response data was parsed successfully."
                            )
                            extension.p(response, event)
                            callback.complete(true)
                        } catch (e: JSONException) {
                            ServiceLog.warn(
                                "Identity", "IdentityHitsProcessing",
                                "IdentityHitsDatabase.process : An unknown exception occurred while trying to process the response from the ECID Service: (%s).",
                                e
                            )
                            callback.complete(false)
                        }
                    } else if (!IdentityConstants.recoverableResponseCodes.contains(i_.responseCode())) {
                        // Reached for a non-200 code outside
                        // IdentityConstants.recoverableResponseCodes; the hit is dropped the same
                        // way as a null connection, with a null response and true.
                        ServiceLog.warn(
                            "Identity", "IdentityHitsProcessing",
                            "IdentityHitsDatabase.process : Discarding ECID Service request because of an un-recoverable network error with response code %d occurred while processing it.",
                            i_.responseCode()
                        )
                        extension.p(null, event)
                        callback.complete(true)
                    } else {
                        // A recoverable code leaves the extension untouched and passes false, the
                        // same signal a JSON failure gives.
                        ServiceLog.warn(
                            "Identity", "IdentityHitsProcessing",
                            "IdentityHitsDatabase.process : A recoverable network error occurred with response code %d while processing ECID Service requests.  Will retry in 30 seconds.",
                            i_.responseCode()
                        )
                        callback.complete(false)
                    }
                    // Closed on every non-null path, after the body has been read.
                    i_.close()
                }
            }
            else -> {
                // Rules download: a null connection, or any code other than 200 or 304, yields
                // NO_DATA; 304 yields NOT_MODIFIED with no rules.
                val noData = RulesLoadResult.Status.NO_DATA
                val loader = target as RulesLoader
                val name = loader.name
                val result: RulesLoadResult
                if (i_ == null) {
                    ServiceLog.debug("RulesLoader", name, "Received null response.")
                    result = RulesLoadResult(null, noData)
                } else {
                    val code = i_.responseCode()
                    if (code != 200) {
                        if (code != 304) {
                            ServiceLog.debug("RulesLoader", name, "Received download response: %s", i_.responseCode())
                            result = RulesLoadResult(null, noData)
                        } else {
                            result = RulesLoadResult(null, RulesLoadResult.Status.NOT_MODIFIED)
                        }
                    } else {
                        val stream: InputStream = i_.inputStream()
                        val map = HashMap<String, String>()
                        val urlConnection: URLConnection = i_.connection
                        // For 200, Last-Modified is parsed as a GMT date in US locale and stored
                        // as epoch milliseconds in text form; a missing or unparseable header
                        // stores "0", since Date(0) has time 0.
                        val date: Date? = DataUtils.parseDate(
                            urlConnection.getHeaderField("Last-Modified"), TimeZone.getTimeZone("GMT"),
                            Locale.US
                        )
                        map["Last-Modified"] =
                            if (date == null) Date(0L).time.toString()
                            else date.time.toString()
                        val headerField = urlConnection.getHeaderField("ETag")
                        // A missing ETag is stored as an empty string, so the map always holds
                        // both keys.
                        map["ETag"] = headerField ?: ""
                        // payload is passed through to extractRules unchanged, together with the
                        // body stream and the header map.
                        result = loader.extractRules(payload as String?, stream, map)
                    }
                }
                // Closed before the callback runs, and only when a connection exists.
                i_?.close()
                (extra as RulesLoadCallback).call(result)
            }
        }
    }

    /**
     * Runs inside a transaction with data. Kind 9 saves a Wi-Fi station registration using the
     * BooleanArray in payload, kind 10 updates one camera's location, and any other kind updates a
     * list of cameras with the same Location.
     */
    override fun execute(data: TransactionData): Any? {
        return when (kind) {
            9 -> (target as WiFiStationCameraStore).saveRegistration(payload as BooleanArray, extra as WiFiStationRegisteredCameraInfo, data)
            10 -> (target as CameraLocationStore).updateLocation(payload as RegisteredCamera, extra as Location, data)
            else -> (target as CameraLocationStore).updateLocations(payload as List<*>?, extra as Location, data)
        }
    }

    /**
     * Receives the result code chosen in a dialog; how i is read depends on kind.
     */
    override fun onResult(i: Int) {
        when (kind) {
            // Account check: only result 1 starts a lookup of the account text in payload. It
            // needs the bridge's web service, and the answer reaches the AccountCheckCallback
            // through AccountResultHandler. With no web service, nothing happens.
            0 -> {
                val account = payload as String
                val bridge = target as ServiceBridge
                val callback = extra as AccountCheckCallback
                if (i == 1) {
                    val handler = AccountResultHandler(callback, 1)
                    val webService: IWebService? = bridge.webService
                    if (webService != null) {
                        try {
                            webService.existsClmAccount(WebClmExistsClmAccountRequest(account), ExistsClmAccountListener(handler))
                        } catch (e: RemoteException) {
                            val interpolator: AccelerateInterpolator = AppState.accelerateInterpolator
                        }
                    }
                }
            }
            // Passes the result code on unchanged to the cameras page, along with the active and
            // displayed camera info.
            1 -> {
                val info = extra as DisplayRegisteredCameraInfo
                RegisteredCamerasPage.updateCameraConnectionStatus(target as RegisteredCamerasPage, payload as ActiveCameraInfo, info, i)
            }
            // Option chosen for one image: result -3 does nothing. Otherwise the selected item's
            // title is matched against three string resources to pick the receive size. For
            // example, a title equal to resource 2131821077 gives IMAGE_2MP with no dialog action
            // or message.
            3 -> {
                val page = target as ImageListItem
                if (i != -3) {
                    // Strip the flag bit to get the selected option's index.
                    val index = i and 0x10.inv()
                    val list = payload as ArrayList<*>
                    val equals = (list[index] as OptionList.Item).title.equals(AppState.activity.getString(2131821077))
                    val summary = extra as CameraImageSummary
                    val size: CameraReceiveImageSize
                    val message: String?
                    val action: UiAction?
                    if (equals) {
                        size = CameraReceiveImageSize.IMAGE_2MP
                        message = null
                        action = null
                    } else if (!(list[index] as OptionList.Item).title.equals(AppState.activity.getString(2131821078))) {
                        // Reached when the title is not the second resource; a title that matches
                        // neither this nor the third resource leaves without a dialog or transfer.
                        if (!(list[index] as OptionList.Item).title.equals(AppState.activity.getString(2131821072))) {
                            return
                        }
                        // The third resource title requests the original size; a STILL_RAW image
                        // also switches the page's received format to RAW first.
                        if (summary.imageType == CameraImageType.STILL_RAW) {
                            page.receivedFormat = SaveSettings.FileType.RAW
                        }
                        size = CameraReceiveImageSize.IMAGE_ORIGINAL
                        action = UiAction(13)
                        message = AppState.activity.getString(2131820842)
                    } else if (!AppState.bridge.supportsResize()) {
                        // The second resource title falls back to the original size when the
                        // bridge cannot resize, with its own action 12; with resize support it
                        // gets IMAGE_8MP.
                        size = CameraReceiveImageSize.IMAGE_ORIGINAL
                        action = UiAction(12)
                        message = AppState.activity.getString(2131820842)
                    } else {
                        size = CameraReceiveImageSize.IMAGE_8MP
                        message = null
                        action = null
                    }
                    // The dialog is shown before the request, so it is on screen while the image
                    // is received; results go to the page's receiveListener. Without a camera
                    // service, the dialog still appears but no request is sent.
                    AppState.showDialog(2131165847, action, null, AppState.activity.getString(2131820678), message)
                    AppState.dialogView?.setAnimationSpeed(3)
                    val bridge = AppState.bridge
                    val listener = page.receiveListener
                    val cameraService: ICameraService? = bridge.cameraService
                    if (cameraService != null) {
                        try {
                            cameraService.receiveCameraImageImmediately(summary, size, listener)
                        } catch (e: RemoteException) {
                            val interpolator: AccelerateInterpolator = AppState.accelerateInterpolator
                        }
                    }
                }
            }
            // Option chosen for several images: the title-to-size mapping matches kind 3, except
            // that both original-size paths call applySelection(images, false) first. The size
            // then decides between a warning dialog, a queue-limit confirmation or an immediate
            // transfer.
            4 -> {
                val page = target as ImageBrowserPage
                if (i != -3) {
                    // Strip the flag bit to get the selected option's index.
                    val index = i and 0x10.inv()
                    val list = payload as ArrayList<*>
                    val equals = (list[index] as OptionList.Item).title.equals(AppState.activity.getString(2131821077))
                    val images = extra as ArrayList<*>
                    val size: CameraReceiveImageSize
                    if (equals) {
                        size = CameraReceiveImageSize.IMAGE_2MP
                    } else if ((list[index] as OptionList.Item).title.equals(AppState.activity.getString(2131821078))) {
                        if (AppState.bridge.supportsResize()) {
                            size = CameraReceiveImageSize.IMAGE_8MP
                        } else {
                            size = CameraReceiveImageSize.IMAGE_ORIGINAL
                            page.applySelection(images, false)
                        }
                    } else {
                        if (!(list[index] as OptionList.Item).title.equals(AppState.activity.getString(2131821072))) {
                            return
                        }
                        size = CameraReceiveImageSize.IMAGE_ORIGINAL
                        page.applySelection(images, false)
                    }
                    // An 8MP transfer shows a warning unless the Suppressed8MegaTransferWarning
                    // preference is set; the dialog's result goes to a new kind 5 instance that
                    // performs the transfer.
                    if (size == CameraReceiveImageSize.IMAGE_8MP
                        && !AppState.settings.preferences.getBoolean("Suppressed8MegaTransferWarning", false)
                    ) {
                        AlertDialogs.show(
                            AppState.activity.getString(2131820562), "", AppState.activity.getString(2131821063),
                            AppState.activity.getString(2131820895), "", ActionRunner(page, images, size, 5)
                        )
                    } else if (AppState.isTransferActive() && AppState.receiveQueue.size >= 10 && size == CameraReceiveImageSize.IMAGE_ORIGINAL) {
                        // With a transfer already running and at least 10 items queued, an
                        // original-size request asks for confirmation through TaskCallback 12
                        // instead of starting. dialogPending is set before the dialog exists. Off
                        // the UI thread, ShowDialogTask builds the dialog; on it, the dialog is
                        // built directly and the flag is cleared just before it is shown.
                        val string = AppState.activity.getString(2131820978)
                        val string1 = AppState.activity.getString(2131820842)
                        val string2 = AppState.activity.getString(2131820895)
                        val callback = TaskCallback(12, page, images)
                        AppState.dialogPending = true
                        if (!AppState.isUiThread()) {
                            AppState.runOnUi(ShowDialogTask(string, null, string1, string2, callback, 1))
                        } else {
                            val dialogView = DialogView()
                            AppState.dialogView = dialogView
                            UiUtils.configureDialog(dialogView, 1, string, null, string1)
                            dialogView.setYesText(string2)
                            dialogView.setCompletion(callback)
                            AppState.dialogPending = false
                            AppState.activity.showDialogView(dialogView)
                        }
                    } else {
                        // Default path: the images are requested at the chosen size, and a
                        // PageTask with code 1 is posted for the page.
                        AppState.bridge.receiveImages(images, size)
                        AppState.runOnUi(PageTask(page, 1))
                    }
                }
            }
            // Follow-up to the 8MP warning: result -5 stores the suppression flag so later
            // transfers skip the warning. Any result then starts the transfer with the images and
            // size carried over from kind 4.
            5 -> {
                val page = target as ImageBrowserPage
                if (i == -5) {
                    UiUtils.putBoolean(AppState.settings.preferences, "Suppressed8MegaTransferWarning", true)
                }
                AppState.bridge.receiveImages(payload as ArrayList<*>?, extra as CameraReceiveImageSize?)
                AppState.runOnUi(PageTask(page, 1))
            }
            else -> {
                // Any other kind decides the registration flow. Registration continues only when
                // neither the service state in the Ref nor maintenanceState is
                // APPLICATION_MAINTAINING; if either is, the maintenance screen is shown. i is not
                // read.
                val ref = target as Ref.ObjectRef<*>
                val maintenanceState = payload as ServiceBridge.MaintenanceState?
                val callback = extra as AuthTabCallback
                val element = ref.element
                val maintaining = ServiceBridge.ServiceState.APPLICATION_MAINTAINING
                val activity: NklRegisterNewAuthCustomTabActivity = callback.activity
                if (element !== maintaining && maintenanceState !== ServiceBridge.MaintenanceState.APPLICATION_MAINTAINING) {
                    activity.continueRegistration()
                } else {
                    activity.showMaintenance()
                }
            }
        }
    }
}
