/*
 * On creation, this view model replaces any listener on the BLE use case with its own and forwards
 * camera events. Later status updates and disconnects go to the ListAction router, and errors set
 * the error LiveData to true. The router is called straight from the listener callbacks with no
 * thread switch, while error uses postValue so it can be set from any thread.
 */
package app.remote

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.remotecontrol.BleRemoteControllerUseCase
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlShootingInfo
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlStatusInfo
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlInfoListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRemoteControlInfoErrorCode

class RemoteSettingsViewModel(
    val bleRemoteControllerUseCase: BleRemoteControllerUseCase,
    val router: ListAction
) : ViewModel() {

    @JvmField
    val error = MutableLiveData<Boolean>().apply {
        setValue(false)
    }

    init {
        // Unregistering first keeps only one listener active, even when a previous one was never
        // removed.
        bleRemoteControllerUseCase.unregisterRemoteControlInfoListener()
        bleRemoteControllerUseCase.registerRemoteControlInfoListener(object : ICameraRemoteControlInfoListener.Stub() {

            // The first status received after registering is ignored
            var skipFirst = true

            override fun onReceivedStatusInfo(cameraRemoteControlStatusInfo: RemoteControlStatusInfo?) {
                // Null status updates are dropped and do not count as the skipped first one.
                cameraRemoteControlStatusInfo ?: return
                // The skip flag lives in this listener object, so it resets each time the view
                // model is created.
                if (skipFirst) {
                    skipFirst = false
                    return
                }
                // For example, status A is dropped as the first one, then status B triggers
                // showStatusChange, and so does every status after it.
                router.showStatusChange()
            }

            override fun onReceivedShootingInfo(cameraRemoteControlShootingInfo: RemoteControlShootingInfo?) {
                // not implemented
            }

            override fun onError(errorCode: CameraRemoteControlInfoErrorCode?) {
                // Once set, error stays true; nothing here clears it back to false.
                error.postValue(true)
            }

            override fun onDisconnected() {
                // Routed without checking skipFirst, so a disconnect is reported even before any
                // status arrives.
                router.showDisconnected()
            }
        })
    }
}
