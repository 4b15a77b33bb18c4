/*
 * Turns the callback-style send-parameter listener into a suspend result. onCompleted resumes the
 * held continuation with the result, which may be null, and onError resumes it with the
 * CameraException, so the caller gets the result or throws. A continuation may be resumed only
 * once, so only one call is allowed.
 */
package app.camera.modedial

import com.belvelia.solreza.cmru.backend.presentation.u2220.IU2220SendCameraParameterListener
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.SendCameraParameterResult
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.error.CameraException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class SendParameterCallback(private val continuation: Continuation<SendCameraParameterResult?>) :
    IU2220SendCameraParameterListener.Stub() {
    override fun onCompleted(result: SendCameraParameterResult?) {
        continuation.resume(result)
    }

    override fun onError(e: CameraException) {
        continuation.resumeWithException(e)
    }
}
