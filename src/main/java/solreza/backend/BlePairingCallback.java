/*
 * Bridges BLE connection events to a thread that waits on a pairing step. Connecting and
 * disconnecting each count down a shared latch, so the waiter wakes on either outcome. A
 * disconnect first writes a read/write error into a shared array that the waiter can inspect.
 * Service discovery reports two pairing progress steps, and LSS notifications are ignored.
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

public final class BlePairingCallback implements BleConnection.BleConnectionCallback {

    public final CountDownLatch latch;

    /**
     * Caller-owned out-parameter: only index 0 is written, so the array needs length at least one.
     * A successful connect leaves the slot as it was.
     */
    public final BleLibPairingRepository.ErrorCode[] errorCodes;

    public final BlePairingCallback2 progressCallback;

    public BlePairingCallback(CountDownLatch countDownLatch, BleLibPairingRepository.ErrorCode[] bleLibPairingRepository$ErrorCodeArr, BlePairingCallback2 callback) {
        this.latch = countDownLatch;
        this.errorCodes = bleLibPairingRepository$ErrorCodeArr;
        this.progressCallback = callback;
    }

    @Override
    public final void onConnect() {
        this.latch.countDown();
    }

    @Override
    public final void onDisconnect(BleErrorCodes bleErrorCodes) {
        // The error is stored before countDown, so a thread released from await on the latch is
        // guaranteed to see it.
        this.errorCodes[0] = BleLibPairingRepository.ErrorCode.READ_WRITE_ERROR;
        this.latch.countDown();
    }

    @Override
    public final void onLssCableAttachment(BleLssCableAttachmentData bleLssCableAttachmentData) {
    }

    @Override
    public final void onLssControlPoint(BleLssControlPointData bleLssControlPointData) {
    }

    @Override
    public final void onLssStatusForCapture(BleLssStatusForCaptureData bleLssStatusForCaptureData) {
    }

    @Override
    public final void onLssStatusForControl(BleLssStatusForControlData bleLssStatusForControlData) {
    }

    @Override
    public final void onServicesDiscovered() {
        // Each discovery reports CONNECTED first and then AUTHENTICATION_START, in that fixed
        // order.
        this.progressCallback.onPairingProgress(BleLibPairingRepository.Progress.CONNECTED);
        this.progressCallback.onPairingProgress(BleLibPairingRepository.Progress.AUTHENTICATION_START);
    }
}
