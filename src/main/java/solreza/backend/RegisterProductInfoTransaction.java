/*
 * Transaction that records a pending registration for one product id, with the flag false, inside
 * the transaction it is given.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;

public final class RegisterProductInfoTransaction implements Transaction {
    public final CameraListQuery owner;
    public final long productId;

    public RegisterProductInfoTransaction(CameraListQuery cameraListQuery, long productId) {
        this.owner = cameraListQuery;
        this.productId = productId;
    }

    /**
     * Looks up an existing record for the id through fetchRemoteSettings. If one exists, its
     * objectId is reused so the saved PendingRegistration carries that identity; otherwise a new
     * one is built from the id alone. The save goes through TypedTransactionData, and the result
     * is always null.
     */
    @Override
    public final Object execute(TransactionData transactionData) {
        MarkerInterface markerInterface = this.owner.productInfoSource;
        final long id = this.productId;
        final RemoteSettingsFetcher remoteSettingsFetcher = (RemoteSettingsFetcher) markerInterface;
        remoteSettingsFetcher.getClass();
        RemoteSettingsFetcher.LOGGER.t("RegisterProductInfo saved:%d-%b", Long.valueOf(id), Boolean.FALSE);
        BaseToggleState existing = remoteSettingsFetcher.fetchRemoteSettings(id);
        PendingRegistration pendingRegistration = existing == null ? new PendingRegistration(id, false) : new PendingRegistration(existing.objectId, id, false);
        pendingRegistration.save(TypedTransactionData.cast(transactionData).data);
        return null;
    }
}
