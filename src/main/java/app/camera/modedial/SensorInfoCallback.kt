/*
 * Turns the callback-style sensor info listener into a suspend result. onCompleted resumes the
 * held continuation with the SensorInfo and onError resumes it with the CameraException, so the
 * suspended caller either returns the value or throws. The continuation may be resumed only once,
 * so exactly one call must happen.
 */
package app.camera.modedial

import com.belvelia.solreza.cmru.backend.presentation.u2220.IU2220GetSensorInfoListener
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.SensorInfo
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.error.CameraException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class SensorInfoCallback(private val continuation: Continuation<SensorInfo>) : IU2220GetSensorInfoListener.Stub() {
    override fun onCompleted(sensorInfo: SensorInfo) {
        continuation.resume(sensorInfo)
    }

    override fun onError(e: CameraException) {
        continuation.resumeWithException(e)
    }
}
