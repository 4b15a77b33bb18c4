/*
 * Hands a release status result back to a thread waiting on a CountDownLatch, through a
 * one-element boolean array.
 */
package app.camera.control

import com.belvelia.solreza.cmru.backend.data.entities.web.ga.ReleaseStatus
import com.belvelia.solreza.cmru.backend.data.entities.web.ga.WebGaErrorResponse
import com.belvelia.solreza.cmru.backend.data.entities.web.ga.WebGaGetReleaseStatusResponse
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetReleaseStatusGaListener
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetReleaseStatusGaErrorCode

import java.util.concurrent.CountDownLatch

class ReleaseStatusCallback(
    private val latch: CountDownLatch,
    private val result: BooleanArray
) : IWebGetReleaseStatusGaListener.Stub() {

    /**
     * result[0] is true only for NCAS_RELEASED; any other status writes false.
     */
    override fun onCompleted(response: WebGaGetReleaseStatusResponse) {
        val isReleased = response.releaseStatus == ReleaseStatus.NCAS_RELEASED
        result[0] = isReleased
        latch.countDown()
    }

    /**
     * On error, result keeps whatever the caller put there, but the latch is still counted down so
     * the waiting thread is released.
     */
    override fun onError(code: WebGetReleaseStatusGaErrorCode?, response: WebGaErrorResponse?) {
        latch.countDown()
    }
}
