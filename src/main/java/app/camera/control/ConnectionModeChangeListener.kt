/*
 * Once a camera connection mode change completes, runs a UiTask for the permission callback with
 * the argument 5 on the UI thread.
 */
package app.camera.control

import app.wifi.UiTask
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraChangeCameraConnectionModeListener

class ConnectionModeChangeListener(
    private val callback: PermissionCallback
) : ICameraChangeCameraConnectionModeListener.Stub() {

    override fun onCompleted() {
        AppGlobals.runOnUi(UiTask(callback, 5))
    }
}
