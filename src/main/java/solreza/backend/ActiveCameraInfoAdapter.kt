/*
 * Turns an active-camera-info result into an image-support-conditions answer for another listener:
 * it is registered as the binder stub for the camera-info request, and each callback it gets is
 * converted and passed straight on to `listener`. A success becomes a
 * `CameraImageSupportConditions` value, and an error becomes the matching error code. A
 * `RemoteException` thrown by the forwarding call is not caught and propagates out of the
 * callback.
 */
package solreza.backend

import android.os.RemoteException
import com.belvelia.solreza.cmru.backend.domain.entities.camera.ActiveCameraInfo
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraImageSupportConditions
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetActiveCameraInfoListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetCameraImageSupportConditionsListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetActiveCameraInfoErrorCode
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetCameraImageSupportConditionsErrorCode

internal class ActiveCameraInfoAdapter(
    private val listener: ICameraGetCameraImageSupportConditionsListener,
    private val provider: CameraImageSupportConditionsProvider
) : ICameraGetActiveCameraInfoListener.Stub() {
    @Throws(RemoteException::class)
    override fun onCompleted(info: ActiveCameraInfo) {
        // The `== true` test also covers a null result from `hasWiFi()`, so both null and false
        // fall through to `supportNone()`.
        val supportedConditions = if (info.hasWiFi() == true) {
            CameraImageSupportConditions(false, false, true, true, false)
        } else {
            CameraImageSupportConditions.CREATOR.supportNone()
        }
        listener.onCompleted(supportedConditions)
    }

    @Throws(RemoteException::class)
    override fun onError(errorCode: CameraGetActiveCameraInfoErrorCode) {
        // This `when` is an expression over an enum, so it must stay exhaustive; adding a constant
        // to `CameraGetActiveCameraInfoErrorCode` will not compile until a mapping is added here.
        val mappedErrorCode = when (errorCode) {
            CameraGetActiveCameraInfoErrorCode.ACTIVE_CAMERA_NOT_FOUND -> CameraGetCameraImageSupportConditionsErrorCode.ACTIVE_CAMERA_NOT_FOUND
            CameraGetActiveCameraInfoErrorCode.SYSTEM_ERROR -> CameraGetCameraImageSupportConditionsErrorCode.SYSTEM_ERROR
        }
        listener.onError(mappedErrorCode)
    }
}
