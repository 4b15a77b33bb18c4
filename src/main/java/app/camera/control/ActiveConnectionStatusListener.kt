/*
 * Receives active camera connection updates, copies the BLE and PTP states into shared fields on
 * AdvertiseListener, notifies its state observers and refreshes the controller's connection
 * status. When PTP reports NOT_CONNECTED it releases both application handles and marks the
 * indicator disconnected. In Wi-Fi Direct mode it also flags the disconnect and closes all views
 * if a settings view is current.
 */
package app.camera.control

import com.belvelia.solreza.cmru.SolreZaApplication
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode
import com.belvelia.solreza.cmru.backend.domain.entities.camera.ActiveCameraConnectionStatus
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraActiveCameraConnectionStatusListener
import app.callbacks.SettingsCallback

class ActiveConnectionStatusListener(
    private val controller: CameraController2
) : ICameraActiveCameraConnectionStatusListener.Stub() {

    override fun notify(status: ActiveCameraConnectionStatus) {
        status.isDeepSleep

        // The checks below read these shared fields rather than status, so they must be written
        // first.
        AdvertiseListener.bleConnectionState = status.bleConnectionState
        AdvertiseListener.ptpConnectionState = status.ptpConnectionState

        AdvertiseListener.stateObservers.notifyChanged(SlidingPanel.current)
        controller.updateConnectionStatus(controller.connectionStatus)

        if (AdvertiseListener.ptpConnectionState == CameraPtpConnectionState.NOT_CONNECTED) {
            val app = AppGlobals.mainActivity.application as SolreZaApplication
            app.release(app.primaryHandle)
            app.release(app.secondaryHandle)
            AppGlobals.connectionIndicator.setConnected(false)
        }

        // Both conditions must hold; a PTP loss in other modes only takes the release path above.
        if (AdvertiseListener.connectionMode == CameraConnectionMode.WIFI_DIRECT &&
            AdvertiseListener.ptpConnectionState == CameraPtpConnectionState.NOT_CONNECTED) {
            val app = AppGlobals.mainActivity.application as SolreZaApplication
            app.wifiDirectDisconnected = true
            if (AppGlobals.mainActivity.getCurrentView() is SettingsCallback) {
                AppGlobals.mainActivity.closeAllViews(false)
            }
        }
    }
}
