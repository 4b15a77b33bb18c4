/*
 * Functional interface that tests an SQLiteDatabase and answers true or false, so a lambda can
 * supply the check.
 */
package app.storage;

import android.database.sqlite.SQLiteDatabase;

@FunctionalInterface
public interface SqliteDbPredicate
{
    boolean test(SQLiteDatabase db);
}
