/*
 * Turns the callback-style lens info listener into a suspend result. onCompleted resumes the held
 * continuation with the LensInfo and onError resumes it with the CameraException, so the suspended
 * caller either returns the value or throws. A continuation may be resumed only once, so exactly
 * one of these must be called, once.
 */
package app.camera.modedial

import com.belvelia.solreza.cmru.backend.presentation.u2220.IU2220GetLensInfoListener
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.LensInfo
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.error.CameraException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class LensInfoCallback(private val continuation: Continuation<LensInfo>) : IU2220GetLensInfoListener.Stub() {
    override fun onCompleted(lensInfo: LensInfo) {
        continuation.resume(lensInfo)
    }

    override fun onError(e: CameraException) {
        continuation.resumeWithException(e)
    }
}
