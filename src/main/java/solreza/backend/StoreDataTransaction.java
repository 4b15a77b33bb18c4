/*
 * Transaction that runs RegisteredCameraRepository's transactional work for the key it was built
 * with and reports success.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;

public final class StoreDataTransaction implements Transaction {
    public final PairingSession owner;
    public final String key;

    public StoreDataTransaction(PairingSession pairingSession, String str) {
        this.owner = pairingSession;
        this.key = str;
    }

    @Override
    public final Object execute(TransactionData transactionData) {
        String str = this.key;
        RegisteredCameraRepository.runInTransaction(str, transactionData);
        // Always returns TRUE; a failure can only surface as an exception from runInTransaction.
        return Boolean.TRUE;
    }
}
