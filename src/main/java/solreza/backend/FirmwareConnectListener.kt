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
        // The latch is counted down before the result is written, so a thread waiting on it may
        // wake and read connectSuccess while it is still false.
        connectLatch.countDown()
        connectSuccess.element = true
    }

    override fun onError(errorCode: CameraConnectByWiFiUseCase.ErrorCode) {
        FirmwareTransfer.logger.e("startTransferFirmware : failed to connect")
        // As in onSuccess, the count comes first, so a waiting thread can wake before connectError
        // holds the error code.
        connectLatch.countDown()
        connectError.element = errorCode
    }

}
