/*
 * A transaction that, when executed, saves one registered-camera record into the data of the
 * surrounding transaction. The record is built from the values fixed at construction, and success
 * is reported as Boolean.TRUE.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;

import java.util.Date;

public final class SaveImageRecordTransaction implements Transaction {
    public final String destination;
    public final String label;
    public final String path;
    public final PairingSession pairingSession;
    public final String transactionId;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final String extra;
    public final boolean thirdFlag;
    public final boolean fourthFlag;

    /**
     * Parameter order differs from the builder's. The id comes second here but is passed twice at
     * the front of RegisteredCameraBuilder's arguments, and destination, path and extra follow the
     * first two flags.
     */
    public SaveImageRecordTransaction(PairingSession pairingSession, String transactionId, String label, boolean firstFlag, boolean secondFlag, String destination, String path, String extra, boolean thirdFlag, boolean fourthFlag) {
        this.label = label;
        this.pairingSession = pairingSession;
        this.transactionId = transactionId;
        this.path = path;
        this.destination = destination;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.extra = extra;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
    }

    @Override
    public final Object execute(TransactionData transactionData) {
        RegisteredCameraRepository registeredCameraRepository = this.pairingSession.connectionRepository;
        String id = this.transactionId;
        String label = this.label;
        // getClass() forces a NullPointerException if the pairing session has no connection
        // repository, before any record is built.
        registeredCameraRepository.getClass();
        // One Date instance feeds both Date arguments, so the two stored times are identical.
        Date date = new Date();
        // transactionId fills both of the builder's first two arguments. The record is written
        // into the data unwrapped by TypedTransactionData.cast, so transactionData must be a type
        // that cast accepts.
        new RegisteredCameraBuilder(id, id, label, date, date, this.firstFlag, this.secondFlag, this.destination, this.path, this.extra, this.thirdFlag, this.fourthFlag).save(TypedTransactionData.cast(transactionData).data);
        return Boolean.TRUE;
    }
}
