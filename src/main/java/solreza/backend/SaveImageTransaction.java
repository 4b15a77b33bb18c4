/*
 * Saves one registered camera as a database transaction. The constructor captures the camera's
 * session id, name, serial number, model, nickname and connection flags, and execute writes them
 * as a RegisteredCameraEntity into the database taken from the transaction data.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;

import java.util.Date;

public final class SaveImageTransaction implements Transaction {

    public final PairingSession owner;
    public final String sessionId;
    public final String name;
    public final boolean active;
    public final boolean connectable;
    public final String serialNumber;
    public final String model;
    public final String nickname;
    public final boolean bluetoothEnabled;
    public final boolean btcEnabled;

    public SaveImageTransaction(
            final PairingSession owner, final String sessionId, final String name, final boolean active,
            final boolean connectable, final String serialNumber, final String model,
            final String nickname, final boolean bluetoothEnabled, final boolean btcEnabled) {

        this.owner = owner;
        this.sessionId = sessionId;
        this.name = name;
        this.active = active;
        this.connectable = connectable;
        this.serialNumber = serialNumber;
        this.model = model;
        this.nickname = nickname;
        this.bluetoothEnabled = bluetoothEnabled;
        this.btcEnabled = btcEnabled;
    }

    @Override
    public final Object execute(final TransactionData data) {
        // Registration and last-update time share the same timestamp.
        Date date = new Date();
        // sessionId is passed as both of the entity's first two arguments, so those always carry
        // the same value; the save targets the database exposed by TypedTransactionData.cast of
        // the incoming data.
        new RegisteredCameraEntity(this.sessionId, this.sessionId, this.name, date, date, this.active, this.connectable, this.serialNumber, this.model, this.nickname, this.bluetoothEnabled, this.btcEnabled).save(TypedTransactionData.cast(data).database);
        // TRUE is returned whenever save completes without throwing; an exception from the cast or
        // the save propagates out of execute.
        return Boolean.TRUE;
    }
}
