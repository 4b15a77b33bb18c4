/*
 * Turns a BLE disconnect result into a pairing error code and releases a waiting thread. The
 * caller shares a one-element error array and a latch with this callback. onDisconnect writes any
 * error into slot 0 and then counts the latch down, so a thread awaiting the latch can read the
 * outcome. Every other connection event is ignored.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing.BleLibPairingRepository;
import com.belvelia.solreza.cmru.bleclient.BleConnection;
import com.belvelia.solreza.cmru.bleclient.BleErrorCodes;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssCableAttachmentData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssStatusForCaptureData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssStatusForControlData;

import java.util.concurrent.CountDownLatch;

public final class BleDisconnectCallback implements BleConnection.BleConnectionCallback {
    /**
     * Shared with the caller. Only index 0 is written, so the array needs at least one element.
     */
    public final BleLibPairingRepository.ErrorCode[] errorCodes;
    public final CountDownLatch latch;

    public BleDisconnectCallback(BleLibPairingRepository.ErrorCode[] errorCodes, CountDownLatch latch) {
        this.errorCodes = errorCodes;
        this.latch = latch;
    }

    @Override
    public void onDisconnect(BleErrorCodes bleErrorCodes) {
        switch (bleErrorCodes) {
            // OK leaves errorCodes[0] unchanged, so whatever the caller stored there stays.
            case OK:
                break;
            case TIMEOUT:
                errorCodes[0] = BleLibPairingRepository.ErrorCode.TIMEOUT_ERROR;
                break;
            case CANCEL:
                errorCodes[0] = BleLibPairingRepository.ErrorCode.CANCEL;
                break;
            // ERROR and any unlisted code both become READ_WRITE_ERROR.
            case ERROR:
            default:
                errorCodes[0] = BleLibPairingRepository.ErrorCode.READ_WRITE_ERROR;
                break;
        }
        // The latch is counted down after the error is written, so a waiter sees the final slot 0
        // value. An OK disconnect also releases the waiter.
        latch.countDown();
    }

    @Override
    public void onConnect() {}

    @Override
    public void onLssStatusForControl(BleLssStatusForControlData bleLssStatusForControlData) {}

    @Override
    public void onLssStatusForCapture(BleLssStatusForCaptureData bleLssStatusForCaptureData) {}

    @Override
    public void onServicesDiscovered() {}

    @Override
    public void onLssControlPoint(BleLssControlPointData bleLssControlPointData) {}

    @Override
    public void onLssCableAttachment(BleLssCableAttachmentData bleLssCableAttachmentData) {}
}
