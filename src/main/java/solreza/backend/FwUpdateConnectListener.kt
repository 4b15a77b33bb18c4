/*
 * Lets a caller wait on a BLE connect attempt. Success and error each count down the shared latch,
 * so a waiter is released either way, and only success sets the shared flag to true. Progress
 * reports are ignored.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch

internal class FwUpdateConnectListener(
    private val latch: CountDownLatch,
    private val connectedFlag: Ref.BooleanRef
) : BleConnectListener {
    override fun onProgress(progress: BleConnectUseCase.Progress) {
    }

    override fun onSuccess() {
        FwUpdateUseCase.logger.d("prepareFwUpdate : complete connect")
        // The flag is set before `countDown`, so a thread returning from `await` sees the updated
        // value.
        connectedFlag.element = true
        latch.countDown()
    }

    override fun onError(errorCode: BleConnectUseCase.ErrorCode) {
        FwUpdateUseCase.logger.e("prepareFwUpdate : failed to connect[%s]", errorCode.name)
        latch.countDown()
    }
}
