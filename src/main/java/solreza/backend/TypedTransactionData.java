/*
 * Wraps the DatabaseWrapper of a running transaction in the base TransactionData type, so steps
 * that receive only the base type can recover the database through cast.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * TransactionData of a running DBFlow transaction: carries the database the steps write through.
 */
public final class TypedTransactionData extends TransactionData {
    public final DatabaseWrapper data;

    public TypedTransactionData(DatabaseWrapper data) {
        this.data = data;
    }

    /**
     * An unchecked downcast: any other TransactionData subclass throws ClassCastException, and
     * null passes through as null.
     */
    public static TypedTransactionData cast(TransactionData transactionData) {
        return (TypedTransactionData) transactionData;
    }
}
