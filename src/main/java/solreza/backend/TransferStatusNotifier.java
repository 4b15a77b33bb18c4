/*
 * Drives transfer start and finish notifications from a task count and a flag named active, both
 * kept on a TransferNotifier reached by casting the injected Marker3. The active field holds the
 * paused state: a transfer is in progress when active is false and the count is positive.
 * Incrementing and pausing fire notifyTransferStarted or notifyTransferFinished only when that
 * in-progress state changes.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class TransferStatusNotifier implements ImageReceiveHost {
    public final Marker3 transferStatus;

    static {
        new BackendLogger(TransferStatusNotifier.class);
    }

    public TransferStatusNotifier(Marker3 marker3) {
        this.transferStatus = marker3;
    }

    public final void incrementTransferTaskCount() {
        TransferNotifier transferNotifier = (TransferNotifier) this.transferStatus;
        int count = transferNotifier.transferCount;
        // The first task while not paused starts the transfer
        if (count == 0 && !transferNotifier.active) {
            transferNotifier.transferCount = count + 1;
            transferNotifier.notifyTransferStarted();
        } else {
            // Otherwise, e.g. count 2 going to 3, or any count while paused, only the number
            // changes and nothing is notified.
            transferNotifier.transferCount = count + 1;
        }
        TransferNotifier.logger.t("transferTaskCount : [%d]", transferNotifier.transferCount);
    }

    public final boolean hasPendingTransfers() {
        TransferNotifier transferNotifier = (TransferNotifier) this.transferStatus;
        // True only while not paused with at least one counted task, the same test
        // setTransferPaused uses.
        return !transferNotifier.active && transferNotifier.transferCount > 0;
    }

    public final void setTransferPaused(boolean paused) {
        TransferNotifier transferNotifier = (TransferNotifier) this.transferStatus;
        // Trace: count 2, active false, then setTransferPaused(true): was true, is false, so
        // notifyTransferFinished fires; a later setTransferPaused(false) fires
        // notifyTransferStarted. With count 0 both are false and nothing fires.
        boolean wasTransferring = !transferNotifier.active && transferNotifier.transferCount > 0;
        transferNotifier.active = paused;
        boolean isTransferring = !paused && transferNotifier.transferCount > 0;
        if (wasTransferring != isTransferring) {
            if (isTransferring) {
                transferNotifier.notifyTransferStarted();
            } else {
                transferNotifier.notifyTransferFinished();
            }
        }
    }

    public final void addTransferStatusListener(TransferStateListener transferStateListener) {
        TransferNotifier transferNotifier = (TransferNotifier) this.transferStatus;
        TransferNotifier.logger.t("add TransferStatusListener.");
        // Adds under the listener set's own lock.
        synchronized (transferNotifier.listeners) {
            transferNotifier.listeners.add(transferStateListener);
        }
    }
}
