/*
 * Empties the wait list of the AutoTransferWaitListManager given at construction, synchronizing on
 * this clearer rather than on the manager or the list.
 */
package solreza.backend;

public final class CacheClearer implements WifiStationAutoTransferListener {
    public final AutoTransferWaitListManager waitListManager;

    public CacheClearer(AutoTransferWaitListManager waitListManager) {
        this.waitListManager = waitListManager;
    }

    public final void clearCache() {
        synchronized (this) {
            this.waitListManager.waitList.clear();
        }
    }
}
