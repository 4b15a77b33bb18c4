/*
 * Adapts a Transaction to DBFlow's ITransaction. execute wraps the DatabaseWrapper in a
 * TypedTransactionData, runs the transaction with it and stores the return value in result, which
 * the caller reads after execution.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

public final class TransactionStep implements ITransaction {
    public final Transaction transaction;
    /**
     * Null until execute has run, and overwritten on each later run.
     */
    public Object result;
    
    public TransactionStep(final Transaction transaction) {
        this.transaction = transaction;
    }
    
    @Override
    public final void execute(final DatabaseWrapper databaseWrapper) {
        final TypedTransactionData transactionContext = new TypedTransactionData(databaseWrapper);
        this.result = transaction.execute(transactionContext);
    }
}
