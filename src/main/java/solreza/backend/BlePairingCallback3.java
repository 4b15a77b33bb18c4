/*
 * Clears the owner's pairing task and pairing future when a BLE pairing attempt ends, whether it
 * failed or succeeded. Both callbacks hold owner.futureLock while clearing, so the reset never
 * interleaves with other code that synchronizes on that lock.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingCompletionListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingUseCase;

public final class BlePairingCallback3 implements BlePairingCompletionListener
{
    public final CameraConnectionManager2 owner;

    @Override
    public final void onError(final BlePairingUseCase.ErrorCode blePairingUseCase$ErrorCode) {
        // The error code is ignored, so a failed pairing leaves the owner in the same state as a
        // successful one.
        synchronized (this.owner.futureLock) {
            this.owner.pairingTask = null;
            this.owner.pairingFuture = null;
        }
    }

    @Override
    public final void onSuccess() {
        synchronized (this.owner.futureLock) {
            this.owner.pairingTask = null;
            this.owner.pairingFuture = null;
        }
    }

    public BlePairingCallback3(final CameraConnectionManager2 owner) {
        this.owner = owner;
    }
}
