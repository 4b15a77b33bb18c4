/*
 * Database helpers: one runs a query that yields a single long, the other posts a content change
 * notification for a saved model.
 */
package app.database;

import app.observer.ModelObserver;
import app.query.condition.Condition;
import app.query.model.ModelAdapter;
import app.query.model.QueryResult;
import app.query.model.Saveable;
import app.storage.AndroidDatabase;
import app.storage.DatabaseStatement;
import app.storage.DatabaseWrapper;

import android.content.ContentResolver;
import android.net.Uri;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;

public final class DbUtils {
    /**
     * Uppercase hexadecimal digits, where index n holds the digit for value n.
     */
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Compiles the SQL and returns its single long result; the statement is closed in the finally
     * block even when the query throws.
     */
    public static long queryForLong(DatabaseWrapper database, String str) {
        DatabaseStatement statement = ((AndroidDatabase) database).compileStatement(str);
        try {
            return statement.sqliteStatement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    public static void notifyModelChanged(Saveable model, ModelAdapter modelAdapter, ModelAdapter tableAdapter, QueryResult.Action action) {
        if (ModelObserver.registeredCount.get() > 0) {
            Class<?> modelClass = tableAdapter.getModelClass();
            ArrayList arrayList = modelAdapter.getPrimaryConditionClause(model).conditions;
            ContentResolver contentResolver = FlowManager.a().getContentResolver();
            Uri.Builder builder = new Uri.Builder().scheme("dbflow").authority(FlowManager.d(modelClass));
            builder.fragment(action.name());
            // A null condition list still sends the notification, just without query parameters.
            if (arrayList != null) {
                for (Condition condition : (ArrayList<Condition>) arrayList) {
                    builder.appendQueryParameter(Uri.encode(condition.columnName()), Uri.encode(String.valueOf(condition.value())));
                }
            }
            contentResolver.notifyChange(builder.build(), null, true);
        }
    }
}
