/*
 * Turns image receive updates into progress and notices on the camera tab. While images wait, it
 * shows a success/total counter and a percent. Once nothing waits and the progress bar was shown,
 * it posts a failed or completed notice, hides the bar and queues a camera worker task. Any result
 * code other than SUCCESS also raises an error dialog and clears the tab's connect and receive
 * flags.
 */
package app.camera.control

import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraImageReceiveStatus
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraImagesReceiveStatusListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraImageReceiveResultCode

class ImagesReceiveStatusListener(
    private val controller: CameraController2
) : ICameraImagesReceiveStatusListener.Stub() {

    override fun notify(
        summary: CameraImageSummary?,
        code: CameraImageReceiveResultCode?,
        status: CameraImageReceiveStatus
    ) {
        val cameraTab = AppGlobals.mainActivity.getCameraTabScreen()
        val success = status.successCount
        val submit = status.successCount + status.failCount
        // Total counts waiting plus finished items, so success 3, fail 1 and wait 2 give the text
        // 3/6.
        val total = status.waitCount + submit
        // Scaled by 100 and truncated, so 0.456 shows as 45.
        val progress = (status.progressValue * 100.0f).toInt()
        controller.waitCount = status.waitCount

        cameraTab.setIsWifiAutoTransferPrepare(false)
        if (status.waitCount > 0) {
            cameraTab.setProgressVisible(true)
            cameraTab.setProgressText("$success/$total")
            cameraTab.setProgress(progress)
        } else if (cameraTab.progressShown) {
            if (status.failCount > 0) {
                val msg = AppGlobals.mainActivity.getString(R.string.camera_auto_transfer_failed)
                AppGlobals.showNotice(-7, AppGlobals.mainActivity, msg)
            } else {
                val msg = AppGlobals.mainActivity.getString(R.string.camera_auto_transfer_completed)
                AppGlobals.showNotice(-5, AppGlobals.mainActivity, msg)
            }
            cameraTab.setProgressVisible(false)
            cameraTab.ensureCameraConnected(false)
            AppGlobals.runOnUi(CameraWorkerTask(cameraTab, 1))
        }

        // A null code skips the error dialog, just as SUCCESS does.
        if (code != null && code != CameraImageReceiveResultCode.SUCCESS) {
            val codeStr = code.toString()
            AppGlobals.showErrorDialog(CameraController2.errorTitleFor(codeStr), CameraController2.errorMessageFor(codeStr), null)
            cameraTab.setConnectStatus0(false)
            cameraTab.setReceiveActive(false)
        }
    }

    override fun notifyCanceled(list: List<CameraImageSummary>?, status: CameraImageReceiveStatus) {
        // Cancellation reuses notify with CANCEL and no summary, so it updates progress and also
        // shows the error dialog.
        notify(null, CameraImageReceiveResultCode.CANCEL, status)
    }
}
