/*
 * Saves one wrapped QueryResult asynchronously. save builds a ModelTransaction whose SaveCallback
 * calls save on that model, then runs it as a DbTransaction with the error and success listeners
 * inherited from AsyncQuery. The latest transaction is kept in pendingTask, so a newer save can
 * drop an older one still waiting in the queue.
 */
package app.query.model;

import app.database.AsyncQuery;

import transaction.DbTransaction;
import transaction.ModelTransaction;
import transaction.TransactionQueue;

import java.util.concurrent.LinkedBlockingQueue;

public final class ModelRecord<TModel extends Saveable> extends AsyncQuery<ModelRecord<TModel>> implements Saveable {

    public final QueryResult adapter;

    public ModelRecord(QueryResult queryResult) {
        super(queryResult.getClass());
        this.adapter = queryResult;
    }

    @Override
    public final void save() {
        ModelTransaction.Builder builder = new ModelTransaction.Builder<>(new SaveCallback());
        builder.models.add(this.adapter);
        ModelTransaction modelTransaction = new ModelTransaction<>(builder);
        DbTransaction current = this.pendingTask;
        // A previous transaction that is still queued is removed, so repeated saves collapse to
        // the latest; one already taken off the queue keeps running.
        if (current != null) {
            LinkedBlockingQueue<DbTransaction> linkedBlockingQueue = ((TransactionQueue) current.database.h.transactionQueue).queue;
            // Locking the queue itself means no other code that locks this queue can change it
            // between the contains check and the remove.
            synchronized (linkedBlockingQueue) {
                TransactionQueue transactionQueue = (TransactionQueue) current.database.h.transactionQueue;
                DbTransaction pending = this.pendingTask;
                if (transactionQueue.queue.contains(pending)) {
                    transactionQueue.queue.remove(pending);
                }
            }
        }
        com.raizlabs.android.dbflow.config.b_2 definition = this.databaseAdapter;
        DbTransaction.Builder transactionBuilder = new DbTransaction.Builder(modelTransaction, definition);
        transactionBuilder.errorListener = this.errorListener;
        transactionBuilder.successListener = this.successListener;
        this.pendingTask = new DbTransaction(transactionBuilder);
        this.pendingTask.execute();
    }
}
