/*
 * Completion listener for one BLE pairing attempt that records the outcome on a shared
 * CameraPairingManager and then releases a waiting thread through a CountDownLatch. Both callbacks
 * clear the manager's active pairing request and listener and set pairingResult while holding the
 * manager's lock. They count the latch down only after leaving that lock, so the result is already
 * stored when any thread waiting on the latch is released.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingCompletionListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingUseCase;

import java.util.concurrent.CountDownLatch;

public final class BlePairingCallback4 implements BlePairingCompletionListener {
    public final CameraPairingManager pairingManager;
    public final CountDownLatch doneSignal;

    public BlePairingCallback4(CameraPairingManager cameraPairingManager, CountDownLatch countDownLatch) {
        this.pairingManager = cameraPairingManager;
        this.doneSignal = countDownLatch;
    }

    @Override
    public final void onSuccess() {
        synchronized (this.pairingManager.lock) {
            CameraPairingManager manager = this.pairingManager;
            manager.activePairingListener = null;
            manager.activePairingRequest = null;
            manager.pairingResult = Boolean.TRUE;
        }
        this.doneSignal.countDown();
    }

    @Override
    public final void onError(BlePairingUseCase.ErrorCode blePairingUseCase$ErrorCode) {
        synchronized (this.pairingManager.lock) {
            CameraPairingManager manager = this.pairingManager;
            manager.activePairingListener = null;
            manager.activePairingRequest = null;
            manager.pairingResult = Boolean.FALSE;
            // On failure, temporary auto collaboration is switched off, but only when the app
            // settings report that BTC cooperation is supported; otherwise the settings are left
            // as they were.
            if (((AppCooperationSettings) manager.appSettings).isApplicationBtcCooperationSupported()) {
                ((AutoCollaborationSettings2) this.pairingManager.autoCollaborationHolder.settings).setTemporaryAutoCollaboration(false);
            }
        }
        this.doneSignal.countDown();
    }
}
