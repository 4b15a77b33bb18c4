/*
 * Runs one of a dozen unrelated jobs from a single Runnable. It carries three untyped arguments
 * and a task number, and run() picks the job by taskId and casts each argument to the type that
 * job expects. Jobs 0 to 7 work on shared AppState collections or on views: they swap the photo
 * set, show alerts and dialogs, set labels, and build thumbnails for the shooting screen. Jobs 8
 * to 10 and the default branch pass a request and a listener to a web client. Callers must pass
 * arguments in the order and types the chosen branch casts to, or run() throws ClassCastException.
 */
package app.camera.control

import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.TextView
import app.camera.shooting.ShootingScreen
import app.camera.shooting.ThumbnailReceiver
import app.photoviewer.ImageListItem
import app.photoviewer.PhotoDetailView
import app.photoviewer.PhotoLoadCallback
import app.resources.BitmapUtils
import app.resources.DialogUtils
import app.tasks.CameraActionCallback
import app.tasks.ScreenUpdateTask
import app.ui.ActionCallback
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSummary
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageType
import com.belvelia.solreza.cmru.backend.data.entities.web.nms.WebNmsGetLatestFirmwareInfoRequest
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsRegisterSmartDeviceIdRequest
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsUnregisterSmartDeviceIdRequest
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetLatestFirmwareInfoListener
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebRefreshAppMemberTokenListener
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebRegisterSmartDeviceIdListener
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebUnregisterSmartDeviceIdListener
import solreza.backend.NmsNpnsWebClient
import solreza.backend.WebServiceClient
import java.io.File

/**
 * The three arguments have no fixed types; their meaning comes only from taskId. For example,
 * taskId 4 expects an ImageListItem, a StringBuffer and a CameraImageDetail, in that order.
 */
class ActionRunnable(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val taskId: Int
) : Runnable {
    /**
     * The unchecked casts are needed because task 0 receives a raw ArrayList and HashMap and puts
     * their contents into typed AppState collections.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskId) {
            0 -> {
                // Task 0 replaces the whole loaded photo set with a list and a map that arrive
                // already built, then reports 1 to the callback.
                val photos = firstArg as ArrayList<*>
                val fileMap = secondArg as HashMap<*, *>
                val callback = thirdArg as PhotoLoadCallback
                // The photo cache is emptied before the swap, so no cached entry from the previous
                // set stays behind.
                AppState.photoCache.clear()
                // Swap the contents under the list's lock so readers never see a half-filled list.
                synchronized(AppState.photoList) {
                    AppState.photoList.clear()
                    AppState.photoMap.clear()
                    // The casts to Nothing only satisfy the generic signatures. Elements are added
                    // without any type check, so an element of the wrong type only fails later,
                    // when a reader uses it.
                    AppState.photoList.addAll(photos as Collection<Nothing>)
                    AppState.photoMap.putAll(fileMap as Map<Nothing, Nothing>)
                }
                // The callback runs only after the lock is released, so by then the new list and
                // map are both fully in place.
                callback.onResult(1)
            }
            1 -> {
                // Tasks 1 to 3 only unpack and forward their arguments. Tasks 1 and 2 take a
                // PermissionCallback, while task 3 takes an ActionCallback.
                AppState.fetchPhotos(
                    firstArg as ArrayList<*>,
                    secondArg as String?,
                    thirdArg as PermissionCallback)
            }
            2 -> {
                AppState.showAlert(
                    firstArg as String?,
                    secondArg as String?,
                    thirdArg as PermissionCallback)
            }
            3 -> {
                AppState.showDialog(
                    firstArg as String?,
                    secondArg as String?,
                    thirdArg as ActionCallback)
            }
            4 -> {
                val listItem = firstArg as ImageListItem
                val nameBuffer = secondArg as StringBuffer
                val detail = thirdArg as CameraImageDetail
                // Task 4 labels a gallery list item. The visible text comes from the buffer, but
                // the bar title comes from the detail's file name, so the two can differ.
                val displayName = nameBuffer.toString()
                val nameView: TextView = listItem.titleView
                nameView.setText(displayName)
                // Keep the label readable over the thumbnail regardless of image brightness.
                val density = AppState.density
                // The blur radius is twice the density and both offsets equal the density. At
                // density 3.0 this gives a 6 px blur shifted 3 px right and 3 px down, in opaque
                // black.
                nameView.setShadowLayer(2.0f * density, density, density,
                        Color.argb(255, 0, 0, 0))
                listItem.setBarTitle(detail.fileName)
            }
            5 -> {
                // Task 5 labels the detail view the same way as task 4. The File argument may be
                // null; when it is, the bar title is left unchanged.
                val detailView = firstArg as PhotoDetailView
                val nameBuffer = secondArg as StringBuffer
                val displayName = nameBuffer.toString()
                val nameView: TextView = detailView.detailText
                nameView.setText(displayName)
                // Keep the label readable over the photo regardless of image brightness.
                val density = AppState.density
                nameView.setShadowLayer(2.0f * density, density, density,
                        Color.argb(255, 0, 0, 0))
                val file = thirdArg as File?
                if (file != null) {
                    // Show the filename in the detail screen's title bar.
                    detailView.setBarTitle(file.name)
                }
            }
            6 -> {
                // Task 6 chooses how to get the shooting screen's thumbnail from the image type.
                // An image type that no branch matches produces no thumbnail and no screen update.
                val handler = firstArg as ShootingScreen
                val summary = secondArg as SmartDeviceImageSummary
                val cameraId = thirdArg as String?
                if (summary.imageType == SmartDeviceImageType.STILL_JPEG) {
                    val decoded = BitmapUtils.decodeSampledUri(summary.uri, false)
                    // Each image type posts a screen update with its own code (11 for JPEG, 12 for
                    // video, 13 for HLG raw, 15 for HEIF) before the bitmap is handed to the
                    // screen.
                    AppState.post(ScreenUpdateTask(handler, 11))
                    handler.showThumbnail(decoded, cameraId)
                } else if (summary.imageType == SmartDeviceImageType.VIDEO) {
                    val decoded = BitmapUtils.loadVideoThumbnail(summary.uri, false)
                    AppState.post(ScreenUpdateTask(handler, 12))
                    handler.showThumbnail(decoded, cameraId)
                } else if (summary.imageType == SmartDeviceImageType.STILL_RAW) {
                    if (summary.isHLG) {
                        // Raw images marked HLG, and HEIF images, show a bitmap bundled as a
                        // resource instead of anything decoded from the image's URI.
                        val decoded = BitmapFactory.decodeResource(
                                AppState.appContext.resources, 2131165740)
                        AppState.post(ScreenUpdateTask(handler, 13))
                        handler.showThumbnail(decoded, cameraId)
                    } else {
                        // Non-HLG raw images are fetched through the camera controller. The
                        // ThumbnailReceiver holds the screen and camera id for the result, and no
                        // screen update is posted from here.
                        AppState.cameraController.loadThumbnail(summary, ThumbnailReceiver(handler, cameraId))
                    }
                } else if (summary.imageType == SmartDeviceImageType.STILL_HEIF) {
                    val decoded = BitmapFactory.decodeResource(
                            AppState.appContext.resources, 2131165740)
                    AppState.post(ScreenUpdateTask(handler, 15))
                    handler.showThumbnail(decoded, cameraId)
                }
            }
            7 -> {
                val text = firstArg as String
                val checkText = secondArg as String
                // Task 7 opens a dialog with a check option. Both texts are cast to non-null
                // String, so a null argument throws here.
                DialogUtils.showCheckDialog(text, checkText, thirdArg as CameraActionCallback)
            }
            8 -> {
                // Tasks 8 to 10 and the default branch all take the client as firstArg, the
                // request as secondArg and the listener as thirdArg. They only hand both over to
                // the client.
                val token = secondArg as String?
                val tokenListener = thirdArg as IWebRefreshAppMemberTokenListener
                (firstArg as WebServiceClient).refreshAppMemberToken(token, tokenListener)
            }
            9 -> {
                val request = secondArg as WebNpnsRegisterSmartDeviceIdRequest
                val listener = thirdArg as IWebRegisterSmartDeviceIdListener
                (firstArg as NmsNpnsWebClient).registerSmartDeviceId2(request, listener)
            }
            10 -> {
                val request = secondArg as WebNmsGetLatestFirmwareInfoRequest
                val listener = thirdArg as IWebGetLatestFirmwareInfoListener
                (firstArg as NmsNpnsWebClient).getLatestFirmwareInfoAsync(request, listener)
            }
            else -> {
                // Any taskId not matched above, including negative values, lands here. A mistyped
                // taskId therefore fails at these casts rather than being skipped.
                val request = secondArg as WebNpnsUnregisterSmartDeviceIdRequest
                val listener = thirdArg as IWebUnregisterSmartDeviceIdListener
                (firstArg as NmsNpnsWebClient).unregisterSmartDeviceId2(request, listener)
            }
        }
    }
}
