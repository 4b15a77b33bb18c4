/*
 * Packages a location write as a transaction: the constructor captures the sync manager, the
 * location and a mode, and execute passes the location and transaction data to one of two manager
 * methods and returns that result unchanged.
 */
package camera.storage;

import android.location.Location;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;

import solreza.backend.LocationSyncManager;

public final class LocationUpdateTransaction implements Transaction {
    public final int mode;
    public final Location location;
    public final LocationSyncManager service;

    public LocationUpdateTransaction(LocationSyncManager service, Location location, int mode) {
        this.mode = mode;
        this.service = service;
        this.location = location;
    }

    @Override
    public final Object execute(TransactionData transactionData) {
        LocationSyncManager service;
        Location location;

        service = this.service;
        location = this.location;

        // Only mode 0 saves the location; any other value, negatives included, applies it.
        switch (this.mode) {
            case 0:
                return service.saveLocation(location, transactionData);
            default:
                return service.applyLocation(location, transactionData);
        }
    }
}
