package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.b_2;

import app.query.model.ExhaustiveWhenException;
import strings.MessageHelper;

public abstract class DatabaseTransactions {
    /**
     * Runs the transaction synchronously on the LoggedBase database and returns the result that
     * the step stored.
     */
    public static Object executeTransaction(Transaction transaction) {
        TransactionStep step = new TransactionStep(transaction);
        b_2 database = FlowManager.b.getDatabase(LoggedBase.class);
        // The database is looked up by its class, and a class that is not registered fails at
        // once.
        if (database == null) {
            throw new ExhaustiveWhenException(MessageHelper.withClassName(LoggedBase.class, new StringBuilder("Database: "),
                    " is not a registered Database. Did you forget the @Database annotation?"));
        }
        database.a(step);
        return step.result;
    }
}
