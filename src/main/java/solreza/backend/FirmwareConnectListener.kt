package solreza.backend

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiListener
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiUseCase
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch

/**
 * Listener that reports the Wi-Fi connection result while starting a firmware transfer
 */
class FirmwareConnectListener(
    val connectLatch: CountDownLatch,
    val connectSuccess: Ref.BooleanRef,
    val connectError: Ref.ObjectRef<CameraConnectByWiFiUseCase.ErrorCode?>
) : CameraConnectByWiFiListener {

    /**
     * Progress updates are ignored; only the final success or error result is recorded.
     */
    override fun onProgress(progress: CameraConnectByWiFiUseCase.Progress) {
    }

    override fun onSuccess() {
        FirmwareTransfer.logger.d("startTransferFirmware : complete connect")
        // The result is written before the latch is counted down, so a thread woken by the latch
        // reads it.
        connectSuccess.element = true
        connectLatch.countDown()
    }

    override fun onError(errorCode: CameraConnectByWiFiUseCase.ErrorCode) {
        FirmwareTransfer.logger.e("startTransferFirmware : failed to connect")
        // As in onSuccess, connectError holds the error code before the count.
        connectError.element = errorCode
        connectLatch.countDown()
    }

}
