/*
 * Tracks one pending database transaction for a model class and looks up that class's database
 * adapter through FlowManager once, at construction. Both listeners clear pendingTask when the
 * transaction ends, so after either failure or success no task is recorded as pending.
 */
package app.database;

import app.query.model.Saveable;
import app.transaction.Transaction;

import com.raizlabs.android.dbflow.config.FlowManager;

public class AsyncQuery<TAsync> {
    public final com.raizlabs.android.dbflow.config.b_2 databaseAdapter;
    public Transaction pendingTask;
    public final Transaction.ErrorListener errorListener = new Transaction.ErrorListener() {
        @Override
        public final void onError() {
            pendingTask = null;
        }
    };
    public final Transaction.SuccessListener successListener = new Transaction.SuccessListener() {
        @Override
        public final void onSuccess() {
            pendingTask = null;
        }
    };

    public AsyncQuery(Class<? extends Saveable> cls) {
        this.databaseAdapter = FlowManager.b(cls);
    }
}
