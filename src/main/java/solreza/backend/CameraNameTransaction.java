/*
 * Runs as a Transaction that stamps the listener's registered camera, by name, with the current
 * time as its connection date, handing the transaction data on to the date store. It always
 * returns TRUE.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;

import java.util.Date;

public final class CameraNameTransaction implements Transaction {
    public final WiFiConnectListener connectListener;

    public CameraNameTransaction(WiFiConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    @Override
    public Object execute(TransactionData data) {
        this.connectListener.controller.connectionDateStore.updateConnectionDate(this.connectListener.registeredCamera.getCameraName(), new Date(), data);
        return Boolean.TRUE;
    }
}
