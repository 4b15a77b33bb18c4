/*
 * Runs a Transaction inside a DBFlow transaction on the LoggedBase database by wrapping it in a
 * TransactionStep. The value that step stored is returned after executeTransaction returns.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

public abstract class DatabaseTransactions {
    public static Object executeTransaction(Transaction transaction) {
        TransactionStep step = new TransactionStep(transaction);
        DatabaseDefinition database = FlowManager.getDatabase(LoggedBase.class);
        database.executeTransaction(step);
        return step.result;
    }
}
