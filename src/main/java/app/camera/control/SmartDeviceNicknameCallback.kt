/*
 * Listener for saving the smart device nickname to the camera. Both callbacks have empty bodies,
 * so neither success nor failure of the save is acted on.
 */
package app.camera.control

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSaveSmartDeviceNicknameToCameraListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSaveSmartDeviceNicknameToCameraErrorCode

class SmartDeviceNicknameCallback : ICameraSaveSmartDeviceNicknameToCameraListener.Stub() {

    override fun onCompleted(nickname: String?) {
    }

    override fun onError(code: CameraSaveSmartDeviceNicknameToCameraErrorCode?) {
    }
}
