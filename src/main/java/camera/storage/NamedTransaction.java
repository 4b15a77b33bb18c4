/*
 * Wraps a keyed camera flag change as a transaction: execute takes the captured WiFi station
 * listener and key, calls updateCameraFlag or clearCameraFlag with the transaction data depending
 * on mode, and returns the listener's result.
 */
package camera.storage;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;

import solreza.backend.WiFiStationListener;

public final class NamedTransaction implements Transaction {
    public final int mode;
    public final String key;
    public final WiFiStationListener service;

    public NamedTransaction(WiFiStationListener service, String key, int mode) {
        this.mode = mode;
        this.service = service;
        this.key = key;
    }

    @Override
    public final Object execute(TransactionData transactionData) {
        WiFiStationListener service;
        String key;
        Object obj;

        service = this.service;
        key = this.key;

        // Only mode 0 updates the flag; every other mode value clears it.
        switch (this.mode) {
            case 0:
                obj = service.updateCameraFlag(key, transactionData);
                break;
            default:
                obj = service.clearCameraFlag(key, transactionData);
                break;
        }

        return obj;
    }
}
